/*
 * Declares the typed binding for the my-page order status cell and exposes every view of that
 * layout as a final field, assigned by the constructor. The views form a title row with a refresh
 * image and a row for each order stage (payment complete, preparing, delivery, delivery complete,
 * claim), each stage with a label, a count and a line view. There are also empty and error rows
 * with their texts, a progress wrapper and a menu list. Static bind and inflate factories resolve
 * the layout and cast the result. A concrete subclass implements the model setter, and the getter
 * returns the stored MyPageViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mypage.unionweb.MyPageViewModel;

import com.renrito.wmpwebmanager.widget.WmpProgressWrapper;

public abstract class OrderStatusBinding extends ViewDataBinding {
    /**
     * Protected so the concrete subclass can assign it when a model is set; it stays null until
     * then.
     */
    @Bindable
    protected MyPageViewModel vm;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final WmpProgressWrapper progress;
    @NonNull
    public final RelativeLayout rlClaim;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlDelivery;
    @NonNull
    public final RelativeLayout rlDeliveryComplete;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlError;
    @NonNull
    public final RelativeLayout rlGoToWmpPlus;
    @NonNull
    public final RelativeLayout rlNormal;
    @NonNull
    public final RelativeLayout rlPaymentComplete;
    @NonNull
    public final RelativeLayout rlPreparing;
    @NonNull
    public final RelativeLayout rlRefresh;
    @NonNull
    public final RelativeLayout rlTitle;
    /**
     * Each stage has a count TextView and a label TextView, plus a line View declared further
     * down, so adding a stage means a new field and a new constructor parameter for each of the
     * three.
     */
    @NonNull
    public final TextView tvClaimCount;
    @NonNull
    public final TextView tvClaimLabel;
    @NonNull
    public final TextView tvDeliveryCompleteCount;
    @NonNull
    public final TextView tvDeliveryCompleteLabel;
    @NonNull
    public final TextView tvDeliveryCount;
    @NonNull
    public final TextView tvDeliveryLabel;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvGoToWmpPlus;
    @NonNull
    public final TextView tvPaymentCompleteCount;
    @NonNull
    public final TextView tvPaymentCompleteLabel;
    @NonNull
    public final TextView tvPreparingCount;
    @NonNull
    public final TextView tvPreparingLabel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vClaimCountLine;
    @NonNull
    public final View vDeliveryCompleteCountLine;
    @NonNull
    public final View vDeliveryCountLine;
    @NonNull
    public final View vPaymentCompleteCountLine;
    @NonNull
    public final View vPreparingCountLine;
    /**
     * This is a RecyclerView, so it shows nothing until a layout manager and an adapter are
     * attached.
     */
    @NonNull
    public final RecyclerView vpMenuLayout;

    /**
     * Parameters come in alphabetical field order and are assigned one to one. Many share a type,
     * so if a caller swaps two arguments, the wrong view lands in a field without any compile
     * error.
     */
    protected OrderStatusBinding(Object obj, View view, ImageView ivRefresh, LinearLayout llStatus, WmpProgressWrapper progress, RelativeLayout rlClaim, RelativeLayout rlContainer, RelativeLayout rlContent, RelativeLayout rlDelivery, RelativeLayout rlDeliveryComplete, RelativeLayout rlEmpty, RelativeLayout rlError, RelativeLayout rlGoToWmpPlus, RelativeLayout rlNormal, RelativeLayout rlPaymentComplete, RelativeLayout rlPreparing, RelativeLayout rlRefresh, RelativeLayout rlTitle, TextView tvClaimCount, TextView tvClaimLabel, TextView tvDeliveryCompleteCount, TextView tvDeliveryCompleteLabel, TextView tvDeliveryCount, TextView tvDeliveryLabel, TextView tvEmpty, TextView tvError, TextView tvGoToWmpPlus, TextView tvPaymentCompleteCount, TextView tvPaymentCompleteLabel, TextView tvPreparingCount, TextView tvPreparingLabel, TextView tvTitle, View vClaimCountLine, View vDeliveryCompleteCountLine, View vDeliveryCountLine, View vPaymentCompleteCountLine, View vPreparingCountLine, RecyclerView vpMenuLayout) {
        // The 1 tells ViewDataBinding that the concrete binding watches one observable field, and
        // a listener slot is reserved for it.
        super(obj, view, 1);
        this.ivRefresh = ivRefresh;
        this.llStatus = llStatus;
        this.progress = progress;
        this.rlClaim = rlClaim;
        this.rlContainer = rlContainer;
        this.rlContent = rlContent;
        this.rlDelivery = rlDelivery;
        this.rlDeliveryComplete = rlDeliveryComplete;
        this.rlEmpty = rlEmpty;
        this.rlError = rlError;
        this.rlGoToWmpPlus = rlGoToWmpPlus;
        this.rlNormal = rlNormal;
        this.rlPaymentComplete = rlPaymentComplete;
        this.rlPreparing = rlPreparing;
        this.rlRefresh = rlRefresh;
        this.rlTitle = rlTitle;
        this.tvClaimCount = tvClaimCount;
        this.tvClaimLabel = tvClaimLabel;
        this.tvDeliveryCompleteCount = tvDeliveryCompleteCount;
        this.tvDeliveryCompleteLabel = tvDeliveryCompleteLabel;
        this.tvDeliveryCount = tvDeliveryCount;
        this.tvDeliveryLabel = tvDeliveryLabel;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
        this.tvGoToWmpPlus = tvGoToWmpPlus;
        this.tvPaymentCompleteCount = tvPaymentCompleteCount;
        this.tvPaymentCompleteLabel = tvPaymentCompleteLabel;
        this.tvPreparingCount = tvPreparingCount;
        this.tvPreparingLabel = tvPreparingLabel;
        this.tvTitle = tvTitle;
        this.vClaimCountLine = vClaimCountLine;
        this.vDeliveryCompleteCountLine = vDeliveryCompleteCountLine;
        this.vDeliveryCountLine = vDeliveryCountLine;
        this.vPaymentCompleteCountLine = vPaymentCompleteCountLine;
        this.vPreparingCountLine = vPreparingCountLine;
        this.vpMenuLayout = vpMenuLayout;
    }

    public static OrderStatusBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component, which is null unless one has been
        // installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderStatusBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from the order status cell layout named by this
        // id.
        return (OrderStatusBinding) ViewDataBinding.bind(obj, view, R.layout.mypage_order_status_cell);
    }

    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // attachToParent controls whether the root is added to viewGroup now; when it is false,
        // viewGroup still supplies layout parameters.
        return (OrderStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_order_status_cell, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent, so the returned root is detached and carries no parent layout
        // parameters.
        return (OrderStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_order_status_cell, null, false, obj);
    }

    @Nullable
    public MyPageViewModel getVm() {
        return this.vm;
    }

    public abstract void setVm(@Nullable MyPageViewModel myPageViewModel);
}
