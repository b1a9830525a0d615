/*
 * Renders a deal's location card: a title, a map pinned at the selected branch, and rows for name,
 * address, phone and address comment. setInfo is the entry point. It builds a branch-picker dialog
 * when there are several branches and renders branch 0, while selectBranch re-renders the branch
 * at selectedIndex. Both render through showMap, then hideDetails, then showBranchDetails.
 * hideDetails resets every row, so showBranchDetails, which only ever turns rows on, leaves empty
 * fields hidden. The latitude, longitude and mainName fields keep the last rendered values for the
 * expand button.
 */
package com.renrito.today;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.renrito.R;
import com.renrito.network.api.data.deal.Branch;
import com.renrito.view.NoticeLayout;

import java.util.ArrayList;

public class MapViewLayout extends LinearLayout implements View.OnClickListener 
{
    private View 					layout;
    private Context 					context;

    private TextView 				titleView, nameView, addressView, phoneView, addrCommentView; 
    /**
     * Read by selectBranch as the branch to show; it must be a valid index into the list passed
     * there.
     */
    protected int 						selectedIndex;
    TextView 						locationView;
    private MapView 					mapView;
    private ImageButton 				expand;
    private LinearLayout 			nameBorder, addressBorder, phoneBorder, addrCommentBorder;

    private NoticeLayout 			noticeLayout;

    private String 					mainName;
    /**
     * Coordinates as strings from the last showMap call; they hold the fallback values when the
     * branch had none.
     */
    private String 					latitude, longitude;
    
    private AlertDialog 				branchDialog;
    private ImageView 				pinView;

    public MapViewLayout(Context ctx, int top_margin) 
    {
        super(ctx);
        context = ctx;
        // The top margin argument is applied as the top padding of this view.
        this.setPadding(0, top_margin, 0, 0);

        // 레이아웃 설정
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 레이아웃 xml를 inflate해 준다.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = layoutInflater.inflate(R.layout.detail_map_new, null);
        this.addView(layout, params);
        
        titleView = (TextView)layout.findViewById(R.id.tv_p_map_title);
        
        locationView = (TextView)layout.findViewById(R.id.tv_p_map_location);
        locationView.setOnClickListener(this);

        mapView = (MapView)findViewById(R.id.mv_p_map_mapview);
        
        expand = (ImageButton)findViewById(R.id.iv_p_map_expand);
        expand.setOnClickListener(this);
        
        nameBorder = (LinearLayout)layout.findViewById(R.id.ll_p_map_name_border);
        nameView = (TextView)layout.findViewById(R.id.tv_p_map_name);
        
        addressBorder = (LinearLayout)layout.findViewById(R.id.ll_p_map_address_border);
        addressView = (TextView)layout.findViewById(R.id.tv_p_map_address);
        
        phoneBorder = (LinearLayout)layout.findViewById(R.id.ll_p_map_phone_border);
        phoneView = (TextView)layout.findViewById(R.id.tv_p_map_phone);
        phoneView.setOnClickListener(this);
        
        addrCommentBorder = (LinearLayout)layout.findViewById(R.id.ll_p_map_addr_comment_border);
        addrCommentView = (TextView)layout.findViewById(R.id.tv_p_map_addr_comment);
        
        noticeLayout = (NoticeLayout)findViewById(R.id.ll_p_noticelayout);
    }

    @Override
    public void onClick(View v) 
    {
        if (v.getId() == R.id.tv_p_map_location) 
        {
            // The dialog exists only after setInfo has received more than one branch; a dialog
            // that is already open is not shown again.
            if (branchDialog != null && !branchDialog.isShowing()) 
            {
                branchDialog.show();
            }
        }
        else if (v.getId() == R.id.iv_p_map_expand) 
        {
            // Opens the full-screen map with the current coordinates and name. The context must be
            // an Activity, and 1003 is the request code handed back to its onActivityResult.
            Intent mapExpandIntent = new Intent(context, Act_MapExt.class);
            mapExpandIntent.putExtra("addr_longitude", longitude);
            mapExpandIntent.putExtra("addr_latitude", latitude);
            mapExpandIntent.putExtra("main_name", mainName);

            ((Activity)context).startActivityForResult(mapExpandIntent, 1003);
        }
    }

