package creatives.com.customcropping.model;

/**
 * Holds the font last chosen in the font list, by its asset file name.
 */
public class TextColorSettergetter {
    /**
     * Static, so one choice is shared by every caller for the life of the process. It is null
     * until a font is chosen.
     */
    private static String font;

    public static void setFont(String font) {
        TextColorSettergetter.font = font;
    }

    public static String getFont() {
        return font;
    }
}
