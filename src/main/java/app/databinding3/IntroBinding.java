/*
 * Base binding for the intro layout. It holds references to the root layout, two image views and a
 * text view, and declares no bindable variables, so nothing is bound from a model. The static
 * factories either wrap an existing view or inflate the layout, and they use DataBindingUtil's
 * default component when none is given.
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

public abstract class IntroBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout introRoot;
    @NonNull
    public final ImageView ivIntroImgBg;
    @NonNull
    public final ImageView ivIntroImgTop;
    @NonNull
    public final TextView tvDebugInfo;

    protected IntroBinding(Object _bindingComponent, View _root, RelativeLayout introRoot2, ImageView ivIntroImgBg2, ImageView ivIntroImgTop2, TextView tvDebugInfo2) {
        // Zero local observable fields, because this binding watches no observable data.
        super(_bindingComponent, _root, 0);
        this.introRoot = introRoot2;
        this.ivIntroImgBg = ivIntroImgBg2;
        this.ivIntroImgTop = ivIntroImgTop2;
        this.tvDebugInfo = tvDebugInfo2;
    }

    public static IntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntroBinding bind(@NonNull View view, @Nullable Object obj) {
        // If the view already carries a binding, that binding is returned instead of a new one.
        return (IntroBinding) bind(obj, view, R.layout.intro);
    }

    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and false, the root stays detached and receives no parent layout
        // params.
        return (IntroBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.intro, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z decides whether the inflated root is added to viewGroup.
        return (IntroBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.intro, viewGroup, z, obj);
    }
}
