/*
 * Binds one user-review feed item: an avatar, a representative media image and a user name, all
 * read from data.feed, plus a clickable overlay. The position, clickHandler and data setters store
 * their values, set dirty bits and request a rebind; isFirstItem and isLastItem are only stored.
 * executeBindings takes the flags under the lock, reads data.feed with a null check at each step
 * and refreshes the images and text. A tap goes through mCallback14 to _internalCallbackOnClick,
 * which passes the current data and position to the handler's two-argument function.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3UserReview;

import app.ui.common.TwoParamClickHandler;
import review.feed.ReviewFeedItem;

public final class ReviewUserItemBinding extends MediaItemBinding implements callback.ClickCallback.ClickCallbackListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Only the content card is mapped by ID; slot 5 is passed to the superclass as its
        // CardView.
        sViewIdMap.put(R.id.v_content_view, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @Nullable
    private final callback.ClickCallback mCallback14;
    // dirty flags
    private long mDirtyFlags = -1;

	public ReviewUserItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
	}
    private ReviewUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[5]
                );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMediaImageBg.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit that no setter sets, and both masks in
                // executeBindings (0x30 and 0x20) include it.
                mDirtyFlags = 0x20L;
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
        // The IDs are 57 for isLastItem, 98 for position, 52 for isFirstItem, 16 for clickHandler
        // and 21 for data; an unknown ID returns false.
        if (57 == variableId) {
            setIsLastItem((java.lang.Boolean) variable);
        }
        else if (98 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (52 == variableId) {
            setIsFirstItem((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setClickHandler((TwoParamClickHandler) variable);
        }
        else if (21 == variableId) {
            setData((ReviewFeedItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsLastItem(@Nullable Boolean IsLastItem) {
        // This value is stored with no dirty bit and no rebind, and executeBindings never reads
        // it.
        this.mIsLastItem = IsLastItem;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Neither mask in executeBindings contains bit 0x2, so a new position updates no view;
            // the click path reads mPosition when the tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setIsFirstItem(@Nullable Boolean IsFirstItem) {
        this.mIsFirstItem = IsFirstItem;
    }

    @Override
    public void setClickHandler(@Nullable TwoParamClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x8 is also in no mask, so a new handler changes no view and only takes effect
            // on the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable ReviewFeedItem data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String dataFeedRepresentativeImageMediaUrl = null;
        ReviewFeedItem data = mData;
        Review3UserReview dataFeed = null;
        java.lang.String dataFeedProfileImageUri = null;
        java.lang.String dataFeedUserName = null;

        // Mask 0x30 is data (0x10) plus full refresh (0x20). A null data or a null feed leaves all
        // three values null. For example, after only setData the flags are 0x10, so this branch
        // and the image/text branch run but the listener branch does not.
        if ((dirtyFlags & 0x30L) != 0) {

                if (data != null) {
                    // read data.feed
                    dataFeed = data.getFeed();
                }

                if (dataFeed != null) {
                    // read data.feed.userName
                    dataFeedUserName = dataFeed.getUserName();
                    // read data.feed.profileImageUri
                    dataFeedProfileImageUri = dataFeed.getProfileImageUri();
                    // read data.feed.representativeImageMediaUrl
                    dataFeedRepresentativeImageMediaUrl = dataFeed.getRepresentativeImageMediaUrl();
                }
        }
        // The click callback is final, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, mCallback14);
        }
        // All three views are refreshed together, so changing data reloads both images even when
        // only the name changed.
        if ((dirtyFlags & 0x30L) != 0) {

            app.imageload.ImageBindingAdapters.loadUrlCircleAsync(this.mboundView3, dataFeedProfileImageUri, AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231963), null, false, false);
            app.imageload.ImageBindingAdapters.loadUrlAsync(this.tvMediaImageBg, dataFeedRepresentativeImageMediaUrl, AppCompatResources.getDrawable(this.tvMediaImageBg.getContext(), 2131231886), false, false, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataFeedUserName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // clickHandler
        TwoParamClickHandler clickHandler = mClickHandler;
        // data
        ReviewFeedItem data = mData;

        // Both the handler and its function are null-checked, so a tap with either one missing
        // does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // clickHandler.onClickFunc
            kotlin.jvm.functions.Function2 clickHandlerOnClickFunc = clickHandler.getOnClickFunc();
            if ((clickHandlerOnClickFunc) != (null)) {

                // data and position are read at tap time and may be null if their setters were
                // never called; isFirstItem and isLastItem are not passed.
                clickHandlerOnClickFunc.invoke(data, position);
            }
        }
    }
    /* flag mapping
        flag 1 (0x2L): position
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): data
        flag 5 (0x20L): null
    flag mapping end*/
}
