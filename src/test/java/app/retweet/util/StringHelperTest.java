/*
 * Checks StringHelper's string, arithmetic and Kotlin-ref helpers, and the array-building methods
 * of l, against exact expected values. appendViewText is compared with the message RecyclerView
 * puts in its own exception. MisreportedSize lets the array tests set size() and the iterator's
 * output apart, so they can show which one decides the result's length.
 */
package app.retweet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import g.r.b.l;

/**
 * A plain Application is enough here, because only a Context is needed to build views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringHelperTest {

    /** A collection whose size() says one thing while its iterator yields another list. */
    static final class MisreportedSize extends AbstractCollection<Object> {
        /**
         * The value size() returns, whatever items holds.
         */
        final int size;
        /**
         * What iteration actually yields.
         */
        final List<Object> items;

        MisreportedSize(int size, Object... items) {
            this.size = size;
            this.items = Arrays.asList(items);
        }

        @Override
        public Iterator<Object> iterator() {
            return items.iterator();
        }

        @Override
        public int size() {
            return size;
        }
    }

    @Test
    public void stringHelpersGiveWhatTheirCommentsSay() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView view = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        view.setLayoutManager(layout);
        // The label is the given prefix, a space, and the view's own description.
        String label = StringHelper.appendViewText(view, new StringBuilder("Cannot scroll"));
        assertTrue(label.startsWith("Cannot scroll androidx.recyclerview.widget.RecyclerView{"));
        // the same text RecyclerView puts in its own exceptions
        try {
            // A layout manager already owned by one RecyclerView is rejected by a second one. The
            // message's tail must match the label with its prefix cut off.
            new RecyclerView(context).setLayoutManager(layout);
            fail("the layout manager is already attached");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith(":" + label.substring("Cannot scroll".length())));
        }
        // The description ends with the layout manager and the context.
        assertTrue(label.endsWith(", layout:" + layout + ", context:" + context));

        // null Strings append as "null"; the caller's builder keeps growing when reused
        assertEquals("nullx", StringHelper.concatTwo(null, "x"));
        StringBuilder builder = new StringBuilder();
        assertEquals("ab", StringHelper.appendTwo(builder, "a", "b"));
        assertEquals("abcnull", StringHelper.appendTwo(builder, "c", null));

        // Both scale helpers are pinned by exact results: 11 for the ints and 13 for the floats.
        assertEquals(11, StringHelper.scaleIntDivide(7, 3, 2, 1));
        assertEquals(13f, StringHelper.scaleOffset(10f, 4f, 2f, 1f), 0f);
        // The first argument only sizes the builder, so the text is "len=3"; a negative one throws
        // below.
        assertEquals("len=3", StringHelper.concatWithInts(16, "len=", 3));

        // the warning holds what was in the builder before the call
        ShadowLog.clear();
        // The warning is logged under the given tag, and the message holds the prefix followed by
        // the three appended strings.
        StringHelper.appendThreeAndLogWarning(new StringBuilder("pre:"), "a", "b", "c", "Tag");
        assertEquals("pre:abc", ShadowLog.getLogsForTag("Tag").get(0).msg);
    }

    @Test
    public void stringHelpersThrowWhereTheirCommentsSay() {
        try {
            // A zero third argument divides by zero in int arithmetic.
            StringHelper.scaleIntDivide(7, 3, 0, 1);
            fail("c = 0 divides by zero");
        } catch (ArithmeticException expected) {
        }
        try {
            StringHelper.concatWithInts(-1, "len=", 3);
            fail("negative capacity");
        } catch (NegativeArraySizeException expected) {
        }
        // the fresh refs start at 0 and null; a failed Result's value throws its exception
        assertEquals(0, StringHelper.newIntRef("value").element);
        assertNull(StringHelper.newObjectRef("value").element);
        IllegalStateException cause = new IllegalStateException("failed");
        try {
            StringHelper.newObjectRef(kotlin.ResultKt.createFailure(cause));
            fail("a failure must throw");
        } catch (IllegalStateException thrown) {
            assertSame(cause, thrown);
        }
    }

    @Test
    public void toArrayFollowsTheIteratorNotSize() {
        // Zero items give the shared l.a instance whether size() says 0 or 2.
        assertSame(l.a, l.a(Collections.emptyList()));
        assertSame(l.a, l.a(new MisreportedSize(2)));
        // Size 3 with one item gives a length-1 array, and size 1 with three items gives all
        // three.
        assertArrayEquals(new Object[] {"x"}, l.a(new MisreportedSize(3, "x")));
        assertArrayEquals(new Object[] {"x", "y", "z"}, l.a(new MisreportedSize(1, "x", "y", "z")));
    }

    @Test
    public void toArrayIntoGivenArrayReusesItWhenItFits() {
        String[] target = {"old0", "old1", "old2"};
        // The empty list returns the same array, with slot 0 nulled and the other slots kept.
        assertSame(target, l.b(Collections.emptyList(), target));
        assertArrayEquals(new String[] {null, "old1", "old2"}, target);

        target = new String[] {"old0", "old1", "old2"};
        // One element fills slot 0, a null follows it, and slot 2 keeps its old value.
        assertSame(target, l.b(Arrays.asList("a"), target));
        assertArrayEquals(new String[] {"a", null, "old2"}, target);

        // too small: a new array of the same component type
        Object[] grown = l.b(Arrays.asList("a", "b"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b"}, grown);

        // the iterator yields more than size() reported: the result grows past the given array
        Object[] more = l.b(new MisreportedSize(1, "a", "b", "c"), new Object[1]);
        assertArrayEquals(new Object[] {"a", "b", "c"}, more);
    }
}
