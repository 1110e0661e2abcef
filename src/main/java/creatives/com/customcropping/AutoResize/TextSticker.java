package creatives.com.customcropping.AutoResize;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;

import creatives.com.customcropping.Activity.EditActivity;

/**
 * A sticker framing its own editable text. Touching it makes it the text sticker that the colour
 * and font lists of EditActivity restyle.
 */
public class TextSticker extends ImagerSticker {
    public EditText textViewArt;

    public TextSticker(Context context, int id) {
        super(context, new EditText(context), id);
        textViewArt = (EditText) content;
        // At least three ems wide, so an empty sticker still has room to be tapped.
        textViewArt.setMinEms(3);
    }

    public void setColorText(int color) {
        textViewArt.setTextColor(color);
    }

    public void setFont(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    @Override
    protected void enableAll() {
        super.enableAll();
        // Marks this sticker, by its view id, as the one the colour and font lists restyle.
        EditActivity.setNumber(getId());
    }

    /**
     * Hides the controls and ends the editing of the text.
     */
    @Override
    public void disableAll() {
        super.disableAll();
        textViewArt.clearFocus();
    }
}
