/*
 * Robolectric tests of VAO_ShareVideoActivity, opened on a one-second clip through TestMedia.open.
 * One test checks that the clip's path goes straight into the screen's VideoView, which is
 * started. It also checks that the share button starts a chooser whose inner intent carries a
 * FileProvider content URI rather than the file path. The other test makes a share to an app with
 * no matching activity fail and expects a toast naming WhatsApp.
 */
package cs.videomaker.videoeditor.videocutter.editvideo;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.video;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.VideoView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The share screen plays the file it is given and shares it through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class VAO_ShareVideoActivityTest {

    @Before
    public void sharedStorage() throws Exception {
        TestMedia.sharedStorage();
    }

    @Test
    public void playsAndSharesTheFile() throws Exception {
        // The clip sits under Video Editor/Cut Video in external storage, which is the path the
        // expected content URI below ends with.
        File clip = video(new File(Environment.getExternalStorageDirectory(), "Video Editor/Cut Video"), "clip.mp4", 1);
        VAO_ShareVideoActivity screen = open(VAO_ShareVideoActivity.class, clip);
        ShadowVideoView player = shadowOf((VideoView) screen.findViewById(R.id.vooe_activity_preview_video_view));
        assertEquals(clip.getPath(), player.getVideoURIString());
        // START means the screen began playback, not only set the URI.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        screen.findViewById(R.id.vao_activity_preview_share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // After external_files comes the clip's path relative to external storage, with each space
        // written as %20.
        assertEquals(Uri.parse("content://cs.videomaker.videoeditor.videocutter.editvideo.provider/external_files/Video%20Editor/Cut%20Video/clip.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anAppThatIsNotInstalledIsNamedInAToast() throws Exception {
        File clip = video(new File(Environment.getExternalStorageDirectory(), "in"), "clip.mp4", 1);
        VAO_ShareVideoActivity screen = open(VAO_ShareVideoActivity.class, clip);
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException; the toast is the screen's expected answer to that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.vao_activity_preview_whatsapp_button).performClick();
        // The text is compared exactly, so a changed message must be changed here too.
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }
}
