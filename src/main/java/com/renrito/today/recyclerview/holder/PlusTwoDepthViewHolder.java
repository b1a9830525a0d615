package com.renrito.today.recyclerview.holder;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.item.DetailItem;

import java.util.ArrayList;

/**
 *	1개 혹은 2개의 SubOption을 출력할 때 사용한다.<br>
 *	만약, Group으로 묶어서 2개의 SubOption을 출력한다면 Group 전용의 {@link PlusTwoDepthGroupViewHolder}를 사용할 것.
 * 
 * @see PlusTwoDepthGroupViewHolder
 */
public class PlusTwoDepthViewHolder extends PlusViewHolder {
	
	/*
	 * 버터 나이프를 이용해서 기본 이너 컨테이너 받는다.
	 */
	@Bind(R.id.plus_rl_item_1) RelativeLayout plus_rl_item_1;
	/**
	 * Both containers hold the same child ids, so the constructor looks up their children within
	 * each container.
	 */
	@Bind(R.id.plus_rl_item_2) RelativeLayout plus_rl_item_2;
	@Bind(R.id.plus_ll_item) View plus_ll_item;	// 하얀색 배경
	
	/**
	 * Slot 1 views, including the select check and expiry-day views that the group holder does not
	 * have.
	 */
	private RelativeLayout rlImage1;
	private RelativeLayout rlSelect1;
	private RelativeLayout rlInfo1;
	private TextView tvOptionNumber1;
	private TextView tvTitle1;
	
	private ImageView ivImage1;
	private TextView tvPrice1;
	private TextView tvPriceWon1;
	private ImageView ivSoldout1;
	private ImageView ivSoldoutBackground1;
	private ImageView ivSelectCheck1;
	private TextView tvMakeExpireDay1;
	private View vwSelectOptionDetail1;
	
	private RelativeLayout rlImage2;
	private RelativeLayout rlSelect2;
	private RelativeLayout rlInfo2;
	private TextView tvOptionNumber2;
	private TextView tvTitle2;
	
	private ImageView ivImage2;
	private TextView tvPrice2;
	private TextView tvPriceWon2;
	private ImageView ivSoldout2;
	private ImageView ivSoldoutBackground2;
	private ImageView ivSelectCheck2;
	private TextView tvMakeExpireDay2;
	private View vwSelectOptionDetail2;
	
	/**
	 * 두 아이템 영역의 하위 뷰를 각각 찾아서 보관한다.
	 *
	 * @param view 아이템을 그릴 레이아웃
	 */
	private PlusTwoDepthViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
		
