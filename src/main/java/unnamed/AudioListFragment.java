package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Extract audio from video" tab.
 */
public class AudioListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.audioFromVideoLabel;
    }
}
