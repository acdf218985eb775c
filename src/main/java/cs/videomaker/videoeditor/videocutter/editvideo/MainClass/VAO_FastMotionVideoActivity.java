/*
 * Speeds up a chosen video with ffmpeg and hands the result to a follow-up screen. onCreate reads
 * the source path from the intent, starts playback in a VideoView and wires a radio group that
 * picks a matching pair of video (setpts) and audio (atempo) filters. The export button builds an
 * ffmpeg command from that pair and passes it to runFfmpeg. runFfmpeg's callbacks show a progress
 * dialog, then on success delete the source and ask whether to add a watermark. A Handler-driven
 * runnable keeps the seek bar and time labels in step with playback every 100 ms, and one
 * interstitial ad, held in a static field, is loaded up front and offered after each export is
 * launched.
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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

public class VAO_FastMotionVideoActivity extends AppCompatActivity {

    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    /**
     * Static so that the static showAd can reach it. initAd replaces it on each onCreate and
     * onDestroy sets it to null, so a showAd call made after that does nothing.
     */
    public static FullScreenAd interstitialAd;
    public VideoView videoView;
    FfmpegRunner ffmpeg;
    private int duration;
    private int seekPosition;
    private boolean firstPlay;
    private ImageView playButton;
    private SeekBar seekBar;
    private int savedPosition;
    private TextView currentTimeText;
    private TextView durationText;
    private File outputFile;
    private String outputName;
    /**
     * Created in the constructor with no looper argument, so it binds to the thread that builds
     * the activity, the main thread, and progressUpdater runs where it may touch views.
     */
    private final Handler handler;
    private MyApplication appInstance;
    private Uri videoUri;
    private String inputPath;
    private File outputDir;
    private String cachedPath;
    RadioGroup speedGroup;
    private ImageView backButton;
    private RadioButton halfSpeedButton;
    private RadioButton quarterSpeedButton;
    private RadioButton thirtyPercentButton;
    private RadioButton fifteenPercentButton;
    /**
     * Stays 0 until setVideoSource reads the file length, and that 0 is what makes setVideoSource
     * read it.
     */
    private long fileSize;

    /**
     * Video filter without the PTS term, since the export appends "*PTS". It holds the 2x default
     * until a radio button picks another speed.
     */
    private String speedFilter;
    /**
     * Comma-joined atempo chain whose factors multiply to the same speed-up as speedFilter. For
     * example, "atempo=2.0,atempo=2.0" is 4x and matches setpts=0.25.
     */
    private String audioTempoFilter;
    private FrameLayout adContainer;
    private LinearLayout exportButton;
    private ProgressDialog progressDialog;
    private RelativeLayout toolbarLayout;

    public VAO_FastMotionVideoActivity() {
        duration = 0;
        seekPosition = 0;
        firstPlay = true;
        handler = new Handler();
        // Reposts itself every 100 ms, so once posted it runs until removed from the handler. The
        // max is refreshed on every tick rather than once, so it picks up the duration whenever
        // VideoView reports it.
        progressUpdater = new Runnable() {
            public void run() {
                seekBar.setProgress(videoView.getCurrentPosition());
                seekBar.setMax(videoView.getDuration());
                currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
                durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));
                handler.postDelayed(this, 100);
            }
        };
    }

    /**
     * Assigned in the constructor. The seek bar listener, scheduleProgressUpdate and onDestroy all
     * remove it by this reference, so replacing it would leave the old loop running.
     */
    private Runnable progressUpdater;

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_fast_motion_video);
        // If the FFmpeg binary can't be loaded or the device is unsupported, the error dialog
        // appears, and its OK button finishes the activity.
        initFfmpeg();
        initAd(this);
        loadAd();

        MyApplication.loadBannerAd(this, findViewById(R.id.banner_container), 1);

        VideoUtils.selectedSongPath = "";
        toolbarLayout = findViewById(R.id.fast_toolbar);
        videoView = findViewById(R.id.fast_video_view);
        playButton = findViewById(R.id.fast_play_button);
        backButton = findViewById(R.id.fast_back_button);
        exportButton = findViewById(R.id.fast_export_button);
        currentTimeText = findViewById(R.id.fast_current_time);
        durationText = findViewById(R.id.fast_total_time);
        speedGroup = findViewById(R.id.fast_speed_group);
        // No speed is checked at start, so an export uses the 2x defaults set below unless the
        // user picks one.
        speedGroup.clearCheck();
        adContainer = findViewById(R.id.adContainer);

        inputPath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = inputPath;

        // Starts playback right away. setVideoSource also schedules progressUpdater, which reads
        // seekBar, but the 100 ms delay on this main-thread handler means it runs only after
        // onCreate returns and seekBar has been assigned below.
        setVideoSource(Uri.parse(inputPath));
        appInstance = new MyApplication();
        duration = videoView.getDuration();
        seekBar = findViewById(R.id.fast_seek_bar);
        // Default 2x pair. "0.50" and "0.5" are the same factor, so an unchecked group exports the
        // same result as the radio_half_speed choice.
        speedFilter = "setpts=0.50";
        audioTempoFilter = "atempo=2.0";
        halfSpeedButton = findViewById(R.id.radio_half_speed);
        quarterSpeedButton = findViewById(R.id.radio_quarter_speed);
        thirtyPercentButton = findViewById(R.id.radio_thirty_percent);
        fifteenPercentButton = findViewById(R.id.radio_fifteen_percent);

        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint({"ResourceType"})
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets both filters so they always describe the same speed. An id not
                // listed here leaves the previous pair in place.
                if (checkedId == R.id.radio_half_speed) {
                    // setpts=0.5*PTS halves every timestamp, so the clip plays in half the time
                    // (2x), and one atempo=2.0 matches it.
                    speedFilter = "setpts=0.5";
                    audioTempoFilter = "atempo=2.0";
                } else if (checkedId == R.id.radio_quarter_speed) {
                    speedFilter = "setpts=0.25";
                    // Quartered timestamps give 4x, and two chained atempo=2.0 stages multiply to
                    // the same 4x.
                    audioTempoFilter = "atempo=2.0,atempo=2.0";
                } else if (checkedId == R.id.radio_thirty_percent) {
                    // 0.30 gives about 3.33x video. The audio chain gives 2.0 * 1.6666667 = 3.33x.
                    speedFilter = "setpts=0.30";
                    audioTempoFilter = "atempo=2.0,atempo=1.6666667";
                } else if (checkedId == R.id.radio_fifteen_percent) {
                    // 0.15 gives about 6.67x video. The audio chain gives 2.0 * 2.0 * 1.6666667 =
                    // 6.67x.
                    speedFilter = "setpts=0.15";
                    audioTempoFilter = "atempo=2.0,atempo=2.0,atempo=1.6666667";
                }
            }
        });
        // Results go to <external storage>/<app name>/<fast-motion label>/. mkdirs creates any
        // missing parent folders as well.
        outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + MyApplication.fastMotionVideoLabel + "/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Stops updates while the user drags, so the ticking runnable doesn't move the thumb
            // away from the finger.
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                // Seeks to where the thumb was released, then restarts the update loop through
                // scheduleProgressUpdate so only one chain runs.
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
                // A millisecond-timestamp name keeps each export from replacing an earlier one in
                // outputDir.
                outputName = System.currentTimeMillis() + ".mp4";
                outputFile = new File(outputDir, outputName);
                // speedFilter must be "setpts=<factor>" with no PTS term, because "*PTS" is
                // appended, e.g. "setpts=0.5*PTS". The audio filter applies only when the source
                // has an audio stream, so a silent clip is sped up too.
                videoView.pause();
                // Speed up the video stream with setpts and the audio stream with atempo
                String[] cmd = new String[]{"-y", "-i", inputPath, "-filter:v", speedFilter + "*PTS", "-filter:a", audioTempoFilter, "-b:v", "2097k", "-r", "60", "-vcodec", "mpeg4", outputFile.getAbsolutePath()};
                // -y lets ffmpeg replace an existing file without prompting, and the video is
                // re-encoded as mpeg4 at 2097k and 60 fps. The ad is offered right after the
                // command is handed over, and only if one has finished loading.
                runFfmpeg(cmd);
                showAd();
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
            // loadBinary reports through the handler. Only its failure case is handled, by the
            // same dialog used for an unsupported device.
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
        // Not cancelable, so OK is the only way out, and it finishes the activity, because nothing
        // on this screen can export without FFmpeg.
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
        // A fresh dialog is made for each run. It is not cancelable, so the user waits until
        // onFinish dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Fast Motion...");
        try {
            ffmpeg.execute(cmd, new CommandResponseHandler() {
                // Set by onFailure and read by onFinish, so the success path runs only when no
                // failure was reported before onFinish.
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
                    // Shows the latest ffmpeg output line under the title while the command runs.
                    progressDialog.setMessage("Processing\n" + message);
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg " + cmd);
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + cmd);
                    // Dismissed first so the dialog is gone on both the failure and the success
                    // path.
                    progressDialog.dismiss();
                    // A failed command wrote no output, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_FastMotionVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File src = new File(inputPath);
                    // On success the input file is deleted, so only the new file remains. The
                    // boolean returned by delete is ignored.
                    src.delete();
                    // Not cancelable, so the user must pick YES or NO. Both choices pass
                    // outputFile's path as the "filepath" extra and use request 123, which
                    // onActivityResult watches.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(VAO_FastMotionVideoActivity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Add WoterMark");
                    dialog.setMessage("Woul'd You Like Add WoterMark On Video?");
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog2, int which) {
                            Intent resultIntent = new Intent(VAO_FastMotionVideoActivity.this, VAO_StickerTextVideoActivity.class);
                            resultIntent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(resultIntent, 123);
                            dialog2.cancel();

                        }
                    });


                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog2, int which) {
                            Intent intent = new Intent(VAO_FastMotionVideoActivity.this, VAO_ShareVideoActivity.class);
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog2.cancel();
                        }
                    });

                    dialog.show();

                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 123 covers both follow-up screens. When either returns RESULT_OK, this screen
        // passes RESULT_OK up and closes, so the chain unwinds together; any other result leaves
        // it open.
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
        // gone. Clearing the static field drops the ad built with this activity's context.
        handler.removeCallbacks(progressUpdater);
        interstitialAd = null;
    }

    private void togglePlayback() {
        // Both branches do the same work. When playing, they pause and show the play icon.
        // Otherwise they seek to seekPosition on the first press only, then start and show the
        // pause icon.
        if (cachedPath != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                if (firstPlay) {
                    firstPlay = false;
                    // seekPosition is never changed from 0 in this class, so the first press plays
                    // from the start.
                    videoView.seekTo(seekPosition);
                }
                playButton.setImageResource(R.drawable.ic_pause);
                startPlayback();
            }
        } else if (videoView.isPlaying()) {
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

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playButton.setImageResource(R.drawable.ic_pause);
    }

    private void scheduleProgressUpdate() {
        // Removing first matters because progressUpdater reposts itself. Posting again without
        // removing it would run two loops and update twice every 100 ms.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    public void setVideoSource(Uri uri) {
        videoUri = uri;
        // Reads the length only the first time. getPath on a Uri parsed from a plain path returns
        // that path, and a missing file gives a length of 0.
        if (fileSize == 0) {
            fileSize = new File(videoUri.getPath()).length();
        }

        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        // Playback starts as soon as the URI is set, before the user presses play.
        startPlayback();
    }

    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not anything was exported.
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
                // Loads the next ad as soon as one is closed, so a later export can show it.
                loadAd();
            }
        });
    }

    private void loadAd() {
        // Skips the request when an ad is already loaded, so a ready ad isn't requested again.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder().build());
        }
    }

    public static void showAd() {
        // Does nothing unless an ad has finished loading, so an export never waits on an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
