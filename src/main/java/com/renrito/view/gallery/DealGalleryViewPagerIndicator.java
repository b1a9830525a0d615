/*
 * Draws a row of dot buttons for a paged gallery and marks one as selected. setCount rebuilds the
 * dots for a given item count and style, and setCurrentIndex moves the selection without
 * rebuilding. selectedIndex survives a rebuild, so the same dot stays selected when the count
 * changes.
 */
package com.renrito.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrito.R;
import app.util4.DensityUtils;
import java.util.ArrayList;

public class DealGalleryViewPagerIndicator extends LinearLayout {

    protected Context context;

    /**
     * One Button per dot, in the same order as the child views added by setCount, so index i here
     * is page i.
     */
    protected ArrayList<Button> dots;
    protected int count;
    protected int selectedIndex;

    /**
     * Shared by every constructor, so the list exists before setCount or setCurrentIndex touch it.
     */
    private void reset() {
        this.dots = new ArrayList<Button>();
        this.count = 0;
        this.selectedIndex = 0;

        removeAllViews();
    }

    public DealGalleryViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        reset();
    }

    public DealGalleryViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        reset();
    }

    public DealGalleryViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        reset();
    }

    public void setCount(int count, int type) {
        dots.clear();
        removeAllViews();

        // A count of zero or less leaves the indicator empty, since the old dots were already
        // removed above.
        if (count > 0 && selectedIndex >= 0) {
            this.count = count;
            
            // Each dot is 6 dp square with 3 dp on each side, so neighbouring dots sit 6 dp apart.
            int indicatorSize = DensityUtils.dpToPx(context, 6f);
            int indicatorPadding = DensityUtils.dpToPx(context, 3f);

            for (int i = 0; i < this.count; i++) {
                View View = null;
                Button imageView = null;
            	// type 1 picks the gray dot layout; any other value uses the default layout.
            	if ( type == 1 ) {
            	    View = View.inflate(this.context, R.layout.deal_gallery_view_pager_indicator_item_gray, null);
                    imageView = (Button) View.findViewById(R.id.deal_gallery_view_pager_indicator_item_bt_icon_gray);
                }else {
                    View = View.inflate(this.context, R.layout.deal_gallery_view_pager_indicator_item , null);
                    imageView = (Button) View.findViewById(R.id.deal_gallery_view_pager_indicator_item_bt_icon);
                }
                
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                imageLayoutParams.setMargins(indicatorPadding, 0, indicatorPadding, 0);
                
                imageView.setLayoutParams(imageLayoutParams);
                if (this.selectedIndex == i)
                    imageView.setSelected(true);
                else
                    imageView.setSelected(false);

                dots.add(imageView);
                addView(View);
            }
        }
    }
    public final void setCurrentIndex(int indicator) {
        // A negative index is ignored; an index past the last dot is stored and leaves no dot
        // selected.
        if (dots.size() > 0 && indicator >= 0) {
            this.selectedIndex = indicator;
          
            
            for (int i = 0; i < dots.size(); i++) {
                if (selectedIndex == i) {
                    dots.get(i).setSelected(true);
                }
                else
                	dots.get(i).setSelected(false);
            }
        }
    }
}
