package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad network's native ad. There is no ad server here: a() ends in the listener's
 * error callback, and no ad text is ever served.
 */
public class r implements a {
    private u listener;

    public r(Context context, String placementId) {
    }

    public void a(u listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        if (listener != null) {
            listener.a(this, new c("No fill"));
        }
    }

    /** Whether the ad has a call to action. */
    public boolean e() {
        return false;
    }

    /** Title. */
    public String i() {
        return null;
    }

    /** Social context. */
    public String k() {
        return null;
    }

    /** Call to action text. */
    public String l() {
        return null;
    }

    /** Body. */
    public String m() {
        return null;
    }

    /** Sponsored label. */
    public String n() {
        return null;
    }

    /** Registers the views that show the ad. */
    public void a(View adView, MediaView media, AdIconView icon, List<View> clickableViews) {
    }
}
