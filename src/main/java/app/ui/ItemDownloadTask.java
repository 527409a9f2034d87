/*
 * Background task that saves every image, or the video, of one SocialItem into the app's pictures
 * folder and returns the item on success. doInBackground splits the item's image URLs and calls
 * downloadImage for each one; the first exception stops the loop and the result is null. Progress
 * and completion reach the listener on the main thread, and on success a short toast names the
 * target folder. Unlike DownloadAndShareTask it shares nothing and holds its context only weakly.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;
import app.retweetit.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class ItemDownloadTask extends AsyncTask<SocialItem, Integer, SocialItem> {

    /**
     * Set by each downloadImage call and shown in the success toast.
     */
    public String folderPath;
    public String folderName;
    /**
     * Weak, so a pending task does not keep a closed screen in memory; get() then returns null.
     */
    public WeakReference<Context> contextRef;
    public DownloadListener listener;
    /**
     * Set in doInBackground, so it is still null during onPreExecute and the first progress report
     * carries no item.
     */
    public SocialItem item;

    /**
     * The folder name is read here, while the context is still strongly held.
     */
    public ItemDownloadTask(Context context, DownloadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        folderName = context.getString(R.string.app_folder_name);

    }

    @Override
    public SocialItem doInBackground(SocialItem... strings) {
        int count = 0;
        try {
            item = strings[0];
            // The image URLs pass through the item's own conversion before being split on commas.
            String[] images = item.getImagesUrlCommaSeparatedArray(item.getImagesUrl()).split(",");
            String objectId = item.getObjectId();
            String videoUrl = item.getVideoUrl();
            boolean video = item.isVideo();
            String description = item.getDescription();
            for (int i = 0; i < images.length; i++) {
                downloadImage(images[i], objectId, videoUrl, video, count);
                // count gives each file its own name, for example id "7" yields 70.jpg, 71.jpg and
                // so on.
                count++;
            }
            return item;
        } catch (Exception e) {
            Log.e("ItemDownloadTask", "Download failed", e);
        }
        return null;
    }

    /**
     * Unlike downloadFile in DownloadAndShareTask, errors propagate to the caller and end the
     * whole item.
     */
    public final void downloadImage(String image, String id, String videoUrl, boolean video, int count) throws IOException {
        URL url;
        if (video) {
            url = new URL(videoUrl);
        } else {
            url = new URL(image);
        }
        URLConnection urlConnection = url.openConnection();
        // This connection only supplies the length; the body comes from a second stream opened
        // below.
        urlConnection.connect();
        // -1 when the length is unknown or too large for an int, in which case no progress is
        // published.
        int fileLength = urlConnection.getContentLength();
        String fileName = id + count + (video ? ".mp4" : ".jpg");
        // If the context has been collected, get() returns null and this line throws, ending the
        // task with a null result.
        folderPath = contextRef.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + folderName + "/";
        File folder = new File(folderPath);
        if (!folder.exists()) {
            boolean created = folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // An existing file is kept and no network stream is opened.
        if (!file.isFile()) {
            try (InputStream input = new BufferedInputStream(url.openStream())) {
                // Differs from the isFile check only when the path already exists as a directory;
                // writing is then skipped.
                if (!file.exists()) {
                    try (OutputStream output = new FileOutputStream(file)) {
                        byte data[] = new byte[1024];
                        long total = 0;
                        int c;
                        while ((c = input.read(data)) != -1) {
                            total += c;
                            // For example, 256 of 1024 bytes reports 25. total is a long, so the
                            // product does not overflow. An unknown length (-1) reports none.
                            if (fileLength > 0) publishProgress((int) ((total * 100) / fileLength));
                            output.write(data, 0, c);
                        }
                        output.flush();
                    } catch (Exception e) {
                        // A file cut off midway is removed, so that a later download fetches it
                        // again.
                        file.delete();
                        // Rethrown so that doInBackground returns null.
                        throw e;
                    }
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0], item);
        }
    }

    @Override
    public void onPreExecute() {
        Integer[] values = new Integer[1];
        values[0] = 0;
        if (listener != null) {
            listener.onProgress(values[0], item);
        }
        super.onPreExecute();
    }

    /**
     * The toast needs both a successful result and a context that is still alive.
     */
    @Override
    public void onPostExecute(SocialItem result) {
        if (listener != null) {
            listener.onFinished(result, null);
        }
        if (contextRef.get() != null && result != null) {
            Context context = contextRef.get();
            Toast.makeText(context, context.getString(R.string.message_download_success, folderPath), Toast.LENGTH_SHORT).show();
        }
        // The task has already finished here, so cancel changes nothing.
        this.cancel(true);
    }
}
