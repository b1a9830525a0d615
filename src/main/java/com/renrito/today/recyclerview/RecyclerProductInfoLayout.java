/*
 * Builds the product-info part of the deal detail screen as a flat list of DetailItems in a
 * vertical RecyclerView, plus a sticky horizontal selector with one tab per option. updateLayout
 * fills items in display order. The order of the option-title items in that list links the two
 * views: onIndexChanged maps a tab index to its title and scrolls there. initViews must run before
 * updateLayout because it creates horizontalRecycler, and initListeners must run before scrolling
 * or searching because it resolves recyclerView.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.holder.HorizontalDetailViewHolder;

import java.util.List;

/**
 * 딜상세 상품설명 Layout View
 */
public class RecyclerProductInfoLayout extends AbstractRecyclerInfoLayout {

    /**
     * Inflates the detail layout unattached, adds it at full width and wrapping height, then
     * places the selector row inside the container found by detail_ll_sticky_header.
     */
    @Override
    protected final void initViews() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater nInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = nInflater.inflate(R.layout.detail_product_info_recyclerview, null);
        this.addView(contentView, params);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.detail_ll_sticky_header);
        View horizontalView = LayoutInflater.from(context).inflate(R.layout.list_item_detail_horizontal_selector, null);
        containerLayout.addView(horizontalView);
        horizontalRecycler = (RecyclerView) horizontalView.findViewById(R.id.detail_rv_horizontal_selector);
    }

    @Override
    protected final void initListeners() {
        recyclerView = (RecyclerView) findViewById(R.id.detail_rv_image);
    }

    /**
     * Does nothing while dealDetail is null. Items go in this order: event banners, each detail
     * image in its listed order, footer banners, then a footer item.
     */
    @Override
    protected final void updateLayout() {
        if (dealDetail != null) {
            addBannerItems(dealDetail.getEventBannerArray(), DetailItemType.DetailRecycleEventBanner);
            List<DetailImage> lstImgDetail = dealDetail.getImgDetailArray().getDetail();
            for (int i = 0; i < lstImgDetail.size(); i++) {
                DetailImage detailImage = lstImgDetail.get(i);
                // area types 0 and 1 are detail images, 5 is the option selector
                if (detailImage.getAreaType() == 0 || detailImage.getAreaType() == 1) {
                    addDetailImages(detailImage, DetailItemType.DetailRecycleImage);
                } else if (detailImage.getAreaType() == 5) {
                    // An area-5 entry adds one selector item holding the whole option list. Then,
                    // for each option j, it adds a title item tagged j and one or more horizontal
                    // rows; onIndexChanged relies on these titles being in option order.
                    addListItems(dealDetail.getOptionInfo().getList(), DetailItemType.DetailRecycleHorizontalSelector);
                    for (int j = 0; j < dealDetail.getOptionInfo().getList().size(); j++) {
                        String title = dealDetail.getOptionInfo().getList().get(j).getValue().getOptionValue();

                        DetailItem item = new DetailItem();
                        item.setType(DetailItemType.DetailRecycleHorizontalTitle);
                        item.setData(title);
                        item.setPosition(j);
                        items.add(item);

                        // With more than two kinds, each sub-option of option j gets its own row
                        // tagged with its index k; otherwise option j itself becomes one row
                        // tagged j. For example, three kinds and an option with four sub-options
                        // give four rows tagged 0 to 3.
                        final int subOptionSize = dealDetail.getOptionInfo().getKind().size();
                        if (subOptionSize > 2) {
                            List<SubOption> subOptions = dealDetail.getOptionInfo().getList().get(j).getValue().getSubOptions();
                            for (int k = 0; k < subOptions.size(); k++) {
                                SubOption subOption = dealDetail.getOptionInfo().getList().get(j).getValue().getSubOptions().get(k);
                                addItem(DetailItemType.DetailRecycleHorizontalRecyclerView, subOption, k);
                            }
                        } else {
                            SubOption mSubOption = dealDetail.getOptionInfo().getList().get(j).getValue();
                            addItem(DetailItemType.DetailRecycleHorizontalRecyclerView, mSubOption, j);
                        }
                    }
                }
            }

            addEventBanners(dealDetail.getImgDetailArray().getFooter(), DetailItemType.DetailRecycleEventBanner);
            addItem(DetailItemType.DetailRecycleFooter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.a(LinearLayoutManager.HORIZONTAL);

            // The sticky selector gets its own DetailItem wrapping the full option list; it is
            // never added to items, so indices there are unaffected.
            DetailItem item = new DetailItem();
            item.setType(DetailItemType.DetailRecycleHorizontalSelector);
            item.setData(dealDetail.getOptionInfo().getList());

            horizontalRecycler.setAdapter(new SelectorAdapter(item));
            horizontalRecycler.setLayoutManager(layoutManager);
            horizontalRecycler.c();
            horizontalRecycler.addOnScrollListener(new SelectorScrollListener(this));
        }
    }

    /**
     * Adds one item holding the whole list at position 0. It then sets pendingIndex to the index
     * of the last DetailRecycleHorizontalSelector in items, whatever type was passed; with no
     * match pendingIndex keeps its old value.
     */
    @Override
    protected final void addListItems(List<?> list, DetailItemType type) {
        addItem(type, list, 0);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == DetailItemType.DetailRecycleHorizontalSelector) {
                    pendingIndex = i;
                }
            }
        }
    }

    // ==================================================================
    // Constructor
    // ==================================================================
    public RecyclerProductInfoLayout(Context context) {
        super(context);
    }

    // ==================================================================
    // Override
    // ==================================================================
    @Override
    public final void onIndexChanged(int index) {
        // index counts title items only, so tab 0 maps to the first DetailRecycleHorizontalTitle
        // in items. With fewer than index + 1 titles nothing happens.
        String title = "";
        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            DetailItem item = items.get(i);
            if (item.getType() == DetailItemType.DetailRecycleHorizontalTitle) {
                if (position == index) {
                    if ((item.getData() != null) && (item.getData() instanceof String)) {
                        title = (String) item.getData();
                        if (!TextUtils.isEmpty(title)) {
                            // The analytics detail is the text after the first underscore, so
                            // "2_Blue" becomes "Blue"; with no underscore, or one at index 0, the
                            // title stays whole. The event value is the one-based tab number.
                            int lastIndex = title.indexOf("_");
                            if (lastIndex > 0)
                                title = title.substring(lastIndex + 1, title.length());

                            new ClickEvent("Button Click").setCategory("Plus")
                                    .setAction("\uace8\ub77c\ub2f4\uae30").setLabel("\ud0ed \ud074\ub9ad").setValue(index + 1)
                                    .setDetail(title).send();
                        }
                    }

                    // Compares the offset from getHeightUpTo(i - 1) with the scroll offset the
                    // activity reports; context must be an Act_Detail_Network or the cast throws
                    // ClassCastException.
                    int contentScrollY = getHeightUpTo(i - 1);
                    int scrollY = ((Act_Detail_Network) context).getProductInfoScrollY();
                    if (contentScrollY > scrollY) {
                        // The distance leaves 89dp plus 46dp above the title. Moves over 700 px
                        // are split: scrollBy jumps all but 700 px and the second call gets 700,
                        // so 1000 px becomes 300 then 700.
                        int move = contentScrollY - scrollY - CommonUtils.dpToPx(89.0F, context) - CommonUtils.dpToPx(46, context);
                        if (move > 700) {
                            recyclerView.scrollBy(0, move - 700);
                            recyclerView.a(0, 700);
                        } else {
                            recyclerView.a(0, move);
                        }
                    } else {
                        // Mirrors the downward case with negated distances, keeping the same dp
                        // gap and the same 700 px split.
                        int move = scrollY - contentScrollY + CommonUtils.dpToPx(89.0F, context) + CommonUtils.dpToPx(46, context);
                        if (move > 700) {
                            recyclerView.scrollBy(0, -(move - 700));
                            recyclerView.a(0, -700);
                        } else {
                            recyclerView.a(0, -move);
                        }
                    }
                    break;
                } else {
                    position++;
                }
            }
        }
    }

    /**
     * Searches rows holding a SubOption for optionId, and the first match ends the search. A row
     * whose own id matches changes nothing. A matching child is marked unselected, and if a holder
     * comes back for index i, its index j is passed on through that holder's inner RecyclerView.
     * Null ids are skipped, since comparing them with an int would unbox and throw.
     */
    public final void selectSubOption(int optionId) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == DetailItemType.DetailRecycleHorizontalRecyclerView) {
                    if (items.get(i).getData() instanceof SubOption) {
                        SubOption opt = (SubOption) items.get(i).getData();
                        if ((opt.getOptionId() != null) && (opt.getOptionId() == optionId)) {
                            return;
                        } else {
                            if ((opt.getSubOptions() != null) && (opt.getSubOptions().size() > 0)) {
                                for (int j = 0; j < opt.getSubOptions().size(); j++) {
                                    SubOption subOption = opt.getSubOptions().get(j);
                                    if ((subOption.getOptionId() != null) && (subOption.getOptionId() == optionId)) {
                                        new StringBuilder(">> getRecyclerViewPosition() i = ").append(i).append(", j = ").append(j);
                                        subOption.setIsSelected(false);
                                        if (recyclerView.c(i) != null)
                                            ((HorizontalDetailViewHolder) recyclerView.c(i)).getRecyclerView().a().b(j);

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the offset in the inherited field that getHorizontalScrollViewOffset returns.
     */
    @Override
    public void setHorizontalScrollViewOffset(int offset) {
        this.horizontalScrollOffset = offset;
    }

    @Override
    public final int getHorizontalScrollViewOffset() {
        return horizontalScrollOffset;
    }

}
