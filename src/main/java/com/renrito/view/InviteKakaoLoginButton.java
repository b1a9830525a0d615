/*
 * KakaoLoginButton variant that inflates kakaostory_invite_layout in place of the parent's layout.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renrito.R;

public class InviteKakaoLoginButton extends KakaoLoginButton {

    public InviteKakaoLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the parent's attach handling: it inflates once when there are no children and does
     * not set the KakaoLoginClickListener the parent installs.
     */
    @Override protected void onAttachedToWindow() {
        if (getChildCount() == 0)
            inflateLayout();
    }

    @Override protected final void inflateLayout() {
        inflate(getContext(), R.layout.kakaostory_invite_layout, this);
    }

}
