/*
 * Plays the video file named in the "filepath" extra and offers ways to share it. onCreate loads
 * the file and starts playback at once. progressUpdater, posted through handler, keeps the seek
 * bar and the two time labels in step with the player, and dragging the seek bar stops those
 * updates until the drag ends. onClick builds one ACTION_SEND intent for whichever button is
 * pressed, then opens a chooser or aims the intent at one app's package. Leaving through back
 * always returns RESULT_OK, which lets the screen that started this one close as well.
 */
package cs.videomaker.videoeditor.videocutter.editvideo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;

import unnamed.VideoUtils;

public class VAO_ShareVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton, shareButton, facebookButton, instagramButton, whatsappButton, twitterButton, playPauseButton;

    private FrameLayout adContainer;
    /**
     * Measured once, on the first loadVideo. Zero means not yet measured, so a file of zero bytes
     * is measured again on every load.
     */
    private long fileSize;

    private TextView currentTimeText, durationText;
    private Uri videoUri;
    private SeekBar seekBar;
    /**
     * True until the first press of the play button. That press seeks to startPosition, which
     * stays 0 in this class.
     */
    private boolean firstPlay = true;
    private int duration = 0;
    private int savedPosition;
    private int startPosition = 0;

    public VideoView videoView;
    private String filePath;
    private Uri shareUri;
    /**
     * Built with no looper argument while the activity is constructed, so progressUpdater runs on
     * the main thread.
     */
    private final Handler handler = new Handler();

    /**
     * Posts itself again every 100 ms until removed from the handler, at the latest in onDestroy.
     * The seek bar works in milliseconds, and its maximum is reset on each tick from the video view.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            // The progress is passed as a decimal string of milliseconds. For example, a position
            // of 65000 ms becomes "65000".
            currentTimeText.setText(VideoUtils.formatTime("" + seekBar.getProgress()));
            durationText.setText(VideoUtils.formatTime("" + videoView.getDuration()));

            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_activity_share);

        MyApplication.loadNativeAd(this, findViewById(R.id.vao_native_ad_container_large));

        adContainer = findViewById(R.id.vao_banner_container);

        videoView = findViewById(R.id.vooe_activity_preview_video_view);
        playPauseButton = findViewById(R.id.vooe_activity_preview_play_pause_button);

        backButton = findViewById(R.id.vao_activity_preview_back_button);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.vao_activity_preview_share_button);
        shareButton.setOnClickListener(this);

        facebookButton = findViewById(R.id.vao_activity_preview_facebook_button);
        facebookButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.vao_activity_preview_instagram_button);
        instagramButton.setOnClickListener(this);

        whatsappButton = findViewById(R.id.vao_activity_preview_whatsapp_button);
        whatsappButton.setOnClickListener(this);

        twitterButton = findViewById(R.id.vao_activity_preview_twitter_button);
        twitterButton.setOnClickListener(this);

        currentTimeText = findViewById(R.id.vife_activity_current_time);
        durationText = findViewById(R.id.vife_activity_total_time);

        filePath = getIntent().getStringExtra("filepath");
        // loadVideo already starts playback and posts progressUpdater before seekBar is assigned
        // below. This works only because the posted runnable cannot run until onCreate returns on
        // the same thread.
        loadVideo(Uri.parse(filePath));

        //apply seekbar
        duration = videoView.getDuration();
        seekBar = findViewById(R.id.vooe_activity_preview_total_time_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Updates stop while the thumb is dragged, so that the next tick does not move the
                // thumb back to the player's position.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                // The seek bar is in milliseconds, like VideoView.seekTo, so the thumb position is
                // used directly as the target time.
                videoView.seekTo(seekBar.getProgress());
                scheduleProgressUpdate();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlayback();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the request code this app's screens use for their next step. A RESULT_OK from the
        // child is passed up and this screen closes, so the whole chain unwinds.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch, so it is also built when the back button is
        // pressed.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("video/*");
        // The extra text is the app name followed by a store page link made from this app's
        // package name.
        share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

        // From API 23 on, a content URI from FileProvider is shared. getUriForFile needs a
        // provider with this authority that covers the file's folder, or it throws. Older versions
        // get a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            shareUri = FileProvider.getUriForFile(this, "cs.videomaker.videoeditor.videocutter.editvideo.provider", new File(filePath));
        } else {
            shareUri = Uri.fromFile(new File(filePath));
        }

        share.putExtra(Intent.EXTRA_STREAM, shareUri);

        switch (v.getId()) {
            case R.id.vao_activity_preview_share_button:
                // The general share button lets the user pick any app through a chooser.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;

            case R.id.vao_activity_preview_facebook_button:
                // With a package set, startActivity throws ActivityNotFoundException when that app
                // is not installed. The catch turns that into a toast instead of a crash. The same
                // pattern repeats for each app button below.
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.vao_activity_preview_instagram_button:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.vao_activity_preview_whatsapp_button:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.vao_activity_preview_twitter_button:
                try {
                    share.setPackage("com.twitter.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.vao_activity_preview_back_button:
                // Goes through onBackPressed so that this button also returns RESULT_OK.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is recorded and the video is paused. progressUpdater keeps posting until
        // onDestroy removes it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending updater stops the 100 ms loop from outliving the activity.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * The icon shows the current state rather than the next action: vao_pause_button while paused
     * and vao_play_button while playing.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.vao_pause_button);
        } else {
            if (firstPlay) {
                firstPlay = false;
                videoView.seekTo(startPosition);
            }
            playPauseButton.setImageResource(R.drawable.vao_play_button);
            startPlayback();
        }
    }

    /**
     * Shared by loadVideo and togglePlayback. It starts the player, restarts the progress loop and
     * sets the playing icon.
     */
    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdate();
        playPauseButton.setImageResource(R.drawable.vao_play_button);
    }

    private void scheduleProgressUpdate() {
        // Removing first keeps a single chain of updates. Without it, every start or seek would
        // add another loop that posts every 100 ms.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * filePath is a plain path, so Uri.parse gives a URI whose getPath is that same path. This is
     * why a File can be built from it. File.length returns 0 for a file that is missing.
     */
    public void loadVideo(Uri videoUri) {
        this.videoUri = videoUri;
        if (fileSize == 0) {

            File videoFile = new File(this.videoUri.getPath());
            fileSize = videoFile.length();
        }
        videoView.setVideoURI(this.videoUri);
        videoView.requestFocus();
        startPlayback();
    }

    /**
     * Returns RESULT_OK rather than the default cancel, so the trimmer's onActivityResult finishes
     * as well.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
