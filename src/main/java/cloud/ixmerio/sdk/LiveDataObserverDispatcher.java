package cloud.ixmerio.sdk;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One observer class for every LiveData a preview view holder watches. Kind must match the value
 * type of the LiveData it is attached to, or the cast throws ClassCastException. A null value
 * passes the cast; only the click handler takes it, the others throw NullPointerException.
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
                target.onLifecycleOwnerChanged((LifecycleOwner) o);
                return;
            case 1:
                target.onUseCloseButtonChanged((Boolean) o);
                return;
            case 2:
                // Expects the three-string Triple from getStartLiveData.
                target.onStartRequested((kotlin.Triple) o);
                return;
            case 3:
                target.onReleaseRequested((Boolean) o);
                return;
            case 4:
                target.onCampaignListenerChanged((IxmeRioPreview.OnCampaignListener) o);
                return;
            case 5:
                target.onBrandListenerChanged((IxmeRioPreview.OnBrandListener) o);
                return;
            case 6:
                target.onInitializeListenerChanged((IxmeRioPreview.OnInitializeListener) o);
                return;
            case 7:
                target.onCloseListenerChanged((IxmeRioPreview.OnCloseListener) o);
                return;
            case 8:
                target.onRenderedFirstFrameListenerChanged((IxmeRioPreview.OnRenderedFirstFrameListener) o);
                return;
            case 9:
                target.onClickListenerChanged((View.OnClickListener) o);
                return;
            default:
                target.onRadiusChanged((Float) o);
        }
    }
}
