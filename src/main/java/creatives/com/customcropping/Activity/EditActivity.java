/*
 * A photo editing screen: the image named by the launching intent's data is shown in a preview
 * that can be dragged, pinched and rotated on a canvas layout. A frame drawable, image stickers,
 * text stickers and bubble texts are stacked on that same canvas, and toolbar buttons switch which
 * horizontal list is visible below it. Tone curve filters and overlay blend effects run through
 * background tasks that report back through the public callbacks showFilterThumbs and
 * onCompleteApplyFilter, each closing the progress dialog opened just before the task started.
 * Stickers share one id counter, which disableAllForcus and the text style lists use to find them
 * again. Saving writes the whole canvas as a JPEG, and an interstitial ad is loaded at creation
 * and also shown after every third sticker or style tap.
 */
package creatives.com.customcropping.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;

import creatives.com.customcropping.Adapter.ColorRecyclerAdapter;
import creatives.com.customcropping.Adapter.EffectRecyclerAdapter;
import creatives.com.customcropping.Adapter.FilterRecyclerAdapter;
import creatives.com.customcropping.Adapter.FontRecyclerAdapter;
import creatives.com.customcropping.Adapter.FrameRecyclerAdapter;
import creatives.com.customcropping.AutoResize.ImagerSticker;
import creatives.com.customcropping.AutoResize.TextSticker;
import creatives.com.customcropping.R;
import creatives.com.customcropping.View.BubbleInputDialog;
import creatives.com.customcropping.View.BubbleTextView;
import creatives.com.customcropping.View.StickerView;
import creatives.com.customcropping.model.ColorData;
import creatives.com.customcropping.model.Data;
import creatives.com.customcropping.model.Effect;
import creatives.com.customcropping.model.Filter;
import creatives.com.customcropping.model.FrameData;
import creatives.com.customcropping.utils.ApplyFilterTask;
import creatives.com.customcropping.utils.GetFilterThumbnailTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the opacity bar's listener, so seek bar changes arrive in onProgressChanged
 * below.
 */
