package creatives.com.customcropping.model;

/**
 * Element type of the colour list handed to ColorRecyclerAdapter, which keeps the list but never
 * reads it.
 */
public class ColorData {
}
