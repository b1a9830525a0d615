/*
 * A RecyclerView row that shows one purchase review. createViewHolder inflates the row layout and
 * calls the private constructor, which binds the view fields and builds two image-loading option
 * sets. bindItem fills the row from a ListItem: ellipsized review text, option text, user id,
 * date, like count, heart icon, star row and thumbnail. It also gives the like area, the image and
 * the option button new click listeners that hold this holder and the current data. Because rows
 * are recycled, bindItem resets each view it touches before applying the new item.
 */
package com.renrito.today.review;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.common.SearchScope;
import com.renrito.network.api.data.customerreview.detail.ListItem;

/**
 * The private constructor means instances are only created through createViewHolder.
 */
public class ReviewListViewHolder extends BaseReviewViewHolder {
    // Butter Knife binding
    @Bind(R.id.detail_ll_review_list_grade) LinearLayout detail_ll_review_list_grade;
    @Bind(R.id.detail_tv_review_id) TextView detail_tv_review_id;
    @Bind(R.id.detail_rl_review_list_grade) RelativeLayout detail_rl_review_list_grade;
    @Bind(R.id.detail_iv_review_option_btn) ImageView detail_iv_review_option_btn;
    @Bind(R.id.detail_tv_review_option) TextView detail_tv_review_option;
    @Bind(R.id.detail_iv_review_image) ImageView detail_iv_review_image;
    @Bind(R.id.detail_iv_review_star_2) ImageView detail_iv_review_star_2;
    @Bind(R.id.detail_iv_review_star_3) ImageView detail_iv_review_star_3;
    @Bind(R.id.detail_iv_review_star_4) ImageView detail_iv_review_star_4;
    @Bind(R.id.detail_iv_review_star_5) ImageView detail_iv_review_star_5;
    @Bind(R.id.detail_tv_review_time) TextView detail_tv_review_time;
    @Bind(R.id.detail_tv_review_contents) TextView detail_tv_review_contents;
    @Bind(R.id.detail_rl_review_contents) RelativeLayout detail_rl_review_contents;
    @Bind(R.id.detail_iv_review_icon_heart) ImageView detail_iv_review_icon_heart;
    @Bind(R.id.detail_tv_favorite_count) TextView detail_tv_favorite_count;
    @Bind(R.id.detail_rl_review_favorite) RelativeLayout detail_rl_review_favorite;

    /**
     * Passed as the loading listener on every thumbnail load, for both adult and non-adult images.
     */
    private SearchScope loadingListener;
    /**
     * The two option sets differ only in disc caching: non-adult images may be cached on disc,
     * adult images are not.
     */
    protected DisplayImageOptions imageOptions = null;
    protected DisplayImageOptions adultImageOptions = null;

    String category;
    String subCategory;

