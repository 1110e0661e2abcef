// Stand-in for the GPU image library's GPUImageFilter (that version is not served, and the host
// has no GPU): the base filter, which leaves every pixel as it is. GPUImage runs it on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    /**
     * Filters the ARGB pixels of a width x height image in place.
     */
    void apply(int[] pixels, int width, int height) {
    }
}
