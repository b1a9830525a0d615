package com.renrito.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.cart.CartBadgeView;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import com.renrito.login.LoginActivity;
import com.renrito.manager.LoginManager;
import com.renrito.today.Act_Detail_Network;

/**
 * <p> 상단 타이틀 뷰
 *
 * 공통으로 사용할 정적 타이틀바
 */
public class CommonTitleView extends RelativeLayout implements android.view.View.OnClickListener {

    /**
     * Left codes: 0 none, 1 back, 2 list; any other value is treated as none.
     */
    private int leftType = 0; // 좌측 타입
    /**
     * Right codes: 100 none (as is any unknown value), 101 done, 102 close, 103 register, 104
     * write, 105 address book, 106 search plus cart, 107 search.
     */
    private int rightType = 100; // 우측 타입
    private String titleText = "";

    private Context context = null;

    private RelativeLayout leftBackground = null; // 좌측 이미지 버튼 배경
    private Button leftIconButton = null; // 좌측 이미지 버튼
    private ImageView leftIcon = null; // 좌측 이미지
    private Button leftTextButton = null; // 좌측 텍스트 버튼

    private RelativeLayout rightBackground = null; // 우측 이미지 버튼 배경
    private Button rightIconButton = null; // 우측 이미지 버튼
    private ImageView rightIcon = null; // 우측 이미지
    private Button rightTextButton = null; // 우측 텍스트 버튼

    private CartBadgeView cartBadge = null;

    private TextView titleView = null; // 타이틀 텍스트
    private ImageView titleBackground = null; // 타이틀 배경 이미지
    private ReviewListener backPressListener = null;
    private ImageView titleBackgroundShadow = null;
    /**
     * Starts at -1 so the first setTitleBgAlpha call, with any value up to 255, always differs and
     * is applied.
     */
    private int titleAlpha = -1; // 현재 타이틀 배경 알파값

    /**
     * 생성자 설정
     *
     * @param context   뷰 객체 컨텍스트
     * @param attrs     XML 에서 사용된 속성
     */
    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 생성자 설정
     *
     * @param context   뷰 객체 컨텍스트
     */
    public CommonTitleView(Context context) {
        super(context);
        init(context, null);
    }

    /*
     * Override: View.OnClickListener
     */

    private View.OnClickListener externalClickListener;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ibt_topLeft: // 좌측 이미지 버튼 클릭
            case R.id.bt_topLeft: // 좌측 텍스트 버튼 클릭
                if (leftType == 1 || leftType == 2) { // 백버튼 / 목록 버튼 기능
                    // Without a back listener the context must be an Activity, or the cast below
                    // throws.
                    if (backPressListener != null) {
                        backPressListener.onBackPressed();
                    } else {
                        ((Activity)context).onBackPressed(); // 좌측 버튼이 백 버튼이라면 onBackPressed 수행
                    }
                } else if (context instanceof OnClickListener) { // 나머지 버튼은 이벤트 위임
                    ((OnClickListener)context).onClick(v);
                    // Delegated clicks return here and skip externalClickListener.
                    return;
                }

                break;
            case R.id.bt_topRight: // 우측 텍스트 버튼 클릭
            case R.id.ibt_topRight: // 우측 이미지 버튼 클릭
                if (rightType == 102) { // 닫기 버튼 기능
                    if (backPressListener != null) {
                        backPressListener.onBackPressed();
                    } else {
                        ((Activity)context).onBackPressed();
                    }
                } else if (rightType == 107 || rightType == 106) { // 검색 버튼
                    // Right types 106 and 107 both land here, then continue to the external
                    // listener.
                    DealClickTracker.trackCartClick(context);
                } else if (context instanceof OnClickListener) { // 나머지 버튼은 이벤트 위임
                    ((OnClickListener)context).onClick(v);
                    return;
                }

