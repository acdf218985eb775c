package unnamed;

import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

/**
 * My Creation's "Extract image from video" tab.
 */
public class ImageListFragment extends VideoListFragment {

    @Override
    protected String folderLabel() {
        return MyApplication.imageFromVideoLabel;
    }
}
