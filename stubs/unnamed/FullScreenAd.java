package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial ad. There is no ad server here: every load ends in
 * onAdFailedToLoad with NO_FILL, so isLoaded() stays false and show() has nothing to show.
 */
public class FullScreenAd {
    public static final int NO_FILL = 3;

    private AdEventListener listener;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestData request) {
        if (listener != null) {
            listener.onAdFailedToLoad(NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