    private ReviewListViewHolder(View view) {
        super(view);
        // Binding must run before anything else, because the @Bind fields are null until the
        // generated ViewBinder fills them. It throws if the layout lacks any bound id.
        ButterKnife.bind(this, view);
        loadingListener = new SearchScope(view.getContext(), false, true);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading_bg_repeat)
                .showImageForEmptyUri(R.drawable.img_loading_bg_repeat)
                .cacheInMemory(ScreenInfo.isMemoryCacheEnabled())
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // 성인 이미지는 디스크에 캐시하지 않음
        adultImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading_bg_repeat)
                .showImageForEmptyUri(R.drawable.img_loading_bg_repeat)
                .cacheInMemory(ScreenInfo.isMemoryCacheEnabled())
                .resetViewBeforeLoading(true)
                .cacheOnDisc(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * 구매후기 항목을 View에 binding
     *
     * @param adapter   상위 adapter
     * @param item      List로부터 넘어온 data item
     */
    @Override
    public final void bindItem(android.support.v7.widget.RecyclerView.Adapter<BaseReviewViewHolder> adapter, final ReviewDataItem item) {
        // Items whose data is not a ListItem are skipped entirely, so a recycled row keeps
        // whatever the previous bind put into its views.
        if ((item.getData() instanceof ListItem) == false) {
            return;
        }
        final ListItem data = (ListItem)item.getData();
        //텍스트 생략
        int paddingMargin = DensityUtils.dpToPx(detail_tv_review_contents.getContext(), 30.0F);
        CommonUtils.setEllipsizedText(detail_tv_review_contents, data.getContent().trim(), DensityUtils.getScreenWidth() - paddingMargin);

        // The option text is cleared when there is no order info; otherwise a recycled row would
        // keep the previous review's option.
        if(data != null && data.getOrderInfo() != null){
            detail_tv_review_option.setText(data.getOrderInfo().getOptionValue());
        }else{
            detail_tv_review_option.setText("");
        }
        this.detail_tv_review_id.setText(data.getUserId());
        this.detail_tv_review_time.setText(data.getRegDate());
        setFavoriteCount(data.getReviewLikeCount());
        // One of two heart drawables is chosen from isFavorited, so each bind overwrites the icon
        // left by the previous item.
        if(data.isFavorited()) {
            this.detail_iv_review_icon_heart.setImageResource(R.drawable.detail_review_icon_heart_off_copy);
        }else{
            this.detail_iv_review_icon_heart.setImageResource(R.drawable.detail_review_icon_heart_off);
        }
        // A fresh listener is created on every bind, so a click acts on this row's current data
        // rather than on an item this view showed earlier.
        detail_rl_review_favorite.setOnClickListener(new FavoriteClickListener(this, data, adapter));

        // All four stars are first reset to off, then each star from 2 to 5 is turned on once the
        // grade exceeds its position minus one. For example, grade 3 lights stars 2 and 3 and
        // leaves 4 and 5 off. Grade 1 or less lights none, and grades above 5 look the same as 5.
        // This holder has no first-star field, so the first star keeps its layout image.
        int grade = data.getOrderSatisfaction();
        detail_iv_review_star_5.setImageResource(R.drawable.stars_review_list_off);
        detail_iv_review_star_4.setImageResource(R.drawable.stars_review_list_off);
        detail_iv_review_star_3.setImageResource(R.drawable.stars_review_list_off);
        detail_iv_review_star_2.setImageResource(R.drawable.stars_review_list_off);
        if(grade > 4){
            detail_iv_review_star_5.setImageResource(R.drawable.stars_review_list_on);
        }
        if(grade > 3){
            detail_iv_review_star_4.setImageResource(R.drawable.stars_review_list_on);
        }
        if(grade > 2){
            detail_iv_review_star_3.setImageResource(R.drawable.stars_review_list_on);
        }
        if(grade > 1){
            detail_iv_review_star_2.setImageResource(R.drawable.stars_review_list_on);
        }

        // The image is shown only when the image and thumbnail URLs are non-empty. Adult images use the options
        // without disc caching.
        if(data.getImage() != null && TextUtils.isEmpty(data.getImage().getUrl()) == false
                && data.getThumbImage() != null && TextUtils.isEmpty(data.getThumbImage().getUrl()) == false){
            // The view is made visible again because an earlier bind may have set it to GONE.
            detail_iv_review_image.setVisibility(View.VISIBLE);
            if (data.isAdult() == false) {
                // Only the thumbnail URL is loaded. The full image URL is checked above only to
                // decide whether anything is shown.
                ImageLoader.getInstance().displayImage(data.getThumbImage().getUrl(), detail_iv_review_image, imageOptions, loadingListener);
            }else{
                ImageLoader.getInstance().displayImage(data.getThumbImage().getUrl(), detail_iv_review_image, adultImageOptions, loadingListener);
            }
            // The click listener is only replaced when the image is shown. A hidden image keeps
            // its old listener, but it cannot be tapped while GONE.
            detail_iv_review_image.setOnClickListener(new ImageClickListener(this, data));
        }else{
            detail_iv_review_image.setVisibility(View.GONE);
        }

        // The listener receives both the parsed data and the original ReviewDataItem.
        detail_iv_review_option_btn.setOnClickListener(new OptionClickListener(this, data, item));
    }

    private void setFavoriteCount(Integer favoriteCount) {
        // CommonUtils.nullToDefault is given 0 as the default for a missing count. For example, 12
        // gives "좋아요 12개".
        detail_tv_favorite_count.setText("좋아요 " + CommonUtils.nullToDefault(favoriteCount, 0) + "개");
    }

    public static BaseReviewViewHolder createViewHolder(ViewGroup viewGroup){
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView attaches the item view itself. Passing
        // the parent still lets the layout's own layout parameters apply.
        View view = inflater.inflate(R.layout.list_item_detail_review_list, viewGroup, false);
        return new ReviewListViewHolder(view);
    }

    /**
     * 카테고리 정보 저장
     *
     * @param category
     * @param subCategory
     */
    public final void setCategories(String category, String subCategory) {
        // The values are only stored here; nothing else in this class reads them.
        this.category = category;
        this.subCategory = subCategory;
    }
}
