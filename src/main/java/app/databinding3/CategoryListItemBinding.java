/*
 * Binds one category list row: the setters store a Boolean or String input, set a bit in a dirty
 * mask, notify listeners of the property id and request a rebind. executeBindings later takes and
 * clears that mask and pushes only the affected values into the views. The constructor maps the
 * inflated hierarchy into an array of views and passes the banner views and the divider to the
 * parent binding. It keeps the remaining views in its own fields and ends with invalidateAll, so
 * the first pass binds everything. setVariable routes numeric variable ids to the matching
 * setters.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public class CategoryListItemBinding extends CategoryBannerBinding {

    /**
     * Maps view ids that carry no binding expressions to their slots in the array from
     * mapBindings; slots 6 and 7 hold the banner card and image passed to the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout container;
   @NonNull
   private final TextView titleText;
    @NonNull
    private final View topDivider;
    @NonNull
    private final View bottomDivider;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll
     * runs. Bits used here: 0x1 group margin, 0x2 first, 0x8 last, 0x10 title, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_banner_image, 6);
        sViewsWithIds.put(R.id.iv_category_banner, 7);
    }
    /**
     * The size 8 covers slots 0 through 7, and no included layouts are passed.
     */
    public CategoryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bind optional fields
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CategoryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] optionalBindings) {
        // constructor
        super(bindingComponent, root,
                (ImageView) optionalBindings[7],
                (CardView) optionalBindings[6],
                (View) optionalBindings[1]
                );
        // bind fields
        // 01. layouts
        final Object[] bindings = optionalBindings;
        ((LinearLayout) bindings[0]).setTag(null);
        // 02. fields
        this.container = (LinearLayout) bindings[2];
        // Clears the tag that mapBindings used to find each bound view, so the view's tag is free
        // again once the binding holds a direct reference.
        this.container.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.topDivider = (View) bindings[4];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[5];
        this.bottomDivider.setTag(null);
        // vDevider is held by the parent (slot 1) but its tag is cleared here as well because
        // executeBindings sets its visibility.
        this.vDevider.setTag(null);
        // 03. root view
        setRootTag(root);

        // Replaces the initial all-ones mask with the full-rebind bit, so the first
        // executeBindings pass applies every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same instance lock the setters take, so a bit set on another
        // thread is seen.
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the mask; 0x20 alone matches every test in executeBindings
            // (0x21, 0x22, 0x28, 0x30), so all views are refreshed.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false for every field change, so updates reach the views only through the
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step; a setter that runs during binding sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Boolean dataIsExistGroupMargin = this.mIsExistGroupMargin;
        Boolean datatIsFirst = this.mIsFirst;
        Boolean datatIsLast = this.mIsLast;
        String dataTitle = mTitle;

        boolean javaDataIsExistGroupMarginJavaLangBooleanTrue = false;
        // The 0x21 test recomputes the value when the group-margin bit (0x1) or the full-rebind
        // bit (0x20) is set; the other two tests follow the same pattern.
        if((dirtyFlags & 0x21L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset input is treated the same as
            // false.
            javaDataIsExistGroupMarginJavaLangBooleanTrue = ViewDataBinding.safeUnbox(dataIsExistGroupMargin);
        }

        boolean javaDataIsFirst = false;
        if((dirtyFlags & 0x22L) != 0) {

            javaDataIsFirst = ViewDataBinding.safeUnbox(datatIsFirst);
        }

        boolean javaDataIsLast = false;
        if((dirtyFlags & 0x28L) != 0) {
            javaDataIsLast = ViewDataBinding.safeUnbox(datatIsLast);

        }

        // visibility
        if((dirtyFlags & 0x22L) != 0) {
            // The container and vDevider both follow isFirst; for example after setIsFirst(true)
            // the mask is 0x2, 0x2 & 0x22 is non-zero, so both views get true while the title and
            // the other dividers are skipped.
            ViewBindingAdapters.setVisibleIf(this.container, javaDataIsFirst, null, null);
            ViewBindingAdapters.setVisibleIf(this.vDevider, javaDataIsFirst, null, null);
        }

        // text
        if((dirtyFlags & 0x30L) != 0) {
            // Runs for the title bit 0x10 or a full rebind; a null title is passed through to the
            // adapter unchanged.
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }

        if((dirtyFlags & 0x28L) != 0) {

            ViewBindingAdapters.setVisibleIf(this.topDivider, javaDataIsLast, null, null);
        }

        if((dirtyFlags & 0x21L) != 0) {

            // bottomDivider follows the group-margin flag rather than isFirst or isLast.
            ViewBindingAdapters.setVisibleIf(this.bottomDivider, javaDataIsExistGroupMarginJavaLangBooleanTrue, null, null);
        }
    }

    @Override
    public void setIsExistGroupMargin(@Nullable Boolean is) {
        this.mIsExistGroupMargin = is;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for this property.
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setIsFirst(@Nullable Boolean is) {
        this.mIsFirst = is;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setIsLast(@Nullable Boolean is) {
        this.mIsLast = is;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setNpLink(@Nullable NpCategoryListLinkData np) {
        this.mNpLink = np;
    }

    @Override
    public void setTitle(@Nullable String titleData) {
        this.mTitle = titleData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type under a known id fails with ClassCastException at
        // the cast.
        boolean variableSet = true;
        if(47 == variableId) {
            this.setIsExistGroupMargin((Boolean) variable);
        } else if(51 == variableId) {
            this.setIsFirst((Boolean) variable);
        } else if(91 == variableId) {
            this.setNpLink((NpCategoryListLinkData) variable);
        } else if(56 == variableId) {
            this.setIsLast((Boolean) variable);
        }else if(116 == variableId) {
            this.setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
