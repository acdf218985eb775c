package cs.videomaker.videoeditor.videocutter.editvideo.knowledge4.video_trimmer.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;

import java.io.File;
import java.util.Locale;

import unnamed.CommandResponseHandler;
import unnamed.CommandRunningException;
import unnamed.FfmpegRunner;
import unnamed.OnK4LVideoListener;
import unnamed.OnTrimVideoListener;
import unnamed.VideoUtils;

/**
 * Shows a video with a start and an end bar, in milliseconds. Save cuts the picked range with
 * ffmpeg into <external storage>/<millis>.mp4; Cancel gives up. A tap on the video plays or
 * pauses it.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private final VideoView videoView;
    private final TextView informationText;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private Uri videoUri;
    private OnTrimVideoListener trimListener;
    private OnK4LVideoListener videoListener;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        videoView = findViewById(R.id.trimmer_video_view);
        informationText = findViewById(R.id.trimmer_information);
        startBar = findViewById(R.id.trimmer_start_bar);
        endBar = findViewById(R.id.trimmer_end_bar);

        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start never passes the end: the bar that was not moved follows.
                if (startBar.getProgress() > endBar.getProgress()) {
                    (seekBar == startBar ? endBar : startBar).setProgress(progress);
                }
                if (fromUser) {
                    videoView.seekTo(progress);
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoListener.onVideoPrepared();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        findViewById(R.id.trimmer_cancel_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trimListener.cancelAction();
            }
        });
        findViewById(R.id.trimmer_save_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRange();
            }
        });
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        informationText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The longest range that can be picked, in seconds; the whole range is picked at first. */
    public void setMaxDuration(int seconds) {
        startBar.setMax(seconds * 1000);
        endBar.setMax(seconds * 1000);
        endBar.setProgress(seconds * 1000);
        showRange();
    }

    /** Releases the video. */
    public void destroy() {
        videoView.stopPlayback();
    }

    private void showRange() {
        informationText.setText(VideoUtils.formatTime("" + startBar.getProgress()) + " - "
                + VideoUtils.formatTime("" + endBar.getProgress()));
    }

    private static String seconds(int millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    private void saveRange() {
        trimListener.onTrimStarted();
        videoView.pause();
        final File outputFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
        String[] command = {"-y", "-ss", seconds(startBar.getProgress()), "-i", videoUri.getPath(),
                "-t", seconds(endBar.getProgress() - startBar.getProgress()), outputFile.getPath()};
        try {
            FfmpegRunner.getInstance(getContext()).execute(command, new CommandResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onSuccess(String message) {
                    trimListener.getResult(Uri.fromFile(outputFile));
                }

                @Override
                public void onFailure(String message) {
                    // ffmpeg's last line tells what went wrong.
                    String output = message.trim();
                    trimListener.onError(output.substring(output.lastIndexOf('\n') + 1));
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (CommandRunningException e) {
            trimListener.onError(e.getMessage());
        }
    }
}
