/*
 * Checks the My Creation screen: its tab titles in order, and that a tab lists the files found in
 * its tool's folder. Before the screen is built, two empty files are placed in the cut and image
 * tools' folders. shownList switches the pager and returns the list of the fragment the user sees.
 * Clicking a listed video hands its path to the share screen; clicking a listed image opens a view
 * intent through the app's file provider.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.toolFolder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.TestMedia;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Creation: ten tabs, each listing what its tool wrote. */
@RunWith(RobolectricTestRunner.class)
public class VAO_ValteActivityTest {

    @Before
    public void sharedStorage() throws Exception {
        // Puts external storage at the shared, emptied root before each test, so the folders and
        // the content URI checked below start from the same place as in other tests that share
        // files.
        TestMedia.sharedStorage();
    }

    /** The list of the tab shown now. */
    private static ListView shownList(VAO_ValteActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Idling lets the pager attach the fragment for the chosen tab.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only the shown tab's fragment has the user-visible hint set, and its root view is
            // the list.
            if (fragment.getUserVisibleHint()) {
                return (ListView) fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void tenTabsListTheirToolsFolders() throws Exception {
        File cut = new File(toolFolder(MyApplication.cutVideoLabel), "1.mp4");
        cut.getParentFile().mkdirs();
        // Empty files are enough, since the lists count the files and pass their paths on.
        cut.createNewFile();
        File frame = new File(toolFolder(MyApplication.imageFromVideoLabel), "1001.jpg");
        frame.getParentFile().mkdirs();
        frame.createNewFile();
        // The screen is built only after the files exist, so its lists already include them.
        VAO_ValteActivity screen = Robolectric.buildActivity(VAO_ValteActivity.class).setup().get();

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Cut Video", "Compress Video", "Audio Video Mixer", "Fast Motion Video",
                "Slow Video Mixer", "Reverse Video", "Extract audio from video", "Extract image from video",
                "Fade in out video", "Video Watermark"), titles);

        ListView cutVideos = shownList(screen, 0);
        // Exactly the one cut file is listed.
        assertEquals(1, cutVideos.getAdapter().getCount());
        cutVideos.performItemClick(null, 0, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(VAO_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the file's own path, not a copy.
        assertEquals(cut.getPath(), share.getStringExtra("filepath"));

        // Compress's folder was never created, so its tab shows an empty list.
        assertEquals(0, shownList(screen, 1).getAdapter().getCount());

        // Tab 7 is the image tool's; its one picture opens with ACTION_VIEW instead of the share
        // screen.
        shownList(screen, 7).performItemClick(null, 0, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The URI is built from the provider's authority and its external_files root, with the
        // spaces in the folder names escaped as %20; the image label's double space becomes
        // %20%20.
        assertEquals(Uri.parse("content://cs.videomaker.videoeditor.videocutter.editvideo.provider/external_files/Video%20Editor/Image%20From%20%20Video/1001.jpg"),
                view.getData());
    }
}
