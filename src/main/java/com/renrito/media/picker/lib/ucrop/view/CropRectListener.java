/*
 * Passes each crop rectangle reported through the CallType callback to the crop image view that
 * the held UCropView exposes, by calling its setCropRect.
 */
package com.renrito.media.picker.lib.ucrop.view;

import callback.CallType;

import android.graphics.RectF;

final class CropRectListener implements CallType {
    final UCropView cropView;

    CropRectListener(UCropView uCropView) {
        this.cropView = uCropView;
    }

    @Override // callback.CallType
    public void onCropRectUpdated(RectF rectF) {
        UCropView.getCropImageView(this.cropView).setCropRect(rectF);
    }
}
