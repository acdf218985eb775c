/*
 * Feeds a text file named like an mp4 to each tool screen and checks that ffmpeg's rejection ends
 * the same way on all of them. The loop opens each screen with TestMedia.open and presses the
 * button mapped to it. It then hands the screen to failsAndKeeps, which pumps the main looper
 * until the failure toast shows, then checks that the source is still there, nothing was started
 * and no dialog is up. The mixer is checked on its own, since its merge starts when a song comes
 * back from the picker rather than on a button press.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.song;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.VideoView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.VideoUtils;

/** How a command that ffmpeg rejects ends on each tool screen. */
@RunWith(RobolectricTestRunner.class)
public class FfmpegErrorPathsTest {

    /**
     * Input folder under the external storage directory; the test creates it with mkdirs before
     * the first write.
     */
    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    /** The screen says so, keeps its source and neither asks on nor opens another screen. */
    private static void failsAndKeeps(Activity screen, File source) throws InterruptedException {
        // The ffmpeg callbacks arrive on the main looper, so waitFor keeps idling it, for up to
        // two minutes, until this toast is the latest one.
        waitFor(() -> "Processing failed".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting makes the next screen in the loop raise its own toast instead of passing on
        // this one.
        ShadowToast.reset();
        assertTrue(source.exists());
        // getNextStartedActivity also takes the intent off the queue, so each check sees only what
        // this screen started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // The screen's class name is the assertion message, so a failure names the tool; a dialog
        // shown and already dismissed still passes.
        assertFalse(screen.getClass().getSimpleName(), latest != null && latest.isShowing());
    }

    @Test
    public void aFailedCommandKeepsTheSourceAndGoesNoFurther() throws Exception {
        File notAVideo = new File(inbox, "notes.mp4");
        inbox.mkdirs();
        Files.write(notAVideo.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        // LinkedHashMap keeps insertion order, so the screens run as listed. The class keys keep
        // slow motion and reverse apart even though both map to reverseButton.
        Map<Class<? extends Activity>, Integer> tools = new LinkedHashMap<>();
        tools.put(VAO_CompressVideoActivity.class, R.id.compressButton);
        tools.put(VAO_FadeInOutVideoActivity.class, R.id.applyButton_fadeInOutVideo);
        tools.put(VAO_FastMotionVideoActivity.class, R.id.fast_export_button);
        tools.put(VAO_SlowMotionVideoActivity.class, R.id.reverseButton);
        tools.put(VAO_ReverseVideoActivity.class, R.id.reverseButton);
        tools.put(VAO_AudioFromVideoActivity.class, R.id.extract_btn);
        tools.put(VAO_ImageFromVideoActivity.class, R.id.image_export_button);
        tools.put(VAO_StickerTextVideoActivity.class, R.id.btn_save);
        for (Map.Entry<Class<? extends Activity>, Integer> tool : tools.entrySet()) {
            Activity screen = open(tool.getKey(), notAVideo);
            // The image tool reads a player duration and an interval from its views, so the test
            // sets 3000 ms and an interval of 1 before the click.
            if (screen instanceof VAO_ImageFromVideoActivity) {
                shadowOf((VideoView) screen.findViewById(R.id.image_video_view)).setDuration(3000);
                ((EditText) screen.findViewById(R.id.image_interval_input)).setText("1");
            }
            // Idling runs the screen's posted setup work before the click.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(tool.getValue()).performClick();
            failsAndKeeps(screen, notAVideo);
        }

        // the mixer drops a song it could not merge, so there is nothing to save
        File song = song(inbox, "song.mp3", 1);
        VAO_AudioVideoMixerActivity mixer = open(VAO_AudioVideoMixerActivity.class, notAVideo);
        mixer.findViewById(R.id.ll_choose_song).performClick();
        // The picker intent is taken only so receiveResult can answer it; the chosen song travels
        // through the static VideoUtils.selectedSongPath, which must be set before the result is
        // delivered.
        Intent pick = shadowOf(mixer).getNextStartedActivity();
        VideoUtils.selectedSongPath = song.getPath();
        shadowOf(mixer).receiveResult(pick, Activity.RESULT_OK, null);
        failsAndKeeps(mixer, notAVideo);
        mixer.findViewById(R.id.share_btn).performClick();
        // With the song dropped, share only warns that none is picked and starts no screen.
        assertEquals("Please select mp3 Song...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mixer).getNextStartedActivity());
    }
}
