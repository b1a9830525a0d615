/*
 * Receives the results of the layout's URL preload. On completion it hides the progress bar,
 * scales the bitmap to fit the screen height, stores it on the owning layout, and posts a
 * BitmapUpdateRunnable to the UI thread. On failure it hides the progress bar and shows a toast.
 */
package com.renrito.wmpwebmanager.attach;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import app.image2.ImageLoadListener;
import toast.IconToastUtil;

final class DetailImageLoadListener implements ImageLoadListener {

        final ImageDetailViewLayout owner;

        DetailImageLoadListener(ImageDetailViewLayout detailViewLayout) {
            this.owner = detailViewLayout;
        }

        @Override
        public void onLoadStart() {}

        @Override
        public void onLoadCompleted(String s, ImageView imageView, Bitmap bitmap) {
            ImageDetailViewLayout.getProgressBar(owner).setVisibility(View.GONE);

            /* 스케일 사이즈가 변경된 이미지를 가져온다. */
            if (bitmap != null) {
                ImageDetailViewLayout.setScaledBitmap(owner, ImageDetailViewLayout.scaleBitmap(owner, bitmap));

                // The host context is cast to Activity, so the layout must live in an Activity.
                // The post is skipped when scaling returned null or the activity is finishing.
                if (ImageDetailViewLayout.getScaledBitmap(owner) != null && !((Activity)ImageDetailViewLayout.getHostContext(owner)).isFinishing()) {
                    /* UI Thread 처리 */
                    ((Activity)ImageDetailViewLayout.getHostContext(owner)).runOnUiThread(
                            new BitmapUpdateRunnable(this)
                    );
                }
            }
        }

        @Override
        public void onLoadFailed(String s, ImageView imageView, GlideException e) {
            ImageDetailViewLayout.getProgressBar(owner).setVisibility(View.GONE);
            IconToastUtil.showToast(ImageDetailViewLayout.getHostContext(owner), "네트워크 이슈로 다운로드가 실패 하였습니다.");
        }
    }
