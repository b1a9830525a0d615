/*
 * Holds references to the views of the settings screen plus a bindable click handler, with the
 * usual static bind and inflate entry points for one layout. The constructor stores each view
 * once. The handler is read through getClickHandler and written only through the abstract
 * setClickHandler, which every concrete subclass must implement. Each overload without a component
 * uses DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding.bind or
 * inflateInternal with the same layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.setup.SetupActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

public abstract class SetupSettingsBinding extends ViewDataBinding {

    /**
     * Nullable and protected, so both the getter and any subclass read it directly.
     */
    @Bindable
    protected SetupActivity mClickHandler;
    @NonNull
    public final CheckBox cbSetupLoginAuto;
    @NonNull
    public final CommonTitleView commonTitleView;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivNightPush;
    @NonNull
    public final ProgressBar pbSetting;
    @NonNull
    public final RelativeLayout rlNightPush;
    @NonNull
    public final RelativeLayout rlPrivacyPolicy;
    @NonNull
    public final RelativeLayout rlSettingsAlarm;
    @NonNull
    public final RelativeLayout rlSettingsNotify;
    @NonNull
    public final Switch swContactPermission;
    @NonNull
    public final TextView tvNotiPushDescription;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvSettingsAlarm;
    @NonNull
    public final TextView tvSetupLoginButton;
    @NonNull
    public final TextView tvSetupLoginId;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvVersionTitle;
    @NonNull
    public final View vwVideoPlayOff;
    @NonNull
    public final View vwVideoPlayOn;
    @NonNull
    public final View vwVideoPlayWifi;

    /**
     * Passes zero observable local fields to the superclass. The views are assigned strictly by
     * position, so two arguments of the same type given in the wrong order, such as the
     * RelativeLayouts or TextViews, would bind the wrong view without any error.
     */
    protected SetupSettingsBinding(Object obj, View view, CheckBox cbSetupLoginAuto, CommonTitleView commonTitleView, ImageView ivArrow, ImageView ivNightPush, ProgressBar pbSetting, RelativeLayout rlNightPush, RelativeLayout rlPrivacyPolicy, RelativeLayout rlSettingsAlarm, RelativeLayout rlSettingsNotify, Switch swContactPermission, TextView tvNotiPushDescription, TextView tvPrivacyPolicy, TextView tvSettingsAlarm, TextView tvSetupLoginButton, TextView tvSetupLoginId, TextView tvVersion, TextView tvVersionTitle, View vwVideoPlayOff, View vwVideoPlayOn, View vwVideoPlayWifi) {
        super(obj, view, 0);
        this.cbSetupLoginAuto = cbSetupLoginAuto;
        this.commonTitleView = commonTitleView;
        this.ivArrow = ivArrow;
        this.ivNightPush = ivNightPush;
        this.pbSetting = pbSetting;
        this.rlNightPush = rlNightPush;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlSettingsAlarm = rlSettingsAlarm;
        this.rlSettingsNotify = rlSettingsNotify;
        this.swContactPermission = swContactPermission;
        this.tvNotiPushDescription = tvNotiPushDescription;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvSettingsAlarm = tvSettingsAlarm;
        this.tvSetupLoginButton = tvSetupLoginButton;
        this.tvSetupLoginId = tvSetupLoginId;
        this.tvVersion = tvVersion;
        this.tvVersionTitle = tvVersionTitle;
        this.vwVideoPlayOff = vwVideoPlayOff;
        this.vwVideoPlayOn = vwVideoPlayOn;
        this.vwVideoPlayWifi = vwVideoPlayWifi;
    }

    @Deprecated
    public static SetupSettingsBinding bind(@NonNull View view, @Nullable Object obj) {
        // Deprecated form that takes an explicit component; the cast relies on the runtime
        // returning a binding created for this layout.
        return (SetupSettingsBinding) bind(obj, view, R.layout.setup_activity);
    }

    public static SetupSettingsBinding bind(@NonNull View view) {
        // Supplies the default component and otherwise behaves like the deprecated form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Passes container and attachToRoot straight through to inflation, unlike the two-argument
        // forms, which force a null container and false.
        return (SetupSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setup_activity, container, attachToRoot, component);
    }

    @NonNull
    public static SetupSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, going through the deprecated
        // two-argument form.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SetupSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null container and false attachToRoot leave the caller responsible for adding the root
        // to a view hierarchy.
        return (SetupSettingsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setup_activity, null, false, component);
    }

    @Nullable
    public SetupActivity getClickHandler() {
        // Returns the stored handler as it is, which may be null.
        return this.mClickHandler;
    }

    /**
     * Every concrete subclass must implement this; the base class holds only the field and the
     * getter.
     */
    public abstract void setClickHandler(@Nullable SetupActivity clickHandler);
}
