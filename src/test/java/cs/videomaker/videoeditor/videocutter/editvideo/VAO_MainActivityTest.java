/*
 * Robolectric tests of the app's entry point. The first test checks that the running application
 * is the MyApplication instance and that the launch intent names VAO_MainActivity. It also checks
 * that the start screen lists ten tools with cut first, and that it asks for storage write
 * permission. The second test follows a tool click through the video picker to
 * VAO_TrimmerVideoActivity, then opens the creations screen.
 */
package cs.videomaker.videoeditor.videocutter.editvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation.VAO_ValteActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: MyApplication, then the start screen that hands a video to the trimmer. */
@RunWith(RobolectricTestRunner.class)
public class VAO_MainActivityTest {

    @Test
    public void appStartsWithTheStartScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The static instance must be the very application object Robolectric created.
        assertEquals(app, MyApplication.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(VAO_MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the screen through create, start and resume, so the tool list and the
        // permission request exist before the checks.
        VAO_MainActivity activity = Robolectric.buildActivity(VAO_MainActivity.class).setup().get();
        ListView tools = activity.findViewById(R.id.tool_list);
        assertEquals(10, tools.getAdapter().getCount());
        assertEquals(MyApplication.cutVideoLabel, tools.getAdapter().getItem(0));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aToolAndAVideoLeadToTheTrimmer() {
        VAO_MainActivity activity = Robolectric.buildActivity(VAO_MainActivity.class).setup().get();
        ListView tools = activity.findViewById(R.id.tool_list);
        // Position 5 is clicked with id 5 and no view; the chosen mode is kept in the static
        // MyApplication.modeKey, which decides what the trimmer does later.
        tools.performItemClick(null, 5, 5);
        assertEquals(MyApplication.reverseVideoKey, MyApplication.modeKey);

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The picked file URI comes back with RESULT_OK. The trimmer must get its plain path,
        // /sdcard/clip.mp4, under Get_First_Video, not the URI string.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/clip.mp4")));
        Intent trim = shadow.getNextStartedActivity();
        assertEquals(VAO_TrimmerVideoActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/clip.mp4", trim.getStringExtra("Get_First_Video"));

        activity.findViewById(R.id.my_creation_button).performClick();
        // Only the simple class name is compared, not the package.
        assertTrue(shadow.getNextStartedActivity().getComponent().getClassName().endsWith(VAO_ValteActivity.class.getSimpleName()));
    }
}
