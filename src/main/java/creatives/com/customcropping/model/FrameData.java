package creatives.com.customcropping.model;

public class FrameData {
    public int imageId;

    public FrameData(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
