/*
 * Shows related deals as a horizontal pager, with a title and a row of dot indicators. The
 * constructor binds the views, works out each cell's size from the screen width, and builds the
 * pager adapter once. bind takes a Recommend out of the DetailItem, gives its deals to that
 * adapter, moves the pager to a start page and rebuilds the dots. updateIndicator checks the dot
 * for the pager's current page, using the deals list kept from the last successful bind.
 */
package com.renrito.today.recyclerview.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.data.DealData;
import com.renrito.network.api.data.search.recommend.Recommend;
import com.renrito.today.item.DetailItem;
import com.renrito.today.scrollview.DetailRelationViewPagerAdapter;
import com.renrito.view.gallery.WMViewPager;

import java.util.ArrayList;

public class RelationDetailViewHolder extends ItemViewHolder {

	@Bind(R.id.relation_tv_title) TextView relation_tv_title;
	@Bind(R.id.icon_rg_indicator) RadioGroup icon_rg_indicator;
	
	@Bind(R.id.pager) WMViewPager pager;
	
	/**
	 * Created once in the constructor and reused by every bind.
	 */
	DetailRelationViewPagerAdapter adapter;
	/**
	 * Clears the group, then adds one dot per group of three deals, rounding up. For example, 7
	 * deals give 7 / 3 = 2, plus 1 for the remainder, so 3 dots. A null or empty list leaves the
	 * group empty.
	 */
	private void setIndicators(ArrayList<DealData> deals) {
		
		icon_rg_indicator.removeAllViews();
		int itemCnt = 0;
		if (deals != null && deals.size() != 0) {

			itemCnt = deals.size() / 3; // 디자인이 3개씩 묶어서 동그라미를 표시함
			if (deals.size() % 3 > 0) {
				itemCnt++;
			}
				
		} else {
			return;
		}

		for (int i = 0; i < itemCnt; i++) {
			Drawable buttonDrawable = icon_rg_indicator.getContext().getResources().getDrawable(R.drawable.selector_detail_relation_circle);
			// setCompoundDrawables draws with the bounds already set on the drawable, so they are
			// given the intrinsic size here.
			buttonDrawable.setBounds(0, 0, buttonDrawable.getIntrinsicWidth(), buttonDrawable.getIntrinsicHeight());
			
			RadioButton iconBtn = new RadioButton(icon_rg_indicator.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(10.0F, icon_rg_indicator.getContext()), CommonUtils.dpToPx(6.0F, icon_rg_indicator.getContext()));
			iconBtn.setLayoutParams(params);
			iconBtn.setChecked(false);
			// Replaces the default radio button drawable, so what shows is the compound drawable
			// on the right.
			iconBtn.setButtonDrawable(R.drawable.trans_background);
			iconBtn.setCompoundDrawables(null, null, buttonDrawable, null);
			// Ids run from 0 up to itemCnt - 1, and RadioGroup.check in updateIndicator selects by
			// these ids.
			iconBtn.setId(i);

			if (i == 0) {
				iconBtn.setChecked(true);
			}
			
			icon_rg_indicator.addView(iconBtn);
			
		}
		
	}
	
	/**
	 * Replaced only when a Recommend with code 0 and a result set arrives. Otherwise the list from
	 * the previous bind stays.
	 */
	ArrayList<DealData> deals;
	
	private RelationDetailViewHolder(View itemView) {
		super(itemView);
		
		ButterKnife.bind(this, itemView);
		
		// Converts the screen width to dp, takes off 39 dp and splits the rest into three cells.
		// For example, 1080 px at density 3 is 360 dp; 360 - 39 = 321, and 321 / 3 = 107 dp per
		// cell. The cell height is the cell width in px plus 70 dp.
		float deviceWith = ScreenInfo.getInstance().getWidth();
		float remainWidth = deviceWith / itemView.getContext().getResources().getDisplayMetrics().density - 39;
		
		float width = remainWidth / 3;
		int widthPx = DensityUtils.dpToPx(itemView.getContext(), width);
		int heightPx = widthPx + DensityUtils.dpToPx(itemView.getContext(), 70.0F);
		
		adapter = new DetailRelationViewPagerAdapter(itemView.getContext(), widthPx, heightPx);
		adapter.disableInfiniteScroll();
		
		// 높이 계산해서 레이아웃 조절
		pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx + DensityUtils.dpToPx(itemView.getContext(), 20.0F)));

		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(0);
		pager.setClipChildren(false);
		pager.setHorizontalFadingEdgeEnabled(false);
		pager.setFadingEdgeLength(0);
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	@Override
	public final void bind(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder viewHolder, DetailItem data, int position) {
		
		// With no adapter, item or payload, the views keep whatever the previous bind put in them.
		if (this.adapter == null || data == null || data.getData() == null) {
			return;
		}
		
		Recommend recommend = null;
		if (data.getData() instanceof Recommend) {
			recommend = (Recommend) data.getData();
		}
		
		String title = "";
		
		// If no usable result set arrives, the title is cleared to an empty string.
		if (recommend != null && recommend.getCode() == 0) {
			if (recommend.getResultSet() != null) {
				this.deals = (ArrayList<DealData>) recommend.getResultSet().getPurchaseDeals();
				title = recommend.getResultSet().getPurchaseTitle();
			}
		}
		
		relation_tv_title.setText(title);
		
		try {
			if (this.deals != null && this.deals.size() > 0) {
				new StringBuilder(">> ############## data.getSubPosition() = " ).append(data.getSubPosition());
				// subPosition also picks the impression label sent below: 0 gives the first label
				// and any other value gives the second.
				this.adapter.setItems(this.deals, data.getSubPosition());
				this.adapter.notifyDataSetChanged();
				
				// Half the adapter count, rounded down to a multiple of the deal count, so the
				// start page maps to deal 0. For example, a count of 9 with 3 deals gives 4, then
				// 4 - 4 % 3 = 3, and 3 % 3 = 0.
				int startPosition = this.adapter.getCount() / 2;
				startPosition = startPosition - startPosition % this.deals.size();
				pager.setCurrentItem(startPosition);
				
				// Dots are rebuilt after the page is set. setIndicators checks dot 0, which
				// matches a start page whose remainder is 0.
				setIndicators(this.deals);
				
				// 노출 통계는 항목마다 한번만 보냄
				if (!data.isImpressed()) {
					// The flag is set before the event is sent, so rebinding the same item does
					// not send the impression again.
					data.setImpressed(true);
					new ClickEvent("Deal Impr").append("연관상품").append( (data.getSubPosition() == 0) ? "딜상세 상단" : "딜상세 하단").send();
				}
				
			} else {
				// With no deals, the adapter is emptied so pages from the previous bind are not
				// shown.
				this.adapter.setItems(null, 0);
				this.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
		
	}
	
	public static RelationDetailViewHolder create(ViewGroup parent) {
		// Inflated against the parent for its layout params but not attached, because RecyclerView
		// attaches item views itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_relation_list, parent, false);
		return new RelationDetailViewHolder(itemView);
	}
	
	// 현재 페이지에 맞는 인디케이터 버튼을 선택함
	static void updateIndicator(RelationDetailViewHolder holder) {
		// The page index modulo the deal count is the id passed to check. This needs deals to have
		// been set by an earlier bind.
		int currentItem = holder.pager.getCurrentItem();
		if (holder.deals.size() > 0) {
			int checkedId = currentItem % holder.deals.size();
			if (holder.icon_rg_indicator != null && holder.icon_rg_indicator.getChildCount() != 0) {
				holder.icon_rg_indicator.check(checkedId);
			}
		}
	}
}
