/*
 * Robolectric tests that drive EditActivity end to end on a 360x640 dp mdpi screen with native
 * graphics, so bitmaps, colours and saved JPEGs carry real pixels. Before each test a 200x150
 * photo of one colour is written as a JPEG and opened by an ACTION_EDIT intent; helpers then send
 * synthetic touches, wait for background work, read private fields by reflection and search the
 * view tree for shown text. Assertions check layout params, view transforms, pixel colours within
 * a tolerance and files on external storage.
 */
package creatives.com.customcropping.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;

import creatives.com.customcropping.AutoResize.ImagerSticker;
import creatives.com.customcropping.AutoResize.TextSticker;
import creatives.com.customcropping.R;
import creatives.com.customcropping.View.BubbleTextView;
import creatives.com.customcropping.model.Effect;
import creatives.com.customcropping.model.TextColorSettergetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * One solid colour lets each pixel check compare against a single value; JPEG drift is why
     * assertColor takes a tolerance.
     */
    private static final int PHOTO_COLOR = Color.rgb(100, 150, 200);
    private EditActivity activity;

    @Before
    public void openPhoto() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps the solid colour close to PHOTO_COLOR after compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.fromFile(photo));
        // setup() runs create, start and resume and makes the activity visible, so its views are
        // laid out before the tests touch them.
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 50 ms and runs everything due by then,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles until the background task (AsyncTask or Glide) has handed its result back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 s, letting the real background thread
        // finish and the main looper deliver its result; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void touch(View view, int action, float x, float y) {
        // An obtained event has no offset, so its raw and local coordinates are equal, which the
        // sticker's getRawX-based drag needs.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // dispatchTouchEvent, not onTouchEvent, so the view's own dispatch step and its children
        // take part as on a device.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // The action passed in carries the pointer index for ACTION_POINTER_DOWN; ids 0 and 1 keep
        // the two fingers apart across events.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View item(RecyclerView list, int position) {
        // The row must already be laid out, or the holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Bitmap preview(EditActivity activity) {
        // A new bitmap object after a filter or effect is how the tests notice the preview
        // changed.
        return ((BitmapDrawable) activity.imv_Preview.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        // Compares channel by channel within the tolerance and ignores alpha.
        assertEquals(Color.red(expected), Color.red(actual), tolerance);
        assertEquals(Color.green(expected), Color.green(actual), tolerance);
        assertEquals(Color.blue(expected), Color.blue(actual), tolerance);
    }

    private static boolean shows(View view, String text) {
        // isShown needs this view and every ancestor to be visible, so hidden text does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensThePhotoUnderTheFirstFrameWhileTheAdFailsQuietly() {
        // Width 200 means the photo was not rescaled on load; the centre pixel keeps its colour.
        assertEquals(200, preview(activity).getWidth());
        assertColor(PHOTO_COLOR, preview(activity).getPixel(100, 75), 3);
        // The frame is identified by the resource its drawable was created from.
        assertEquals(R.drawable.frame1, shadowOf(activity.frame.getDrawable()).getCreatedFromResId());
        assertTrue(AudienceNetworkAds.isInitialized(activity));
        // The ad SDK is initialised and the failed interstitial load only leaves a log line under
        // the activity's tag.
        assertTrue(ShadowLog.getLogsForTag("EditActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Interstitial ad failed to load")));
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoFingersScaleAndRotateIt() {
        View image = activity.imv_Preview;
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 160, 130);
        touch(image, MotionEvent.ACTION_UP, 160, 130);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        // The finger moved 60 right and 30 down, and the margins grew by exactly those amounts.
        assertEquals(110, params.leftMargin);
        assertEquals(80, params.topMargin);

        // Two fingers go through the canvas, which hands the photo their points in its own
        // scaled and rotated coordinates, as on a phone.
        View canvas = activity.relativeLayout;
        touch(canvas, MotionEvent.ACTION_DOWN, 200, 200);
        // The second finger lands 100 px right of the first; this distance is the base for every
        // later scale.
        twoFingers(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 200, 300, 200);
        twoFingers(canvas, MotionEvent.ACTION_MOVE, 200, 200, 350, 200);
        // Distance 150 over 100 gives 1.5.
        assertEquals(1.5f, image.getScaleX(), 0.001f);
        // Pinching to 0.2 of the start is refused: the scale never drops to 0.6 or below.
        twoFingers(canvas, MotionEvent.ACTION_MOVE, 200, 200, 220, 200);
        assertEquals(1.5f, image.getScaleX(), 0.001f);
        // Over several moves the scale stays the fingers' distance over their first distance.
        twoFingers(canvas, MotionEvent.ACTION_MOVE, 200, 200, 400, 200);
        // 200 over the first distance of 100 gives 2, whatever the refused pinch and the 1.5 step
        // did.
        assertEquals(2f, image.getScaleX(), 0.001f);
        // Turning the second finger a quarter round the first turns the photo a quarter.
        twoFingers(canvas, MotionEvent.ACTION_MOVE, 200, 200, 200, 300);
        idle();
        // The second finger went from straight right of the first to straight below it, a quarter
        // turn; -270 is the same orientation as 90.
        assertEquals(-270f, image.getRotation(), 0.01f);
        twoFingers(canvas, MotionEvent.ACTION_MOVE, 200, 200, 200, 250);
        idle();
        // (r % 360 + 360) % 360 brings any rotation into 0..360, so -270 and 90 compare equal; a
        // shorter spread along the same line keeps the angle.
        assertEquals(90f, (image.getRotation() % 360 + 360) % 360, 0.01f);
    }

    @Test
    public void aTappedFrameGoesOverThePhotoAndCountsTowardsTheAd() {
        activity.imb_frame.performClick();
        idle();
        // The frame list appears after the frame button and holds 34 frames.
        assertEquals(View.VISIBLE, activity.framerecycler.getVisibility());
        assertEquals(34, activity.framerecycler.getAdapter().getItemCount());
        // Position 2 is the third frame, frame3; the tap also adds one to the ad counter.
        item(activity.framerecycler, 2).performClick();
        assertEquals(R.drawable.frame3, shadowOf(activity.frame.getDrawable()).getCreatedFromResId());
        assertEquals(1, activity.count);
    }

    @Test
    public void theAdIsAskedForOnEveryFourthCountedTap() {
        for (int i = 0; i < 3; i++) {
            activity.Adds();
        }
        // Three counted taps leave the counter at 3; the fourth asks for the ad and resets it to
        // 0.
        assertEquals(3, activity.count);
        activity.Adds();
        assertEquals(0, activity.count);
    }

    @Test
    public void imageStickersAreAddedOnTopMovedResizedAndDeleted() {
        activity.imb_sticker.performClick();
        idle();
        assertEquals(35, activity.stickerrecycler.getAdapter().getItemCount());
        item(activity.stickerrecycler, 0).performClick();
        idle();
        ImagerSticker sticker = activity.imageArt;
        ViewGroup canvas = activity.relativeLayout;
        // The new sticker is the canvas's last child, so it draws over the photo and frame.
        assertSame(sticker, canvas.getChildAt(canvas.getChildCount() - 1));

        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 100, 80);
        touch(sticker, MotionEvent.ACTION_UP, 100, 80);
        // The 50, 30 drag moves the sticker from 0,0 to 50,30.
        assertEquals(50f, sticker.getX(), 0.01f);
        assertEquals(30f, sticker.getY(), 0.01f);
        idle();

        // Dragging the handle twice as far from the centre doubles the image; a quarter turn
        // round the centre turns the sticker with it.
        View image = sticker.getChildAt(0);
        // Children follow ImagerSticker's add order: 0 content, 1 delete control, 2 handle.
        View handle = sticker.getChildAt(2);
        int width = image.getWidth();
        int[] origin = new int[2];
        canvas.getLocationOnScreen(origin);
        // The same screen-space centre that resizeAndRotate computes at the handle's down.
        float centerX = origin[0] + sticker.getX() + sticker.getWidth() / 2f;
        float centerY = origin[1] + sticker.getY() + sticker.getHeight() / 2f;
        // Pressed 40 px straight right of the centre.
        touch(handle, MotionEvent.ACTION_DOWN, centerX + 40, centerY);
        // Dragged to 80 px straight below: the distance doubles and the angle turns from 0 to 90
        // degrees.
        touch(handle, MotionEvent.ACTION_MOVE, centerX, centerY + 80);
        // idle lets the layout pass apply the new size before it is read.
        idle();
        assertEquals(2 * width, image.getWidth());
        assertEquals(90f, sticker.getRotation(), 0.01f);

        // Child 1 is the delete control; clicking it takes the sticker off the canvas.
        sticker.getChildAt(1).performClick();
        assertEquals(-1, canvas.indexOfChild(sticker));
    }

    @Test
    public void aTapOnTheCanvasClearsEveryStickersFocusAndEveryThirdStickerTapAsksForTheAd() {
        activity.imb_text.performClick();
        TextSticker text = activity.textSticker;
        // Written text marks this sticker as one to keep when focus is cleared later.
        text.textViewArt.setText("Hi");
        activity.imb_sticker.performClick();
        idle();
        item(activity.stickerrecycler, 0).performClick();
        ImagerSticker first = activity.imageArt;
        item(activity.stickerrecycler, 1).performClick();
        // Adding a sticker clears the focus of those already there.
        assertEquals(View.GONE, first.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, activity.imageArt.getChildAt(1).getVisibility());
        // A down anywhere on the sticker refocuses it through dispatchTouchEvent.
        touch(first, MotionEvent.ACTION_DOWN, 50, 50);
        assertEquals(View.VISIBLE, first.getChildAt(1).getVisibility());

        // The emptied text sticker goes, and the sticker after it loses its focus too.
        text.textViewArt.setText("");
        // A click on the canvas itself is what clears focus across the stickers.
        activity.relativeLayout.performClick();
        assertEquals(-1, activity.relativeLayout.indexOfChild(text));
        assertEquals(View.GONE, first.getChildAt(1).getVisibility());
        // Child 2 is the handle of the second image sticker.
        assertEquals(View.GONE, activity.imageArt.getChildAt(2).getVisibility());
        // Two sticker taps so far leave the counter at 2; the third resets it to 0.
        assertEquals(2, activity.countersticker);
        item(activity.stickerrecycler, 2).performClick();
        assertEquals(0, activity.countersticker);
    }

    @Test
    public void textStickersTakeTextColourAndFontAndTheTouchedOneIsTheTarget() {
        activity.imb_text.performClick();
        idle();
        TextSticker first = activity.textSticker;
        // A new text sticker becomes the target at once; numberfinal is static and holds the
        // target's id.
        assertEquals(first.getId(), EditActivity.numberfinal);
        assertEquals(activity.color_name.length, activity.recyclerview_color.getAdapter().getItemCount());
        assertEquals(26, activity.recyclerview_background.getAdapter().getItemCount());
        first.textViewArt.setText("Hi");

        activity.imb_text.performClick();
        idle();
        TextSticker second = activity.textSticker;
        assertEquals(second.getId(), EditActivity.numberfinal);
        // A down at 3,3 lands inside the first sticker, whose enableAll makes it the target again.
        touch(first, MotionEvent.ACTION_DOWN, 3, 3);
        assertEquals(first.getId(), EditActivity.numberfinal);

        item(activity.recyclerview_color, 3).performClick();
        // The colour list restyles only the target; the second sticker keeps its colour.
        assertEquals(Color.parseColor(activity.color_name[3]), first.textViewArt.getCurrentTextColor());
        assertNotEquals(Color.parseColor(activity.color_name[3]), second.textViewArt.getCurrentTextColor());
        item(activity.recyclerview_background, 1).performClick();
        // Typefaces are compared by identity, so the target must have received a different
        // Typeface object.
        assertNotSame(second.textViewArt.getTypeface(), first.textViewArt.getTypeface());

        // Clearing the focus drops the empty sticker and keeps the written one.
        activity.relativeLayout.performClick();
        assertEquals(-1, activity.relativeLayout.indexOfChild(second));
        assertTrue(activity.relativeLayout.indexOfChild(first) >= 0);
        assertFalse(first.textViewArt.hasFocus());
    }

    @Test
    public void theOpacityBarSetsTheLastImageStickersAlpha() {
        activity.imb_opacity.performClick();
        assertEquals(View.VISIBLE, activity.baropacity.getVisibility());
        // The bar is moved before any image sticker exists, and the test goes on only if that does
        // not throw.
        activity.baropacity.setProgress(50);
        activity.imb_sticker.performClick();
        idle();
        item(activity.stickerrecycler, 4).performClick();
        activity.baropacity.setProgress(30);
        // Progress 30 of 100 gives alpha 0.3 on the newest image sticker.
        assertEquals(0.3f, activity.imageArt.getAlpha(), 0.001f);
    }

    @Test
    public void theFontButtonAddsABubbleThatTheFontListAndTheTextFieldRestyle() throws Exception {
        activity.imb_font.performClick();
        idle();
        ViewGroup canvas = activity.relativeLayout;
        // The font button adds a bubble as the canvas's last child.
        BubbleTextView bubble = (BubbleTextView) canvas.getChildAt(canvas.getChildCount() - 1);
        assertEquals(41, activity.fontrecycler.getAdapter().getItemCount());
        // Each font row is a TextView showing the sample text.
        assertEquals("ABCDE", ((TextView) item(activity.fontrecycler, 0)).getText().toString());

        // The same Paint object is read again after restyling, so font and colour changes show on
        // it.
        Paint paint = (Paint) field(bubble, "mTextPaint");
        item(activity.fontrecycler, 1).performClick();
        idle();
        // The chosen font's name is kept in TextColorSettergetter's static field.
        assertEquals(activity.textList.get(1), TextColorSettergetter.getFont());
        assertNotNull(paint.getTypeface());
        activity.SetTextColor(Color.RED);
        idle();
        assertEquals(Color.RED, paint.getColor());

        // A tap on the bubble in edit hands its text to the text field, which then writes it.
        float centerX = canvas.getWidth() / 2f;
        float centerY = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, centerX, centerY);
        // A down and up at one point stay within touch slop, so StickerView treats them as a tap
        // on the image's centre, where onSizeChanged placed it.
        touch(canvas, MotionEvent.ACTION_UP, centerX, centerY);
        activity.editText.setText("Hello");
        assertEquals("Hello", bubble.getmStr());

        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.text);
        // The image's top-left corner, where the delete control sits: half the image size from the
        // canvas centre, since the bubble was centred there.
        touch(canvas, MotionEvent.ACTION_DOWN, centerX - image.getWidth() / 2f, centerY - image.getHeight() / 2f);
        assertEquals(-1, canvas.indexOfChild(bubble));
    }

    @Test
    public void aTappedFilterAppliesItsToneCurveToThePhoto() throws Exception {
        activity.imb_filter.performClick();
        // A dialog shows while the thumbnails are computed and must be gone once they arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits until the filter adapter is attached and its first row is laid out.
        waitFor(() -> activity.rcv_List.getAdapter() == activity.filterRecyclerAdapter
                && activity.rcv_List.findViewHolderForAdapterPosition(0) != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Three filters, one row each.
        assertEquals(3, activity.filterRecyclerAdapter.getItemCount());

        // Out of range positions change nothing.
        activity.onFilterClick(3, 3);
        // Position 3 is one past the end for a count of 3, and no dialog opens for it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Bitmap before = preview(activity);
        // The tap goes to v_status_choose, the view FilterRecyclerAdapter listens on, not to the
        // row.
        item(activity.rcv_List, 0).findViewById(R.id.v_status_choose).performClick();
        // Polls for a new preview bitmap object, which arrives when ApplyFilterTask's result is
        // handed back.
        waitFor(() -> preview(activity) != before);
        // Brighten maps 0-128-255 to 0-192-255: 100, 150, 200 become 150, 203, 228.
        assertColor(Color.rgb(150, 203, 228), preview(activity).getPixel(100, 75), 3);
    }

    @Test
    public void aTappedEffectBlendsItsPictureOverThePhotoAndAMissingOneOpensNothing() throws Exception {
        activity.imb_effect.performClick();
        waitFor(() -> activity.rcv_List.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) item(activity.rcv_List, 0).findViewById(R.id.imv_list)).getDrawable() != null);
        assertEquals(3, activity.rcv_List.getAdapter().getItemCount());

        Bitmap before = preview(activity);
        Effect missing = new Effect();
        missing.setmEffectName("missing");
        // An effect whose asset is missing opens no dialog and leaves the same preview bitmap
        // object.
        activity.onApplyEffect(missing);
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(before, preview(activity));
        idle();

        item(activity.rcv_List, 0).findViewById(R.id.v_status_choose).performClick();
        waitFor(() -> preview(activity) != before);
        // The red disc in the middle of e1 overlays the middle of the photo; its grey edge
        // leaves the corner as it was.
        assertColor(Color.rgb(180, 78, 163), preview(activity).getPixel(100, 75), 8);
        assertColor(PHOTO_COLOR, preview(activity).getPixel(2, 2), 8);
    }

    @Test
    public void saveWritesTheWholeCanvasAsAJpegAndSaysSo() throws Exception {
        activity.imb_save.performClick();
        idle();
        // Saves go to a CustomCropping folder under the public Pictures folder, named Image- plus
        // a number.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CustomCropping");
        File[] saved = dir.listFiles((d, name) -> name.matches("Image-\\d+\\.jpg"));
        assertEquals(1, saved.length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // The first two bytes are checked against the JPEG start marker, so the format is proven
        // by content and not by name.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // As wide as the canvas, so the whole canvas is captured, not only the photo.
        assertEquals(activity.relativeLayout.getWidth(), jpeg.getWidth());
        // The frame's border at the corner, the photo inside it.
        assertColor(Color.rgb(217, 43, 43), jpeg.getPixel(2, 2), 12);
        assertColor(PHOTO_COLOR, jpeg.getPixel(300, 300), 12);
        // The saved path is handed to the media scanner, and the success text shows in the
        // activity's window.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertTrue(shows(activity.getWindow().getDecorView(), "Image Save Successfully"));

        // With every other number taken, the next save still replaces no earlier image.
        for (int n = 0; n < 10000; n++) {
            // Fills the names Image-0 to Image-9999, all but the saved one, with empty files.
            File other = new File(dir, "Image-" + n + ".jpg");
            if (!other.equals(saved[0])) {
                other.createNewFile();
            }
        }
        activity.imb_save.performClick();
        idle();
        // 10001 files with 9999 still empty mean the second save reused neither the first image's
        // name nor an empty file's.
        assertEquals(10001, dir.list().length);
        assertEquals(9999, dir.listFiles(file -> file.length() == 0).length);
    }

    @Test
    public void saveSaysSoWhenThePictureCannotBeWritten() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs lets the plain file below be created in place of the app's folder.
        pictures.mkdirs();
        // A plain file where the app's folder should be: no image can be written under it.
        new File(pictures, "CustomCropping").createNewFile();
        activity.imb_save.performClick();
        idle();
        // A failed write reaches no media scanner and shows only the failure text.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(shows(activity.getWindow().getDecorView(), "Image Save Successfully"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Image Save Failed"));
    }
}
