package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Slow Video Mixer" tab.
 */
public class SlowMotionVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.slowMotionVideoLabel;
    }
}
