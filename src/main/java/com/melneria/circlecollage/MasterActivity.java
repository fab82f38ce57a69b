/*
 * Runs the collage editor. It inflates one of several grid layouts chosen by
 * CollageConfig.selectedGrid and fills up to five image slots with downscaled photos from the
 * "all_path" intent extra. The user can then change the canvas background, apply GPUImage filters
 * and add stickers on the PhotoSortrView overlay. One horizontal RecyclerView serves the pattern,
 * color and filter pickers, and pickerMode records which picker the buttons last opened, which
 * decides what a tap on an item does. tempFile is shared scratch space: a picked background photo
 * is copied there before being blurred on a background task, and the finished collage is rendered
 * there before being copied into the app's Grid folder. onCreate must run before any picker tap,
 * sticker or save, because it sets the screen size, scratch file, slot views and lists those paths
 * read.
 */
package com.melneria.circlecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melneria.circlecollage.filters.Filter1977;
import com.melneria.circlecollage.filters.FilterAmaro;
import com.melneria.circlecollage.filters.FilterBrannan;
import com.melneria.circlecollage.filters.FilterEarlybird;
import com.melneria.circlecollage.filters.FilterHefe;
import com.melneria.circlecollage.filters.FilterHudson;
import com.melneria.circlecollage.filters.FilterInkwell;
import com.melneria.circlecollage.filters.FilterLomo;
import com.melneria.circlecollage.filters.FilterLordKelvin;
import com.melneria.circlecollage.filters.FilterNashville;
import com.melneria.circlecollage.filters.FilterRise;
import com.melneria.circlecollage.filters.FilterSierra;
import com.melneria.circlecollage.filters.FilterSutro;
import com.melneria.circlecollage.filters.FilterToaster;
import com.melneria.circlecollage.filters.FilterValencia;
import com.melneria.circlecollage.filters.FilterWalden;
import com.melneria.circlecollage.filters.FilterXproII;
import com.melneria.circlecollage.multitouch.item.BitmapItem;
import com.melneria.circlecollage.multitouch.item.CollageItem;
import com.melneria.circlecollage.multitouch.photosortr.PhotoSortrView;
import com.melneria.circlecollage.utils.ActivityHelper;
import com.melneria.circlecollage.utils.BitmapBlur;
import com.melneria.circlecollage.utils.BitmapScaler;
import com.melneria.circlecollage.utils.CollageConfig;
import com.melneria.circlecollage.utils.CustomLayout;
import com.melneria.circlecollage.utils.ItemTouchListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Acts as the click listener for every toolbar and background-option button that onCreate
 * registers; onClick dispatches on the tapped view's resource id.
 */
public class MasterActivity extends Activity implements View.OnClickListener {

    /**
     * One strip shared by the pattern, color and filter pickers. onClick swaps its adapter, and
     * the item-touch callback set up in onCreate reads pickerMode to decide what a tapped position
     * means.
     */
    private RecyclerView recyclerView;
    /**
     * Set to 2 by the pattern button, 3 by the filter button, 4 by the sticker button and 5 by the
     * color button. It starts at 0, and the tap handler has no case for 0 or 4, so a tap in either
     * of those states changes nothing.
     */
    private int pickerMode;
    /**
     * Created once in onCreate; maps a picker position to a FilterType through its list and builds
     * a fresh GPUImageFilter for that type on every tap.
     */
    private FilterFactory filterFactory;
    /**
     * A single renderer reused for every filter run: each run sets a filter, renders a bitmap from
     * a source, and then deleteImage releases the image the renderer held.
     */
    private GPUImage gpuImage;
    /**
     * imageViews and bitmaps are appended together in loadSelectedImages, so index i in one list
     * matches index i in the other; the apply-to-all filter branch depends on this pairing.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Unfiltered, downscaled source photos. Filters always render from these, never from what a
     * view shows, so picking a new filter replaces the previous look instead of stacking on it.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * The square canvas whose background the pickers and the add-image flow change, and whose
     * drawing cache saveCollage renders to JPEG.
     */
    private RelativeLayout canvasLayout;
    /**
     * Sticker overlay. Only the sticker button calls setPhotoSorterActive(true); every other
     * button except save sets it false, and loadSelectedImages starts it inactive.
     */
    private PhotoSortrView photoSorter;

    private AdView adView;

    /**
     * Display size in pixels from readScreenSize. screenWidth serves both as the side of the box
     * photos are fitted into and as the side of the square canvas.
     */
    int screenWidth, screenHeight;
    /**
     * Per-slot containers. Only layout2 receives a mask in onCreate, and the fields for slots
     * beyond the chosen grid stay null.
     */
    CustomLayout layout1, layout2, layout3, layout4, layout5;
    RelativeLayout outerLayout;
    /**
     * Slot views. onCreate replaces their view ids with 1 to 5 right after finding them, so after
     * that point they are reached through these fields rather than by resource id.
     */
    ImageView image1, image2, image3, image4, image5;
    /**
     * Decoded source bitmap per slot. loadSelectedImages fills the first null one for each path,
     * and the single-slot filter branches render from them.
     */
    Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5;
    /**
     * Scratch file chosen by prepareTempFile. onActivityResult writes a picked photo into it and
     * saveCollage writes the rendered collage into it, so each use overwrites the last; onDestroy
     * deletes it.
     */
    File tempFile;
    /**
     * Paths from the "all_path" intent extra; null entries are skipped during loading.
     */
    String[] selectedPaths;
    /**
     * 0 makes a filter tap apply to every loaded slot, and 1 to 5 target one slot. Nothing in this
     * class assigns it, so it stays 0 unless other code sets this public field.
     */
    public int activeImageIndex;
    /**
     * Sticker items drawn by photoSorter. The list is created in loadSelectedImages, so addSticker
     * needs that call to have run first.
     */
    public ArrayList<CollageItem> stickers;