public class EditActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the dialog of the running filter or thumbnail task; openProgressDialog creates a fresh
     * one each time and closeProgressDialog dismisses it and clears this field.
     */
    ProgressDialog mProgressDialog;
    ImageView frame, imb_frame, imb_font, imb_opacity, imb_save,
            imb_text, imb_sticker, imv_Preview, imb_filter, imb_effect;
    RecyclerView stickerrecycler, framerecycler, recyclerview_background, recyclerview_color, fontrecycler, rcv_List;
    RelativeLayout relativeLayout;
    LinearLayout rl_Bottom, linear_edit_top;
    String imgcheck;
    ArrayList<String> textList = new ArrayList<>();
    EditText editText;
    /**
     * Data uri of the launching intent, set in initUIWidgets; every filter and effect task is
     * given this uri as its source rather than the bitmap now in the preview.
     */
    private Uri uri;
    StickerRecyclerAdapter stickerRecyclerAdapter;
    FrameRecyclerAdapter frameRecyclerAdapter;
    SeekBar baropacity;
    /**
     * Both lists hold the same frame drawables in the same order; the strip adapter gets
     * fListSmall while FrameView reads fList by the same position.
     */
    private List<FrameData> fList, fListSmall;
    private List<Data> myList;
    /**
     * The most recently added image sticker; the opacity bar changes only this one, so earlier
     * stickers keep their alpha once a new one is added.
     */
    ImagerSticker imageArt;
    TextSticker textSticker;
    /**
     * Id of the text sticker that the font and color lists style; static, so it is shared by every
     * instance of this activity and outlives it.
     */
    public static int numberfinal;
    public static boolean isImageSticker = true;
    ColorRecyclerAdapter colorRecyclerAdapter;
    FontRecyclerAdapter fontRecyclerAdapter;
    FilterRecyclerAdapter filterRecyclerAdapter;
    EffectRecyclerAdapter effectRecyclerAdapter;
    private List<ColorData> colorlist;
    private ArrayList<Filter> listFilter = new ArrayList<>();
    private ArrayList<Effect> listEffect = new ArrayList<>();
    private InterstitialAd interstitialAd;
    /**
     * Calls to Adds since the last ad; it runs from 0 up to 3.
     */
    int count = 0;

    /**
     * Shows the ad on every fourth call: calls one to three raise count to 1, 2 and 3, and the
     * fourth finds 3, shows the ad and resets count to 0.
     */
    public void Adds() {
        if (count == 3) {
            Log.d("<>", count + "");
            showAd();
            count = 0;
        } else {
            count = count + 1;
        }
    }

    /**
     * The ad is destroyed before the activity's own teardown so it does not outlive the screen
     * that created it.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the ad at once. It does nothing when the ad is missing, not yet loaded, or
     * invalidated, so callers may invoke it at any time.
     */
    private void showAd() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an expired or invalidated ad.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        interstitialAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_edit);

        stickerrecycler = findViewById(R.id.stickerrecycler);
        framerecycler = findViewById(R.id.framerecycler);
        fontrecycler = findViewById(R.id.fontrecycler);
        rcv_List = findViewById(R.id.rcv_list);
        linear_edit_top = findViewById(R.id.linear_edit_top);
        imv_Preview = findViewById(R.id.zoom_image);
        frame = findViewById(R.id.frame);
        imb_font = findViewById(R.id.imb_font);
        imb_opacity = findViewById(R.id.imb_opacity);
        imb_sticker = findViewById(R.id.imb_sticker);
        imb_frame = findViewById(R.id.imb_frame);
        imb_text = findViewById(R.id.imb_text);
        imb_filter = findViewById(R.id.imb_filter);
        imb_effect = findViewById(R.id.imb_effect);
        imb_save = findViewById(R.id.imb_save);
        editText = findViewById(R.id.edtext);
        recyclerview_background = findViewById(R.id.recyclerview_background);
        // Both text sticker style lists scroll sideways; their adapters are only set when the text
        // button is tapped.
        recyclerview_background.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_color = findViewById(R.id.recyclerview_color);
        recyclerview_color.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        relativeLayout = findViewById(R.id.relative);
        rl_Bottom = findViewById(R.id.rl_Bottom);
        // The canvas starts with the first frame, the same drawable as position 0 of both frame
        // lists.
        frame.setImageResource(R.drawable.frame1);

        // Must exist before addBubble runs, since each bubble is appended here.
        mViews = new ArrayList<>();

        // The input dialog's completion callback writes the entered text into the view it reports,
        // which it casts to a bubble text view.
        mBubbleInputDialog = new BubbleInputDialog(this);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String content) {
                ((BubbleTextView) v).setText(content);
            }
        });

        myList = new ArrayList<>();

        // Adapter positions follow this order, so sticker5 comes before sticker4 in the strip.
        myList.add(new Data(R.drawable.sticker1));
        myList.add(new Data(R.drawable.sticker2));
        myList.add(new Data(R.drawable.sticker3));
        myList.add(new Data(R.drawable.sticker5));
        myList.add(new Data(R.drawable.sticker4));
        myList.add(new Data(R.drawable.sticker6));
        myList.add(new Data(R.drawable.sticker7));
        myList.add(new Data(R.drawable.sticker8));
        myList.add(new Data(R.drawable.sticker9));
        myList.add(new Data(R.drawable.sticker10));
        myList.add(new Data(R.drawable.sticker11));
        myList.add(new Data(R.drawable.sticker12));
        myList.add(new Data(R.drawable.sticker13));
        myList.add(new Data(R.drawable.sticker14));
        myList.add(new Data(R.drawable.sticker15));
        myList.add(new Data(R.drawable.sticker16));
        myList.add(new Data(R.drawable.sticker17));
        myList.add(new Data(R.drawable.sticker18));
        myList.add(new Data(R.drawable.sticker19));
        myList.add(new Data(R.drawable.sticker20));
        myList.add(new Data(R.drawable.sticker21));
        myList.add(new Data(R.drawable.sticker22));
        myList.add(new Data(R.drawable.sticker23));
        myList.add(new Data(R.drawable.sticker24));
        myList.add(new Data(R.drawable.sticker25));
        myList.add(new Data(R.drawable.sticker26));
        myList.add(new Data(R.drawable.sticker27));
        myList.add(new Data(R.drawable.sticker28));
        myList.add(new Data(R.drawable.sticker29));
        myList.add(new Data(R.drawable.sticker30));
        myList.add(new Data(R.drawable.sticker31));
        myList.add(new Data(R.drawable.sticker32));
        myList.add(new Data(R.drawable.sticker33));
        myList.add(new Data(R.drawable.sticker34));
        myList.add(new Data(R.drawable.sticker35));

        // The adapter gets the canvas layout so that a tap on a row can add an image sticker
        // straight onto it.
        stickerRecyclerAdapter = new StickerRecyclerAdapter(myList, relativeLayout, EditActivity.this);
        stickerrecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        stickerrecycler.setAdapter(stickerRecyclerAdapter);


        fList = new ArrayList<>();

        // Read by FrameView with the position the frame strip reports.
        fList.add(new FrameData(R.drawable.frame1));
        fList.add(new FrameData(R.drawable.frame2));
        fList.add(new FrameData(R.drawable.frame3));
        fList.add(new FrameData(R.drawable.frame4));
        fList.add(new FrameData(R.drawable.frame5));
        fList.add(new FrameData(R.drawable.frame6));
        fList.add(new FrameData(R.drawable.frame7));
        fList.add(new FrameData(R.drawable.frame8));
        fList.add(new FrameData(R.drawable.frame9));
        fList.add(new FrameData(R.drawable.frame10));
        fList.add(new FrameData(R.drawable.frame11));
        fList.add(new FrameData(R.drawable.frame12));
        fList.add(new FrameData(R.drawable.frame13));
        fList.add(new FrameData(R.drawable.frame14));
        fList.add(new FrameData(R.drawable.frame15));
        fList.add(new FrameData(R.drawable.frame16));
        fList.add(new FrameData(R.drawable.frame17));
        fList.add(new FrameData(R.drawable.frame18));
        fList.add(new FrameData(R.drawable.frame19));
        fList.add(new FrameData(R.drawable.frame20));
        fList.add(new FrameData(R.drawable.frame21));
        fList.add(new FrameData(R.drawable.frame22));
        fList.add(new FrameData(R.drawable.frame23));
        fList.add(new FrameData(R.drawable.frame24));
        fList.add(new FrameData(R.drawable.frame25));
        fList.add(new FrameData(R.drawable.frame26));
        fList.add(new FrameData(R.drawable.frame27));
        fList.add(new FrameData(R.drawable.frame28));
        fList.add(new FrameData(R.drawable.frame29));
        fList.add(new FrameData(R.drawable.frame30));
        fList.add(new FrameData(R.drawable.frame31));
        fList.add(new FrameData(R.drawable.frame32));
        fList.add(new FrameData(R.drawable.frame33));
        fList.add(new FrameData(R.drawable.frame34));


        // Same drawables and order as fList, so any position from this strip picks the matching
        // entry there.
        fListSmall = new ArrayList<>();

        fListSmall.add(new FrameData(R.drawable.frame1));
        fListSmall.add(new FrameData(R.drawable.frame2));
        fListSmall.add(new FrameData(R.drawable.frame3));
        fListSmall.add(new FrameData(R.drawable.frame4));
        fListSmall.add(new FrameData(R.drawable.frame5));
        fListSmall.add(new FrameData(R.drawable.frame6));
        fListSmall.add(new FrameData(R.drawable.frame7));
        fListSmall.add(new FrameData(R.drawable.frame8));
        fListSmall.add(new FrameData(R.drawable.frame9));
        fListSmall.add(new FrameData(R.drawable.frame10));
        fListSmall.add(new FrameData(R.drawable.frame11));
        fListSmall.add(new FrameData(R.drawable.frame12));
        fListSmall.add(new FrameData(R.drawable.frame13));
        fListSmall.add(new FrameData(R.drawable.frame14));
        fListSmall.add(new FrameData(R.drawable.frame15));
        fListSmall.add(new FrameData(R.drawable.frame16));
        fListSmall.add(new FrameData(R.drawable.frame17));
        fListSmall.add(new FrameData(R.drawable.frame18));
        fListSmall.add(new FrameData(R.drawable.frame19));
        fListSmall.add(new FrameData(R.drawable.frame20));
        fListSmall.add(new FrameData(R.drawable.frame21));
        fListSmall.add(new FrameData(R.drawable.frame22));
        fListSmall.add(new FrameData(R.drawable.frame23));
        fListSmall.add(new FrameData(R.drawable.frame24));
        fListSmall.add(new FrameData(R.drawable.frame25));
        fListSmall.add(new FrameData(R.drawable.frame26));
        fListSmall.add(new FrameData(R.drawable.frame27));
        fListSmall.add(new FrameData(R.drawable.frame28));
        fListSmall.add(new FrameData(R.drawable.frame29));
        fListSmall.add(new FrameData(R.drawable.frame30));
        fListSmall.add(new FrameData(R.drawable.frame31));
        fListSmall.add(new FrameData(R.drawable.frame32));
        fListSmall.add(new FrameData(R.drawable.frame33));
        fListSmall.add(new FrameData(R.drawable.frame34));

        frameRecyclerAdapter = new FrameRecyclerAdapter(fListSmall, EditActivity.this);
        framerecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        framerecycler.setAdapter(frameRecyclerAdapter);

        // The font name list has to be filled before its adapter is built, because the adapter is
        // handed the list itself.
        setTextList();
        fontRecyclerAdapter = new FontRecyclerAdapter(textList, EditActivity.this);
        fontrecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        fontrecycler.setAdapter(fontRecyclerAdapter);

        rcv_List.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The opacity bar starts hidden and only the opacity button shows it.
        baropacity = findViewById(R.id.opacityimgview);
        baropacity.setVisibility(View.GONE);
        if (baropacity != null) {
            baropacity.setOnSeekBarChangeListener(this);
        }

        // Loads the source image into the preview before the touch listener is attached; that
        // listener casts the preview's drawable to a BitmapDrawable, which holds for the bitmap
        // set here.
        initUIWidgets();
        // Shows the sticker strip and hides the opacity bar, frame strip and filter list; the text
        // style lists are left as they are.
        imb_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerrecycler.setVisibility(View.VISIBLE);
                baropacity.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);

                // A click runs on the UI thread, so this runnable runs at once; setting the same
                // adapter again makes the strip rebind every row.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stickerrecycler.setAdapter(stickerRecyclerAdapter);

                    }
                });
            }
        });

        // Shows the opacity bar and hides every other list; the bar then changes the alpha of the
        // last image sticker added.
        imb_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baropacity.setVisibility(View.VISIBLE);
                stickerrecycler.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                imgcheck = "t";

            }
        });

        // The preview starts 500 by 500 pixels, 50 pixels in from the canvas's left and top edges.
        RelativeLayout.LayoutParams parms1 = new RelativeLayout.LayoutParams(500, 500);
        parms1.leftMargin = 50;
        parms1.topMargin = 50;
        parms1.bottomMargin = -250;
        parms1.rightMargin = -250;
        imv_Preview.setLayoutParams(parms1);

        // One gesture handler for the preview: a single finger drags it by its margins, and two
        // fingers scale and rotate it while it follows the first finger.
        imv_Preview.setOnTouchListener(new View.OnTouchListener() {

            // Offset from the first finger's screen position to the preview's margins at touch
            // down, so the preview keeps that offset while it is dragged.
            float dx = 0;
            float dy = 0;

            /** Width & Height parameters */
            int startwidth;
            int startheight;

            // The preview's layout params captured at touch down; later moves change them in place
            // and set them back.
            RelativeLayout.LayoutParams parms;

            float x = 0, y = 0;
            float angle = 0;

            @Override

            public boolean onTouch(View view, MotionEvent event) {
                // Anti aliasing smooths the bitmap edges while it is scaled and rotated.
                final ImageView image = (ImageView) view;
                ((BitmapDrawable) image.getDrawable()).setAntiAlias(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    // Touch down starts a drag and records the size and finger offset.
                    case MotionEvent.ACTION_DOWN:
                        parms = (RelativeLayout.LayoutParams) image
                                .getLayoutParams();
                        startwidth = parms.width;
                        startheight = parms.height;
                        // Raw coordinates are screen based. For example, a finger at raw x 300
                        // over a left margin of 50 gives dx 250, and a move to raw x 400 later
                        // sets the left margin to 150.
                        dx = event.getRawX() - parms.leftMargin;
                        dy = event.getRawY() - parms.topMargin;
                        mode = DRAG;

                        break;

                    // A second finger starts a zoom only when the two fingers are more than 10
                    // pixels apart; closer fingers leave the drag going.
                    case MotionEvent.ACTION_POINTER_DOWN:

                        oldDist = spacing(event);

                        if (oldDist > 10f)
                            mode = ZOOM;

                        // The finger angle at the start of the zoom; each move's rotation is
                        // measured against it.
                        oldRot = rotation(event);
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    // Lifting one of two fingers ends the gesture, so the finger left down no
                    // longer drags until a new touch down.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;

                        break;
                    // Moves act on the mode set by the down events above; in NONE they do nothing.
                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) {
                            x = event.getRawX();
                            y = event.getRawY();

                            parms.leftMargin = (int) (x - dx);
                            parms.topMargin = (int) (y - dy);

                            // The right and bottom margins are set from the new left and top
                            // margins plus five widths and ten heights; with a left margin 150 and
                            // width 500, the right margin becomes 2650.
                            parms.rightMargin = parms.leftMargin
                                    + (5 * parms.width);
                            parms.bottomMargin = parms.topMargin
                                    + (10 * parms.height);

                            image.setLayoutParams(parms);

                        } else if (mode == ZOOM) {

                            // Scale and rotation need both finger positions, so moves with any
                            // other pointer count are ignored here.
                            if (event.getPointerCount() == 2) {
                                newRot = rotation(event);
                                angle = newRot - oldRot;
                                float diff = spacing(event);
                                if (diff > 10f) {
                                    // The scale is relative to the distance at pointer-down and is
                                    // multiplied by the current scale. For example, oldDist 200,
                                    // diff 300 and scaleX 1.0 give 1.5. The points arrive in the
                                    // image's own scaled and rotated coordinates, so diff already
                                    // shrinks by the current scale and newRot turns back by the
                                    // current rotation: neither change is counted twice.
                                    float scale = diff / oldDist
                                            * view.getScaleX();
                                    // Scales at or below 0.6 are dropped, so the preview cannot
                                    // shrink below that size and the last accepted scale stays in
                                    // place.
                                    if (scale > 0.6) {
                                        scalediff = scale;
                                        image.setScaleX(scale);
                                        image.setScaleY(scale);
                                    }

                                }
                                // A zero duration animation applies the rotation at once, adding
                                // the angle to the current rotation.
                                image.animate().rotationBy(angle)
                                        .setDuration(0)
                                        .setInterpolator(new LinearInterpolator())
                                        .start();

                                x = event.getRawX();
                                y = event.getRawY();

                                // During a zoom the margins follow the first finger as in a drag,
                                // offset by the last accepted scale: raw x 400, dx 250 and
                                // scalediff 1.5 give a left margin of 151.
                                parms.leftMargin = (int) (x - dx + scalediff);
                                parms.topMargin = (int) (y - dy + scalediff);

                                parms.rightMargin = parms.leftMargin
                                        + (5 * parms.width);
                                parms.bottomMargin = parms.topMargin
                                        + (10 * parms.height);

                                image.setLayoutParams(parms);

                            }

                        }
                        break;

                }
                // Every touch is consumed, so the canvas underneath never receives touches that
                // begin on the preview.
                return true;
            }

        });

        // The sticker strip starts hidden until the sticker button is tapped.
        stickerrecycler.setVisibility(View.GONE);
        // Shows the frame strip and hides the other lists apart from the font list.
        imb_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                framerecycler.setVisibility(View.VISIBLE);
                stickerrecycler.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);


            }
        });

        // Adds a new text sticker to the canvas and opens its font and color lists.
        imb_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Clearing focus first also removes any earlier text sticker whose text is still
                // empty.
                disableAllForcus();
                counter++;

                 // The sticker gets the next shared id, which disableAllForcus and the style lists
                 // use to find it with findViewById.
                 textSticker = new TextSticker(getApplicationContext(),counter);
                textSticker.setId(counter);
                textSticker.setTag(counter);
                // The style lists act on numberfinal, so the newest text sticker becomes their
                // target.
                numberfinal = counter;
                relativeLayout.addView(textSticker);
                // Tapping a text sticker raises it above the other canvas children and clears the
                // edit state of all stickers.
                textSticker.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        v.bringToFront();
                        disableAllForcus();
                    }
                });
                // New adapters on each tap, both bound to the font_name and color_name arrays
                // below.
                recyclerview_background.setAdapter(new EditActivity.TextStickerFontRecyclerAdapter());
                recyclerview_color.setAdapter(new EditActivity.TextStickerColorAdepter());
                recyclerview_color.setVisibility(View.VISIBLE);
                recyclerview_background.setVisibility(View.VISIBLE);

                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
            }

        });

        // Adds a new bubble text, which becomes the current one, and shows the font list that
        // styles it.
        imb_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBubble();
                fontrecycler.setVisibility(View.VISIBLE);
                recyclerview_color.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
            }
        });

        // Saves everything drawn in the canvas layout, including the preview, frame and stickers,
        // as a JPEG in the public pictures folder.
        imb_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is a bitmap of the canvas as it is drawn now.
                relativeLayout.setDrawingCacheEnabled(true);
                relativeLayout.buildDrawingCache();
                Bitmap drawingCache = relativeLayout.getDrawingCache();

                String app_name = getResources().getString(R.string.app_name);

                // Images go in a folder named after the app's name string inside the shared
                // pictures directory; mkdirs creates any missing parent folders.
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                System.out.println(root + " Root value in saveImage Function");
                File myDir = new File(root + "/" + app_name);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // The file name number starts between 0 and 9999. While a file already uses that
                // name the number counts up, so no earlier image is replaced.
                int n = new Random().nextInt(10000);
                File file = new File(myDir, "Image-" + n + ".jpg");
                while (file.exists()) {
                    file = new File(myDir, "Image-" + (++n) + ".jpg");
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90. A write failure is logged and told to the user, and
                    // nothing is scanned.
                    drawingCache.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(linear_edit_top, "Image Save Failed", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // The scan makes the new file known to the media store; its callback only logs the
                // path and uri.
                MediaScannerConnection.scanFile(EditActivity.this,
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                // Success is reported once the file is written, without waiting for the scan to
                // finish.
                Snackbar.make(linear_edit_top, "Image Save Successfully", Snackbar.LENGTH_LONG).show();

            }
        });

        // Shows the filter list alone and fills it through onButtonFilterClick.
        imb_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcv_List.setVisibility(View.VISIBLE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);

                onButtonFilterClick();
            }
        });

        // Shows the shared filter and effect list, hides the other lists and fills it with
        // effects.
        imb_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcv_List.setVisibility(View.VISIBLE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                onButtonEffectClick();
            }
        });

        // Tapping empty canvas clears the edit state of all stickers and drops empty text
        // stickers.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableAllForcus();

            }
        });

        // The ad is created and loaded once per activity; showAd and onAdLoaded both show this
        // same instance.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it loads, on top of the screen's own counters that
                // show it again later.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Bubble texts in the order they were added; onTop moves an entry to the end and delete
     * removes it.
     */
    private ArrayList<View> mViews;
    /**
     * The bubble that the shared EditText, SetTextColor and SetTextFont write into.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * Cleared of its edit state whenever a bubble becomes current.
     */
    private StickerView mCurrentView;
    private BubbleInputDialog mBubbleInputDialog;

    /**
     * Chooses between reusing the loaded filter list and loading it. With the bottom bar shown and
     * another adapter in the list, it swaps the filter adapter in when filters exist and loads
     * them otherwise; the bar is made visible whenever it was hidden.
     */
    private void onButtonFilterClick(){
        if (rl_Bottom.isShown()) {
            // The list and the filter adapter are compared by reference.
            if (rcv_List.getAdapter() != filterRecyclerAdapter) {
                if (!listFilter.isEmpty()) {
                    rcv_List.setAdapter(filterRecyclerAdapter);
                }
                else {
                    getListThumbnailFilter();
                }
            }
            else if (filterRecyclerAdapter == null) {
                // Reached when the list has no adapter and no filter adapter exists yet, both
                // being null.
                getListThumbnailFilter();
            }
            else {
                rl_Bottom.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (!listFilter.isEmpty()) {
                rcv_List.setAdapter(filterRecyclerAdapter);
            }
            else {
                getListThumbnailFilter();
            }
            rl_Bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same choice as onButtonFilterClick, with effects and showEffect in place of filters and
     * thumbnail loading.
     */
    private void onButtonEffectClick(){
        if (rl_Bottom.isShown()) {
            if (rcv_List.getAdapter() != effectRecyclerAdapter) {
                if (!listEffect.isEmpty()) {
                    rcv_List.setAdapter(effectRecyclerAdapter);
                }
                else {
                    showEffect();
                }
            }
            else if (effectRecyclerAdapter == null) {
                showEffect();
            }
            else {
                rl_Bottom.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (!listEffect.isEmpty()) {
                rcv_List.setAdapter(effectRecyclerAdapter);
            }
            else {
                showEffect();
            }
            rl_Bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared id source for text and image stickers; it only goes up, so each sticker gets a new
     * number.
     */
    int counter = 0;
    int counterbg = 0;
    /**
     * Sticker adds and text style taps since the last ad; the third such tap shows the ad and
     * resets it to 0.
     */
    int countersticker = 0;

    /**
     * Fills listFilter from the raw resource first, since the thumbnail task is handed that list,
     * then opens the dialog that showFilterThumbs later closes.
     */
    public void getListThumbnailFilter(){
        getListFilter();
        openProgressDialog("Loading...");
        new GetFilterThumbnailTask(getApplicationContext(), EditActivity.this, uri, listFilter).execute();
    }

    /**
     * Reads the raw filter resource as JSON and appends one unchosen Filter per entry of its
     * Filter array, using each entry's FilterName and FilterId.
     */
    private void getListFilter() {
        InputStream inputStream = getResources().openRawResource(R.raw.filter);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies the resource one byte at a time until read returns -1 at its end.
            int i = inputStream.read();
            while (i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }

        try {
            // The bytes are turned into text with the platform's default charset.
            JSONObject json = new JSONObject(byteArrayOutputStream.toString());
            JSONArray array = json.getJSONArray("Filter");
            // A bad entry throws out of the loop, so the entries before it stay in listFilter and
            // the rest are skipped.
            for (int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("FilterName");
                String key = object.getString("FilterId");
                Filter filter = new Filter();
                filter.setFilterName(name);
                filter.setFilterId(key);
                filter.setIconImage(null);
                filter.setFilterCategoryId(null);
                filter.setBChoosed(false);
                listFilter.add(filter);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called with the thumbnail list once it is ready; it closes the loading dialog and shows a
     * new adapter over that list.
     */
    public void showFilterThumbs(ArrayList<Filter> listFilter){
        closeProgressDialog();
        filterRecyclerAdapter = new FilterRecyclerAdapter(EditActivity.this, EditActivity.this, listFilter);
        rcv_List.setAdapter(filterRecyclerAdapter);
    }

    /**
     * Positions outside 0 to itemCount - 1 are ignored, so an adapter position of -1 does nothing.
     */
    public void onFilterClick(int position, int itemCount) {
        if (position < 0 || position >= itemCount) {
            return;
        }
        onApplyFilter(listFilter.get(position));
        if (!imv_Preview.isShown()) {
            imv_Preview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cannot be cancelled by the user, so it stays until closeProgressDialog runs.
     */
    private void openProgressDialog(String mess){
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(mess);
        mProgressDialog.show();
    }

    /**
     * Dismisses the dialog from the last openProgressDialog and clears the field; it needs a
     * dialog to be open.
     */
    private void closeProgressDialog(){
        mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    /**
     * Unlike filters, effects load at once with no background task and no dialog.
     */
    private void showEffect(){
        getListEffect();
        effectRecyclerAdapter = new EffectRecyclerAdapter(getApplicationContext(), EditActivity.this, listEffect);
        rcv_List.setAdapter(effectRecyclerAdapter);
    }

    /**
     * Reads the raw effect resource the same way as getListFilter and appends one unchosen Effect
     * per entry of its Effect array, named by EffectName.
     */
    private void getListEffect(){
        InputStream inputStream = getResources().openRawResource(R.raw.effect);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject(byteArrayOutputStream.toString());
            JSONArray array = json.getJSONArray("Effect");
            for (int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                String fileName = object.getString("EffectName");
                Effect effect = new Effect();
                effect.setmEffectName(fileName);
                effect.setBChoosed(false);
                listEffect.add(effect);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the given effect as chosen, refreshes the list and blends its image over the source
     * through the filter task.
     */
    public void onApplyEffect(Effect effect){
        for (int i = 0; i < listEffect.size(); i++){
            // Compared by reference, so only the very object the adapter passed becomes chosen and
            // all others are cleared.
            if (listEffect.get(i) == effect){
                listEffect.get(i).setBChoosed(true);
            }
            else {
                listEffect.get(i).setBChoosed(false);
            }
        }
        effectRecyclerAdapter.notifyDataSetChanged();

        GPUImageOverlayBlendFilter gpuImageOverlayBlendFilter = new GPUImageOverlayBlendFilter();

        try {
            // The overlay image comes from the assets folder; an effect named e1, for example,
            // reads effect/cat_01/e1.jpeg.
            String fileName = "effect/cat_01/" + effect.getmEffectName()+".jpeg";
            InputStream inputStream = getApplicationContext().getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            gpuImageOverlayBlendFilter.setBitmap(bitmap);
            // The task only starts once the overlay bitmap is set; if the asset cannot be read the
            // failure is logged and no dialog opens.
            initializeFilters(gpuImageOverlayBlendFilter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!imv_Preview.isShown()){
            imv_Preview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the given filter as chosen and applies its tone curve file to the source image.
     */
    public void onApplyFilter(Filter filter){
        for (int i = 0; i < listFilter.size(); i++){
            if (listFilter.get(i) == filter){
                listFilter.get(i).setBChoosed(true);
            }
            else {
                listFilter.get(i).setBChoosed(false);
            }
        }
        filterRecyclerAdapter.notifyDataSetChanged();

        GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
        try {
            // The curve file is an asset whose path comes from the filter's key; a read failure is
            // logged, no dialog opens and the preview keeps its image.
            String fileName = filter.getKey();
            InputStream inputStream = getApplicationContext().getAssets().open(fileName);
            gpuImageToneCurveFilter.setFromCurveFileInputStream(inputStream);
            initializeFilters(gpuImageToneCurveFilter);
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the applying dialog and starts a task with the source uri and the filter;
     * onCompleteApplyFilter receives the result and closes the dialog.
     */
    private void initializeFilters(GPUImageFilter filter){
        openProgressDialog("Applying...");
        new ApplyFilterTask(EditActivity.this, EditActivity.this, uri, filter).execute();
    }

    /**
     * Receives a filtered or blended bitmap and replaces the preview's image with it.
     */
    public void onCompleteApplyFilter(Bitmap bitmap){
        closeProgressDialog();
        imv_Preview.setImageBitmap(bitmap);
    }

    /**
     * Font file names for the bubble text font list, in display order.
     */
    private void setTextList() {
        textList.add("Aaargh_Cyrillic_Bold.ttf");
        textList.add("Aaargh.ttf");
        textList.add("Aileron-SemiBold.otf");
        textList.add("Arvin Regular.ttf");
        textList.add("bones.ttf");
        textList.add("chutzpah.ttf");
        textList.add("DelicateSansBold.ttf");
        textList.add("Economica-Bold.ttf");
        textList.add("exo.demi-bold.otf");
        textList.add("exo.extra-light.otf");
        textList.add("Fanwood Italic.otf");
        textList.add("Geomaniac-Demo.otf");
        textList.add("GoudyBookletter1911.otf");
        textList.add("HIVNotRetro-Regular.otf");
        textList.add("Homenaje-Regular.ttf");
        textList.add("Junction-bold.otf");
        textList.add("Junction-regular.otf");
        textList.add("KellySlab-Regular.ttf");
        textList.add("LeagueGothic-Regular.otf");
        textList.add("Limelight-Regular.ttf");
        textList.add("Linden Hill Italic.otf");
        textList.add("Linden Hill.otf");
        textList.add("lmsansquot8-bold.otf");
        textList.add("ManilaSansBld.otf");
        textList.add("ManilaSansReg.otf");
        textList.add("Martell-Bold.otf");
        textList.add("Martell-Light.otf");
        textList.add("Orbitron Bold.ttf");
        textList.add("Orbitron Light.otf");
        textList.add("OstrichSans-Bold.otf");
        textList.add("OstrichSansInline-Regular.otf");
        textList.add("Play-Bold.ttf");
        textList.add("PoiretOne-Regular.ttf");
        textList.add("Prociono.ttf");
        textList.add("quicksand.bold-regular.otf");
        textList.add("quicksand.book-regular.otf");
        textList.add("quicksandregular.otf");
        textList.add("Raleway Thin.otf");
        textList.add("SNB.ttf");
        textList.add("Ubuntu-R.ttf");
        textList.add("Vegur-Bold.otf");
    }

    /**
     * Adds a full size bubble text over the canvas, records it in mViews and makes it the one
     * being edited.
     */
    public void addBubble() {
        final BubbleTextView bubbleTextView = new BubbleTextView(this,
                Color.BLUE, 0);
        bubbleTextView.setImageResource(R.mipmap.text);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the bubble from both the list and the canvas, so the two stay in step.
                mViews.remove(bubbleTextView);
                relativeLayout.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView v) {
                // Makes the tapped bubble current and loads its text into the shared EditText with
                // the cursor at the end.
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = v;

                editText.setText(v.getmStr());
                editText.setSelection(editText.getText().length());
                mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onClick(BubbleTextView v) {

                // Loads the current bubble's text into the EditText, focuses it and forces the
                // soft keyboard open.
                editText.setText(mCurrentEditTextView.getmStr());
                editText.setSelection(editText.getText().length());
                editText.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // This watcher mirrors each change in the shared EditText into whichever bubble is
                // current when the text changes. It replaces the one an earlier tap added.
                editText.removeTextChangedListener(bubbleWatcher);
                editText.addTextChangedListener(bubbleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mCurrentEditTextView.setText(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            // Moves the bubble to the end of mViews; a bubble already last is left in place.
            @Override
            public void onTop(BubbleTextView v) {
                int position = mViews.indexOf(v);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView bubbleTextView = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), bubbleTextView);
            }
        });
        // Bubbles fill the whole canvas in both directions.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(bubbleTextView, lp);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }


    /**
     * Only one view is in edit at a time: any previous sticker view and bubble are taken out of
     * edit before the new bubble is put in.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        if (mCurrentEditTextView != null)
            mCurrentEditTextView.setInEdit(false);
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }


    /**
     * The path of the intent's data uri is read as a file path and decoded into the preview.
     */
    private void initUIWidgets() {

        uri = getIntent().getData();
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        imv_Preview.setImageBitmap(bitmap);

    }

    /**
     * Gesture modes for the preview: NONE ignores moves, DRAG moves it, ZOOM scales and rotates
     * it.
     */
    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;

    private int mode = NONE;

    /**
     * Finger distance when the second finger went down; starts at 1 so the first zoom never
     * divides by zero.
     */
    private float oldDist = 1f;

    private float oldRot = 0f;

    private float newRot = 0f;

    /**
     * calculate spacing between finger points
     */

    private float spacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);

        float y = event.getY(0) - event.getY(1);

        // Straight line distance between the first two pointers; offsets of 120 and 160 pixels
        // give 200.
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from -180 to 180; equal x
     * and y offsets give 45.
     */
    private float rotation(MotionEvent event) {

        double delta_x = (event.getX(0) - event.getX(1));

        double delta_y = (event.getY(0) - event.getY(1));

        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);

    }

    /**
     * Last scale the zoom accepted, also added to the margins while zooming.
     */
    float scalediff;

    /**
     * The watcher the current bubble's text follows; kept so a later tap can remove it before
     * adding a new one.
     */
    private TextWatcher bubbleWatcher;

    private final String TAG = EditActivity.class.getSimpleName();

    /**
     * Sets the canvas frame from fList; position must be within 0 to 33, the size of both frame
     * lists.
     */
    public void FrameView(int position) {

        frame.setImageResource(fList.get(position).getImageId());
    }

    /**
     * Sticker strip adapter: each row shows one sticker drawable, and tapping it adds that
     * drawable as a new image sticker on the canvas.
     */
    public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.ViewHolder> {

        List<Data> myList;
        RelativeLayout relativeLayout;
        Context context;

        public StickerView mCurrentView;
        private BubbleTextView mCurrentEditTextView;
        private ArrayList<View> mViews;


        public StickerRecyclerAdapter(List<Data> myList, RelativeLayout relativeLayout, Context context){
            this.myList = myList;
            this.relativeLayout = relativeLayout;
            this.context = context;

            mViews = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_sticker_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Reads the drawable id directly from the Data entry at this position.
            holder.img1.setImageResource(myList.get(position).imageId);

            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableAllForcus();

                    // Takes the next shared id, so disableAllForcus can find this sticker later
                    // through findViewById.
                    counter++;
                    // The new sticker also becomes imageArt, so the opacity bar now acts on it.
                    imageArt = new ImagerSticker(EditActivity.this, myList.get(position).imageId, counter);
                    relativeLayout.addView(imageArt);
                    imageArt.setId(counter);
                    imageArt.bringToFront();
                    imageArt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disableAllForcus();
                        }
                    });

                    // Shares countersticker with the text style lists, so any mix of three such
                    // taps shows the ad.
                    countersticker++;
                    if (countersticker == 3) {
                        showAd();
                        countersticker = 0;
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView img1;

            public ViewHolder(View itemView) {
                super(itemView);

                img1 = itemView.findViewById(R.id.imageView);

            }
        }
    }


    /**
     * Colors the current bubble; posting through runOnUiThread lets callers on any thread use it.
     */
    public void SetTextColor(final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentEditTextView.setcolor(color);
            }
        });
    }

    /**
     * Sets the font of the current bubble by name, posted to the UI thread like SetTextColor.
     */
    public void SetTextFont(final String font) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentEditTextView.setFont(font);
            }
        });
    }

    /**
     * Color swatches for text stickers, one row per entry of color_name; a tap colors the sticker
     * whose id is numberfinal.
     */
    private class TextStickerColorAdepter extends RecyclerView.Adapter<EditActivity.StickerHolder> {

        public TextStickerColorAdepter() {
        }

        @Override
        public EditActivity.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(EditActivity.this);
            return new EditActivity.StickerHolder(layoutInflater.inflate(R.layout.stricker_color, parent, false));
        }

        @Override
        public void onBindViewHolder(EditActivity.StickerHolder holder, final int position) {

            // Each swatch is tinted with its parsed hex color over the row's image.
            holder.text_sticker_color.setColorFilter(Color.parseColor(color_name[position]), PorterDuff.Mode.SRC_ATOP);
            Log.d("color", "adpter");
            holder.text_sticker_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the target up by id on every tap, so the color goes to whichever text
                    // sticker numberfinal names now; when none is found only the ad counter moves.
                    TextSticker textSticker = findViewById(EditActivity.numberfinal);
                    if (textSticker != null) {
                        textSticker.setColorText(Color.parseColor(color_name[position]));
                    }
                    countersticker++;
                    if (countersticker == 3) {
                        showAd();
                        countersticker = 0;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return color_name.length;
        }
    }

    /**
     * Row holder for the color swatch list.
     */
    private class StickerHolder extends RecyclerView.ViewHolder {
        ImageView text_sticker_color;

        public StickerHolder(View itemView) {
            super(itemView);

            text_sticker_color = itemView.findViewById(R.id.text_sticker_color);
        }
    }

    /**
     * Font rows for text stickers, one per entry of font_name, each drawn in its own typeface; a
     * tap sets that typeface on the sticker named by numberfinal.
     */
    private class TextStickerFontRecyclerAdapter extends RecyclerView.Adapter<EditActivity.buildsticker> {

        public TextStickerFontRecyclerAdapter() {
        }

        @Override
        public EditActivity.buildsticker onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(EditActivity.this);
            return new EditActivity.buildsticker(layoutInflater.inflate(R.layout.stricker_font, parent, false));
        }

        @Override
        public void onBindViewHolder(final EditActivity.buildsticker holder, final int position) {

            // The typeface is created from the fonts asset folder on every bind, and the click
            // handler keeps this one.
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font_name[position]);

            holder.text_font_style.setTypeface(typeface);
            holder.text_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextSticker textSticker = findViewById(EditActivity.numberfinal);
                    if (textSticker != null) {
                        textSticker.setFont(typeface);
                    }
                    countersticker++;
                    if (countersticker == 3) {
                        showAd();
                        countersticker = 0;
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return font_name.length;
        }
    }

    /**
     * Row holder for the text sticker font list.
     */
    private class buildsticker extends RecyclerView.ViewHolder {
        TextView text_font_style;

        public buildsticker(View itemView) {
            super(itemView);

            text_font_style = itemView.findViewById(R.id.text_font_style);
        }
    }

    /**
     * Changes which text sticker the style lists target.
     */
    public static void setNumber(int number) {
        numberfinal = number;
    }


    /**
     * Takes every text and image sticker on the canvas out of edit, removes text stickers whose
     * text is empty and hides the keyboard.
     */
    private void disableAllForcus() {

        int childCount = relativeLayout.getChildCount();
        // Backwards, so removing an empty text sticker does not skip the child after it.
        for (int i = childCount - 1; i >= 0; i--) {
            if (relativeLayout.getChildAt(i) instanceof TextSticker) {
                // The sticker is fetched through findViewById on its id, so it relies on the id
                // given at creation from the shared counter.
                TextSticker v = findViewById(relativeLayout.getChildAt(i).getId());

                v.disableAll();
                // Text stickers with no text are dropped, so an added sticker left blank
                // disappears on the next focus change.
                if (v.textViewArt.getText().toString().isEmpty()) {
                    relativeLayout.removeView(v);
                }
                // Runs once per text sticker found; with none on the canvas the keyboard is left
                // as it is.
                hideKeyboard(EditActivity.this);
            } else if (relativeLayout.getChildAt(i) instanceof ImagerSticker) {
                ImagerSticker v = findViewById(relativeLayout.getChildAt(i).getId());

                v.disableAll();

            }
        }

    }

    /**
     * Hides the soft keyboard for the focused view; with no focused view the lookup throws and the
     * exception is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }


    //coloradepter

    public String[] color_name = {
            "#FFFFFF", "#000000", "#FFCDD2",
            "#E57373", "#F44336",
            "#D32F2F", "#B71C1C",
            "#FF8A80", "#D50000", "#F8BBD0",
            "#F06292", "#E91E63",
            "#C2185B", "#880E4F",
            "#FF80AB", "#C51162",

            "#F8BBD0", "#F06292", "#E91E63",
            "#C2185B", "#880E4F",
            "#FF80AB", "#C51162",

            "#E1BEE7", "#BA68C8",
            "#9C27B0", "#7B1FA2",
            "#4A148C", "#EA80FC",
            "#AA00FF", "#D1C4E9",

            "#9575CD", "#673AB7",
            "#512DA8", "#311B92",
            "#B388FF", "#6200EA",

            "#C5CAE9", "#7986CB",
            "#3F51B5", "#303F9F",
            "#1A237E", "#8C9EFF",
            "#304FFE", "#BBDEFB",

            "#64B5F6", "#2196F3",
            "#1976D2", "#0D47A1",

            "#82B1FF", "#2962FF", "#B3E5FC",
            "#4FC3F7", "#03A9F4",
            "#0288D1", "#01579B", "#80D8FF",

            "#0091EA", "#B2EBF2",
            "#4DD0E1", "#00BCD4",
            "#0097A7", "#006064",
            "#84FFFF", "#00B8D4",
            "#B2DFDB", "#4DB6AC",
            "#009688", "#00796B",
            "#004D40", "#A7FFEB",
            "#00BFA5", "#C8E6C9",

            "#81C784", "#4CAF50",
            "#388E3C", "#1B5E20",
            "#B9F6CA", "#00C853",

            "#DCEDC8", "#AED581",
            "#8BC34A", "#689F38",
            "#33691E", "#CCFF90",
            "#64DD17", "#F0F4C3",

            "#DCE775", "#CDDC39",
            "#AFB42B", "#827717",
            "#F4FF81", "#AEEA00", "#FFF9C4",
            "#FFF176", "#FFEB3B",
            "#FBC02D", "#F57F17",
            "#FFFF8D", "#FFD600",
            "#FFECB3", "#FFD54F",
            "#FFC107", "#FFA000", "#FF6F00",
            "#FFE57F",
            "#FFAB00", "#FFE0B2",
            "#FFB74D", "#FF9800",
            "#F57C00", "#E65100",
            "#FFD180", "#FF6D00",
            "#FFCCBC", "#FF8A65",
            "#FF5722", "#E64A19",
            "#BF360C", "#FF9E80",
            "#DD2C00",

            "#D7CCC8", "#A1887F",
            "#795548", "#5D4037",
            "#3E2723", "#F5F5F5",
            "#E0E0E0", "#9E9E9E",
            "#616161", "#212121",

            "#CFD8DC", "#90A4AE",
            "#607D8B", "#455A64", "#263238"};

    /**
     * Font files under the fonts assets folder, one font list row each.
     */
    public String[] font_name = {

            "a1.ttf",
            "a2.ttf",
            "a3.ttf",
            "a4.ttf",
            "a5.ttf",
            "a6.ttf",
            "a7.ttf",
            "a8.ttf",
            "a9.ttf",
            "a10.ttf",
            "a11.ttf",
            "a12.ttf",
            "a13.ttf",
            "a14.ttf",
            "a15.ttf",
            "a16.ttf",
            "a17.ttf",
            "a18.ttf",
            "a19.ttf",
            "a20.ttf",
            "a21.ttf",
            "a22.ttf",
            "a23.ttf",
            "a24.ttf",
            "a25.ttf",
            "a26.ttf"
    };

    /**
     * Callback that receives a chosen typeface.
     */
    public interface FontClickListener {

        void onFontClick(Typeface typeface);
    }

    /**
     * Callback that receives a chosen color as an int.
     */
    public interface ColorClickListener {

        void onColorClick(int color);
    }

    /**
     * Maps progress to alpha by dividing by 100; with the bar's range at 0 to 100, progress 40
     * gives alpha 0.4, and nothing changes until an image sticker exists.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (imageArt != null) {
            imageArt.setAlpha(progress / 100f);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
