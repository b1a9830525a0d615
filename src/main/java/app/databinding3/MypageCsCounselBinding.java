/*
 * Declares view references for a customer-center counsel cell, along with the static entry points
 * that create the binding for that one layout. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with the same layout resource. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The class is abstract, so the
 * runtime returns a concrete subclass, and each view field is set once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MypageCsCounselBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMypageCsCounselList;

    @NonNull
    public final ImageView ivMypageCsCounselNewBadge;

    @NonNull
    public final ImageView ivMypageCsCounselRegister;

    @NonNull
    public final LinearLayout llMypageCsCounselContainer;

    @NonNull
    public final RelativeLayout rlMypageCsCounselList;

    @NonNull
    public final RelativeLayout rlMypageCsCounselRequest;

    @NonNull
    public final TextView tvMypageCsCounselList;

    @NonNull
    public final TextView tvMypageCsCounselListNeedLogin;

    @NonNull
    public final TextView tvMypageCsCounselRegister;

    @NonNull
    public final TextView tvMypageCsCounselRequestNeedLogin;

    /**
     * Passes 0 as the count of observable local fields. Each view argument is stored unchanged by
     * position, so swapping two arguments of the same type would bind the wrong view without any
     * error.
     */
    protected MypageCsCounselBinding(Object obj, View view, ImageView ivMypageCsCounselList, ImageView ivMypageCsCounselNewBadge, ImageView ivMypageCsCounselRegister, LinearLayout llMypageCsCounselContainer, RelativeLayout rlMypageCsCounselList, RelativeLayout rlMypageCsCounselRequest, TextView tvMypageCsCounselList, TextView tvMypageCsCounselListNeedLogin, TextView tvMypageCsCounselRegister, TextView tvMypageCsCounselRequestNeedLogin) {
        super(obj, view, 0);
        this.ivMypageCsCounselList = ivMypageCsCounselList;
        this.ivMypageCsCounselNewBadge = ivMypageCsCounselNewBadge;
        this.ivMypageCsCounselRegister = ivMypageCsCounselRegister;
        this.llMypageCsCounselContainer = llMypageCsCounselContainer;
        this.rlMypageCsCounselList = rlMypageCsCounselList;
        this.rlMypageCsCounselRequest = rlMypageCsCounselRequest;
        this.tvMypageCsCounselList = tvMypageCsCounselList;
        this.tvMypageCsCounselListNeedLogin = tvMypageCsCounselListNeedLogin;
        this.tvMypageCsCounselRegister = tvMypageCsCounselRegister;
        this.tvMypageCsCounselRequestNeedLogin = tvMypageCsCounselRequestNeedLogin;
    }

    @Deprecated
    public static MypageCsCounselBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the runtime returning a binding created for this layout.
        return (MypageCsCounselBinding) bind(obj, view, R.layout.mypage_customer_center_counsel_cell);
    }

    public static MypageCsCounselBinding bind(@NonNull View view) {
        // Same as the two-argument form, but with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MypageCsCounselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Passes container and attachToRoot straight through to inflation, unlike the two-argument
        // form, which forces a null container and false.
        return (MypageCsCounselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mypage_customer_center_counsel_cell, container, attachToRoot, component);
    }

    @NonNull
    public static MypageCsCounselBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MypageCsCounselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MypageCsCounselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null container and false attachToRoot leave the caller responsible for adding the root
        // to a view hierarchy.
        return (MypageCsCounselBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_customer_center_counsel_cell, null, false, component);
    }
}
