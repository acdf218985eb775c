package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.answerWatermarkQuestion;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;

import cs.videomaker.videoeditor.videocutter.editvideo.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** How the ffmpeg runner's errors reach a tool screen, here the reverse screen. */
@RunWith(RobolectricTestRunner.class)
public class FfmpegErrorPathsTest {

    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    /** onSuccess and onFailure as the screen logged them. */
    private static List<String> results() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VAO_CompressVideoActivity")) {
            if (item.msg.startsWith("on")) {
                results.add(item.msg.substring(0, item.msg.indexOf(':')));
            }
        }
        return results;
    }

    @Test
    public void aCommandFfmpegRejectsFailsAndStillFinishes() throws Exception {
        File notAVideo = new File(inbox, "notes.mp4");
        inbox.mkdirs();
        Files.write(notAVideo.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        VAO_ReverseVideoActivity screen = open(VAO_ReverseVideoActivity.class, notAVideo);
        screen.findViewById(R.id.reverseButton).performClick();

        Intent next = answerWatermarkQuestion(screen, false);
        assertEquals(List.of("onFailure"), results());
        assertFalse(new File(next.getStringExtra("filepath")).exists());
    }
}
