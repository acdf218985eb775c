/*
 * Lets the user layer pictures over a playing video and then burns that layer into a new video
 * file with ffmpeg. Stickers come from three sources: bundled asset images, a gallery pick, or a
 * bitmap returned by the text editor screen. Each one becomes a StickerView in overlayLayout. On
 * save, the whole overlay is drawn into one transparent PNG. formatDuration then sets the static
 * totalSeconds that the progress parser divides by, and runFfmpeg overlays the PNG onto the source
 * video. On success the source file is deleted and the share screen opens. The ffmpeg binary is
 * loaded in onCreate, before any render can be started.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.u.securekeys.SecureEnvironment;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.BinaryLoadHandler;
import unnamed.CommandResponseHandler;
import unnamed.CommandRunningException;
import unnamed.FfmpegRunner;
import unnamed.FullScreenAd;
import unnamed.StickerGridAdapter;
import unnamed.StickerView;
import unnamed.UnsupportedDeviceException;
import unnamed.VideoUtils;

/**
 * Request codes used with onActivityResult: pickImageRequest (104) for a gallery image, 124 for
 * the text editor, 123 for the share screen; 111 is only logged.
 */
public class VAO_StickerTextVideoActivity extends AppCompatActivity {

    LinearLayout stickerButton, textButton;
    /**
     * Holds the last bitmap decoded from the asset sticker grid; it is static, so it outlives this
     * screen.
     */
    public static Bitmap stickerBitmap;
    private String filePath;
    private Uri videoUri;
    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    public VideoView videoView;
    private ImageView backButton, playButton;
    private String pendingPath, outputName;
    private RelativeLayout backgroundLayout;
    FrameLayout overlayLayout;
    private long fileSize;
    /**
     * Set in onPause from the player's current position.
     */
    private int pausedPosition;
    public int pickImageRequest = 104;
    private MyApplication application;
    private SeekBar seekBar;
    private LinearLayout pickImageButton;
    private String stickerImagePath;
    LinearLayout saveButton;
    private String[] stickerNames;
    private final Handler progressHandler = new Handler();
    private TextView currentTimeView, durationView;
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 100 ms until onDestroy removes it. The max is refreshed each
            // tick because the duration is only known once the video is prepared.
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            // formatTime is given the millisecond position as a string.
            currentTimeView.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationView.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            progressHandler.postDelayed(this, 100);
        }
    };
    /**
     * The one sticker currently in edit mode; it stays null until the first sticker is added.
     */
    private StickerView selectedSticker;
    /**
     * Stacking list of added stickers, kept in step with overlayLayout on add and delete; onTop
     * reorders only this list.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    private int duration = 0;
    /**
     * Position the first play-button start seeks to; it is 0 in the shown code.
     */
    private int seekPosition = 0;
    private boolean firstPlay = true;
    public static FullScreenAd interstitialAd;
    private File outputFile;
    FfmpegRunner ffmpegRunner;
    private File outputDir;
    private ProgressDialog progressDialog;
    /**
     * Written by formatDuration and read as the divisor in runFfmpeg's progress percentage; 0
     * means no percentage is shown.
     */
    static long totalSeconds;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_activity_sticker_text);

        // The binary is loaded at startup so it is ready by the time the user saves; a load
        // failure shows a dialog that closes this screen.
        initFfmpeg();
        initInterstitialAd(this);
        loadInterstitialAd();

        MyApplication.loadBannerAd(this, findViewById(R.id.ad_view), 1);

        // VideoUtils fields are static and shared between screens. The song is reset and the
        // video path is published for every new editor.
        VideoUtils.selectedSongPath = "";
        backgroundLayout = findViewById(R.id.bg_layout);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        videoView = findViewById(R.id.video_view);
        overlayLayout = findViewById(R.id.overlay_layout);
        playButton = findViewById(R.id.btn_play);
        backButton = findViewById(R.id.btn_back);
        saveButton = findViewById(R.id.btn_save);
        currentTimeView = findViewById(R.id.currentTimeView);
        durationView = findViewById(R.id.allTimeView);
        stickerButton = findViewById(R.id.sticker);
        textButton = findViewById(R.id.text);

        // The caller must pass a plain file path as the "filepath" extra; the same path is later
        // read for metadata, fed to ffmpeg, and deleted after a successful render.
        filePath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = filePath;
        // Starting playback here also starts the seek-bar ticker.
        setVideoUri(Uri.parse(filePath));

        application = new MyApplication();

        duration = videoView.getDuration();
        seekBar = findViewById(R.id.seekBar);


        pickImageButton = findViewById(R.id.pick_image);
        pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image arrives in onActivityResult under pickImageRequest.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                        pickImageRequest);


            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VAO_StickerTextVideoActivity.this, VAO_TextEditingActivity.class);
                // On RESULT_OK, onActivityResult adds VAO_TextEditingActivity.resultBitmap as a
                // sticker.
                startActivityForResult(intent, 124);
            }
        });

        AssetManager assetManager = getAssets();
        try {
            // Names of the files under assets/sticker, which index the grid; if listing throws,
            // stickerNames stays null.
            stickerNames = assetManager.list("sticker");
        } catch (Exception e) {
        }

        // Output goes to <external storage>/<Folder_name>/<watermarkVideoLabel>/. It is created here
        // if missing.
        outputDir = new File(
                Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.Folder_name) + "/" + MyApplication.watermarkVideoLabel + "/");

        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The ticker is stopped while dragging so it does not move the thumb back to the
                // playback position.
                progressHandler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressHandler.removeCallbacks(progressUpdater);
                // The seek is applied only on release, then the ticker restarts so the time labels
                // catch up.
                videoView.seekTo(seekBar.getProgress());
                scheduleProgressUpdate();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected sticker leaves edit mode before capture, so the PNG shows it in its
                // non-edit state.
                clearSelection();

                // The PNG has overlayLayout's pixel size and the ffmpeg command places it at the
                // video's top-left without scaling.
                Bitmap bitmap = captureLayout(overlayLayout);
                overlayStickerImage(bitmap);

            }
        });

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused while the picker dialog is open.
                videoView.pause();
                final Dialog dialogSticker = new Dialog(VAO_StickerTextVideoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialogSticker.setContentView(R.layout.vao_layout_select_image);
                GridView stickerGrid = dialogSticker.findViewById(R.id.grdSticker);
                ImageView backButton = dialogSticker.findViewById(R.id.btn_back);

                stickerGrid.setAdapter(new StickerGridAdapter(VAO_StickerTextVideoActivity.this, stickerNames));
                dialogSticker.show();

                stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InputStream stickerStream = null;
                        AssetManager assetManager = getAssets();
                        try {
                            // The grid position indexes stickerNames, so the adapter must list the
                            // names in the same order; if opening fails, the stream stays null.
                            stickerStream = assetManager.open("sticker" + "/" + stickerNames[position]);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        Drawable drawable = Drawable.createFromStream(stickerStream, null);
                        // The cast requires the asset to decode as a BitmapDrawable.
                        stickerBitmap = ((BitmapDrawable) drawable).getBitmap();
                        addStickerView(stickerBitmap);
                        dialogSticker.dismiss();
                    }
                });

                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSticker.dismiss();
                    }
                });

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Draws the laid-out layout and its children into a new bitmap. ARGB_8888 keeps areas with no
     * sticker transparent, so only stickers cover the video. The layout must have a nonzero width
     * and height, because createBitmap throws on zero.
     */
    private Bitmap captureLayout(FrameLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the overlay bitmap to a fixed file name in VideoUtils.imageDir, so each save replaces
     * the previous PNG. It then sets up totalSeconds and an output name, and starts the ffmpeg
     * overlay. If writing the PNG throws, the method returns before anything is rendered.
     */
    private void overlayStickerImage(Bitmap imageBitmap) {
        if (!VideoUtils.imageDir.exists()) {
            VideoUtils.imageDir.mkdirs();
        }
        String stickerImageName = "stickerimage.png";

        File imageFile = new File(VideoUtils.imageDir, stickerImageName);

        if (new File(VideoUtils.imageDir, stickerImageName).exists()) {
            new File(VideoUtils.imageDir, stickerImageName).delete();
        }

        File from = new File(VideoUtils.imageDir, stickerImageName);
        from.renameTo(imageFile);

        stickerImagePath = VideoUtils.imageDir.getAbsolutePath() + "/" + stickerImageName;

        try {
            OutputStream outputStream = new FileOutputStream(imageFile);
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Registers the PNG with the media store so it shows up in the gallery.
            MediaScannerConnection.scanFile(this, new String[]{stickerImagePath}, new String[]{"image/*"}, null);


            // The ffmpeg command takes its overlay path from here. If the PNG write above throws,
            // this is skipped and nothing is rendered.
            application.setTitle(stickerImagePath);

            // The interstitial is offered once after the PNG is written and again after the render
            // starts; each call shows it only if one is loaded.
            showInterstitialAd();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Called only to set totalSeconds for the progress parser; the returned string is not
        // used.
        formatDuration(new File(filePath));

        // A millisecond timestamp gives each render its own file name in outputDir.
        outputName = System.currentTimeMillis() + ".mp4";
        outputFile = new File(outputDir, outputName);

        videoView.pause();

        // -y lets ffmpeg overwrite an existing output. The first input is the source video and the
        // second is the PNG. overlay=0:0 draws the second input over the first at x=0, y=0.
        String[] command = {"-y", "-i", filePath, "-i", application.getTitle(),
                "-filter_complex", "overlay=0:0",
                outputFile.getAbsolutePath()};

        runFfmpeg(command);
        showInterstitialAd();
    }

    /**
     * Reads the container's duration in milliseconds and formats it. It also sets totalSeconds as
     * a side effect. Example: 125400 ms gives second 5, minute 2, hour 0, so it returns "02:05"
     * and sets totalSeconds to 125+3=128. Example: 3723000 ms gives 1:02:03, so it returns
     * "01:02:03" and sets totalSeconds to 3723+2=3725. Hours are taken modulo 24.
     */
    public static String formatDuration(File videoFile) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getPath());
            // A missing duration tag makes parseLong throw, which is caught and leads to the null
            // return below.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();

            long second = (duration / 1000) % 60;
            long minute = (duration / (1000 * 60)) % 60;
            long hour = (duration / (1000 * 60 * 60)) % 24;

            if (hour == 0) {
                totalSeconds = (minute * 60 + second) + 3;
                return String.format("%02d:%02d", minute, second);
            } else {
                totalSeconds = (hour * 3600 + minute * 60 + second) + 2;
                return String.format("%02d:%02d:%02d", hour, minute, second);


            }

        } catch (Exception e) {
        }
        // Any failure, such as a missing duration tag, returns null and clears totalSeconds, so no
        // percentage is shown.
        totalSeconds = 0;
        return null;
    }

    /**
     * Wraps the bitmap in a StickerView that fills overlayLayout and adds it on top. It wires up
     * delete, edit-switch and bring-to-top callbacks, then makes the new sticker the selected one.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerTextView = new StickerView(this);
        stickerTextView.setBitmap(bitmap);
        stickerTextView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the view from both the stacking list and the layout, so the two
                // stay in step.
                stickerViews.remove(stickerTextView);
                overlayLayout.removeView(stickerTextView);
            }


            @Override
            public void onEdit(StickerView editedSticker) {
                // selectedSticker is non-null here, because addStickerView selects each sticker as
                // it is added.
                selectedSticker.setInEdit(false);
                selectedSticker = editedSticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of the list. Example: with [A, B, C], onTop(A)
                // finds index 0, which is not 2, so the list becomes [B, C, A]. A sticker that is
                // already last is left in place.
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex != stickerViews.size() - 1) {
                    stickerViews.add(stickerViews.remove(currentIndex));

                }
            }
        });
        overlayLayout.addView(stickerTextView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerTextView);
        selectSticker(stickerTextView);
    }

    /**
     * Keeps at most one sticker in edit mode: the old one is switched off before the new one is
     * switched on.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
    }

    /**
     * Only leaves edit mode; the reference is kept, so a later onEdit still switches that sticker
     * off.
     */
    private void clearSelection() {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
    }

    /**
     * getInstance throws UnsupportedDeviceException on devices it cannot serve, and loadBinary
     * reports later failures through onFailure; both paths lead to the closing error dialog.
     */
    private void initFfmpeg() {
        try {
            ffmpegRunner = FfmpegRunner.getInstance(this);
            ffmpegRunner.loadBinary(new BinaryLoadHandler() {
                @Override
                public void onFailure() {
                    showErrorDialog();
                }
            });
        } catch (UnsupportedDeviceException e) {
            showErrorDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so its only way out is OK, which finishes this activity.
     */
    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.error))
                .setMessage(getString(R.string.ffmpeg_not_supported))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }


    /**
     * Runs one ffmpeg command behind a non-cancellable progress dialog. onStart shows the dialog,
     * onProgress turns ffmpeg's "time=" output into a percentage, and onFailure records the
     * failure. onFinish either shows a toast or deletes the source and opens the share screen. If
     * execute throws CommandRunningException, the exception is only printed and no dialog is
     * shown.
     */
    private void runFfmpeg(final String[] command) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Wotermark...");

        try {
            ffmpegRunner.execute(command, new CommandResponseHandler() {
                // Each handler instance has its own flag, so one run's failure does not affect the
                // next.
                boolean failed;

                @Override
                public void onProgress(String message) {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    // Pull the "time=" value from the ffmpeg output to show progress
                    String time = new Scanner(message).findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
                    if (time != null) {
                        String[] split = time.split(":");
                        // This check avoids dividing by zero when formatDuration could not read a
                        // duration.
                        if (totalSeconds != 0) {
                            int lastPercentage = (int) ((Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Float.parseFloat(split[2])) / totalSeconds * 100);
                            progressDialog.setMessage("Please Wait " + String.valueOf(lastPercentage) + " %");
                        }
                    }
                }

                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: " + message);
                    failed = true;
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                    progressDialog.dismiss();
                    // A failed command wrote no output, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_StickerTextVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // After a successful run the input video is deleted and only the rendered
                    // output's path is passed on.
                    File file = new File(filePath);
                    file.delete();
                    Intent intent = new Intent(
                            VAO_StickerTextVideoActivity.this,

                            VAO_ShareVideoActivity.class);
                    intent.putExtra("filepath", String.valueOf(outputFile));
                    // When the share screen returns RESULT_OK, onActivityResult closes this screen
                    // with RESULT_OK too.
                    startActivityForResult(intent, 123);


                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == pickImageRequest) {
            Uri imageUri = data.getData();

            try {
                // Decodes the gallery image at full size before wrapping it as a sticker; a decode
                // IOException adds nothing.
                addStickerView(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 124) {
            addStickerView(VAO_TextEditingActivity.resultBitmap);

        }

        if (resultCode == RESULT_OK && requestCode == 111) {

            Log.i("dsd", "onActivityResult: ");
        }
        // Passes the share screen's OK result back up, so the caller also sees RESULT_OK.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before pausing, while the player still reports it.
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the ticker ends its 100 ms repost chain, and clearing the static ad makes
        // showInterstitialAd a no-op.
        progressHandler.removeCallbacks(progressUpdater);
        interstitialAd = null;
    }

    /**
     * Both branches of the pendingPath check run the same steps. When playing, it pauses and shows
     * the play icon. Otherwise it seeks to seekPosition on the first start only, then resumes
     * playback.
     */
    private void togglePlayback() {
        if (pendingPath != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.btn_play);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.btn_play_selected);
                startPlayback();
            }
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.btn_play);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.btn_play_selected);
                startPlayback();
            }
        }
    }

    /**
     * Starting playback always restarts the ticker and sets the selected play icon.
     */
    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playButton.setImageResource(R.drawable.btn_play_selected);
    }

    /**
     * Any pending tick is removed first, so repeated calls keep a single update chain instead of
     * stacking several.
     */
    private void scheduleProgressUpdate() {
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.postDelayed(progressUpdater, 100);
    }


    /**
     * fileSize is read from the path only while it is still 0, so later calls keep the first size.
     * Playback starts as soon as the URI is set.
     */
    public void setVideoUri(Uri uri) {
        videoUri = uri;
        if (fileSize == 0) {
            fileSize = new File(videoUri.getPath()).length();
        }
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        startPlayback();
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The ad unit id is read from SecureEnvironment by key. Closing an ad loads the next one, so a
     * later showInterstitialAd can find one ready.
     */
    private void initInterstitialAd(Context context) {
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * No request is made if the ad was cleared in onDestroy or is already loaded.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequestData adRequest = new AdRequestData.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Static so it can be called from anywhere, but it does nothing unless an ad has finished
     * loading.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


}
