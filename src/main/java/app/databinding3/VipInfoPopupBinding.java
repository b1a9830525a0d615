/*
 * Abstract data binding for layout mypage_membership_dialog that exposes 37 views as public final
 * fields and declares no bindable variables, so callers fill in the texts and handle the confirm
 * button through these fields. Its constructor only stores the views it is handed, in field order,
 * and passes 0 observed fields to ViewDataBinding. The inflate and bind overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads, which call inflateInternal or bind with the layout id and cast the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

/**
 * Holds the views of R.layout.mypage_membership_dialog that carry an id. Inflation creates them; this class
 * only keeps references to them.
 */
public abstract class VipInfoPopupBinding extends ViewDataBinding {
    /**
     * This is the only Button among the fields, and this class sets no click listener on it.
     */
    @NonNull
    public final Button bConfirm;
    /**
     * The three LinearLayouts and the twelve RelativeLayouts that follow are ViewGroups, so
     * callers use them for visibility and layout; text goes through the TextView fields further
     * down.
     */
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llContents;
    @NonNull
    public final LinearLayout llForVipInfo;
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
    public final RelativeLayout rlMypageMainVipInfoPurchaseCount;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoPurchaseValue;
    @NonNull
    public final RelativeLayout rlMypageMainVipInfoRight;
    @NonNull
    public final RelativeLayout rlPopup;
    /**
     * rlWculturePurchase, rlWmpPurchase and rlWtourPurchase line up with the tvWculture, tvWmp and
     * tvWtour text views below. Each of those prefixes has PurchaseCount, PurchaseValue and Title
     * fields.
     */
    @NonNull
    public final RelativeLayout rlWculturePurchase;
    @NonNull
    public final RelativeLayout rlWmpPurchase;
    @NonNull
    public final RelativeLayout rlWtourPurchase;
    @NonNull
    public final TextView tvDetailContents;
    @NonNull
    public final TextView tvDetailTitle;
    @NonNull
    public final TextView tvMainTitle;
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
    public final TextView tvSummaryContents;
    @NonNull
    public final TextView tvSummaryTitle;
    @NonNull
    public final TextView tvWculturePurchaseCount;
    @NonNull
    public final TextView tvWculturePurchaseValue;
    @NonNull
    public final TextView tvWcultureTitle;
    @NonNull
    public final TextView tvWmpPurchaseCount;
    @NonNull
    public final TextView tvWmpPurchaseValue;
    @NonNull
    public final TextView tvWmpTitle;
    @NonNull
    public final TextView tvWtourPurchaseCount;
    @NonNull
    public final TextView tvWtourPurchaseValue;
    @NonNull
    public final TextView tvWtourTitle;

