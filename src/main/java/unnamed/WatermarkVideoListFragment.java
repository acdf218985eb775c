package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Video Watermark" tab.
 */
public class WatermarkVideoListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.watermarkVideoLabel;
    }
}
