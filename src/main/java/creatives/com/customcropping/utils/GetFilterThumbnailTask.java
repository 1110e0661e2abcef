/*
 * Decodes the photo once at reduced size, then for each Filter loads its tone-curve file from
 * assets into a GPUImageToneCurveFilter and stores the filtered small bitmap as that filter's
 * icon. The Filter objects are changed in place and the same list is returned for
 * showFilterThumbs.
 */
package creatives.com.customcropping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.model.Filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Computes each filter's thumbnail from a small copy of the photo, then hands the list to
 * showFilterThumbs on the UI thread.
 */
public class GetFilterThumbnailTask extends AsyncTask<Void, Void, ArrayList<Filter>> {
    private static final int THUMBNAIL_SIZE = 120;
    private Context context;
    private EditActivity activity;
    private Uri uri;
    private ArrayList<Filter> listFilter;

    public GetFilterThumbnailTask(Context context, EditActivity activity, Uri uri, ArrayList<Filter> listFilter) {
        this.context = context;
        this.activity = activity;
        this.uri = uri;
        this.listFilter = listFilter;
    }

    @Override
    protected ArrayList<Filter> doInBackground(Void... voids) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only reads the width and height into options
        // and allocates no pixels.
        BitmapFactory.decodeFile(uri.getPath(), options);
        // Example: a 200x150 photo gives 200/120 = 1, a full decode; a 4000x3000 photo gives 33,
        // which the decoder rounds down to a power of two, 32, for about 125x94.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap small = BitmapFactory.decodeFile(uri.getPath(), options);
        // One GPUImage is reused, its filter swapped for each curve.
        GPUImage gpuImage = new GPUImage(context);
        for (Filter filter : listFilter) {
            try {
                InputStream inputStream = context.getAssets().open(filter.getKey());
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                toneCurveFilter.setFromCurveFileInputStream(inputStream);
                gpuImage.setFilter(toneCurveFilter);
                filter.setIconImage(gpuImage.getBitmapWithFilterApplied(small));
            } catch (IOException e) {
                // A curve file that cannot be opened leaves that filter without an icon while the
                // loop goes on.
                e.printStackTrace();
            }
        }
        return listFilter;
    }

    @Override
    protected void onPostExecute(ArrayList<Filter> filters) {
        activity.showFilterThumbs(filters);
    }
}