    /**
     * Each Branch getter must return a non-null string, because equals is called on it. Empty
     * fields keep their row hidden and their old text.
     */
    final void showBranchDetails(ArrayList<Branch> bList, int index) 
    {
        // The location selector is made visible only when there is a choice of branches.
        if (bList.size() > 1) 
        {
            locationView.setVisibility(VISIBLE);
        }

        if (!bList.get(index).getName().equals("")) 
        {
            nameBorder.setVisibility(VISIBLE);
            nameView.setText(bList.get(index).getName());
        }

        if (!bList.get(index).getAddress().equals("")) 
        {
            addressBorder.setVisibility(VISIBLE);
            addressView.setText(bList.get(index).getAddress());
        }

        if (!bList.get(index).getPhone().equals("")) 
        {
            phoneBorder.setVisibility(VISIBLE);
            phoneView.setText(bList.get(index).getPhone());
        }

        if (!bList.get(index).getAddrComment().equals("")) 
        {
            addrCommentBorder.setVisibility(VISIBLE);
            addrCommentView.setText(bList.get(index).getAddrComment());
        }
    }

    private void hideDetails() 
    {
        locationView.setVisibility(View.GONE);
        // The rows use INVISIBLE and keep their space, while the selector uses GONE and collapses.
        nameBorder.setVisibility(View.INVISIBLE);
        addressBorder.setVisibility(View.INVISIBLE);
        phoneBorder.setVisibility(View.INVISIBLE);
        addrCommentBorder.setVisibility(View.INVISIBLE);
    }

    /**
     * Centres the map at zoom 18 on the branch's coordinates and replaces the pin.
     */
    final void showMap(ArrayList<Branch> list, int selected) 
    {
        latitude = list.get(selected).getAddrLatitude();
        longitude = list.get(selected).getAddrLongitude();

        // 좌표가 없으면 기본 좌표를 사용하고 지도를 숨긴다.
        if (latitude == null || latitude.equals("") || longitude == null || longitude.equals("")) 
        {
            // Without coordinates the map and expand button are hidden; otherwise they are shown.
            latitude = "37.509291";
            longitude = "127.065098";	
            mapView.setVisibility(View.INVISIBLE);
            expand.setVisibility(View.INVISIBLE);
        }
        else
        {
            mapView.setVisibility(View.VISIBLE);
            expand.setVisibility(View.VISIBLE);
        }

        // 지도를 디스플레이 한다.
        GeoPoint geopoint = null;
        double lat = 0, lng = 0;

        // Coordinates that are non-empty but cannot be parsed also fall back; in that case the map
        // and the expand button stay visible.
        try 
        { 
            lat = Double.parseDouble(latitude); 
            lng = Double.parseDouble(longitude); 
        } 
        catch (NumberFormatException nfe) 
        {
            lat = 37.509291;
            lng = 127.065098;
        }

        // GeoPoint takes microdegrees, so 37.509291 becomes 37509291.
        geopoint = new GeoPoint((int)(lat * 1E6), (int)(lng * 1E6));
        MapController mc = mapView.getController(); 
        mc.setCenter(geopoint);
        mc.setZoom(18);

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.pin_w));
        // 81: 하단 중앙 정렬
        MapView.LayoutParams params = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, geopoint, 81);

        // Each call replaces the pin view added by the previous call.
        if (pinView != null)
        {
            mapView.removeView(pinView);
        }
        pinView = imageView;
        mapView.addView(imageView, params);
        // Each call sets a new touch listener, replacing the previous one.
        mapView.setOnTouchListener(new MapTouchListener(this));
    }

    public void setInfo(String mainName, ArrayList<Branch> branchList) 
    {
        this.mainName = mainName;
        titleView.setText(mainName);

        // A null or empty list only resets the rows; the map keeps whatever it showed before.
        if (branchList != null && branchList.size() > 0) 
        {
            if (branchList.size() > 1) 
            {
                String[] branchNames = new String[branchList.size()];

                for (int i = 0; i < branchList.size(); i++) 
                {
                    branchNames[i] = branchList.get(i).getName();
                }

                // The selector starts on branch 0, matching the branch rendered below.
                locationView.setText(branchList.get(0).getName());

                // 다이얼로그 설정
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(mainName);

                builder.setItems(branchNames, new BranchItemClickListener(this, branchNames, branchList));

                branchDialog = builder.create();
            }

            showMap(branchList, 0);
            hideDetails();
            showBranchDetails(branchList, 0);
        }
        else
        {
            hideDetails();
        }
    }

    public final void selectBranch(ArrayList<Branch> branchList) 
    {
        // selectedIndex must lie within branchList; that branch's name replaces the selector text.
        locationView.setText(branchList.get(selectedIndex).getName());
                
        showMap(branchList, selectedIndex);
        hideDetails();
        showBranchDetails(branchList, selectedIndex);
    }

    public void setVisibleNotice(boolean visible) 
    {
        if (noticeLayout != null) 
        {
            if (visible) 
            {
                // Showing the notice also turns off its top margin, while hiding it collapses it
                // with GONE.
                noticeLayout.setTopMarginVisible(false);
                noticeLayout.setVisibility(VISIBLE);
            } 
            else 
            {
                noticeLayout.setVisibility(GONE);
            }
        }
    }
}
