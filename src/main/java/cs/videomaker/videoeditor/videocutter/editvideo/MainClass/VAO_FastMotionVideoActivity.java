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

/**
 * Speeds up the clip named in the "filepath" extra by re-encoding it with ffmpeg at the chosen
 * factor, then passes the output to a watermark or share screen.
 */
public class VAO_FastMotionVideoActivity extends AppCompatActivity {

    private static final String TAG = VAO_CompressVideoActivity.class.getSimpleName();
    /**
     * Static, so every instance shares one ad, which the static showAd can reach.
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
    private long fileSize;

    private String speedFilter;
    private String audioTempoFilter;
    private FrameLayout adContainer;
    private LinearLayout exportButton;
    private ProgressDialog progressDialog;
    private RelativeLayout toolbarLayout;

    public VAO_FastMotionVideoActivity() {
        this.duration = 0;
        this.seekPosition = 0;
        this.firstPlay = true;
        this.handler = new Handler();
        // Reposts itself every 100 ms until removed from the handler. The max is reset on every
        // tick because the duration is only known once the player has prepared.
        this.progressUpdater = new Runnable() {
            public void run() {
                VAO_FastMotionVideoActivity.this.seekBar.setProgress(VAO_FastMotionVideoActivity.this.videoView.getCurrentPosition());
                VAO_FastMotionVideoActivity.this.seekBar.setMax(VAO_FastMotionVideoActivity.this.videoView.getDuration());
                VAO_FastMotionVideoActivity.this.currentTimeText.setText(VideoUtils.formatTime("" + VAO_FastMotionVideoActivity.this.seekBar.getProgress()));
                VAO_FastMotionVideoActivity.this.durationText.setText(VideoUtils.formatTime("" + VAO_FastMotionVideoActivity.this.videoView.getDuration()));
                VAO_FastMotionVideoActivity.this.handler.postDelayed(this, 100);
            }
        };
    }

    private Runnable progressUpdater;

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(2131427359);
        initFfmpeg();
        initAd(this);
        loadAd();

        MyApplication.loadBannerAd(this, (FrameLayout) findViewById(2131296441), 1);

        VideoUtils.label = "";
        this.toolbarLayout = findViewById(2131296444);
        this.videoView = findViewById(2131296451);
        this.playButton = findViewById(2131296445);
        this.backButton = findViewById(2131296449);
        this.exportButton = findViewById(2131296450);
        this.currentTimeText = findViewById(2131296442);
        this.durationText = findViewById(2131296443);
        this.speedGroup = findViewById(2131296434);
        // No button starts checked, so the 2x defaults below apply until the user picks one.
        this.speedGroup.clearCheck();
        this.adContainer = findViewById(2131296290);

        this.inputPath = this.getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = this.inputPath;

        setVideoSource(Uri.parse(this.inputPath));
        this.appInstance = new MyApplication();
        this.duration = this.videoView.getDuration();
        this.seekBar = (SeekBar) this.findViewById(2131296446);
        // These defaults match the 0.5 choice. Timestamps times 0.5 with audio at 2.0 give a 2x
        // clip, so a 10 s source becomes 5 s.
        this.speedFilter = "setpts=0.50";
        this.audioTempoFilter = "atempo=2.0";
        this.halfSpeedButton = (RadioButton) this.findViewById(2131296714);
        this.quarterSpeedButton = (RadioButton) this.findViewById(2131296439);
        this.thirtyPercentButton = (RadioButton) this.findViewById(2131296625);
        this.fifteenPercentButton = (RadioButton) this.findViewById(2131296401);

        this.speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint({"ResourceType"})
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setpts scales timestamps, so the speed is the inverse of its factor. atempo
                // accepts at most 2.0 per filter, so larger audio factors are chained and
                // multiply.
                if (checkedId == 2131296714) {
                    VAO_FastMotionVideoActivity.this.speedFilter = "setpts=0.5";
                    VAO_FastMotionVideoActivity.this.audioTempoFilter = "atempo=2.0";
                } else if (checkedId == 2131296439) {
                    // 0.25 gives 4x video, and the audio chain gives 2.0 * 2.0 = 4.0x.
                    VAO_FastMotionVideoActivity.this.speedFilter = "setpts=0.25";
                    VAO_FastMotionVideoActivity.this.audioTempoFilter = "atempo=2.0,atempo=2.0";
                } else if (checkedId == 2131296625) {
                    // 0.30 gives about 3.33x video. The audio chain gives 2.0 * 1.6666667 = 3.33x.
                    VAO_FastMotionVideoActivity.this.speedFilter = "setpts=0.30";
                    VAO_FastMotionVideoActivity.this.audioTempoFilter = "atempo=2.0,atempo=1.6666667";
                } else if (checkedId == 2131296401) {
                    // 0.15 gives about 6.67x video. The audio chain gives 2.0 * 2.0 * 1.6666667 =
                    // 6.67x.
                    VAO_FastMotionVideoActivity.this.speedFilter = "setpts=0.15";
                    VAO_FastMotionVideoActivity.this.audioTempoFilter = "atempo=2.0,atempo=2.0,atempo=1.6666667";
                }
            }
        });
        this.outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.getResources().getString(2131623968) + "/" + MyApplication.fastMotionVideoLabel + "/");
        if (!this.outputDir.exists()) {
            this.outputDir.mkdirs();
        }
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stop the ticker while dragging so it does not move the thumb under the user's
                // finger.
                VAO_FastMotionVideoActivity.this.handler.removeCallbacks(VAO_FastMotionVideoActivity.this.progressUpdater);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Remove before re-posting so only one copy of the ticker runs after a drag.
                VAO_FastMotionVideoActivity.this.handler.removeCallbacks(VAO_FastMotionVideoActivity.this.progressUpdater);
                VAO_FastMotionVideoActivity.this.videoView.seekTo(VAO_FastMotionVideoActivity.this.seekBar.getProgress());
                VAO_FastMotionVideoActivity.this.scheduleProgressUpdate();
            }
        });
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VAO_FastMotionVideoActivity.this.togglePlayback();
            }
        });
        this.exportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The name is the current time in ms, so it is unique unless two exports start in
                // the same millisecond. In that case -y overwrites the earlier file.
                VAO_FastMotionVideoActivity.this.outputName = System.currentTimeMillis() + ".mp4";
                VAO_FastMotionVideoActivity.this.outputFile = new File(VAO_FastMotionVideoActivity.this.outputDir, VAO_FastMotionVideoActivity.this.outputName);
                // speedFilter must be "setpts=<factor>" with no PTS term, because "*PTS" is
                // appended, e.g. "setpts=0.5*PTS". The audio filter applies only when the source
                // has an audio stream, so a silent clip is sped up too.
                VAO_FastMotionVideoActivity.this.videoView.pause();
                // Speed up the video stream with setpts and the audio stream with atempo
                String[] cmd = new String[]{"-y", "-i", VAO_FastMotionVideoActivity.this.inputPath, "-filter:v", VAO_FastMotionVideoActivity.this.speedFilter + "*PTS", "-filter:a", VAO_FastMotionVideoActivity.this.audioTempoFilter, "-b:v", "2097k", "-r", "60", "-vcodec", "mpeg4", VAO_FastMotionVideoActivity.this.outputFile.getAbsolutePath()};
                VAO_FastMotionVideoActivity.this.runFfmpeg(cmd);
                showAd();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VAO_FastMotionVideoActivity.this.onBackPressed();
            }
        });
    }

    private void initFfmpeg() {
        try {
            ffmpeg = FfmpegRunner.getInstance(this);
            // A load failure arrives either as the thrown exception or through this callback. Both
            // lead to the same dialog.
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

    /**
     * Cannot be cancelled. OK is the only way out and it closes the screen, since nothing here
     * works without the binary.
     */
    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(2131623993))
                .setMessage(getString(2131623994))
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
        // Cannot be cancelled, so the user cannot dismiss it while the command runs. It is shown
        // in onStart and dismissed in onFinish.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Fast Motion...");
        try {
            ffmpeg.execute(cmd, new CommandResponseHandler() {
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
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + cmd);
                    progressDialog.dismiss();
                    // A failed command wrote no output, so the source stays for another try.
                    if (failed) {
                        Toast.makeText(VAO_FastMotionVideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File src = new File(inputPath);
                    src.delete();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(VAO_FastMotionVideoActivity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Add WoterMark");
                    dialog.setMessage("Woul'd You Like Add WoterMark On Video?");
                    // YES sends the output to the sticker/text screen and NO sends it to the share
                    // screen. Both use request code 123, so a RESULT_OK from either one closes
                    // this screen too.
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
        // Passes RESULT_OK up so the caller closes as well. Any other code or result leaves this
        // screen open.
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
        this.savedPosition = this.videoView.getCurrentPosition();
        this.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.progressUpdater);
        interstitialAd = null;
    }

    private void togglePlayback() {
        if (this.cachedPath != null) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
                this.playButton.setImageResource(2131230880);
            } else {
                // Only the first play seeks, to seekPosition, which stays 0 here.
                if (this.firstPlay) {
                    this.firstPlay = false;
                    this.videoView.seekTo(this.seekPosition);
                }
                this.playButton.setImageResource(2131230879);
                this.startPlayback();
            }
        } else if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.playButton.setImageResource(2131230880);
        } else {
            if (this.firstPlay) {
                this.firstPlay = false;
                this.videoView.seekTo(this.seekPosition);
            }
            this.playButton.setImageResource(2131230879);
            this.startPlayback();
        }
    }

    private void startPlayback() {
        this.videoView.start();
        this.scheduleProgressUpdate();
        this.playButton.setImageResource(2131230879);
    }

    private void scheduleProgressUpdate() {
        this.handler.removeCallbacks(this.progressUpdater);
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    /**
     * fileSize is read only while it is still 0, and it is read from the URI path, so the input is
     * expected to be a plain file path. Playback starts at once.
     */
    public void setVideoSource(Uri uri) {
        this.videoUri = uri;
        if (this.fileSize == 0) {
            this.fileSize = new File(this.videoUri.getPath()).length();
            long fileSizeInKB = this.fileSize / 1024;
        }

        this.videoView.setVideoURI(this.videoUri);
        this.videoView.requestFocus();
        this.startPlayback();
    }

    /**
     * Always reports RESULT_OK, so the caller treats a back press like a finished flow.
     */
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    private void initAd(Context mContext) {
        interstitialAd = new FullScreenAd(mContext);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            public void onAdOpened() {
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            public void onAdLoaded() {
            }

            // Request a new ad after each close so the next export has one ready.
            public void onAdClosed() {
                loadAd();
            }
        });
    }

    private void loadAd() {
        // Skip the request while an ad is already loaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder().build());
        }
    }

    /**
     * Shows nothing if no ad has finished loading yet.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
