/*
 * Runs each speed, size and fade tool on a short clip made by TestMedia, then measures the written
 * file with ffprobe. A test opens a screen on the clip, picks options, presses the tool's button,
 * answers the watermark question, and follows the started intent through handedOn to the output
 * file. Two more tests check that each player screen stops polling once destroyed, and the closing
 * dialog shown when ffmpeg cannot run. The ffmpeg.program property chooses which program the
 * screens run, and it is cleared after every test.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.answerWatermarkQuestion;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.duration;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.probe;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.run;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.toolFolder;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.VideoView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Compress, fade in/out, fast motion, slow motion and reverse, each on a short clip, and the
 * progress updates of every screen with a player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * Input folder under the external storage directory; video() creates it when it makes the
     * clip.
     */
    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    @After
    public void loadDebianFfmpeg() {
        // Clearing it after each test keeps a program set by one test from reaching the next; only
        // the no-ffmpeg test sets it.
        System.clearProperty("ffmpeg.program");
    }

    /** The output the next screen was given: in the tool's folder, the input gone. */
    private static File handedOn(Intent next, Class<?> screen, String label, File input) {
        // The call sites show the two answers: yes leads to the sticker and text screen, no to the
        // share screen, and either way the output path travels in the "filepath" extra.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        File output = new File(next.getStringExtra("filepath"));
        assertEquals(toolFolder(label), output.getParentFile());
        // A run counts as handed on only if the input file is gone.
        assertFalse(input.exists());
        return output;
    }

    @Test
    public void compressWritesThePickedFrameSize() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_CompressVideoActivity screen = open(VAO_CompressVideoActivity.class, input);
        screen.findViewById(R.id.radio160x120).performClick();
        screen.findViewById(R.id.compressButton).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, false), VAO_ShareVideoActivity.class,
                MyApplication.compressVideoLabel, input);
        // With csv=p=0 ffprobe prints the one video stream's width and height as a single
        // "160,120" line, so the picked radio must reach the encoder as that frame size.
        assertEquals("160,120", probe(output, "stream=width,height").get(0));
    }

    @Test
    public void fastMotionIsShorter() throws Exception {
        File input = video(inbox, "clip.mp4", 4);
        VAO_FastMotionVideoActivity screen = open(VAO_FastMotionVideoActivity.class, input);
        screen.findViewById(R.id.fast_export_button).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, true), VAO_StickerTextVideoActivity.class,
                MyApplication.fastMotionVideoLabel, input);
        // A 4 s clip coming out at 2 s shows double speed; the 0.3 s tolerance allows for frame
        // and audio packet rounding.
        assertEquals(2.0, duration(output), 0.3);
    }

    /** Picture and sound are slowed alike. */
    @Test
    public void slowMotionIsLonger() throws Exception {
        // Each factor gets a fresh 1 s clip because the previous pass consumed its input, so 6x
        // gives about 6 s and 8x about 8 s.
        for (int factor : new int[]{6, 8}) {
            File input = video(inbox, "clip.mp4", 1);
            VAO_SlowMotionVideoActivity screen = open(VAO_SlowMotionVideoActivity.class, input);
            screen.findViewById(factor == 6 ? R.id.radio_6x : R.id.radio_8x).performClick();
            screen.findViewById(R.id.reverseButton).performClick();

            File output = handedOn(answerWatermarkQuestion(screen, false), VAO_ShareVideoActivity.class,
                    MyApplication.slowMotionVideoLabel, input);
            // Every stream is checked, video and audio alike, so stretching only the picture would
            // fail here.
            for (String seconds : probe(output, "stream=duration")) {
                assertEquals(factor, Double.parseDouble(seconds), 0.3);
            }
        }
    }

    /** A clip without sound is sped up and slowed down too. */
    @Test
    public void aSilentClipChangesSpeed() throws Exception {
        File input = new File(inbox, "silent.mp4");
        inbox.mkdirs();
        for (Class<? extends Activity> tool : Arrays.asList(VAO_FastMotionVideoActivity.class, VAO_SlowMotionVideoActivity.class)) {
            // The clip is remade on each pass since the first tool removes it; testsrc alone gives
            // 2 s of picture and no audio stream.
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=2", input.getPath());
            Activity screen = open(tool, input);
            screen.findViewById(tool == VAO_SlowMotionVideoActivity.class ? R.id.reverseButton : R.id.fast_export_button).performClick();

            Intent next = answerWatermarkQuestion(screen, false);
            File output = new File(next.getStringExtra("filepath"));
            // A single video stream means the tool neither added an audio stream nor failed for
            // lack of one.
            assertEquals(Arrays.asList("video"), probe(output, "stream=codec_type"));
            // From 2 s the fast tool halves the length to 1 s; the slow tool, with no radio
            // picked, doubles it to 4 s.
            assertEquals(tool == VAO_SlowMotionVideoActivity.class ? 4.0 : 1.0, duration(output), 0.3);
        }
    }

    @Test
    public void reverseKeepsPictureAndSound() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_ReverseVideoActivity screen = open(VAO_ReverseVideoActivity.class, input);
        screen.findViewById(R.id.reverseButton).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, true), VAO_StickerTextVideoActivity.class,
                MyApplication.reverseVideoLabel, input);
        // Both streams come through the reversal, listed video then audio, and the 2 s length is
        // unchanged.
        assertEquals(Arrays.asList("video", "audio"), probe(output, "stream=codec_type"));
        assertEquals(2.0, duration(output), 0.3);
    }

    /** A clip shorter than the 5 s fades is faded too. */
    @Test
    public void fadeInOutWritesAVideo() throws Exception {
        File input = video(inbox, "clip.mp4", 3);
        VAO_FadeInOutVideoActivity screen = open(VAO_FadeInOutVideoActivity.class, input);
        // The fade screen's player is given the clip's real 3000 ms, since Robolectric does not
        // load the media into it.
        shadowOf((VideoView) screen.findViewById(R.id.videoView_fadeInOutVideo)).setDuration(3000);
        screen.findViewById(R.id.applyButton_fadeInOutVideo).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, false), VAO_ShareVideoActivity.class,
                MyApplication.fadeInOutVideoLabel, input);
        assertEquals(Arrays.asList("video", "audio"), probe(output, "stream=codec_type"));
        // The whole 3 s survives even though both fades are longer than the clip.
        assertEquals(3.0, duration(output), 0.3);
    }

    /** Each screen with a player stops polling it once closed. */
    @Test
    public void aClosedScreenStopsItsProgressUpdates() throws Exception {
        File input = video(inbox, "clip.mp4", 1);
        for (Class<? extends Activity> screen : Arrays.asList(VAO_CompressVideoActivity.class,
                VAO_FadeInOutVideoActivity.class, VAO_FastMotionVideoActivity.class, VAO_SlowMotionVideoActivity.class,
                VAO_ReverseVideoActivity.class, VAO_AudioFromVideoActivity.class, VAO_ImageFromVideoActivity.class,
                VAO_AudioVideoMixerActivity.class, VAO_StickerTextVideoActivity.class, VAO_ShareVideoActivity.class)) {
            // The screen is built here rather than with open because the controller is needed to
            // drive pause, stop and destroy.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("filepath", input.getPath());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            controller.pause().stop().destroy();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Idling one second runs every task already due, so a screen that still polled its
            // player would have queued another one.
            looper.idleFor(Duration.ofSeconds(1));
            // Duration.ZERO means nothing is left queued. Any repeating progress update fails this
            // check, with the screen's name as the message.
            assertEquals(screen.getSimpleName(), Duration.ZERO, looper.getNextScheduledTaskTime());
        }
    }

    /** ffmpeg that can't start and ffmpeg that fails to load both end in the closing dialog. */
    @Test
    public void withoutFfmpegTheScreenClosesAfterItsDialog() throws Exception {
        File input = video(inbox, "clip.mp4", 1);
        // The first path cannot be started at all. false starts but exits non-zero, so both
        // failure kinds pass through the ffmpeg.program property.
        for (String program : new String[]{"/nonexistent/ffmpeg", "false"}) {
            System.setProperty("ffmpeg.program", program);
            Activity screen = open(VAO_CompressVideoActivity.class, input);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.unsupported), String.valueOf(shadowOf(dialog).getTitle()));
            // A non-cancelable dialog can only be left by its button, so the button alone decides
            // what happens next.
            assertFalse(shadowOf(dialog).isCancelable());
            // Pressing the positive button and then idling lets the screen's finish run.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }
}