    /**
     * The constructor only stores its arguments, so every view must already exist; the concrete
     * subclass supplies them from the inflated layout. The 0 means no observable fields are
     * watched.
     */
    protected VipInfoPopupBinding(Object obj, View view, Button bConfirm, LinearLayout llBtn, LinearLayout llContents, LinearLayout llForVipInfo, RelativeLayout rlMypageMainVipInfo, RelativeLayout rlMypageMainVipInfoContainer, RelativeLayout rlMypageMainVipInfoExpand, RelativeLayout rlMypageMainVipInfoLeft, RelativeLayout rlMypageMainVipInfoPurchase, RelativeLayout rlMypageMainVipInfoPurchaseCount, RelativeLayout rlMypageMainVipInfoPurchaseValue, RelativeLayout rlMypageMainVipInfoRight, RelativeLayout rlPopup, RelativeLayout rlWculturePurchase, RelativeLayout rlWmpPurchase, RelativeLayout rlWtourPurchase, TextView tvDetailContents, TextView tvDetailTitle, TextView tvMainTitle, TextView tvMypageMainVipInfoPurchase, TextView tvMypageMainVipInfoPurchaseCount, TextView tvMypageMainVipInfoPurchaseCountDetail, TextView tvMypageMainVipInfoPurchaseCountDetailPostfix, TextView tvMypageMainVipInfoPurchaseReqValue, TextView tvMypageMainVipInfoPurchaseValue, TextView tvMypageMainVipInfoTitle, TextView tvSummaryContents, TextView tvSummaryTitle, TextView tvWculturePurchaseCount, TextView tvWculturePurchaseValue, TextView tvWcultureTitle, TextView tvWmpPurchaseCount, TextView tvWmpPurchaseValue, TextView tvWmpTitle, TextView tvWtourPurchaseCount, TextView tvWtourPurchaseValue, TextView tvWtourTitle) {
        super(obj, view, 0);
        // Many parameters share a type. If two of them are swapped here, or in the subclass's
        // call, the wrong view lands in a field with no compile error.
        this.bConfirm = bConfirm;
        this.llBtn = llBtn;
        this.llContents = llContents;
        this.llForVipInfo = llForVipInfo;
        this.rlMypageMainVipInfo = rlMypageMainVipInfo;
        this.rlMypageMainVipInfoContainer = rlMypageMainVipInfoContainer;
        this.rlMypageMainVipInfoExpand = rlMypageMainVipInfoExpand;
        this.rlMypageMainVipInfoLeft = rlMypageMainVipInfoLeft;
        this.rlMypageMainVipInfoPurchase = rlMypageMainVipInfoPurchase;
        this.rlMypageMainVipInfoPurchaseCount = rlMypageMainVipInfoPurchaseCount;
        this.rlMypageMainVipInfoPurchaseValue = rlMypageMainVipInfoPurchaseValue;
        this.rlMypageMainVipInfoRight = rlMypageMainVipInfoRight;
        this.rlPopup = rlPopup;
        this.rlWculturePurchase = rlWculturePurchase;
        this.rlWmpPurchase = rlWmpPurchase;
        this.rlWtourPurchase = rlWtourPurchase;
        this.tvDetailContents = tvDetailContents;
        this.tvDetailTitle = tvDetailTitle;
        this.tvMainTitle = tvMainTitle;
        this.tvMypageMainVipInfoPurchase = tvMypageMainVipInfoPurchase;
        this.tvMypageMainVipInfoPurchaseCount = tvMypageMainVipInfoPurchaseCount;
        this.tvMypageMainVipInfoPurchaseCountDetail = tvMypageMainVipInfoPurchaseCountDetail;
        this.tvMypageMainVipInfoPurchaseCountDetailPostfix = tvMypageMainVipInfoPurchaseCountDetailPostfix;
        this.tvMypageMainVipInfoPurchaseReqValue = tvMypageMainVipInfoPurchaseReqValue;
        this.tvMypageMainVipInfoPurchaseValue = tvMypageMainVipInfoPurchaseValue;
        this.tvMypageMainVipInfoTitle = tvMypageMainVipInfoTitle;
        this.tvSummaryContents = tvSummaryContents;
        this.tvSummaryTitle = tvSummaryTitle;
        this.tvWculturePurchaseCount = tvWculturePurchaseCount;
        this.tvWculturePurchaseValue = tvWculturePurchaseValue;
        this.tvWcultureTitle = tvWcultureTitle;
        this.tvWmpPurchaseCount = tvWmpPurchaseCount;
        this.tvWmpPurchaseValue = tvWmpPurchaseValue;
        this.tvWmpTitle = tvWmpTitle;
        this.tvWtourPurchaseCount = tvWtourPurchaseCount;
        this.tvWtourPurchaseValue = tvWtourPurchaseValue;
        this.tvWtourTitle = tvWtourTitle;
    }

    @NonNull
    public static VipInfoPopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipInfoPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // This is a detached inflate: the parent is null and attachToParent is false.
        return (VipInfoPopupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_membership_dialog, null, false, obj);
    }

    public static VipInfoPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipInfoPopupBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds a view of this layout that has already been inflated, using the given component.
        return (VipInfoPopupBinding) bind(obj, view, R.layout.mypage_membership_dialog);
    }

    @NonNull
    public static VipInfoPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipInfoPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // viewGroup and attachToParent go straight to inflateInternal, so with true the root is
        // added to viewGroup.
        return (VipInfoPopupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_membership_dialog, viewGroup, attachToParent, obj);
    }
}
