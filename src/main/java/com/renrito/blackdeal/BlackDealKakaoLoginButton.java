/*
 * Kakao login button that builds its own list of login types and offers them in a chooser dialog.
 * getAuthTypes gathers candidate types behind two checks, filters them with retainAll against an
 * array from com.kakao.auth.x.a().g(), and falls back to KAKAO_ACCOUNT when nothing remains.
 * showLoginTypeDialog turns such a list into dialog rows plus a cancel row and hands the clicks to
 * LoginTypeClickListener. The layout and click listener are attached in onAttachedToWindow rather
 * than in the constructors.
 */
package com.renrito.blackdeal;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.kakao.auth.AuthType;
import com.kakao.usermgmt.LoginButton;
import com.renrito.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlackDealKakaoLoginButton extends LoginButton {
    /**
     * Candidates are KAKAO_TALK with its exclude-native variant, then KAKAO_STORY, then
     * KAKAO_ACCOUNT, and retainAll keeps that order. Example: if the filter array holds only
     * KAKAO_STORY and its check fails, the list empties and KAKAO_ACCOUNT is added back.
     */
    List getAuthTypes() {
        List list = new ArrayList<>();
        if (com.kakao.d.b.d.a(getContext(), com.kakao.auth.x.a().h())) {
            list.add(AuthType.KAKAO_TALK);
            list.add(AuthType.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
        }
        if (com.kakao.d.b.b_2.a(getContext(), com.kakao.auth.x.a().h())) {
            list.add(AuthType.KAKAO_STORY);
        }
        list.add(AuthType.KAKAO_ACCOUNT);
        list.retainAll(Arrays.asList(com.kakao.auth.x.a().g()));
        if (list.size() == 0) {
            list.add(AuthType.KAKAO_ACCOUNT);
        }
        return list;
    }

    /**
     * Rows follow Talk, Story, account order, and KAKAO_TALK_EXCLUDE_NATIVE_LOGIN never gets a
     * row. The closing cancel row has icon 0 and a null type.
     */
    void showLoginTypeDialog(List authTypes) {
        List items = new ArrayList<>();
        if (authTypes.contains(AuthType.KAKAO_TALK)) {
            items.add(new LoginTypeItem(R.string.com_kakao_kakaotalk_account, Integer.valueOf(R.drawable.kakaotalk_icon),
                    AuthType.KAKAO_TALK));
        }
        if (authTypes.contains(AuthType.KAKAO_STORY)) {
            items.add(new LoginTypeItem(R.string.com_kakao_kakaostory_account, Integer.valueOf(R.drawable.kakaostory_icon),
                    AuthType.KAKAO_STORY));
        }
        if (authTypes.contains(AuthType.KAKAO_ACCOUNT)) {
            items.add(new LoginTypeItem(R.string.com_kakao_other_kakaoaccount, Integer.valueOf(R.drawable.kakaoaccount_icon),
                    AuthType.KAKAO_ACCOUNT));
        }
        items.add(new LoginTypeItem(R.string.com_kakao_account_cancel, Integer.valueOf(0), null));
        LoginTypeItem[] itemArray = (LoginTypeItem[]) items.toArray(new LoginTypeItem[items.size()]);
        LoginTypeAdapter adapter = new LoginTypeAdapter(this, getContext(), itemArray, itemArray, items);
        new AlertDialog.Builder(getContext()).setAdapter(adapter, new LoginTypeClickListener(this, itemArray)).create().show();
    }

    public BlackDealKakaoLoginButton(Context context) {
        super(context);
    }

    public BlackDealKakaoLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackDealKakaoLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each time the view is attached, the login layout is inflated into this button and its
        // own click listener is set.
        inflate(getContext(), R.layout.view_kakaostory_login, this);
        this.setOnClickListener(new LoginButtonClickListener(this));
    }
}
