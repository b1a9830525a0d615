/*
 * Shows the review summary header: an average score with five star images, the review count, a
 * write action, total and photo toggle buttons, and two sort options. bind acts only when the
 * item's payload is a SatisfactionInfo. It stores the item, draws the stars from the converted
 * score, and attaches click listeners that are each built with this holder, with the sort code
 * added for the sort rows. Which toggle and which sort option look selected comes from the item's
 * grade type and selected sort code.
 */
package com.renrito.today.review;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.customerreview.detail.SatisfactionInfo;
import com.renrito.network.api.data.customerreview.detail.Sorting;

public class ReviewGradeViewHolder extends BaseReviewViewHolder {

	@Bind(R.id.detail_iv_stars_review_big_1)	ImageView	detail_iv_stars_review_big_1;	
	@Bind(R.id.detail_iv_stars_review_big_2)	ImageView	detail_iv_stars_review_big_2;	
	@Bind(R.id.detail_iv_stars_review_big_3)	ImageView	detail_iv_stars_review_big_3;	
	@Bind(R.id.detail_iv_stars_review_big_4)	ImageView	detail_iv_stars_review_big_4;	
	@Bind(R.id.detail_iv_stars_review_big_5)	ImageView	detail_iv_stars_review_big_5;	
	@Bind(R.id.detail_tv_stars_review_score)	TextView	detail_tv_stars_review_score;	
	@Bind(R.id.detail_ll_star_grade)	LinearLayout	detail_ll_star_grade;			
	@Bind(R.id.detail_tv_review_count)	TextView	detail_tv_review_count;			
	@Bind(R.id.detail_ll_review_write)	LinearLayout	detail_ll_review_write;			
	@Bind(R.id.detail_ll_sort_new)	LinearLayout	detail_ll_sort_new;			
	@Bind(R.id.detail_ll_sort_help)	LinearLayout	detail_ll_sort_help;			
	@Bind(R.id.detail_iv_sort_help)	ImageView	detail_iv_sort_help;	
	@Bind(R.id.detail_iv_sort_new)	ImageView	detail_iv_sort_new;	
	@Bind(R.id.detail_tv_sort_help)	TextView	detail_tv_sort_help;	
	@Bind(R.id.detail_tv_sort_new)	TextView	detail_tv_sort_new;	
	@Bind(R.id.detail_ll_star_container) LinearLayout detail_ll_star_container;
	@Bind(R.id.bt_grade_total) Button bt_grade_total;
	@Bind(R.id.bt_grade_photo) Button bt_grade_photo;
	
	/**
	 * Supplied from outside through setListener and null until then.
	 */
	ReviewListener listener;
	
