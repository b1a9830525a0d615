/*
 * Holds a single popup TextView and two nullable Boolean flags marked bindable, and provides the
 * standard bind and inflate entry points for one fixed layout. The getters read the protected
 * fields directly. The setters are abstract, so storing a flag and rebinding the view falls to a
 * concrete subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupTextBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it has three states (null, true and false) that callers must handle.
     */
    @Bindable
    protected Boolean mIsCenterPoint;

    @Bindable
    protected Boolean mIsRightPoint;

    @NonNull
    public final TextView popupText;

    /**
     * Zero observable local fields are tracked; the one view is stored in popupText.
     */
    protected PopupTextBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.popupText = textView;
    }

    @Deprecated
    public static PopupTextBinding bind(@NonNull View view, @Nullable Object obj) {
        return (PopupTextBinding) bind(obj, view, R.layout.review3_review_feed_temporary_review_popup);
    }

    public static PopupTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        return (PopupTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_review_feed_temporary_review_popup, container, attachToRoot, component);
    }

    @NonNull
    public static PopupTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Default-component shortcut; the result has no parent and is not attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (PopupTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_review_feed_temporary_review_popup, null, false, component);
    }

    /**
     * Returns the stored value without unboxing, so a null flag comes back as null rather than
     * false.
     */
    @Nullable
    public Boolean getIsCenterPoint() {
        return this.mIsCenterPoint;
    }

    @Nullable
    public Boolean getIsRightPoint() {
        return this.mIsRightPoint;
    }

    /**
     * Every concrete subclass must implement this; the base class supplies only the field and the
     * getter.
     */
    public abstract void setIsCenterPoint(@Nullable Boolean isCenterPoint);

    public abstract void setIsRightPoint(@Nullable Boolean isRightPoint);
}
