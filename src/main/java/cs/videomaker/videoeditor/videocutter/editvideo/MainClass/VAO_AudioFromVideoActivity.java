/*
 * Plays a video whose path arrives in the "filepath" extra, and extracts its audio track to an MP3
 * file with an FFmpeg runner. onCreate loads the ads and the FFmpeg binary, wires up the views,
 * then starts playback through setVideoUri. The extract button builds the command, hands it to
 * executeCommand and shows an interstitial. When the command succeeds, the source file is deleted
 * and the next screen opens with request code 123; if that screen returns RESULT_OK, this one also
 * finishes with RESULT_OK. The seek bar and time labels are driven by a self-reposting Runnable on
 * one main-thread Handler, which the seek bar, startPlayback and onDestroy all start or stop.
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
import android.widget.FrameLayout;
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

public class VAO_AudioFromVideoActivity extends AppCompatActivity {
    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    private int savedPosition;
    private String audioPath;
    private long fileSize;
    private SeekBar seekBar;
    private ImageView playButton;
    private RelativeLayout videoContainer;
    private LinearLayout extractButton;
    private TextView currentTimeText;
    private TextView durationText;
    private ImageView backButton;
    private Uri videoUri;
    public VideoView videoView;
    private int duration = 0;
    private int seekPosition = 0;
    /**
     * Cleared on the first start in togglePlayback, so the seek to seekPosition (0 unless changed)
     * happens at most once per screen.
     */
    private boolean firstPlay = true;
    /**
     * Built while the activity is constructed on the main thread, so progressUpdater runs on that
     * thread and may touch views directly.
     */
    private final Handler handler = new Handler();
    FfmpegRunner ffmpeg;
    private ProgressDialog progressDialog;
    private File outputDir;
    private File outputFile;
    private String outputFileName;
    private MyApplication application;
    private String inputPath;
    /**
     * Static so the static showInterstitialAd can reach it. onDestroy sets it to null, and
     * reloadAd and showInterstitialAd both check for null first.
     */
    public static FullScreenAd interstitialAd;

    static String getTag() {
        return TAG;
    }

    /**
     * Polls playback every 100 ms on the main-thread handler, refreshing the seek bar position,
     * its max and both time labels. It reposts itself, so it keeps running until removed from the
     * handler, at the latest in onDestroy.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_audio_cuttter_activity);

        final FrameLayout adContainer = findViewById(R.id.ad_frame);
        MyApplication.loadBannerAd(this, adContainer, 1);

        // The ad object must exist before reloadAd runs, because reloadAd does nothing while
        // interstitialAd is null.
        loadInterstitialAd(VAO_AudioFromVideoActivity.this);
        reloadAd();
        // Either an unsupported device or a failed binary load ends in showErrorDialog, whose only
        // button finishes the activity.
        loadFfmpeg();
        VideoUtils.selectedSongPath = "";

        videoContainer = findViewById(R.id.rl_upper);
        videoView = findViewById(R.id.audio_videoView);
        playButton = findViewById(R.id.audio_play_button);
        backButton = findViewById(R.id.ivBack);
        extractButton = findViewById(R.id.extract_btn);
        currentTimeText = findViewById(R.id.audio_currentTime);
        durationText = findViewById(R.id.audio_duration);
        inputPath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = inputPath;
        // This starts playback and posts progressUpdater before seekBar is looked up below. The
        // updater runs only after onCreate returns, so seekBar is set by the time it reads it.
        setVideoUri(Uri.parse(inputPath));
        application = new MyApplication();
        duration = videoView.getDuration();
        seekBar = findViewById(R.id.audio_seekBar);
        // Resolves to <external storage>/<app_name>/<audioFromVideoLabel>/. Each extracted MP3 is
        // written here.
        outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + MyApplication.audioFromVideoLabel + "/");

        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the updater while the user drags, so it does not pull the thumb back to
                // the current playback position.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                // Seeks to where the thumb was dropped, then restarts the updater.
                // scheduleProgressUpdate removes any queued copy first, so only one updater is
                // pending.
                videoView.seekTo(seekBar.getProgress());
                scheduleProgressUpdate();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer mp) {

            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        extractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is a millisecond timestamp plus ".mp3", so separate extractions get
                // different files unless two fall in the same millisecond.
                outputFileName = System.currentTimeMillis() + ".mp3";
                outputFile = new File(outputDir, outputFileName);
                videoView.pause();

                // -y overwrites any existing output and -vn drops the video stream. The audio is
                // written as 44100 Hz, two-channel, 256 kbit/s MP3.
                final String cmd[] = new String[]{"-y", "-i", inputPath, "-vn", "-ar",
                        "44100", "-ac", "2", "-b:a", "256k", "-f", "mp3", outputFile.getAbsolutePath()};

                executeCommand(cmd);

                // The ad is shown right after the command is handed to the runner, not after the
                // command finishes.
                showInterstitialAd();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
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
        new AlertDialog.Builder(VAO_AudioFromVideoActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.not_support))
                .setMessage(getString(R.string.devices))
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
     * The progress dialog is created here but shown only in onStart and dismissed in onFinish. A
     * CommandRunningException is only printed, so no dialog appears and nothing else happens.
     */
    private void executeCommand(String[] cmd) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Audio from video...");
        try {
            ffmpeg.execute(cmd, new CommandResponseHandler() {
                // Set by onFailure and read in onFinish, so the finish step knows whether the
                // command failed.
                boolean failed;

                @Override
                public void onFailure(String s) {
                    Log.e(getTag(), "onFailure: " + s);
                    failed = true;
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(getTag(), "onSuccess: " + s);
                }

                @Override
                public void onProgress(String s) {
                    Log.d(getTag(), "Started command : ffmpeg " + cmd);
                    progressDialog.setMessage("Processing\n" + s);
                }

                @Override
                public void onStart() {
                    Log.d(getTag(), "Started command : ffmpeg " + cmd);
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    Log.d(getTag(), "Finished command : ffmpeg " + cmd);
                    progressDialog.dismiss();
                    // A failed command wrote no audio, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_AudioFromVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Reached only when onFailure was not called. The input video at inputPath is
                    // deleted before the next screen opens.
                    new File(inputPath).delete();

                    Intent intent = new Intent(VAO_AudioFromVideoActivity.this, VAO_ValteActivity.class);
                    // Request code 123 is the one onActivityResult waits for to close this screen
                    // too.
                    startActivityForResult(intent, 123);
                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored, so this screen stays open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the updater would keep reposting itself every 100 ms after the activity is
        // gone.
        handler.removeCallbacks(progressUpdater);
        interstitialAd = null;
    }

    /**
     * Both branches of the audioPath check act the same way. If the video is playing, it pauses
     * and shows the play icon. Otherwise it seeks to seekPosition on the first start only, then
     * resumes through startPlayback.
     */
    private void togglePlayback() {
        if (audioPath != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.ic_pause);
                startPlayback();
            }
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.ic_pause);
                startPlayback();
            }
        }
    }


    /**
     * Used both by the play button and by setVideoUri, so loading a Uri starts playback without a
     * tap.
     */
    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playButton.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Removes the runnable before posting it, so repeated calls leave exactly one update queued
     * 100 ms ahead.
     */
    private void scheduleProgressUpdate() {
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }


    /**
     * fileSize is read only while it is still 0, so later calls keep the first file's size in
     * bytes. The Uri's path is used directly as a file path. Setting the Uri also starts playback, so the video plays as soon as the screen opens.
     */
    public void setVideoUri(Uri videoUri) {

        this.videoUri = videoUri;
        if (fileSize == 0) {
            fileSize = new File(this.videoUri.getPath()).length();
        }
        videoView.setVideoURI(this.videoUri);
        videoView.requestFocus();
        startPlayback();

    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the on-screen back button come here and report RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // for inter

    private void loadInterstitialAd(Context context) {
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));

        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as one closes, so a later showInterstitialAd call can
                // find it already loaded.
                reloadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    private void reloadAd() {
        // Skips the request when there is no ad object or one is already loaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequestData adRequest = new AdRequestData.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public static void showInterstitialAd() {
        // When no ad is loaded yet, nothing is shown and the extraction carries on without an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
