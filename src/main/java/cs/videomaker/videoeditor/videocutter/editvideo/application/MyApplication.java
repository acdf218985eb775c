/*
 * Sets up the process at startup: it keeps a static reference to itself, installs MultiDex, starts
 * loading the FFmpeg binary through FfmpegRunner and then starts AppPrompt. It also holds shared
 * state: a static key and display label for each editing tool, a static AppConfig with a loaded
 * flag, and a title stored on the instance. Static helpers put ads into a caller's FrameLayout.
 * One loads a banner, and two load native ads that differ only in their layout resource. Each
 * helper reads its unit id by name from SecureEnvironment and adds views to the container only
 * from the ad's load callback.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.u.securekeys.SecureEnvironment;

import cs.videomaker.videoeditor.videocutter.editvideo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AppConfig;
import unnamed.AppPrompt;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.BinaryLoadHandler;
import unnamed.FfmpegRunner;
import unnamed.UnsupportedDeviceException;

public class MyApplication extends Application {
    /**
     * The editing tools' Key and Label fields come in pairs, the key written with underscores and
     * the label with spaces. All of them are public, static and non-final, so any code can
     * reassign them.
     */
    public static String audioFromVideoKey = "Audio_From_Video";
    public static String audioFromVideoLabel = "Audio From Video";
    public static String audioVideoMixerKey = "Audio_Video_Mixer";
    public static String audioVideoMixerLabel = "Audio Video Mixer";
    /**
     * Written through setConfig, which also resets loaded to false.
     */
    public static AppConfig config;
    public static String compressVideoKey = "Compress_Video";
    public static String compressVideoLabel = "Compress Video";
    public static String cutVideoKey = "Cut_Video";
    public static String cutVideoLabel = "Cut Video";
    public static boolean appReady = false;
    public static String fadeInOutVideoKey = "Fade_In_out_Video";
    public static String fadeInOutVideoLabel = "Fade In Out Video";
    public static String fastMotionVideoKey = "Fast_Motion_Video";
    public static String fastMotionVideoLabel = "Fast Motion Video";
    public static String imageFromVideoKey = "Image_From_Video";
    public static String imageFromVideoLabel = "Image From  Video";
    private static MyApplication instance;
    public static boolean loaded = false;
    public static String modeKey = "Mode";
    public static String reverseVideoKey = "Reverse_Video";
    public static String reverseVideoLabel = "Reverse Video";
    public static String slowMotionVideoKey = "Slow_Motion_Video";
    public static String slowMotionVideoLabel = "Slow Motion Video";
    private String title;
    public static String watermarkVideoKey = "Wotermark_Video";
    public static String watermarkVideoLabel = "Wotermark Video";

    /**
     * Returns null until onCreate has run. After that it returns the process's Application object.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time startup code and the ad SDK classes are reached.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // Assigned before initLibraries so code reached from there can already use getInstance.
        instance = this;

        initLibraries();
        AppPrompt.with(this).setDebugMode(false).setDisplayMode(AppPrompt.DisplayMode.Notification).setCancelable(true).setShowOnStart(true).start();
    }

    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * A type of 2 or 3 picks a matching size, and any other value, 1 included, falls back to
     * DEFAULT_SIZE. Each call builds a new banner view. The banner goes into the container only
     * when its onAdLoaded callback fires, and it replaces the container's contents at that point.
     */
    public static void loadBannerAd(Context context, final FrameLayout frameLayout, int type) {
        final BannerAdView bannerView = new BannerAdView(context);
        if (type == 2) {
            bannerView.setAdSize(BannerAdSize.TYPE_TWO_SIZE);
        } else if (type == 3) {
            bannerView.setAdSize(BannerAdSize.TYPE_THREE_SIZE);
        } else {
            bannerView.setAdSize(BannerAdSize.DEFAULT_SIZE);
        }
        // The unit id is looked up by name from SecureEnvironment at each call, not written as a
        // literal.
        bannerView.setAdUnitId(SecureEnvironment.getString("admob_banner"));
        bannerView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (frameLayout != null) {
                    // Clearing before adding leaves the banner as the container's only child.
                    frameLayout.removeAllViews();
                }
                frameLayout.addView(bannerView);
            }
        });
        bannerView.loadAd(new AdRequestData.Builder().build());
        // Empties the container once the request has been issued. The banner itself is attached
        // later, in onAdLoaded.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * Called once, from onCreate, before AppPrompt is started.
     */
    private void initLibraries() {
        Log.e("init", "call");
        // UnsupportedDeviceException is only logged, so app start continues even if loading fails.
        try {
            loadLibrary();
        } catch (UnsupportedDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a native ad for the "fb_native" unit. When it arrives, fb_native_ad_unit is inflated,
     * it replaces the container's contents, and it is filled with the ad's texts and assets. Load
     * errors are only logged, so the container keeps what it already held.
     */
    public static void loadNativeAd(final Context context, final FrameLayout frameLayout) {
        final NativeAd nativeAd = new NativeAd(context, SecureEnvironment.getString("fb_native"));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                LayoutInflater inflater = LayoutInflater.from(context);
                // With attachToRoot false, the container only supplies layout params, and the
                // inflated LinearLayout itself is returned, which the cast relies on.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_unit, frameLayout, false);

                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                // Index 0 places the AdChoices view ahead of any other children already in its
                // container.
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // When the ad has no call to action, the button becomes INVISIBLE and still takes
                // up its space, unlike GONE. Its text is set either way.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are listed as clickable. The media
                // view and the icon are passed to registerViewForInteraction separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Binds the loaded ad to the inflated view, the media view and the icon. This runs
                // after the texts are filled and the view is in the container.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("fb_native", "onError: " + error);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }


    /**
     * Works the same as loadNativeAd but inflates fb_native_ad_unit_variant. That layout needs the
     * same view ids, or a lookup returns null and the setText or addView calls after it throw
     * NullPointerException.
     */
    public static void loadNativeAdVariant(final Context context, final FrameLayout frameLayout) {
        final NativeAd nativeAd = new NativeAd(context, SecureEnvironment.getString("fb_native"));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_unit_variant, frameLayout, false);

                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("fb_native", "onError: " + error);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Asks the FfmpegRunner instance for this context to load its binary. The handler's four
     * callbacks are empty, so nothing in this class changes on start, failure, success or finish.
     * An UnsupportedDeviceException thrown here goes up to initLibraries.
     */
    private void loadLibrary() throws UnsupportedDeviceException {
        Log.e("loadLib", "call");
        FfmpegRunner.getInstance(this).loadBinary(new BinaryLoadHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setConfig(AppConfig appConfig) {
        // loaded is reset to false on every call, so a true value lasts only until the next config
        // is set.
        loaded = false;
        config = appConfig;
    }

    public void setTitle(String title) {
        // Unlike the static fields, the title belongs to the instance, so other code reaches it
        // through getInstance().
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
