package cs.videomaker.videoeditor.videocutter.editvideo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation.VAO_ValteActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * The start screen: a tool is picked, then a video, which goes to the trimmer in
 * "Get_First_Video"; MyApplication.modeKey tells the trimmer where to send the result.
 */
public class VAO_MainActivity extends AppCompatActivity {

    private static final int PICK_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_activity_main);

        final String[] keys = {MyApplication.cutVideoKey, MyApplication.compressVideoKey,
                MyApplication.audioVideoMixerKey, MyApplication.fastMotionVideoKey,
                MyApplication.slowMotionVideoKey, MyApplication.reverseVideoKey,
                MyApplication.audioFromVideoKey, MyApplication.imageFromVideoKey,
                MyApplication.fadeInOutVideoKey, MyApplication.watermarkVideoKey};
        String[] labels = {MyApplication.cutVideoLabel, MyApplication.compressVideoLabel,
                MyApplication.audioVideoMixerLabel, MyApplication.fastMotionVideoLabel,
                MyApplication.slowMotionVideoLabel, MyApplication.reverseVideoLabel,
                MyApplication.audioFromVideoLabel, MyApplication.imageFromVideoLabel,
                MyApplication.fadeInOutVideoLabel, MyApplication.watermarkVideoLabel};
        ListView toolList = findViewById(R.id.tool_list);
        toolList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        toolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.modeKey = keys[position];
                // The media store's URIs carry the file's DATA column, which a documents URI lacks.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
            }
        });
        findViewById(R.id.my_creation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VAO_MainActivity.this, VAO_ValteActivity.class));
            }
        });

        // Every tool writes to external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, VAO_TrimmerVideoActivity.class);
            intent.putExtra("Get_First_Video", filePath(data.getData()));
            startActivity(intent);
        }
    }

    /** The file behind a picked video: a content URI is asked for its file, a file URI has it. */
    private String filePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
