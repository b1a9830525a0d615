/*
 * Shows a full-screen list of banners over a translucent black window, using data already held in
 * storage. Intent extras choose main or category storage and the location key. A ContentTypeList
 * is first turned into a DisplayTypeList holding one type-4 entry built from the first 12003
 * LinkBannerList. The type-4 entry's event links, followed by its deals, are then shown through
 * BannerListAdapter with a "전체보기" header and a footer close button. When the data is missing, the
 * activity finishes. It is registered on the bus between onStart and onStop.
 */
package com.renrito.home.today;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.bus.BusManager;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtils;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.contentstype.ContentTypeList;
import com.renrito.network.api.data.contentstype.LinkBannerList;
import com.renrito.network.api.data.displaytype.DisplayType;
import com.renrito.network.api.data.displaytype.DisplayType4;
import com.renrito.network.api.data.displaytype.DisplayTypeList;

import java.util.ArrayList;

public class SpecialBannerListDialogActivity extends BaseActivity implements View.OnClickListener{

	ListView listView;
	@Override
	public void onClick(View v) {
		// Both the top close button and the footer close button end the activity.
		if(v.getId() == R.id.banner_list_close || v.getId()== R.id.banner_list_close_bottom)
			finish();		
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_up_out);
	}		
    /**
     * 신규 기획전 데이터 리스트 생성
     */ 
	private void loadBannerList(){
		
		TextView banneTitle = new TextView(SpecialBannerListDialogActivity.this);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(40.0f, SpecialBannerListDialogActivity.this));
		banneTitle.setLayoutParams(layoutParams);
		banneTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		banneTitle.setTextColor(Color.WHITE);
		banneTitle.setGravity(Gravity.CENTER);
		banneTitle.setText("전체보기");
		// The header is added as not selectable, so tapping it does nothing. It is added before
		// setAdapter is called below.
		listView.addHeaderView( banneTitle, null, false);
		
		// A from_type of 0 reads main storage and any other value reads category storage. The key
		// is today_loc_id as a string, so a missing extra gives "0".
		int from_type = getIntent().getIntExtra("from_type", 0);
		int home_menu_type = getIntent().getIntExtra("home_menu_type", 0);
		
		Object o;
		if(from_type == 0)
			o = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(""+getIntent().getIntExtra("today_loc_id", 0));
		else
			o = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(""+getIntent().getIntExtra("today_loc_id", 0));
		
		// Because of the break, only the first 12003 block is used. If there is none, eventLinks
		// stays empty.
		if(o instanceof ContentTypeList){
			ArrayList<DisplayType> displayTypes = ((ContentTypeList)o).getResultSet(); 
			ArrayList<EventLink> eventLinks = new ArrayList<EventLink>();
			
			for(int i=0; i<displayTypes.size(); i++){
				if(displayTypes.get(i).getDisplayType() == 12003){
					LinkBannerList dp = (LinkBannerList) displayTypes.get(i);
					ArrayList<Link> eve = dp.getData();
					for(int j =0; j<eve.size(); j++){
						EventLink tmp = new EventLink();
						tmp.setLink(eve.get(j));
						eventLinks.add(tmp);
					}
					break;
				}
			}
			
			// The links are wrapped in a type-4 entry so that both storage shapes go through the
			// same code below.
			DisplayType4 dp4 = new DisplayType4();
			dp4.setDisplayType(4);
			dp4.setEventLinkList(eventLinks);
			
			ArrayList<DisplayType> tmp = new ArrayList<DisplayType>();
			tmp.add(dp4);
			o = new DisplayTypeList();
			((DisplayTypeList)o).setResultSet(tmp);
		}
		
		if(o != null && o instanceof DisplayTypeList){
			DisplayTypeList displayTypeList = (DisplayTypeList)o;
			ArrayList<DisplayType> displayTypes = displayTypeList.getResultSet();
			if(displayTypes != null){
				for(int i = 0; i<displayTypes.size(); i++){
					DisplayType displayType = displayTypes.get(i);
					if(displayType.getDisplayType() == 4){
						DisplayType4 dp4 = (DisplayType4) displayType;
						
						ArrayList<Object> dp4Data = new ArrayList<Object>();
						for(int j=0; j<dp4.getEventLinkList().size(); j++){
							dp4Data.add(dp4.getEventLinkList().get(j));
						}
						
						for(int j = 0; j<dp4.getDealList().size(); j++){
							dp4Data.add(dp4.getDealList().get(j));
						}
						
						// Calling finish does not end this method, so the adapter and footer are
						// still set up with the empty list.
						if(dp4Data.size() == 0)
							finish();
                        
						BannerListAdapter adapter = new BannerListAdapter(SpecialBannerListDialogActivity.this,dp4Data, getIntent().getStringExtra("ga_loc_name"), getIntent().getIntExtra("viewpager_type", 0), from_type, home_menu_type);
						// For home menu type 21001, the adapter's image size is set to 720 by 482.
						if(home_menu_type == 21001)
							adapter.setImageSize(720, 482);
						listView.setAdapter(adapter);
						
						break;
					}
				}
				
				// The footer is added after the loop whether or not a type-4 entry was found.
				View footer = LayoutInflater.from(SpecialBannerListDialogActivity.this).inflate(R.layout.special_banner_list_footer, null);
				footer.findViewById(R.id.banner_list_close_bottom).setOnClickListener(this);
				listView.addFooterView(footer);
			}else
				finish();
		}else{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.special_banner_list_layout);
		
		// The window fills the screen and is tinted #aa000000, a partly transparent black.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
		
		findViewById(R.id.banner_list_close).setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.lv_special_banner);
		
		// Runs after listView is assigned, because loadBannerList adds the header, adapter and
		// footer to it.
		loadBannerList();

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means bus events arrive only while the
		// activity is started.
		BusManager.getInstance().register(this); //버스에 등록한다.
	}

	@Override
	protected void onStop() {
		super.onStop();
		BusManager.getInstance().unregister(this); //버스에 등록 해제한다.
	}
	
}
