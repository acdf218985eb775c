package unnamed;

/**
 * Stand-in for the ffmpeg runner library's load callback: FfmpegRunner.loadBinary reports through
 * it. Every method is empty, to be overridden.
 */
public abstract class BinaryLoadHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
