package unnamed;

/**
 * Stand-in for the ad network's listener, for full screen and banner ads. Every method is empty,
 * to be overridden.
 */
public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
