// Stand-in for the GPU image library's GPUImageOverlayBlendFilter (that version is not served,
// and the host has no GPU): blends the set picture, scaled to the photo, over each pixel with the
// overlay formula.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageOverlayBlendFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int[] overlay = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(overlay, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int result = pixels[i] & 0xFF000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int base = (pixels[i] >> shift) & 0xFF;
                int over = (overlay[i] >> shift) & 0xFF;
                int blended = base < 128 ? 2 * base * over / 255 : 255 - 2 * (255 - base) * (255 - over) / 255;
                result |= blended << shift;
            }
            pixels[i] = result;
        }
    }
}
