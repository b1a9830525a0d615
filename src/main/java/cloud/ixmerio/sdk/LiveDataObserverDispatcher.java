package cloud.ixmerio.sdk;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One observer class for every LiveData a preview view holder watches. Kind must match the value
 * type of the LiveData it is attached to, or the cast throws ClassCastException. A null value
 * passes the cast and reaches the handler as null.
 */
public final class LiveDataObserverDispatcher implements Observer {
    public final int kind;
    public final PreviewPagerAdapter.PreviewViewHolder target;

    public LiveDataObserverDispatcher(PreviewPagerAdapter.PreviewViewHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Kinds 0 to 9 line up with the specific handlers below. Every other value, negative ones
        // included, is treated as a radius update and needs a Float.
        switch (kind) {
            case 0:
                PreviewPagerAdapter.PreviewViewHolder.onLifecycleOwnerChanged(target, (LifecycleOwner) o);
                return;
            case 1:
                PreviewPagerAdapter.PreviewViewHolder.onUseCloseButtonChanged(target, (Boolean) o);
                return;
            case 2:
                // Expects the three-string Triple from getStartLiveData.
                PreviewPagerAdapter.PreviewViewHolder.onStartRequested(target, (kotlin.Triple) o);
                return;
            case 3:
                PreviewPagerAdapter.PreviewViewHolder.onReleaseRequested(target, (Boolean) o);
                return;
            case 4:
                PreviewPagerAdapter.PreviewViewHolder.onCampaignListenerChanged(target, (IxmeRioPreview.OnCampaignListener) o);
                return;
            case 5:
                PreviewPagerAdapter.PreviewViewHolder.onBrandListenerChanged(target, (IxmeRioPreview.OnBrandListener) o);
                return;
            case 6:
                PreviewPagerAdapter.PreviewViewHolder.onInitializeListenerChanged(target, (IxmeRioPreview.OnInitializeListener) o);
                return;
            case 7:
                PreviewPagerAdapter.PreviewViewHolder.onCloseListenerChanged(target, (IxmeRioPreview.OnCloseListener) o);
                return;
            case 8:
                PreviewPagerAdapter.PreviewViewHolder.onRenderedFirstFrameListenerChanged(target, (IxmeRioPreview.OnRenderedFirstFrameListener) o);
                return;
            case 9:
                PreviewPagerAdapter.PreviewViewHolder.onClickListenerChanged(target, (View.OnClickListener) o);
                return;
            default:
                PreviewPagerAdapter.PreviewViewHolder.onRadiusChanged(target, (Float) o);
        }
    }
}
