package unnamed;

/**
 * Stand-in for the ad network's ad request. There is no ad server here, so it carries nothing.
 */
public class AdRequestData {
    private AdRequestData() {
    }

    public static class Builder {
        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
