/*
 * Replaces a video's audio track with a song the user picks, previews the result and saves it. The
 * video path arrives in the "filepath" extra, is stored in VideoUtils.videoPath and is played
 * through setVideoUri. Picking a song opens VAO_SongEditActivity with request code 1212. On
 * RESULT_OK, onActivityResult reads VideoUtils.selectedSongPath and merges the two with FFmpeg
 * into a timestamped MP4 in a fixed temporary folder; on success the merged file plays. Share
 * copies that file into the app's output folder on an AsyncTask, then opens the share screen with
 * request code 123, whose return finishes this activity. The static fields of VideoUtils carry the
 * chosen video and song between screens.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_SongEditActivity;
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

public class VAO_AudioVideoMixerActivity extends AppCompatActivity {
    private static final String TAG = "VAO_AudioVideoMixerActivity";
    private MyApplication application;
    private int savedPosition;
    private long fileSize;
    private Uri videoUri;
    private ImageView playButton;
    public VideoView videoView;
    private int videoDuration = 0;
    private File outputDir;
    private FullScreenAd interstitialAd;
    private int seekPosition = 0;
    /**
     * Cleared on the first start in togglePlayback, so the seek to seekPosition happens only once.
     */
    private boolean firstPlay = true;
    FfmpegRunner ffmpeg;
    private TextView songNameText;
    private Button chooseSongButton;
    private Button removeSongButton;
    private TextView currentTimeText;
    private TextView durationText;
    private ImageView backButton;
    private ImageView shareButton;
    private RelativeLayout selectionLayout;
    private RelativeLayout resultLayout;
    private SeekBar seekBar;
    private ProgressDialog progressDialog;
    LinearLayout chooseSongLayout;
    /**
     * The merge output of the latest song pick. It is set in onActivityResult and loaded into the
     * player by onFinish when the merge succeeds.
     */
    private File mergedFile;

    /**
     * tempDir and outputFileName together locate the merged file for remove, back and save. Both
     * stay null until the first song result arrives.
     */
    private File tempDir;
    private String outputFileName;
    private String songPath;
    private final Handler handler = new Handler();
    /**
     * Polls every 100 ms and reposts itself. It updates the seek bar and both time labels until it
     * is removed from the handler, at the latest in onDestroy.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_song_activity);

        final FrameLayout adContainer = findViewById(R.id.ad_frame);
        MyApplication.loadBannerAd(this, adContainer, 1);

        loadFfmpeg();
        // Cleared before any pick, so a song left in the shared field by another screen is not
        // treated as chosen here.
        VideoUtils.selectedSongPath = "";
        chooseSongLayout = findViewById(R.id.ll_choose_song);
        selectionLayout = findViewById(R.id.rl_song_video);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.play_button);
        resultLayout = findViewById(R.id.rl_selected_song_view);
        songNameText = findViewById(R.id.song_name);
        chooseSongButton = findViewById(R.id.choose_song_button);
        removeSongButton = findViewById(R.id.crop_btn);
        backButton = findViewById(R.id.backButton);
        shareButton = findViewById(R.id.share_btn);
        currentTimeText = findViewById(R.id.currentTime);
        durationText = findViewById(R.id.duration);
         String filePath = getIntent().getStringExtra("filepath");
        VideoUtils.videoPath = filePath;
        // This starts playback and posts progressUpdater before seekBar is assigned. The updater
        // only runs after onCreate returns, when seekBar is set.
        setVideoUri(Uri.parse(filePath));
        application = new MyApplication();
        videoDuration = videoView.getDuration();
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                videoView.seekTo(seekBar.getProgress());
                scheduleProgressUpdate();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        loadInterstitialAd(VAO_AudioVideoMixerActivity.this);
        // Runs after loadInterstitialAd so the ad object exists. reloadAd skips a null ad.
        reloadAd();

        // Request code 1212 marks a song pick. The chosen song is read from
        // VideoUtils.selectedSongPath, not from the result Intent.
        chooseSongLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.gc();
                Intent intent = new Intent(VAO_AudioVideoMixerActivity.this, VAO_SongEditActivity.class);
                startActivityForResult(intent, 1212);

                // The ad is shown right after the picker is launched, so it appears over the song
                // screen's start.
                showAd();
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

        removeSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUtils.selectedSongPath = "";
                // Deletes the merged file of the current pick. Before any pick the path is the
                // text "null/null", because String.valueOf turns the null fields into "null".
                new File(String.valueOf(tempDir) + "/" + outputFileName).delete();

                resultLayout.setVisibility(View.GONE);
                chooseSongLayout.setVisibility(View.VISIBLE);
                // Reloads the unmerged source video, whose path was stored in
                // VideoUtils.videoPath in onCreate.
                setVideoUri(Uri.parse(VideoUtils.videoPath));
            }
        });
        chooseSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.gc();
                Intent intent = new Intent(VAO_AudioVideoMixerActivity.this, VAO_SongEditActivity.class);
                startActivityForResult(intent, 1212);

                showAd();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSongPath is reset to "" in onCreate, by remove and by a failed merge, so
                // saving is refused until a song result arrives.
                if (!VideoUtils.selectedSongPath.equalsIgnoreCase("")) {
                    // The empty argument array is ignored, because copyMergedFile reads its paths
                    // from fields.
                    new SaveVideoTask().execute(new String[0]);
                } else {
                    Toast.makeText(VAO_AudioVideoMixerActivity.this, "Please select mp3 Song...", Toast.LENGTH_SHORT).show();

                    showAd();
                }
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
    private void loadFfmpeg() {
        try {
            ffmpeg = FfmpegRunner.getInstance(VAO_AudioVideoMixerActivity.this);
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
        new AlertDialog.Builder(VAO_AudioVideoMixerActivity.this)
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
     * The dialog is shown in onStart and dismissed in onFinish. A CommandRunningException is only
     * printed, leaving the result view visible with no merge running.
     */
    private void executeCommand(String[] command) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        try {
            ffmpeg.execute(command, new CommandResponseHandler() {
                boolean failed;

                @Override
                public void onFailure(String s) {
                    Log.e(TAG, "onFailure: " + s);
                    failed = true;
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess: " + s);
                }

                @Override
                public void onProgress(String s) {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    progressDialog.setMessage("Processing\n" + s);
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
                    // A failed merge wrote nothing, so the song is dropped as remove does and
                    // saving is refused until another song is picked.
                    if (failed) {
                        VideoUtils.selectedSongPath = "";
                        resultLayout.setVisibility(View.GONE);
                        chooseSongLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(VAO_AudioVideoMixerActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the merged file replaces the source in the player and playback
                    // restarts.
                    setVideoUri(Uri.fromFile(mergedFile));
                }
            });
        } catch (CommandRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 123 comes back from the share screen. Any result code closes this screen
        // with RESULT_OK.
        if (requestCode == 123) {
            setResult(RESULT_OK);
            finish();

        } else if (requestCode == 1212) {
            if (resultCode == RESULT_OK) {
                songPath = VideoUtils.selectedSongPath;
                // The song path is read from the shared VideoUtils field, not from the returned
                // Intent.
                if (songPath != null) {

                    // The merge output goes to a fixed "Test Directory" folder at the root of
                    // external storage. It is copied out only when the user saves.
                    tempDir = new File(Environment.getExternalStorageDirectory().toString() + "/Test Directory/");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // A millisecond timestamp plus ".mp4" names the merged file; onBackPressed and
                    // remove later delete it through this same name.
                    outputFileName = System.currentTimeMillis() + ".mp4";
                    mergedFile = new File(tempDir, outputFileName);

                    // replace the video's audio track with the selected song, trimmed to the shorter stream
                    String cmd[] = new String[]{"-y", "-i", VideoUtils.videoPath, "-i", VideoUtils.selectedSongPath, "-map", "0:v", "-map", "1:a", "-c", "copy", "-shortest", mergedFile.getPath()};
                    // With "-c copy" both streams are passed through as they are, with no
                    // re-encoding.
                    executeCommand(cmd);

                    // The result view is shown as soon as the command is handed over, before the
                    // merge finishes. onFinish switches back if the merge fails.
                    resultLayout.setVisibility(View.VISIBLE);
                    chooseSongLayout.setVisibility(View.GONE);
                    songNameText.setText(VideoUtils.selectedSongName);
                }
            }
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
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Both branches of the songPath check act the same way. If the video is playing, it pauses and
     * shows the play icon. Otherwise it seeks to seekPosition on the first start, then resumes
     * through startPlayback.
     */
    private void togglePlayback() {
        if (songPath != null) {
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
    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playButton.setImageResource(R.drawable.ic_pause);
    }
    /**
     * Removing before posting keeps a single pending update, however often playback is started.
     */
    private void scheduleProgressUpdate() {
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }


    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
        // fileSize is set only while it is 0, so after a merge it still holds the source file's
        // size.
        if (fileSize == 0) {
            fileSize = new File(this.videoUri.getPath()).length();
        }
        videoView.setVideoURI(this.videoUri);
        videoView.requestFocus();
        startPlayback();
    }

    @Override
    public void onBackPressed() {
        // Deletes the unsaved merged file on leaving. Before any pick the path is "null/null", as
        // String.valueOf turns the null fields into "null".
        new File(String.valueOf(tempDir) + "/" + outputFileName).delete();
        setResult(RESULT_OK);
        finish();
    }

    private void loadInterstitialAd(Context context) {
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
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
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequestData adRequest = new AdRequestData.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * When no ad is loaded, nothing is shown and the caller goes on without one.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Saves the merge in three steps. onPreExecute pauses the video and shows a non-cancelable
     * dialog, doInBackground copies the merged file off the main thread, and onPostExecute opens
     * the share screen. As an inner class it reads and sets the activity's fields directly.
     */
    class SaveVideoTask extends AsyncTask {
        ProgressDialog progressDialog;

        private SaveVideoTask() {
        }

        protected Object doInBackground(Object[] params) {
            return copyMergedFile((String[]) params);
        }

        /**
         * The result is always null, because copyMergedFile returns null.
         */
        protected void onPostExecute(Object result) {
            openShareScreen((String) result);
        }

        protected void onPreExecute() {
            super.onPreExecute();

            videoView.pause();
            progressDialog = new ProgressDialog(VAO_AudioVideoMixerActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait ...");
            progressDialog.show();
        }

        protected String copyMergedFile(String... args) {
            // Sets the activity's outputDir field to <external
            // storage>/<app_name>/<audioVideoMixerLabel>/; openShareScreen reads it afterwards to
            // build the share path.
            outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + MyApplication.audioVideoMixerLabel + "/");

            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // Passes the temp folder, the merged file's name and the output folder as text. The
            // share path below is built from the same folder and file name.
            VideoUtils.copyFile(String.valueOf(tempDir),
                    String.valueOf(outputFileName),
                    String.valueOf(outputDir)
            );
            return null;
        }

        protected void openShareScreen(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            Intent intent = new Intent(VAO_AudioVideoMixerActivity.this, VAO_ShareVideoActivity.class);
            // For an outputDir of "/x/App/Mix" and a file "123.mp4", the extra is
            // "/x/App/Mix/123.mp4".
            intent.putExtra("filepath", String.valueOf(outputDir) + "/" + String.valueOf(outputFileName));
            // Request code 123 makes onActivityResult finish this screen when the share screen
            // returns.
            startActivityForResult(intent, 123);
        }
    }
}
