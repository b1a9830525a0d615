package loop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a FragmentStatePagerAdapter repeated without end, so an InfiniteViewPager can scroll
 * both ways: page n shows the wrapped adapter's page n % getRealCount().
 */
public class LoopPagerAdapter extends FragmentStatePagerAdapter implements adapter.LoopPagerAdapter {
    private final FragmentStatePagerAdapter adapter;

    public LoopPagerAdapter(FragmentManager fm, FragmentStatePagerAdapter adapter) {
        super(fm);
        this.adapter = adapter;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        return getRealCount() > 0 ? Integer.MAX_VALUE : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return adapter.getItem(position % getRealCount());
    }
}
