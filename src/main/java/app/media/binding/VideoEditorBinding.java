/*
 * Abstract binding for the video editor screen layout. It holds a RecyclerView, a ViewPager2, a
 * plain view and a nested CompleteBarBinding for an included bar. It also holds two bindable
 * variables, a VideoEditorViewModel and the fragment's ClickHandler; each can be read through a
 * getter and is written only through an abstract setter that a concrete subclass must supply. All
 * inflate and bind overloads resolve LayoutIds.wmp_media_video_editor and cast the library's
 * result to this type.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.media.editor.video.VideoEditorViewModel;
import app.resources4.LayoutIds;

public abstract class VideoEditorBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView vFilterLists;
    /**
     * Unlike the other fields, this is a child binding object, not a View; its own views are
     * reached through it.
     */
    @NonNull
    public final CompleteBarBinding vTitleLayout;
    @NonNull
    public final View vUnderBar;
    @NonNull
    public final ViewPager2 vViewPager;
    // variables
    @Bindable
    protected VideoEditorViewModel mViewModel;
    /**
     * Returns the last value passed to setViewModel, or null before any call.
     */
    @Nullable
    public VideoEditorViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler mClickHandler;
    /**
     * Returns the last handler passed to setClickHandler, or null before any call.
     */
    @Nullable
    public com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    // methods
    @NonNull
    public static VideoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and returns the root detached; the cast needs the layout id to
        // map to a subclass of this type.
        return (VideoEditorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_video_editor, null, false, bindingComponent);
    }
    @NonNull
    public static VideoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to root; the binding still wraps the layout's
        // own root view.
        return (VideoEditorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_video_editor, root, attachToParent, bindingComponent);
    }
    public static VideoEditorBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoEditorBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (VideoEditorBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.wmp_media_video_editor);
    }
    /**
     * The implementation must store the value and schedule a rebind so the views pick it up.
     */
    public abstract void setViewModel(@Nullable VideoEditorViewModel ViewModel);

    public abstract void setClickHandler(@Nullable com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler ClickHandler);

    protected VideoEditorBinding(Object _bindingComponent, View _root, RecyclerView vFilterLists, CompleteBarBinding vTitleLayout, View vUnderBar, ViewPager2 vViewPager) {
        // Reserves one local observable field slot for the subclass's change tracking.
        super(_bindingComponent, _root, 1);
        this.vFilterLists = vFilterLists;
        this.vTitleLayout = vTitleLayout;
        this.vUnderBar = vUnderBar;
        this.vViewPager = vViewPager;
    }
}
