package unnamed;

import android.net.Uri;

/**
 * Listener of the trimmer view's trim: a() started, a(Uri) the trimmed file, b() cancelled,
 * a(String) an error message.
 */
public interface dyw {
    void a();

    void a(Uri uri);

    void b();

    void a(String message);
}
