/*
 * Holds one drawable resource id for a list item; FrameData extends it.
 */
package creatives.com.customcropping.model;

public class Data {
    public int imageId;

    public Data(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
