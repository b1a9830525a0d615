/*
 * Shows a tappable category box and opens an AlertDialog listing category titles when tapped.
 * setItems fills parallel lists of titles and numbers, sets the visible label and registers this
 * view as its own click listener. onClick reads categoryTitles, so it depends on setItems having
 * run first. An optional DialogOpenListener gets the sticky flag and the constructor's data object
 * and can veto the dialog. A pick in the dialog goes to a CategoryClickListener that is given this
 * selector.
 */
package com.renrito.home.header;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.network.api.data.mobileeventlist.EventCategory;

import java.util.ArrayList;
import java.util.List;

public class EventDeallistSelector extends LinearLayout implements View.OnClickListener{
	ImageView shadow;
	View lowerMargin;
	TextView categoryText;
	Context context;
	View rootView;
	int categoryIndex;
	ArrayList<String> categoryTitles;
	ArrayList<Integer> categoryNos;
	CategorySelectListener selectListener;
	DialogOpenListener dialogOpenListener;
	Object data = null;
	boolean stickyStatus = false;
	
	
	public EventDeallistSelector(Context context, Object data){
		super(context);
		this.context = context;
		this.data = data;
		// Inflating with this as the root attaches the layout as children of this LinearLayout, so
		// the three lookups below find views inside it.
		if(rootView==null){
			rootView = LayoutInflater.from(this.context).inflate(R.layout.event_deallist_selectbox, this);
			categoryText = (TextView) rootView.findViewById(R.id.event_deallist_selectbox_category_text);
			lowerMargin = rootView.findViewById(R.id.event_deallist_selectbox_lowermargin);
			shadow = (ImageView) rootView.findViewById(R.id.event_deallist_selectbox_shadow);
		}
	}
	
	@Override
	public void onClick(View v) {
		// A listener that returns false cancels the dialog. With no listener set, every tap opens
		// it.
		if(dialogOpenListener!=null&&!dialogOpenListener.shouldOpenDialog(stickyStatus, data)){
			return;
		}
		// The titles are copied into a String array because the builder's setItems takes an array,
		// not a List.
		String[] cates = new String[categoryTitles.size()];
		for(int i=0;i<cates.length;i++){
			cates[i] = categoryTitles.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(cates, new CategoryClickListener(EventDeallistSelector.this)).show();				
	}
	
	
	public void setSelectListener(CategorySelectListener listener){
		selectListener = listener;
	}
	
	public void setDialogOpenListener(DialogOpenListener listener){
		dialogOpenListener = listener;
	}
	
	/**
	 * The index is stored even when it is out of range. The label changes only when a title exists
	 * at that position: with 3 titles, index 3 sets categoryIndex to 3 but keeps the old text.
	 */
	public void setCategoryName(int index){
		categoryIndex = index;
		if(categoryText!=null){
			if(categoryTitles!=null){
				if(categoryTitles.size()>index){
					categoryText.setText(categoryTitles.get(index));
				}
			}
		}
	}
	
	public final void setShadowVisible(boolean visible){
		if(shadow!=null){
			if(visible){
				shadow.setVisibility(View.VISIBLE);
			}else{
				shadow.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The value goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
	 * View.GONE.
	 */
	public void setLowerMarginVisible(int type){
		if(lowerMargin!=null){
			lowerMargin.setVisibility(type);
		}
	}
	
	/**
	 * Existing lists are cleared and reused, not replaced, so a list returned earlier by
	 * getCategoryTitles shows the new titles. Titles and numbers are added in the same loop, so
	 * they stay matched by position.
	 */
	public void setItems(List<EventCategory> category, int index){
		if(categoryTitles==null){
			categoryTitles = new ArrayList<String>();
		}else{
			categoryTitles.clear();
		}
		if(categoryNos==null){
			categoryNos = new ArrayList<Integer>();
		}else{
			categoryNos.clear();
		}
		for(int i=0;i<category.size();i++){
			EventCategory cate = category.get(i);
			categoryTitles.add(cate.getTitle());
			categoryNos.add(cate.getNo());
		}
		categoryIndex = index;
		setCategoryName(index);
		setOnClickListener(this);
	}
	
	public final ArrayList<String> getCategoryTitles(){
		return categoryTitles;
	}
	
	public void setStickyStatus(boolean stickyStatus){
		this.stickyStatus = stickyStatus;
	}
}
