/*
 * A mutable holder filled through setters; GetFilterThumbnailTask reads getKey and writes the
 * icon, and FilterRecyclerAdapter shows that icon.
 */
package creatives.com.customcropping.model;

import android.graphics.Bitmap;

/**
 * A tone-curve filter; its id is the asset path of the curve file, which getKey() returns.
 */
public class Filter {
    private String filterName;
    private String filterId;
    private String filterCategoryId;
    /**
     * Null until GetFilterThumbnailTask sets it, and it stays null for a filter whose curve file
     * could not be opened.
     */
    private Bitmap iconImage;
    private boolean bChoosed;

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getKey() {
        return filterId;
    }

    public void setFilterCategoryId(String filterCategoryId) {
        this.filterCategoryId = filterCategoryId;
    }

    public Bitmap getIconImage() {
        return iconImage;
    }

    public void setIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
    }

    public void setBChoosed(boolean bChoosed) {
        this.bChoosed = bChoosed;
    }
}
