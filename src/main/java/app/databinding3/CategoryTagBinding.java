/*
 * Binds a single text view used as a selectable category tag. The title becomes its text, and the
 * selected flag chooses its background drawable and text color. setIsSelected ORs bit 1 and
 * setTitle bit 2 into dirtyFlags, while invalidateAll sets bit 4, which refreshes both the style
 * and the text.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class CategoryTagBinding extends RecentlyViewedRecommendCategoryBinding {
    private long dirtyFlags;

    public CategoryTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, slot 0 of mapBindings, which the base class keeps as
        // tvRecentlyViewedRecommendCategory.
        super(bindingComponent, root, (AppCompatTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.tvRecentlyViewedRecommendCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the selected flag (64) or the title (116).
        if (64 == variableId) {
            setIsSelected((Boolean) variable);
        } else if (116 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public void setIsSelected(@Nullable Boolean isSelected) {
        // Only stores the flag and schedules a rebind; the view changes when executeBindings runs.
        this.mIsSelected = isSelected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        boolean isSelectedJavaLangBooleanTrue = false;
        int tvRecentlyViewedRecommendCategoryAndroidColorTransparent = 0;
        Drawable tvRecentlyViewedRecommendCategoryJavaLangObjectNullIsSelectedGetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231840GetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231841 = null;
        String titleTvRecentlyViewedRecommendCategoryAndroidColorPrimary = null;
        // Bits are read and cleared in one locked step, so a setter called mid-pass triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isSelected = this.mIsSelected;
        String title = this.mTitle;
        // Mask 5 is bit 1 (selected changed) or bit 4 (invalidate).
        if ((5 & dirtyFlags) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag draws the unselected
            // style.
            isSelectedJavaLangBooleanTrue = ViewDataBinding.safeUnbox(isSelected);
            if ((5 & dirtyFlags) != 0) {
                if (isSelectedJavaLangBooleanTrue) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            // Selected picks the first color resource and the first drawable resource, and
            // unselected picks the second of each. getColorFromResource resolves the color against
            // this view's context.
            tvRecentlyViewedRecommendCategoryAndroidColorTransparent = ViewDataBinding.getColorFromResource(this.tvRecentlyViewedRecommendCategory, isSelectedJavaLangBooleanTrue ? 2131100597 : 2131100502);
            tvRecentlyViewedRecommendCategoryJavaLangObjectNullIsSelectedGetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231840GetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231841 = AppCompatResources.getDrawable(this.tvRecentlyViewedRecommendCategory.getContext(), isSelectedJavaLangBooleanTrue ? 2131231840 : 2131231841);
        }
        if ((6 & dirtyFlags) != 0) {
            titleTvRecentlyViewedRecommendCategoryAndroidColorPrimary = title;
        }
        if ((5 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.tvRecentlyViewedRecommendCategory, tvRecentlyViewedRecommendCategoryJavaLangObjectNullIsSelectedGetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231840GetContextGetDrawableTvRecentlyViewedRecommendCategoryGetContext2131231841);
            this.tvRecentlyViewedRecommendCategory.setTextColor(tvRecentlyViewedRecommendCategoryAndroidColorTransparent);
        }
        // Mask 6 is bit 2 or bit 4. A null title is passed on unchanged.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvRecentlyViewedRecommendCategory, titleTvRecentlyViewedRecommendCategoryAndroidColorPrimary);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 4 alone is enough, because it drives both the style and the text
            // update.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
