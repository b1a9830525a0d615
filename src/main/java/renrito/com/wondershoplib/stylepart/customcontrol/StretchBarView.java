/*
 * Draws a vertical pill-shaped bar with a centered arrow that stretches as the view is translated.
 * Each constructor registers BaseHeightCallback, which records the measured height as baseHeight.
 * setTranslationY then grows the layout height above that base, and onDraw moves the arrow lower
 * as the stretch grows. A TOP position shows the down arrow; any other shows the up arrow.
 */
package renrito.com.wondershoplib.stylepart.customcontrol;

import app.priredor.CallType;

import app.util2.ViewUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util4.DensityUtils;

import res.AppResources;

public class StretchBarView extends View {

    /**
     * Unstretched height; it stays 0 until BaseHeightCallback runs.
     */
    private int baseHeight;
    private int arrowMargin;

    private int color = 0xFFF02FC2;
    private CallType position = CallType.TOP;
    private int arrowSize;

    private Bitmap arrowUpBitmap;
    private Bitmap arrowDownBitmap;

    public StretchBarView(Context context) {
        super(context);

        initValues();
    }

    public StretchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initValues();
    }

    public StretchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initValues();
    }

    /**
     * Static and package-private so BaseHeightCallback can write this private field.
     */
    static void setBaseHeight(StretchBarView view, int baseHeight) {
        view.baseHeight = baseHeight;
    }

    private void initValues() {
        arrowMargin = DensityUtils.getPixelFromDip(10, false);
        arrowSize = DensityUtils.getPixelFromDip(15, false);
        ViewUtils.calucateViewSize(this, new BaseHeightCallback(this));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);

        // The radius is half the width. For width 40 and height 200, the cap circles are centered
        // at y 20 and y 180, and the rectangle spans 20–180.
        int radius = (getWidth() / 2);

        canvas.drawCircle(radius, radius, radius, paint);

        int bottom = getHeight() - radius;

        canvas.drawRect(0, radius, getWidth() + 0, bottom, paint);
        canvas.drawCircle(radius, bottom, radius, paint);

        // Bitmaps are decoded on first draw and then reused. If decoding throws, the field stays
        // null and the arrow is skipped below.
        try {
            if (arrowDownBitmap == null)
                arrowDownBitmap = BitmapFactory.decodeResource(getResources(), AppResources.s_arrow_down);
            if (arrowUpBitmap == null)
                arrowUpBitmap = BitmapFactory.decodeResource(getResources(), AppResources.s_arrow_up);
        } catch (OutOfMemoryError | Exception e) {
        }

        Bitmap arrowBitmap = position == CallType.TOP ? arrowDownBitmap : arrowUpBitmap;
        if (arrowBitmap != null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            int arrowY = arrowMargin;

            // The stretch is the current layout height minus the base height.
            int sizeY = getLayoutParams().height - baseHeight;

            if (sizeY > 0) {
                // The arrow moves 1.4 px per stretched pixel, truncated to int: with margin 30 and
                // stretch 25, arrowY becomes 65. It is then clamped so the bitmap stays above the
                // bottom margin.
                arrowY += sizeY * 1.4f;
                int compareSize = getHeight() - arrowBitmap.getHeight() - arrowMargin;
                if (arrowY > compareSize) arrowY = compareSize;
            }


            // 화살표 교차 방지.
            if (arrowY > getTop()) {
                // The cap compares against the view's top offset inside its parent, not its own
                // height.
                arrowY = getTop() + arrowSize;
            }

            // For BOTTOM, arrowY is raised to at least half an arrowSize above the lower cap's
            // center.
            if (position == CallType.BOTTOM && bottom - (arrowSize / 2) > arrowY)
                arrowY = bottom - (arrowSize / 2);

            int arrowX = (getWidth() - arrowBitmap.getWidth()) / 2;
            canvas.drawBitmap(arrowBitmap, arrowX, arrowY, paint);
        }
    }

    /**
     * Only the height is restored; the translation set earlier is left as it is.
     */
    public void returnToOriginalSize() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = baseHeight;
        setLayoutParams(layoutParams);
    }

    public void setCurrentPosition(CallType position) {
        this.position = position;
    }


    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // The height grows by 40% of the offset in either direction: a translation of -100 adds 40
        // px.
        int parallaxHeight = (int) (Math.abs(translationY) * 0.4f);
        layoutParams.height = baseHeight + parallaxHeight;
        setLayoutParams(layoutParams);
    }
}
