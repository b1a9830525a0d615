/*
 * Shows a horizontally scrolling strip of related-keyword tiles. setItem clears the strip and
 * scrolls back to the start, then builds one 67dp square tile per keyword. Each tile has a
 * thumbnail loaded through Universal Image Loader, a caption, and a KeywordClickListener carrying
 * its index. A non-empty keyword list shows the strip; otherwise it is hidden. keywordData keeps
 * the last non-empty data so that setItem() can rebuild from it.
 */
package com.renrito.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrito.R;
import app.util4.DensityUtils;
public class RelatedKeywordScrollLayout extends LinearLayout {
	private Context context;

	private LinearLayout backgroundLayout;
	private HorizontalScrollView scrollView;
	private LinearLayout itemContainer;
	private View topMarginView;

	private int itemHeight, itemWidth, itemMargin;
	private DisplayImageOptions imageOptions;

	/**
	 * Starts as an empty KeywordData and is replaced only when setItem receives at least one
	 * keyword.
	 */
	KeywordData keywordData;

	private void initViews() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		factory.inflate(R.layout.related_keyword_scroll_layout, this, true);

		this.backgroundLayout = (LinearLayout) this.findViewById(R.id.ll_bg);
		this.scrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_bg);
		this.itemContainer = (LinearLayout) this.findViewById(R.id.ll_scroll_bg);
		this.topMarginView = (View) this.findViewById(R.id.vw_top_margin);

		this.keywordData = new KeywordData();

		// The default image stands in for an empty URI or a failed load, and loaded images are
		// cached in memory.
		this.imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.img_search_default)
				.showImageOnFail(R.drawable.img_search_default).cacheInMemory(true).build();

		// Pixel sizes are computed once from the device density and reused for every tile.
		this.itemWidth = DensityUtils.dpToPx(this.context, 67.0F);
		this.itemHeight = DensityUtils.dpToPx(this.context, 67.0F);
		this.itemMargin = DensityUtils.dpToPx(this.context, 1.0F);
	}

	public RelatedKeywordScrollLayout(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public RelatedKeywordScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public RelatedKeywordScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	/**
	 * Rebuilds from the stored data; if that data has no keywords, the strip is hidden.
	 */
	public void setItem() {
		setItem(this.keywordData);
	}

	public void setItem(KeywordData keywordData) {
		// Clearing happens before the check, so empty input also leaves no stale tiles behind.
		this.itemContainer.removeAllViews();
		this.scrollView.scrollTo(0, 0);

		// On null or empty input the previous keywordData is kept, even though its views were just
		// removed.
		if (keywordData != null && keywordData.getKeywords() != null && keywordData.getKeywords().size() > 0) {
			this.keywordData = keywordData;

			// Thumbnail URLs are read with the same index i, so they must hold an entry for each
			// keyword index.
			for (int i = 0; i < this.keywordData.getKeywords().size(); i++) {
				View itemView = View.inflate(context, R.layout.related_keyword_scroll_layout_item, null);

				RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
				ImageView thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
				TextView caption = (TextView) itemView.findViewById(R.id.tv_caption);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);

				// With 3 keywords the right margins are 1dp, 1dp and 0, so the last tile leaves no
				// trailing gap.
				if (i == this.keywordData.getKeywords().size() - 1) {
					params.setMargins(0, 0, 0, 0);
				} else {
					params.setMargins(0, 0, itemMargin, 0);
				}

				layout.setLayoutParams(params);

				ImageLoader.getInstance().displayImage((String) this.keywordData.getThumbnailUrls().get(i), thumbnail,
						this.imageOptions);
				caption.setText((CharSequence) this.keywordData.getKeywords().get(i));

				layout.setOnClickListener(new KeywordClickListener(this, i));

				this.itemContainer.addView(itemView);
			}

			this.backgroundLayout.setVisibility(View.VISIBLE);
		} else {
			this.backgroundLayout.setVisibility(View.GONE);
		}
	}

	public final void setTopMarginVisible(boolean visible) {
		if (visible == true) {
			this.topMarginView.setVisibility(View.VISIBLE);
		} else {
			this.topMarginView.setVisibility(View.GONE);
		}
	}

	public final boolean isBackgroundVisible() {
		return backgroundLayout.getVisibility() == View.VISIBLE ? true : false;
	}

	public final KeywordData getKeywordData() {
		return keywordData;
	}
}