    /**
     * Created in onCreate; saveCollage calls showAd on it just before finishing the activity.
     */
    private ActivityHelper adHelper;
    /**
     * Decodes the file at a power-of-two sample size and then fits it into a screenWidth square.
     * The first decode reads only the bounds, so no pixel memory is allocated for the full-size
     * image. Example: a 4000x3000 photo halves to 2000x1500 (scale 2), 1000x750 (scale 4) and
     * 500x375 (scale 8). Decoding with inSampleSize 8 gives about 500x375, which BitmapScaler then
     * fits to the screen width.
     */
    private Bitmap loadScaledBitmap(String path) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Halves both sides until neither exceeds 900 pixels, so a photo already within 900x900
        // keeps scale 1. If the bounds cannot be read, outWidth and outHeight are negative and the
        // loop stops at once with scale 1.
        while (true) {
            if ((width_tmp > 900 || height_tmp > 900)) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            } else
                break;
        }
        // A fresh Options object keeps inJustDecodeBounds from the first pass from carrying over,
        // so this decode returns real pixels.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = scale;
        Bitmap b = BitmapFactory.decodeFile(path, option);
        // The target box is screenWidth by screenWidth, the same square that loadSelectedImages
        // gives the canvas, so the slot images and the canvas share one scale.
        return BitmapScaler.scale(b, screenWidth, screenWidth, BitmapScaler.ScaleMode.FIT);
    }
    
    /**
     * Set by the save button just before saveCollage; when it is true, saveCollage hands the saved
     * file's absolute path to ShareActivity.
     */
    private boolean shareAfterSave = false;

    /**
     * The D-pad center key goes to the sticker overlay and is consumed by returning true; every
     * other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            photoSorter.centerKeyPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the most recent instance that ran onCreate, so code without a reference can reach the
     * editor through getInstance. It is null before the first onCreate and is never cleared in
     * this class.
     */
    static MasterActivity instance;

    public static MasterActivity getInstance() {

        return instance;
    }

    /**
     * Removes only the scratch file, and releases the banner. Saved collages are separate copies
     * and are kept.
     */
    @Override
    protected void onDestroy() {

        // tempFile is null only if onCreate never reached prepareTempFile; the exists check skips
        // the delete when nothing has been written yet.
        if(tempFile != null && tempFile.exists())
            tempFile.delete();
        adView.destroy();

        super.onDestroy();
    }

    /**
     * Creates the app's temp folder under external storage, then picks the scratch file: inside
     * that folder when storage is mounted, otherwise img_temp.jpg in the app's private files
     * directory. mkdirs runs before the mount check, and its result is not checked.
     */
    private void prepareTempFile(){

        String selectedOutputPath = Environment.getExternalStorageDirectory().toString();
        File selectedOutputPathDir = new File(selectedOutputPath + "/" + getString(R.string.app_name)+"/temp");
        selectedOutputPathDir.mkdirs();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tempFile = new File(selectedOutputPath + "/" + getString(R.string.app_name)+"/temp/", "img_temp.jpg");
        } else {
            tempFile = new File(getFilesDir(), "img_temp.jpg");
        }
    }

    /**
     * Reads the default display's pixel size. It must run before any bitmap is loaded, because
     * loadScaledBitmap and the canvas size both use screenWidth.
     */
    private void readScreenSize(){

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        try {
            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks the layout by grid index: 0 is grid1, 1 and 2 are grid2_1 and grid2_2, 3 to 12
        // share grid2_3, 13 to 21 share grid3_1, 22 to 31 share grid3_2, 32 to 41 share grid4_1,
        // and 42 to 50 share grid5_1. Indexes that share a layout differ only in the mask slot 2
        // receives below. Any other value sets no content view, and every findViewById call that
        // follows needs one.
        switch (CollageConfig.selectedGrid) {
            case 0:
                setContentView(R.layout.grid1);
                break;
            case 1:
                setContentView(R.layout.grid2_1);
                break;
            case 2:
                setContentView(R.layout.grid2_2);
                break;
            case 3:
                setContentView(R.layout.grid2_3);
                break;
            case 4:
                setContentView(R.layout.grid2_3);
                break;
            case 5:
                setContentView(R.layout.grid2_3);
                break;
            case 6:
                setContentView(R.layout.grid2_3);
                break;
            case 7:
                setContentView(R.layout.grid2_3);
                break;
            case 8:
                setContentView(R.layout.grid2_3);
                break;
            case 9:
                setContentView(R.layout.grid2_3);
                break;
            case 10:
                setContentView(R.layout.grid2_3);
                break;
            case 11:
                setContentView(R.layout.grid2_3);
                break;
            case 12:
                setContentView(R.layout.grid2_3);
                break;
            case 13:
                setContentView(R.layout.grid3_1);
                break;
            case 14:
                setContentView(R.layout.grid3_1);
                break;
            case 15:
                setContentView(R.layout.grid3_1);
                break;
            case 16:
                setContentView(R.layout.grid3_1);
                break;
            case 17:
                setContentView(R.layout.grid3_1);
                break;
            case 18:
                setContentView(R.layout.grid3_1);
                break;
            case 19:
                setContentView(R.layout.grid3_1);
                break;
            case 20:
                setContentView(R.layout.grid3_1);
                break;
            case 21:
                setContentView(R.layout.grid3_1);
                break;
            case 22:
                setContentView(R.layout.grid3_2);
                break;
            case 23:
                setContentView(R.layout.grid3_2);
                break;
            case 24:
                setContentView(R.layout.grid3_2);
                break;
            case 25:
                setContentView(R.layout.grid3_2);
                break;
            case 26:
                setContentView(R.layout.grid3_2);
                break;
            case 27:
                setContentView(R.layout.grid3_2);
                break;
            case 28:
                setContentView(R.layout.grid3_2);
                break;
            case 29:
                setContentView(R.layout.grid3_2);
                break;
            case 30:
                setContentView(R.layout.grid3_2);
                break;
            case 31:
                setContentView(R.layout.grid3_2);
                break;
            case 32:
                setContentView(R.layout.grid4_1);
                break;
            case 33:
                setContentView(R.layout.grid4_1);
                break;
            case 34:
                setContentView(R.layout.grid4_1);
                break;
            case 35:
                setContentView(R.layout.grid4_1);
                break;
            case 36:
                setContentView(R.layout.grid4_1);
                break;
            case 37:
                setContentView(R.layout.grid4_1);
                break;
            case 38:
                setContentView(R.layout.grid4_1);
                break;
            case 39:
                setContentView(R.layout.grid4_1);
                break;
            case 40:
                setContentView(R.layout.grid4_1);
                break;
            case 41:
                setContentView(R.layout.grid4_1);
                break;
            case 42:
                setContentView(R.layout.grid5_1);
                break;
            case 43:
                setContentView(R.layout.grid5_1);
                break;
            case 44:
                setContentView(R.layout.grid5_1);
                break;
            case 45:
                setContentView(R.layout.grid5_1);
                break;
            case 46:
                setContentView(R.layout.grid5_1);
                break;
            case 47:
                setContentView(R.layout.grid5_1);
                break;
            case 48:
                setContentView(R.layout.grid5_1);
                break;
            case 49:
                setContentView(R.layout.grid5_1);
                break;
            case 50:
                setContentView(R.layout.grid5_1);
                break;
            default:
                break;
        }

        // Screen size and scratch file are set before loadSelectedImages runs and before a picked
        // photo can arrive in onActivityResult, both of which read them.
        readScreenSize();
        prepareTempFile();

        instance = this;

        // Initializes the ads SDK with the app id from string resources before the banner below
        // requests its first ad.
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));

        adHelper = new ActivityHelper(this);

        // These four toolbar buttons, and the four background-option buttons registered later, all
        // route to onClick on this activity.
        findViewById(R.id.btn_bg).setOnClickListener(this);
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        outerLayout = (RelativeLayout) findViewById(R.id.outerLayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.mLayout);

        // Slot 1 exists in every grid layout, so it is bound outside the switch that binds the
        // other slots.
        layout1 = (CustomLayout) findViewById(R.id.image1Lyt);
        image1 = (ImageView) findViewById(R.id.image1);
        // After this, findViewById(R.id.image1) no longer finds this view; the field keeps the
        // only reference the rest of the class uses.
        image1.setId(1);
        // Binds the extra slots the chosen layout has and gives slot 2 its mask. Grids 1 and 2
        // bind slot 2 unmasked. Grids 3 to 12 use masks[selectedGrid - 3], so grid 7 gets
        // masks[4]. Grids 13 to 21 add slot 3 with masks[selectedGrid - 13], 22 to 31 use
        // masks[selectedGrid - 22], and 32 to 41 add slot 4 with masks[selectedGrid - 32]. Grid 0
        // binds nothing here.
        switch (CollageConfig.selectedGrid) {
            case 1:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                image2.setId(2);
                break;
            case 2:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                image2.setId(2);
                break;
            case 3:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[0]);
                image2.setId(2);
                break;
            case 4:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[1]);
                image2.setId(2);
                break;
            case 5:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[2]);
                image2.setId(2);
                break;
            case 6:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[3]);
                image2.setId(2);
                break;
            case 7:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[4]);
                image2.setId(2);
                break;
            case 8:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[5]);
                image2.setId(2);
                break;
            case 9:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[6]);
                image2.setId(2);
                break;
            case 10:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[7]);
                image2.setId(2);
                break;
            case 11:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[8]);
                image2.setId(2);
                break;
            case 12:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[9]);
                image2.setId(2);
                break;
            case 13:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[0]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 14:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[1]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 15:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[2]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 16:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[3]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 17:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[4]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 18:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[5]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 19:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[6]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 20:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[7]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 21:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[8]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 22:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[0]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 23:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[1]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 24:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[2]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 25:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[3]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 26:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[4]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 27:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[5]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 28:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[6]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 29:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[7]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 30:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[8]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 31:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[9]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                image2.setId(2);
                image3.setId(3);
                break;
            case 32:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[0]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 33:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[1]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 34:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[2]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 35:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[3]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 36:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[4]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 37:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[5]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 38:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[6]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 39:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[7]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 40:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[8]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            case 41:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[9]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                break;
            // Grids 42 to 50 bind all five slots; their slot 2 mask indexes are 0 to 3 for grids
            // 42 to 45 and 5 to 9 for grids 46 to 50, each written out per case.
            case 42:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[0]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 43:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[1]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 44:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[2]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 45:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[3]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 46:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[5]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 47:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[6]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 48:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[7]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 49:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[8]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            case 50:
                layout2 = (CustomLayout) findViewById(R.id.image2Lyt);
                image2 = (ImageView) findViewById(R.id.image2);
                layout2.setMask(CollageConfig.masks[9]);
                layout3 = (CustomLayout) findViewById(R.id.image3Lyt);
                image3 = (ImageView) findViewById(R.id.image3);
                layout4 = (CustomLayout) findViewById(R.id.image4Lyt);
                image4 = (ImageView) findViewById(R.id.image4);
                layout5 = (CustomLayout) findViewById(R.id.image5Lyt);
                image5 = (ImageView) findViewById(R.id.image5);
                image2.setId(2);
                image3.setId(3);
                image4.setId(4);
                image5.setId(5);
                break;
            default:
                break;
        }

        // The lists must exist before loadSelectedImages appends to them. Without the extra
        // nothing is loaded, and photoSorter, stickers and the canvas size are left unset.
        imageViews = new ArrayList<>();
        bitmaps = new ArrayList<>();
        selectedPaths = getIntent().getStringArrayExtra("all_path");
        if (selectedPaths != null) {
            loadSelectedImages();
        }

        // Binds the banner and requests an ad with a default request; onDestroy destroys this same
        // view.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The background-option buttons sit inside bgOptionLayout, which the bg button shows and
        // each of these hides again.
        findViewById(R.id.btn_white).setOnClickListener(this);
        findViewById(R.id.btn_add_image).setOnClickListener(this);
        findViewById(R.id.btn_pattern).setOnClickListener(this);
        findViewById(R.id.btn_bg_color).setOnClickListener(this);

        // Pattern 5 is the starting background until the user chooses a pattern, color, white or
        // blurred photo.
        canvasLayout.setBackgroundResource(CollageConfig.patterns[5]);

        // The renderer and factory must exist before the tap listener below can run a filter.
        gpuImage = new GPUImage(this);
        filterFactory = new FilterFactory();

        recyclerView = (RecyclerView) findViewById(R.id.commonRecyclerView);

        // The strip starts with the pattern adapter, but pickerMode is still 0, so taps on it are
        // ignored until a toolbar button sets a mode.
        recyclerView.setAdapter(new BackgroundAdapter(this, CollageConfig.patterns));

        // One tap listener serves every adapter. The tapped position indexes whatever list
        // pickerMode names, so each adapter's item order must match that list:
        // filterFactory.filters for mode 3, CollageConfig.patterns for mode 2 and
        // CollageConfig.colors for mode 5.
        recyclerView.addOnItemTouchListener(new ItemTouchListener(getApplicationContext(), new ItemTouchListener.ItemClickCallback() {

            @Override
            public void onItemClick(View view, int position) {

                switch (pickerMode) {
                    case 3:

                        // A new filter object is built on every tap. filterFactory.filters holds
                        // 21 types, so a position past 20 makes get throw
                        // IndexOutOfBoundsException.
                        gpuImage.setFilter(filterFactory.createFilter(filterFactory.filters.get(position)));

                        // Mode 0 renders every loaded slot in turn, pairing each view with its
                        // source bitmap through the shared list index.
                        if (activeImageIndex == 0) { // all

                            for (ImageView iv : imageViews) {

                                if (iv != null) {
                                    // indexOf returns the first match, and each view is appended
                                    // to imageViews once, so the index picks that view's own
                                    // source bitmap.
                                    Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmaps.get(imageViews.indexOf(iv)));
                                    iv.setImageBitmap(b);
                                    // Releases the image the renderer held from this slot before
                                    // the loop moves to the next source bitmap.
                                    gpuImage.deleteImage();
                                }
                            }

                        } else if (activeImageIndex == 1) {
                            // Each single-slot branch renders from that slot's stored source
                            // bitmap, so repeated taps never compound filters on the same slot.
                            Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmap1);
                            image1.setImageBitmap(b);
                        } else if (activeImageIndex == 2) {
                            Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmap2);
                            image2.setImageBitmap(b);
                        } else if (activeImageIndex == 3) {
                            Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmap3);
                            image3.setImageBitmap(b);
                        } else if (activeImageIndex == 4) {
                            Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmap4);
                            image4.setImageBitmap(b);
                        } else if (activeImageIndex == 5) {
                            Bitmap b = gpuImage.getBitmapWithFilterApplied(bitmap5);
                            image5.setImageBitmap(b);
                        }
                        // Runs after every branch, including the all-slots loop that already
                        // released the image after each slot.
                        gpuImage.deleteImage();
                        break;

                    case 2:
                        // Replaces any earlier background, including a blurred photo or a solid
                        // color, with the tapped pattern resource.
                        canvasLayout.setBackgroundResource(CollageConfig.patterns[position]);
                        break;

                    case 5:
                        // Entries of CollageConfig.colors are parsed by Color.parseColor, which
                        // throws IllegalArgumentException for a string it cannot read.
                        canvasLayout.setBackgroundColor(Color.parseColor(CollageConfig.colors[position]));
                        break;

                }
            }
        }));

        // The strip scrolls horizontally; the manager is attached after the first adapter, and
        // later adapter swaps keep it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Assigns each non-null path to the first empty slot in order 1 to 5, so paths fill slots in
     * the order given and paths after the fifth are ignored. Each filled slot's view and bitmap
     * are appended together to imageViews and bitmaps. It needs the chosen grid to have a slot
     * view for every non-null path, since views beyond the grid stay null. It then sizes the
     * canvas and prepares the sticker overlay.
     */
    public void loadSelectedImages() {

        for (String path : selectedPaths) {
            if (path != null){
                if (bitmap1 == null) {
                    bitmap1 = loadScaledBitmap(path);
                    image1.setImageBitmap(bitmap1);
                    imageViews.add(image1);
                    bitmaps.add(bitmap1);
                } else if (bitmap2 == null) {
                    bitmap2 = loadScaledBitmap(path);
                    image2.setImageBitmap(bitmap2);
                    imageViews.add(image2);
                    bitmaps.add(bitmap2);
                } else if (bitmap3 == null) {
                    bitmap3 = loadScaledBitmap(path);
                    image3.setImageBitmap(bitmap3);
                    imageViews.add(image3);
                    bitmaps.add(bitmap3);
                } else if (bitmap4 == null) {
                    bitmap4 = loadScaledBitmap(path);
                    image4.setImageBitmap(bitmap4);
                    imageViews.add(image4);
                    bitmaps.add(bitmap4);
                } else if (bitmap5 == null) {
                    bitmap5 = loadScaledBitmap(path);
                    image5.setImageBitmap(bitmap5);
                    imageViews.add(image5);
                    bitmaps.add(bitmap5);
                }
            }
        }

        // The canvas becomes a screenWidth square centred in its parent; on a screen 1080 pixels
        // wide that is 1080x1080, matching the box photos were fitted into.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        canvasLayout.setLayoutParams(params);

        // The overlay is shown but starts inactive, and the sticker list starts empty; addSticker
        // fills it later.
        photoSorter = (PhotoSortrView)findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.VISIBLE);
        photoSorter.setPhotoSorterActive(false);
        stickers = new ArrayList<>();
    }

    /**
     * Wraps the bitmap as a BitmapItem, appends it, passes the whole list to photoSorter.loadItems
     * and redraws the overlay. It is public and depends on stickers and photoSorter having been
     * set by loadSelectedImages.
     */
    public void addSticker(Bitmap bitmap){

        stickers.add(new BitmapItem(bitmap, getResources()));
        photoSorter.loadItems(this, stickers);
        photoSorter.invalidate();
    }

    /**
     * Decodes and blurs a picked photo on a background thread, then sets it as the canvas
     * background on the UI thread.
     */
    private class BlurTask extends AsyncTask<String, Void, Bitmap>{

        Bitmap blurredBitmap;
        String path;

        BlurTask(String path){
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... paths){

            // Reads the path given to the constructor and ignores the varargs. Decoding goes
            // through loadScaledBitmap, so the photo is fitted to screenWidth before it is
            // blurred.
            Bitmap backgroundBitmap = loadScaledBitmap(path);
            // Blurs with radius 25; the result is stored in the field and also returned, so
            // onPostExecute receives the same bitmap either way.
            blurredBitmap = BitmapBlur.blur(backgroundBitmap, 25, true);
            return blurredBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap){

            // onPostExecute runs on the UI thread, which is what allows touching canvasLayout
            // here; the blurred image replaces any pattern or color background.
            canvasLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Handles only the add-image picker, request code 1 from onClick; cancelled results and other
     * request codes do nothing. The picked content is copied into tempFile and then blurred into
     * the canvas background asynchronously.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){

            switch (requestCode){
                case 1: {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // data.getData is the Uri returned by the ACTION_GET_CONTENT picker;
                        // opening it through the content resolver reads the picked image without
                        // needing a file path.
                        inputStream = getContentResolver().openInputStream(data.getData());
                        // FileOutputStream truncates tempFile first, so any earlier scratch
                        // content, including a previously rendered collage, is replaced.
                        fileOutputStream = new FileOutputStream(tempFile);
                        ShareActivity.copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        // The path travels through the constructor, so execute takes none.
                        new BlurTask(tempFile.getPath()).execute();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Closes what an error left open; closing twice does nothing.
                        try {
                            if (fileOutputStream != null) fileOutputStream.close();
                            if (inputStream != null) inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Streams the source into the destination through a 1 KB buffer. try-with-resources closes
     * both streams even when a read or write throws, and the IOException still reaches the caller.
     * An existing destination file is truncated before writing.
     */
    public void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; each pass writes only the len
            // bytes actually read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Renders the canvas to a JPEG at quality 90 in tempFile, then copies it to a timestamped file
     * under the app's Grid folder. If external storage is not mounted, it copies to a fixed
     * internal file instead. It then asks the media scanner to index the result, opens sharing
     * when requested, shows an ad and closes this screen. If either file cannot be written, it
     * says so and the editor stays open.
     */
    protected void saveCollage() {

        // Stays null until the storage check below chooses the final destination.
        File file = null;

        // Enabling the cache makes getDrawingCache build a bitmap of the canvas and everything
        // drawn inside it; every exit path below turns the cache off again.
        canvasLayout.setDrawingCacheEnabled(true);
        // The bitmap belongs to the view's drawing cache, so it is compressed before the cache is
        // disabled.
        Bitmap bitmap = canvasLayout.getDrawingCache(true);

        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: the editor stays open and says so.
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(MasterActivity.this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }

        String storagePath = Environment.getExternalStorageDirectory().toString();
        // Every saved collage goes under this Grid folder beside the temp folder that
        // prepareTempFile creates.
        File directory = new File(storagePath + "/" + getString(R.string.app_name)+"/Grid");
        directory.mkdirs();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The current time in milliseconds gives each save its own name, "image" followed by
            // those digits and ".jpg", so earlier saves are not overwritten.
            file = new File(storagePath + "/" + getString(R.string.app_name)+"/Grid/", "image" + System.currentTimeMillis() + ".jpg");
            try {
                // Opening and closing the stream creates an empty file at that name; copyFile
                // below writes the JPEG content into it.
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Without mounted storage, every save goes to one private file named image, so each
            // save replaces the previous one.
            file = new File(getFilesDir(), "image");
        }

        try{
            // Copies the finished JPEG from the scratch file; tempFile keeps its copy until the
            // next write or onDestroy.
            copyFile(tempFile, file);
        } catch (IOException ioe){
            ioe.printStackTrace();
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(MasterActivity.this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }

        canvasLayout.setDrawingCacheEnabled(false);

        Toast.makeText(MasterActivity.this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

        try {
            // Asks the media scanner to index the new file; the completion callback is empty, so
            // the flow does not wait for the scan.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });

            // Any exception from the scan request or from this broadcast is logged and does not
            // stop the save, the sharing or the finish below.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Passes the saved file's absolute path under the "ImageUri" extra.
        if(shareAfterSave){
            
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("ImageUri", file.getAbsolutePath());
            startActivity(intent);
        }

        // The ad is requested and the editor closed whether or not sharing started; startActivity
        // above only queues the share screen.
        adHelper.showAd();
        finish();
    }

    @Override
    public void onClick(View v) {

        // Buttons that open a picker set pickerMode and swap the strip's adapter; every button
        // except sticker and save sets the overlay inactive. Only the three main tool buttons call
        // clearButtonBackgrounds and take the hover image, so that image marks the active tool.
        switch (v.getId()) {

            case R.id.btn_sticker:
                clearButtonBackgrounds();
                photoSorter.setPhotoSorterActive(true);
                pickerMode = 4;
                findViewById(R.id.btn_sticker).setBackgroundResource(R.mipmap.btn_hover);
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);

                // StrickerActivity slides up over the editor, and this activity stays alive
                // beneath it.
                Intent intent = new Intent(MasterActivity.this, StrickerActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;

            case R.id.btn_filter:
                clearButtonBackgrounds();
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The filter adapter shows CollageConfig.filterThumbs, whose order must match
                // filterFactory.filters for a tap to run the filter that was shown.
                recyclerView.setAdapter(new FilterAdapter(this, CollageConfig.filterThumbs));
                pickerMode = 3;
                findViewById(R.id.btn_filter).setBackgroundResource(R.mipmap.btn_hover);
                photoSorter.setPhotoSorterActive(false);
                break;

            case R.id.btn_bg:
                clearButtonBackgrounds();
                recyclerView.setVisibility(View.GONE);
                // Shows the background-option panel and hides the strip until one of the option
                // buttons chooses what the strip should list.
                findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_bg).setBackgroundResource(R.mipmap.btn_hover);
                photoSorter.setPhotoSorterActive(false);
                break;

            // Switches the strip to the color list; later taps are parsed as colors through mode
            // 5.
            case R.id.btn_bg_color:
                recyclerView.setVisibility(View.VISIBLE);
                pickerMode = 5;
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
                recyclerView.setAdapter(new ColorAdapter(this, CollageConfig.colors));
                photoSorter.setPhotoSorterActive(false);
                break;

            // Switches the strip back to the pattern list; later taps set pattern resources
            // through mode 2.
            case R.id.btn_pattern:
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                pickerMode = 2;
                recyclerView.setAdapter(new BackgroundAdapter(this, CollageConfig.patterns));
                photoSorter.setPhotoSorterActive(false);
                break;

            case R.id.btn_add_image:
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the only one onActivityResult handles.
                startActivityForResult(intent1, 1);
                photoSorter.setPhotoSorterActive(false);
                break;

            case R.id.btn_white:
                findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                // A solid white background replaces any pattern, color or blurred photo.
                canvasLayout.setBackgroundColor(Color.WHITE);
                photoSorter.setPhotoSorterActive(false);
                break;

            case R.id.btn_save:
                // The flag is set right before the call, so a save from this button is always
                // followed by the share screen.
                shareAfterSave = true;
                saveCollage();
                break;

        }
    }

    /**
     * Removes the hover background from the three main tool buttons before the tapped one
     * highlights itself.
     */
    private void clearButtonBackgrounds(){

        findViewById(R.id.btn_sticker).setBackgroundDrawable(null);
        findViewById(R.id.btn_filter).setBackgroundDrawable(null);
        findViewById(R.id.btn_bg).setBackgroundDrawable(null);
    }

    /**
     * Every filter type createFilter can build; only the types added to FilterFactory.filters can
     * be chosen from the strip.
     */
    enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Holds the ordered list the filter picker indexes into and turns a FilterType into a new
     * GPUImageFilter. As an inner class it can read the activity's resources and base context.
     */
    private class FilterFactory {

        /**
         * 21 entries: sixteen I_ presets, then contrast, sepia, vignette, tone curve and the
         * amatorka lookup. I_RISE and every blend type are left out, so the picker never builds
         * them.
         */
        public List<FilterType> filters = new LinkedList<>();

        FilterFactory() {
            filters.add(FilterType.I_1977);
            filters.add(FilterType.I_AMARO);
            filters.add(FilterType.I_BRANNAN);
            filters.add(FilterType.I_EARLYBIRD);
            filters.add(FilterType.I_HEFE);
            filters.add(FilterType.I_HUDSON);
            filters.add(FilterType.I_INKWELL);
            filters.add(FilterType.I_LOMO);
            filters.add(FilterType.I_LORDKELVIN);
            filters.add(FilterType.I_NASHVILLE);
            filters.add(FilterType.I_SIERRA);
            filters.add(FilterType.I_SUTRO);
            filters.add(FilterType.I_TOASTER);
            filters.add(FilterType.I_VALENCIA);
            filters.add(FilterType.I_WALDEN);
            filters.add(FilterType.I_XPROII);
            filters.add(FilterType.CONTRAST);
            filters.add(FilterType.SEPIA);
            filters.add(FilterType.VIGNETTE);
            filters.add(FilterType.TONE_CURVE);
            filters.add(FilterType.LOOKUP_AMATORKA);
        }

        /**
         * Returns a new filter object on every call, so no filter instance is shared between taps.
         * Every FilterType constant has a case, so the default throw is reached only if a constant
         * is added without one.
         */
        private GPUImageFilter createFilter(FilterType type) {
            switch (type) {
                case CONTRAST:
                    return new GPUImageContrastFilter(2.0f);
                case GAMMA:
                    return new GPUImageGammaFilter(2.0f);
                case INVERT:
                    return new GPUImageColorInvertFilter();

                case PIXELATION:
                    return new GPUImagePixelationFilter();
                case HUE:
                    return new GPUImageHueFilter(90.0f);
                case BRIGHTNESS:
                    return new GPUImageBrightnessFilter(1.5f);

                case GRAYSCALE:
                    return new GPUImageGrayscaleFilter();

                case SEPIA:
                    return new GPUImageSepiaFilter();

                case SHARPEN:
                    GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                    sharpness.setSharpness(2.0f);
                    return sharpness;

                case SOBEL_EDGE_DETECTION:
                    return new GPUImageSobelEdgeDetection();

                case EMBOSS:
                    return new GPUImageEmbossFilter();

                case POSTERIZE:
                    return new GPUImagePosterizeFilter();

                // The group runs its filters in list order: contrast, then directional Sobel edge
                // detection, then grayscale.
                case FILTER_GROUP:
                    List<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    return new GPUImageFilterGroup(filters);

                case SATURATION:
                    return new GPUImageSaturationFilter(1.0f);

                case EXPOSURE:
                    return new GPUImageExposureFilter(0.0f);

                case HIGHLIGHT_SHADOW:
                    return new GPUImageHighlightShadowFilter(0.0f, 1.0f);

                case MONOCHROME:
                    return new GPUImageMonochromeFilter(1.0f, new float[]{
                            0.6f, 0.45f, 0.3f, 1.0f
                    });

                case OPACITY:
                    return new GPUImageOpacityFilter(1.0f);

                case RGB:
                    return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);

                case WHITE_BALANCE:
                    return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);

                // Centre at the middle of the image in normalized coordinates, black vignette
                // color, with the darkening starting at 0.3 and ending at 0.75.
                case VIGNETTE:
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    return new GPUImageVignetteFilter(centerPoint, new float[]{
                            0.0f, 0.0f, 0.0f
                    }, 0.3f, 0.75f);

            // The kernel rows are (-1, 0, 1), (-2, 0, 2) and (-1, 0, 1), which respond to
            // left-to-right changes in brightness.
            case THREE_X_THREE_CONVOLUTION:
                GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                convolution.setConvolutionKernel(new float[]{
                        -1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f
                });
                return convolution;

            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // Parses the curve from the raw resource tone_cuver_sample each time this case
                // runs.
                toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                return toneCurveFilter;

            case BLEND_DIFFERENCE:
                return createBlendFilter(GPUImageDifferenceBlendFilter.class);

            case BLEND_SOURCE_OVER:
                return createBlendFilter(GPUImageSourceOverBlendFilter.class);

            case BLEND_COLOR_BURN:
                return createBlendFilter(GPUImageColorBurnBlendFilter.class);

            case BLEND_COLOR_DODGE:
                return createBlendFilter(GPUImageColorDodgeBlendFilter.class);

            case BLEND_DARKEN:
                return createBlendFilter(GPUImageDarkenBlendFilter.class);

            case BLEND_DISSOLVE:
                return createBlendFilter(GPUImageDissolveBlendFilter.class);

            case BLEND_EXCLUSION:
                return createBlendFilter(GPUImageExclusionBlendFilter.class);

            case BLEND_HARD_LIGHT:
                return createBlendFilter(GPUImageHardLightBlendFilter.class);

            case BLEND_LIGHTEN:
                return createBlendFilter(GPUImageLightenBlendFilter.class);

            case BLEND_ADD:
                return createBlendFilter(GPUImageAddBlendFilter.class);

            case BLEND_DIVIDE:
                return createBlendFilter(GPUImageDivideBlendFilter.class);

            case BLEND_MULTIPLY:
                return createBlendFilter(GPUImageMultiplyBlendFilter.class);

            case BLEND_OVERLAY:
                return createBlendFilter(GPUImageOverlayBlendFilter.class);

            case BLEND_SCREEN:
                return createBlendFilter(GPUImageScreenBlendFilter.class);

            case BLEND_ALPHA:
                return createBlendFilter(GPUImageAlphaBlendFilter.class);

            case BLEND_COLOR:
                return createBlendFilter(GPUImageColorBlendFilter.class);

            case BLEND_HUE:
                return createBlendFilter(GPUImageHueBlendFilter.class);

            case BLEND_SATURATION:
                return createBlendFilter(GPUImageSaturationBlendFilter.class);

            case BLEND_LUMINOSITY:
                return createBlendFilter(GPUImageLuminosityBlendFilter.class);

            case BLEND_LINEAR_BURN:
                return createBlendFilter(GPUImageLinearBurnBlendFilter.class);

            case BLEND_SOFT_LIGHT:
                return createBlendFilter(GPUImageSoftLightBlendFilter.class);

            case BLEND_SUBTRACT:
                return createBlendFilter(GPUImageSubtractBlendFilter.class);

            case BLEND_CHROMA_KEY:
                return createBlendFilter(GPUImageChromaKeyBlendFilter.class);

            case BLEND_NORMAL:
                return createBlendFilter(GPUImageNormalBlendFilter.class);

            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // Decodes the lookup table image from drawables on every call, so each tap
                // allocates a new bitmap for it.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                return lookupFilter;

            // Each I_ preset is built with the base context passed to its constructor.
            case I_1977:
                return new Filter1977(getBaseContext());

            case I_AMARO:
                return new FilterAmaro(getBaseContext());

            case I_BRANNAN:
                return new FilterBrannan(getBaseContext());

            case I_EARLYBIRD:
                return new FilterEarlybird(getBaseContext());

            case I_HEFE:
                return new FilterHefe(getBaseContext());

            case I_HUDSON:
                return new FilterHudson(getBaseContext());

            case I_INKWELL:
                return new FilterInkwell(getBaseContext());

            case I_LOMO:
                return new FilterLomo(getBaseContext());

            case I_LORDKELVIN:
                return new FilterLordKelvin(getBaseContext());

            case I_NASHVILLE:
                return new FilterNashville(getBaseContext());

            case I_RISE:
                return new FilterRise(getBaseContext());

            case I_SIERRA:
                return new FilterSierra(getBaseContext());

            case I_SUTRO:
                return new FilterSutro(getBaseContext());

            case I_TOASTER:
                return new FilterToaster(getBaseContext());

            case I_VALENCIA:
                return new FilterValencia(getBaseContext());

            case I_WALDEN:
                return new FilterWalden(getBaseContext());

            case I_XPROII:
                return new FilterXproII(getBaseContext());

                // Reached only for a FilterType constant without a case above.
                default:
                    throw new IllegalStateException("No filter of that type!");

            }
        }

        /**
         * Instantiates the blend class by reflection, which needs a public no-argument
         * constructor, and gives it the launcher icon as its second input. Any failure is logged
         * and null is returned, so a caller must cope with a null filter. No blend type is in the
         * picker list, so taps never reach this.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            GPUImageTwoInputFilter filter = null;
            try {
                filter = filterClass.newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            } catch (Exception e) {
                e.printStackTrace();
                filter = null;
            }

            return filter;
        }

    }

}
