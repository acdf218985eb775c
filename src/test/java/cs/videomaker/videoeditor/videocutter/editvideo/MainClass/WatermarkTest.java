/*
 * Drives the sticker and text screen end to end. Picked stickers, a text sticker made by the text
 * screen and a chosen picture are stacked in the overlay, then saved through ffmpeg, and one pixel
 * of the saved video shows what was drawn in. Other tests check that the text screen refuses empty
 * input, its colour, shadow and font controls, and how touches on the overlay drag, select and
 * delete stickers. Native graphics mode runs the bitmaps and drawing through real graphics code.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.open;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.probe;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.toolFolder;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.video;
import static cs.videomaker.videoeditor.videocutter.editvideo.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.TestMedia;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StickerView;

/** The watermark screen with its stickers, and the text screen that makes a text sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkTest {

    private final File inbox = new File(Environment.getExternalStorageDirectory(), "in");

    /**
     * Opens the sticker picker dialog and clicks its first cell, which adds one sticker to the
     * overlay per call, as the child counts below rely on.
     */
    private static void pickFirstSticker(VAO_StickerTextVideoActivity screen) {
        screen.findViewById(R.id.sticker).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grdSticker);
        grid.performItemClick(null, 0, 0);
    }

    /**
     * Runs the text screen through setup on a given intent, either the one the sticker screen
     * started or an empty one, so it can be tested alone.
     */
    private static VAO_TextEditingActivity textScreen(Intent intent) {
        return Robolectric.buildActivity(VAO_TextEditingActivity.class, intent).setup().get();
    }

    /** The colour of one pixel of the video's first frame, as "r,g,b". */
    private static int[] pixel(File video, int x, int y) throws Exception {
        File frame = new File(video.getParent(), "frame.rgb");
        TestMedia.run("ffmpeg", "-y", "-i", video.getPath(), "-vf", "format=rgb24,crop=1:1:" + x + ":" + y,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", frame.getPath());
        byte[] rgb = java.nio.file.Files.readAllBytes(frame.toPath());
        return new int[]{rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF};
    }

    @Test
    public void stickersAndTextAreLaidOverTheVideo() throws Exception {
        File input = video(inbox, "clip.mp4", 2);
        VAO_StickerTextVideoActivity screen = open(VAO_StickerTextVideoActivity.class, input);
        shadowOf(Looper.getMainLooper()).idle();
        pickFirstSticker(screen);

        screen.findViewById(R.id.text).performClick();
        Intent textIntent = shadowOf(screen).getNextStartedActivity();
        // The intent the sticker screen started is replayed into a real text screen; its bitmap
        // reaches the sticker screen only through the static resultBitmap and the receiveResult
        // that follows.
        VAO_TextEditingActivity text = textScreen(textIntent);
        ((EditText) text.findViewById(R.id.text_input)).setText("Hi");
        text.findViewById(R.id.text_button_done).performClick();
        assertTrue(text.isFinishing());
        assertNotNull(VAO_TextEditingActivity.resultBitmap);
        shadowOf(screen).receiveResult(textIntent, Activity.RESULT_OK, null);

        // a text of spaces has nothing to show: its sticker stays empty and Save still works
        screen.findViewById(R.id.text).performClick();
        textIntent = shadowOf(screen).getNextStartedActivity();
        text = textScreen(textIntent);
        ((EditText) text.findViewById(R.id.text_input)).setText("   ");
        text.findViewById(R.id.text_button_done).performClick();
        assertNull(VAO_TextEditingActivity.resultBitmap);
        // The result is still delivered, so an empty text sticker is added; it counts as one of
        // the four overlay children below.
        shadowOf(screen).receiveResult(textIntent, Activity.RESULT_OK, null);

        File picture = new File(inbox, "picture.png");
        // A 40x40 blue PNG is the picture handed back from the chooser.
        TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=blue:s=40x40", "-frames:v", "1", picture.getPath());
        screen.findViewById(R.id.pick_image).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        FrameLayout overlay = screen.findViewById(R.id.overlay_layout);
        // Four children: the first sticker, the "Hi" text, the empty text and the picture.
        assertEquals(4, overlay.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_save).performClick();
        // Saving runs ffmpeg off the main thread, so waitFor idles until an intent is queued, only
        // peeking so the next line can still take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(VAO_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File output = new File(share.getStringExtra("filepath"));
        assertEquals(toolFolder(MyApplication.watermarkVideoLabel), output.getParentFile());
        assertEquals(List.of("video", "audio"), probe(output, "stream=codec_type"));
        // A finished save has consumed the input, as with the other tools.
        assertFalse(input.exists());
        // the red sticker sits in the middle of the overlay, the text and picture in front of its centre
        int[] rgb = pixel(output, overlay.getWidth() / 2, overlay.getHeight() / 2 - 45);
        // Wide limits (red over 180, green and blue under 120) allow for encoding loss; the
        // message prints the colour actually found.
        assertTrue(rgb[0] + "," + rgb[1] + "," + rgb[2], rgb[0] > 180 && rgb[1] < 120 && rgb[2] < 120);
    }

    @Test
    public void theTextScreenWantsText() {
        VAO_TextEditingActivity text = textScreen(new Intent());
        text.findViewById(R.id.text_button_done).performClick();
        assertEquals("PLASE ENTER TEXT", ShadowToast.getTextOfLatestToast());
        // An empty input only raises the toast; the screen stays open.
        assertFalse(text.isFinishing());
    }

    @Test
    public void colourShadowAndFontChangeTheText() {
        VAO_TextEditingActivity text = textScreen(new Intent());
        EditText input = text.findViewById(R.id.text_input);

        GridView colours = text.findViewById(R.id.color_grid);
        // Clicking position 2 must give the input the screen's own textColors[2].
        colours.performItemClick(null, 2, 2);
        assertEquals(text.textColors[2], input.getCurrentTextColor());

        text.findViewById(R.id.btnShadow).performClick();
        // The shadow button toggles: the first press sets radius 3, the second sets it back to 0.
        assertEquals(3f, input.getShadowRadius(), 0f);
        text.findViewById(R.id.btnShadow).performClick();
        assertEquals(0f, input.getShadowRadius(), 0f);

        Typeface before = input.getTypeface();
        GridView fonts = text.findViewById(R.id.font_grid);
        // Two fonts are offered; picking position 1 must replace the starting typeface.
        assertEquals(2, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 1, 1);
        assertNotEquals(before, input.getTypeface());
    }

    private static void touch(FrameLayout overlay, int action, float x, float y) {
        // A single-pointer event with zero times and no meta state is dispatched to the overlay as
        // a real touch would be.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Only the sticker in edit shows its delete mark; a touch on another one puts that in edit. Back
     * in the sticker picker closes the picker alone.
     */
    @Test
    public void stickersAreDraggedPickedAndDeleted() throws Exception {
        VAO_StickerTextVideoActivity screen = open(VAO_StickerTextVideoActivity.class, video(inbox, "clip.mp4", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // back in the sticker picker closes the picker alone
        screen.findViewById(R.id.sticker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_back).performClick();
        assertFalse(picker.isShowing());
        assertFalse(screen.isFinishing());

        pickFirstSticker(screen);
        pickFirstSticker(screen);
        FrameLayout overlay = screen.findViewById(R.id.overlay_layout);
        // Child 1 is the newer sticker; it is kept to check that it is the one left after the
        // deletion, then at index 0.
        StickerView moved = (StickerView) overlay.getChildAt(1);
        shadowOf(Looper.getMainLooper()).idle();

        // both 120 px stickers start in the middle; the newer one, in edit, is dragged 100 px right
        float x = (overlay.getWidth() - 120) / 2f;
        float y = (overlay.getHeight() - 120) / 2f;
        // Pressing the stickers' shared centre (x + 60, y + 60) and ending 100 px right moves only
        // the newer one, the sticker in edit.
        touch(overlay, MotionEvent.ACTION_DOWN, x + 60, y + 60);
        touch(overlay, MotionEvent.ACTION_MOVE, x + 160, y + 60);
        touch(overlay, MotionEvent.ACTION_UP, x + 160, y + 60);

        // the older one's delete mark doesn't show until a touch puts it in edit
        touch(overlay, MotionEvent.ACTION_DOWN, x, y);
        touch(overlay, MotionEvent.ACTION_UP, x, y);
        assertEquals(2, overlay.getChildCount());
        // A second down on the same corner now lands on its shown delete mark and removes it,
        // leaving only the dragged sticker.
        touch(overlay, MotionEvent.ACTION_DOWN, x, y);
        assertEquals(1, overlay.getChildCount());
        assertEquals(moved, overlay.getChildAt(0));
    }
}
