package adapter;

/**
 * A rolling banner list adapter; InfiniteViewPager maps positions onto getRealCount() banners.
 */
public interface BannerListAction {
    int getRealCount();
}
