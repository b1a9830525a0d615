/*
 * Pager view for add-on options that flattens a nested option tree into one list of SubOptions at
 * the requested depth and shows them in a PlusOptionPagerAdapter. Each SubOption gets the values
 * of its parent options added to its title list, so a page can name its full path. A single option
 * turns off the navigation arrows and circular paging. Otherwise the pager starts near the middle
 * of its count so it can scroll both ways.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrito.R;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.PlusInfo;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.OptionDetailView;

import java.util.ArrayList;

public class PlusOptionDetailView extends OptionDetailView {
	@Bind(R.id.tv_topTitle)
	TextView tv_topTitle;
	@Bind(R.id.option_iv_close) 
	ImageView option_iv_close;
	ArrayList<SubOption> subOptions;
	
	public PlusOptionDetailView(Context context) {
		super(context);
	}

	/**
	 * 레이아웃 초기화
	 */
	@Override
	protected final void initLayout() {
		// 레이아웃 위치
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// 레이아웃 추가
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.detail_plus_option_layout, null);
		addView(contentView, params);
		// Must run before tv_topTitle is used below; binding fills both fields from the inflated
		// content.
		ButterKnife.bind(this, PlusOptionDetailView.this);
		tv_topTitle.setOnTouchListener(new TitleTouchListener(this));
	}

	@OnClick(R.id.option_iv_close)
	void closeOptionDetail() {
		if (context instanceof Act_Detail_Network) {
			((Act_Detail_Network) context).closeOptionDetail();
		}
	}
	
	@Override
	protected final void initExpand(View main) {
		super.initExpand(main);
		// Hides the expand icon that the superclass setup makes available.
		expandImage.setVisibility(View.GONE);
	}
	
	@Override
	protected final void createAdapter() {
		// setOptionData casts the adapter to PlusOptionPagerAdapter, so it must be created here.
		adapter = new PlusOptionPagerAdapter(context);
	}
	
	/**
	 * 외부에서 설정할 Items
	 * @param item			아이템
	 * @param nPosition		클릭한 아이템의 위치
	 * @param nSelect		선택된 인덱스
	 * @param nDepth		옵션 깊이
	 * @param plusInfo		추가 정보
	 */
	public void setOptionData(ArrayList<OptionData> item, int nPosition, int nSelect, int nDepth, PlusInfo plusInfo) {
		this.items = item;
		this.position = nPosition;
		subOptions = new ArrayList<SubOption>();
		
		// alTitle 타이틀 붙이기
		if (nDepth == 1) {
			for (int i = 0; i < item.size(); i++) {
				SubOption subOption = item.get(i).getValue();
				subOption.getAlTitle().add(item.get(i).getValue().getOptionValue());
				subOptions.add(subOption);
			}
		} else {
			for ( int i = 0 ; i < item.size() ; i ++ ) {
				if (nDepth > 2) {
					for (int j = 0 ; j < item.get(i).getValue().getSubOptions().size() ; j ++ ) {
						SubOption subOption2depth = (SubOption) item.get(i).getValue().getSubOptions().get(j);
						new StringBuilder(">> subOption2depth.getOptionValue() = ").append(subOption2depth.getOptionValue());
						for (int k = 0 ; k < subOption2depth.getSubOptions().size() ; k ++ ) {
							SubOption subOption3depth = (SubOption) subOption2depth.getSubOptions().get(k);
							subOption3depth.getAlTitle().add(item.get(i).getValue().getOptionValue());
							subOption3depth.getAlTitle().add(subOption2depth.getOptionValue());
							subOptions.add(subOption3depth);
						}
					}
				} else if (nDepth == 2) {
					for (int j = 0 ; j < item.get(i).getValue().getSubOptions().size() ; j ++ ) {
						SubOption subOption2depth = (SubOption) item.get(i).getValue().getSubOptions().get(j);
						
						new StringBuilder(">> subOption2depth.getOptionValue() = ").append(subOption2depth.getOptionValue());
						
						subOption2depth.getAlTitle().add(item.get(i).getValue().getOptionValue());
						subOptions.add(subOption2depth);
					}
				} 
			}
		}
		
		if (items != null && items.size() > 0 && subOptions.size() > 0){
			((PlusOptionPagerAdapter) adapter).setPlusInfo(plusInfo);
			adapter.setItems(subOptions);
			int nStartPosition = getStartPosition2();
			((PlusOptionPagerAdapter) adapter).setSelectedIndex(nSelect);
			adapter.notifyDataSetChanged();
			
			if (subOptions.size() == 1) {
				hideNavigation();
				adapter.setCircular(false);
				// Non-circular with one item, so position is used directly as the page index.
				pager.setCurrentItem(position);
			} else {
				new StringBuilder(">> nStartPosition + position = ").append(nStartPosition + position);
				pager.setCurrentItem(nStartPosition + position);
			}
			
		}
	}
	
	@Override
	protected final int getStartPosition2() {
		// Largest multiple of the option count at or below the midpoint, so page 0 of the list
		// lines up, e.g. count 1000, 3 options gives 500 - 500 % 3 = 498.
		return adapter.getCount() / 2 - (int) ((adapter.getCount() / 2) % subOptions.size());
	}
	
	@Override
	public final void updateNavigation(){
		if (subOptions != null && subOptions.size() == 1) {
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
		} else {
			this.resetButtons();

			// Fades the arrows from 0.24 to 0.12 alpha over 500 ms; fill-after keeps them at 0.12
			// once it ends.
			AlphaAnimation fadeOut = new AlphaAnimation(0.24f, 0.12f);
			
			fadeOut.setDuration(500);
			fadeOut.setFillAfter(true);
			fadeOut.setAnimationListener(new NavigationAnimationListener(this));
			if (leftLayout != null && rightLayout != null) {
				leftLayout.startAnimation(fadeOut);
				rightLayout.startAnimation(fadeOut);
			}
		}
	}

	
	@Override
	protected final void resetButtons(){
		// A zero-length 1.0-to-1.0 animation replaces any held fade and restores full opacity.
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 1.0f);
		
		fadeOut.setDuration(0);
		leftLayout.setBackgroundColor(Color.parseColor("#000000"));
		rightLayout.setBackgroundColor(Color.parseColor("#000000"));
		leftLayout.startAnimation(fadeOut);
		rightLayout.startAnimation(fadeOut);
	}
}
