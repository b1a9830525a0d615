/*
 * Abstract binding for the important-notice item layout, holding its image, container, title and
 * top-margin views as public fields set once by a subclass constructor. The static inflate and
 * bind methods delegate to ViewDataBinding with the notice_important_item_layout resource and cast
 * the result to this type. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class ImportantNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImportantNotice;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView tvImportantNoticeTitle;
    @NonNull
    public final View vTopMargin;

    protected ImportantNoticeBinding(Object _bindingComponent, View _root, ImageView ivImportantNotice, RelativeLayout rlItem, TextView tvImportantNoticeTitle, View vTopMargin) {
        // The 0 tells the base class this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.ivImportantNotice = ivImportantNotice;
        this.rlItem = rlItem;
        this.tvImportantNoticeTitle = tvImportantNoticeTitle;
        this.vTopMargin = vTopMargin;

    }
    @NonNull
    public static ImportantNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImportantNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImportantNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root is not added to any
        // view group.
        return (ImportantNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notice_important_item_layout, (ViewGroup)null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ImportantNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ImportantNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notice_important_item_layout, root, attachToRoot, _bindingComponent);
    }
    @Deprecated
    public static ImportantNoticeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds an already inflated view; that view must come from notice_important_item_layout
        // for the cast to hold.
        return (ImportantNoticeBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.notice_important_item_layout);
    }
    public static ImportantNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
