/*
 * Forwards each click to the static MediaPickerAdapter.MediaViewHolder.onClick for the holder
 * captured at construction, and ignores the clicked view.
 */
package app.picker;

import android.view.View;

import com.renrito.media.picker.MediaPickerAdapter;

public final class PickerClickListener implements View.OnClickListener {

    public final MediaPickerAdapter.MediaViewHolder picker;

    public PickerClickListener(MediaPickerAdapter.MediaViewHolder picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        MediaPickerAdapter.MediaViewHolder.onClick(picker);
    }
}
