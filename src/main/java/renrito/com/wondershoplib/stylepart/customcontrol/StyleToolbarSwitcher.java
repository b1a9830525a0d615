/*
 * Vertical container stacking two inflated toolbars, a store one and a product-detail one. Their
 * heights come from BannerListAction for TOP and BOTTOM respectively. Only one shows at a time,
 * starting with the store toolbar. switchToFirst and switchToSecond swap them, and the hidden one
 * is set to GONE so it takes no space.
 */
package renrito.com.wondershoplib.stylepart.customcontrol;

import app.priredor.BannerListAction;
import app.priredor.CallType;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import res.ToastLayouts;

public class StyleToolbarSwitcher extends LinearLayout {

    private ViewGroup storeToolbar;
    private ViewGroup productDetailToolbar;


    public StyleToolbarSwitcher(Context context) {
        super(context);

        setupToolbars(context);
    }

    public StyleToolbarSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupToolbars(context);
    }

    public StyleToolbarSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupToolbars(context);
    }

    /**
     * Every constructor calls this, so both toolbars exist before any switch method runs.
     */
    private void setupToolbars(Context context) {

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // It is inflated without a parent, so the layout root's own layout params are not applied.
        // The explicit width and height passed to addView decide the size.
        storeToolbar = (ViewGroup)inflater.inflate(ToastLayouts.include_style_store_toolbar, null);
        int height = BannerListAction.getToolbarHeightPx(context, CallType.TOP);
        this.addView(storeToolbar, ViewGroup.LayoutParams.MATCH_PARENT, height);

        productDetailToolbar = (ViewGroup) inflater.inflate(ToastLayouts.include_style_product_detail_toolbar, null);
        height = BannerListAction.getToolbarHeightPx(context, CallType.BOTTOM);
        this.addView(productDetailToolbar, ViewGroup.LayoutParams.MATCH_PARENT, height);

        // The product-detail toolbar starts hidden, so the store toolbar is the initial state.
        productDetailToolbar.setVisibility(View.GONE);


    }

    public void switchToFirst() {
        // Visibility changes only when it differs, but requestLayout and invalidate always run.
        if (storeToolbar.getVisibility() != View.VISIBLE) {
            storeToolbar.setVisibility(View.VISIBLE);
        }
        if (productDetailToolbar.getVisibility() != View.GONE) {
            productDetailToolbar.setVisibility(View.GONE);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Mirror of switchToFirst: it shows the product-detail toolbar and removes the store toolbar
     * from layout.
     */
    public void switchToSecond() {
        if (productDetailToolbar.getVisibility() != View.VISIBLE) {
            productDetailToolbar.setVisibility(View.VISIBLE);
        }
        if (storeToolbar.getVisibility() != View.GONE) {
            storeToolbar.setVisibility(View.GONE);
        }

        requestLayout();
        invalidate();
    }
}
