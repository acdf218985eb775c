package unnamed;

import android.net.Uri;

/**
 * Listener of the trimmer view's trim.
 */
public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
