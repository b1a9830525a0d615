/*
 * Turns a deal's detail data into RecyclerView rows plus a sticky header of selector views.
 * updateLayout walks the detail image list, and at marker entries it expands the option tree into
 * title rows and option rows, placed one, two or three to a row by the display type. When the
 * navigation type is not "NN", a MenuOpenTitleView and selector views go into the sticky
 * container, and selectOption replaces the option rows below the vertical selector row with those
 * of the chosen top-level option. Option rows are numbered through the inherited scrollState
 * counter. scrollToTitle uses row heights and the activity's scroll position to bring a title into
 * view, and the header selectors stay hidden until showOption or onVisibilityChanged shows them.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.PlusInfo;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.customview.MenuOpenListener;
import com.renrito.today.customview.MenuOpenTitleView;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.holder.HorizontalSelectorDetailViewHolder;
import com.renrito.today.recyclerview.holder.PlusVerticalSelectorViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MenuOpenListener of the menu title view it creates, so index changes, layout
 * readiness and visibility come back here. Much of the state it works on (items, adapter,
 * dealDetail, optionIndex, scrollState, pendingIndex, containerLayout, recyclerView) is inherited
 * and shared with the base-class methods it calls.
 */
public class PlusProductInfoLayout extends AbstractRecyclerInfoLayout implements MenuOpenListener
{
    /**
     * Root view of the sticky horizontal selector. It is built only in the depth-3 branch of
     * addOptionSelectors and stays null otherwise, which the visibility methods check for.
     */
    private View horizontalSelectorView;
    /**
     * Sticky vertical selector currently in containerLayout. Each addVerticalSelector call removes
     * it and stores a new one, so only one from this class is attached at a time.
     */
    private View verticalSelectorView;
    /**
     * Index last passed to showOption. It is kept apart from the inherited optionIndex, which
     * selectOption sets.
     */
    private int selectedIndex = 0;
    /**
     * Holder of the horizontal selector, kept so showOption can reset its scroll position.
     */
    private HorizontalSelectorDetailViewHolder horizontalSelector;
    /**
     * Created on the first non-"NN" build at depth 2 or 3 and reused on later builds, after the
     * container has been cleared.
     */
    private MenuOpenTitleView menuTitleView;
    /**
     * Set to true the first time an area-type-4 marker is met; nothing here sets it back to false.
     */
    private boolean plusOptionShown = false;

    public PlusProductInfoLayout(final Context context) {
        super(context);
    }

    /**
     * Does nothing until dealDetail is set. Rows are appended in document order: event banners
     * first, then one pass over the detail images, then footer banners and a closing footer row
     * whose extra height selectOption adjusts later. In that pass, area type 3 expands the option
     * selectors and area type 4 the detail view of the first option, each in place of an image
     * row.
     */
    @Override
    protected final void updateLayout()
    {
        if (this.dealDetail != null)
        {
	        // 이벤트 배너
	        addBannerItems(this.dealDetail.getEventBannerArray(), DetailItemType.DetailRecycleEventBanner);

	        // 상세 보기
	        new StringBuilder(">> dealDetail.getImgDetailArray().getDetail().size() = ").append(this.dealDetail.getImgDetailArray().getDetail().size());
	        // Example: area types [1, 3, 1] give an image row, then the option rows, then a second
	        // image row.
	        for (int i = 0; i < this.dealDetail.getImgDetailArray().getDetail().size(); i++)
	        {
	            DetailImage imageContents = this.dealDetail.getImgDetailArray().getDetail().get(i);
	            if (imageContents.getAreaType() == 3)   // 옵션 value, title
	                addOptionSelectors();
	            else if (imageContents.getAreaType() == 4)  // Plus Option View
	                addOptionDetails();
	            else
	                addDetailImages(imageContents, DetailItemType.DetailRecycleImage);
	        }

	        // 하단 이벤트 보기
	        addEventBanners(this.dealDetail.getImgDetailArray().getFooter(), DetailItemType.DetailRecycleEventBanner);

	        // Footer
	        addItem(DetailItemType.DetailRecycleFooter);
        }
    }

