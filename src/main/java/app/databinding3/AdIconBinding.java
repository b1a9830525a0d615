/*
 * Binds one list header row to a DealDisplaySettings value: its display info supplies the button
 * text, the menu title and whether the header icon is shown. The dirty flags in mDirtyFlags decide
 * which of those views executeBindings rewrites, and the setters mark them. Clicks on the header
 * icon go through one ClickCallback, which calls _internalCallbackOnClick. That method passes the
 * current vo to the click handler. The click handler is read when the click happens, not when the
 * views are bound.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.category.viewholder.CategoryDealViewHolder;
import app.vo.DealDisplaySettings;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayInfo;

public final class AdIconBinding extends WonderOptionBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps four layout ids to slots 3–6 of the bindings array that mapBindings fills; slots 0–2
     * are filled from the layout's tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content_title, 3);
        sViewsWithIds.put(R.id.wonder_option_count, 4);
        sViewsWithIds.put(R.id.wonder_option_best_description, 5);
        sViewsWithIds.put(R.id.option_category_selector_vw_dummy, 6);
    }
    /**
     * The only click source, created with id 1; since there is just one, _internalCallbackOnClick
     * ignores sourceId.
     */
    @Nullable
    private final ClickCallback mCallback264;

    /**
     * Bits: 0x2 vo, 0x4 click handler, 0x8 full rebind. It starts with every bit set, but the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public AdIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * Tags on the captured views are reset to null once mapBindings has used them to locate the
     * views.
     */
    private AdIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[3], (View) bindings[6], (ImageView) bindings[5], (TextView) bindings[4]);
        this.listHeaderAdIcon.setTag(null);
        this.listTypeBarTitle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll, because the first binding pass attaches this
        // callback under bit 0x8.
        mCallback264 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks tested by executeBindings (0xa and 0x8), so a full rebind
                // rewrites the texts, the visibility and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type fails with ClassCastException at
        // the cast.
        if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (125 == variableId) {
            setVo((DealDisplaySettings) variable);
        }
        else if (16 == variableId) {
            setClickHandler((CategoryDealViewHolder.AdIconClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value; unlike the other setters it marks no dirty bit and requests no
        // rebind.
        this.mPosition = Position;
    }
    @Override
    public void setVo(@Nullable DealDisplaySettings Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable CategoryDealViewHolder.AdIconClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is in neither mask of executeBindings, because the handler is read at click
            // time rather than bound into a view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DealDisplaySettings vo = mVo;
        NpCategoryDealDisplayInfo voDisplayInfo = null;
        String btnText = null;
        String menuTitle = null;
        boolean existMenuDescription = false;

        if ((dirtyFlags & 0xaL) != 0) {
                // A null vo or null display info leaves btnText and menuTitle null and
                // existMenuDescription false, and those defaults are still written to the views.
                if (vo != null) {
                    // read vo.displayInfo
                    voDisplayInfo = vo.getDisplayInfo();
                }

                if (voDisplayInfo != null) {
                    btnText = voDisplayInfo.getBtnText();
                    menuTitle = voDisplayInfo.getMenuTitle();
                    existMenuDescription = voDisplayInfo.isExistMenuDescription();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.listHeaderAdIcon, btnText);
            ViewBindingAdapters.setVisibleIf(this.listHeaderAdIcon, existMenuDescription, null, null);
            TextViewBindingAdapter.setText(this.listTypeBarTitle, menuTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback object never changes, so it is attached only on a full rebind.
            ViewBindingAdapters.setGlobalSingleClickListener(this.listHeaderAdIcon, mCallback264);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
            // Both fields are read at click time, so the handler gets whatever vo is current,
            // possibly null; with no handler the click does nothing.
            DealDisplaySettings vo = mVo;
            CategoryDealViewHolder.AdIconClickHandler clickHandler = mClickHandler;

        if (clickHandler != null) {
            clickHandler.clickAdIcon(vo);
        }
    }
}
