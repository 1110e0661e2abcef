package creatives.com.customcropping.model;

/**
 * A frame in the frame list: like a sticker, it is known by its drawable.
 */
public class FrameData extends Data {

    /**
     * Adds nothing to Data.
     */
    public FrameData(int imageId) {
        super(imageId);
    }
}
