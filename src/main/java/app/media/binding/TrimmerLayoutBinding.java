/*
 * Abstract data binding for the video trimmer layout, holding typed references to seven views: a
 * FrameLayout, a container RelativeLayout, a RecyclerView, and left and right frames that each
 * carry an ImageView. It declares no variables, so it only gives typed access to those views.
 * Every static bind and inflate overload funnels into ViewDataBinding's bind or inflateInternal
 * with the trimmer layout id. The short forms supply DataBindingUtil's default component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

public abstract class TrimmerLayoutBinding extends ViewDataBinding {
	@NonNull
	public final RelativeLayout frameLeft;
	@NonNull
	public final ImageView frameLeftIv;
	@NonNull
	public final RelativeLayout frameRight;
	@NonNull
	public final ImageView frameRightIv;
	@NonNull
	public final RecyclerView recyclerview;
	@NonNull
	public final RelativeLayout rlContainer;
	@NonNull
	public final FrameLayout trimmerLayout;
	/**
	 * Receives every view already resolved by the subclass; zero local observable fields because
	 * nothing here is bound to data.
	 */
	protected TrimmerLayoutBinding(Object _bindingComponent, View _root, RelativeLayout frameLeft, ImageView frameLeftIv, RelativeLayout frameRight, ImageView frameRightIv, RecyclerView recyclerview, RelativeLayout rlContainer, FrameLayout trimmerLayout) {
		super(_bindingComponent, _root, 0);
		this.frameLeft = frameLeft;
		this.frameLeftIv = frameLeftIv;
		this.frameRight = frameRight;
		this.frameRightIv = frameRightIv;
		this.recyclerview = recyclerview;
		this.rlContainer = rlContainer;
		this.trimmerLayout = trimmerLayout;
	}

	public static TrimmerLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TrimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TrimmerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view came from the trimmer layout.
		return (TrimmerLayoutBinding)bind(component, view, LayoutIds.video_trimmer_layout);
	}

	@NonNull
	@Deprecated
	public static TrimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (TrimmerLayoutBinding)inflateInternal(inflater, LayoutIds.video_trimmer_layout, root, attachToRoot, component);
	}

	@NonNull
	public static TrimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static TrimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Null parent and not attached, so the caller must place the returned root view into a
		// hierarchy.
		return (TrimmerLayoutBinding)inflateInternal(inflater, LayoutIds.video_trimmer_layout, null, false, component);
	}
}
