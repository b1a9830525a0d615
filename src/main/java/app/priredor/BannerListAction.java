package app.priredor;

import android.content.Context;

import com.renrito.R;

/**
 * Heights of the style shop's toolbars: the store bar over the top page, the product bar over the
 * bottom page.
 */
public final class BannerListAction {
    private BannerListAction() {}

    public static int getToolbarHeightPx(Context context, CallType type) {
        return context.getResources().getDimensionPixelSize(type == CallType.BOTTOM
                ? R.dimen.style_product_detail_toolbar_height : R.dimen.style_store_toolbar_height);
    }
}
