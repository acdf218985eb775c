package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ffmpeg runner library the app was built with, which can't be had here. It runs
 * Debian's ffmpeg program (or the one named by the system property "ffmpeg.program") with exactly
 * the arguments it is given. One command runs at a time.
 */
public class FfmpegRunner {
    private static FfmpegRunner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;

    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner();
        }
        return instance;
    }

    private static String program() {
        return System.getProperty("ffmpeg.program", "ffmpeg");
    }

    /**
     * Finds out whether ffmpeg runs on this machine: a program that can't be started means an
     * unsupported device, one that exits with an error a failed load.
     */
    public void loadBinary(BinaryLoadHandler handler) throws UnsupportedDeviceException {
        int exitCode;
        try {
            Process process = new ProcessBuilder(program(), "-version").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new UnsupportedDeviceException(e.getMessage());
        }
        handler.onStart();
        if (exitCode == 0) {
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }

    /**
     * Runs ffmpeg off the main thread with stdin closed. Each output line goes to onProgress, then
     * onSuccess or onFailure by exit status with the whole output, then onFinish, all on the main
     * looper.
     */
    public synchronized void execute(String[] cmd, final CommandResponseHandler handler) throws CommandRunningException {
        if (running) {
            throw new CommandRunningException("ffmpeg is already running a command");
        }
        running = true;
        final List<String> command = new ArrayList<>();
        command.add(program());
        command.addAll(Arrays.asList(cmd));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                int exitCode;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    exitCode = process.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e.getMessage());
                    exitCode = -1;
                }
                final boolean success = exitCode == 0;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FfmpegRunner.this) {
                            running = false;
                        }
                        if (success) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }
}
