package unnamed;

/**
 * Stand-in for the ffmpeg runner library's exception: ffmpeg can't be started on this machine.
 */
public class UnsupportedDeviceException extends Exception {
    public UnsupportedDeviceException(String message) {
        super(message);
    }
}
