/*
 * Shows a trimmer for the video named in the "Get_First_Video" extra, then sends the trimmed file
 * on according to the global MyApplication.modeKey. onCreate reads the video's length with a
 * short-lived MediaPlayer and gives it to the trimmer in seconds. The trimmer then calls back
 * onTrimStarted, getResult, onError or cancelAction. getResult opens the tool screen that matches
 * the mode, passing the trimmed file's path under "filepath" with request code 123, and shows an
 * interstitial ad if one is loaded. When that screen returns RESULT_OK, this one returns RESULT_OK
 * and closes.
 */
package cs.videomaker.videoeditor.videocutter.editvideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_AudioFromVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_AudioVideoMixerActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_CompressVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_FadeInOutVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_FastMotionVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_ImageFromVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_ReverseVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_SlowMotionVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.MainClass.VAO_StickerTextVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;
import cs.videomaker.videoeditor.videocutter.editvideo.knowledge4.video_trimmer.knowledge4.videotrimmer.K4LVideoTrimmer;

import java.io.File;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.FullScreenAd;
import unnamed.OnK4LVideoListener;
import unnamed.OnTrimVideoListener;
import unnamed.VideoUtils;

public class VAO_TrimmerVideoActivity extends AppCompatActivity implements OnTrimVideoListener, OnK4LVideoListener {

    private K4LVideoTrimmer trimmer;
    private ProgressDialog progressDialog;
    /**
     * Used only in the cut mode, where the trimmed file is moved into a folder of its own.
     */
    private File outputFile;
    private File outputDir;
    /**
     * Created in setupAds. It is loaded in onCreate and loaded again after each close.
     */
    private FullScreenAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_activity_video_trimmer);
        Intent intent = getIntent();
        String VideoUri = "";
        // setupAds must come first, because loadInterstitial does nothing while interstitialAd is
        // still null.
        setupAds(VAO_TrimmerVideoActivity.this);
        loadInterstitial();
        if (intent != null) {
            VideoUri = intent.getStringExtra("Get_First_Video");
        }
        // MediaPlayer.create prepares the player at once, so its length is available right away.
        // The player is released straight after, because only the length was needed.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(VideoUri));
        // Milliseconds are turned into whole seconds by integer division. For example, 95500 ms
        // becomes 95.
        int duration = mediaPlayer.getDuration() / 1000;
        mediaPlayer.release();
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user. Only getResult, onError and cancelAction
        // close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.trimming_progress));
        trimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));
        if (trimmer != null) {
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);
            trimmer.setVideoURI(Uri.parse(VideoUri));
            trimmer.setVideoInformationVisibility(true);
            // The whole length of the video, in seconds, is given as the trimmer's maximum.
            trimmer.setMaxDuration(duration);
        }
    }



    @Override
    public void onTrimStarted() {
        progressDialog.show();
    }

    @Override
    public void getResult(final Uri uri) {
        // The dialog closes first, whatever the mode. If modeKey matches none of the keys, nothing
        // opens and this screen stays up.
        progressDialog.cancel();
        // Modes are compared ignoring case, and the first matching branch wins.
        if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.compressVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_CompressVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            // runOnUiThread runs the code at once on the main thread, or posts it there from any
            // other thread. The ad therefore appears over the screen that was just started.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.cutVideoKey)) {
            // The folder is the external storage root, then the app name, then cutVideoLabel.
            // mkdirs also creates any missing parent folders.
            outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + MyApplication.cutVideoLabel + "/" );
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // Takes the text after the last slash. For example, "/a/b/trim_1.mp4" has its last
            // slash at index 4, giving "trim_1.mp4". A path with no slash is kept whole.
            String fileName = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
            VideoUtils.moveFile(new File(uri.getPath()).getParent(), fileName, String.valueOf(outputDir));
            // outputFile takes for granted that the file now sits in outputDir under the same
            // name.
            outputFile = new File(outputDir, fileName);
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_ShareVideoActivity.class);
            // Unlike the other modes, this one passes the new location rather than uri.getPath().
            intent.putExtra("filepath", String.valueOf(outputFile));
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.imageFromVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_ImageFromVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.audioFromVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_AudioFromVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.fastMotionVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_FastMotionVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.slowMotionVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_SlowMotionVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.reverseVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_ReverseVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.fadeInOutVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_FadeInOutVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.audioVideoMixerKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_AudioVideoMixerActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        } else if (MyApplication.modeKey.equalsIgnoreCase(MyApplication.watermarkVideoKey)) {
            Intent intent = new Intent(VAO_TrimmerVideoActivity.this, VAO_StickerTextVideoActivity.class);
            intent.putExtra("filepath", uri.getPath());
            startActivityForResult(intent, 123);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with code 123 closes this screen. Any other result leaves it open for
        // another trim. VAO_ShareVideoActivity always returns RESULT_OK on back, so returning from
        // it closes this screen too.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void cancelAction() {
        progressDialog.cancel();
        trimmer.destroy();
        finish();
    }

    @Override
    public void onError(final String message) {
        // The dialog is cancelled directly, while the toast is posted to the main thread.
        progressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VAO_TrimmerVideoActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onVideoPrepared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /* For interstitialAd*/
    private void setupAds(Context context) {
        // The ad unit id is looked up by name through SecureEnvironment.
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial so one is ready for the following show
                loadInterstitial();
            }
        });
    }

    private void loadInterstitial() {
        // Skips the request when an ad is already loaded. The calls from onCreate and onAdClosed
        // rely on this check.
        if (interstitialAd != null) {
            if (!interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequestData.Builder().build());
            }
        }
    }

    private void showInterstitial() {
        // If no ad has loaded yet, nothing is shown and the next screen opens without one.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
