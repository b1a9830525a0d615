/*
 * Login button whose showLoginChooser either reports an existing session or works out which k
 * login types to offer. It gathers types from checks on the context and x.a().h(), always adds
 * KAKAO_ACCOUNT, and keeps only those listed in x.a().g(). With one type left it logs in directly;
 * with more it shows an AlertDialog of choices backed by LoginOptionAdapter and
 * LoginOptionClickListener.
 */
package com.renrito.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.kakao.auth.k;
import com.kakao.auth.x;
import com.kakao.d.b.b_2;
import com.kakao.d.b.d;
import com.kakao.usermgmt.LoginButton;
import com.renrito.R;
import com.renrito.common.LoginCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KakaoLoginButton extends LoginButton {
	
    public KakaoLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KakaoLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoLoginButton(Context context) {
        super(context);
    }
    
    /**
     * Inflating only when there are no children keeps a reattach from duplicating the layout; the
     * click listener is set again on each attach.
     */
    @Override protected void onAttachedToWindow() {
        if (getChildCount() == 0)
            inflateLayout();
        setOnClickListener(new KakaoLoginClickListener(this));
    }

    public final void showLoginChooser() {
        // When x.a().i() is true, a context implementing LoginCallback gets onSessionOpened and no
        // chooser is shown; any other context gets nothing.
        if (x.a().i()) {
            if(getContext() instanceof LoginCallback) {
                ((LoginCallback)getContext()).onSessionOpened();
            }
            
            return;
        }

        final List<k> testLoginType = new ArrayList<k>();

        // A true result adds two types, KAKAO_TALK and KAKAO_TALK_EXCLUDE_NATIVE_LOGIN.
        if (d.a(getContext(), x.a().h())) {
            testLoginType.add(k.KAKAO_TALK);
            testLoginType.add(k.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
        }
        
        if (b_2.a(getContext(), x.a().h())) {
            testLoginType.add(k.KAKAO_STORY);
        }

        testLoginType.add(k.KAKAO_ACCOUNT);
        
        // Drops every type not in x.a().g(); even KAKAO_ACCOUNT survives only if that array lists
        // it, hence the fallback below.
        testLoginType.retainAll(Arrays.asList(x.a().g()));

        // An empty list after filtering falls back to KAKAO_ACCOUNT, so there is always a type to
        // log in with.
        if (testLoginType.size() == 0) {
            testLoginType.add(k.KAKAO_ACCOUNT);
        }

        // With exactly one type, the context is cast to Activity, so this path needs the button to
        // live in an Activity.
        if (testLoginType.size() == 1) {
            // 바로 로그인
            x.a().a(testLoginType.get(0), (Activity) getContext());
        } else {
            // Rows follow a fixed order (talk, story, account), then a cancel row with no type.
            // KAKAO_TALK_EXCLUDE_NATIVE_LOGIN counts toward the size check but gets no row. For
            // example, with both checks true and all types allowed, four types give three rows
            // plus cancel.
            final List<DialogItem> loginItem = new ArrayList<DialogItem>();

            if (testLoginType.contains(k.KAKAO_TALK)) {
                loginItem.add(new DialogItem(R.string.com_kakao_kakaotalk_account, R.drawable.kakaotalk_icon, k.KAKAO_TALK));
            }

            if (testLoginType.contains(k.KAKAO_STORY)) {
                loginItem.add(new DialogItem(R.string.com_kakao_kakaostory_account, R.drawable.kakaostory_icon, k.KAKAO_STORY));
            }

            if (testLoginType.contains(k.KAKAO_ACCOUNT)) {
                loginItem.add(new DialogItem(R.string.com_kakao_other_kakaoaccount, R.drawable.kakaoaccount_icon, k.KAKAO_ACCOUNT));
            }
            
            loginItem.add(new DialogItem(R.string.com_kakao_account_cancel, 0, null));

            final DialogItem[] mainItem = loginItem.toArray(new DialogItem[loginItem.size()]);
            
            // One array serves as both the adapter items and the click lookup, so a dialog
            // position maps straight to its DialogItem.
            final DialogItem[] popupItem = mainItem;
                
            LoginOptionAdapter adapter = new LoginOptionAdapter(this, getContext(), mainItem, popupItem, loginItem);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setAdapter(adapter, new LoginOptionClickListener(this, popupItem));
            builder.create().show();
        }
    }

    /**
     * Overridable so subclasses can supply a different layout.
     */
    protected void inflateLayout() {
    	inflate(getContext(), R.layout.kakaostory_layout, this);
    }
}
