package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Compress Video" tab.
 */
public class CompressVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.compressVideoLabel;
    }
}
