package cs.videomaker.videoeditor.videocutter.editvideo;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Test media made with Debian's ffmpeg, and a wait for the ffmpeg runner's callbacks. */
public final class TestMedia {
    private static Path sharedRoot;

    private TestMedia() {
    }

    /**
     * FileProvider keeps the storage root that it saw first, so the tests that share files all use
     * one root, emptied for each.
     */
    public static void sharedStorage() throws IOException {
        if (sharedRoot == null) {
            sharedRoot = Files.createTempDirectory("storage");
        }
        try (Stream<Path> paths = Files.walk(sharedRoot)) {
            paths.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(sharedRoot)).forEach(path -> path.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(sharedRoot);
    }

    /** A tool's folder, <external storage>/<app_name>/<label>. */
    public static File toolFolder(String label) {
        return new File(Environment.getExternalStorageDirectory(), "Video Editor/" + label);
    }

    /** Opens a tool screen on a video, as the screens hand one on in "filepath". */
    public static <T extends Activity> T open(Class<T> screen, File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("filepath", video.getPath());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the tool's "Add WoterMark" question, answers it, and gives the next screen's intent. */
    public static Intent answerWatermarkQuestion(Activity screen, boolean yes) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Add WoterMark".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(question).isCancelable());
        question.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A clip with picture and sound. */
    public static File video(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", file.getPath());
        return file;
    }

    /** A song of the given seconds. */
    public static File song(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=880:duration=" + seconds, file.getPath());
        return file;
    }

    /** ffprobe's values of the given entries, e.g. "format=duration" or "stream=codec_type". */
    public static List<String> probe(File file, String entries) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
        return new ArrayList<>(Arrays.asList(out.trim().split("\\s+")));
    }

    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "format=duration").get(0));
    }

    public static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed:\n" + out);
        }
        return out;
    }

    /** Runs the main looper until the condition holds, as the runner's callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
