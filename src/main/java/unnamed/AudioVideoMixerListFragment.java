package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Audio Video Mixer" tab.
 */
public class AudioVideoMixerListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.audioVideoMixerLabel;
    }
}