	public final void setListener(ReviewListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Set only by a bind whose payload is a SatisfactionInfo. A bind with any other payload leaves
	 * it and the views unchanged.
	 */
	private ReviewDataItem dataItem;
	
	private ReviewGradeViewHolder(View itemView) {
		super(itemView);
		
		ButterKnife.bind(this, itemView);
	}

	@Override
	public final void bind(RecyclerView.Adapter<BaseReviewViewHolder> adapter, ReviewDataItem data) {
		if (data.getData() instanceof SatisfactionInfo) {
			dataItem = data;
			
			SatisfactionInfo score = (SatisfactionInfo) data.getData();

			// The score shown is the satisfaction value after conversion by CommonUtils.toRating,
			// and the star thresholds below use the same value.
			float floatScore = CommonUtils.toRating(Float.valueOf(score.getSatisfaction()));
			detail_tv_stars_review_score.setText(String.valueOf(floatScore));
			
			// The total count is formatted as a string and given a fixed suffix.
			detail_tv_review_count.setText(CommonUtils.formatNumber("" + score.getCount().getTotal()) + "건");
			
			// Star k is full above k - 0.5, half above k - 1, and empty otherwise, with every
			// comparison strict. For example, 3.3 gives stars 1 to 3 full, star 4 half and star 5
			// empty. Exactly 4.5 gives a half fifth star, and 0 leaves all five empty.
			if (floatScore > 4.5) {
				detail_iv_stars_review_big_5.setImageResource(R.drawable.stars_review_big_on);
			} else if (floatScore > 4) {
				detail_iv_stars_review_big_5.setImageResource(R.drawable.stars_review_big_half);
			} else {
				detail_iv_stars_review_big_5.setImageResource(R.drawable.stars_review_big_off);
			}

			if (floatScore > 3.5) {
				detail_iv_stars_review_big_4.setImageResource(R.drawable.stars_review_big_on);
			} else if (floatScore > 3.0) {
				detail_iv_stars_review_big_4.setImageResource(R.drawable.stars_review_big_half);
			} else {
				detail_iv_stars_review_big_4.setImageResource(R.drawable.stars_review_big_off);
			}

			if (floatScore > 2.5) {
				detail_iv_stars_review_big_3.setImageResource(R.drawable.stars_review_big_on);
			} else if (floatScore > 2.0) {
				detail_iv_stars_review_big_3.setImageResource(R.drawable.stars_review_big_half);
			} else {
				detail_iv_stars_review_big_3.setImageResource(R.drawable.stars_review_big_off);
			}

			if (floatScore > 1.5) {
				detail_iv_stars_review_big_2.setImageResource(R.drawable.stars_review_big_on);
			} else if (floatScore > 1.0) {
				detail_iv_stars_review_big_2.setImageResource(R.drawable.stars_review_big_half);
			} else {
				detail_iv_stars_review_big_2.setImageResource(R.drawable.stars_review_big_off);
			}
			
			
			if (floatScore > 0.5) {
				detail_iv_stars_review_big_1.setImageResource(R.drawable.stars_review_big_on);
			} else if (floatScore > 0) {
				detail_iv_stars_review_big_1.setImageResource(R.drawable.stars_review_big_half);
			} else {
				detail_iv_stars_review_big_1.setImageResource(R.drawable.stars_review_big_off);
			}
			
			data.refresh();
		
			detail_ll_review_write.setOnClickListener(new SortClickListener(this));
			
			// Grade type 2 selects the photo button, and any other value selects the total button.
			if ( data.getGradeType() == 2 ) { // photo
				bt_grade_total.setSelected(false);
				bt_grade_photo.setSelected(true);
			} else { // total
				bt_grade_total.setSelected(true);
				bt_grade_photo.setSelected(false);
			}
			
			// The photo count in the label is rebuilt from the item on every bind.
			bt_grade_photo.setText("포토 (" + data.getPhotoCount() + ")"); 
			
			//총점, 포토 버튼 이벤트
			bt_grade_total.setOnClickListener(new TotalGradeClickListener(this));
			bt_grade_photo.setOnClickListener(new PhotoGradeClickListener(this));
			
			// A null sortings list hides both rows. A non-null list shows both rows even with
			// fewer than two entries; a missing entry leaves that row's earlier text and listener
			// in place.
			if (data.getSortings() != null) {
				if (data.getSortings().size() > 0) {
					detail_tv_sort_help.setText(((Sorting) data.getSortings().get(0)).getContent());
					String sort_cd = ((Sorting) data.getSortings().get(0)).getSortCd();
					
					// The first option is drawn as checked when no sort code is selected yet, or
					// when its code matches, so it acts as the default. The second option is
					// checked only on an exact match. For example, with an empty selection the
					// first is on and the second off.
					if (!TextUtils.isEmpty(data.getSelectedSortCd()) && !sort_cd.equals(data.getSelectedSortCd())) {
						detail_tv_sort_help.setTextColor(Color.parseColor("#888888"));
						detail_iv_sort_help.setImageResource(R.drawable.detail_review_icon_checkoff);
					} else {
						detail_tv_sort_help.setTextColor(Color.parseColor("#ee5555"));
						detail_iv_sort_help.setImageResource(R.drawable.detail_review_icon_checkon);
					}
					
					// The listener receives the sort code of entry 0; the new row's listener
					// receives that of entry 1.
					detail_ll_sort_help.setOnClickListener(new HelpSortClickListener(this, sort_cd));
				}
				
				if (data.getSortings().size() > 1) {
					detail_tv_sort_new.setText(((Sorting) data.getSortings().get(1)).getContent());
					String sort_cd = ((Sorting) data.getSortings().get(1)).getSortCd();
					
					if (sort_cd.equals(data.getSelectedSortCd())) {
						detail_tv_sort_new.setTextColor(Color.parseColor("#ee5555"));
						detail_iv_sort_new.setImageResource(R.drawable.detail_review_icon_checkon);
					} else {
						detail_tv_sort_new.setTextColor(Color.parseColor("#888888"));
						detail_iv_sort_new.setImageResource(R.drawable.detail_review_icon_checkoff);
					}
					
					detail_ll_sort_new.setOnClickListener(new NewSortClickListener(this, sort_cd));
				}
				
				detail_ll_sort_help.setVisibility(View.VISIBLE);
				detail_ll_sort_new.setVisibility(View.VISIBLE);
			} else {
				detail_ll_sort_help.setVisibility(View.GONE);
				detail_ll_sort_new.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The holder is returned as the base type so callers can treat it like other review holders.
	 */
	public static BaseReviewViewHolder create(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_review_grade, parent, false);
		return new ReviewGradeViewHolder(itemView);
	}

}
