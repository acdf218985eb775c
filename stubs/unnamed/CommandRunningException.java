package unnamed;

/**
 * Stand-in for the ffmpeg runner library's exception: a command is asked for while one still runs.
 */
public class CommandRunningException extends Exception {
    public CommandRunningException(String message) {
        super(message);
    }
}
