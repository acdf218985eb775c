package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Reverse Video" tab.
 */
public class ReverseVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.reverseVideoLabel;
    }
}
