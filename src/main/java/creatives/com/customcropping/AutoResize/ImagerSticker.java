/*
 * Builds a focusable frame round a content view that moves, resizes and rotates inside its parent.
 * Children are added in a fixed order, content, delete control, handle, so they sit at indexes 0,
 * 1 and 2. dispatchTouchEvent focuses the sticker on every down, onTouchEvent drags the whole
 * frame, and the handle feeds resizeAndRotate; the delete control's visibility stands for focus,
 * and dispatchDraw reads it to draw the border.
 */
package creatives.com.customcropping.AutoResize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A sticker on the canvas. While focused it shows a border, a delete control (top left) and a
 * handle (bottom right) that resizes and rotates it; dragging it moves it, and touching it
 * focuses it. disableAll() hides the border and the controls.
 */
public class ImagerSticker extends FrameLayout {
    protected View content;
    private View delete, handle;
    private final Paint borderPaint = new Paint();
    /**
     * Side of each square control, 24 dp; it also sets the border width, the content margin and
     * the smallest size the content can shrink to.
     */
    private int controlSize;
    private float lastX, lastY;
    /**
     * Set on the handle's down and kept for the whole drag, so each move is measured from the
     * drag's start, not from the previous event.
     */
    private float centerX, centerY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public ImagerSticker(Context context, int drawableId, int id) {
        this(context, imageOf(context, drawableId), id);
    }

    private static ImageView imageOf(Context context, int drawableId) {
        ImageView image = new ImageView(context);
        image.setImageResource(drawableId);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }

    /**
     * Frames any content view; TextSticker frames its text field with it.
     */
    protected ImagerSticker(Context context, View content, int id) {
        super(context);
        setId(id);
        this.content = content;
        controlSize = Math.round(24 * getResources().getDisplayMetrics().density);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(controlSize / 8f);
        borderPaint.setColor(Color.GREEN);
        // A margin of half a control centres each corner control on the content's corner: at mdpi
        // a 24 px control at the frame corner has its middle at 12, 12, where the content starts.
        addView(content, params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY, controlSize / 2));
        delete = control(context, "X", Color.RED, Gravity.TOP | Gravity.LEFT);
        handle = control(context, "\u21F2", Color.BLUE, Gravity.BOTTOM | Gravity.RIGHT);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ImagerSticker.this);
            }
        });
        handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resizeAndRotate(event);
                return true;
            }
        });
    }

    private LayoutParams params(int size, int gravity, int margin) {
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private View control(Context context, String word, int color, int gravity) {
        TextView control = new TextView(context);
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER);
        control.setBackgroundColor(color);
        addView(control, params(controlSize, gravity, 0));
        return control;
    }

    /**
     * The handle's drag: the distance from the sticker's centre scales the content, the angle
     * around it rotates the sticker, both against where the drag began.
     */
    private void resizeAndRotate(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] origin = new int[2];
            ((View) getParent()).getLocationOnScreen(origin);
            // Screen coordinates, to match getRawX and getRawY: the parent's screen origin plus
            // the sticker's position plus half its size. It is fixed at the down, so the sticker
            // turning during the drag does not move the pivot.
            centerX = origin[0] + getX() + getWidth() / 2f;
            centerY = origin[1] + getY() + getHeight() / 2f;
        }
        float dx = event.getRawX() - centerX;
        float dy = event.getRawY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
            startRotation = getRotation();
            startWidth = content.getWidth();
            startHeight = content.getHeight();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            // startDistance is 0 only for a down on the exact centre; those moves are skipped to
            // avoid dividing by zero. Example: pressed 40 px from the centre and dragged to 80 px
            // gives scale 2, so 100 px of content becomes 200, and no size goes below controlSize.
            float scale = distance / startDistance;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = Math.max(controlSize, Math.round(startWidth * scale));
            params.height = Math.max(controlSize, Math.round(startHeight * scale));
            content.setLayoutParams(params);
            // Adds how far the finger has turned round the centre: moving from straight right of
            // it to straight below adds 90 degrees.
            setRotation(startRotation + angle - startAngle);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (delete.getVisibility() == View.VISIBLE) {
            canvas.drawRect(content.getLeft(), content.getTop(), content.getRight(), content.getBottom(), borderPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Runs before the children get the down, so pressing the content, a control or the
            // text field focuses the sticker first.
            enableAll();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates, because the sticker moves under the finger and local ones would
            // shift with each setX. Example: a down at 50,50 and a move to 100,80 shift the
            // sticker by 50 and 30.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Stored on every event, including the down, so the first move counts from where the
        // finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Shows the border and the controls.
     */
    protected void enableAll() {
        setControlsVisibility(View.VISIBLE);
    }

    public void disableAll() {
        setControlsVisibility(View.GONE);
    }

    private void setControlsVisibility(int visibility) {
        delete.setVisibility(visibility);
        handle.setVisibility(visibility);
        invalidate();
    }
}
