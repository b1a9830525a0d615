/*
 * Binds one Deal's data onto a DealCellView's title, purchase count, prices, discount tag and
 * rate, margins, sold-out mark, image, sticker slot and review stars, plus a separate ranking
 * label and discount-tag visibility. setDealView is the main entry and branches on the CellType,
 * mainly type B versus other cells and large versus normal cells. State is shared across calls:
 * the image options are built here, replaced by setDefaultNPImage and changed for each deal.
 * largeCell is rewritten on every bind, and skipResize and showWideSticker are one-way flags that
 * affect later binds.
 */
package app.deal.list;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ad.id.AppUtils;
import app.image2.FadeRequestOptions;
import app.image2.ImageLoadListener;
import app.image2.ImageLoader;
import log.Logger;
import app.login.UserInfo;
import app.cell2.CellType;
import app.util4.DensityUtils;
import app.util4.NumberFormatter;
import app.util4.ScreenUtil;
import app.util4.StickerSlotHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.renrito.R;
import com.renrito.data.Deal;
import com.renrito.data.DealListSticker;

import java.util.ArrayList;

public final class DealListBinder {

  private Context context;
  /**
   * Passed to every image load; the constructor builds it, setDefaultNPImage replaces it, and
   * setDealView changes its disk cache strategy for each deal.
   */
  private FadeRequestOptions options = null;
  /**
   * Rewritten at the start of each setDealView call and read when a load listener is constructed.
   */
  private boolean largeCell = false;
  private ArrayList<Deal> dealList = null;
  /**
   * Once setSkipResize sets it, nothing clears it; listeners read it when a load completes, not
   * when they are created.
   */
  private boolean skipResize = false;
  /**
   * When set, large cells also get a sticker slot; otherwise only non-large cells do.
   */
  private boolean showWideSticker = false;

