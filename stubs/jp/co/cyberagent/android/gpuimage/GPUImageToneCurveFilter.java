// Stand-in for the GPU image library's GPUImageToneCurveFilter (that version is not served, and
// the host has no GPU): maps each channel through the curves of a Photoshop .acv file, first the
// channel's own curve, then the curve for all channels, each interpolated between its points.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    private static final int[] IDENTITY = curve(new int[]{0, 0, 255, 255});
    private int[] rgbCurve = IDENTITY;
    private int[] redCurve = IDENTITY;
    private int[] greenCurve = IDENTITY;
    private int[] blueCurve = IDENTITY;

    /**
     * Reads big-endian shorts: version, number of curves, then for each curve its point count and
     * (output, input) pairs; the curves come as all channels, red, green, blue.
     */
    public void setFromCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        in.readShort();
        int count = in.readShort();
        int[][] curves = new int[count][];
        for (int c = 0; c < count; c++) {
            int[] points = new int[in.readShort() * 2];
            for (int p = 0; p < points.length; p += 2) {
                points[p + 1] = in.readShort();
                points[p] = in.readShort();
            }
            curves[c] = curve(points);
        }
        in.close();
        rgbCurve = count > 0 ? curves[0] : IDENTITY;
        redCurve = count > 1 ? curves[1] : IDENTITY;
        greenCurve = count > 2 ? curves[2] : IDENTITY;
        blueCurve = count > 3 ? curves[3] : IDENTITY;
    }

    /**
     * A 256-entry table from (input, output) points sorted by input, linear between points and
     * flat beyond the first and last.
     */
    private static int[] curve(int[] points) {
        // The library fits a spline through the points, so curves bend more sharply here than
        // there.
        int last = points.length - 2;
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            if (x <= points[0]) {
                table[x] = points[1];
            } else if (x >= points[last]) {
                table[x] = points[last + 1];
            } else {
                int p = 0;
                while (points[p + 2] < x) {
                    p += 2;
                }
                table[x] = points[p + 1] + Math.round((float) (points[p + 3] - points[p + 1]) * (x - points[p]) / (points[p + 2] - points[p]));
            }
            table[x] = Math.max(0, Math.min(255, table[x]));
        }
        return table;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xFF000000)
                    | rgbCurve[redCurve[(c >> 16) & 0xFF]] << 16
                    | rgbCurve[greenCurve[(c >> 8) & 0xFF]] << 8
                    | rgbCurve[blueCurve[c & 0xFF]];
        }
    }
}