                break;
            case R.id.cartbadgeview:
                openCart();
                break;
        }

        // Runs after built-in handling of back, close, 106/107 and cart clicks, and for unmatched
        // clicks when the context is not a listener.
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
    }

    /**
     * 초기 XML 설정 값 읽기
     *
     * @param context   뷰 객체 컨텍스트
     * @param attrs     XML 에서 설정된 속성값들
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // 공통 타이틀 뷰 XML 을 View 객체에 Attach
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_title_view, this);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonTitleView, 0, 0);

            // Attributes are read by index, so they follow the declaration order in the
            // CommonTitleView styleable; the defaults match the field initializers.
            try {
                // 좌/우측 타입과 타이틀 텍스트 읽기
                leftType = typedArray.getInteger(0, 0);
                rightType = typedArray.getInteger(1, 100);
                // getString can return null; setTitleText ignores null and keeps the layout's
                // text.
                titleText = typedArray.getString(2);
            } finally {
                typedArray.recycle();
            }
        }

        leftBackground = (RelativeLayout) findViewById(R.id.rl_bg_left); // 좌측 배경 이미지
        // 좌측 이미지 버튼
        leftIconButton = (Button) findViewById(R.id.ibt_topLeft);
        leftIconButton.setOnClickListener(this);

        leftIcon = (ImageView) findViewById(R.id.iv_icon_left); // 좌측 이미지 아이콘
        // 좌측 문자 버튼
        leftTextButton = (Button) findViewById(R.id.bt_topLeft);
        leftTextButton.setOnClickListener(this);

        rightBackground = (RelativeLayout) findViewById(R.id.rl_bg_right); // 우측 배경 이미지
        // 우측 이미지 버튼
        rightIconButton = (Button) findViewById(R.id.ibt_topRight);
        rightIconButton.setOnClickListener(this);

        rightIcon = (ImageView) findViewById(R.id.iv_icon_right); // 우측 이미지 아이콘
        // 우측 문자 버튼
        rightTextButton = (Button) findViewById(R.id.bt_topRight);
        rightTextButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_topTitle); // 타이틀 텍스트
        titleBackground = (ImageView) findViewById(R.id.iv_title_bg); // 타이틀 배경

        cartBadge = (CartBadgeView) findViewById(R.id.cartbadgeview);
        cartBadge.setOnClickListener(this);

        // 타이틀바 하단 그림자
        titleBackgroundShadow = (ImageView) findViewById(R.id.iv_title_bg_shadow);

        // All view lookups above must run first, because these setters dereference those fields.
        setButtonRightType(rightType); // 우측 버튼 타입 설정
        setButtonLeftType(leftType); // 좌측 버튼 타입 설정
        setTitleText(titleText); // 가운데 타이틀
        // A clickable root consumes touches so they do not reach views behind the bar.
        setClickable(true);
    }

    /*
     * Public Method
     */

    /**
     * 좌측 버튼 타입을 설정합니다.
     *
     * @param type 버튼 타입
     */
    public void setButtonLeftType(int type) {
        leftType = type;

        switch (leftType) {
            case 1: // 백버튼
                // 좌측 이미지만 보여주기
                leftIcon.setImageResource(R.drawable.btn_1depth_back_black);
                leftBackground.setVisibility(View.VISIBLE);
                leftTextButton.setVisibility(View.GONE);

                leftIconButton.setTag(leftType);
                break;
            case 2: // [목록] 버튼
                // 좌측 문자 버튼만
                leftTextButton.setText("목록");
                // [목록] 버튼에서 이미지 버튼 (1depth_list) 를 왼쪽에 붙이기 위함
                leftTextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_1depth_list, 0, 0, 0);

                leftTextButton.setVisibility(View.VISIBLE);
                leftBackground.setVisibility(View.GONE);

                leftTextButton.setTag(leftType);
                break;

            default: // NONE (좌측 없음)
                // 좌측 이미지와 문자 버튼 안 보이게
                leftIcon.setImageDrawable(null);
                leftBackground.setVisibility(View.GONE);
                leftTextButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 우측 버튼 타입을 설정합니다.
     *
     * @param type 버튼 타입
     */
    public void setButtonRightType(int type) {
        rightType = type;

        switch (rightType) {
            case 101: // [완료] 버튼
                rightTextButton.setText("완료");
                rightTextButton.setVisibility(View.VISIBLE);
                rightBackground.setVisibility(View.GONE);
                rightTextButton.setTag(rightType);
                break;
            case 107: // 검색 버튼
                rightIcon.setImageResource(R.drawable.btn_1depth_magnifier_black); // 검색 아이콘
                rightBackground.setVisibility(View.VISIBLE);
                rightTextButton.setVisibility(View.GONE);
                rightIconButton.setTag(rightType);
                break;
            case 102: // [닫기] 버튼
                rightIcon.setImageResource(R.drawable.btn_1depth_close); // [닫기] Icon

                rightBackground.setVisibility(View.VISIBLE);

                rightTextButton.setVisibility(View.GONE);
                rightIconButton.setTag(rightType);
                break;
            case 104: // [글쓰기] 버튼
                rightTextButton.setText("글쓰기");
                rightTextButton.setVisibility(View.VISIBLE);
                rightBackground.setVisibility(View.GONE);
                rightTextButton.setTag(rightType);
                break;
            case 105: // [주소록] 버튼
                rightTextButton.setText("주소록");
                rightTextButton.setVisibility(View.VISIBLE);
                rightBackground.setVisibility(View.GONE);
                rightTextButton.setTag(rightType);
                break;
            case 103: // [등록] 버튼
                rightTextButton.setText("등록");
                rightTextButton.setVisibility(View.VISIBLE);
                rightBackground.setVisibility(View.GONE);
                rightTextButton.setTag(rightType);
                break;
            case 106: // 검색 + 장바구니
                rightIcon.setImageResource(R.drawable.btn_1depth_magnifier_black); // 검색 아이콘
                rightBackground.setVisibility(View.VISIBLE);
                cartBadge.setVisibility(View.VISIBLE);
                rightTextButton.setVisibility(View.GONE);
                // The icon button carries 107 while the badge carries 106.
                rightIconButton.setTag(107);
                cartBadge.setTag(rightType);
                break;
            // Only this branch and 106 change the cart badge; other types leave its visibility as
            // it was.
            default: // NONE (우측 없음)
                rightIcon.setImageDrawable(null);
                rightBackground.setVisibility(View.GONE);
                rightTextButton.setVisibility(View.GONE);
                cartBadge.setVisibility(View.GONE);
                break;
        }
    }

    public void setTitleText(String str) {
        if (titleView != null) {
            // Null leaves the current text unchanged.
            if (str != null) {
                titleView.setText(str);
            }
        }
    }

    public void setRightButtonEnable(boolean isEnable) {
        if (rightTextButton != null) {
            rightTextButton.setEnabled(isEnable);
        }

        if (rightIconButton != null) {
            rightIconButton.setEnabled(isEnable);
        }
    }

    /**
     * 타이틀 배경 이미지의 Alpha 값을 설정한다
     *
     * @param alpha 설정할 Alpha 값
     */
    public void setTitleBgAlpha(int alpha) {
        // Only the upper bound is clamped; values below 0 pass through.
        if (alpha > 255) // 255 보다 큰 경우 255 로
            alpha = 255;

        if (titleAlpha != alpha) { // 이전과 다른 경우에만 발생
            titleAlpha = alpha;

            // At 0 the default, unfiltered icons are restored; only left type 1 and right type 106
            // have icon variants.
            if (titleAlpha == 0) { // 알파 값이 0 인 경우
                switch (leftType) {
                    case 1: // 백버튼인 경우
                        leftIcon.setImageResource(R.drawable.btn_1depth_back); // 기본 아이콘으로 복원
                        break;
                }
                switch (rightType) {
                    case 106:
                        rightIcon.setImageResource(R.drawable.btn_1depth_magnifier); // 기본 아이콘으로 복원
                        if(cartBadge != null)
                            cartBadge.getBasketIcon().setImageResource(R.drawable.btn_1depth_basket); // 기본 아이콘으로 복원
                        break;
                }
            } else { // 알파 값이 0 이 아닌 경우
                Drawable mDrawable;
                // Each colour channel falls as alpha rises: alpha 51 gives 204 per channel,
                // 0xFFCCCCCC; alpha 255 gives 0xFF000000.
                int mColor_0_255 = 255 - titleAlpha; // 알파가 커질수록 255 -> 0

                // This 255 ends up in the top byte after three shifts, making the multiply colour
                // fully opaque.
                int mColor_255_255 = 255;
                int mColor_255_0 = mColor_255_255 << 8;
                mColor_255_0 += mColor_0_255; // Red: 255 -> 0
                mColor_255_0 = mColor_255_0 << 8;
                mColor_255_0 += mColor_0_255; // Green: 255 -> 0
                mColor_255_0 = mColor_255_0 << 8;
                mColor_255_0 += mColor_0_255; // Blue: 255 -> 0

                switch (leftType) {
                    case 1: // 백버튼인 경우
                        mDrawable = context.getResources().getDrawable(R.drawable.btn_1depth_back);

                        if (mDrawable != null && leftIcon != null) {
                            // mutate gives this drawable its own state, so the colour filter does
                            // not tint other uses of the same resource.
                            mDrawable = mDrawable.mutate();
                            if (mDrawable != null) {
                                mDrawable.setColorFilter(mColor_255_0, PorterDuff.Mode.MULTIPLY);
                                leftIcon.setImageDrawable(mDrawable);
                            }
                        }
                        break;
                }
                switch (rightType) {
                    case 106:
                        Drawable mSearchDrawable = context.getResources().getDrawable(R.drawable.btn_1depth_magnifier);
                        Drawable mBasketDrawable = context.getResources().getDrawable(R.drawable.btn_1depth_basket);
                        if (mSearchDrawable != null && mBasketDrawable != null && rightIcon != null && cartBadge != null) {
                            mSearchDrawable = mSearchDrawable.mutate();
                            mBasketDrawable = mBasketDrawable.mutate();
                            if (mSearchDrawable != null && mBasketDrawable != null) {
                                mSearchDrawable.setColorFilter(mColor_255_0, PorterDuff.Mode.MULTIPLY);
                                rightIcon.setImageDrawable(mSearchDrawable);
                                mBasketDrawable.setColorFilter(mColor_255_0, PorterDuff.Mode.MULTIPLY);
                                cartBadge.getBasketIcon().setImageDrawable(mBasketDrawable);
                            }
                        }
                        break;
                }
            }

            // The shadow is shown here but never hidden by this method when alpha later rises.
            if (titleAlpha == 0) { // 완전 투명이 되었을 때 그림자 출력
                titleBackgroundShadow.setVisibility(View.VISIBLE);
            }

            // View alpha is applied only on multiples of 3; both ends, 0 and 255 (3 × 85),
            // qualify, so the fully transparent and fully opaque states are always reached.
            if (titleAlpha % 3 == 0) { // 3의 배수인 경우에만 알파 적용
                // Maps 0..255 to 0.0..1.0; for example, 102 gives 0.4.
                float fAlpha_5 = (float) titleAlpha / 255.0f;

                // View.setAlpha exists only from API 11; before that, a zero-length AlphaAnimation
                // with fillAfter holds the value.
                if (Build.VERSION.SDK_INT < 11) {
                    AlphaAnimation mAnimation = new AlphaAnimation(fAlpha_5, fAlpha_5);
                    mAnimation.setDuration(0);
                    mAnimation.setFillAfter(true);

                    titleBackground.startAnimation(mAnimation);
                    titleView.startAnimation(mAnimation);
                    leftIconButton.startAnimation(mAnimation);
                    rightIconButton.startAnimation(mAnimation);
                    cartBadge.getBackgroundLayout().startAnimation(mAnimation);
                } else {
                    titleBackground.setAlpha(fAlpha_5);
                    titleView.setAlpha(fAlpha_5);
                    leftIconButton.setAlpha(fAlpha_5);
                    rightIconButton.setAlpha(fAlpha_5);
                    cartBadge.getBackgroundLayout().setAlpha(fAlpha_5);
                }
            }
        }
    }
    public final void openCart() {
        // Only a logged-out user on Act_Detail_Network is sent to login, with request code 110;
        // otherwise, logged in or not, the detail click is tracked.
        boolean needLogin = !LoginManager.isLoggedIn(context);
        if(needLogin) {
            Intent longinIntent = new Intent(context, LoginActivity.class);
            // Brings an existing LoginActivity in the task to the front instead of starting
            // another.
            longinIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if(context instanceof Act_Detail_Network) {
                ((Act_Detail_Network) context).startActivityForResult(longinIntent, 110);
            } else {
                DealClickTracker.trackDetailClick(context, "딜상세");
            }
            // Logged only on the logged-out path.
            CommonUtils.logAction(context, 2);
        } else {
            DealClickTracker.trackDetailClick(context, "딜상세");
        }
    }

    /**
     * 장바구니 카운트 텍스트 뷰에 표시함.
     *
     * @param strCartCount 장바구니 카운트
     */
    public void setCartText(String strCartCount, boolean isChangeImg) {
        if(cartBadge != null)
            cartBadge.setText( strCartCount, isChangeImg);
    }

    /**
     * 장바구니 카운트 뱃지 숨김 처리.
     */
    public final void refreshCartBadge() {

        if(cartBadge != null)
            cartBadge.hideBadge();

    }


    /**
     * 뒤로가기 처리를 대신할 리스너 설정
     *
     * @param backPressListener 뒤로가기 리스너
     */
    public void setOnBackPressListener(ReviewListener backPressListener) {
        // When set, replaces Activity.onBackPressed for left types 1 and 2 and right type 102.
        this.backPressListener = backPressListener;
    }
    /**
     * Top view 클릭
     * @param l 클릭 후 추가로 호출할 리스너
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overrides View.setOnClickListener without calling super, so the bar itself gets no
        // listener; l is called only from onClick, for the child buttons and the cart badge.
        externalClickListener = l;
    }

}
