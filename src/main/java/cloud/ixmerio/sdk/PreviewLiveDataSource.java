/*
 * Exposes the shared preview reference, two views, and one LiveData per setting or listener. Their
 * value types match the casts in LiveDataObserverDispatcher, such as the Triple that kind 2
 * expects.
 */
package cloud.ixmerio.sdk;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicReference;

public interface PreviewLiveDataSource {

    AtomicReference<IxmeRioPreview> getPreview();

    View getPager();

    View getParent();

    LiveData<LifecycleOwner> getLifecycleOwnerLiveData();

    LiveData<Boolean> getUseCloseButtonLiveData();

    LiveData<Float> getRadiusLiveData();

    LiveData<IxmeRioPreview.OnCampaignListener> getOnCampaignListenerLiveData();

    LiveData<IxmeRioPreview.OnBrandListener> getOnBrandListenerLiveData();

    LiveData<IxmeRioPreview.OnInitializeListener> getOnInitializeListenerLiveData();

    LiveData<IxmeRioPreview.OnCloseListener> getOnCloseListenerLiveData();

    LiveData<IxmeRioPreview.OnRenderedFirstFrameListener> getOnRenderedFirstFrameListenerLiveData();

    LiveData<View.OnClickListener> getOnClickListenerLiveData();

    /**
     * This uses Boolean like getUseCloseButtonLiveData, so a kind 1 dispatcher attached here
     * passes its cast but sends release values to the close-button handler.
     */
    LiveData<Boolean> getReleaseLiveData();

    LiveData<kotlin.Triple<String, String, String>> getStartLiveData();
}
