package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.answerWatermarkQuestion;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.duration;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.probe;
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
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Compress, fade in/out, fast motion, slow motion and reverse, each on a short clip. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    @After
    public void loadDebianFfmpeg() {
        System.clearProperty("ffmpeg.program");
    }

    /** The output the next screen was given: in the tool's folder, the input gone. */
    private static File handedOn(Intent next, Class<?> screen, String label, File input) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        File output = new File(next.getStringExtra("filepath"));
        assertEquals(toolFolder(label), output.getParentFile());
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
        assertEquals("160,120", probe(output, "stream=width,height").get(0));
    }

    @Test
    public void fastMotionIsShorter() throws Exception {
        File input = video(inbox, "clip.mp4", 4);
        VAO_FastMotionVideoActivity screen = open(VAO_FastMotionVideoActivity.class, input);
        screen.findViewById(R.id.fast_export_button).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, true), VAO_StickerTextVideoActivity.class,
                MyApplication.fastMotionVideoLabel, input);
        assertEquals(2.0, duration(output), 0.3);
    }

    @Test
    public void slowMotionIsLonger() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_SlowMotionVideoActivity screen = open(VAO_SlowMotionVideoActivity.class, input);
        screen.findViewById(R.id.radio_4x).performClick();
        screen.findViewById(R.id.reverseButton).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, false), VAO_ShareVideoActivity.class,
                MyApplication.slowMotionVideoLabel, input);
        assertEquals(8.0, duration(output), 0.3);
    }

    @Test
    public void reverseKeepsPictureAndSound() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_ReverseVideoActivity screen = open(VAO_ReverseVideoActivity.class, input);
        screen.findViewById(R.id.reverseButton).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, true), VAO_StickerTextVideoActivity.class,
                MyApplication.reverseVideoLabel, input);
        assertEquals(Arrays.asList("video", "audio"), probe(output, "stream=codec_type"));
        assertEquals(2.0, duration(output), 0.3);
    }

    @Test
    public void fadeInOutWritesAVideo() throws Exception {
        File input = video(inbox, "clip.mp4", 6);
        VAO_FadeInOutVideoActivity screen = open(VAO_FadeInOutVideoActivity.class, input);
        shadowOf((VideoView) screen.findViewById(R.id.videoView_fadeInOutVideo)).setDuration(6000);
        screen.findViewById(R.id.applyButton_fadeInOutVideo).performClick();

        File output = handedOn(answerWatermarkQuestion(screen, false), VAO_ShareVideoActivity.class,
                MyApplication.fadeInOutVideoLabel, input);
        assertEquals(Arrays.asList("video", "audio"), probe(output, "stream=codec_type"));
        assertEquals(6.0, duration(output), 0.3);
    }

    /** ffmpeg that can't start and ffmpeg that fails to load both end in the closing dialog. */
    @Test
    public void withoutFfmpegTheScreenClosesAfterItsDialog() throws Exception {
        File input = video(inbox, "clip.mp4", 1);
        for (String program : new String[]{"/nonexistent/ffmpeg", "false"}) {
            System.setProperty("ffmpeg.program", program);
            Activity screen = open(VAO_CompressVideoActivity.class, input);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.unsupported), String.valueOf(shadowOf(dialog).getTitle()));
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }
}
