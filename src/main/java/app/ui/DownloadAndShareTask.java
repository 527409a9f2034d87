/*
 * Background task that saves the images or video of one post into the app's pictures folder and
 * then opens a share chooser with the saved files. doInBackground takes five strings in order:
 * comma-separated image URLs, an id, a video URL, a video flag and a description. Each URL goes
 * through downloadFile, which adds the saved file to downloadedFiles, and after the loop all the
 * files are shared at once. The listener gets progress percentages and a final completion on the
 * main thread, always with a null item and file.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.callback.DownloadListener;
import app.retweetit.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DownloadAndShareTask extends AsyncTask<String, Integer, Integer> {

    /**
     * When true, the share intent is limited to targetPackage.
     */
    public boolean useTargetPackage;
    public String targetPackage;
    public Context context;
    public DownloadListener listener;
    /**
     * Set by downloadFile to the image or video wildcard; shareFiles uses it as the intent type.
     */
    public String mimeType;
    /**
     * When true, the share intent is limited to WhatsApp; it is applied after targetPackage, so it
     * wins when both flags are set.
     */
    public boolean useWhatsapp;
    /**
     * Collects the files for one run; a file already on disk is added without being fetched again.
     */
    public ArrayList<File> downloadedFiles = new ArrayList<>();

    public DownloadAndShareTask(Context context, boolean useTargetPackage, boolean useWhatsapp, String pack, DownloadListener listener) {
        this.context = context;
        this.useTargetPackage = useTargetPackage;
        targetPackage = pack;
        this.useWhatsapp = useWhatsapp;
        this.listener = listener;

    }


    /**
     * With files, builds one multi-stream intent of FileProvider URIs plus the description; with
     * null, sends only the description as plain text. Both go through a chooser.
     */
    public final void shareFiles(String description, ArrayList<File> files) {
        if (files != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            if (useTargetPackage) {
                shareIntent.setPackage(targetPackage);
            }
            if (useWhatsapp) {
                shareIntent.setPackage("com.whatsapp");
            }

            shareIntent.setType(mimeType);
            ArrayList<Uri> uris = new ArrayList<>();
            for (File imagePath : files) {
                // The file must lie in a path that the provider for this authority exposes, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, "app.retweetit.provider", imagePath);
                uris.add(uri);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Lets the chosen app read the content URIs without holding a storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TEXT, description);
            Intent chooser = Intent.createChooser(shareIntent, "Share");
            // NEW_TASK lets the chooser start from a context that is not an activity.
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (useTargetPackage) {
                shareIntent.setPackage(targetPackage);
            }
            if (useWhatsapp) {
                shareIntent.setPackage("com.whatsapp");
            }
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, description);
            context.startActivity(Intent.createChooser(shareIntent, "Share to"));
        }
    }

    /**
     * Returns 1, or -1 when reading the arguments or sharing throws; failures inside downloadFile
     * are logged there and leave the result at 1.
     */
    @Override
    public Integer doInBackground(String... strings) {
        int count = 0;
        int result = 1;
        try {
            // An empty first string splits into one empty entry, so downloadFile runs once and
            // shares the text alone.
            String[] images = strings[0].split(",");
            String objectId = strings[1];
            String videoUrl = strings[2];
            // Boolean.valueOf gives true only for "true" in any letter case; any other value means
            // images.
            boolean video = Boolean.valueOf(strings[3]);
            String description = strings[4];
            for (int i = 0; i < images.length; i++) {
                downloadFile(images[i], objectId, videoUrl, description, video, count);
                // count numbers the files, so three images for id "42" are saved as 420.jpg,
                // 421.jpg and 422.jpg.
                count++;
            }
            // Only downloads that succeeded are shared; if none did, no chooser opens.
            if (!downloadedFiles.isEmpty()) shareFiles(description, downloadedFiles);
        } catch (Exception e) {
            Log.e("DownloadAndShareTask", e.getMessage());
            result = -1;
        }
        return result;
    }

    /**
     * Saves one entry under the app folder in app-specific external storage and appends it to
     * downloadedFiles. Any exception is logged and swallowed, so the caller goes on to the next
     * entry.
     */
    public final void downloadFile(String imageURL, String id, String videoURL, String description, boolean video, int count) {
        try {
            String appFolderName = context.getString(R.string.app_folder_name);
            if (imageURL.isEmpty()) {
                //share data immediately instead of files, since there are no files to share
                shareFiles(description, null);
            } else {
                mimeType = "image/*";
                if (video) {
                    mimeType = "video/*";
                }
                URL url;
                // With the flag set, every entry fetches the same videoURL, and only the count in
                // the file name differs.
                if (video) {
                    url = new URL(videoURL);
                } else {
                    url = new URL(imageURL);
                }
                URLConnection urlConnection = url.openConnection();
                // This connection only supplies the content length; the body is read through a
                // second stream opened by url.openStream().
                urlConnection.connect();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String fileName = id + count + (video ? ".mp4" : ".jpg");
                // getContentLength returns -1 when the length is unknown or too large for an int.
                int fileLength = urlConnection.getContentLength();

                String newPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + appFolderName + "/";
                File folder = new File(newPath);
                if (!folder.exists()) {
                    boolean created = folder.mkdirs();
                }
                File file = new File(folder, fileName);
                // A file left by an earlier download is reused without any network read.
                if (!file.isFile()) {
                    // try-with-resources closes both streams even when reading or writing fails.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(file)) {

                        byte data[] = new byte[1024];
                        long total = 0;
                        int c;
                        while ((c = input.read(data)) != -1) {
                            total += c;
                            // This is a percentage of the reported length; for example, 512 of 2048
                            // bytes gives 25. total is a long, so total*100 does not overflow int.
                            // An unknown length (-1) reports no percentage.
                            if (fileLength > 0) publishProgress((int) ((total * 100) / fileLength));
                            output.write(data, 0, c);
                        }
                        output.flush();
                    } catch (Exception e) {
                        // A file cut off midway is removed, so that a later share fetches it again.
                        file.delete();
                        // Rethrown to the outer catch, which logs it, so the deleted file is never
                        // added to downloadedFiles.
                        throw e;
                    }
                }
                downloadedFiles.add(file);
            }
        } catch (Exception e) {
            Log.e("DownloadAndShareTask", e.getMessage());
        }
    }


    /**
     * Runs on the main thread with each value passed to publishProgress.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0], null);
        }
    }

    /**
     * Reports 0 on the main thread before the background work starts.
     */
    @Override
    public void onPreExecute() {
        Integer[] values = new Integer[1];
        values[0] = 0;
        if (listener != null) {
            listener.onProgress(values[0], null);
        }
        super.onPreExecute();
    }

    /**
     * Reports completion with a null item and file whatever the result, so the listener cannot
     * tell success from failure through this call.
     */
    @Override
    public void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onFinished(null, null);
        }

        // The task has already finished here, so cancel has no further effect.
        this.cancel(true);
    }
}
