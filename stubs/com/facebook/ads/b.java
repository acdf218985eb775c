package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's ad choices view of a native ad.
 */
public class b extends View {
    public b(Context context, r nativeAd, boolean expandable) {
        super(context);
    }
}
