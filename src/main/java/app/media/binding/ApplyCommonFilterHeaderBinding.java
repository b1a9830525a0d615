/*
 * Declares the data-binding contract for the common-filter header layout: three nullable bindable
 * variables (a click handler, a mute state and a video-media flag) and one title RelativeLayout
 * view. The setters are abstract, so a subclass decides how a change is stored and rebound, while
 * the getters just return the protected fields. Every static bind and inflate overload funnels
 * into ViewDataBinding's bind or inflateInternal with the same header layout id. The shorter
 * overloads supply DataBindingUtil's default component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler;

public abstract class ApplyCommonFilterHeaderBinding extends ViewDataBinding {
	// variables
	@Bindable
	protected ApplyCommonFilterClickHandler clickHandler;
	/**
	 * isMute and isVideoMedia are boxed Boolean, so null is a possible value distinct from false
	 * and readers must handle it.
	 */
	@Bindable
	protected Boolean isMute;
	@Bindable
	protected Boolean isVideoMedia;
	// views
	@NonNull
	public final RelativeLayout vTitle;


	/**
	 * The 0 passed up is the count of observable fields this binding tracks locally, so none are
	 * observed here.
	 */
	protected ApplyCommonFilterHeaderBinding(Object bindingComponent, View root, RelativeLayout vTitle) {
		super(bindingComponent, root, 0);
		this.vTitle = vTitle;
	}


	/**
	 * Left to a subclass, which must store the value in the protected field for getClickHandler to
	 * return it.
	 */
	public abstract void setClickHandler(@Nullable ApplyCommonFilterClickHandler clickHandler);

	@Nullable
	public ApplyCommonFilterClickHandler getClickHandler() {
		return clickHandler;
	}
	public abstract void setIsMute(@Nullable Boolean isMute);

	@Nullable
	public Boolean getIsMute() {
		return isMute;
	}
	public abstract void setIsVideoMedia(@Nullable Boolean isVideoMedia);

	@Nullable
	public Boolean getIsVideoMedia() {
		return isVideoMedia;
	}

	/**
	 * Binds an already inflated view using the default binding component.
	 */
	public static ApplyCommonFilterHeaderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ApplyCommonFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The cast relies on the view having been inflated from this header layout id.
	 */
	@Deprecated
	public static ApplyCommonFilterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
		return (ApplyCommonFilterHeaderBinding)bind(component, view, LayoutIds.wmp_media_apply_common_filter_header_view);
	}

	@NonNull
	@Deprecated
	public static ApplyCommonFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (ApplyCommonFilterHeaderBinding)inflateInternal(inflater, LayoutIds.wmp_media_apply_common_filter_header_view, root, attachToRoot, component);
	}

	@NonNull
	public static ApplyCommonFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ApplyCommonFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent with attachToRoot false inflates the view detached, so the caller must add
		// it to a hierarchy itself.
		return (ApplyCommonFilterHeaderBinding)inflateInternal(inflater, LayoutIds.wmp_media_apply_common_filter_header_view, null, false, component);
	}
}
