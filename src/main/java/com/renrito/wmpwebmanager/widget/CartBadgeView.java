package com.renrito.wmpwebmanager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cart button of the title bars with the cart count on its badge: setCount shows a count (none
 * for "0" or empty), showCartNumber shows or hides the last count set.
 */
public class CartBadgeView extends com.renrito.cart.CartBadgeView {
    private String count = "";

    public CartBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBadgeView(Context context) {
        super(context);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        if (count == null || count.isEmpty() || "0".equals(count)) {
            this.count = "";
            hideBadge();
        } else {
            setText(count, false);
        }
    }

    @Override
    public void setText(String text, boolean animation) {
        count = text;
        super.setText(text, animation);
    }

    public void showCartNumber(boolean show) {
        if (show && count != null && !count.isEmpty()) {
            super.setText(count, false);
        } else {
            hideBadge();
        }
    }
}
