/*
 * Shows the deals of one promotion as a single list cell. loadPage fetches page 1 from
 * promotionUrl, or a later page from the stored result's next link, and saves the result under
 * storageKey. buildList then reads that stored PromotionDeal, flattens its sections into one deal
 * list and hands that list to a deal cell. A static page name, set through setPageName before the
 * activity is created, goes into the click log sent from onCreate.
 */
package com.renrito.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.renrito.analytics.ClickLogger;
import com.renrito.data.Deal;
import com.renrito.fluidlist.cell.base.FluidCell;
import com.renrito.fluidlist.data.FluidItemHolder;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.gnb.selector.option.CellOptionType;
import com.renrito.list.ListCellConfig;
import com.renrito.list.cell.ListCell;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.promotiondeal.Deals;
import com.renrito.network.api.data.promotiondeal.PromotionDeal;
import com.renrito.tab.shop.PromotionDetailContentActivity;

import java.util.ArrayList;
import java.util.List;

public class BenefitZoneProductActivity extends PromotionDetailContentActivity {
	
	/**
	 * 페이지 이름
	 */
	static String page_name;

    @Override
    public final FluidItemHolder buildList(FluidItemHolder holder, Object param) {

    	BenefitCellAdapter adapter = null;
    	    	
    	try{
    		
    		PromotionDeal holderData = (PromotionDeal) ApiWizard.getIntance().getDataStorageManager()
    										.getMainStorage().getData(storageKey + "");
    		
        	//원래 결과값.
    		List<Deals> template_dealList = holderData.getResultSet().getDeals();
    		
    		ArrayList<Deal> data_list = new ArrayList<Deal>();
    		boolean use_Section_Title = false;
    		
    		// Sections with a null or empty list are skipped, and a titled section marks its first
    		// deal as a section header. Example: a section titled X with 2 deals, an untitled one
    		// with 3 and one titled Y with none give 5 deals, the first flagged with X.
    		for(int i = 0;	i<template_dealList.size();i++){

				if(!(template_dealList.get(i).getList()==null) && template_dealList.get(i).getList().size() > 0 ){
					
					if(!TextUtils.isEmpty(template_dealList.get(i).getTitle())){
						
						// Only a title on the first section turns the list header on; titles on
						// later sections still mark their first deal.
						if(i  == 0)
							use_Section_Title = true;
						
						template_dealList.get(i).getList().get(0).setUseSectionTitle(true);
						template_dealList.get(i).getList().get(0).setSectionTitle(template_dealList.get(i).getTitle());
					}
					
					data_list.addAll(template_dealList.get(i).getList());
				}
			}
    		
    		
    		
    		if(holder == null)
    			holder = new FluidItemHolder();
    		
    		// True when the holder is new or empty; only then does the cell get its fixed id,
    		// option type and header setting.
    		boolean is_fisrt = (holder.size() == 0);
    		
    			// An existing BenefitCellAdapter in slot 0 is reused with its deal list replaced,
    			// rather than rebuilt.
    			if(holder.get(0) != null && holder.get(0).getAdapter() != null &&	holder.get(0).getAdapter() instanceof BenefitCellAdapter)
                {
                    adapter = (BenefitCellAdapter)holder.get(0).getAdapter();
                    adapter.dealList = data_list;
                }
    			
    		if(adapter == null) 
    			adapter = new BenefitCellAdapter(BenefitZoneProductActivity.this, data_list);
             		
	        FluidCell fcell = cellFactory.createDealCell(BenefitZoneProductActivity.this, holder, 0, data_list, holderData.getPage(), holderData.getTotalPage(), holderData.getPerPage(), is_fisrt, adapter);
	        
	        if(is_fisrt){
	        	
	        	if(!use_Section_Title) ((ListCell)fcell).hideSectionHeader();
	        	
	        	((ListCell)fcell).setCellId(21000);
		        ((ListCell)fcell).setCellOption(CellOptionType.Cell1);
		        
	        }
        }catch(Exception e){
        	// Any failure while reading or building, such as absent stored data, shows the load
        	// error and returns null.
        	showLoadError(true, 1);
        	holder = null;
        	
        }

        return holder;
    }

	@Override
    public final View[] provideViews(FluidListLayout l, View[] views, Object param) {
        // The first call gets one blank placeholder view; once views exist, null is returned.
        if(views == null) {
            return new View[]{new View(context)};
        }
        else {
            return null;
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        context = BenefitZoneProductActivity.this;
        
        // 진입 시 클릭 로그
		new ClickLogger().append("샘플몰홈").append(page_name).append("쿠폰").append("적용상품 보기").send();
    }

    @Override
    protected final void loadPage(boolean isLoading, int page) {

		ViewPager viewpager_list = getViewPager(this.currentIndex);

        // Installs an empty adapter if the current page's ViewPager has none yet.
        if(viewpager_list != null && viewpager_list.getAdapter() == null)
        	setViewPagerAdapter(null, false, false, null);
        	
        if(isLoading) {
        	setLoadingVisible(true);
        }
        
        // Page 1 clears the list before refetching and passes true as the first-page flag to the
        // API call.
        if(page == 1)
            refresh(true, null);
        
        if(promotionUrl != null && promotionUrl.length() > 0) {
        	
        	String url = null;
        	if(page == 1)
        		url = promotionUrl;
        	else {
        		// Later pages follow the next link of the result already stored, so page 1 must
        		// have loaded first.
        		PromotionDeal holderData = (PromotionDeal) ApiWizard.getIntance().getDataStorageManager()
						.getMainStorage().getData(storageKey + "");
        		url = holderData.getNext();
        	}

            ApiWizard.getIntance().getApiPromotionDeal().getPromotionDeal(this, url, storageKey, page == 1, new PromotionCallback(this, page, isLoading));
        }
    }
	
	/**
	 * Reloads the list at the given position without animation and hides the loading indicator.
	 */
	protected final void loadSection(int position){
		ListCellConfig config = new ListCellConfig();
		config.position = position;
		config.useAnimation = false;
		config.reload = true;
		applyConfig(config);

		setLoadingVisible(false);
	}
	
	static public void setPageName(String _name){
		page_name = _name;
	}
	
}