    /**
     * Finds one leaf option by always following the first child down to the level given by the
     * contents depth. If that option carries contents, it adds a viewer row for it and then one
     * image row per detail image.
     */
    private void addOptionDetails()
    {
        plusOptionShown = true;
        SubOption depth0 = null;

        // A missing or non-numeric contents depth parses to 0. That matches no branch and leaves
        // depth0 null, so no rows are added.
        if (CommonUtils.toInt(this.dealDetail.getOptionInfo().getContentsDepth(), 0)==1)
        {
            if(this.dealDetail.getOptionInfo().getList()!=null && this.dealDetail.getOptionInfo().getList().size()>0)
            depth0 = this.dealDetail.getOptionInfo().getList().get(0).getValue();
        }
        else if (CommonUtils.toInt(this.dealDetail.getOptionInfo().getContentsDepth(), 0)==2)
        {
            if(this.dealDetail.getOptionInfo().getList()!=null && this.dealDetail.getOptionInfo().getList().size()>0)
            {
                // With contents depth 2 the path is list[0], then its first child.
                List<SubOption> depth1 = this.dealDetail.getOptionInfo().getList().get(0).getValue().getSubOptions();
                if(depth1!=null && depth1.size()>0)
                depth0 = depth1.get(0);
            }
        }
        else if (CommonUtils.toInt(this.dealDetail.getOptionInfo().getContentsDepth(), 0)==3)
        {
            if(this.dealDetail.getOptionInfo().getList()!=null && this.dealDetail.getOptionInfo().getList().size()>0)
            {
                List<SubOption> depth1 = this.dealDetail.getOptionInfo().getList().get(0).getValue().getSubOptions();
                if(depth1!=null && depth1.size()>0)
                {
                    depth0 = depth1.get(0);
                    // With contents depth 3 the path is list[0], its first child, then that
                    // child's first child. If the grandchild list is empty, the second-level
                    // option itself is used.
                    if(depth0!=null && depth0.getSubOptions()!=null && depth0.getSubOptions().size()>0)
                    depth0 = depth0.getSubOptions().get(0);
                }
            }
        }

        if (depth0 != null)
        {
            if (depth0.getContents()!=null) {
                // The option's own value is appended to its title list before the viewer row is
                // added. Every call appends one more entry to that same list.
                depth0.getAlTitle().add(depth0.getOptionValue());
                addItem(DetailItemType.Plus1OptionDetailViewer, depth0, 0);
                // Image rows follow the viewer row in list order, and each one carries a single
                // DetailImage.
                if (depth0.getContents().getDetailImage()!=null && depth0.getContents().getDetailImage().size()>0)
                    for (int i = 0; i < depth0.getContents().getDetailImage().size(); i++)
                        addItem(DetailItemType.PlusDetailViewerImage, depth0.getContents().getDetailImage().get(i), 0);
            }
        }
    }
    /**
     * Needs both the option info and its list, otherwise adds nothing. "NN" navigation puts
     * everything into the RecyclerView. Other navigation types also build sticky header selectors,
     * and at depth 3 they hand the option rows over to selectOption.
     */
    private void addOptionSelectors()
    {
        if (this.dealDetail.getOptionInfo() != null
                && this.dealDetail.getOptionInfo().getList() != null)
        {
            // A missing or non-numeric depth counts as 1, which the switch below treats as needing
            // no header views.
            int depth = CommonUtils.toInt(this.dealDetail.getOptionInfo().getDepth(), 1);
            // "NN" is also used when there is no plus info, no plus type, or an empty navigation
            // type.
            String naviType = "NN";
            if (this.dealDetail.getPlusInfo() != null
                    && this.dealDetail.getPlusInfo().getPlusType() != null
                    && !TextUtils.isEmpty(this.dealDetail.getPlusInfo().getPlusType().getNaviType())) {
                naviType = this.dealDetail.getPlusInfo().getPlusType().getNaviType();
            }

            if(naviType.equalsIgnoreCase("NN"))
            {
                // A missing contents depth counts as 1. A value of 0 or below still runs the loop,
                // but neither inner branch matches, so it adds nothing.
                int contentDepth = CommonUtils.toInt(this.dealDetail.getOptionInfo().getContentsDepth(), 1);

                if(contentDepth==1)
                {
                    // With one level, the OptionData entries themselves become option rows;
                    // toSubOption unwraps each one. The empty title1 makes every row use its own
                    // value as its first title.
                    addPlusItems(-1,this.dealDetail.getOptionInfo().getList(), "", "");
                }
                else
                {
                    for (int i = 0; i < this.dealDetail.getOptionInfo().getList().size(); i++) {
                        new StringBuilder(">> dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue() = ").append(this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue());
                        if (contentDepth>2)
                        {
                            // With more than two levels, each second-level option gets its own
                            // title and group of rows, covering every top-level option in turn.
                            for(int j=0; j<this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().size(); j++)
                            {
                                SubOption subOption2depth = this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(j);

                                if(subOption2depth!=null)
                                    new StringBuilder(">> subOption2depth.getOptionValue() = ").append(subOption2depth.getOptionValue());

                                // Second-level options without children are skipped, so no title
                                // row is added without rows under it.
                                if (subOption2depth==null || subOption2depth.getSubOptions()==null || subOption2depth.getSubOptions().size()<=0)
                                    continue;

                                // The title row is added only when the first child carries a navi
                                // text. The option rows that follow are added either way.
                                if (subOption2depth.getSubOptions().get(0)!=null && subOption2depth.getSubOptions().get(0).getContents()!=null
                                        && subOption2depth.getSubOptions().get(0).getContents().getNavi()!=null) {
                                    List<Object> titleTemp = new ArrayList<>();
                                    titleTemp.add(subOption2depth.getSubOptions().get(0).getContents().getNavi());
                                    addItem(DetailItemType.PlusTitle, titleTemp, 0);
                                }

                                // The rows get the top-level value as title1 and the second-level
                                // value as title2.
                                addPlusItems(-1, subOption2depth.getSubOptions(), this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue(), subOption2depth.getOptionValue());
                            }
                        }
                        else if (contentDepth==2)
                        {
                            // With two levels, each top-level option gives an optional title row
                            // followed by the rows of its children. title2 is empty in this case.
                            SubOption subOption = this.dealDetail.getOptionInfo().getList().get(i).getValue();
                            if (subOption.getSubOptions()!=null && subOption.getSubOptions().size()>0
                                    && subOption.getSubOptions().get(0)!=null && subOption.getSubOptions().get(0).getContents()!=null
                                    && subOption.getSubOptions().get(0).getContents().getNavi()!=null)
                            {
                                List<Object> titleTemp = new ArrayList<>();
                                titleTemp.add(subOption.getSubOptions().get(0).getContents().getNavi());
                                addItem(DetailItemType.PlusTitle, titleTemp, 0);
                            }
                            addPlusItems(-1, subOption.getSubOptions(), this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue(), "");
                        }
                    }
                }
            }
            else
            {
                // The sticky container holds the menu title first, then the horizontal selector at
                // depth 3, then the vertical selector. At depth 3 the vertical selector is added
                // later by selectOption.
                switch (depth)
                {
                    case 1:
                        break;

                    case 2:
                        if (menuTitleView == null)
                        {
                            menuTitleView = new MenuOpenTitleView(context);
                            menuTitleView.setPlusType(getNaviType2());
                            menuTitleView.setOnMenuOpenListener(this);
                        }
                        else
                        {
                            // Clearing the container also drops the old selector views. The reused
                            // menuTitleView must be detached before addView, because Android
                            // rejects a child that already has a parent.
                            containerLayout.removeAllViews();
                        }
                        containerLayout.addView(menuTitleView);

                        // The in-list vertical selector row carries the whole top-level list.
                        // addListItems records its position in pendingIndex.
                        addListItems(this.dealDetail.getOptionInfo().getList(), DetailItemType.PlusVerticalSelector);
                        // Builds the sticky copy of the vertical selector for the stored
                        // optionIndex. It stays hidden until shown.
                        addVerticalSelector(optionIndex);
                        break;
                    case 3: {
                        if(menuTitleView == null)
                        {
                            menuTitleView = new MenuOpenTitleView(context);
                            menuTitleView.setPlusType(getNaviType2());
                            menuTitleView.setOnMenuOpenListener(this);
                        }
                        else
                        {
                            containerLayout.removeAllViews();
                        }
                        containerLayout.addView(menuTitleView);


                        // Two in-list rows are added: a horizontal selector over the top-level
                        // list, and a vertical selector over the children of the first option.
                        addListItems(this.dealDetail.getOptionInfo().getList(), DetailItemType.PlusHorizontalSelector);
                        addListItems(this.dealDetail.getOptionInfo().getList().get(0).getValue().getSubOptions(), DetailItemType.PlusVerticalSelector);

                        // The sticky horizontal selector is bound directly rather than through the
                        // adapter, in display mode 1, and hidden until onVisibilityChanged shows
                        // it.
                        horizontalSelector = HorizontalSelectorDetailViewHolder.create(this, DetailItemType.PlusHorizontalSelector);
                        horizontalSelector.markInLayoutView();

                        DetailItem selecItem = new DetailItem();
                        selecItem.setType(DetailItemType.PlusHorizontalSelector);
                        selecItem.setData(this.dealDetail.getOptionInfo().getList());
                        selecItem.setExtraHeight(0);
                        selecItem.setDisplayMode(1);
                        horizontalSelector.bindItem(null, horizontalSelector, selecItem, 0);

                        horizontalSelectorView = horizontalSelector.getRootView();
                        horizontalSelectorView.setVisibility(View.GONE);
                        containerLayout.addView(horizontalSelectorView);
                    }
                    break;
                }

                // Depth 3 builds rows for the first option only, through selectOption(0). Other
                // depths add one title row per top-level option here.
                if (depth == 3)
                    selectOption(0);
                else
                {
                    for (int i = 0; i < this.dealDetail.getOptionInfo().getList().size(); i++)
                    {
                        // The title is the navi text of the option's first child. If any link in
                        // that chain is missing or the text is empty, it falls back to the
                        // option's own value.
                        List<Object> titleTemp = new ArrayList<>();
                        // title 만들기
                        if( this.dealDetail.getOptionInfo().getList().get(i)==null ||
                            this.dealDetail.getOptionInfo().getList().get(i).getValue()==null ||
                            this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions()==null ||
                            this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().isEmpty() ||
                            this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0) == null ||
                            this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0).getContents()==null ||
                            TextUtils.isEmpty(this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0).getContents().getNavi()))
                        {
                            new StringBuilder(">> dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue() = ").append(this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue());
                            titleTemp.add(this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue());
                        }
                        else
                        {
                            new StringBuilder(">> dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0).getContents().getNavi() = ").append(this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0).getContents().getNavi());
                            titleTemp.add(this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions().get(0).getContents().getNavi());
                        }

                        addItem(DetailItemType.PlusTitle, titleTemp, 0);
                        // Option rows follow each title only when getKind() has exactly two
                        // entries; otherwise only the title rows are added.
                        if(dealDetail.getOptionInfo().getKind().size()<=2 && dealDetail.getOptionInfo().getKind().size()==2)
                            addPlusItems(-1, this.dealDetail.getOptionInfo().getList().get(i).getValue().getSubOptions(), this.dealDetail.getOptionInfo().getList().get(i).getValue().getOptionValue(), "");
                    }
                }
            }
        }
    }

    /**
     * @param atIndex addItem(..)으로 연결할 경우 -1<br>
     *        따로 목록이 없는 insertItem(..)으로 연결할 경우 0 이상<br>
     * @return 0 이상: 마지막으로 넣은 아이템의 위치<br>
     *         -1: addItem(..)으로 연결된 경우. 사용 안함.<br>
     */
    private int addPlusItems(final int atIndex, final List<?> items, final String title1, final String title2)
    {
        // The display type decides how many options share one row: one for "1A", two for "2A" and
        // three for "3A". "1A" is used when there is no plus info or plus type.
        PlusInfo info = this.dealDetail.getPlusInfo();
        String dpType = "1A";

        if(info!=null && info.getPlusType()!=null)
            dpType = info.getPlusType().getDisplayType();

        // With atIndex -1 both indexes stay -1 and every row is appended. Otherwise each new row
        // takes nextIndex, which then advances, so firstIndexToInsert ends on the last row
        // written. Example: atIndex 5 with three "1A" options puts rows at 5, 6 and 7 and returns
        // 7.
        int firstIndexToInsert = atIndex;
        int nextIndex = atIndex;	// 다음에 넣을 위치

        if(items != null)
            new StringBuilder(">> addPlusItem subOptions.size() = ").append(items.size());

        if(items != null)
        {
            int groupCount = 0;	// 2-depth 또는 3-depth 의 하위 depth 개수가 2(depth=2) 또는 3(depth=3)에 일치되면,
                                // 그 다음부터는 새로운 리스트 아이템으로 만들어 준다.
                                // 일치되지 않으면 사용되지 않는다.
            List<Object> groupContainer = null;	// depth=2, 3에서 사용된다.

            // Read once per call. Together with getNaviType2() being "NN", it chooses between the
            // Group and plain variant of each row type.
            final boolean canHandleInGroup = isOptionDepthMatched();

            for (int i = 0; i < items.size(); i++)
            {
                // An entry may be a SubOption or an OptionData; see toSubOption.
                SubOption option = toSubOption(items.get(i));

                if (dpType.equalsIgnoreCase("1A"))
                {
                    if(firstIndexToInsert!=-1) firstIndexToInsert = nextIndex++;

                    // contentsIndex comes from a counter that runs on across calls until
                    // selectOption resets it. Example: two calls with three and two options number
                    // them 0 to 2, then 3 and 4.
                    option.setContentsIndex(scrollState);
                    scrollState++;

                    insertItem(firstIndexToInsert, (getNaviType2().equalsIgnoreCase("NN") && !canHandleInGroup)?DetailItemType.PlusOneDepthGroup : DetailItemType.PlusOneDepth, option, 0);
                    // The title list gets title1, or the option's own value when title1 is empty,
                    // followed by title2, which may be an empty string.
                    if (TextUtils.isEmpty(title1)) {
                        new StringBuilder(">> title1 = ").append(option.getOptionValue());
                        option.getAlTitle().add(option.getOptionValue());
                    }
                    else {
                        option.getAlTitle().add(title1);
                    }
                    option.getAlTitle().add(title2);
                }
                else if (dpType.equalsIgnoreCase("2A"))
                {
                    // groupCount goes 0, 1, 2 and is reset once it passes 1, so each row holds two
                    // options. Example: options a to e give the rows [a, b], [c, d] and [e].
                    if (2 - 1 < groupCount) groupCount = 0;

                    // The row is inserted while its list is still empty. The options are added to
                    // that same list afterwards.
                    if (groupCount == 0) {
                        if(firstIndexToInsert!=-1) firstIndexToInsert = nextIndex++;
                        groupContainer = new ArrayList<>();
                        DetailItemType itemType = (getNaviType2().equalsIgnoreCase("NN") && !canHandleInGroup)?DetailItemType.PlusTwoDepthGroup : DetailItemType.PlusTwoDepth;
                        insertItem(firstIndexToInsert, itemType, groupContainer, 0);
                    }

                    if (groupContainer != null) {
                        if (TextUtils.isEmpty(title1)) {
                            new StringBuilder(">> title1 = ").append(option.getOptionValue());
                            option.getAlTitle().add(option.getOptionValue());
                        }
                        else {
                            option.getAlTitle().add(title1);
                        }
                        option.getAlTitle().add(title2);
                        groupContainer.add(option);

                        // contentsIndex is counted per option, not per row.
                        option.setContentsIndex(scrollState);
                        scrollState++;

                        ++groupCount;
                    }
                }
                else if (dpType.equalsIgnoreCase("3A"))
                {
                    // Same cycle with three options per row. Example: seven options give rows of
                    // 3, 3 and 1.
                    if (3 - 1 < groupCount) groupCount = 0;

                    if (groupCount == 0) {
                        if(firstIndexToInsert!=-1) firstIndexToInsert = nextIndex++;
                        groupContainer = new ArrayList<>();
                        insertItem(firstIndexToInsert, (getNaviType2().equalsIgnoreCase("NN") && !canHandleInGroup)?DetailItemType.PlusThreeDepthGroup : DetailItemType.PlusThreeDepth, groupContainer, 0);
                    }

                    if (groupContainer != null) {
                        if (TextUtils.isEmpty(title1)) {
                            new StringBuilder(">> title1 = ").append(option.getOptionValue());
                            option.getAlTitle().add(option.getOptionValue());
                        }
                        else {
                            option.getAlTitle().add(title1);
                        }
                        option.getAlTitle().add(title2);
                        groupContainer.add(option);

                        option.setContentsIndex(scrollState);
                        scrollState++;

                        ++groupCount;
                    }
                }
            }
        }
        // An unknown display type adds nothing and returns atIndex unchanged.
        return firstIndexToInsert;
    }

    /**
     * Accepts a SubOption as it is or unwraps an OptionData to its value. Anything else, and null,
     * gives null.
     */
    private static SubOption toSubOption(Object object)
    {
        if (object != null)
        {
            if (object instanceof SubOption)
                return (SubOption) object;
            else if (object instanceof OptionData)
                return ((OptionData) object).getValue();
        }
        return null;
    }

    /**
     * Builds a fresh vertical selector for the given top-level position and adds it at the end of
     * the sticky container. It starts hidden, and clicks on it go to a PlusInfoClickListener.
     */
    private void addVerticalSelector(final int position)
    {
    	// The earlier vertical selector, if any, is removed before a new one is added.
    	if(verticalSelectorView != null)
    		containerLayout.removeView(verticalSelectorView);

        PlusVerticalSelectorViewHolder holder = PlusVerticalSelectorViewHolder.create(this, true);
        DetailItem item2 = new DetailItem();
        item2.setType(DetailItemType.PlusVerticalSelector);
        // For "TS", the selector lists only the children of the option at that position, and only
        // when the position is inside the list. If it is not, no data is set. Every other
        // navigation type lists the whole top-level list.
        if(getNaviType2().equals("TS"))
        {
            if(dealDetail.getOptionInfo()!=null && dealDetail.getOptionInfo().getList()!=null && dealDetail.getOptionInfo().getList().size()>position &&
                    dealDetail.getOptionInfo().getList().get(position)!=null && dealDetail.getOptionInfo().getList().get(position).getValue()!=null)
            {
                new StringBuilder(">> size = ").append(dealDetail.getOptionInfo().getList().get(position).getValue().getSubOptions().size());    // small check point
                item2.setData(dealDetail.getOptionInfo().getList().get(position).getValue().getSubOptions());
            }
        }
        else
            item2.setData(this.dealDetail.getOptionInfo().getList());
        item2.setExtraHeight(0);
        item2.setDisplayMode(1);
        // Bound directly with display mode 1, outside the adapter.
        holder.bindItem(null, holder, item2, 0);
        verticalSelectorView = holder.getItemView();
        // Stays hidden until showOption or onVisibilityChanged makes it visible.
        verticalSelectorView.setVisibility(View.GONE);
        verticalSelectorView.setOnClickListener(new PlusInfoClickListener(this));
        containerLayout.addView(verticalSelectorView);
    }

    /**
     * Inflates the detail layout and fills this view with it. containerLayout then points at the
     * sticky header area that holds the menu title and selector views.
     */
    @Override
    protected final void initViews()
    {
		LinearLayout.LayoutParams mainParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a root, so the match-parent params given to addView are the ones that
		// apply.
		View view = li.inflate(R.layout.detail_product_info_recyclerview, null);

		addView(view, mainParam);

		containerLayout = (LinearLayout) view.findViewById(
				R.id.detail_ll_sticky_header);
	}

    /**
     * Only looks up the RecyclerView. findViewById can find it only after initViews has attached
     * the inflated layout.
     */
    @Override
    protected final void initListeners()
    {
        recyclerView = (RecyclerView) findViewById(R.id.detail_rv_image);
    }

	/**
	 * Appends one row that carries the whole list. It then points pendingIndex at the last
	 * PlusVerticalSelector row in items, since later matches overwrite earlier ones.
	 */
	@Override
	protected final void addListItems(final List<?> list, DetailItemType itemType) {
        addItem(itemType, list, 0);

        if (items != null) {
            for (int i=0; i<items.size(); i++) {
                if (items.get(i).getType() == DetailItemType.PlusVerticalSelector) {
                    pendingIndex = i;
                }
            }
        }
	}

    /**
     * Marks the option with the given id as selected or not, then refreshes the row that holds it.
     * Only PlusOneDepth, PlusTwoDepth and PlusThreeDepth rows are searched; the Group variants are
     * passed over.
     */
    public final void setOptionSelected(final int id, final boolean isSelected)
    {
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getType() == DetailItemType.PlusOneDepth) {
                    if (this.items.get(i).getData() instanceof SubOption) {
                        SubOption option = (SubOption) this.items.get(i).getData();
                        if (option.getOptionId() != null && option.getOptionId() == id) {
                            option.setIsSelected(isSelected);
                            if (this.recyclerView != null && this.recyclerView.getAdapter() != null)
                                this.recyclerView.getAdapter().notifyItemChanged(i);
                            // A single-option row ends the scan at its first match.
                            break;
                        }
                    }
                } else if (this.items.get(i).getType() == DetailItemType.PlusTwoDepth ||
                           this.items.get(i).getType() == DetailItemType.PlusThreeDepth) {
                    if (this.items.get(i).getData() instanceof ArrayList) {
                        ArrayList<SubOption> subOptions = (ArrayList<SubOption>) this.items.get(i).getData();
                        for (int j = 0; j < subOptions.size(); j++) {
                            SubOption option = subOptions.get(j);
                            if (option.getOptionId() != null && option.getOptionId() == id) {
                                option.setIsSelected(isSelected);
                                if (this.recyclerView != null && this.recyclerView.getAdapter() != null)
                                    this.recyclerView.getAdapter().notifyItemChanged(i);
                                // A match inside a grouped row refreshes that whole row and ends
                                // the method.
                                return;
                            }
                        }
                        // 하위 depth sub option 들의 선택 여부를 모두 idx 로 함께 반영시킨다.
                        SubOption selectedOption = dealDetail.getOptionInfo().getSubOptionByOptionId(id);
                        // This lookup runs for every grouped row that lacks the id. It marks the
                        // option in the tree with no adapter notification, and the scan then goes
                        // on to later rows.
                        if (selectedOption != null) {
                            selectedOption.setIsSelected(isSelected);
                        }
                    }
                }
            }
        }
    }

    /**
     * A menu pick maps straight to the n-th title row, with the offsets used for menu selection.
     */
    @Override
    public final void onIndexChanged(final int index)
    {
        scrollToTitle(index, false);
    }

    /**
     * Counts PlusTitle rows until the index-th one and scrolls so that it lands below the header.
     * If index is past the last title, nothing happens.
     */
    private void scrollToTitle(final int index, final boolean fromInlineSelector)
    {
        int titleIndex = 0;
        for(int i=0; i<items.size(); i++)
            if(items.get(i).getType()==DetailItemType.PlusTitle) {
                if (titleIndex == index)
                {
                    final int offset, diff;
                    final int heightUpTo;
                    // From the inline selector, the height is measured up to two rows before the
                    // title for "TS" and one row before otherwise, and the selector height is
                    // allowed for. From the menu, the height goes up to the title row itself and
                    // the title height is allowed for.
                    if (fromInlineSelector) {
                        offset = getNaviType2().equals("TS") ? 2 : 1;
                        diff = (int) context.getResources().getDimension(R.dimen.DIMEN_PLUS_HORIZONTAL_RECYCLER_VIEW_SELECTOR_HEIGHT);
                    } else {
                        offset = 0;
                        diff = (int) context.getResources().getDimension(R.dimen.DIMEN_PLUS_TITLE);
                    }
                    heightUpTo = getHeightUpTo(i-offset);

                    // Requires context to be an Act_Detail_Network, since its scroll position is
                    // read here.
                    int scrollThuOutline = ((Act_Detail_Network)context).getProductInfoScrollY();
                    if(heightUpTo > scrollThuOutline)
                    {
                        // Example: heightUpTo 3000, scroll position 1000, 89 dp as 267 px and diff
                        // 150 give first = 1583. The list jumps 883 px at once and animates the
                        // last 700.
                        int first = heightUpTo - scrollThuOutline - CommonUtils.dpToPx(89.0f, context) - diff;
                        // Animation is capped at 700 px; any longer distance is covered by an
                        // instant scroll first.
                        if (first > 700) {
                            recyclerView.scrollBy(0, first - 700);
                            recyclerView.smoothScrollBy(0, 700);
                        } else {
                            recyclerView.smoothScrollBy(0, first);
                        }
                    }
                    else
                    {
                        // Upward case mirrors the downward one, with the signs reversed.
                        int first = scrollThuOutline - heightUpTo + CommonUtils.dpToPx(89.0f, context) + diff;
                        if (first > 700) {
                            recyclerView.scrollBy(0, -(first - 700));
                            recyclerView.smoothScrollBy(0, -700);
                        } else {
                            recyclerView.smoothScrollBy(0, -first);
                        }
                    }
                    break;
                }
                titleIndex++;
            }
    }

    /**
     * @param optionIndex 사용자 선택 옵션
     */
    public final void selectOption(final int optionIndex)
    {
        // Rebuilds the list for one top-level option: it drops every option and title row, points
        // the vertical selector row at the chosen option's children, and inserts title and option
        // rows right after it. It then pads the footer and scrolls to the first new title. An
        // index outside the list does nothing.
        if (this.dealDetail != null
                && this.dealDetail.getOptionInfo() != null
                && this.dealDetail.getOptionInfo().getList() != null
                && this.dealDetail.getOptionInfo().getList().size() > optionIndex)
        {
            // The stored index is also what onVisibilityChanged shows later, and the sticky
            // vertical selector is rebuilt for it right away.
            this.optionIndex = optionIndex;
            OptionData optionData = this.dealDetail.getOptionInfo().getList().get(optionIndex);


            addVerticalSelector(this.optionIndex);

            int idx = -1;
            // Walks from the end, so each removal leaves the lower positions still to be visited
            // unchanged. The first pass, at i == size, is skipped by the size check, and row 0 is
            // never visited.
            for (int i = items.size(); i > 0; i--) {
                if (items.size() > i) {
                    if (items.get(i) != null) {
                        DetailItem item = items.get(i);
                        if (item.getType() == DetailItemType.PlusOneDepth ||
                                item.getType() == DetailItemType.PlusTwoDepth ||
                                item.getType() == DetailItemType.PlusThreeDepth ||
                                item.getType() == DetailItemType.PlusOneDepthGroup ||
                                item.getType() == DetailItemType.PlusTwoDepthGroup ||
                                item.getType() == DetailItemType.PlusThreeDepthGroup ||
                                item.getType() == DetailItemType.PlusTitle) {
                            items.remove(i);
                            adapter.notifyItemRemoved(i);
                        }
                        // Records the position of the in-list vertical selector row, which the new
                        // rows are inserted after.
                        if (item.getType() == DetailItemType.PlusVerticalSelector)
                            idx = i;
                    }
                }
            }

            if (adapter != null) {
                DetailItem detailItem = items.get(idx);
                // The selector row now lists the chosen option's children and is collapsed.
                detailItem.setData(this.dealDetail.getOptionInfo().getList().get(optionIndex).getValue().getSubOptions());
                detailItem.setExpanded(false);

                adapter.notifyItemChanged(idx);
            }

            // Resets contentsIndex numbering so that this option's rows count from 0.
            scrollState = 0;

            SubOption subOption = optionData.getValue();

            String title = subOption.getOptionValue();

            // Each second-level child gets a title row followed by its options. addPlusItems
            // returns the last position it filled, so the next title goes right after it.
            for (int i = 0; i < subOption.getSubOptions().size(); i++)
            {
                List<Object> titleTemp = new ArrayList<>();
                // title1 만들기
                if(subOption.getSubOptions().get(i).getSubOptions().get(0)==null ||
                        subOption.getSubOptions().get(i).getSubOptions().get(0).getContents()==null ||
                        TextUtils.isEmpty(subOption.getSubOptions().get(i).getSubOptions().get(0).getContents().getNavi()))
                {
                    titleTemp.add(subOption.getSubOptions().get(i).getOptionValue());
                }
                else
                {
                    titleTemp.add(subOption.getSubOptions().get(i).getSubOptions().get(0).getContents().getNavi());
                }

                // Example: selector at 3 puts the title at 4 and two option rows at 5 and 6,
                // leaving idx at 6. The next title then goes to 7.
                insertItem(idx+1, DetailItemType.PlusTitle, titleTemp, 0);
                idx++;
                idx = addPlusItems(idx+1, subOption.getSubOptions().get(i).getSubOptions(), title, subOption.getSubOptions().get(i).getOptionValue());
            }

            // Title positions are refreshed only after every new row is in place.
            updateTitlePositions();

            // 마지막 아이템 높이가 적을 경우
            int height = getHeightUpTo(items.size() - 1) + CommonUtils.dpToPx(145.0f, context);
            // Header height is subtracted once, and again when footer banners exist. Example: a
            // measured 1500 px on a 1920 px screen gives the footer row 420 px of extra height; a
            // taller list clears any earlier padding.
            height -= measureHeaderHeight();

            if (dealDetail.getImgDetailArray().getFooter() != null && dealDetail.getImgDetailArray().getFooter().size() > 0) {
                height -= measureHeaderHeight();
            }

            if (height < ScreenInfo.getInstance().getScreenHeight()) {
                // Searches from the end for the footer row and stops at the first one found; row 0
                // is not checked.
                for (int x = items.size() - 1; x > 0; x--) {
                    if (items.get(x).getType() == DetailItemType.DetailRecycleFooter) {
                        items.get(x).setExtraHeight((ScreenInfo.getInstance().getScreenHeight() - height));
                        break;
                    }
                }
            }
            else {
                for (int x = items.size() - 1; x > 0; x--) {
                    if (items.get(x).getType() == DetailItemType.DetailRecycleFooter) {
                        items.get(x).setExtraHeight(0);
                        break;
                    }
                }
            }

            // Scrolls to the first new title with the inline-selector offsets.
            scrollToTitle(0, true);
        }
    }

    /**
     * Shows the selected title's text in the menu title view, when that view exists.
     */
    @Override
    protected final void onTitleSelected(String title) {
        if (menuTitleView != null)
            menuTitleView.setText(title);
    }

    /**
     * Returns the inherited optionIndex, as last stored by selectOption.
     */
    public final int getOptionHeight() {
        return this.optionIndex;
    }

    /**
     * Showing rebuilds the vertical selector for optionIndex through showOption, then makes both
     * sticky selectors visible. Hiding only sets them to GONE.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            showOption(optionIndex);
            if(horizontalSelectorView!=null) horizontalSelectorView.setVisibility(View.VISIBLE);
            if(verticalSelectorView!=null) verticalSelectorView.setVisibility(View.VISIBLE);
        } else {
            if(horizontalSelectorView!=null) horizontalSelectorView.setVisibility(View.GONE);
            if(verticalSelectorView!=null) verticalSelectorView.setVisibility(View.GONE);
        }
    }

    /**
     * False while no menu title view has been created.
     */
    public final boolean isMenuOpened() {  // 메뉴 오픈 여부
        return (menuTitleView != null) ? menuTitleView.isExpanded() : false;
    }

    /**
     * Expands the menu title view once layout is ready; nothing happens without it.
     */
    @Override
    public final void onLayoutReady() {
        if (menuTitleView != null)
            menuTitleView.expand();
    }

    /**
     * Stores the index, scrolls the horizontal selector back to its start, and replaces the sticky
     * vertical selector with a visible one for that index.
     */
    public final void showOption(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (horizontalSelector != null)
            horizontalSelector.resetScroll();
        addVerticalSelector(this.selectedIndex);
        if(verticalSelectorView!=null) verticalSelectorView.setVisibility(View.VISIBLE);
    }

    // GetSet

    public final int getSelectedIndex() {
        // Index last given to showOption, or 0 before any call.
        return selectedIndex;
    }

    /**
     * True once an area-type-4 marker has been laid out in updateLayout.
     */
    public final boolean isPlusOptionShown() {
        return plusOptionShown;
    }

}
