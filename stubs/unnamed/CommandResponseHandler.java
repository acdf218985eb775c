package unnamed;

/**
 * Stand-in for the ffmpeg runner library's command callback: FfmpegRunner.execute reports through
 * it, on the main looper.
 */
public interface CommandResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
