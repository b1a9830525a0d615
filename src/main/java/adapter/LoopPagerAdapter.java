package adapter;

/**
 * A pager adapter that repeats its pages; InfiniteViewPager maps positions onto getRealCount() pages.
 */
public interface LoopPagerAdapter {
    int getRealCount();
}
