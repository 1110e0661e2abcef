/*
 * The work is split as AsyncTask requires: doInBackground decodes and filters off the main thread,
 * and onPostExecute, on the main thread, is the only step that touches the activity.
 */
package creatives.com.customcropping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import creatives.com.customcropping.Activity.EditActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Applies a filter to the original photo at the uri and hands the result to
 * onCompleteApplyFilter on the UI thread.
 */
public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private EditActivity activity;
    private Uri uri;
    private GPUImageFilter filter;

    public ApplyFilterTask(Context context, EditActivity activity, Uri uri, GPUImageFilter filter) {
        this.context = context;
        this.activity = activity;
        this.uri = uri;
        this.filter = filter;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter);
        // The file is decoded afresh each run, so every filter works from the unfiltered photo,
        // not from an earlier result; the uri's path is read as a file path.
        return gpuImage.getBitmapWithFilterApplied(BitmapFactory.decodeFile(uri.getPath()));
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        activity.onCompleteApplyFilter(bitmap);
    }
}
