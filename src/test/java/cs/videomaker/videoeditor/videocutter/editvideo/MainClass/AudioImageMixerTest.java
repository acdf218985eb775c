package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.duration;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.probe;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.song;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.toolFolder;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.video;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation.VAO_ValteActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_SongEditActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Audio from video, image from video, and the audio video mixer with its song picker. */
@RunWith(RobolectricTestRunner.class)
public class AudioImageMixerTest {

    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    private static Intent nextScreen(Activity screen) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void audioFromVideoWritesAnMp3() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_AudioFromVideoActivity screen = open(VAO_AudioFromVideoActivity.class, input);
        screen.findViewById(R.id.extract_btn).performClick();

        assertEquals(VAO_ValteActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        File[] written = toolFolder(MyApplication.audioFromVideoLabel).listFiles();
        assertEquals(1, written.length);
        assertTrue(written[0].getName().endsWith(".mp3"));
        assertEquals(List.of("audio"), probe(written[0], "stream=codec_type"));
        assertFalse(input.exists());
    }

    @Test
    public void imageFromVideoWritesOneNumberedJpgASecond() throws Exception {
        File input = video(inbox, "clip.mp4", 3);
        VAO_ImageFromVideoActivity screen = open(VAO_ImageFromVideoActivity.class, input);
        shadowOf((VideoView) screen.findViewById(R.id.image_video_view)).setDuration(3000);
        ((EditText) screen.findViewById(R.id.image_interval_input)).setText("1");
        screen.findViewById(R.id.image_export_button).performClick();

        assertEquals(VAO_ValteActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        String[] names = toolFolder(MyApplication.imageFromVideoLabel).list();
        Arrays.sort(names);
        assertTrue(names.length >= 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(names[i], names[i].matches("\\d+00" + (i + 1) + "\\.jpg"));
        }
    }

    @Test
    public void imageFromVideoRefusesAnEmptyOrZeroInterval() throws Exception {
        VAO_ImageFromVideoActivity screen = open(VAO_ImageFromVideoActivity.class, video(inbox, "clip.mp4", 3));
        shadowOf((VideoView) screen.findViewById(R.id.image_video_view)).setDuration(3000);
        for (String interval : new String[]{"", "0"}) {
            ((EditText) screen.findViewById(R.id.image_interval_input)).setText(interval);
            screen.findViewById(R.id.image_export_button).performClick();
            assertEquals("Enter proper screenshort time", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertEquals(0, toolFolder(MyApplication.imageFromVideoLabel).list().length);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theMixerPutsThePickedSongUnderTheVideo() throws Exception {
        song(Environment.getExternalStorageDirectory(), "song.mp3", 5);
        VAO_AudioVideoMixerActivity mixer = open(VAO_AudioVideoMixerActivity.class, video(inbox, "clip.mp4", 3));
        mixer.findViewById(R.id.ll_choose_song).performClick();
        Intent pick = shadowOf(mixer).getNextStartedActivity();
        assertEquals(VAO_SongEditActivity.class.getName(), pick.getComponent().getClassName());

        VAO_SongEditActivity picker = Robolectric.buildActivity(VAO_SongEditActivity.class, pick).setup().get();
        ListView songs = picker.findViewById(R.id.song_list);
        assertEquals(List.of("song.mp3"), List.of(songs.getAdapter().getItem(0)));
        songs.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        shadowOf(mixer).receiveResult(pick, Activity.RESULT_OK, null);
        VideoView preview = mixer.findViewById(R.id.videoView);
        waitFor(() -> Uri.decode(shadowOf(preview).getVideoURIString()).contains("/Test Directory/"));
        mixer.findViewById(R.id.share_btn).performClick();

        Intent share = nextScreen(mixer);
        assertEquals(VAO_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("filepath"));
        assertEquals(toolFolder(MyApplication.audioVideoMixerLabel), saved.getParentFile());
        assertEquals(Arrays.asList("h264", "mp3"), probe(saved, "stream=codec_name"));
        assertEquals(3.0, duration(saved), 0.3);
    }

    @Test
    public void theMixerSavesNothingWithoutASong() throws Exception {
        VAO_AudioVideoMixerActivity mixer = open(VAO_AudioVideoMixerActivity.class, video(inbox, "clip.mp4", 2));
        mixer.findViewById(R.id.share_btn).performClick();
        assertEquals("Please select mp3 Song...", ShadowToast.getTextOfLatestToast());

        // a song picked, then removed
        song(Environment.getExternalStorageDirectory(), "song.mp3", 2);
        mixer.findViewById(R.id.ll_choose_song).performClick();
        Intent pick = shadowOf(mixer).getNextStartedActivity();
        VAO_SongEditActivity picker = Robolectric.buildActivity(VAO_SongEditActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.song_list)).performItemClick(null, 0, 0);
        shadowOf(mixer).receiveResult(pick, Activity.RESULT_OK, null);
        VideoView preview = mixer.findViewById(R.id.videoView);
        waitFor(() -> Uri.decode(shadowOf(preview).getVideoURIString()).contains("/Test Directory/"));
        mixer.findViewById(R.id.crop_btn).performClick();
        ShadowToast.reset();
        mixer.findViewById(R.id.share_btn).performClick();

        assertEquals("Please select mp3 Song...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mixer).getNextStartedActivity());
    }
}
