/*
 * Plays a video given by file path, lets the user pick one of four small frame sizes and
 * re-encodes the clip with FFmpeg into a millisecond-named MP4 in an app folder on external
 * storage. onCreate binds the views, starts loading the FFmpeg binary and a full-screen ad, and
 * begins playback at once through setVideoUri. The compress button builds the command from the
 * selected size and passes it to runFfmpeg, whose callbacks drive a progress dialog and, on
 * success, remove the source and open the watermark or share screen. A Handler loop every 100 ms
 * keeps the seek bar and time labels in step with the player, and RESULT_OK from the next screen
 * closes this one with the same result.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class VAO_CompressVideoActivity extends AppCompatActivity {

    private static final String TAG = "VAO_CompressVideoActivity";
    private RelativeLayout overlayLayout;
    public VideoView videoView;
    private ImageView playPauseButton;
    private ImageView backButton;
    private LinearLayout compressButton;
    private TextView currentTimeText;
    private TextView durationText;
    private Uri videoUri;
    /**
     * Filled once from the source file's length in setVideoUri; the zero check there keeps a later
     * call from replacing it.
     */
    private long fileSize;
    private MyApplication myApplication;
    private SeekBar seekBar;
    private int videoDuration = 0;
    /**
     * Position in ms that togglePlay seeks to on the first resume; it stays 0 in this class.
     */
    private int startPosition = 0;
    private int savedPosition;
    private boolean firstPlay = true;
    private String inputPath, outputName;
    /**
     * Runner from FfmpegRunner.getInstance, set in initFfmpeg during onCreate before any command
     * can reach runFfmpeg.
     */
    FfmpegRunner ffmpeg;
    private File outputFile, outputDir;
    private ProgressDialog progressDialog;
    /**
     * Frame size passed after -s, written as width x height; set to 128x96 in onCreate and then
     * follows the radio group.
     */
    private String resolution;
    private RadioButton radio128x96, radio160x120, radio256x144, radio320x180;
    RadioGroup resolutionGroup;
    /**
     * Static so the static showInterstitialAd can reach it; onDestroy sets it to null, and
     * requestAd and showInterstitialAd both check for null first.
     */
    public static FullScreenAd interstitialAd;

    /**
     * Created with the activity on the main thread, so the updater posted here runs on the UI
     * thread and may touch views.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Each tick reads the player's position and duration in milliseconds and shows them through
     * VideoUtils.formatTime, which takes the number as a string.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
            // Re-posts itself, so the loop keeps running until removeCallbacks is called, at the
            // latest in onDestroy.
            progressHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_compress_video_activity);
        initFfmpeg();
        loadInterstitialAd(this);
        requestAd();
        MyApplication.loadBannerAd(VAO_CompressVideoActivity.this, findViewById(R.id.ad_view_main), 1);

        // Resets static state in VideoUtils; the following lines then record this screen's input
        // path on the same class.
        VideoUtils.selectedSongPath = "";
        // Matches the first radio button; clearCheck below leaves none checked, so this default
        // holds until the user picks a size.
        resolution = "128x96";
        overlayLayout = findViewById(R.id.compressVideoLayout);
        videoView = findViewById(R.id.videoView_compressVideo);
        playPauseButton = findViewById(R.id.play_button_compressVideo);
        backButton = findViewById(R.id.backButton_compressVideo);
        compressButton = findViewById(R.id.compressButton);
        currentTimeText = findViewById(R.id.current_time_compressVideo);
        durationText = findViewById(R.id.total_time_compressVideo);
        // The "filepath" extra is a plain file path: it is parsed into a Uri for the player and
        // also used as a File path for the size and for deletion after success.
        inputPath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = inputPath;
        // setVideoUri starts playback and posts the updater, but the updater cannot run before
        // onCreate returns on this thread, so seekBar is found in time.
        setVideoUri(Uri.parse(inputPath));

        myApplication=new MyApplication();
        videoDuration = videoView.getDuration();
        seekBar = findViewById(R.id.seek_bar_compressVideo);

        radio128x96 = findViewById(R.id.radio128x96);
        radio160x120 = findViewById(R.id.radio160x120);
        radio256x144 = findViewById(R.id.radio256x144);
        radio320x180 = findViewById(R.id.radio320x180);
        resolutionGroup = findViewById(R.id.radioGroupResolution);
        resolutionGroup.clearCheck();
        // Ids are compared with getId instead of a switch; a checked id matching none of the four
        // leaves resolution as it was.
        resolutionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radio128x96.getId()) {
                    resolution = "128x96";
                } else if (checkedId == radio160x120.getId()) {
                    resolution = "160x120";
                } else if (checkedId == radio256x144.getId()) {
                    resolution = "256x144";
                } else if (checkedId == radio320x180.getId()) {
                    resolution = "320x180";
                }
            }
        });

        // The folder is the external storage root, then the app name, then the compress label;
        // mkdirs creates any missing parent folders too.
        outputDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name)
                + "/" + MyApplication.compressVideoLabel + "/");


        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the loop while dragging keeps the updater from moving the thumb under
                // the user's finger.
                progressHandler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressHandler.removeCallbacks(progressUpdater);
                // The seek bar max is the duration in ms, so progress is a position in ms;
                // progress 12000 seeks to 12 s, then the loop restarts.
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

        compressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click time in ms gives each run a new name, so a second compress does not
                // reuse the first output file.
                outputName = System.currentTimeMillis() + ".mp4";
                outputFile = new File(outputDir, outputName);
                // Pauses the preview so playback does not keep running while FFmpeg works.
                videoView.pause();

                // -y overwrites an existing output; the video is scaled to the chosen size at 25
                // frames per second with the mpeg4 encoder at 150 kbit/s, and the audio is set to
                // 48000 bit/s, two channels, 22050 Hz.
                final String[] commandMain = new String[]{"-y", "-i", inputPath, "-s", resolution, "-r", "25", "-vcodec", "mpeg4", "-b:v", "150k", "-b:a", "48000", "-ac", "2", "-ar", "22050", outputFile.getAbsolutePath()};
                runFfmpeg(commandMain);

                // Shows the full-screen ad only if one has finished loading by now; otherwise this
                // does nothing.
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
     * Both failure paths, a failed binary load and an unsupported device, end in the same dialog,
     * which closes the screen.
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
        // Not cancelable, so OK is the only way out and it finishes the activity.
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
     * Runs one FFmpeg command behind a blocking progress dialog. On success it removes the source
     * file, then asks whether to add a watermark before passing the result on.
     */
    private void runFfmpeg(String[] command) {
        // A new dialog for each run; it stays hidden until onStart shows it and the user cannot
        // dismiss it while FFmpeg runs.
        progressDialog = new ProgressDialog(VAO_CompressVideoActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Compress Video...");
        try {
            // If the runner is already busy, CommandRunningException is caught and only printed,
            // so no callback runs and the dialog never appears.
            ffmpeg.execute(command, new CommandResponseHandler() {
                // Set by onFailure and read in onFinish, which relies on onFinish coming after any
                // failure callback.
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
                    // Replaces the dialog text with the latest line FFmpeg reported.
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
                        Toast.makeText(VAO_CompressVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File inputFile = new File(inputPath);
                    inputFile.delete();

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(VAO_CompressVideoActivity.this);
                    // Not cancelable, so the user must choose YES or NO before leaving.
                    builder.setCancelable(false);
                    builder.setTitle("Add WoterMark");
                    builder.setMessage("Woul'd You Like Add WoterMark On Video?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VAO_CompressVideoActivity.this, VAO_StickerTextVideoActivity.class);
                            // Both buttons pass the output path as "filepath" under request code
                            // 123, which onActivityResult checks.
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();

                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VAO_CompressVideoActivity.this, VAO_ShareVideoActivity.class);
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
        // Only RESULT_OK from either follow-up screen closes this one and passes the result on;
        // any other result leaves the user here.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        // Pauses playback whenever the screen leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacks(progressUpdater);
        // Clearing the static ad makes showInterstitialAd a no-op afterwards and drops the static
        // hold on this activity's context.
        interstitialAd = null;
    }

    /**
     * If the clip was playing when first paused, the next resume seeks to startPosition 0 and
     * restarts it; later resumes go on from where playback stopped.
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
     * Removing before posting keeps at most one pending updater, so repeated calls do not speed up
     * the loop.
     */
    private void startProgressUpdates() {
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Called once from onCreate; it reads the file size through the Uri's path, loads the video
     * and starts playback at once.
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
        // Back reports RESULT_OK even when nothing was compressed, the same result as a finished
        // run.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The ad unit id is read from SecureEnvironment by key; reloading after each close keeps an ad
     * ready for the next compress.
     */
    private void loadInterstitialAd(Context context) {
        interstitialAd = new FullScreenAd(context);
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
        // Loads only when the ad exists and has not loaded yet, so a loaded ad is not requested
        // again.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder().build());
        }
    }

    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
