package common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialShareTest {

    static String mediaFile(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file.toURI().toString();
    }

    /** Waits for the task, which downloads on a background thread, to start the share. */
    static Intent nextStarted(Activity activity) throws Exception {
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void repostAndShareDownloadTheMediaThenOfferTheFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String urls = mediaFile(activity, "a.jpg") + "," + mediaFile(activity, "b.jpg");

        SocialShare.repostItem(activity, urls, "42", "text", false, null, "com.twitter.android", null);
        Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.twitter.android", send.getPackage());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertEquals("content", files.get(0).getScheme());
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MediaSaver");
        assertTrue(new File(folder, "420.jpg").isFile());
        assertTrue(new File(folder, "421.jpg").isFile());

        SocialShare.shareItem(activity, urls, "42", "text", false, null, "com.twitter.android", null);
        send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void aPostWithoutMediaSharesItsText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        boolean[] finished = {false};
        SocialShare.shareItem(activity, "", "7", "just words", false, null, "com.twitter.android", new DownloadListener() {
            @Override
            public void onProgress(Integer progress, SocialItem item) {
            }

            @Override
            public void onFinished(SocialItem item, File file) {
                finished[0] = true;
            }
        });
        for (int i = 0; i < 200 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One share only: the text, with no second, empty file share after it
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("just words", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
