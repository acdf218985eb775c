/*
 * Robolectric tests of VAO_TrimmerVideoActivity on a four-second clip named by the Get_First_Video
 * extra. The shared trim helper sets the bars to 1000 and 3000 ms, checks the range label, saves,
 * waits for the next screen and returns its intent. The static MyApplication.modeKey, set before
 * each trim, decides where the result goes. In cut mode a two-second clip lands in the cut tool's
 * folder and the share screen opens. In reverse mode the trimmed clip is written at the top of
 * external storage and VAO_ReverseVideoActivity opens.
 */
package cs.videomaker.videoeditor.videocutter.editvideo;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.duration;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.toolFolder;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.video;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_ReverseVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The trimmer, where every tool starts: a picked range is cut and handed to the mode's screen. */
@RunWith(RobolectricTestRunner.class)
public class VAO_TrimmerVideoActivityTest {

    /**
     * Source clip, written anew before each test.
     */
    private File input;

    @Before
    public void fourSecondVideo() throws Exception {
        input = video(new File(Environment.getExternalStorageDirectory(), "in"), "clip.mp4", 4);
        // Robolectric's MediaPlayer reads no real media, so every source is reported as 4000 ms
        // long with no preparation delay, matching the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    private VAO_TrimmerVideoActivity trimmer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAO_TrimmerVideoActivity.class)
                .putExtra("Get_First_Video", input.getPath());
        return Robolectric.buildActivity(VAO_TrimmerVideoActivity.class, intent).setup().get();
    }

    /** Picks 1 s to 3 s, saves, and gives the screen the trimmed clip went to. */
    private static Intent trim(VAO_TrimmerVideoActivity trimmer) throws InterruptedException {
        ((SeekBar) trimmer.findViewById(R.id.trimmer_start_bar)).setProgress(1000);
        ((SeekBar) trimmer.findViewById(R.id.trimmer_end_bar)).setProgress(3000);
        // Bar progress is in milliseconds: 1000 and 3000 show as 00:01 and 00:03.
        assertEquals("00:01 - 00:03", ((TextView) trimmer.findViewById(R.id.trimmer_information)).getText().toString());
        trimmer.findViewById(R.id.trimmer_save_button).performClick();
        // The next screen is not started at the moment of the click, so this polls; peek leaves
        // the intent for getNextStartedActivity to take.
        waitFor(() -> shadowOf(trimmer).peekNextStartedActivity() != null);
        return shadowOf(trimmer).getNextStartedActivity();
    }

    @Test
    public void cutModeSavesTheRangeInTheCutVideoFolder() throws Exception {
        // The mode must be set before the trimmer is built, because the field is static and
        // another test may have changed it.
        MyApplication.modeKey = MyApplication.cutVideoKey;
        Intent share = trim(trimmer());

        assertEquals(VAO_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File cut = new File(share.getStringExtra("filepath"));
        assertEquals(toolFolder(MyApplication.cutVideoLabel), cut.getParentFile());
        // A 1 s to 3 s range should give 2 s, accepted within 0.3 s either way.
        assertEquals(2.0, duration(cut), 0.3);
        // No same-named copy may stay at the top of external storage, where reverse mode puts its
        // file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), cut.getName()).exists());
    }

    @Test
    public void otherModesHandTheTrimmedFileToTheirTool() throws Exception {
        MyApplication.modeKey = MyApplication.reverseVideoKey;
        Intent reverse = trim(trimmer());

        assertEquals(VAO_ReverseVideoActivity.class.getName(), reverse.getComponent().getClassName());
        File trimmed = new File(reverse.getStringExtra("filepath"));
        // In this mode the trimmed file sits directly in external storage, not in a tool folder.
        assertEquals(Environment.getExternalStorageDirectory(), trimmed.getParentFile());
        assertEquals(2.0, duration(trimmed), 0.3);
    }

    @Test
    public void cancelFinishes() {
        VAO_TrimmerVideoActivity trimmer = trimmer();
        trimmer.findViewById(R.id.trimmer_cancel_button).performClick();
        assertTrue(trimmer.isFinishing());
    }
}
