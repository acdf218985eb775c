package cs.videomaker.videoeditor.videocutter.editvideo;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoUtils;

/**
 * The mixer's song picker: lists the mp3 files on external storage. The chosen song goes back in
 * VideoUtils.selectedSongPath and selectedSongName, with RESULT_OK.
 */
public class VAO_SongEditActivity extends AppCompatActivity {

    private final List<File> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vao_activity_song_edit);
        findSongs(Environment.getExternalStorageDirectory());
        List<String> names = new ArrayList<>();
        for (File song : songs) {
            names.add(song.getName());
        }
        ListView songList = findViewById(R.id.song_list);
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoUtils.selectedSongPath = songs.get(position).getPath();
                VideoUtils.selectedSongName = songs.get(position).getName();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void findSongs(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findSongs(file);
            } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                songs.add(file);
            }
        }
    }
}
