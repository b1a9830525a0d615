/*
 * Abstract binding for the header layout that the trimmer editor binding includes in slot 6. It
 * has no view fields, only two bindable variables, a VideoEditorViewModel and the fragment's
 * ClickHandler. Each has a getter here and an abstract setter for the concrete subclass.
 * VideoEditorTrimmerBindingImpl pushes both values into it during its own executeBindings, under
 * masks 0x60 and 0x50. Inflate and bind factories resolve LayoutIds.video_header_layout and cast
 * the library's result to this type.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class VideoHeaderBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.renrito.media.editor.video.VideoEditorViewModel mViewModel;
    /**
     * Returns the model last set by the parent binding or a caller, or null before any
     * setViewModel.
     */
    @Nullable
    public com.renrito.media.editor.video.VideoEditorViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler mClickHandler;
    /**
     * Returns the handler last set, or null before any setClickHandler call.
     */
    @Nullable
    public com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    // methods
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the process-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent; the cast needs the layout id to map to a subclass of
        // this type.
        return (VideoHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.video_header_layout, null, false, bindingComponent);
    }
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to root; the binding still wraps the layout's
        // own root.
        return (VideoHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.video_header_layout, root, attachToParent, bindingComponent);
    }
    public static VideoHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (VideoHeaderBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.video_header_layout);
    }
    /**
     * Called by the trimmer binding when its view model bit or full-bind bit is set. The
     * implementation must store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.renrito.media.editor.video.VideoEditorViewModel ViewModel);

    /**
     * Called by the trimmer binding when its click handler bit or full-bind bit is set.
     */
    public abstract void setClickHandler(@Nullable com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler ClickHandler);

    protected VideoHeaderBinding(Object _bindingComponent, View _root) {
        // One local observable field slot is reserved for the subclass's change tracking.
        super(_bindingComponent, _root, 1);
    }
}
