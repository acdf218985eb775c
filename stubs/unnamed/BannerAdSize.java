package unnamed;

/**
 * Stand-in for the ad network's banner sizes that MyApplication.loadBannerAd picks from.
 */
public final class BannerAdSize {
    public static final BannerAdSize DEFAULT_SIZE = new BannerAdSize();
    public static final BannerAdSize TYPE_TWO_SIZE = new BannerAdSize();
    public static final BannerAdSize TYPE_THREE_SIZE = new BannerAdSize();

    private BannerAdSize() {
    }
}
