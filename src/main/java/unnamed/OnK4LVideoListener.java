package unnamed;

/**
 * Listener of the trimmer view's video.
 */
public interface OnK4LVideoListener {
    void onVideoPrepared();
}
