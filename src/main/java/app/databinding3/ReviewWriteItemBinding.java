/*
 * Abstract binding for a product row on the review-writing screen: a delete button, a name, a
 * score text, five star views and a thumbnail, plus a view-model input. The protected constructor
 * fixes every view in a public final field. A subclass implements setVm, and the static inflate
 * and bind methods delegate to ViewDataBinding with the review3_write_prod_view layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.write.Review3WriteVM;

public abstract class ReviewWriteItemBinding extends ViewDataBinding {

    protected ReviewWriteItemBinding(Object _bindingComponent, View _root, Button prodDelete, TextView prodName, TextView scoreText, View star1, View star2, View star3, View star4, View star5, ImageView thumbnail) {
        // The 8 reserves room in the base class for eight observable local fields that the
        // subclass can track.
        super(_bindingComponent, _root, 8);
        this.prodDelete = prodDelete;
        this.prodName = prodName;
        this.scoreText = scoreText;
        // The five star views are stored in order star1 to star5 and typed as plain View.
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.thumbnail = thumbnail;
    }
    public abstract void setVm(@Nullable Review3WriteVM vm);

    @Nullable
    public Review3WriteVM getVm() {
        // Returns the model last stored in vm, which is null until the subclass's setVm writes it.
        return vm;
    }

    public final Button prodDelete;
    public final TextView prodName;
    public final TextView scoreText;
    public final View star1;
    public final View star2;
    public final View star3;
    public final View star4;
    public final View star5;
    public final ImageView thumbnail;
    /**
     * Marked bindable so the view model is exposed as a bindable property; the abstract setVm is
     * the only way it is assigned from outside.
     */
    @Bindable
    protected Review3WriteVM vm;
    @NonNull
    public static ReviewWriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewWriteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewWriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ReviewWriteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_prod_view, (ViewGroup)null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ReviewWriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ReviewWriteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_prod_view, root, attachToRoot, _bindingComponent);
    }

    public static ReviewWriteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewWriteItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The view must come from review3_write_prod_view for the cast to hold.
        return (ReviewWriteItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.review3_write_prod_view);
    }
}
