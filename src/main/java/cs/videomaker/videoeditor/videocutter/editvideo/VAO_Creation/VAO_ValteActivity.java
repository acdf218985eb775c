package cs.videomaker.videoeditor.videocutter.editvideo.VAO_Creation;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import cs.videomaker.videoeditor.videocutter.editvideo.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoListFragment;
import unnamed.VideoAltListFragment;
import unnamed.VideoGalleryFragment;
import unnamed.AudioListFragment;
import unnamed.ImageListFragment;
import unnamed.VideoSecondListFragment;
import unnamed.LocalVideoListFragment;
import unnamed.CutVideoListFragment;
import unnamed.MergedVideoListFragment;
import unnamed.SlowVideoListFragment;

public class VAO_ValteActivity extends AppCompatActivity {
    private TabLayout tabLayout;

    private ViewPager viewPager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_main);
        // An empty VmPolicy has no detections, so it replaces any earlier VM policy and no
        // VM-level StrictMode violations are reported for the rest of the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        setupViews();
    }

    private void setupViews() {
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);

        FrameLayout adContainer = findViewById(R.id.adContainer);
        // Type 1 falls to the default banner size, like any value other than 2 or 3.
        MyApplication.loadBannerAd(this, adContainer, 1);

        // Tab order is the order of the addFragment calls. All tabs are added before setAdapter,
        // because changing the count afterwards would need notifyDataSetChanged.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoListFragment(), "Cut Video");
        adapter.addFragment(new VideoGalleryFragment(), "Compress Video");
        adapter.addFragment(new VideoAltListFragment(), "Audio Video Mixer");
        adapter.addFragment(new LocalVideoListFragment(), "Fast Motion Video");
        adapter.addFragment(new MergedVideoListFragment(), "Slow Video Mixer");
        adapter.addFragment(new CutVideoListFragment(), "Reverse Video");
        adapter.addFragment(new AudioListFragment(), "Extract audio from video");
        adapter.addFragment(new ImageListFragment(), "Extract image from video");
        adapter.addFragment(new VideoSecondListFragment(), "Fade in out video");
        adapter.addFragment(new SlowVideoListFragment(), "Video Watermark");
        this.viewPager.setAdapter(adapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void onBackPressed() {
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        finish();
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each list is the same tab.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
         * position. After recreation, restored instances are shown instead of these.
         */
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }
    }
}
