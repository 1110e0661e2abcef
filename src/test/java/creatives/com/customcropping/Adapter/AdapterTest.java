/*
 * Robolectric tests for the sticker and colour list adapters. In the sticker test, binding and
 * clicking each holder puts a StickerView on a shared RelativeLayout. The adapter tracks the
 * selected sticker in mCurrentView and its sticker order in mViews, and the test drives both
 * through touches sent to the canvas. The colour test checks that each bound button shows its
 * colour.
 */
package creatives.com.customcropping.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import creatives.com.customcropping.R;
import creatives.com.customcropping.View.StickerView;
import creatives.com.customcropping.model.Data;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AdapterTest {
    /**
     * JUnit makes a new test class instance for each test, so each test gets a fresh, started
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Down time and event time are both 0. Recycling returns the event to the platform's pool
     * after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Robolectric's main looper holds posted work until idled. Running it lets queued work finish
     * before the test reads children or sizes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickerListAddsStickerViewsThatAreEditedBroughtToTopFadedAndDeleted() throws Exception {
        RelativeLayout canvas = new RelativeLayout(activity);
        activity.setContentView(canvas);
        StickerRecyclerAdapter adapter = new StickerRecyclerAdapter(
                Arrays.asList(new Data(R.drawable.sticker1), new Data(R.drawable.sticker2)), canvas, activity);
        for (int position = 0; position < 2; position++) {
            // View type 0 is passed, and the canvas serves as the parent.
            StickerRecyclerAdapter.ViewHolder holder = adapter.createViewHolder(canvas, 0);
            adapter.bindViewHolder(holder, position);
            holder.itemView.performClick();
        }
        idle();
        // Children are in the order they were added, so index 0 is the sticker from position 0.
        StickerView first = (StickerView) canvas.getChildAt(0);
        StickerView second = (StickerView) canvas.getChildAt(1);
        assertSame(second, adapter.mCurrentView);
        // An argument of 50 is expected to give an alpha of 0.5.
        adapter.setAlpha(50);
        assertEquals(0.5f, second.getAlpha(), 0.001f);

        // Both start in the middle: drag the top one aside, then touch the one below.
        float centerX = canvas.getWidth() / 2f;
        float centerY = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, centerX, centerY);
        // Moving 150 px to the right drags the top sticker off the centre, so the next touch at
        // the centre lands on the first sticker.
        touch(canvas, MotionEvent.ACTION_MOVE, centerX + 150, centerY);
        touch(canvas, MotionEvent.ACTION_UP, centerX + 150, centerY);
        touch(canvas, MotionEvent.ACTION_DOWN, centerX, centerY);
        touch(canvas, MotionEvent.ACTION_UP, centerX, centerY);
        assertSame(first, adapter.mCurrentView);
        // mViews is private, so reflection reads it. With two entries, index 1 holding the first
        // sticker shows it moved to the end once selected.
        Field views = StickerRecyclerAdapter.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> stack = (List<?>) views.get(adapter);
        assertSame(first, stack.get(1));

        // The delete control sits on the image's top-left corner.
        int size = activity.getResources().getDrawable(R.drawable.sticker1).getIntrinsicWidth();
        // Both offsets use the width, so this targets the corner of a square, centred sticker.
        touch(canvas, MotionEvent.ACTION_DOWN, centerX - size / 2f, centerY - size / 2f);
        // An index of -1 means the sticker left the canvas, and a stack size of 1 means it also
        // left mViews.
        assertEquals(-1, canvas.indexOfChild(first));
        assertEquals(1, stack.size());
    }

    @Test
    public void colourListShowsItsNineColoursAsButtons() {
        // A null first argument is enough here, since only the item count and binding are checked.
        ColorRecyclerAdapter adapter = new ColorRecyclerAdapter(null, activity);
        int[] colors = {R.color.red, R.color.black, R.color.green, R.color.yellow, R.color.blue,
                R.color.pink, R.color.gre, R.color.gray, R.color.brawon};
        assertEquals(colors.length, adapter.getItemCount());
        ViewGroup parent = new RelativeLayout(activity);
        for (int position = 0; position < colors.length; position++) {
            ColorRecyclerAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, position);
            // The bound background must be a ColorDrawable. Its colour is compared with the
            // resolved colour resource.
            assertEquals(activity.getResources().getColor(colors[position]),
                    ((ColorDrawable) holder.btncolor.getBackground()).getColor());
        }
    }
}
