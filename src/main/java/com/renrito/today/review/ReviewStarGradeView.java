/*
 * A compound RelativeLayout that shows a deal's average review score as five stars, plus a
 * review-count label. The constructor inflates the grade layout into this view and binds the child
 * fields. setDealDetail then fills them from the deal's customer review summary. When there are no
 * reviews, it shows an invitation text instead of a score. Otherwise it shows the formatted count
 * and score and sets each star to full, half or empty.
 */
package com.renrito.today.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.DealDetail;

/**
 * 구매후기 별 평점 View를 위한 클래스
 */
public class ReviewStarGradeView extends RelativeLayout {
    @Bind(R.id.detail_tv_review_count) TextView detail_tv_review_count;
    @Bind(R.id.detail_tv_review_score) TextView detail_tv_review_score;
    @Bind(R.id.detail_iv_review_star_5) ImageView detail_iv_review_star_5;
    @Bind(R.id.detail_iv_review_star_4) ImageView detail_iv_review_star_4;
    @Bind(R.id.detail_iv_review_star_3) ImageView detail_iv_review_star_3;
    @Bind(R.id.detail_iv_review_star_2) ImageView detail_iv_review_star_2;
    @Bind(R.id.detail_iv_review_star_1) ImageView detail_iv_review_star_1;

    /**
     * dealDetail is stored on each set call, but nothing in this class reads it back.
     */
    private Context context;
    private DealDetail dealDetail;

    public ReviewStarGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Using the two-argument inflate with this as the root attaches the layout's views as
        // children of this RelativeLayout.
        inflater.inflate(R.layout.detail_review_grade_view, this);

        // In the layout editor the method returns before binding, so the fields stay null there.
        // setDealDetail must not run in that mode.
        if(isInEditMode())  //매우 중요
            return;
        ButterKnife.bind(this, this);
    }

    /**
     * 호출시, binding하게 될 DealDetail
     *
     * @param dealDetail    binding할 DealDetail객체
     */
    public void setDealDetail(DealDetail dealDetail) {
        this.dealDetail = dealDetail;
        // With no review summary, nothing is changed, and the stars and labels keep what they
        // showed before.
        if(dealDetail.getCustomerReview() != null){
            // A null count is treated as 0 and leads to the empty-review branch below.
            Integer reviewCount = CommonUtils.nullToDefault(dealDetail.getCustomerReview().getCount(), 0);
            // All five stars are reset to empty first, so a grade lower than the previous one does
            // not leave stale full stars.
            detail_iv_review_star_5.setImageResource(R.drawable.detail_review_star_off);
            detail_iv_review_star_4.setImageResource(R.drawable.detail_review_star_off);
            detail_iv_review_star_3.setImageResource(R.drawable.detail_review_star_off);
            detail_iv_review_star_2.setImageResource(R.drawable.detail_review_star_off);
            detail_iv_review_star_1.setImageResource(R.drawable.detail_review_star_off);

            if(reviewCount == 0){
                detail_tv_review_count.setText("구매후기 작성하기");
                detail_tv_review_score.setText("");
                detail_tv_review_score.setVisibility(View.GONE);
            }else {
                // A null satisfaction is treated as 0f, which still shows a score and the first
                // star.
                Float grade = dealDetail.getCustomerReview().getSatisfaction() != null ? dealDetail.getCustomerReview().getSatisfaction() : 0f;

                detail_tv_review_count.setText("구매후기(" + CommonUtils.formatThousands(""+CommonUtils.nullToDefault(reviewCount, 0)) + ")");
                detail_tv_review_score.setText("" + CommonUtils.formatScore(grade));
                detail_tv_review_score.setVisibility(View.VISIBLE);

                // Star n is full when the grade is above n - 0.5 and half when it is above n - 1.
                // For example, 3.7 gives star 5 empty, star 4 half (3.7 > 3 but not > 3.5), and
                // stars 3, 2 and 1 full.
                if(grade > 4.5){
                    detail_iv_review_star_5.setImageResource(R.drawable.detail_review_star_on);
                }else if(grade > 4){
                    detail_iv_review_star_5.setImageResource(R.drawable.detail_review_star_half);
                }
                if(grade > 3.5){
                    detail_iv_review_star_4.setImageResource(R.drawable.detail_review_star_on);
                }else if(grade > 3){
                    detail_iv_review_star_4.setImageResource(R.drawable.detail_review_star_half);
                }
                if(grade > 2.5){
                    detail_iv_review_star_3.setImageResource(R.drawable.detail_review_star_on);
                }else if(grade > 2){
                    detail_iv_review_star_3.setImageResource(R.drawable.detail_review_star_half);
                }
                if(grade > 1.5){
                    detail_iv_review_star_2.setImageResource(R.drawable.detail_review_star_on);
                }else if(grade > 1){
                    detail_iv_review_star_2.setImageResource(R.drawable.detail_review_star_half);
                }
                // The first star is full for any grade of 0 or more, including 0 itself. Only a
                // negative grade leaves it empty.
                if(grade >= 0){
                    detail_iv_review_star_1.setImageResource(R.drawable.detail_review_star_on);
                }
            }
        }
    }
}
