/*
 * Custom login button for the coupon invite screen. When attached, it inflates its own layout,
 * shows the story icon and title images with the invite count and info text hidden, and installs a
 * click listener that holds this button. The two static helpers take the button as an argument.
 * getAuthTypes builds the allowed login types from two context checks and the array from g().
 * showAuthTypeDialog turns such a list into an alert dialog of choices that ends in a cancel row.
 */
package com.renrito.blackdeal;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.usermgmt.LoginButton;
import com.renrito.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponInviteKakaoStoryLoginButton extends LoginButton
{
	// 설치된 앱과 세션 설정에 따라 사용 가능한 로그인 방식을 모은다
	static List<com.kakao.auth.k> getAuthTypes(CouponInviteKakaoStoryLoginButton button) {
		// Entries are added in a fixed order, and filtering keeps that order. For example, if only
		// the second check passes, the list is KAKAO_STORY, KAKAO_ACCOUNT before retainAll.
		List<com.kakao.auth.k> authTypes = new ArrayList<>();
		if (com.kakao.d.b.d.a(button.getContext(), com.kakao.auth.x.a().h())) {
			authTypes.add(com.kakao.auth.k.KAKAO_TALK);
			authTypes.add(com.kakao.auth.k.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
		}
		if (com.kakao.d.b.b_2.a(button.getContext(), com.kakao.auth.x.a().h())) {
			authTypes.add(com.kakao.auth.k.KAKAO_STORY);
		}
		authTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);
		// This drops every type that is not in the array returned by g(). If none survive,
		// KAKAO_ACCOUNT is added back on its own, so the returned list is never empty.
		authTypes.retainAll(Arrays.asList(com.kakao.auth.x.a().g()));
		if (authTypes.size() == 0) {
			authTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);
		}
		return authTypes;
	}

	static void showAuthTypeDialog(CouponInviteKakaoStoryLoginButton button, List<com.kakao.auth.k> authTypes) {
		// Only KAKAO_TALK, KAKAO_STORY and KAKAO_ACCOUNT become rows, in that order.
		// KAKAO_TALK_EXCLUDE_NATIVE_LOGIN, or any other type in the list, gets no row.
		List<AuthTypeItem> itemList = new ArrayList<>();
		if (authTypes.contains(com.kakao.auth.k.KAKAO_TALK)) {
			itemList.add(new AuthTypeItem(R.string.com_kakao_kakaotalk_account, R.drawable.kakaotalk_icon,
					com.kakao.auth.k.KAKAO_TALK));
		}
		if (authTypes.contains(com.kakao.auth.k.KAKAO_STORY)) {
			itemList.add(new AuthTypeItem(R.string.com_kakao_kakaostory_account, R.drawable.kakaostory_icon,
					com.kakao.auth.k.KAKAO_STORY));
		}
		if (authTypes.contains(com.kakao.auth.k.KAKAO_ACCOUNT)) {
			itemList.add(new AuthTypeItem(R.string.com_kakao_other_kakaoaccount, R.drawable.kakaoaccount_icon,
					com.kakao.auth.k.KAKAO_ACCOUNT));
		}
		// 취소 항목
		itemList.add(new AuthTypeItem(R.string.com_kakao_account_cancel, 0, null));
		// The cancel row, with icon 0 and a null type, is always last, so the array has one more
		// entry than the matched types. The same array backs both the adapter and the click
		// listener, so a clicked position maps to the row that was shown.
		AuthTypeItem[] items = itemList.toArray(new AuthTypeItem[itemList.size()]);
		AuthTypeListAdapter adapter = new AuthTypeListAdapter(button, button.getContext(), items, items, itemList);
		new AlertDialog.Builder(button.getContext()).setAdapter(adapter, new AuthTypeClickListener(button, items)).create().show();
	}

	public CouponInviteKakaoStoryLoginButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public CouponInviteKakaoStoryLoginButton(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public CouponInviteKakaoStoryLoginButton(Context paramContext) {
		super(paramContext);
	}

	@Override
	protected void onAttachedToWindow() {
		// Inflation happens here rather than in the constructors, so the child views exist only
		// after the button is attached. The findViewById calls below depend on this order.
		inflate(getContext(), R.layout.layout_coupon_kakaostory_login, this);

		ImageView icon = (ImageView) findViewById(R.id.coupon_iv_icon);
		ImageView title = (ImageView) findViewById(R.id.coupon_iv_title);
		TextView inviteCnt = (TextView) findViewById(R.id.coupon_tv_invite_count);
		TextView hint = (TextView) findViewById(R.id.coupon_tv_invite_info);
		
		inviteCnt.setVisibility(View.GONE);
		hint.setVisibility(View.GONE);

		icon.setImageResource(R.drawable.black_event_kakaostory_img);
		title.setImageResource(R.drawable.black_event_kakaostory_txt);
		this.setOnClickListener(new LoginClickListener(this));
	}
}
