/*
 * A layout that shows up to four sticker images over a deal cell, one per fixed position. load
 * picks wide or square image URLs by cell type and shows or hides each position, while
 * applyStickerSizePerPosition resizes the four image views from the slot's layout size, caching
 * that size so repeated calls with the same dimensions do nothing. The image views come from an
 * inflated child layout and may be missing, so every use checks them for null.
 */
package com.renrito.view;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.resources.DrawableIds;
import app.resources.IdRes2;
import app.resources.LayoutRes2;

import app.cell2.CellType;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util4.ScreenUtil;

import com.bumptech.glide.Glide;
import com.renrito.data.DealListSticker;

import app.image2.FadeRequestOptions;
import app.image2.ImageLoader;

public class StickerSlot extends RelativeLayout {
    ImageView position1;
    ImageView position2;
    ImageView position3;
    ImageView position4;
    /**
     * -9 matches no real size, so the first sizing call always recomputes; the pair holds the
     * truncated width and height last used.
     */
    private int cachedWidth = -9;
    private int cachedHeight = -9;

    public StickerSlot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StickerSlot(Context context) {
        super(context);
        initViews();
    }

    public StickerSlot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void applyStickerSizePerPosition(CellType cellType) {
        float width;
        // A non-positive layout width (match_parent, wrap_content or zero) falls back to the
        // screen width; the height falls back to the screen width as well, not the screen height.
        int width2 = getLayoutParams().width;
        if (width2 <= 0) {
            width = ScreenUtil.getScreenWidth(getContext());
        } else {
            width = (float) width2;
        }
        int height = getLayoutParams().height;
        float height2 = height <= 0 ? ScreenUtil.getScreenWidth(getContext()) : (float) height;
        int i = this.cachedWidth;
        if (i != width || height2 != ((float) this.cachedHeight)) {
            this.cachedWidth = (int) width;
            this.cachedHeight = (int) height2;
            float stickerRate = 0.0f;
            float small2 = 0.0f;
            if (cellType.isLargeCell()) {
                stickerRate = 0.1724f;
                small2 = 0.2656f;
            } else {
                stickerRate = 0.2391f;
                small2 = 0.2173f;
            }
            // Large cells size the two full-width positions from the slot height; e.g. width 1000
            // and height 800 give positions 1 and 4 squares of 172 px, position 3 1000x212 and
            // position 2 1000x337.
            if (cellType.isLargeCell()) {
                float large_half = stickerRate * width;
                setViewSize(this.position1, large_half, large_half);
                setViewSize(this.position4, large_half, large_half);
                setViewSize(this.position3, width, small2 * height2);
                setViewSize(this.position2, width, 0.4218f * height2);
                return;
            }
            // Other cells derive every height from the width: width 1000 gives 239 px squares for
            // positions 1 and 4, position 3 1000x217 and position 2 1000x337.
            float half = stickerRate * width;
            setViewSize(this.position1, half, half);
            setViewSize(this.position4, half, half);
            setViewSize(this.position3, width, small2 * width);
            setViewSize(this.position2, width, width * 0.3369f);
        }
    }

    /**
     * Rewrites the existing layout params in place, rounding to whole pixels; a view without
     * params is left unchanged, and no layout pass is requested here.
     */
    private static void setViewSize(ImageView imageView, float width, float height) {
        if (imageView != null && imageView.getLayoutParams() != null) {
            imageView.getLayoutParams().width = Math.round(width);
            imageView.getLayoutParams().height = Math.round(height);
        }
    }

    private void initViews() {
        // Inflated without a parent and then added, so the four sticker views live inside this
        // wrapper child rather than directly in the RelativeLayout.
        View layout = View.inflate(getContext(), LayoutRes2.sticker_slot_layout, null);
        this.position1 = (ImageView) layout.findViewById(IdRes2.sticker_position1);
        this.position2 = (ImageView) layout.findViewById(IdRes2.sticker_position2);
        this.position3 = (ImageView) layout.findViewById(IdRes2.sticker_position3);
        this.position4 = (ImageView) layout.findViewById(IdRes2.sticker_position4);
        addView(layout);
    }

    public void load(CellType cellType, DealListSticker sticker) {
        String position4ImgUrl;
        String position3ImgUrl;
        String position2ImgUrl;
        String position1ImgUrl;
        // One options object serves all four loads: a transparent drawable shows while loading and
        // on error, and images fade in.
        FadeRequestOptions options = new FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(DrawableIds.trans_background).error(DrawableIds.trans_background).fadeInAnimate(true).build();
        // Large cells use each sticker's wide image, other cells its square image; a missing
        // position becomes a null URL, which hides that view.
        if (cellType.isLargeCell()) {
            if (sticker.getPosition1() != null) {
                position1ImgUrl = sticker.getPosition1().getWideImgUrl();
            } else {
                position1ImgUrl = null;
            }
            if (sticker.getPosition2() != null) {
                position2ImgUrl = sticker.getPosition2().getWideImgUrl();
            } else {
                position2ImgUrl = null;
            }
            if (sticker.getPosition3() != null) {
                position3ImgUrl = sticker.getPosition3().getWideImgUrl();
            } else {
                position3ImgUrl = null;
            }
            if (sticker.getPosition4() != null) {
                position4ImgUrl = sticker.getPosition4().getWideImgUrl();
            } else {
                position4ImgUrl = null;
            }
        } else {
            if (sticker.getPosition1() != null) {
                position1ImgUrl = sticker.getPosition1().getSquareImgUrl();
            } else {
                position1ImgUrl = null;
            }
            if (sticker.getPosition2() != null) {
                position2ImgUrl = sticker.getPosition2().getSquareImgUrl();
            } else {
                position2ImgUrl = null;
            }
            if (sticker.getPosition3() != null) {
                position3ImgUrl = sticker.getPosition3().getSquareImgUrl();
            } else {
                position3ImgUrl = null;
            }
            if (sticker.getPosition4() != null) {
                position4ImgUrl = sticker.getPosition4().getSquareImgUrl();
            } else {
                position4ImgUrl = null;
            }
        }
        loadImage(this.position1, position1ImgUrl, options);
        loadImage(this.position2, position2ImgUrl, options);
        loadImage(this.position3, position3ImgUrl, options);
        loadImage(this.position4, position4ImgUrl, options);
    }

    private void loadImage(ImageView position, String url, FadeRequestOptions requestOptions) {
        if (position != null) {
            if (!TextUtils.isEmpty(url)) {
                position.setVisibility(View.VISIBLE);
                // Any earlier Glide request on this view is cleared first so an image from a
                // previous bind cannot land after the new load starts.
                Glide.with(getContext()).clear(position);
                ImageLoader.INSTANCE.load(getContext(), url, position, requestOptions);
                return;
            }
            // INVISIBLE rather than GONE keeps the position's space in the layout.
            position.setVisibility(View.INVISIBLE);
        }
    }
}
