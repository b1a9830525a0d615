/*
 * Binds one recent-keyword row: the keyword text, a connecting line's visibility and two click
 * targets, the whole row and the remove button. Setters for the line flag, the view holder and the
 * keyword store the value, set a dirty bit and request a rebind; executeBindings applies only the
 * changed values and attaches the click listeners on a full rebind. Both listeners are
 * ClickCallback objects that report back to _internalCallbackOnClick with source ids 1 and 2. That
 * method reads the current keyword and view holder at click time and forwards the click to the
 * holder.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.recently.model.RecentlyKeyword;
import app.recentlyviewed2.RecentlyKeywordViewHolder;

public class KeywordItemBinding extends RecentlyViewedBinding2 implements callback.ClickCallback.ClickCallbackListener {

    /**
     * Slots for views found by id only (4 remove icon, 5 top margin, 6 exposure text, 7 right
     * line); they are passed to the parent constructor as is.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // click callbacks
    @Nullable
    private final callback.ClickCallback keywordClickListener;
    @Nullable
    private final callback.ClickCallback removeClickListener;

    /**
     * Bits used here: 0x1 line flag, 0x2 view holder, 0x4 keyword, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_recently_remove, 4);
        sViewsWithIds.put(R.id.top_margin, 5);
        sViewsWithIds.put(R.id.tv_recently_exposure, 6);
        sViewsWithIds.put(R.id.v_internal_line_right, 7);
    }

    /**
     * The size 8 covers slots 0 through 7.
     */
    public KeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bind optional fields
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private KeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] optionalBindings) {
        // constructor
        super(bindingComponent, root,
                (ConstraintLayout) optionalBindings[5],
                (AppCompatImageView) optionalBindings[4],
                (AppCompatTextView) optionalBindings[2],
                (AppCompatImageView) optionalBindings[3],
                (AppCompatTextView) optionalBindings[6],
                (View) optionalBindings[7],
                (View) optionalBindings[1]);
        // bind fields
        // 01. layouts
        this.rootLayout = (ConstraintLayout) optionalBindings[0];
        // Clears the lookup tags once the views are held directly.
        this.rootLayout.setTag(null);
        // 02. fields
        this.tvRecentlyKeyword.setTag(null);
        this.tvRecentlyViewedRemove.setTag(null);
        this.vRecentlyConnectLine.setTag(null);
        // 03. root view
        setRootTag(root);
        // listeners
        keywordClickListener = new callback.ClickCallback(this, 1);
        // Each callback carries the source id that _internalCallbackOnClick switches on, 1 for the
        // row and 2 for remove; both exist before invalidateAll so the first pass can attach them.
        removeClickListener = new callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches the 0x9, 0xc and 0x8 tests, so a full rebind refreshes the line,
            // the text and the listeners.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears the mask under the lock so a setter running meanwhile schedules a
            // new pass instead of being lost.
            this.mDirtyFlags = 0;
        }

        Boolean dataIsVisibleConnectLine = this.mIsVisibleConnectLine;
        RecentlyKeyword dataKeyword = this.mKeyword;

        boolean visibleConnectLine = false;
        if((dirtyFlags & 0x9L) != 0) {
            // A null flag unboxes to false.
            visibleConnectLine = ViewDataBinding.safeUnbox(dataIsVisibleConnectLine);
        }

        String keyword = null;
        if((dirtyFlags & 0xcL) != 0) {
            // A null keyword object yields null text instead of a NullPointerException.
            keyword = (dataKeyword == null) ? null : dataKeyword.getKeyword();
        }
        // listeners
        if(((dirtyFlags & 0x8L) != 0)) {
            // Attached only on a full rebind; setVh sets 0x2, which matches none of these tests,
            // and that is enough because the holder is read when the click happens.
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, keywordClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedRemove, removeClickListener);
        }
        if((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvRecentlyKeyword, keyword);
        }
        if((dirtyFlags & 0x9L) != 0) {
            // Receives the unboxed flag, so a null flag is passed as false.
            ViewBindingAdapters.setGoneIf(this.vRecentlyConnectLine, visibleConnectLine);
        }

    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                // Reads the keyword and holder at click time, so the latest setter values are
                // used; with no holder set the click does nothing, and a null keyword is passed on
                // as is.
                final RecentlyKeyword clickHandlerKeyword = this.mKeyword;
                final RecentlyKeywordViewHolder vh1 = this.mVh;
                final boolean clickHandlerNotNull1 = vh1 != null;
                if(clickHandlerNotNull1) {
                    vh1.onKeywordClick(clickHandlerKeyword);
                }
                break;

            case 2:
                // Same as the row click, but forwards to the remove handler.
                final RecentlyKeyword clickHandlerKeyword2 = this.mKeyword;
                final RecentlyKeywordViewHolder vh = this.mVh;
                final boolean clickHandlerNotNull2 = vh != null;
                if(clickHandlerNotNull2) {
                    vh.onKeyWordRemoveClick(clickHandlerKeyword2);
                }
                break;
        }
    }

    @Override
    public void setIsVisibleConnectLine(@Nullable Boolean objIsVisibleConnectLine) {
        this.mIsVisibleConnectLine = objIsVisibleConnectLine;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for this property.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable RecentlyKeyword keywordSuggest) {
        this.mKeyword = keywordSuggest;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setVh(@Nullable RecentlyKeywordViewHolder vh) {
        this.mVh = vh;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object var) {
        boolean variableSet = true;
        // Unknown ids return false; a wrongly typed value under a known id fails at the cast.
        if(74 == variableId) {

            this.setIsVisibleConnectLine((Boolean) var);
        } else if(121 == variableId) {

            this.setVh((RecentlyKeywordViewHolder) var);
        } else if(76 == variableId) {

            this.setKeyword((RecentlyKeyword) var);
        } else {

            variableSet = false;
        }
        return variableSet;
    }
}