		// Searching within plus_rl_item_1 instead of the whole layout keeps apart the two slots
		// that share each id.
		rlImage1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_image);
		rlSelect1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_select);
		rlInfo1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_info);
		tvOptionNumber1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_option_number);
		tvTitle1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_title);
		
		ivImage1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_image);
		tvPrice1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_price);
		tvPriceWon1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_price_won);
		ivSoldout1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_soldout);
		ivSoldoutBackground1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_soldout_background);
		ivSelectCheck1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_select_check);
		tvMakeExpireDay1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_make_expire_day);
		vwSelectOptionDetail1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_vw_select_option_detail);
		
		rlImage2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_image);
		rlSelect2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_select);
		rlInfo2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_info);
		tvOptionNumber2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_option_number);
		tvTitle2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_title);
		
		ivImage2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_image);
		tvPrice2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_price);
		tvPriceWon2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_price_won);
		ivSoldout2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_soldout);
		ivSoldoutBackground2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_soldout_background);
		ivSelectCheck2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_select_check);
		tvMakeExpireDay2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_make_expire_day);
		vwSelectOptionDetail2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_vw_select_option_detail);
		
	}
	
	/**
	 * {@link #bind}에 전달되는 인자는 SubOption 두개가 될 수 있다.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void bind(final RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, final DetailItem detailItem, final int position) {
		// Stored before the data check, so the adapter is kept even when binding returns early.
		this.adapter = adapter;
		
		if ( null == detailItem.getData() || !(detailItem.getData() instanceof ArrayList<?>) ){
			// 데이터가 없을 시 프로세스 종료
			return;
		}
		
		ArrayList<SubOption> alSubOption = (ArrayList<SubOption>) detailItem.getData();
		
		// Only sizes 2 and 1 are handled. An empty or longer list leaves both slots as they were
		// last bound.
		if(null != alSubOption && 2 == alSubOption.size()){
			SubOption subOption1 = alSubOption.get(0);
			SubOption subOption2 = alSubOption.get(1);
			
			/*
			 * ViewHolder에서 받아올 인자는 SubOption 두개이다.
			 * list 단위로 출력할 경우에 Arraylist로 SubOption 두개를 받아서 데이터 바인딩한다.
			 * 
			 * SubOption이 1개 인 경우, 2개 인 경우 데이터 바인딩 처리.
			 */
			
			/* 왼쪽 아이템 */
			bindOption(position, 0, subOption1, detailItem);
			/* 오른쪽 아이템 */
			bindOption(position, 1, subOption2, detailItem);
		} else if(null != alSubOption && 1 == alSubOption.size()){
			bindOption(position, 0, alSubOption.get(0), detailItem);
			// A null option hides the right slot with INVISIBLE, which keeps its space in the
			// layout.
			bindOption(position, 1, null, detailItem);
		}
	}
	
	/**
	 * 해당 클래스의 View를 생성한다. {@link PlusTwoDepthViewHolder}를 생성하고자 할 때, 본 메서드를 무조건 사용해야 한다.
	 * 
	 * 
	 */
	public static PlusTwoDepthViewHolder create(ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		// attachToRoot is false because RecyclerView adds the item view itself.
		final View layout = inflater.inflate(R.layout.list_item_detail_plus_two_depth, parent, false);
		final PlusTwoDepthViewHolder viewHolder = new PlusTwoDepthViewHolder(layout);
		
		return viewHolder;
	}
	
	/**
	 * bindOption
	 * 각 레이아웃 따로 데이터 바인딩
	 * 
	 * @param position 아이템 위치
	 * @param index 두개 중 하나를 참조한다. 값은 0, 1 만 가능하다.
	 * @param subOption SubOption 데이터 클래스, null 이면 해당 영역을 숨긴다.
	 * @param detailItem 아이템 데이터
	 */
	private void bindOption(final int position, final int index, SubOption subOption, final DetailItem detailItem){
		// Any index other than 0 is treated as the right slot.
		if(null == subOption){
			// index 값이 왼쪽 아이템일 때
			if(0 == index){
				plus_rl_item_1.setVisibility(View.INVISIBLE);
			} else { // 오른쪽 아이템일 때
				plus_rl_item_2.setVisibility(View.INVISIBLE);
			}
		} else {
			
			// 현재 os가 젤리빈 미만이면 배경색을 흰색으로 적용
			if(null != plus_ll_item && Build.VERSION_CODES.JELLY_BEAN > Build.VERSION.SDK_INT){
				// This runs only when a non-null option is bound. SDK_INT does not change while
				// running, and nothing resets the color, so the white stays on this holder.
				plus_ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			
			// inner 3depth ==> 이미지, 체크박스를 포함한 선택 영역, 정보 포함 영역
			if( 0 == index){
				// The inherited fields must point at this slot before bindSubOption runs. After a
				// two-option bind they are left on slot 2.
				this.plus_rl_image = rlImage1;
				this.plus_rl_select = rlSelect1;
				this.plus_rl_info = rlInfo1;
				
				this.plus_tv_option_number = tvOptionNumber1;
				this.plus_tv_title = tvTitle1;
				
				this.plus_iv_image = ivImage1;
				this.plus_tv_price = tvPrice1;
				this.plus_tv_price_won = tvPriceWon1;
				
				this.plus_iv_soldout = ivSoldout1;
				this.plus_iv_soldout_background = ivSoldoutBackground1;
				// Unlike in the group holder, the select check and expiry-day views are swapped
				// per slot here too.
				this.plus_iv_select_check = ivSelectCheck1;
				this.plus_tv_make_expire_day = tvMakeExpireDay1;
				
				this.plus_vw_select_option_detail = vwSelectOptionDetail1;
				
			} else {
				this.plus_rl_image = rlImage2;
				this.plus_rl_select = rlSelect2;
				this.plus_rl_info = rlInfo2;
				
				this.plus_tv_option_number = tvOptionNumber2;
				this.plus_tv_title = tvTitle2;
				
				this.plus_iv_image = ivImage2;
				this.plus_tv_price = tvPrice2;
				this.plus_tv_price_won = tvPriceWon2;
				
				this.plus_iv_soldout = ivSoldout2;
				this.plus_iv_soldout_background = ivSoldoutBackground2;
				this.plus_iv_select_check = ivSelectCheck2;
				this.plus_tv_make_expire_day = tvMakeExpireDay2;
				
				this.plus_vw_select_option_detail = vwSelectOptionDetail2;
			}
			
			// 아이템 영역 보이기
			if( 0 == index){
				// This is needed because a recycled holder may have hidden this slot for a
				// one-option row.
				plus_rl_item_1.setVisibility(View.VISIBLE);
			} else {
				plus_rl_item_2.setVisibility(View.VISIBLE);
			}
			
			// 해당 데이터 바인딩
			bindSubOption(position, subOption, detailItem);
		}
	}
	
}
