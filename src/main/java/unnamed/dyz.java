package unnamed;

/**
 * Listener of the trimmer view's video: c() the video is ready to play.
 */
public interface dyz {
    void c();
}
