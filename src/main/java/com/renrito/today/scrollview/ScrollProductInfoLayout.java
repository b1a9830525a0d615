/*
 * Product-info section built from an inflated layout with an event-banner strip, a
 * DrawLinearLayout for detail images and a footer strip. setView rebuilds the banners, clears the
 * images and works out where the option map starts, then loads the images first shown. Scroll
 * callbacks turn a scroll position into imageLayout coordinates by subtracting the banner height
 * and the stored top offset. isEnabledAt stores that offset and rebuilds the view when deal data
 * exists.
 */
package com.renrito.today.scrollview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.Images;
import com.renrito.today.AbstractProductInfoLayout;
import com.renrito.today.Act_Detail_Network;
import com.renrito.view.InviteEventLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollProductInfoLayout extends AbstractProductInfoLayout {
    private DrawLinearLayout imageLayout;
    private LinearLayout footerLayout;
    private LinearLayout bannerLayout;
    private Dialog loadingDialog;
    private int topOffset = 0;

    public ScrollProductInfoLayout(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.detail_product_info_scrollview, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds the three child containers that the other methods use, so it must run before setView;
     * the loading dialog is created only once.
     */
    @Override
    protected final void initListeners() {
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.createLoadingDialog(context);
        }

        imageLayout = (DrawLinearLayout) findViewById(R.id.ll_p_product_info_image);
        bannerLayout = (LinearLayout) findViewById(R.id.ll_p_product_event_banner);
        footerLayout = (LinearLayout) findViewById(R.id.ll_p_product_info_footer);
    }


    /**
     * Clears both strips and the image column before adding content, so calling it again does not
     * duplicate views.
     */
    public void setView() {

        bannerLayout.removeAllViews();
        footerLayout.removeAllViews();
        List<EventLink> eventBannerArray = dealDetail.getEventBannerArray();
        if (eventBannerArray != null && eventBannerArray.size() > 0) {
            for(int i = 0; i < eventBannerArray.size(); i++) {
                InviteEventLayout inviteEventLayout = null;

                EventLink eventBanner = eventBannerArray.get(i);
                // A banner is added only when its link has a non-empty image.
                if (eventBanner != null && eventBanner.getLink().getImage() != null && eventBanner.getLink().getImage().length() != 0) {
                    inviteEventLayout = new InviteEventLayout(context);
                    inviteEventLayout.setEvent(eventBanner.getLink().getImage(), eventBanner);
                }
                if (inviteEventLayout != null) {
                    bannerLayout.addView(inviteEventLayout);
                }
            }
        }


        if (imageLayout.getChildCount() != 0)
        	imageLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        String expandUrl = dealDetail.getDetailExpandUrl();
        expandUrl += "/on?bg=%23FFFFFF&h=0px";


        populateDetail();

        // The first load uses the screen height minus the banner height and topOffset as its
        // position in image coordinates.
        int screenHeight = ScreenInfo.getInstance().getScreenHeight();
        if (bannerLayout != null) {
            screenHeight -= bannerLayout.getHeight();
        }
        screenHeight -= topOffset;
        imageLayout.loadVisibleImages(screenHeight);
    }

    private void populateDetail() {
        // 이벤트 배너 이미지
        addImageViews(bannerLayout, dealDetail.getImgDetailArray().getBanner());

        // Each pass sets the image base width, taking it from the option list map when there is
        // one and from the image detail array otherwise.
        for (int i = 0; i < dealDetail.getImgDetailArray().getDetail().size(); i++) {

            ((DetailImage) dealDetail.getImgDetailArray().getDetail().get(i)).getImages();

            if (dealDetail != null) {
                if (dealDetail.getOptionInfo() != null &&
                        dealDetail.getOptionInfo().getOptionListMap() != null) {
                    imageLayout.setImageBaseWidth(dealDetail.getOptionInfo().getOptionListMap().getImageBaseWidth());

                } else if (dealDetail.getImgDetailArray() != null) {
                    imageLayout.setImageBaseWidth(dealDetail.getImgDetailArray().getImageBaseWidth());
                }
            }

            /******* 연관상품 ********/
            if (dealDetail != null && dealDetail.getRecommend() != null	&& CommonUtils.parseInt(dealDetail.getRecommend().getCode(), -100) == 0)
            {
                if (dealDetail.getRecommend().getResultSet() != null)
                {
                    // 구매유도상품 딜ID
                    dealDetail.getRecommend().getResultSet().getPurchaseDeals();
                    dealDetail.getRecommend().getResultSet().getPurchaseTitle();
                }
            }
        }

        // 하단 배너
        addImageViews(footerLayout, dealDetail.getImgDetailArray().getFooter());


        ArrayList<DetailImage> imageList = (ArrayList<DetailImage>)dealDetail.getImgDetailArray().getDetail();
		int maxHeight = 0;
		
		if(imageList != null)
		{
			for(int i =0; i<imageList.size(); i++)
			{
						
				DetailImage item = imageList.get(i); // 이미지
				if(item.getAreaType() == 1)
				{
					for(int j=0; j<item.getImages().size(); j++)
					{
						Images images = (Images) item.getImages().get(j);
						maxHeight += images.getHeight();
					}
				}
			}
		}
		// the summed height of the area images, scaled to the screen width, is the top offset of the option map
		if(dealDetail != null && dealDetail.getOptionInfo() != null
				&& dealDetail.getOptionInfo().getOptionListMap() != null)
		{
			// Scales the summed heights by screen width over base width; heights 400 and 600 at
			// base 720 on a 1080-wide screen give an offset of 1500.
			float ratio = (float)ScreenInfo.getInstance().getScreenWidth()/dealDetail.getOptionInfo().getOptionListMap().getImageBaseWidth();
			maxHeight = (int)(ratio * maxHeight);
			imageLayout.setOptionListMap(dealDetail.getOptionInfo().getOptionListMap(),
					maxHeight);
		}

        ((Act_Detail_Network)context).updateExpandButton(true);
    }

    private void addImageViews(LinearLayout layout, List<String> list) {
        // A null or empty list adds nothing.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            InviteEventLayout inviteEventLayout = new InviteEventLayout(context);
            inviteEventLayout.setEvent(CommonUtils.getImageUrl(list.get(i)), "");

            layout.addView(inviteEventLayout);
        }
    }

    @Override
    public final void release() {
        imageLayout.clearImages();
    }

    @Override
    public final void setPosition(int position) {

    }



    @Override
    public final View getContentView() {
        return imageLayout;
    }

    @Override
    public final void refresh() {
        // Unloads images around the current window first, then jumps the sticky view to the
        // purchase area's top and smoothly scrolls it back to 0.
        imageLayout.clearRangeImages();
        int top = ((Act_Detail_Network)context).getPurchaseArea().getTop();
        ((Act_Detail_Network)context).getStickyView().scrollTo(0, top);
        ((Act_Detail_Network)context).getStickyView().smoothScrollTo(0, 0);
    }

    @Override
    public final boolean isEnabledAt(int offset)
    {
        // The offset is stored before setView runs, because setView and the scroll handlers
        // subtract it; always returns true.
        topOffset = offset;
        if (dealDetail != null)
            setView();

        return true;
    }

    private Rect mWindowFrame = null;
    public final boolean applyWindowOffset(int positionY)
    {
        // The window's visible frame is read only on the first call and then kept.
        if(mWindowFrame == null)
        {
            mWindowFrame = new Rect();
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(mWindowFrame);
        }
        // Same conversion as updateImageOffset, but this path also starts loading images in the
        // new window.
        positionY = positionY - bannerLayout.getHeight()  - topOffset;
        imageLayout.loadVisibleImages(positionY);
        return true;
    }

    public final void updateImageOffset(int positionY)
    {
        positionY = positionY - bannerLayout.getHeight() - topOffset;
        imageLayout.updateVisibleRange(positionY);
    }


}
