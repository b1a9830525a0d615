/*
 * Abstract binding for one row of the media choice dialog list. It exposes the row container and
 * its name text as public fields, and holds a click listener and the row's item data as bindable
 * properties. Static bind and inflate methods resolve the row layout through ViewDataBinding and
 * return the concrete subclass, which implements the abstract setters to record changes and
 * schedule a rebind.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.dialog.MediaAdapter;
import app.media.dialog.MediaItemData;
import app.resources4.LayoutIds;

public abstract class MediaChoiceDialogListItemBinding extends ViewDataBinding {

	@Bindable
	protected MediaAdapter.OnItemClickListener clickHandler;
	@Bindable
	protected MediaItemData item;
	/**
	 * Set once by the constructor from the subclass's bindings array.
	 */
	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvItemName;
	@NonNull
	public final androidx.appcompat.widget.LinearLayoutCompat vMenuItem;

	protected MediaChoiceDialogListItemBinding(final Object dataBindingComponent, final View root, final androidx.appcompat.widget.AppCompatTextView tvItemName, final androidx.appcompat.widget.LinearLayoutCompat vMenuItem) {
		// Zero means no observable local fields are watched.
		super(dataBindingComponent, root, 0);
		this.tvItemName = tvItemName;
		this.vMenuItem = vMenuItem;
	}

	public static MediaChoiceDialogListItemBinding bind(@NonNull final View view) {
		// Uses DataBindingUtil's default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	@NonNull
	public static MediaChoiceDialogListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static MediaChoiceDialogListItemBinding bind(@NonNull final View view, @Nullable final Object component) {
		// The cast relies on this layout id being mapped to a subclass of this type.
		return (MediaChoiceDialogListItemBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_choice_dialog_list_item);
	}

	@Deprecated
	@NonNull
	public static MediaChoiceDialogListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
		// With a non-null root and attachToRoot false, the row gets root's layout params but is
		// not added to root.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_choice_dialog_list_item, root, attachToRoot, component);
	}


	@NonNull
	public static MediaChoiceDialogListItemBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	@NonNull
	public static MediaChoiceDialogListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
		// Inflates with no parent, so the row is detached and has no parent layout params.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_choice_dialog_list_item, null, false, component);
	}

	/**
	 * Implementations store the listener in clickHandler, which is where getClickHandler and the
	 * tap callback read it.
	 */
	public abstract void setClickHandler(@Nullable MediaAdapter.OnItemClickListener clickHandler);

	@Nullable
	public MediaAdapter.OnItemClickListener getClickHandler() {
		return this.clickHandler;
	}

	public abstract void setItem(@Nullable MediaItemData item);

	@Nullable
	public MediaItemData getItem() {
		return this.item;
	}

}
