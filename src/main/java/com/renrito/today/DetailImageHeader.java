/*
 * Shows a deal's images in a looping pager with a radio-button row and a gallery indicator. The
 * constructor inflates the layout into rootView and wires the pager to an ImagePagerAdapter and to
 * an ImagePageChangeListener that holds this header. setImages loads the URLs, moves the pager to
 * a middle page that maps to the first image, and rebuilds one radio button per image;
 * syncIndicator later checks the button for the current page. rootView is not added to this
 * LinearLayout, so callers place getLayout() in their own hierarchy.
 */
package com.renrito.today;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrito.R;
import com.renrito.adapter.ImagePagerAdapter;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.view.gallery.GalleryIndicator;
import com.renrito.view.gallery.WMViewPager;

import java.util.ArrayList;

/**
 * 딜 이미지
 */
public class DetailImageHeader extends LinearLayout 
{
    private View    								rootView;
    
    ImagePagerAdapter 					adapter;
    
    private Context 									context			= null;
    
    /**
     * Holds the last non-empty list given to setImages; syncIndicator uses its size to fold pager
     * positions back to image indexes.
     */
    ArrayList<String> 							imageUrls		= null;
    
    // 선택된 페이지
    int 												currentPage; 
    
    // UI
    WMViewPager 									pager;
    
    /**
     * Stays null until setImages gets a non-empty list; syncIndicator skips it while it is null or
     * has no children.
     */
    RadioGroup 										indicatorGroup	= null;
    int 												reserved;
    
    GalleryIndicator								galleryIndicator;

    /**
     * 현재 페이지에 맞춰 인디케이터를 선택한다.
     */
    static void syncIndicator(DetailImageHeader header)
    {
        // Must be called after setImages has stored imageUrls, because the size check reads that
        // list.
        int currentItem = header.pager.getCurrentItem();
        if (header.imageUrls.size() > 0)
        {
            // Folds the looping pager position into an image index. For example, page 499 with 3
            // images gives 1, which is the id of the second radio button created in setImages.
            int position = currentItem % header.imageUrls.size();
            if (header.indicatorGroup != null && header.indicatorGroup.getChildCount() != 0)
            {
                header.indicatorGroup.check(position);
            }
        }
    }
        
    public DetailImageHeader(Context ctx) 
    {
        super(ctx);
        
        context = ctx;
        adapter = new ImagePagerAdapter(context);
        adapter.setLoop(true);

        // The context must be an Activity for this cast; the inflated view gets full width and the
        // height that ScreenInfo gives.
        rootView = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_detail_image_header, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenInfo.getInstance().getDetailImageHeight()));
        
        pager = (WMViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(2);
        pager.setClipChildren(false);
        pager.setHorizontalFadingEdgeEnabled(false);
        pager.setFadingEdgeLength(0);
        pager.setIsSendTouchEvent(true);
        
        galleryIndicator = (GalleryIndicator) rootView.findViewById(R.id.gallery_indicator);
        
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
        
        currentPage	= 0;
    }
    
    /**
     * imageurls
     * @param urllist
     * @param dealImageUrl
     */
    public final void setImages(ArrayList<String> urllist, String dealImageUrl) 
    {
    	if (adapter == null)
    	{
    		return;
    	}
    	
    	try 
    	{
    		if (urllist != null && urllist.size() > 0) 
    		{
    			if (urllist.size() > 1) 
    			{
    				adapter.setLoop(true);
    			}
    			else 
    			{
    				adapter.setLoop(false);
    			}

    			imageUrls = urllist;

    			adapter.setData(urllist, dealImageUrl);
    			adapter.notifyDataSetChanged();
    			
    			// Picks the page nearest the middle whose index is a multiple of the image count,
    			// so it maps to image 0. For example, a count of 1000 with 3 images gives 500 -
    			// 500 % 3 = 498.
    			int startPosition = adapter.getCount() / 2 - (adapter.getCount() / 2) % urllist.size();
    			pager.setCurrentItem(startPosition);
    			
    			galleryIndicator.setup(adapter.getData().size(), CommonUtils.dpToPx(3.0F, context));
                
                indicatorGroup = (RadioGroup) rootView.findViewById(R.id.icon_rg_indicator);
                indicatorGroup.removeAllViews();

                if (imageUrls == null || imageUrls.size() == 0) 
                {
                    return;
                }

                for (int i = 0; i < imageUrls.size(); ++i) 
                {
                	Drawable drawable = context.getResources().getDrawable(R.drawable.icon_banner_circle);
                	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    
                    RadioButton indicator = new RadioButton(context);
                    indicator.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.dpToPx(13.0F, context), CommonUtils.dpToPx(15.0F, context)));
                    indicator.setChecked(false);
                    indicator.setButtonDrawable(R.drawable.trans_background);
                    indicator.setCompoundDrawables(null, null, drawable, null);
                    // Ids run from 0 to size-1, so syncIndicator can check a button directly by
                    // image index.
                    indicator.setId(i);

                    if (i == 0) 
                    {
                    	indicator.setChecked(true);
                    }

                    indicatorGroup.addView(indicator);
                }
    		}
    		else
    		{
    			// With no URLs the adapter gets only dealImageUrl, and the indicators and
    			// imageUrls keep their earlier state.
    			adapter.setData(null, dealImageUrl);
    			adapter.notifyDataSetChanged();
    		}
    	}
    	catch(Exception e)
    	{
    		// 이미지 설정 중 발생한 예외는 무시한다.
    	}
    }
    
    public void setAutoScroll(boolean enable) 
    {
    	if (pager != null)
    	{
    		pager.setAutoScroll(enable);
    	}
    }
    
    public final View getLayout()
    {
    	return rootView;
    }
    
    public final View getPager()
    {
    	return pager;
    }
}
