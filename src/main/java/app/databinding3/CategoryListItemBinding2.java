/*
 * Concrete MypageMainBinding for a layout that has no variables or expressions; it only locates
 * the layout's views and hands them to the superclass constructor. The static viewIds table gives
 * each view id a slot in the array that mapBindings fills, and the private constructor reads those
 * slots back in the superclass's parameter order. dirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CategoryListItemBinding2 extends MypageMainBinding {
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1;

    static {
        // Slot numbers run from 1 to 43; the constructor reads slot 0 as the root RelativeLayout,
        // which has no entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_mypage_main_user_info, 1);
        viewIds.put(R.id.rl_mypage_main_dashboard_top_right, 2);
        viewIds.put(R.id.iv_mypage_main_modify, 3);
        viewIds.put(R.id.iv_mypage_main_user_logo, 4);
        viewIds.put(R.id.tv_mypage_main_vip, 5);
        viewIds.put(R.id.tv_mypage_main_user_name, 6);
        viewIds.put(R.id.tv_mypage_main_user_name_welcome_msg, 7);
        viewIds.put(R.id.rl_mypage_main_vip_info_container, 8);
        viewIds.put(R.id.rl_mypage_main_vip_info, 9);
        viewIds.put(R.id.tv_mypage_main_vip_info_title, 10);
        viewIds.put(R.id.rl_mypage_main_vip_info_expand, 11);
        viewIds.put(R.id.v_vip_info_divider, 12);
        viewIds.put(R.id.rl_vip_requirements, 13);
        viewIds.put(R.id.ll_for_vip_info, 14);
        viewIds.put(R.id.rl_mypage_main_vip_info_left, 15);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase_count, 16);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase_count_detail, 17);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase_count_detail_postfix, 18);
        viewIds.put(R.id.rl_mypage_main_vip_info_right, 19);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase, 20);
        viewIds.put(R.id.rl_mypage_main_vip_info_purchase, 21);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase_req_value, 22);
        viewIds.put(R.id.rl_mypage_main_vip_info_purchase_value, 23);
        viewIds.put(R.id.tv_mypage_main_vip_info_purchase_value, 24);
        viewIds.put(R.id.v_for_vip_info_divider, 25);
        viewIds.put(R.id.iv_vip_benefits_banner, 26);
        viewIds.put(R.id.cl_mypage_main_exchange_point_group, 27);
        viewIds.put(R.id.rl_mypage_main_info_group, 28);
        viewIds.put(R.id.rl_mypage_main_info_point, 29);
        viewIds.put(R.id.iv_point_icon, 30);
        viewIds.put(R.id.tv_mypage_main_info_point_unit, 31);
        viewIds.put(R.id.tv_mypage_main_info_point, 32);
        viewIds.put(R.id.tv_point, 33);
        viewIds.put(R.id.rl_mypage_main_info_coupon, 34);
        viewIds.put(R.id.iv_coupon_icon, 35);
        viewIds.put(R.id.tv_mypage_main_info_coupon_unit, 36);
        viewIds.put(R.id.tv_mypage_main_info_coupon_count, 37);
        viewIds.put(R.id.tv_coupon, 38);
        viewIds.put(R.id.rl_mypage_main_info_review, 39);
        viewIds.put(R.id.iv_review_icon, 40);
        viewIds.put(R.id.tv_mypage_main_info_review_unit, 41);
        viewIds.put(R.id.tv_mypage_main_info_review_count, 42);
        viewIds.put(R.id.tv_review, 43);
    }

    public CategoryListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array size, covering slots 0 through 43; there are no included layouts, so
        // null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private CategoryListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // is slot 27, the exchange point group ConstraintLayout, and the second is slot 35, the
        // coupon icon. A wrong index here binds a field to the wrong view or fails the cast.
        super(bindingComponent, root, (ConstraintLayout) bindings[27], (ImageView) bindings[35], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[30], (ImageView) bindings[40], (ImageView) bindings[26], (LinearLayout) bindings[14],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[34], (RelativeLayout) bindings[28], (RelativeLayout) bindings[29],
                (RelativeLayout) bindings[39], (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[15], (RelativeLayout) bindings[21], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[19], (RelativeLayout) bindings[13], (TextView) bindings[38], (TextView) bindings[37],
                (TextView) bindings[36], (TextView) bindings[32], (TextView) bindings[31], (TextView) bindings[42], (TextView) bindings[41],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[20], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[10],
                (TextView) bindings[33], (TextView) bindings[43], (View) bindings[25], (View) bindings[12]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so a pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track separately.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for every variableId.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever marks this binding dirty.
        return false;
    }
}
