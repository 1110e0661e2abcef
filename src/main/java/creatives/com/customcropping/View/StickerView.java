/*
 * Keeps one bitmap and a Matrix from bitmap space to the view; drawing, hit tests and gestures all
 * go through that matrix. onTouchEvent picks a mode on the down, delete, scale/rotate or drag, and
 * changes the matrix on each move; setInEdit decides whether the controls are drawn and can be
 * hit.
 */
package creatives.com.customcropping.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Fills its parent and draws one image with its own position, scale and rotation. In edit it
 * shows a border, a delete control on the image's top-left corner and a scale/rotate control on
 * its bottom-right corner. Dragging the image moves it; touches beside the image pass on to the
 * views below.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE = 2;

    protected Bitmap mBitmap;
    protected final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp; controls are drawn with this radius and answer touches within 1.5 times it, so 18 px
     * at mdpi.
     */
    private final float mControlRadius;
    private boolean mInEdit;
    /**
     * Whether the image was already in edit when the current drag began; only then does a short
     * tap reach onTap.
     */
    private boolean mWasInEdit;
    private int mMode = NONE;
    /**
     * State of the previous event: its position, its distance from the image centre and its angle
     * round it; moves apply the change since that event.
     */
    private float mDownX, mDownY, mLastX, mLastY, mLastDistance, mLastAngle;
    private OperationListener mOperationListener;

    public StickerView(Context context) {
        super(context);
        mControlRadius = 12 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mControlRadius);
        mPaint.setStrokeWidth(mControlRadius / 6);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The image starts in the middle of the view.
        if (oldw == 0 && mBitmap != null) {
            // Runs only on the first size change, so later resizes never shift the image; an image
            // set after that first layout stays at the top-left, where the identity matrix puts
            // it.
            mMatrix.postTranslate((w - mBitmap.getWidth()) / 2f, (h - mBitmap.getHeight()) / 2f);
        }
    }

    /**
     * The image's corners on the view, clockwise from the top left, as x, y pairs.
     */
    private float[] corners() {
        // Mapping through mMatrix makes the corners follow rotation, so c[0],c[1] is the image's
        // own top-left and c[4],c[5] its bottom-right whatever the turn.
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        mPaint.setColor(Color.BLACK);
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        if (mInEdit) {
            float[] c = corners();
            mPaint.setColor(Color.GREEN);
            // Each step joins one corner to the next; % 8 wraps the last edge from the bottom-left
            // back to the top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], mPaint);
            }
            drawControl(canvas, c[0], c[1], Color.RED, "X");
            drawControl(canvas, c[4], c[5], Color.BLUE, "\u21F2");
        }
    }

    private void drawControl(Canvas canvas, float x, float y, int color, String word) {
        mPaint.setColor(color);
        canvas.drawCircle(x, y, mControlRadius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(word, x, y + mControlRadius / 3, mPaint);
    }

    private boolean isNear(float x, float y, float pointX, float pointY) {
        return Math.hypot(x - pointX, y - pointY) <= mControlRadius * 1.5;
    }

    private boolean isOnImage(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space makes the test follow the image's rotation and
        // scale, not its bounding box.
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] c = corners();
        // The midpoint of the top-left and bottom-right corners is the image centre under any
        // rotation or scale.
        float centerX = (c[0] + c[4]) / 2;
        float centerY = (c[1] + c[5]) / 2;
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first and returns at once without choosing a mode.
                if (mInEdit && isNear(x, y, c[0], c[1])) {
                    if (mOperationListener != null) {
                        mOperationListener.onDeleteClick();
                    }
                    return true;
                }
                if (mInEdit && isNear(x, y, c[4], c[5])) {
                    mMode = SCALE;
                } else if (isOnImage(x, y)) {
                    mMode = DRAG;
                    mWasInEdit = mInEdit;
                    if (mOperationListener != null) {
                        if (!mInEdit) {
                            mOperationListener.onEdit(this);
                        }
                        mOperationListener.onTop(this);
                    }
                } else {
                    // Returning false for a down beside the image means this view gets nothing
                    // more of that gesture, so the views below receive it.
                    return false;
                }
                mDownX = x;
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == SCALE && mLastDistance > 0) {
                    // Ratios to the previous event compound to current distance over start
                    // distance: 50 px to 60 to 75 gives 1.2 then 1.25, 1.5 in all. Both steps
                    // pivot on the centre, which so stays put; mLastDistance of 0 is skipped to
                    // avoid dividing by zero.
                    mMatrix.postScale(distance / mLastDistance, distance / mLastDistance, centerX, centerY);
                    mMatrix.postRotate(angle - mLastAngle, centerX, centerY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A drag that moved less than the system touch slop counts as a tap, and only if
                // the image was in edit at the down.
                if (mMode == DRAG && mWasInEdit
                        && Math.hypot(x - mDownX, y - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    onTap();
                }
                mMode = NONE;
                break;
        }
        // Stored after every event, including the down, so the first move is measured from the
        // touch point.
        mLastX = x;
        mLastY = y;
        mLastDistance = distance;
        mLastAngle = angle;
        return true;
    }

    /**
     * Called when the image is tapped while it is in edit.
     */
    protected void onTap() {
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
