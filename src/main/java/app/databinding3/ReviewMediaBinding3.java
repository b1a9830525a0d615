/*
 * Binds a review media card. It keeps the position, a base-height override, the media item and a
 * click handler, and records each change as a bit in mDirtyFlags. Setters and invalidateAll set
 * bits under the object's lock and request a rebind. executeBindings takes and clears the bits,
 * then installs the click listener and reloads the image as needed. A click on the container goes
 * through mCallback3 into _internalCallbackOnClick, which passes the current position and media to
 * the handler's function.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3ReviewMedia;

import callback.ClickCallback;
import app.ui.common.TwoParamClickHandler;

public final class ReviewMediaBinding3 extends ReviewMediaBinding2 implements ClickCallback.ClickCallbackListener {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 3 to 7 are found by id;
     * slots 0 to 2 are the card root and the two views kept as fields below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 3);
        sViewsWithIds.put(R.id.v_ready_view, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.v_error_view, 7);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * Source id 1 identifies this callback. It forwards clicks on the container back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final ClickCallback mCallback3;

    /**
     * Each setter sets one bit: 0x1 for position, 0x2 for override height, 0x4 for media and 0x8
     * for the click handler; 0x10 means a full refresh. The initial -1 has every bit set until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public ReviewMediaBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the array for slots 0 through 7, which the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReviewMediaBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5], (com.google.android.exoplayer2.ui.PlayerView) bindings[3], (android.widget.ProgressBar) bindings[6], (androidx.cardview.widget.CardView) bindings[0], (android.widget.RelativeLayout) bindings[7], (android.widget.RelativeLayout) bindings[4]);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pending full refresh has a callback to install as
        // the listener.
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here. 0x10 lies inside both masks that
                // executeBindings checks, so a full refresh both installs the listener and reloads
                // the image.
                mDirtyFlags = 0x10L;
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
        // These ids match the ones each setter passes to notifyPropertyChanged. A value of the
        // wrong type fails its cast with ClassCastException. An unknown id changes nothing and
        // returns false.
        if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (95 == variableId) {
            setOverrideBaseHeight((Integer) variable);
        }
        else if (82 == variableId) {
            setMedia((com.renrito.review3.common.Review3ReviewMedia) variable);
        }
        else if (83 == variableId) {
            setMediaClickHandler((TwoParamClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is read only when a click happens, so its bit causes no work in
            // executeBindings: 0x1 & 0x16 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setOverrideBaseHeight(@Nullable Integer OverrideBaseHeight) {
        this.mOverrideBaseHeight = OverrideBaseHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setMedia(@Nullable Review3ReviewMedia Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setMediaClickHandler(@Nullable TwoParamClickHandler MediaClickHandler) {
        this.mMediaClickHandler = MediaClickHandler;
        synchronized(this) {
            // 0x8 lies outside both masks, so a new handler causes no view update; it takes effect
            // on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is ever reported changed. A change inside the media object does not
        // mark the binding dirty; only calling setMedia does.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter running during the work
            // below sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer OverrideBaseHeight = mOverrideBaseHeight;
        com.renrito.review3.common.Review3ReviewMedia Media = mMedia;

        if ((dirtyFlags & 0x10L) != 0) {
            // Only invalidateAll sets bit 0x10, so the listener is installed on a full refresh,
            // such as the one the constructor starts.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, mCallback3);
        }
        // media or override height changed
        if ((dirtyFlags & 0x16L) != 0) {
            // Example: after setMedia the flags are 0x4, and 0x4 & 0x16 = 0x4, so the image is
            // reloaded. The call uses the current media, a drawable resource looked up through the
            // view's context, and the override height; the media and the height may each be null.
            Review3BindingAdapter.setReviewImageDownLoad(this.mboundView2, Media, AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231324), OverrideBaseHeight);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.renrito.review3.common.Review3ReviewMedia media = mMedia;
        // The fields are read at click time, not at bind time, so the handler receives the latest
        // position and media. sourceId is not consulted.
        java.lang.Integer position = mPosition;
        // mediaClickHandler != null
        boolean mediaClickHandlerJavaLangObjectNull = false;
        TwoParamClickHandler mediaClickHandler = mMediaClickHandler;

        mediaClickHandlerJavaLangObjectNull = (mediaClickHandler) != (null);
        if (mediaClickHandlerJavaLangObjectNull) {
            kotlin.jvm.functions.Function2 onClickFunc = mediaClickHandler.getOnClickFunc();
            // If no handler or no function is set, the click does nothing.
            if (onClickFunc != null) {
                onClickFunc.invoke(position, media);
            }
        }
    }
}
