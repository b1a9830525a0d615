/*
 * Notice bar that inflates notice_layout and, outside the layout editor, fills a link row from the
 * notice section of ApiWizard's GNB environment. Each non-null link becomes a TextView tagged with
 * its list index, with separators between entries. onClick reads that index back and opens the
 * link through CommonUtils. topMarginLayout is a strip whose color and visibility callers set.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.gnb.GnbLinkItem;
import com.renrito.gnb.GnbSection;
import com.renrito.network.ApiWizard;

import java.util.ArrayList;

/**
 * 공지 리스트를 나타내기 위한 클래스
 */
public class NoticeLayout extends LinearLayout implements View.OnClickListener {
	private LinearLayout linkContainer = null;
	private GnbSection gnbMenu = null;
	private TextView noticeText = null;
	
	private LinearLayout topMarginLayout = null;
	
	public NoticeLayout(Context context) {
		super(context);
		initViews();
	}
	
	public NoticeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public NoticeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * A topMarginColor of 0 keeps the layout's own background for the strip.
	 */
	public NoticeLayout(Context context, int topMarginColor) {
		this(context);
		
		if(topMarginColor != 0) {
			this.setTopMarginColorResource(topMarginColor);
		}
	}
	
	private void initViews() {
		NoticeLayout.inflate(this.getContext(), R.layout.notice_layout, this);
		linkContainer = (LinearLayout)findViewById(R.id.ll_notice_link);
		noticeText = (TextView)findViewById(R.id.tv_notice_list_noti);
		
		topMarginLayout = (LinearLayout)findViewById(R.id.notice_ll_top_margin);

		// Returning before ApiWizard lets the layout editor render the static views.
		if(this.isInEditMode()) {
			return;
		}
		gnbMenu = ApiWizard.getIntance().getGnbEnvironment().getNoticeSection();
		
		if (gnbMenu != null) {
			ArrayList<GnbLinkItem> linkItems = gnbMenu.getLinks();
			
			// 최근 공기지 없는 경우 처리.
			if(linkItems != null  && linkItems.size() > 0) {
				GnbLinkItem item;
				
				// loop is the index into getLinks(), not the count of views added, so skipped null
				// entries do not shift the stored tags.
				for(int loop=0; loop < linkItems.size(); loop++) {
					item = linkItems.get(loop);
					if ( item != null ) {
						// 마지막 링크
						boolean last = loop == linkItems.size() -1;
						TextView linkText = (TextView)NoticeLayout.inflate(this.getContext(), R.layout.notice_link_textview, null);
						linkText.setOnClickListener(this);
						linkText.setText(item.getTitle());
						// tag 값으로 원래의 index를 저장해놓는다.
						linkText.setTag(loop);
						linkContainer.addView(linkText);
						
						// Separators go only between entries, never after the final one.
						if(!last) {
							TextView separatorTextView = (TextView)NoticeLayout.inflate(this.getContext(), R.layout.notice_link_separator, null);
							linkContainer.addView(separatorTextView);
						}
						
					}
				}
			} else {
				// A null or empty link list hides both the link row and the notice text; the title
				// is still set below.
				linkContainer.setVisibility(View.GONE);
				noticeText.setVisibility(View.GONE);
			}			
			String title = gnbMenu.getTitle();
			noticeText.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// The Integer tag is the index stored in initViews, so each lookup returns the same entry
		// that supplied the view's title.
		case R.id.tvNoticeLink:
			int tag = (Integer)v.getTag();
			int linkType =  this.gnbMenu.getLinks().get(tag).getLinkType();
			String url =  this.gnbMenu.getLinks().get(tag).getUrl();
			String title = this.gnbMenu.getLinks().get(tag).getTitle();

			// linkType 0 goes to openLink with the title and the constant 2; type 1 opens the URL
			// directly; any other type does nothing.
			if(linkType == 0) {
				CommonUtils.openLink(getContext(), title, url, 2);
			} else if (1 == linkType) {
				CommonUtils.openUrl(getContext(), url);
			}
			break;
		}
	}

	
	public void setTopMarginColorResource(int topMarginColor) {
		// Takes a resource id, not a color value; the two-argument constructor calls it only after
		// initViews has found the strip.
		topMarginLayout.setBackgroundResource(topMarginColor);
	}
	
	public void setTopMarginVisible(boolean isVisible) {
		if(topMarginLayout != null) {
			if(isVisible) {
				topMarginLayout.setVisibility(View.VISIBLE);
			} else {
				// GONE also frees the strip's space in the layout.
				topMarginLayout.setVisibility(View.GONE);
			}
		}
		
		
	}
}
