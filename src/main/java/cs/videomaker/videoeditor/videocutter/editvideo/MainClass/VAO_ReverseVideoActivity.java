/*
 * Reverses a video chosen on an earlier screen and hands the result on to a watermark or share
 * screen. The source path arrives in the "filepath" intent extra, plays at once in a VideoView,
 * and a 100 ms Handler loop keeps the seek bar and time labels in step with playback. The reverse
 * button builds an ffmpeg command that writes a new mp4 into an app folder on external storage.
 * runFfmpeg reports progress through a dialog and, on success, deletes the source and offers the
 * next screen with request code 123. An interstitial ad is requested at start-up, may be shown
 * when a job is launched, and is requested again after it closes.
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

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.BinaryLoadHandler;
import unnamed.CommandResponseHandler;
import unnamed.CommandRunningException;
import unnamed.FfmpegRunner;
import unnamed.FullScreenAd;
import unnamed.UnsupportedDeviceException;
import unnamed.VideoUtils;

public class VAO_ReverseVideoActivity extends AppCompatActivity {

    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();

    public VideoView videoView;
    private RelativeLayout controlsLayout;

    private ImageView backButton;
    LinearLayout reverseButton;


    /**
     * Byte length of the source file, filled in by loadVideo only while it is still 0.
     */
    private long videoSize;
    private Uri videoUri;

    private MyApplication application;
    private String selectedPath;
    private int duration = 0;

    /**
     * Created with the activity on the main thread, so progressRunnable and its reposts run on the
     * UI thread and may touch views.
     */
    private final Handler handler = new Handler();
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView durationText;
    private ImageView playButton;
    private String sourcePath;
    private ProgressDialog progressDialog;
    private File outputDir;
    /**
     * Reassigned on each reverse click and read later in onFinish, which passes this path to the
     * next screen.
     */
    private File outputFile;
    private String outputFileName;
    FfmpegRunner ffmpeg;
    private int savedPosition;
    /**
     * Together with firstPlay, makes the first switch to playing seek to this position (0) once;
     * later plays resume from wherever the video stopped.
     */
    private int seekPosition = 0;
    private boolean firstPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_video);

        // Starts loading the ffmpeg binary before any view is wired; a load failure or an
        // unsupported device leads to the dialog that closes the screen.
        loadFfmpeg();
        MyApplication.loadBannerAd(this, findViewById(R.id.adLayoutTop), 1);


        // The ad object has to exist before loadAd runs, because loadAd does nothing while
        // interstitialAd is null.
        initInterstitialAd(this);
        loadAd();

        // Clears the shared static song path and publishes the source path in VideoUtils.videoPath
        // for other code that reads it.
        VideoUtils.selectedSongPath = "";
        controlsLayout = findViewById(R.id.controlsLayout);
        videoView = findViewById(R.id.videoView);


        playButton = findViewById(R.id.playButton);

        backButton = findViewById(R.id.backButton);
        reverseButton = findViewById(R.id.reverseButton);

        currentTimeText = findViewById(R.id.currentTimeText);
        durationText = findViewById(R.id.durationText);


        // The extra is required: Uri.parse throws a NullPointerException on null, so a missing
        // "filepath" stops onCreate here.
        sourcePath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = sourcePath;
        loadVideo(Uri.parse(sourcePath));
        application = new MyApplication();
        duration = videoView.getDuration();

        seekBar = findViewById(R.id.seekBar);


        // Resolves to <external storage>/<app name>/<reverse label>/; mkdirs also creates any
        // missing parent folders.
        outputDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name)
                + "/" + MyApplication.reverseVideoLabel + "/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the update loop while the thumb is dragged so the loop does not move it
                // under the finger.
                handler.removeCallbacks(progressRunnable);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressRunnable);
                // Progress is in milliseconds because the loop sets the bar's max to the video
                // duration, so releasing the thumb at 5000 seeks to the 5 s mark before updates
                // restart.
                videoView.seekTo(seekBar.getProgress());
                startProgressUpdates();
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
        reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A millisecond count gives each render its own name, such as 1234567890123.mp4,
                // so earlier results in the folder are kept.
                outputFileName = System.currentTimeMillis() + ".mp4";
                outputFile = new File(outputDir, outputFileName);
                videoView.pause();

                // "reverse" flips the frame order and "areverse" flips the audio samples; the
                // ultrafast preset favours encoding speed over output size.
                String command[] = {"-i", sourcePath, "-vf", "reverse", "-af", "areverse", "-preset", "ultrafast", outputFile.getAbsolutePath()};

                runFfmpeg(command);

                // Runs as soon as runFfmpeg returns and shows an ad only if one has already
                // loaded; otherwise nothing happens.
                showAd();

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
     * Both the BinaryLoadHandler callback onFailure() and an UnsupportedDeviceException thrown
     * during setup end in the blocking error dialog, which closes this screen.
     */
    private void loadFfmpeg() {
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

    /**
     * The dialog is built here but shown only when the onStart() callback runs. If a
     * CommandRunningException is thrown, the stack trace is printed and no dialog appears.
     */
    private void runFfmpeg(final String[] command) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Reverse Video...");
        try {
            ffmpeg.execute(command, new CommandResponseHandler() {
                // Set by onFailure and read by onFinish, which uses it to choose between the
                // failure toast and the next-step dialog.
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
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    progressDialog.setMessage("Processing\n" + message);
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
                        Toast.makeText(VAO_ReverseVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The source file is deleted once a successful command finishes, so sourcePath
                    // cannot be played or processed again after this.
                    new File(sourcePath).delete();
                    // The dialog cannot be dismissed; either button opens the next screen with the
                    // output path under request code 123, the sticker and text screen for YES and
                    // the share screen for NO.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VAO_ReverseVideoActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Add WoterMark");
                    builder.setMessage("Woul'd You Like Add WoterMark On Video?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(VAO_ReverseVideoActivity.this, VAO_StickerTextVideoActivity.class);
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(VAO_ReverseVideoActivity.this, VAO_ShareVideoActivity.class);
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();

                        }
                    });
                    builder.show();


                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a screen opened with code 123 returns RESULT_OK, this screen passes RESULT_OK up
        // and closes too; any other result leaves it open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the playback position and pauses so the video stops while the screen is hidden.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending update so the loop stops posting after the views are gone.
        handler.removeCallbacks(progressRunnable);
    }


    /**
     * Pauses with a play icon if the video is playing, otherwise shows the pause icon and resumes.
     * The first resume seeks to seekPosition before starting.
     */
    private void togglePlayback() {
        if (selectedPath != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.play_icon);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.pause_icon);
                startPlayback();
            }
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.play_icon);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.pause_icon);
                startPlayback();
            }
        }
    }

    /**
     * Shared by loadVideo and togglePlayback: starts the video, restarts the update loop and shows
     * the pause icon.
     */
    private void startPlayback() {
        videoView.start();
        startProgressUpdates();
        playButton.setImageResource(R.drawable.pause_icon);
    }

    /**
     * Every 100 ms it copies the current position and duration into the seek bar and both time
     * labels, then posts itself again, so it keeps running until its callbacks are removed.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            handler.postDelayed(this, 100);
        }
    };

    private void startProgressUpdates() {
        // Removing any pending post first keeps a single update chain, so repeated calls do not
        // stack extra loops that refresh faster than every 100 ms.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Records the URI, measures the file once through its path, and starts playback without
     * waiting for the video to be prepared.
     */
    public void loadVideo(Uri videoUri) {
        this.videoUri = videoUri;
        if (this.videoSize == 0) {
            videoSize = new File(this.videoUri.getPath()).length();
        }
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        startPlayback();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not a video was produced.
        setResult(RESULT_OK);
        finish();
    }

    private FullScreenAd interstitialAd;

    /**
     * The ad unit id is looked up in SecureEnvironment under "admob_inter". The listener's onAdClosed()
     * requests the next ad through loadAd.
     */
    private void initInterstitialAd(final Context context) {
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Sends a request only while interstitialAd.isLoaded() is false, which is the same check showAd needs
     * to be true before it shows an ad.
     */
    private void loadAd() {
        if (interstitialAd != null) {
            if (!interstitialAd.isLoaded()) {
                AdRequestData adRequest = new AdRequestData.Builder().build();
                interstitialAd.loadAd(adRequest);
                return;
            }
            return;
        }
    }

    /**
     * Shows the interstitial only when it exists and has finished loading.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
