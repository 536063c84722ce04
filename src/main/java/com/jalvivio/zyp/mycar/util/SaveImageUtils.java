/*
 * Writes a Bitmap as a JPEG file under external storage on a background thread, then shows the
 * saved path in a toast on the UI thread. Callers execute it with the bitmap as the first
 * parameter. doInBackground reports success or failure through the LoadCallback before returning,
 * and onPostExecute uses the returned path.
 */
package com.jalvivio.zyp.mycar.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvivio.zyp.mycar.listener.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存bitmap格式图片到手机中
 */

public class SaveImageUtils extends AsyncTask<Bitmap, Void, String> {
    ImageView mImageView;
    Activity mActivity;
    LoadCallback callback;

    public SaveImageUtils(Activity mActivity, ImageView imageView, LoadCallback callback) {
        this.mImageView = imageView;
        this.mActivity = mActivity;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Bitmap... params) {
        String result = "";
        try {
            // Files land in <external storage>/mycarapp/share/image, and the directory tree is
            // created on first use.
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/mycarapp/share/image");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            // File names come from the current time, so two saves with the same timestamp value
            // write to the same file.
            File saveImg = new File(myDir.getAbsolutePath(), DateTimeUtil.currentDateParserLong() + ".jpg");
            FileOutputStream out = new FileOutputStream(saveImg);
            try {
                // Quality 100 is the JPEG maximum; only params[0] is saved and any further bitmaps
                // are ignored.
                params[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // Runs on the worker thread before the path is returned, so the callback must not
            // touch views directly.
            callback.onFinished();
            result = saveImg.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(e.getMessage());
        }

        // Stays the empty string when any step throws, so the toast then shows no text.
        return result;
    }

    @Override
    protected void onPostExecute(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        // Releases the view's drawing cache once saving ends, whether it succeeded or not.
        mImageView.setDrawingCacheEnabled(false);
    }
}
