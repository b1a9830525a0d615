/*
 * Abstract data-binding class for one row of a choice dialog list. It holds the row's text view
 * and container, plus two bindable variables: the row item and a click handler type from the
 * dialog's item adapter. The static bind and inflate overloads all target the same list-item
 * layout and cast what the ViewDataBinding helpers return. The setters are abstract, so state
 * reaches the row's views only through the concrete subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3ChoiceDialogItemAdapter;
import com.renrito.review3.common.Review3ChoiceItem;

public abstract class ChoiceDialogItemBinding extends ViewDataBinding {
    /**
     * Both variables start null, and the getters return whatever was last stored without copying.
     */
    @Bindable
    protected Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler mClickHandler;
    @Bindable
    protected Review3ChoiceItem mItem;
    @NonNull
    public final AppCompatTextView tvItemName;
    @NonNull
    public final LinearLayoutCompat vMenuItem;

    protected ChoiceDialogItemBinding(Object _bindingComponent, View _root, AppCompatTextView tvItemName,
            LinearLayoutCompat vMenuItem) {
        // Zero observable local fields are registered, so the row's views can be updated through
        // setter calls, not through changes made inside the item object.
        super(_bindingComponent, _root, 0);
        this.tvItemName = tvItemName;
        this.vMenuItem = vMenuItem;
    }

    @Deprecated
    public static ChoiceDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps the view to this binding through its layout id, using an explicit component instead
        // of the default.
        return (ChoiceDialogItemBinding) bind(component, view, R.layout.review3_choice_dialog_list_item);
    }

    public static ChoiceDialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the row gets layout params suited to the parent
        // without being added to it.
        return (ChoiceDialogItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_choice_dialog_list_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static ChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so layout params from the row layout's root element are not applied.
        return (ChoiceDialogItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_choice_dialog_list_item,
                null, false, component);
    }

    @NonNull
    public static ChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, like the other non-deprecated overloads.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Review3ChoiceItem getItem() {
        return this.mItem;
    }

    /**
     * Storing the handler and item is left to the concrete subclass, which also decides when the
     * row's views are updated.
     */
    public abstract void setClickHandler(@Nullable Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler clickHandler);

    public abstract void setItem(@Nullable Review3ChoiceItem item);
}
