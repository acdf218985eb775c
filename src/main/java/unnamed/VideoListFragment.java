package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.VAO_ShareVideoActivity;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.io.File;
import java.util.Arrays;

/**
 * My Creation's "Cut Video" tab: lists the files in that tool's folder. A video or an mp3 opens
 * the share screen, an image the system's viewer. The other tabs only name their tool's label.
 */
public class VideoListFragment extends Fragment {

    protected String folderLabel() {
        return MyApplication.cutVideoLabel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final File folder = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getString(R.string.app_name) + "/" + folderLabel() + "/");
        String[] names = folder.list();
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(new File(folder, (String) parent.getItemAtPosition(position)));
            }
        });
        return listView;
    }

    private void open(File file) {
        Intent intent;
        if (file.getName().endsWith(".jpg")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), "cs.videomaker.videoeditor.videocutter.editvideo.provider", file), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(getContext(), VAO_ShareVideoActivity.class);
            intent.putExtra("filepath", file.getPath());
        }
        startActivity(intent);
    }
}