  public DealListBinder(Context context) {
    this.context = context;

    FadeRequestOptions.Builder b = new FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE, DownsampleStrategy.AT_LEAST);
    options = b.placeholder(R.drawable.n_img_500_none).fadeInAnimate(true).build();
  }

  /**
   * After an image loads into a large cell, resizes the ImageView from the screen width; start and
   * failure callbacks do nothing.
   */
  final class DealImageLoadListener implements ImageLoadListener {

    boolean square;
    boolean large;

    /**
     * square is true when a large cell had no wide image and fell back to the medium one.
     */
    DealImageLoadListener(boolean square) {
      this.square = square;
      this.large = largeCell;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadCompleted(String imgUrl, ImageView view, Bitmap bitmap) {

      if (large && view != null) {

        // Reads the outer field, so a setSkipResize call made after the load started still
        // prevents the resize.
        if (!skipResize) {
          ViewGroup.LayoutParams params = view.getLayoutParams();

          int screenWidth = ScreenUtil.getScreenWidth(context);
          if (square) {
            // Two thirds of the screen width, truncated to int: a 1080 px screen gives 720x720 for
            // square images and 1080x720 (3:2) for wide ones.
            params.height = params.width = (int) (screenWidth * 0.6666667f);

          } else {
            params.width = screenWidth;
            params.height = (int) (screenWidth * 0.6666667f);
          }
        }
      }
    }

    @Override
    public void onLoadFailed(String imgUrl, ImageView view, GlideException e) {
    }
  }

  public ArrayList<Deal> getDealList() {
    // Returns the same reference given to setDealList, or null if it was never set.
    return dealList;
  }

  // cell 이미지의 위쪽 마진을 원래대로 복구한다.
  public void recoverDealBigTopMargin(DealCellView cellView) {
    // Undoes the hiding that setDealView always applies to the big top margin.
    if (cellView.getBigTopMargin() != null) {
      cellView.getBigTopMargin().setVisibility(View.VISIBLE);
    }
  }

  // 모든 view 정리 한다.
  public void removeAllViews(ViewGroup viewGroup) {
    if (viewGroup != null && viewGroup.getChildCount() > 0) {
      viewGroup.removeAllViews();
    }
  }

  // sticker label 을 제거한다.
  public void removeStickerLabelGroupView(DealCellView cellView) {
    if (cellView.getStickerLabelViewGroup() != null) {
      cellView.getStickerLabelViewGroup().removeAllViews();
    }
  }

  public void setDealList(ArrayList<Deal> list) {
    this.dealList = list;
  }


  // cell 영역을 setting 한다.
  public void setDealView(DealCellView cellView, Deal deal, int index, CellType type, int count) {

    Resources r = context.getResources();

    // The load listener copies this field when it is created, so each load uses the value from
    // its own setDealView call.
    largeCell = type.isLargeCell();

    // Type B titles go through AppUtils.setLineFeedCharacter with an available width. For a 1080
    // px screen where 30dp comes to 90 px, B_LARGE gets 990 and B_HALF gets 450. Other type B
    // cells log a warning and pass 0.
    if (type.isCellTypeB()) {
      TextView txtView = cellView.getDeal_list_title();
      String itemText = deal.getDealName();
      int lineMargin = 0;
      // If the view or the name is null, the title is left as it was.
      if (txtView != null && itemText != null) {
        if (type == CellType.CELL_TYPE_B_ONE) { // CellType.CELL_TYPE_B_ONE
          lineMargin = ScreenUtil.getScreenWidth(context) - DensityUtils.getPixelFromDip(166f);
        } else if (type == CellType.CELL_TYPE_B_LARGE) { // CellType.CELL_TYPE_B_LARGE
          lineMargin = ScreenUtil.getScreenWidth(context) - DensityUtils.getPixelFromDip(30f);
        } else if (type == CellType.CELL_TYPE_B_HALF || type == CellType.CELL_TYPE_SHOPPING_HISTORY_HALF) { // CellType.CELL_TYPE_B_HALF
          lineMargin = (ScreenUtil.getScreenWidth(context) / 2) - DensityUtils.getPixelFromDip(30f);
        } else {
          Logger.w("SectionListView", "Bread Line이 적용되지 않는 Deal Type 입니다. || Type = " + type);
        }

        AppUtils.setLineFeedCharacter(txtView, itemText, lineMargin);
      }
    } else {
      setText(cellView.getDeal_list_title(), deal.getDealName());
    }

    // 구매건 수
    int count1 = (deal.getQtySaled() != null) ? deal.getQtySaled() : 0;
    if (count1 > 0) {
      setVisible(cellView.getDeal_list_count(), View.VISIBLE);
      if (largeCell) {
        if (count1 > 999999) {
          setText(cellView.getDeal_list_count(), "999,999+개 구매");
        } else {
          setText(cellView.getDeal_list_count(), NumberFormatter.getCommaString(count1) + "개 구매");
        }
      } else {
        if (count1 > 999999) {
          setText(cellView.getDeal_list_count(), "999,999+개");
        } else {
          setText(cellView.getDeal_list_count(), NumberFormatter.getCommaString(count1) + "개");
        }
      }
    } else {
      setVisible(cellView.getDeal_list_count(), View.INVISIBLE);
    }

    // Resets the price color first, so a color applied for an earlier FIN deal does not stay on
    // this view.
    setPriceTextColor(cellView, r.getColor(R.color.ma_color_111111));

    // A non-empty discount text with a non-null type other than FIN or IMM hides the original
    // price. A null type falls through to the else branch.
    if (!deal.getDcText().equals("") && deal.getDiscountType() != null && !deal.getDiscountType().equals("FIN") && !deal.getDiscountType().equals("IMM")) {

      setVisible(cellView.getDeal_list_original_price(), View.INVISIBLE);

    } else {
      TextView discountedPriceTextView = cellView.getDeal_list_original_price();
      String refPriceTextColor = deal.getDiscountTextColor();

      // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the FIN
      // color must be a valid color string.
      if (deal.getDiscountType() != null && deal.getDiscountType().equals("FIN")) {

        // 가격 색상 변경 : cell_type b에서는 처리하지 않음
        if (refPriceTextColor != null && !refPriceTextColor.isEmpty() && !type.isCellTypeB()) {
          String color = refPriceTextColor;
          int targetColor = Color.parseColor(color);
          setPriceTextColor(cellView, targetColor);
        }

        // 가격이 마스킹된 경우 원가를 숨긴다.
        if (deal.getPriceMaskingText() != null && deal.getPriceMaskingText().contains("?")) {
          setVisible(discountedPriceTextView, View.INVISIBLE);
        } else {
          setStrikeThroughText(discountedPriceTextView, NumberFormatter.getCommaString(deal.getSalePrice()) + "원");
        }
      } else if (deal.getDiscountType() != null && deal.getDiscountType().equals("IMM")) {

        // For IMM, only type B shows the struck sale price. The view is hidden again afterwards if
        // the price is masked.
        if (type.isCellTypeB()) {
          setStrikeThroughText(discountedPriceTextView, NumberFormatter.getCommaString(deal.getSalePrice()) + "원");

          // 가격이 마스킹된 경우 원가를 숨긴다.
          if (deal.getPriceMaskingText() != null && deal.getPriceMaskingText().contains("?")) {
            setVisible(discountedPriceTextView, View.INVISIBLE);
          }
        } else {
          setVisible(discountedPriceTextView, View.INVISIBLE);
        }
      } else if (hasPriceDiscount(deal)) {
        // Other deals show the struck original price only when hasPriceDiscount holds.
        setStrikeThroughText(discountedPriceTextView, NumberFormatter.getCommaString(deal.getPriceOrg()) + "원");
      } else {
        setVisible(discountedPriceTextView, View.INVISIBLE);
      }
    }

    // In type B, the tag uses the discount text color for FIN and IMM and the reference price
    // color otherwise. An empty text hides the tag, and also the original price when a reference
    // price type is present.
    if (type.isCellTypeB()) {

      String dcText = deal.getDcText();
      TextView dealPercentText = cellView.getTvDealTag();
      if (dealPercentText != null) {
        String discountType = deal.getDiscountType();
        if ("FIN".equals(discountType) || "IMM".equals(discountType)) {
          // 할인 태그 노출하고 할인 텍스트 색 변경
          dealPercentText.setVisibility(View.VISIBLE);
          dealPercentText.setText(dcText);
          DealCellView.setTextViewColor(dealPercentText, deal.getDiscountTextColor());

        } else if (dcText.isEmpty()) {
          dealPercentText.setVisibility(View.GONE);
          if (deal.getRefPriceType() != null && !deal.getRefPriceType().isEmpty()) {
            setVisible(cellView.getDeal_list_original_price(), View.GONE);
          }
        } else {
          dealPercentText.setVisibility(View.VISIBLE);
          dealPercentText.setText(dcText);
          DealCellView.setTextViewColor(dealPercentText, deal.getRefPriceTextColor());
        }
      }

      //할인률 노출
      int dcRateShow = deal.getDcRate() != null ? deal.getDcRate() : 0;
      TextView dealPercentRate = cellView.getTvDiscountRate();
      if (dealPercentRate != null) {
        if (dcRateShow > 0) {
          dealPercentRate.setVisibility(View.VISIBLE);
          dealPercentRate.setText(dcRateShow + "%");
          DealCellView.setTextViewColor(dealPercentRate, deal.getDiscountRateColor());
        } else {
          dealPercentRate.setVisibility(View.GONE);
        }
      }

    } else {
      TextView dealPercentText = cellView.getTvDealTag();

      // dcText 가 없으면 dcRate를 보여준다.
      if (deal.getDcText().isEmpty()) {
        setText(dealPercentText, "" + deal.getDcRate());
        setVisible(cellView.getTvDealPercent(), View.GONE);

        float size = 14;
        if (type == CellType.CellLarge) {
          size = 15;
        }

        setTextSize(dealPercentText, size);
        dealPercentText.setTextColor(r.getColor(R.color.ma_color_d22c4f));
      } else {
        setText(dealPercentText, deal.getDcText());
        setVisible(cellView.getTvDealPercent(), View.VISIBLE);
        setTextSize(dealPercentText, 11);

        if ("FIN".equals(deal.getDiscountType())) {
          dealPercentText.setTextColor(r.getColor(R.color.ma_color_fe6481));
        } else {
          dealPercentText.setTextColor(r.getColor(R.color.ma_color_d22c4f));
        }
      }
    }

    // 실제 판매되는 가격 노출
    setVisible(cellView.getDeal_list_price(), View.VISIBLE);
    setVisible(cellView.getDeal_list_price_won(), View.VISIBLE);
    setText(cellView.getDeal_list_price(), NumberFormatter.getCommaString(deal.getPrice()));
    setText(cellView.getDeal_list_price_won(), deal.getPriceText());

    // 딜 list 간의 간격을 추가한다.
    if (cellView.getBigTopMargin() != null) {
      cellView.getBigTopMargin().setVisibility(View.GONE);
    }

    if (cellView.getBottomMargin() != null) {
      // Only the last cell of a list longer than five loses its bottom margin. With count 6, index
      // 5 hides it; with count 5, index 4 keeps it.
      if (index == count - 1 && count > 5) {
        cellView.getBottomMargin().setVisibility(View.GONE);
      } else {
        cellView.getBottomMargin().setVisibility(View.VISIBLE);
      }
    }

    // 품절 이미지의 노출 여부를 결정한다.
    if (cellView.getIvDealListSoldOut() != null) {
      if (deal.isSoldOut()) {
        setVisible(cellView.getIvDealListSoldOut(), View.VISIBLE);
      } else {
        setVisible(cellView.getIvDealListSoldOut(), View.GONE);
      }
    }

    if (cellView.getIvDealList() != null) {

      String imageUrl;
      boolean squareImage = false;

      // Large cells prefer the wide image. A null wide URL falls back to the medium image, and the
      // listener then sizes it as a square.
      if (largeCell) {
        imageUrl = deal.getWideImgUrl();
        if (imageUrl == null) {
          squareImage = true;
          imageUrl = deal.getMediumImgUrl();
        }
      } else {
        imageUrl = deal.getMediumImgUrl();
      }

      // 성인 딜 여부에 따라 디스크 캐시 정책을 정한다.
      if (deal.isAdultDeal()) {
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
      } else {
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
      }

      DealImageLoadListener listener = new DealImageLoadListener(squareImage);
      ImageLoader.INSTANCE.load(context, imageUrl, cellView.getIvDealList(), options, listener);


      // Any existing slot is hidden first and created only when the cell has none. A sticker is
      // attached only if the cell enables slots and the deal's sticker exists. The slot returned
      // by attachStickerSlot replaces the stored one.
      if (!type.isLargeCell() || showWideSticker) {

        if (null != cellView.getViewGroupDealThumb()) {
          // 썸네일 wrapper 에 sticker slot 을 붙인다.
          ViewGroup dealThumbWrapper = cellView.getViewGroupDealThumb();
          if (null != cellView.getStickerSlot()) {
            cellView.getStickerSlot().setVisibility(View.GONE);
          }
          if (null == cellView.getStickerSlot()) {
            cellView.setStickerSlot(StickerSlotHelper.setDealWrapperStickerSlot(type, dealThumbWrapper));
          }

          if (cellView.isEnableStickerSlot()) {
            DealListSticker dealListSticker = deal.getSticker();
            boolean isExist = dealListSticker != null ? dealListSticker.isExist() : false;
            if (isExist) {
              // Adult stickers are flagged for hiding when the user has no adult certificate.
              boolean isAdultHide = deal.isAdultDeal() && !UserInfo.getInstance().getAdultCertificate();
              cellView.setStickerSlot(StickerSlotHelper.attachStickerSlot(type, cellView.getStickerSlot(), deal.getSticker(), dealThumbWrapper, isAdultHide));
            }
          }
        } else {
          // 썸네일 wrapper 가 없으면 딜 이미지에 sticker slot 을 붙인다.
          ImageView dealImage = cellView.getIvDealList();
          if (null != cellView.getStickerSlot()) {
            cellView.getStickerSlot().setVisibility(View.GONE);
          }
          if (null == cellView.getStickerSlot()) {
            cellView.setStickerSlot(StickerSlotHelper.setDealWrapperStickerSlot(type, dealImage));
          }

          if (cellView.isEnableStickerSlot()) {
            DealListSticker dealListSticker = deal.getSticker();
            boolean isExist = dealListSticker != null ? dealListSticker.isExist() : false;
            if (isExist) {
              boolean isAdultHide = deal.isAdultDeal() && !UserInfo.getInstance().getAdultCertificate();
              cellView.setStickerSlot(StickerSlotHelper.attachStickerSlot(type, cellView.getStickerSlot(), deal.getSticker(), dealImage, isAdultHide));
            }
          }
        }
      }

    }

    // deal 평가 (구매 평가) star 를 세팅 한다.
    if (type.isCellTypeB()) {
      // Type B hides the whole review layout when the count is 0, null or negative. Otherwise it
      // draws stars and the count.
      long reviewCount = (deal.getReviewCount() != null) ? deal.getReviewCount() : 0;
      if (reviewCount <= 0) {
        if (cellView.getDealListReviewLayout() != null) {
          cellView.getDealListReviewLayout().setVisibility(View.GONE);
        }
      } else {
        if (cellView.getDealListReviewLayout() != null) {
          cellView.getDealListReviewLayout().setVisibility(View.VISIBLE);
        }

        ArrayList<ImageView> dealReviewStars = getReviewStars(cellView);
        double reviewPoint = deal.getReviewPoint();
        setStarRating(dealReviewStars, reviewPoint);
        setReviewCountText(cellView.getDealListReviewCount(), reviewCount);
      }
    } else {
      // Non-B cells always draw stars but pass a count of 0, which hides the count view.
      ArrayList<ImageView> dealReviewStars = getReviewStars(cellView);
      double reviewPoint = deal.getReviewPoint();
      setStarRating(dealReviewStars, reviewPoint);
      setReviewCountText(cellView.getDealListReviewCount(), 0);
    }
  }

  public void setDefaultNPImage(CellType cellType) {
    // Replaces the shared options. Large cells get placeholder 0; other cells get the numeric
    // resource id. The disk strategy is reassigned for each deal in setDealView.
    FadeRequestOptions.Builder b = new FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE, DownsampleStrategy.AT_LEAST).fadeInAnimate(true);
    if (cellType.isLargeCell()) {
      b.placeholder(0);
    } else {
      b.placeholder(2131231784);
    }

    options = b.build();
  }

  /**
   * deal 할인 태그 관련 설정한다.
   */
  public void setDiscountView(DealCellView cellView, Deal deal) {
    // A null rate becomes 0. The second check unboxes getDcRate only when the rate is positive, so
    // it is never null there.
    int discountRate = (deal.getDcRate() != null) ? deal.getDcRate() : 0;

    // With a price discount, a rate from 1 to 100 shows both the percent and the tag, and any
    // other rate hides both. Without a price discount, only the tag shows.
    if (hasPriceDiscount(deal)) {
      if (discountRate <= 0 || deal.getDcRate() > 100) {
        setVisible(cellView.getTvDealPercent(), View.GONE);
        setVisible(cellView.getTvDealTag(), View.GONE);
      } else {
        setVisible(cellView.getTvDealPercent(), View.VISIBLE);
        setVisible(cellView.getTvDealTag(), View.VISIBLE);
      }
    } else {
      setVisible(cellView.getTvDealPercent(), View.GONE);
      setVisible(cellView.getTvDealTag(), View.VISIBLE);
    }
  }

  private static ArrayList<ImageView> getReviewStars(DealCellView cellView) {
    // Stars are kept in display order, first to fifth. Null entries are kept and skipped by
    // setStarRating.
    ArrayList<ImageView> starImageViews = new ArrayList<ImageView>();
    starImageViews.add(cellView.getDealListReviewStar1());
    starImageViews.add(cellView.getDealListReviewStar2());
    starImageViews.add(cellView.getDealListReviewStar3());
    starImageViews.add(cellView.getDealListReviewStar4());
    starImageViews.add(cellView.getDealListReviewStar5());
    return starImageViews;
  }

  private void setStrikeThroughText(TextView textView, String msg) {
    // The strike flag is OR-ed into the existing paint flags, so other flags stay set. Visibility
    // then follows whether the message is empty.
    if (textView != null && !msg.isEmpty()) {
      textView.setText(msg);
      int paintFlags = textView.getPaintFlags();
      textView.setPaintFlags(paintFlags | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    if (msg == null || msg.isEmpty()) {
      setVisible(textView, View.INVISIBLE);
    } else {
      setVisible(textView, View.VISIBLE);
    }
  }

  private static void setReviewCountText(TextView view, long reviewCount) {
    if (view == null) return;

    // Counts of 0 or less hide the view, and counts above 9,999 show "(9,999+)"; 1,234 shows
    // "(1,234)".
    if (reviewCount <= 0) {
      view.setVisibility(View.GONE);
    } else if (reviewCount > 9999) {
      view.setText("(9,999+)");
    } else {
      String reviewCountStr = "(" + NumberFormatter.getCommaString(reviewCount) + ")";
      view.setText(reviewCountStr);
    }
  }

  /**
   * For 3.5, stars 1 to 3 are on, star 4 is half, because a fraction of 0.5 or less gives a half
   * star, and star 5 is off. For 3.7, star 4 is full. For 4.0, star 5 is off because the fraction
   * is 0. A point of 0 turns every star off, and 5.0 turns every star on.
   */
  private static void setStarRating(ArrayList<ImageView> dealReviewStars, double reviewPoint) {
    int count = dealReviewStars.size();
    for (int i = 0; i < count; i++) {
      ImageView curStar = dealReviewStars.get(i);
      if (curStar == null) continue;

      if (reviewPoint == 0) {
        setStarImage(curStar, 2);
      } else {
        int point = (int) reviewPoint;
        if (i < point) {
          setStarImage(curStar, 1);
        } else if (i == point) {
          double decimalPoint = reviewPoint % 1;
          if (decimalPoint == 0) {
            setStarImage(curStar, 2);
          } else if (decimalPoint <= 0.5) {
            setStarImage(curStar, 3);
          } else {
            setStarImage(curStar, 1);
          }
        } else {
          setStarImage(curStar, 2);
        }
      }
    }
  }

  private static void setStarImage(ImageView starImageView, int flag) {
    // Flag 1 is on, 2 is off and 3 is half; any other flag is only logged.
    if (flag == 1) {
      starImageView.setImageResource(R.drawable.n_icon_star_on);
    } else if (flag == 2) {
      starImageView.setImageResource(R.drawable.n_icon_star_off);
    } else if (flag == 3) {
      starImageView.setImageResource(R.drawable.n_icon_star_half);
    } else {
      Logger.w("정의되지 않은 별점 상태입니다. state = " + flag);
    }
  }

  public void setPriceTextColor(DealCellView cellView, int textColor) {
    if (cellView != null) {
      if (cellView.getDeal_list_price() != null) {
        cellView.getDeal_list_price().setTextColor(textColor);
      }
      if (cellView.getDeal_list_price_won() != null) {
        cellView.getDeal_list_price_won().setTextColor(textColor);
      }
    }
  }

  public void setShowWideSticker() {
    this.showWideSticker = true;
  }

  public void setSkipResize() {
    this.skipResize = true;
  }

  public void setText(TextView view, String text) {
    if (view != null) {
      view.setText(text);
    }
  }

  public void setTextSize(TextView view, float size) {
    if (view != null) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
  }

  public void setVisible(View view, int visible) {
    if (view != null) {
      // Returns early when the visibility already matches, which avoids a redundant set.
      if (view.getVisibility() == visible) return;
      view.setVisibility(visible);
    }
  }

  private static boolean hasPriceDiscount(Deal deal) {
    // True only when the deal is not a discount-deal type, has no reference price text, has an
    // original price, and its price differs from it.
    return (!deal.isDiscountDealType(deal) && TextUtils.isEmpty(deal.getRefPriceText())) && deal.getPriceOrg() != null && deal.getPrice() != deal.getPriceOrg();
  }

  // 랭킹을 view 에 세팅한다.
  public void showDealRanking(int count, int newRankCnt, DealCellView cellView, String highRankColor, String loRankColor) {
    // count is zero-based and shown as two digits plus one, so 0 shows "01" and 9 shows "10".
    // Ranks whose count is below newRankCnt use highRankColor; with newRankCnt 3, that covers the
    // first three. Both colors must be strings Color.parseColor can parse.
    if (cellView == null || cellView.getDealRanking() == null) {
      return;
    }

    TextView dealRanking = cellView.getDealRanking();
    if (dealRanking != null) {

      // 신규 랭킹이면 highRankColor 로, 아니면 loRankColor 로 ranking 표시하기
      if (count < newRankCnt) {
        dealRanking.setTextColor(Color.parseColor(highRankColor));

      } else {
        dealRanking.setTextColor(Color.parseColor(loRankColor));
      }

      dealRanking.setVisibility(View.VISIBLE);
      dealRanking.setText(String.format("%02d", count + 1));
    }
  }
}
