/*
 * Runs as an AsyncTask. onPreExecute reports progress 0 to the optional listener. doInBackground
 * draws view from its drawing cache, crops it, saves a JPEG named after fileName under the app's
 * external Pictures folder and then opens the chooser. onPostExecute calls onFinished(null, null)
 * whether or not the capture worked, and a null view skips capture and saving entirely.
 */
package app.retweet.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.callback.DownloadListener;
import app.retweetit.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * AsyncTask that captures a view, saves it to the screenshots folder and opens a share chooser.
 **/
public
class ShareScreenshotTask extends AsyncTask<String, Integer, Integer> {

    public String fileName;
    public Context context;
    public DownloadListener listener;
    public View view;

    public
    ShareScreenshotTask(Context context, String fileName, View view, DownloadListener listener) {
        this.context = context;
        this.view = view;
        this.fileName = fileName;
        this.listener = listener;
    }

    public final void
    shareFile(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // getUriForFile throws IllegalArgumentException when no FileProvider with this authority
        // covers the file's folder; the inner catch in doInBackground then prints it and no
        // chooser opens.
        Uri fileUri = FileProvider.getUriForFile(context, "app.retweetit.provider", file);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "");

        Intent shareInt = Intent.createChooser(share, "Share");
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareInt);
    }

    @Override
    public Integer
    doInBackground(String... url) {
        // Stays 1 unless the outer catch sets -1; onPostExecute does not read it, so listeners
        // cannot tell the two cases apart.
        Integer result = 1;
        try {
            Bitmap b = null;
            if (view != null) {
                view.setBackgroundColor(view.getContext().getColor(R.color.background));
                view.setDrawingCacheEnabled(true);
                Bitmap windowBitmap = view.getDrawingCache();

                // Cut off the bottom 52dp of the captured view.
                float dp = (float)52;
                float fpixels = view.getContext().getResources().getDisplayMetrics().density;
                // For density 2.0 this is 104 px, so a 1080 by 1920 capture becomes 1080 by 1816.
                // A view no taller than that strip makes createBitmap throw, and the result
                // becomes -1.
                int pixels = (int) (dp * fpixels);

                windowBitmap = windowBitmap.createBitmap(
                    windowBitmap, 
                    0, 
                    0, 
                    windowBitmap.getWidth(), 
                    (windowBitmap.getHeight() - pixels)
                );

                b = windowBitmap;
                view.setDrawingCacheEnabled(false);
            }
        
            if (b != null) {
                final String app_folder = context.getString(R.string.app_folder_name);
                String uri = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + app_folder + "/Screenshots";
                File file = new File(uri);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // An existing file with the same name is overwritten, since FileOutputStream
                // truncates it.
                String imageName = fileName + ".jpg";
                file = new File(uri, imageName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    b.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.flush();
                    // Sharing runs inside the write block, so the chooser opens only after
                    // compress and flush finish; failures here are printed and leave the result at
                    // 1.
                    shareFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } 
        } catch (Exception e) {
            result = -1;
            Log.e("DownloadAndShareTask", e.getMessage());
        }

        return result;
    }

    @Override
    public void
    onPostExecute(Integer result) {
        if (listener != null) {
            listener.onFinished(null, null);
        }
        cancel(true);
    }

    @Override
    public void
    onPreExecute() {
        Integer[] progress = {0};
        if (listener != null) {
            listener.onProgress(progress[0], null);
        }
        super.onPreExecute();
    }

    @Override
    public void
    onProgressUpdate(Integer... progress) {
        if (listener != null) {
            listener.onProgress(progress[0], null);
        }
    }
}
