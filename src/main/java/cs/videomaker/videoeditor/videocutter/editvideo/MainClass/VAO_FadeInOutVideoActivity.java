/*
 * Plays a video given by file path and re-encodes it with FFmpeg so the picture fades in at the
 * start and out at the end, writing a millisecond-named MP4 into an app folder on external
 * storage. onCreate binds the views, starts loading the FFmpeg binary and a full-screen ad, and
 * begins playback through setVideoUri. The apply button builds the fade command from the player's
 * duration and hands it to runFfmpeg, whose callbacks drive a progress dialog and, on success,
 * lead to the watermark or share screen. A 100 ms Handler loop mirrors the player position on the
 * seek bar, and both back and RESULT_OK from the next screen close this one with RESULT_OK.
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
import android.support.annotation.Nullable;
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

public class VAO_FadeInOutVideoActivity extends AppCompatActivity {

    private static final String TAG = "VAO_FadeInOutVideoActivity";
    private RelativeLayout overlayLayout;
    public VideoView videoView;
    private ImageView playPauseButton;
    private ImageView backButton;
    private LinearLayout applyButton;
    private TextView currentTimeText;
    private TextView durationText;
    private Uri videoUri;
    /**
     * Set once in setVideoUri from the source file's length; a non-zero value is kept on later
     * calls.
     */
    private long fileSize;
    private MyApplication myApplication;
    private SeekBar seekBar;
    private int videoDuration = 0;
    /**
     * Position in ms that togglePlay seeks to on the first resume, together with firstPlay; it is
     * never changed from 0 here.
     */
    private int startPosition = 0;
    private int savedPosition;
    private boolean firstPlay = true;
    private String inputPath, outputName;
    /**
     * Obtained in initFfmpeg, which onCreate calls before the apply button can be pressed.
     */
    FfmpegRunner ffmpeg;
    private File outputFile, outputDir;
    private ProgressDialog progressDialog;
    /**
     * Static so the static showInterstitialAd can use it; it is null after onDestroy, which every
     * use checks for.
     */
    public static FullScreenAd interstitialAd;

    /**
     * Built on the main thread with the activity, so posted updates run where views may be
     * changed.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Copies the player's position and duration, both in ms, to the seek bar and formats them
     * through VideoUtils.formatTime as strings.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            // Re-posts itself until removeCallbacks stops it, at the latest in onDestroy.
            progressHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_fadeinout_video_activity);
        initFfmpeg();
        loadInterstitialAd(this);
        requestAd();
        MyApplication.loadBannerAd(VAO_FadeInOutVideoActivity.this, findViewById(R.id.ad_view_main), 1);

        // Clears the shared song path in VideoUtils, and the lines below store this screen's input
        // path there.
        VideoUtils.selectedSongPath = "";
        overlayLayout = findViewById(R.id.fadeInOutVideoLayout);
        videoView = findViewById(R.id.videoView_fadeInOutVideo);
        playPauseButton = findViewById(R.id.play_button_fadeInOutVideo);
        backButton = findViewById(R.id.backButton_fadeInOutVideo);
        applyButton = findViewById(R.id.applyButton_fadeInOutVideo);
        currentTimeText = findViewById(R.id.current_time_fadeInOutVideo);
        durationText = findViewById(R.id.total_time_fadeInOutVideo);
        // A plain file path from the "filepath" extra, used both as a Uri for playback and as a
        // File path for size and deletion.
        inputPath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = inputPath;
        // Playback starts here, but the posted updater runs only after onCreate returns, by which
        // point seekBar has been found.
        setVideoUri(Uri.parse(inputPath));

        myApplication=new MyApplication();
        videoDuration = videoView.getDuration();
        seekBar = findViewById(R.id.seek_bar_fadeInOutVideo);

        // Output goes under the external storage root, the app name and the fade label; mkdirs
        // creates any missing parent folders.
        outputDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name)
                + "/" + MyApplication.fadeInOutVideoLabel + "/");


        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing the loop during a drag stops the updater from fighting the user's thumb
                // position.
                progressHandler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressHandler.removeCallbacks(progressUpdater);
                // Progress is in ms because the max is the duration; releasing at 45000 seeks to
                // 45 s before the loop starts again.
                videoView.seekTo(seekBar.getProgress());
                startProgressUpdates();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Naming by click time in ms keeps each run's output separate from earlier ones.
                outputName = System.currentTimeMillis() + ".mp4";
                outputFile = new File(outputDir, outputName);
                // Stops the preview before encoding, and the command reads the duration right
                // after this.
                videoView.pause();

                // Audio is copied unchanged, and only the video passes through the fade filters.
                // The fade-in covers 0 to 5 s. The fade-out starts 5 s before the end, in whole
                // seconds. For example, 30500 ms gives 30500 / 1000 = 30, so st=25 and the fade
                // ends at 30 s. A clip shorter than 5 s starts it at 0, as fade takes no negative
                // start. The duration is read at click time, after the player has prepared.
                final String[] commandMain = new String[]{"-y", "-i", inputPath, "-acodec", "copy", "-vf", "fade=t=in:st=0:d=5,fade=t=out:st=" + String.valueOf(Math.max(0, (videoView.getDuration() / 1000) - 5)) + ":d=5", outputFile.getAbsolutePath()};
                runFfmpeg(commandMain);

                // Shows the ad only when one has already loaded; otherwise nothing happens.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A failed binary load and an unsupported device both lead to the same closing dialog.
     */
    private void initFfmpeg() {
        try {
            ffmpeg = FfmpegRunner.getInstance(this);
            ffmpeg.loadBinary(new BinaryLoadHandler() {
                @Override
                public void onFailure() {
                    // Handle if FFmpeg is not supported by device
                    showUnsupportedDialog();
                }
            });
        } catch (UnsupportedDeviceException e) {
            // Handle if FFmpeg is not supported by device
            showUnsupportedDialog();
        }
    }

    private void showUnsupportedDialog() {
        // The dialog cannot be cancelled, so its OK button, which finishes the activity, is the
        // only exit.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.unsupported))
                .setMessage(getString(R.string.device_not_supported))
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
     * Runs one FFmpeg command behind a blocking progress dialog. On success it deletes the source
     * and offers the watermark screen or the share screen.
     */
    private void runFfmpeg(String[] command) {
        // Made fresh for each run and shown only from onStart; the user cannot cancel it while
        // FFmpeg works.
        progressDialog = new ProgressDialog(VAO_FadeInOutVideoActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Compress Video...");
        try {
            // A busy runner throws CommandRunningException, which is just printed, so no callback
            // fires and the dialog stays hidden.
            ffmpeg.execute(command, new CommandResponseHandler() {
                // Written in onFailure and checked in onFinish, which relies on onFinish arriving
                // after any failure callback.
                boolean failed;

                @Override
                public void onFailure(String s) {
                    Log.e(TAG, "onFailure: "+s );
                    failed = true;
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess: "+s );
                }

                @Override
                public void onProgress(String s) {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    // Each progress line from FFmpeg replaces the previous dialog text.
                    progressDialog.setMessage("Processing\n" + s);
                }

                @Override
                public void onStart() {
                    // on Start Process
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    // on Process Finish
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                    progressDialog.dismiss();
                    // A failed command wrote no output, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_FadeInOutVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File inputFile = new File(inputPath);
                    inputFile.delete();

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(VAO_FadeInOutVideoActivity.this);
                    // The choice dialog cannot be cancelled, so one of its two buttons must be
                    // pressed.
                    builder.setCancelable(false);
                    builder.setTitle("Add WoterMark");
                    builder.setMessage("Woul'd You Like Add WoterMark On Video?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VAO_FadeInOutVideoActivity.this, VAO_StickerTextVideoActivity.class);
                            // Either path hands the output path as "filepath" with request code
                            // 123, the code onActivityResult looks for.
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();

                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VAO_FadeInOutVideoActivity.this, VAO_ShareVideoActivity.class);
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();

                        }
                    });
                    builder.show();
                }
            });
        } catch (CommandRunningException e) {
            // Handle if FFmpeg is already running
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the watermark or share screen closes this screen too; other results keep
        // it open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        // Playback is paused when the screen goes to the background.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacks(progressUpdater);
        // Stops the updater loop and clears the static ad, so a later showInterstitialAd does
        // nothing.
        interstitialAd = null;
    }

    /**
     * When first paused from the automatic start, the next resume seeks to startPosition 0 and
     * plays from the start; after that, resumes continue in place.
     */
    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.vfe_play);
        } else {
            if (firstPlay) {
                firstPlay = false;
                videoView.seekTo(startPosition);
            }
            playPauseButton.setImageResource(R.drawable.vfe_pause);
            play();
        }
    }

    private void play() {
        videoView.start();
        startProgressUpdates();
        playPauseButton.setImageResource(R.drawable.vfe_pause);
    }

    /**
     * Only one updater is ever pending, since any earlier post is removed first.
     */
    private void startProgressUpdates() {
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Called from onCreate with the input path; it records the size, loads the video and starts
     * playing straight away.
     */
    public void setVideoUri(Uri uri) {
        videoUri = uri;
        if (fileSize == 0) {
            fileSize = new File(videoUri.getPath()).length();
        }
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        play();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back deletes the source file as well, just as a successful run does, and
        // returns RESULT_OK.
        File inputFile = new File(inputPath);
        inputFile.delete();
        setResult(RESULT_OK);
        finish();
    }

    private void loadInterstitialAd(Context context) {
        interstitialAd = new FullScreenAd(context);
        // The unit id comes from SecureEnvironment by key; closing an ad requests a new one for
        // the next apply.
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    private void requestAd() {
        // Requests an ad only when one exists and is not loaded yet, so a ready ad is not loaded
        // twice.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder().build());
        }
    }

    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
