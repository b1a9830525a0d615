/*
 * Vertical banner strip: a full-width ImageView filled through Universal Image Loader, plus an
 * optional black deal section inflated below it on demand. Callers pick a setEvent overload. The
 * EventLink form sends a "Banner Impr" log through sendBannerLog and wires a BannerClickListener,
 * while the String form wires a UrlClickListener. Every image load shares the DisplayImageOptions
 * built in the constructor.
 */
package com.renrito.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.category.EventLink;

public class InviteEventLayout extends LinearLayout {
	
	/**
	 * Kept for the LayoutInflater lookup in setBlackDealEvent.
	 */
	Context context = null;
	private ImageView bannerImage = null;
	private ImageView blackDealImage = null;
	/**
	 * Used only by the String-link setEvent; the EventLink overload passes its own
	 * BannerLoadListener instead.
	 */
	private ImageLoadingListener imageLoadingListener = new SilentImageLoadingListener();
	
	/**
	 * Stays null until setBlackDealEvent first gets a non-empty URL.
	 */
	private LinearLayout blackDealLayout = null;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions = null;
	
	public InviteEventLayout(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
		
		// Memory caching follows ScreenInfo.useMemoryCache(), and the view is cleared before each
		// load. RGB_565 uses two bytes per pixel instead of four, halving decoded bitmap size but
		// dropping alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(ScreenInfo.useMemoryCache())
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		this.setBackgroundColor(Color.parseColor("#ffffff"));
		
		if (bannerImage == null) {
			bannerImage = new ImageView(context);
		}
		// FIT_XY stretches the image to fill the view without keeping its aspect ratio.
		bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added first, so the banner sits above the black deal section, which is appended later.
		this.addView(bannerImage);
		this.bannerImage.setImageBitmap(null);
	}
	
	public void setEvent(String imgUrl, EventLink link, boolean send_impr) {
		if(bannerImage != null) {
			// Clearing the old bitmap first keeps a reused view from showing the previous banner
			// while the new one loads.
			this.bannerImage.setImageBitmap(null);
			imageLoader.displayImage(imgUrl, this.bannerImage, displayOptions, new BannerLoadListener(this, link));
			// send_impr lets a caller redraw the banner without logging another impression; the
			// two-argument overload always logs.
			if(send_impr) {
				sendBannerLog("Banner Impr", link);
			}
			
			
			// link must not be null here because it is dereferenced directly; a type of 0 means
			// this call sets no click listener.
			if(link.getLink().getType() != 0) {
				bannerImage.setOnClickListener(new BannerClickListener(this, link));
			}
		}
	}
	
	 public void setEvent(String imgUrl, EventLink link) {
		 setEvent( imgUrl, link, true);
	 }
	
	/**
	 * Does nothing for a null link; otherwise sends a ClickEvent keyed by key, with a fixed label
	 * and two values, "1" and the link's value.
	 */
	static void sendBannerLog(String key,EventLink link) {
		if(link != null) {
			new ClickEvent(key)
					 .setLabel("딜상세 띠배너")
					 .addValue("1")
					 .addValue(link.getLink().getValue())
					 .send();
		}
	}
	
	
	
	public void setEvent(String imgUrl, String link) {
		if(bannerImage != null) {
			this.bannerImage.setImageBitmap(null);
			imageLoader.displayImage(imgUrl, this.bannerImage, displayOptions, imageLoadingListener);
			// A null or empty link still loads the image but sets no click listener.
			if(!TextUtils.isEmpty(link)) {
				bannerImage.setOnClickListener(new UrlClickListener(this, link));
			}
		}
	}
	
	public void setTopMargin(int margin) {
		if(bannerImage != null) {
			// The cast holds because the banner was added to this LinearLayout without explicit
			// params, so it carries LinearLayout.LayoutParams.
			LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)this.bannerImage.getLayoutParams();
			llParams.topMargin = margin;
			try {
				// Reassigning the params is what makes the new margin apply on the next layout
				// pass.
				this.bannerImage.setLayoutParams(llParams);
			}catch(NullPointerException e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(">> NullPointerException \n");
				errMsg.append("= ").append(e.getMessage());
			}
			this.invalidate();
		}
		
	}
	
	/**
	 * Inflates the black deal banner on first use, then shows or hides it depending on the image URL.
	 */
	public void setBlackDealEvent(String imgUrl) {
		// On the first non-empty URL, the section is inflated with no parent and appended below
		// the banner, and its image view is looked up in this layout's tree. A null or empty URL
		// before that does nothing.
		if (this.blackDealLayout == null && imgUrl != null && imgUrl.length() > 0) {
			LayoutInflater layouInf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.blackDealLayout  = (LinearLayout)layouInf.inflate(R.layout.view_blackdeal_banner_section, null);
			this.addView(this.blackDealLayout);
			
			this.blackDealImage = (ImageView)findViewById(R.id.black_iv_banner);
			
		} else if (this.blackDealLayout != null && imgUrl != null && imgUrl.length() > 0) {
			// Later calls only toggle visibility; the section is never removed once added.
			this.blackDealLayout.setVisibility(View.VISIBLE);
		} else if (this.blackDealLayout != null) {
			this.blackDealLayout.setVisibility(View.GONE);
		}
		
		// A freshly inflated section is visible by default, so the image loads on the same call
		// that inflates it; a hidden section skips the load.
		if (this.blackDealImage != null && this.blackDealLayout.getVisibility() == View.VISIBLE) {
			imageLoader.displayImage(imgUrl, this.blackDealImage, displayOptions);
		}
	} 
}
