/*
 * Pushes the layout's already-scaled bitmap into its gesture image view; the load listener queues
 * it onto the UI thread after a successful URL load.
 */
package com.renrito.wmpwebmanager.attach;

import com.polites.android.GestureImageView;
import com.renrito.wmpwebmanager.ViewIds;

final class BitmapUpdateRunnable implements Runnable {

    private final DetailImageLoadListener listener;

    BitmapUpdateRunnable(DetailImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        /* UI Thread */
        final GestureImageView imageView = (GestureImageView)listener.owner.findViewById(ViewIds.iv_image);
        imageView.setImageBitmap(ImageDetailViewLayout.getScaledBitmap(listener.owner));
    }

}
