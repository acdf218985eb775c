package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Fast Motion Video" tab.
 */
public class FastMotionVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.fastMotionVideoLabel;
    }
}
