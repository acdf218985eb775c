package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view. There is no ad server here: every load ends in
 * onAdFailedToLoad with FullScreenAd.NO_FILL.
 */
public class BannerAdView extends View {
    private AdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestData request) {
        if (listener != null) {
            listener.onAdFailedToLoad(FullScreenAd.NO_FILL);
        }
    }
}
