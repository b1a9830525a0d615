/*
 * Abstract binding for the notice_list_layout layout, exposing its scroll-to-top button,
 * empty-state container, loading indicator and notice RecyclerView as typed fields. It declares no
 * bindable variables, so it gives view access without any data to bind. Every bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with this layout id, with
 * DataBindingUtil's default component unless a deprecated overload receives one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.widget.TopButton;

public abstract class NoticeListBinding2 extends ViewDataBinding {
    @NonNull
    public final TopButton bUpToScrollTop;
    @NonNull
    public final LinearLayout llNoticeEmpty;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView rvNoticeList;

    protected NoticeListBinding2(Object obj, View view, TopButton topButton, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView) {
        // Zero observed fields, matching the absence of bindable variables.
        super(obj, view, 0);
        this.bUpToScrollTop = topButton;
        this.llNoticeEmpty = linearLayout;
        this.pbLoading = progressBar;
        this.rvNoticeList = recyclerView;
    }

    @Deprecated
    public static NoticeListBinding2 bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from notice_list_layout.
        return (NoticeListBinding2) ViewDataBinding.bind(obj, view, R.layout.notice_list_layout);
    }

    @NonNull
    @Deprecated
    public static NoticeListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7, @Nullable Object obj) {
        return (NoticeListBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.notice_list_layout, viewGroup, z7, obj);
    }

    public static NoticeListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoticeListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller adds the root itself.
        return (NoticeListBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.notice_list_layout, null, false, obj);
    }

    @NonNull
    public static NoticeListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7) {
        // Delegates to the deprecated overload with the default component filled in.
        return inflate(layoutInflater, viewGroup, z7, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
