/*
 * Sizes the fragment's web views once the scroll view has been laid out. On the first global
 * layout it unregisters itself and stretches the product web view to the scroll view's height.
 * When the scheme config gives a positive height, the shop web view gets that height in pixels,
 * which also becomes the scroll view's dummy top height. With a fixed header, the product view
 * gives up that same height and the scroll view stops sending scroll events.
 */
package renrito.com.wondershoplib.newstylepart;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import log.Logger;
final class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewPrireDorFragment owner;

    GlobalLayoutHeightListener(NewPrireDorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (NewPrireDorFragment.getScrollView(owner).getViewTreeObserver().isAlive()) {
                // The listener is removed before any layout params change, because each
                // setLayoutParams requests a new layout and would run this again.
                NewPrireDorFragment.getScrollView(owner).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = NewPrireDorFragment.getProductWebView(owner).getLayoutParams();
                layoutParams.height = NewPrireDorFragment.getScrollView(owner).getHeight();
                NewPrireDorFragment.getProductWebView(owner).setLayoutParams(layoutParams);
                if (NewPrireDorFragment.getSchemeData(owner) != null && NewPrireDorFragment.getSchemeData(owner).config != null && NewPrireDorFragment.getSchemeData(owner).config.height > 0) {
                    // The configured height is in dp.
                    int scrollableHeight = (int) (((float) NewPrireDorFragment.getSchemeData(owner).config.height) * owner.getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams shopParam = NewPrireDorFragment.getShopWebView(owner).getLayoutParams();
                    shopParam.height = scrollableHeight;
                    NewPrireDorFragment.getShopWebView(owner).setLayoutParams(shopParam);
                    if (NewPrireDorFragment.getSchemeData(owner).config.fixedHeader) {
                        // Example: a 1600 px scroll view and a 200 dp height at density 2.0 give a
                        // 400 px shop view and 1200 px left for the product view.
                        layoutParams.height = NewPrireDorFragment.getScrollView(owner).getHeight() - scrollableHeight;
                        NewPrireDorFragment.getProductWebView(owner).setLayoutParams(layoutParams);
                    }
                    NewPrireDorFragment.getScrollView(owner).setDummyTopViewHeight(scrollableHeight);
                    NewPrireDorFragment.getScrollView(owner).setDisableScrollEvent(NewPrireDorFragment.getSchemeData(owner).config.fixedHeader);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and any sizes already set stay in place.
            Logger.printStackTrace(e);
        }
    }
}
