package unnamed;

import android.content.Context;

/**
 * Stand-in for an app store's start prompt. There is no store here, so start() shows nothing.
 */
public class AppPrompt {
    public enum DisplayMode {
        Notification
    }

    public static AppPrompt with(Context context) {
        return new AppPrompt();
    }

    public AppPrompt setDebugMode(boolean debugMode) {
        return this;
    }

    public AppPrompt setDisplayMode(DisplayMode displayMode) {
        return this;
    }

    public AppPrompt setCancelable(boolean cancelable) {
        return this;
    }

    public AppPrompt setShowOnStart(boolean showOnStart) {
        return this;
    }

    public void start() {
    }
}
