/*
 * Lets the user take a photo or pick one from the gallery, decodes it at reduced size with its
 * EXIF rotation applied, stores it in ImageHolder.sourceBitmap and opens pre_MainActivity.
 * ivcamera and ivgallery start the pickers with request codes 224 and GALLERY_REQUEST.
 * onActivityResult turns each result into a file path and calls loadSelectedImage, which calls
 * loadScaledBitmap. If the AdMob interstitial has loaded, it is shown first and
 * InterstitialAdListener.onAdClosed opens the next screen; otherwise loadSelectedImage opens it
 * directly. When a network is connected, Facebook native and native banner ads are also requested
 * and bound into the layout once they arrive.
 */
package com.bribevo.facechanger.facechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bribevo.facechanger.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class pre_openActivity extends Activity
{
    /**
     * Request code for the gallery picker; the camera uses the literal 224, and onActivityResult
     * tells the two apart by these values.
     */
    public static final int GALLERY_REQUEST = 3;
    public static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Path of the image file decoded when loadSelectedImage(true) runs; it is static, so it
     * outlives this activity instance.
     */
    public static String selectedImagePath;
    Bitmap selectedBitmap;
    Uri imageUri;
    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    CardView nativeAdCard;
    AdChoicesView adChoicesView;
    LinearLayout adChoicesContainer;
    /**
     * Loaded in onCreate so it may be ready by the time an image is chosen; its listener opens
     * pre_MainActivity when the ad is closed.
     */
    private InterstitialAd interstitialAd;
    private NativeBannerAd bannerAd;
    private NativeAdLayout bannerAdLayout;
    private LinearLayout bannerAdView;


    /**
     * Native and banner ads are requested only if a connection is up at start; the interstitial is
     * requested either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuyooy_layout);
        PermissionHelper.ensurePermissions(this);
        loadInterstitialAd();
        noopSetup();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        if (isNetworkAvailable()) {
            loadNativeAd();
            loadBannerAd();
        }
    }



    /**
     * Returns the rotated bitmap, or null when the EXIF data cannot be read. The sample size
     * depends only on file size. A 3,000,000-byte file is at least 2306867.2 but below 3670016, so
     * it decodes with sampleSize 4, about a quarter of the width and height. A missing file has
     * length 0 and keeps sampleSize 1.
     */
    public static android.graphics.Bitmap loadScaledBitmap(String imagePath) {
        int sampleSize = 1;
        File file = new File(imagePath);
        // Larger files are decoded with a higher sample size
        if (file.length() >= 3670016) {
            sampleSize = 8;
        } else if (file.length() >= 2306867.2) {
            sampleSize = 4;
        } else if (file.length() >= 1258291.2) {
            sampleSize = 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are decoded, but options.outWidth and outHeight are filled
        // in, and they later give the size passed to createBitmap.
        options.inJustDecodeBounds = true;
        options.inSampleSize = sampleSize;
        BitmapFactory.decodeFile(imagePath, options);

        BitmapFactory.Options optsDownSample = new BitmapFactory.Options();
        optsDownSample.inSampleSize = sampleSize;
        // Real decode with the same sample size, still unrotated.
        final Bitmap decodedBitmap = BitmapFactory.decodeFile(imagePath, optsDownSample);
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            String attribute = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation;
            // A missing orientation tag counts as normal; values other than the three rotations,
            // such as mirrored ones, leave degrees at 0.
            if (attribute != null) {
                orientation = Integer.parseInt(attribute);
            } else {
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
            int degrees = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            }
            Matrix matrix = new Matrix();
            // The matrix rotates about the bitmap's centre and createBitmap applies it; with 90 or
            // 270 degrees the result has width and height swapped, and the true flag filters the
            // pixels.
            matrix.setRotate(degrees, decodedBitmap.getWidth() / 2.0f, decodedBitmap.getHeight() / 2.0f);
            return Bitmap.createBitmap(decodedBitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }



    /**
     * Fills an inflated native ad layout with the ad's text, registers the icon, media and
     * call-to-action views as its clickable parts, and tags each view with its ad component. It is
     * static and reads nothing from the activity. Any exception, such as a view id missing from
     * the layout, is printed and leaves the binding unfinished.
     */
    public static void bindNativeAd(NativeAd nativeAd, View view) {
        try
        {
            AdIconView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = view.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);


            TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            nativeAdMedia.setListener(new MediaViewListener() {
                @Override
                public void onPlay(MediaView mediaView) {

                }

                @Override
                public void onVolumeChange(MediaView mediaView, float v) {

                }

                @Override
                public void onPause(MediaView mediaView) {

                }

                @Override
                public void onComplete(MediaView mediaView) {

                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {

                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {

                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {

                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {

                }
            });

            Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);


            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());


            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()
                    ? View.VISIBLE
                    : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());

            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);

            // The whole card is registered, and the media and icon views are passed so the SDK can
            // fill them.
            nativeAd.registerViewForInteraction(
                    view,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);

            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Called from the banner listener once its ad has loaded. Each call inflates a new row and
     * appends it to native_banner_ad_container, so each call adds another row; only the title and
     * the button are clickable.
     */
    private void bindBannerAd(NativeBannerAd ad) {

        // Drops views registered earlier for this ad before the new row is registered.
        ad.unregisterView();

        bannerAdLayout = findViewById(R.id.native_banner_ad_container);

        // Inflated with attachToRoot false so the container's layout params apply; the row is then
        // added by hand on the next line.
        bannerAdView = (LinearLayout) LayoutInflater.from(pre_openActivity.this).inflate(R.layout.native_banner_ad_layout, bannerAdLayout, false);
        bannerAdLayout.addView(bannerAdView);

        // Setup the Ad Choices view
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, bannerAdLayout);
        // Cleared first so the container holds only one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(bannerAdView, nativeAdIcon, clickableViews);
    }



    /**
     * Decodes either selectedImagePath or the camera's photo.jpg and stores the result, which may
     * be null, in ImageHolder.sourceBitmap before navigating. Only the camera branch catches
     * exceptions; a failure there returns without opening the next screen.
     */
    @SuppressLint("NewApi")
    private void loadSelectedImage(boolean fromGallery) {

        if (fromGallery) {
            selectedBitmap = loadScaledBitmap(selectedImagePath);
            ImageHolder.sourceBitmap = selectedBitmap;
        } else {
            try {
                // This is the same file that ivcamera asks the camera app to write.
                File imgFile = new File(Environment.getExternalStorageDirectory().getPath(),"photo.jpg");

                selectedBitmap = loadScaledBitmap(imgFile.getAbsolutePath());
                ImageHolder.sourceBitmap = selectedBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // When the interstitial is shown, pre_MainActivity is opened by
        // InterstitialAdListener.onAdClosed instead of here, so it is not started from both
        // places.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openMainActivity();
        }
    }


    /**
     * True only when an active network exists and reports itself connected; a null NetworkInfo
     * means there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }

        if (networkInfo.isConnected()) {
            isAvailable = true;

        }
        return isAvailable;
    }


    /**
     * Used to create a Main Activity intent and launch it
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, pre_MainActivity.class);
        startActivity(intent);
    }

    private void noopSetup() {

    }

    /**
     * Looks up the file path in the MediaStore DATA column of the first row; it is used only for
     * gallery results before KitKat. The query must return a cursor with at least one row, since
     * the cursor is used without checks.
     */
    public String getPathFromUri(Uri uri, Activity activity) {
        Cursor cursor;

        cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Asks a camera app to write the full-size photo to photo.jpg in the external storage root,
     * and the result arrives in onActivityResult under request code 224. If no camera app exists,
     * ActivityNotFoundException is printed and nothing starts.
     */
    @SuppressLint({"SimpleDateFormat", "SdCardPath"})
    public void ivcamera(View view) {
        Intent j = new Intent();
        try {

            j.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File photo;
            photo = new File(Environment.getExternalStorageDirectory().getPath(),"photo.jpg");

            Uri mImageCaptureUri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                mImageCaptureUri = Uri.fromFile(photo);
            } else {
                mImageCaptureUri = FileProvider.getUriForFile(pre_openActivity.this, getApplicationContext().getPackageName() + ".provider", photo);
            }
            j.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            j.putExtra("return-data", true);
            startActivityForResult(j, 224);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void ivgallery(View view) {
        Intent intentPickGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentPickGallery.setType(IMAGE_MIME_TYPE);

        startActivityForResult(intentPickGallery, GALLERY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // The camera result carries no data to check because the photo is already in photo.jpg;
        // any exception from loading it is dropped. Gallery results need RESULT_OK and non-null
        // data.
        if (requestCode == 224) {
            Log.d("Tag", "Camera");
            if (resultCode == RESULT_OK) {

                try {
                    loadSelectedImage(false);

                } catch (Exception e) {

                }
            }
        } else if (resultCode == RESULT_OK && requestCode == GALLERY_REQUEST && imageReturnedIntent  != null) {
            Log.d("Tag", "Gallery");
            Log.d("tag", "Data is" + imageReturnedIntent.getData());
            Uri pickedImage = imageReturnedIntent.getData();
            // Before KitKat the Uri is turned into a file path through MediaStore. Later versions
            // copy the content into tmp.jpg through the resolver, so loadScaledBitmap still gets a
            // file path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                File imgFile = new File(getPathFromUri(imageReturnedIntent.getData(), this));
                try {
                    // This extra decode is only a check. A null result is logged, and nothing is
                    // loaded.
                    if (BitmapFactory.decodeStream(new FileInputStream(imgFile), null, new BitmapFactory.Options()) == null) {
                        System.out.println("Bitmaqp is Null");
                        return;
                    }
                    selectedImagePath = imgFile.getAbsolutePath();

                    loadSelectedImage(true);

                } catch (FileNotFoundException e) {
                    System.out.println("File Not Found..");
                }
            } else {
                try {
                    // Opened read-only and closed right after the check decode.
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(pickedImage, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // A null result if the content is not an image; then nothing is loaded.
                    Bitmap temp = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();
                    if (temp == null) return;
                    // The bytes are copied as they are, so tmp.jpg keeps the original EXIF.
                    InputStream in = getContentResolver().openInputStream(pickedImage);
                    // tmp.jpg in the external storage root is overwritten on each pick;
                    // loadScaledBitmap needs a path both for the size-based sample size and for
                    // ExifInterface.
                    FileOutputStream tmpOut = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp.jpg");
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop; the same
                    // 8192-byte buffer is reused for each chunk.
                    for (int n; (n = in.read(buffer)) > 0; ) tmpOut.write(buffer, 0, n);
                    in.close();
                    tmpOut.close();
                    selectedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp.jpg";

                    loadSelectedImage(true);
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    /**
     * Used to load the interstitial Ad with the ad unit ID from the strings.xml
     */
    public void loadInterstitialAd() {
        // Called from onCreate. The ad unit id comes from the admob_inter string resource, and the
        // listener that opens pre_MainActivity on close is attached after the request is sent.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener());
    }




    public void loadNativeAd() {
        try {
            // The card is added while its container is hidden below, so it appears only after
            // onAdLoaded binds an ad to it.
            nativeAdCard = (CardView) getLayoutInflater().inflate(R.layout.rc_native_ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(nativeAdCard);

            if (isNetworkAvailable()) {
                // Stays GONE if loading fails, since onError does nothing.
                nativeAdContainer.setVisibility(View.GONE);
                nativeAd = new NativeAd(this, getString(R.string.fb_native));
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            // Ignores callbacks for an ad object other than the current one, and
                            // does nothing when the card is missing.
                            if (nativeAd == null || nativeAd != ad || nativeAdCard == null) {
                                return;
                            }
                            // Clears any earlier registration before the card is bound again.
                            nativeAd.unregisterView();
                            adChoicesContainer = nativeAdCard.findViewById(R.id.ad_choices_container);
                            adChoicesView = new AdChoicesView(pre_openActivity.this, nativeAd, true);
                            adChoicesContainer.addView(adChoicesView, 0);

                            nativeAdContainer.setVisibility(View.VISIBLE);
                            bindNativeAd(nativeAd, nativeAdCard);
                            // Setting the Touch listener for the ad view
                            nativeAd.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    // Returns false, so the touch is not consumed and the ad's own
                                    // click handling still runs.
                                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                        view.getId();
                                    }
                                    return false;
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                nativeAd.loadAd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Requests a native banner with the fb_banner unit id. When it loads, it is bound through
     * bindBannerAd; on error the message is only logged under the tag "Banner Ad".
     */
    void loadBannerAd() {
        bannerAd = new NativeBannerAd(pre_openActivity.this, getString(R.string.fb_banner));
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Same identity guard as in the native ad listener.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }

                bindBannerAd(bannerAd);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Ad", adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerAd.loadAd();
    }


    /**
     * AdMob Interstitial ad listener
     */
    class InterstitialAdListener extends AdListener {
        /**
         * Second half of loadSelectedImage's navigation: pre_MainActivity opens once the user
         * closes the interstitial.
         */
        @Override
        public void onAdClosed() {
            openMainActivity();
        }

    }



}
