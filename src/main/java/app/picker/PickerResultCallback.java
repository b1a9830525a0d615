/*
 * Routes an activity result to one of two static WmpMediaPickerFragment handlers chosen by the
 * index fixed at construction: 0 goes to onPermissionResult and any other index to onCameraResult.
 * Both paths cast the result to Boolean, so a result of another type throws ClassCastException.
 */
package app.picker;

import androidx.activity.result.ActivityResultCallback;

import com.renrito.media.picker.WmpMediaPickerFragment;

public final class PickerResultCallback implements ActivityResultCallback {

    public final WmpMediaPickerFragment fragment;

    public final int index;

    public PickerResultCallback(WmpMediaPickerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0:
                WmpMediaPickerFragment.onPermissionResult(fragment, (Boolean) result);
                break;
            default:
                WmpMediaPickerFragment.onCameraResult(fragment, (Boolean) result);
        }
    }
}
