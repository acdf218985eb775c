/*
 * Shows a tabbed screen whose tabs are list fragments for the app's video and audio tools, with a
 * banner ad in a separate container. onCreate inflates the layout, replaces the VM policy and then
 * calls setupViews. setupViews fills a TabPagerAdapter with fragments and titles in matching
 * order, sets it on the ViewPager and links the TabLayout to that pager, so the tab labels come
 * from getPageTitle. Pressing back returns RESULT_OK to the caller and closes the screen.
 */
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

import unnamed.AudioListFragment;
import unnamed.AudioVideoMixerListFragment;
import unnamed.CompressVideoListFragment;
import unnamed.FadeInOutVideoListFragment;
import unnamed.FastMotionVideoListFragment;
import unnamed.ImageListFragment;
import unnamed.ReverseVideoListFragment;
import unnamed.SlowMotionVideoListFragment;
import unnamed.VideoListFragment;
import unnamed.WatermarkVideoListFragment;

public class VAO_ValteActivity extends AppCompatActivity {
    private TabLayout tabLayout;

    private ViewPager viewPager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A VmPolicy built with no detect or penalty options replaces the process-wide VM policy
        // with one that checks nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        setupViews();
    }

    private void setupViews() {
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);

        FrameLayout adContainer = findViewById(R.id.adContainer);
        // Type 1 is neither 2 nor 3, so loadBannerAd gives this banner its default size.
        MyApplication.loadBannerAd(this, adContainer, 1);

        // The order of the addFragment calls is the tab order, so position 0 is "Cut Video" and
        // position 9 is "Video Watermark".
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoListFragment(), "Cut Video");
        adapter.addFragment(new CompressVideoListFragment(), "Compress Video");
        adapter.addFragment(new AudioVideoMixerListFragment(), "Audio Video Mixer");
        adapter.addFragment(new FastMotionVideoListFragment(), "Fast Motion Video");
        adapter.addFragment(new SlowMotionVideoListFragment(), "Slow Video Mixer");
        adapter.addFragment(new ReverseVideoListFragment(), "Reverse Video");
        adapter.addFragment(new AudioListFragment(), "Extract audio from video");
        adapter.addFragment(new ImageListFragment(), "Extract image from video");
        adapter.addFragment(new FadeInOutVideoListFragment(), "Fade in out video");
        adapter.addFragment(new WatermarkVideoListFragment(), "Video Watermark");
        this.viewPager.setAdapter(adapter);
        // TabLayout reads the adapter set just above and creates one tab per added fragment,
        // labelled with the matching title.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void onBackPressed() {
        // super.onBackPressed is not called, so the caller's onActivityResult gets RESULT_OK
        // whenever the user leaves this screen with back.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps two parallel lists: index i in fragments pairs with index i in titles. addFragment
     * keeps them aligned by appending to both in one call. getItem hands back the stored instance
     * rather than building a new one.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public Fragment getItem(int position) {
            // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
            return this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}
