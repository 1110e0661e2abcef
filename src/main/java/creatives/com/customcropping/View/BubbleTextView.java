/*
 * Draws a line of text over the StickerView image under the same matrix, so the text moves, scales
 * and rotates with the bubble. It also adapts StickerView's listener to one that receives the
 * BubbleTextView itself and adds onClick, which onTap raises for a short tap while the bubble is
 * in edit.
 */
package creatives.com.customcropping.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A StickerView whose image is a speech bubble with a line of text on it, in the bubble's colour
 * and font.
 */
public class BubbleTextView extends StickerView {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStr = "";
    /**
     * Kept so onTap can reach onClick, which the wrapped StickerView listener has no slot for.
     */
    private OperationListener mOperationListener;

    public BubbleTextView(Context context, int textColor, long id) {
        super(context);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    public void setcolor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * Takes a font file name at the root of the assets.
     */
    public void setFont(String font) {
        mTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without an image there is no space to place the text in; super.onDraw has drawn nothing
        // either.
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        // save and restore keep mMatrix from leaking into later drawing on the same canvas.
        canvas.concat(mMatrix);
        // Size is a fifth of the bitmap height and the baseline sits a third of that below the
        // middle, so the glyphs look vertically centred; a 200 px bitmap gives size 40 at y about
        // 113. Both are in bitmap units, so the matrix scales the text with the image.
        mTextPaint.setTextSize(mBitmap.getHeight() / 5f);
        canvas.drawText(mStr, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
        canvas.restore();
    }

    public void setOperationListener(final OperationListener operationListener) {
        mOperationListener = operationListener;
        // Each StickerView callback is forwarded with this BubbleTextView, so the listener can
        // reach the text and paint.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(BubbleTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(BubbleTextView.this);
            }
        });
    }

    @Override
    protected void onTap() {
        if (mOperationListener != null) {
            mOperationListener.onClick(this);
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
