/*
 * Hands the views of a 38-view layout to the fields of its VipInfoPopupBinding superclass and
 * binds no data to them. A static id table gives each named view a slot in the array that
 * mapBindings fills. The private constructor casts those slots to widget types and passes them in
 * the superclass's parameter order. After construction the binding is dirty once, and the first
 * executeBindings pass only clears the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class DealDetailBinding extends VipInfoPopupBinding  {

    /**
     * Maps view ids to indexes in the bindings array. Index 0 is the root, so entries run from 1
     * to 37, which gives the 38 slots the constructor asks mapBindings for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_popup, 1);
        sViewsWithIds.put(R.id.ll_contents, 2);
        sViewsWithIds.put(R.id.tv_main_title, 3);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_container, 4);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info, 5);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_title, 6);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_expand, 7);
        sViewsWithIds.put(R.id.ll_for_vip_info, 8);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_left, 9);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase_count, 10);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase_count_detail, 11);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase_count_detail_postfix, 12);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_right, 13);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase, 14);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_purchase, 15);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase_req_value, 16);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_purchase_value, 17);
        sViewsWithIds.put(R.id.tv_mypage_main_vip_info_purchase_value, 18);
        sViewsWithIds.put(R.id.rl_mypage_main_vip_info_purchase_count, 19);
        sViewsWithIds.put(R.id.rl_wmp_purchase, 20);
        sViewsWithIds.put(R.id.tv_wmp_title, 21);
        sViewsWithIds.put(R.id.tv_wmp_purchase_value, 22);
        sViewsWithIds.put(R.id.tv_wmp_purchase_count, 23);
        sViewsWithIds.put(R.id.rl_wtour_purchase, 24);
        sViewsWithIds.put(R.id.tv_wtour_title, 25);
        sViewsWithIds.put(R.id.tv_wtour_purchase_value, 26);
        sViewsWithIds.put(R.id.tv_wtour_purchase_count, 27);
        sViewsWithIds.put(R.id.rl_wculture_purchase, 28);
        sViewsWithIds.put(R.id.tv_wculture_title, 29);
        sViewsWithIds.put(R.id.tv_wculture_purchase_value, 30);
        sViewsWithIds.put(R.id.tv_wculture_purchase_count, 31);
        sViewsWithIds.put(R.id.tv_summary_title, 32);
        sViewsWithIds.put(R.id.tv_summary_contents, 33);
        sViewsWithIds.put(R.id.tv_detail_title, 34);
        sViewsWithIds.put(R.id.tv_detail_contents, 35);
        sViewsWithIds.put(R.id.ll_btn, 36);
        sViewsWithIds.put(R.id.b_confirm, 37);
    }

    /**
     * Delegates to the private constructor with the array mapBindings builds: 38 slots, no
     * included layouts, and the id table above.
     */
    public DealDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order; for example slot 37
     * (b_confirm) goes first, as a Button. Each cast must match the widget type the layout has in
     * that slot, or construction fails with ClassCastException.
     */
    private DealDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // root view.
        setRootTag(root);
        // Runs after every view has been assigned and schedules the first binding pass, which has
        // nothing to bind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind; this binding has no included bindings to
     * invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings uses to clear it, so true means a
     * pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the id and value passed in are not stored anywhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag: no view values are set, so the views keep whatever the layout or
     * outside code gives them.
     */
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1;
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
