/*
 * Robolectric test that screens keep working when no ad is served. VAO_ValteActivity's ad
 * container must be empty after setup. MyApplication.loadBannerAd must strip the placeholder view
 * from the banner container it is given. loadNativeAd and loadNativeAdVariant must leave the
 * native container's existing view in place.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation.VAO_ValteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With no ad served, a banner's container is emptied and a native ad's keeps what it showed. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void unservedAdsLeaveTheScreenWorking() {
        VAO_ValteActivity screen = Robolectric.buildActivity(VAO_ValteActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.adContainer)).getChildCount());

        FrameLayout banner = new FrameLayout(screen);
        banner.addView(new View(screen));
        // The third argument is 2; the container must still end with no child.
        MyApplication.loadBannerAd(screen, banner, 2);
        assertEquals(0, banner.getChildCount());

        FrameLayout nativeAd = new FrameLayout(screen);
        View shown = new View(screen);
        nativeAd.addView(shown);
        MyApplication.loadNativeAd(screen, nativeAd);
        MyApplication.loadNativeAdVariant(screen, nativeAd);
        assertEquals(1, nativeAd.getChildCount());
        // assertSame demands the very same view object, not just one child.
        assertSame(shown, nativeAd.getChildAt(0));
        assertFalse(screen.isFinishing());
    }
}
