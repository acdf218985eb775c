/*
 * Renders a slow-motion copy of a video at 2x, 4x, 6x or 8x and hands it on to a watermark or
 * share screen. The "filepath" intent extra is played in a VideoView, and a Handler loop refreshes
 * the seek bar and time labels every 100 ms. A radio group sets a shared pair of filter strings, a
 * video timestamp factor and an audio tempo chain, and the render button reads that pair to build
 * the ffmpeg command. runFfmpeg shows progress and, after a successful run, deletes the source and
 * opens the next screen with request code 123, whose RESULT_OK closes this screen as well. An
 * interstitial ad is requested at start-up, offered when a render starts, and requested again once
 * it is closed.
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

public class VAO_SlowMotionVideoActivity extends AppCompatActivity {

    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    RadioGroup speedGroup;
    /**
     * Looked up in onCreate; the speed is read from the group's checked id rather than from these
     * fields.
     */
    RadioButton radio2x, radio4x, radio6x, radio8x;

    public VideoView videoView;
    private RelativeLayout controlsLayout;

    private ImageView backButton;
    LinearLayout slowMotionButton;


    /**
     * File length in bytes, measured by loadVideo only while it is still 0.
     */
    private long videoSize;
    private Uri videoUri;

    private MyApplication application;
    private int duration;
    /**
     * Bound to the main thread when the activity is created, so the update loop may change views
     * directly.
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
     * Replaced on every render click and read again in onFinish to pass the new file's path
     * onward.
     */
    private File outputFile;
    /**
     * The current speed pair. ptsFilter holds only the factor, such as "setpts=4.0", and the
     * render click adds "*PTS"; tempoFilter is the complete audio filter chain.
     */
    private String ptsFilter,tempoFilter;
    private String outputFileName;
    private String pendingValue;
    FfmpegRunner ffmpeg;
    private int savedPosition;
    /**
     * Used once with firstPlay: the first play from the button seeks here (0), and later plays
     * continue from the current position.
     */
    private int seekPosition = 0;
    private boolean firstPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_motion_video);

        // The ffmpeg binary starts loading first; if it cannot be used, the error dialog's OK
        // button closes this screen.
        loadFfmpeg();
        MyApplication.loadBannerAd(this, findViewById(R.id.adLayoutTop), 1);

        // loadAd returns without a request while interstitialAd is null, so the ad object is
        // created first.
        initInterstitialAd(this);
        loadAd();

        // Resets the shared static song path and stores the source path in VideoUtils.videoPath
        // for other code to read.
        VideoUtils.selectedSongPath = "";
        controlsLayout = findViewById(R.id.controlsLayout);
        videoView = findViewById(R.id.videoView);


        playButton = findViewById(R.id.playButton);

        backButton = findViewById(R.id.backButton);
        // The render button is looked up under the reverseButton id in this layout.
        slowMotionButton = findViewById(R.id.reverseButton);

        currentTimeText = findViewById(R.id.currentTimeText);
        durationText = findViewById(R.id.durationText);


        // A missing extra makes Uri.parse throw a NullPointerException, so this screen must be
        // opened with "filepath".
        sourcePath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = sourcePath;
        loadVideo(Uri.parse(sourcePath));
        application = new MyApplication();
        duration = videoView.getDuration();

        seekBar = findViewById(R.id.seekBar);
        radio2x = findViewById(R.id.radio_2x);
        radio4x = findViewById(R.id.radio_4x);
        radio6x = findViewById(R.id.radio_6x);
        radio8x = findViewById(R.id.radio_8x);

        // These start at 2x, so pressing the button before any radio is chosen still renders at
        // twice the length.
        ptsFilter = "setpts=2.0";
        tempoFilter = "atempo=0.5";

        speedGroup = findViewById(R.id.speedGroup);
        // No radio starts out checked, so the filters keep their 2x values until a choice is made.
        speedGroup.clearCheck();

        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setpts=N*PTS stretches every video timestamp N times, so at 2.0 a 10 s clip
                // lasts 20 s. atempo=0.5 halves the audio speed, and chained stages multiply, so
                // the two stages for 4x give 0.25 and the three for 6x give 1/6. Any other id keeps
                // the previous filters.
                if (checkedId == R.id.radio_2x) {
                    ptsFilter = "setpts=2.0";
                    tempoFilter = "atempo=0.5";
                } else if (checkedId == R.id.radio_4x) {
                    ptsFilter = "setpts=4.0";
                    tempoFilter = "atempo=0.5,atempo=0.5";
                } else if (checkedId == R.id.radio_6x) {
                    ptsFilter = "setpts=6.0";
                    tempoFilter = "atempo=0.5,atempo=0.5,atempo=0.6666667";
                } else if (checkedId == R.id.radio_8x) {
                    ptsFilter = "setpts=8.0";
                    tempoFilter = "atempo=0.5,atempo=0.5,atempo=0.5";
                }
            }
        });

        // Builds <external storage>/<app name>/<slow motion label>/, and mkdirs creates any
        // folders missing on that path.
        outputDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name)
                + "/" + MyApplication.slowMotionVideoLabel + "/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing the update loop while dragging keeps it from moving the thumb away from
                // the finger.
                handler.removeCallbacks(progressRunnable);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressRunnable);
                // The bar's max is set to the video duration, so its progress is in milliseconds;
                // releasing at 12000 seeks to the 12 s mark, then updates restart.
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
        slowMotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Naming the file by the current millisecond count, such as 1234567890123.mp4,
                // gives each render a new file in the folder.
                outputFileName = System.currentTimeMillis() + ".mp4";
                outputFile = new File(outputDir, outputFileName);
                videoView.pause();
                // For 4x the filters read "setpts=4.0*PTS" and "atempo=0.5,atempo=0.5". The audio
                // filter applies only when the source has an audio stream, so a silent clip is
                // slowed too. -y overwrites without asking. Video is re-encoded as mpeg4 at 2097k
                // and 60 fps.
                String command[] = {"-y", "-i", sourcePath,
                        "-filter:v", ptsFilter + "*PTS",
                        "-filter:a", tempoFilter,
                        "-b:v", "2097k",
                        "-r", "60", "-vcodec", "mpeg4", outputFile.getAbsolutePath()};
                // Reads whichever filter pair the radio listener last stored, at the moment of the
                // click.
                runFfmpeg(command);

                // Offered straight after runFfmpeg returns; nothing is shown unless an ad has
                // already loaded.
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
     * Both the BinaryLoadHandler callback onFailure() and an UnsupportedDeviceException from setup
     * lead to the error dialog, and its OK button finishes this screen.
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
     * The dialog is shown only when onStart() runs. A CommandRunningException just prints the stack
     * trace, and no progress dialog or next-step dialog appears.
     */
    private void runFfmpeg(final String[] command) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Slowmotion Video...");
        try {
            ffmpeg.execute(command, new CommandResponseHandler() {
                // onFailure sets this and onFinish checks it to choose between the failure toast
                // and the next-step dialog.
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
                    // Each message line given to onProgress(String) replaces the dialog text.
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
                        Toast.makeText(VAO_SlowMotionVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The source file is deleted once a successful command finishes, so it cannot be
                    // rendered again at another speed.
                    new File(sourcePath).delete();
                    // The dialog cannot be cancelled, so the user must choose: YES opens the
                    // sticker and text screen, NO opens the share screen, both with the new file
                    // path and request code 123.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VAO_SlowMotionVideoActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Add WoterMark");
                    builder.setMessage("Woul'd You Like Add WoterMark On Video?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(VAO_SlowMotionVideoActivity.this, VAO_StickerTextVideoActivity.class);
                            intent.putExtra("filepath", String.valueOf(outputFile));
                            startActivityForResult(intent, 123);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(VAO_SlowMotionVideoActivity.this, VAO_ShareVideoActivity.class);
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
        // A RESULT_OK from either next screen is passed back as RESULT_OK, and this screen closes
        // so the chain of screens unwinds; other results keep it open.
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
        // Saves the current position and pauses so playback does not continue while the screen is
        // in the background.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending update so the 100 ms loop ends with the activity.
        handler.removeCallbacks(progressRunnable);
    }


    /**
     * Switches between paused (play icon) and playing (pause icon). The first switch to playing
     * seeks to seekPosition; it works the same with pendingValue set or null.
     */
    private void togglePlayback() {
        if (pendingValue != null) {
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
     * Used by loadVideo and by the play toggle; it starts the video, restarts the update loop and
     * sets the pause icon.
     */
    private void startPlayback() {
        videoView.start();
        startProgressUpdates();
        playButton.setImageResource(R.drawable.pause_icon);
    }

    /**
     * Copies the current position and duration into the seek bar and both labels, then posts
     * itself again after 100 ms; it stops only when its callbacks are removed.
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
        // Clearing any pending post before posting again keeps just one update chain, however
        // often playback is restarted.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Stores the URI, reads the file size from the URI path on the first load only, and starts
     * playback at once.
     */
    public void loadVideo(Uri videoUri) {
        this.videoUri = videoUri;
        if (videoSize == 0) {
            videoSize = new File(this.videoUri.getPath()).length();
        }
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        startPlayback();
    }


    @Override
    public void onBackPressed() {
        // Leaving with back still returns RESULT_OK, even when nothing has been rendered.
        setResult(RESULT_OK);
        finish();
    }

    private FullScreenAd interstitialAd;

    /**
     * The ad unit id comes from SecureEnvironment under "admob_inter". The listener's onAdClosed() calls
     * loadAd for the next ad.
     */
    private void initInterstitialAd(Context context) {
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
     * Requests an ad only while interstitialAd.isLoaded() is false, which is the condition showAd needs
     * to be true.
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
     * Shows the interstitial only when the object exists and an ad has loaded.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
