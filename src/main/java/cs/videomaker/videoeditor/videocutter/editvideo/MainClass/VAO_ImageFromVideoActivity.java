/*
 * Extracts still JPEG frames from a video at an interval the user types, using ffmpeg. onCreate
 * reads the source path from the intent, starts playback in a VideoView and wires the seek bar and
 * the play, back and export buttons. On export, the interval is checked against the video length
 * in whole seconds, and a valid value becomes an ffmpeg command passed to runFfmpeg. runFfmpeg's
 * callbacks show a progress dialog and, on success, delete the source and open the next screen. A
 * Handler runnable refreshes the seek bar and time labels every 100 ms, and an interstitial ad is
 * loaded at start and offered after each export.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.u.securekeys.SecureEnvironment;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation.VAO_ValteActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.BinaryLoadHandler;
import unnamed.CommandResponseHandler;
import unnamed.CommandRunningException;
import unnamed.FfmpegRunner;
import unnamed.FullScreenAd;
import unnamed.UnsupportedDeviceException;
import unnamed.VideoUtils;

public class VAO_ImageFromVideoActivity extends AppCompatActivity {

    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    public VideoView videoView;
    /**
     * Built by initAd and reloaded by its close listener. showAd uses it only once it has loaded.
     */
    private FullScreenAd interstitialAd;
    FfmpegRunner ffmpeg;
    private EditText timeInput;
    LinearLayout exportButton;
    private ProgressDialog progressDialog;
    private int duration = 0;
    private int seekPosition = 0;
    private boolean firstPlay = true;
    private ImageView playButton;
    private SeekBar seekBar;
    private int savedPosition;
    /**
     * Bound to the main thread's looper because the activity is constructed there, so
     * progressUpdater can update views.
     */
    private final Handler handler = new Handler();
    private TextView currentTimeText;
    private TextView durationText;
    private File outputFile;
    private String outputName;
    /**
     * Reposts itself every 100 ms until removed. The seek bar listener, scheduleProgressUpdate and
     * onDestroy remove it by this reference.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            handler.postDelayed(this, 100);
        }
    };
    private Uri videoUri;
    private String inputPath;
    private File outputDir;
    private long fileSize;
    private ImageView backButton;
    private RelativeLayout topBarLayout;

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_image_from_video);
        // If FFmpeg can't be loaded or the device is unsupported, the error dialog appears, and
        // its OK button finishes the activity.
        initFfmpeg();
        MyApplication.loadBannerAd(this, findViewById(R.id.banner_container), 1);
        initAd(this);
        loadAd();
        VideoUtils.selectedSongPath = "";
        topBarLayout = findViewById(R.id.image_toolbar);
        videoView = findViewById(R.id.image_video_view);
        playButton = findViewById(R.id.image_play_button);
        backButton = findViewById(R.id.image_back_button);
        exportButton = findViewById(R.id.image_export_button);
        currentTimeText = findViewById(R.id.image_current_time);
        durationText = findViewById(R.id.image_total_time);
        timeInput = findViewById(R.id.image_interval_input);
        seekBar = findViewById(R.id.image_seek_bar);
        inputPath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = inputPath;
        // Starts playback immediately. The first update tick comes 100 ms later on the main
        // thread, after onCreate has finished and every view is assigned.
        setVideoSource(Uri.parse(inputPath));

        duration = videoView.getDuration();
        // Images go to <external storage>/<app name>/<image label>/. Any missing folders are
        // created.
        outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + MyApplication.imageFromVideoLabel + "/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops updates while the user drags, so the runnable doesn't fight the thumb.
                handler.removeCallbacks(progressUpdater);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                videoView.seekTo(seekBar.getProgress());
                scheduleProgressUpdate();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlayback();
            }
        });
        exportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ffmpeg's image-sequence output expands %03d into a three-digit counter starting
                // at 1. One export therefore writes <millis>001.jpg, <millis>002.jpg and so on, so
                // outputFile is a pattern, not a single file.
                outputName = System.currentTimeMillis() + "%03d.jpg";
                outputFile = new File(outputDir, outputName);
                int value;
                try {
                    // Empty or non-numeric input falls back to 0, which the check below rejects.
                    value = Integer.parseInt(timeInput.getText().toString());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // Whole seconds by integer division, so a 12,900 ms clip gives 12. This local
                // shadows the duration field.
                int duration = videoView.getDuration() / 1000;
                videoView.pause();
                // The interval must be at least 1 s and no longer than the clip. For a 12 s clip,
                // 5 passes and 15 is refused with a toast.
                if (value > 0 && duration >= value) {
                    // Extract one frame every "value" seconds as numbered JPEG files
                    String[] cmd = new String[]{"-y", "-i", inputPath, "-strict", "experimental", "-an", "-r", "1/" + value, "-ss", "0", "-t", duration + "", outputFile.getAbsolutePath()};
                    // -r 1/value writes one frame per value seconds, so roughly duration/value
                    // images are produced. -an drops audio, and -ss 0 -t duration covers the whole
                    // clip.
                    runFfmpeg(cmd);
                    showAd();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter proper screenshort time", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFfmpeg() {
        try {
            ffmpeg = FfmpegRunner.getInstance(this);
            ffmpeg.loadBinary(new BinaryLoadHandler() {
                @Override
                public void onFailure() {
                    showErrorDialog();
                }
            });
        } catch (UnsupportedDeviceException e) {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        // Not cancelable, so OK is the only way out, and it finishes the activity.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.ffmpeg_not_supported))
                .setMessage(getString(R.string.ffmpeg_not_supported_desc))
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

    private void runFfmpeg(String[] cmd) {
        // A fresh, non-cancelable dialog is made for each run and stays up until onFinish
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Image from video...");
        try {
            ffmpeg.execute(cmd, new CommandResponseHandler() {
                // Set by onFailure and read by onFinish, so the success path runs only when no
                // failure was reported first.
                boolean failed;

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: " + message);
                    failed = true;
                }

                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: " + message);
                }

                @Override
                public void onProgress(String message) {
                    Log.d(TAG, "Started command : ffmpeg " + cmd);
                    progressDialog.setMessage("Processing\n" + message);
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg " + cmd);
                    progressDialog.setMessage("Video Processing started : ");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + cmd);
                    // Dismissed first so the dialog is gone on both the failure and the success
                    // path.
                    progressDialog.dismiss();
                    // A failed command wrote no images, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_ImageFromVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File src = new File(inputPath);
                    // On success the source video is deleted, and the boolean result is ignored.
                    src.delete();
                    // Opens VAO_ValteActivity with no extras under request 123. A RESULT_OK from
                    // it also closes this screen, through onActivityResult.
                    Intent resultIntent = new Intent(VAO_ImageFromVideoActivity.this, VAO_ValteActivity.class);
                    startActivityForResult(resultIntent, 123);

                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes RESULT_OK up only for request 123; any other result leaves the screen open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
        // Records the position, then pauses when the screen leaves the foreground.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting runnable so it no longer touches views after the activity is
        // gone.
        handler.removeCallbacks(progressUpdater);
    }

    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.ic_play);
        } else {
            // seekPosition stays 0 in this class, so the first press plays from the start.
            if (firstPlay) {
                firstPlay = false;
                videoView.seekTo(seekPosition);
            }
            playButton.setImageResource(R.drawable.ic_pause);
            startPlayback();
        }
    }

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playButton.setImageResource(R.drawable.ic_pause);
    }

    private void scheduleProgressUpdate() {
        // Removing first keeps a single loop alive, because two posted copies would each repost
        // and double the update rate.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    public void setVideoSource(Uri uri) {
        videoUri = uri;
        // Reads the length only once. A missing file gives a length of 0, so the read is repeated
        // on the next call.
        if (fileSize == 0) {
            fileSize = new File(videoUri.getPath()).length();
        }

        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        startPlayback();
    }

    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    private void initAd(Context mContext) {
        interstitialAd = new FullScreenAd(mContext);
        // The ad unit id is read from SecureEnvironment under the key "admob_inter".
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            public void onAdOpened() {
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            public void onAdLoaded() {
            }

            public void onAdClosed() {
                // Loads the next ad as soon as one closes, so a later export has one ready.
                loadAd();
            }
        });
    }

    private void loadAd() {
        // Skips the request when an ad is already loaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder().build());
        }
    }

    private void showAd() {
        // Shows nothing unless an ad has finished loading, so an export never waits on an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
