package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemDownloadTaskTest {

    @Test
    public void downloadSavesEveryImageInTheAppFolderWithProgressThenSaysWhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> urls = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
            urls.add(file.toURI().toString());
        }
        SocialItem item = new SocialItem();
        item.setObjectId("9");
        item.setMediaUrl(String.join(",", urls));
        List<Integer> progress = new ArrayList<>();
        List<SocialItem> finished = new ArrayList<>();

        new ItemDownloadTask(app, new DownloadListener() {
            @Override
            public void onProgress(Integer value, SocialItem it) {
                progress.add(value);
            }

            @Override
            public void onFinished(SocialItem it, File file) {
                finished.add(it);
            }
        }).execute(item);
        for (int i = 0; i < 200 && finished.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        File folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MediaSaver");
        assertTrue(new File(folder, "90.jpg").isFile());
        assertTrue(new File(folder, "91.jpg").isFile());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertEquals(item, finished.get(0));
        assertEquals("Saved to " + folder + "/", ShadowToast.getTextOfLatestToast());
    }
}
