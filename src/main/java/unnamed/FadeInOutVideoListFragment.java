package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Fade in out video" tab.
 */
public class FadeInOutVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.fadeInOutVideoLabel;
    }
}
