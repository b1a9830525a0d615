package webfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.web.fragment.WebViewFragment;
import app.webfragment.WebContentFragment;

import com.renrito.manager.BaseContentFragment;
import com.renrito.manager.ContentListHost;
import com.renrito.manager.ContentRefreshListener;

/**
 * The content pager's page for a web menu (type 12): it asks its host for the page (onRequestCommonApi, as the
 * list pages do), and the host's answer (replaceChildFragment) shows that URL in a child WebContentFragment.
 */
public class WebFragment extends BaseContentFragment implements ChildFragment {

    private FrameLayout container;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(View.generateViewId());
        return container;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof ContentListHost) {
            ((ContentListHost) getActivity()).onRequestCommonApi(KEY_REQUEST_DEFAULT, 1, this);
        }
    }

    @Override
    public boolean replaceChildFragment(String url, Object object) {
        if (container == null || !isAdded()) return false;
        WebContentFragment web = new WebContentFragment();
        Bundle args = new Bundle();
        args.putString(WebViewFragment.INTENT_NAME_WEB_URL, url);
        web.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(container.getId(), web).commitAllowingStateLoss();
        return true;
    }

    /** The web page shown in this page, or this page while none is. */
    @Override
    public Fragment getContentChildFragment(Object object) {
        Fragment child = container == null || !isAdded() ? null : getChildFragmentManager().findFragmentById(container.getId());
        return child != null ? child : this;
    }

    @Override
    public void onRefresh() {
        Fragment child = getContentChildFragment(this);
        if (child instanceof ContentRefreshListener && child != this) ((ContentRefreshListener) child).onRefresh();
    }

    @Override
    public void initSwipeRefreshCircle() {
    }
}
