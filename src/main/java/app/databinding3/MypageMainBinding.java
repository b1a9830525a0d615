/*
 * Declares an abstract binding for the mypage_dashboard_login_member layout that exposes 43 views
 * as public final fields. It declares no bindable variables, so it works as a typed lookup of
 * views rather than as a data-driven binding. Callers get an instance from one of the static
 * inflate or bind factories and then read or change the views directly through these fields. The
 * instance the factories return is a subclass that passes the resolved views to the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MypageMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clMypageMainExchangePointGroup;
    /**
     * Six image views follow. Nothing here sets an image, so loading or changing a drawable is the
     * caller's job.
     */
    @NonNull
    public final ImageView ivCouponIcon;
    @NonNull
    public final ImageView ivMypageMainModify;
    @NonNull
    public final ImageView ivMypageMainUserLogo;
    @NonNull
    public final ImageView ivPointIcon;
    @NonNull
    public final ImageView ivReviewIcon;
    @NonNull
    public final ImageView ivVipBenefitsBanner;
    /**
     * The only LinearLayout among the fields; it is cast to that type so LinearLayout-specific
     * calls need no cast.
     */
    @NonNull
    public final LinearLayout llForVipInfo;
    /**
     * Fourteen RelativeLayout containers follow. No click handler is bound here, so any listeners
     * on them must be attached by the code that holds this binding.
     */
    @NonNull
    public final RelativeLayout rlMypageMainDashboardTopRight;
    @NonNull
    public final RelativeLayout rlMypageMainInfoCoupon;
    @NonNull
    public final RelativeLayout rlMypageMainInfoGroup;
    @NonNull
    public final RelativeLayout rlMypageMainInfoPoint;
    @NonNull
    public final RelativeLayout rlMypageMainInfoReview;
    @NonNull
    public final RelativeLayout rlMypageMainUserInfo;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfo;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoContainer;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoExpand;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoLeft;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoPurchase;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoPurchaseValue;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoRight;
    @NonNull
    public final RelativeLayout rlVipRequirements;
    /**
     * Nineteen text views follow. No data is bound to them, so each text must be set explicitly
     * and keeps whatever value was last set.
     */
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvMypageMainInfoCouponCount;
    @NonNull
    public final TextView tvMypageMainInfoCouponUnit;
    @NonNull
    public final TextView tvMypageMainInfoPoint;
    @NonNull
    public final TextView tvMypageMainInfoPointUnit;
    @NonNull
    public final TextView tvMypageMainInfoReviewCount;
    @NonNull
    public final TextView tvMypageMainInfoReviewUnit;
    @NonNull
    public final TextView tvMypageMainUserName;
    @NonNull
    public final TextView tvMypageMainUserNameWelcomeMsg;
    @NonNull
    public final TextView tvMypageMainVip;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchase;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchaseCount;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchaseCountDetail;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchaseCountDetailPostfix;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchaseReqValue;
    @NonNull
    public final TextView tvMypageMainVipInfoPurchaseValue;
    @NonNull
    public final TextView tvMypageMainVipInfoTitle;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvReview;
    /**
     * Declared only as View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View vForVipInfoDivider;
    @NonNull
    public final View vVipInfoDivider;

    /**
     * Parameters are matched to fields by position, and many share a type, such as the nineteen
     * TextViews in a row. A caller that swaps two of them still compiles but wires the wrong view
     * to each field.
     */
    protected MypageMainBinding(Object _bindingComponent, View _root, ConstraintLayout clMypageMainExchangePointGroup2, ImageView ivCouponIcon2, ImageView ivMypageMainModify2, ImageView ivMypageMainUserLogo2, ImageView ivPointIcon2, ImageView ivReviewIcon2, ImageView ivVipBenefitsBanner2, LinearLayout llForVipInfo2, RelativeLayout rlMypageMainDashboardTopRight2, RelativeLayout rlMypageMainInfoCoupon2, RelativeLayout rlMypageMainInfoGroup2, RelativeLayout rlMypageMainInfoPoint2, RelativeLayout rlMypageMainInfoReview2, RelativeLayout rlMypageMainUserInfo2, RelativeLayout rlMypageMainVipInfo2, RelativeLayout rlMypageMainVipInfoContainer2, RelativeLayout rlMypageMainVipInfoExpand2, RelativeLayout rlMypageMainVipInfoLeft2, RelativeLayout rlMypageMainVipInfoPurchase2, RelativeLayout rlMypageMainVipInfoPurchaseValue2, RelativeLayout rlMypageMainVipInfoRight2, RelativeLayout rlVipRequirements2, TextView tvCoupon2, TextView tvMypageMainInfoCouponCount2, TextView tvMypageMainInfoCouponUnit2, TextView tvMypageMainInfoPoint2, TextView tvMypageMainInfoPointUnit2, TextView tvMypageMainInfoReviewCount2, TextView tvMypageMainInfoReviewUnit2, TextView tvMypageMainUserName2, TextView tvMypageMainUserNameWelcomeMsg2, TextView tvMypageMainVip2, TextView tvMypageMainVipInfoPurchase2, TextView tvMypageMainVipInfoPurchaseCount2, TextView tvMypageMainVipInfoPurchaseCountDetail2, TextView tvMypageMainVipInfoPurchaseCountDetailPostfix2, TextView tvMypageMainVipInfoPurchaseReqValue2, TextView tvMypageMainVipInfoPurchaseValue2, TextView tvMypageMainVipInfoTitle2, TextView tvPoint2, TextView tvReview2, View vForVipInfoDivider2, View vVipInfoDivider2) {
        // The count of 0 observable local fields matches the absence of any variables.
        super(_bindingComponent, _root, 0);
        // Assignments follow the parameter order exactly. Adding a view means adding a field, a
        // parameter in the matching position and an assignment here.
        this.clMypageMainExchangePointGroup = clMypageMainExchangePointGroup2;
        this.ivCouponIcon = ivCouponIcon2;
        this.ivMypageMainModify = ivMypageMainModify2;
        this.ivMypageMainUserLogo = ivMypageMainUserLogo2;
        this.ivPointIcon = ivPointIcon2;
        this.ivReviewIcon = ivReviewIcon2;
        this.ivVipBenefitsBanner = ivVipBenefitsBanner2;
        this.llForVipInfo = llForVipInfo2;
        this.rlMypageMainDashboardTopRight = rlMypageMainDashboardTopRight2;
        this.rlMypageMainInfoCoupon = rlMypageMainInfoCoupon2;
        this.rlMypageMainInfoGroup = rlMypageMainInfoGroup2;
        this.rlMypageMainInfoPoint = rlMypageMainInfoPoint2;
        this.rlMypageMainInfoReview = rlMypageMainInfoReview2;
        this.rlMypageMainUserInfo = rlMypageMainUserInfo2;
        this.rlMypageMainVipInfo = rlMypageMainVipInfo2;
        this.rlMypageMainVipInfoContainer = rlMypageMainVipInfoContainer2;
        this.rlMypageMainVipInfoExpand = rlMypageMainVipInfoExpand2;
        this.rlMypageMainVipInfoLeft = rlMypageMainVipInfoLeft2;
        this.rlMypageMainVipInfoPurchase = rlMypageMainVipInfoPurchase2;
        this.rlMypageMainVipInfoPurchaseValue = rlMypageMainVipInfoPurchaseValue2;
        this.rlMypageMainVipInfoRight = rlMypageMainVipInfoRight2;
        this.rlVipRequirements = rlVipRequirements2;
        this.tvCoupon = tvCoupon2;
        this.tvMypageMainInfoCouponCount = tvMypageMainInfoCouponCount2;
        this.tvMypageMainInfoCouponUnit = tvMypageMainInfoCouponUnit2;
        this.tvMypageMainInfoPoint = tvMypageMainInfoPoint2;
        this.tvMypageMainInfoPointUnit = tvMypageMainInfoPointUnit2;
        this.tvMypageMainInfoReviewCount = tvMypageMainInfoReviewCount2;
        this.tvMypageMainInfoReviewUnit = tvMypageMainInfoReviewUnit2;
        this.tvMypageMainUserName = tvMypageMainUserName2;
        this.tvMypageMainUserNameWelcomeMsg = tvMypageMainUserNameWelcomeMsg2;
        this.tvMypageMainVip = tvMypageMainVip2;
        this.tvMypageMainVipInfoPurchase = tvMypageMainVipInfoPurchase2;
        this.tvMypageMainVipInfoPurchaseCount = tvMypageMainVipInfoPurchaseCount2;
        this.tvMypageMainVipInfoPurchaseCountDetail = tvMypageMainVipInfoPurchaseCountDetail2;
        this.tvMypageMainVipInfoPurchaseCountDetailPostfix = tvMypageMainVipInfoPurchaseCountDetailPostfix2;
        this.tvMypageMainVipInfoPurchaseReqValue = tvMypageMainVipInfoPurchaseReqValue2;
        this.tvMypageMainVipInfoPurchaseValue = tvMypageMainVipInfoPurchaseValue2;
        this.tvMypageMainVipInfoTitle = tvMypageMainVipInfoTitle2;
        this.tvPoint = tvPoint2;
        this.tvReview = tvReview2;
        this.vForVipInfoDivider = vForVipInfoDivider2;
        this.vVipInfoDivider = vVipInfoDivider2;
    }

    @NonNull
    public static MypageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. attachToRoot only takes effect when root is not
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MypageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding made for mypage_dashboard_login_member is a
        // MypageMainBinding.
        return (MypageMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mypage_dashboard_login_member, root, attachToRoot, component);
    }

    @NonNull
    public static MypageMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, delegating to the deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MypageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout_ attributes on the XML root element produce no
        // LayoutParams, so the caller sets them when attaching.
        return (MypageMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mypage_dashboard_login_member, null, false, component);
    }

    public static MypageMainBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MypageMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose layout is mypage_dashboard_login_member.
        return (MypageMainBinding) ViewDataBinding.bind(component, view, R.layout.mypage_dashboard_login_member);
    }
}
