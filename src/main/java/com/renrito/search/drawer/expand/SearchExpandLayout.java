/*
 * Implements a slide-in search filter panel with a horizontal tag strip on top and a sectioned
 * list of filter cells below. One ExpandCellManager holds the cell data and is shared by the tag
 * adapter and the list adapter, and the layout connects them through the adapters' callback
 * interfaces. In NP mode, list clicks become NpSearchFilter tags in the view model, and the sync
 * methods copy those tags back into cells and tags. In BIZ mode, clicks add or remove ExpandTag
 * entries directly, and tag changes are passed to an outside searching listener. visible() slides
 * the panel in or out across the screen width and publishes the new state through visibleNotifier.
 */
package com.renrito.search.drawer.expand;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.R;
import com.renrito.network.api.data.search.Category;
import com.renrito.network.api.data.search.FreeShip;
import com.renrito.network.api.data.search.PriceRange;
import com.renrito.search.drawer.superslim.LayoutManager;
import com.renrito.search.np.NpSearchFilter;
import com.renrito.search.np.viewmodel.NpSearchViewModel;
import com.renrito.utils.ImeUtils;
import com.renrito.utils.ScreenUtils;
import com.renrito.wmpwebmanager.dialog.DialogFactory;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * A full-screen overlay that acts as click, touch, tag-adapter and list-adapter listener at once,
 * so every user event from its children comes back through this one object.
 */
public class SearchExpandLayout extends RelativeLayout implements View.OnClickListener, ExpandTagAdapter.ExpandTagEventListener, View.OnTouchListener, ExpandListAdapter.ExpandListEventListener {
    /**
     * Chosen once in initView from the first styleable attribute: a value of 1 selects BIZ and
     * anything else, including a missing attribute, selects NP.
     */
    public enum ExpandType {
        EXPAND_TYPE_SEARCH_NP,
        EXPAND_TYPE_SEARCH_BIZ
    }

    /**
     * Many methods branch on this value: searching() and updateGradation() do nothing in NP mode,
     * and the first setItem overload does nothing outside BIZ mode.
     */
    private ExpandType expandType = ExpandType.EXPAND_TYPE_SEARCH_NP;

    /**
     * Layout
     */
    private Context context;
    /**
     * Background container; it shares this layout's touch listener, but onTouch treats touches on
     * it differently so they do not close the panel.
     */
    private RelativeLayout bgLayout;
    private LinearLayout initLayout;
    private LinearLayout closeLayout;
    /**
     * Passed to the tag adapter together with the tag RecyclerView, so the adapter can work with
     * the strip's frame as well as its items.
     */
    private FrameLayout tagBgFrame;
    private RecyclerView tagRecyclerView;
    /**
     * Shown or hidden by updateGradation to show that tags are scrolled out of view on the left;
     * rightGradation does the same on the right.
     */
    private ImageView leftGradation;
    private ImageView rightGradation;
    /**
     * Shown only when the NP setItem overload receives a non-null filter.
     */
    private View topLine;
    private RecyclerView listRecyclerView;


    /**
     * Adapter
     */
    private ExpandTagAdapter tagAdapter;
    /**
     * Built after tagAdapter because it takes the tag adapter as a constructor argument, and it
     * shares cellManager with it.
     */
    private ExpandListAdapter listAdapter;


    /**
     * LayoutManager
     */
    private LayoutManager listLayoutManager;


    /**
     * Listener
     */
    private OnSearchExpandSearchingListener searchListener;
    /**
     * When set, replaces the default onClickInit(true) reset that runs on a tap of the init
     * button.
     */
    private OnSearchExpandInitListener initListener;

    /**
     * Object(Manager, DataHolder)
     */
    private ExpandCellManager cellManager;

    /**
     * Normal variables
     */
    private boolean isShown;

    /**
     * Needed for NP mode: onExpandListNormalClick reads it without a null check, so setVm must be
     * called before the first list click in that mode.
     */
    private NpSearchViewModel viewModel = null;

    /**
     * Receives the requested visibility on each visible() call where the value changes; setValue
     * means callers must be on the main thread.
     */
    public MutableLiveData<Boolean> visibleNotifier = new MutableLiveData<>();


    /**
     * Start empty and are pushed to both adapters in initView; setLogInfo replaces them later and
     * pushes them again.
     */
    private String logCategory = "";
    private String logAction = "";
    private String logLabel = "";

    /**
     * All three constructors store the context before initView, because initView reads the theme
     * and inflates through this.context.
     */
    public SearchExpandLayout(Context context) {
        super(context);

        this.context = context;
        initView(null);
    }

    public SearchExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView(attrs);
    }

    public SearchExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView(attrs);
    }

    /**
     * Builds the view tree in a fixed order: resolve the mode, inflate, bind views, create the
     * shared cell manager, then the tag adapter, then the list adapter that depends on it.
     */
    private void initView(AttributeSet attrs) {
        int defaultValue = 0;
        if (attrs != null) {
            // The TypedArray is recycled in finally, so it is released even if reading index 0
            // throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchExpandLayout, 0, 0);
            try {
                defaultValue = a.getInteger(0, 0);
            } finally {
                a.recycle();
            }
        }

        // Reset to NP first, so only the exact value 1 switches to BIZ; a value of 2, for example,
        // still gives NP.
        expandType = ExpandType.EXPAND_TYPE_SEARCH_NP;
        if (defaultValue == 1) {
            expandType = ExpandType.EXPAND_TYPE_SEARCH_BIZ;
        }

        LayoutInflater.from(context).inflate(R.layout.biz_search_expand_layout, this, true);

        bgLayout = (RelativeLayout) findViewById(R.id.rl_bg);
        bgLayout.setOnTouchListener(this);

        initLayout = (LinearLayout)findViewById(R.id.ll_init);
        initLayout.setOnClickListener(this);

        closeLayout = (LinearLayout)findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(this);

        tagBgFrame = (FrameLayout)findViewById(R.id.fl_tag_bg);
        leftGradation = (ImageView)findViewById(R.id.iv_gradation_left);
        rightGradation = (ImageView)findViewById(R.id.iv_gradation_right);
        topLine = findViewById(R.id.vw_top_line);

        // The cell manager must exist before either adapter is built, because both adapters take
        // it and work on the same cell data.
        cellManager = new ExpandCellManager(context);
        cellManager.setExpandType(expandType);

        tagRecyclerView = (RecyclerView)findViewById(R.id.rv_list_tag);
        tagAdapter = new ExpandTagAdapter(context, tagRecyclerView, tagBgFrame, cellManager);
        tagAdapter.setOnExpandTagAdapterEventListener(this);
        tagAdapter.setExpandType(expandType);
        tagAdapter.setLogInfo(logCategory, logAction, logLabel);


        // The tags scroll horizontally, which is why edge gradients are recomputed on each scroll
        // below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(tagAdapter);

        tagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll delta so the left and right fades follow the visible
                // tags; in NP mode the call returns at once.
                updateGradation(SearchExpandLayout.this, recyclerView);
            }
        });

        listRecyclerView = (RecyclerView)findViewById(R.id.rv_list);
        // The list uses the project's own sectioned LayoutManager rather than the tag strip's
        // LinearLayoutManager, and the list adapter receives it as well.
        listLayoutManager = new LayoutManager(context);


        listRecyclerView.setLayoutManager(listLayoutManager);
        listAdapter = new ExpandListAdapter(context, listRecyclerView, listLayoutManager, cellManager, tagAdapter);
        listAdapter.setOnExpandListAdapterEventListener(this);
        listAdapter.setExpandType(expandType);
        listAdapter.setLogInfo(logCategory, logAction, logLabel);


        listRecyclerView.setAdapter(listAdapter);

        // Starts hidden with isShown false, so the first visible(true) runs the slide-in
        // animation.
        isShown = false;
        setBackgroundColor(Color.parseColor("#00000000"));
        setVisibility(GONE);

        // The root also forwards its own touches to onTouch, which is how a tap outside the
        // background container closes the panel.
        setOnTouchListener(this);
    }

    /**
     * Returns true only when the panel was open and this call started closing it; when it is
     * already hidden it returns false and nothing changes.
     */
    public boolean checkVisiblePopup() {
        boolean isVisiblePopup = false;

        if (isShown) {
            visible(false);
            isVisiblePopup = true;
        }

        return isVisiblePopup;
    }

    /**
     * Returns null only when the manager is missing; otherwise it returns the manager's list
     * without copying it here.
     */
    public ArrayList<ExpandCellItem> getExpandListCellItems() {
        if (cellManager != null) {
            return cellManager.getListCellItems();
        }

        return null;
    }

    public ExpandTagResult getExpandTagResult() {
        if (tagAdapter != null) {
            return tagAdapter.getExpandTagResult();
        }

        return null;
    }

    /**
     * Resets all selections. NP mode adds a None tag directly, resets cells to all-selected and
     * scrolls the list back; BIZ mode goes through searching(), which adds the None tag with
     * multi-select on.
     */
    public void onClickInit(boolean bSearching) {
        if (listAdapter != null) {
            // Clears the list adapter's re-search keyword state before the tags change, in both
            // modes.
            listAdapter.setBlankRekeyword(true);

            if (expandType == ExpandType.EXPAND_TYPE_SEARCH_NP) { // Filter
                tagAdapter.addExpandTag(ExpandTag.ExpandTagType.None, new ExpandCellItem(), true, bSearching);
                cellManager.setInitSelectedAll(expandType == ExpandType.EXPAND_TYPE_SEARCH_NP);
            } else {
                searching(ExpandTag.ExpandTagType.None, new ExpandCellItem(), true, true, bSearching);
            }
            if (expandType == ExpandType.EXPAND_TYPE_SEARCH_NP) { // Filter
                listAdapter.initScroll();
            }
        }
    }

    public void onClickTag(ExpandTag tag, int position) {
        if (tagAdapter != null && tag != null) {
            tagAdapter.onClickTag(tag, position, false);
        }
    }

    /**
     * Looks up the group for groupType, and for the first child whose type string matches it
     * updates the selection and refreshes the list. It then maps the child's cell type to a tag
     * type and calls searching(). Returns false when the managers are missing, the group is absent
     * or no child matches.
     */
    public boolean onDirectSelected(ExpandCellManager.CellGroupType groupType, String type, boolean isSelected) {
        if (cellManager == null || tagAdapter == null) {
            return false;
        }

        ExpandCellItem cellItem = cellManager.getDataCellItem().get(groupType);
        if (cellItem != null) {
            ArrayList<ExpandCellItem> items = cellItem.getChildItemList();
            for (ExpandCellItem item : items) {
                if (item.getType().equals(type)) {
                    cellManager.setSelectedCell(isSelected, groupType, type, isSelected);
                    listAdapter.notifyDataSetChanged();

                    // Stays null for a cell type not listed below, and it is passed on to
                    // searching() unchanged.
                    ExpandTag.ExpandTagType tagType = null;
                    if (item.getCellType() == ExpandCellItem.CellType.GroupCategory || item.getCellType() == ExpandCellItem.CellType.ChildCategory) {
                        tagType = ExpandTag.ExpandTagType.Category;
                    } else if (item.getCellType() == ExpandCellItem.CellType.ChildBenefit) {
                        tagType = ExpandTag.ExpandTagType.Benefit;
                    } else if (item.getCellType() == ExpandCellItem.CellType.ChildFreeShip) {
                        tagType = ExpandTag.ExpandTagType.FreeShip;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupBrand) {
                        tagType = ExpandTag.ExpandTagType.Brand;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupPartner) {
                        tagType = ExpandTag.ExpandTagType.Partner;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupReview) {
                        tagType = ExpandTag.ExpandTagType.Review;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupPrice || item.getCellType() == ExpandCellItem.CellType.GroupPriceEx) {
                        tagType = ExpandTag.ExpandTagType.Price;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupKeyword) {
                        tagType = ExpandTag.ExpandTagType.Keyword;
                    } else if (item.getCellType() == ExpandCellItem.CellType.GroupAttribute) {
                        tagType = ExpandTag.ExpandTagType.Attribute;
                    }

                    // searching() only acts in BIZ mode, so in NP mode this call only marks the
                    // cell and refreshes the list.
                    searching(tagType, item, isSelected, true, true);

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same flow as onDirectSelected, limited to the free-shipping group and matched by free-ship
     * id; returns false when that group is missing or has no children.
     */
    public boolean onShippingSelected(String type, boolean isSelected) {
        if (cellManager == null || tagAdapter == null) {
            return false;
        }

        if (cellManager.getShipItem() == null || cellManager.getShipItem().getChildItemList().size() <= 0) {
            return false;
        }

        ArrayList<ExpandCellItem> items = cellManager.getShipItem().getChildItemList();
        for (ExpandCellItem item : items) {
            if (item.getFreeShipId().equals(type)) {
                cellManager.setSelectedFreeShip(type, isSelected, isSelected);
                listAdapter.notifyDataSetChanged();

                searching(ExpandTag.ExpandTagType.FreeShip, item, isSelected, true, true);

                return true;
            }
        }

        return false;
    }

    /**
     * Only BIZ mode reaches the tag adapter: isExpandClick true adds a tag for the cell and false
     * deletes it. In NP mode the call does nothing, because tags there come from the view model.
     */
    public void searching(ExpandTag.ExpandTagType expandTagType, ExpandCellItem expandCellItem, boolean isExpandClick, boolean isMultiSelect, boolean bSearching) {
        if (expandType != ExpandType.EXPAND_TYPE_SEARCH_NP) {
            if (tagAdapter != null) {
                if (isExpandClick) {
                    tagAdapter.addExpandTag(expandTagType, expandCellItem, isMultiSelect, bSearching);
                } else {
                    tagAdapter.deleteExpandTag(expandTagType, expandCellItem, isMultiSelect, bSearching);
                }
            }
        }
    }

    /**
     * BIZ-only reload from server lists: rebuilds the cells, scrolls the list to the top, empties
     * the tag strip and then resets the category selection.
     */
    public void setItem(ArrayList<FreeShip> listFreeShip, ArrayList<Category> listCategory, ArrayList<PriceRange> listPrice, boolean isParingSoloGroup, ExpandTag searchFromTag) {
        if (expandType == ExpandType.EXPAND_TYPE_SEARCH_BIZ) {
            if (cellManager != null && listAdapter != null) {
                cellManager.initOrgCellItems(listFreeShip, listCategory, listPrice, isParingSoloGroup);
                listAdapter.setBlankRekeyword(true);
                listAdapter.notifyDataSetChanged();
                listRecyclerView.smoothScrollToPosition(0);

                // The tag list is cleared in place and then refreshed, so old tags do not survive
                // a new result set.
                if (tagAdapter.getExpandTagItems() != null) {
                    tagAdapter.getExpandTagItems().clear();
                    tagAdapter.notifyList(false, -1);
                }

                // Runs after the tags are cleared and after the first refresh, so the category
                // group starts from its reset state; a second refresh then shows it.
                cellManager.setSelectedCategory(ExpandCellItem.CellType.GroupCategory, 0, 0, 0, true);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * NP reload: not gated on expandType, it rebuilds cells from the filter, clears tags and
     * toggles the top divider on whether a filter exists.
     */
    public void setItem(NpSearchFilter filter, boolean paring) {
        if (cellManager != null) {
            cellManager.initOrgCellItems(filter, paring);
            listAdapter.setBlankRekeyword(true);
            listAdapter.notifyDataSetChanged();
            listRecyclerView.smoothScrollToPosition(0);
        }

        if (tagAdapter != null && tagAdapter.getExpandTagItems() != null) {
            tagAdapter.getExpandTagItems().clear();
            tagAdapter.notifyList(false, -1);
        }

        if (filter != null) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the log fields and forwards them to both adapters, so the values given at initView
     * are replaced for later events.
     */
    public void setLogInfo(String category, String action, String label) {
        logCategory = category;
        logAction = action;
        logLabel = label;

        if (tagAdapter != null) {
            tagAdapter.setLogInfo(logCategory, logAction, logLabel);
        }

        if (listAdapter != null) {
            listAdapter.setLogInfo(logCategory, logAction, logLabel);
        }
    }

    /**
     * Animates the panel in from the right edge or out to it over 200 ms. isShown flips when the
     * call is made, not when the animation ends, so a second call in the same direction is ignored
     * while one in the opposite direction cancels and reverses the animation.
     */
    public void visible(boolean isVisible) {
        // Cancels any running slide so a reverse call does not overlap two animations on the same
        // view.
        clearAnimation();

        if (isVisible) {
            if (!isShown) {
                isShown = true;
                // Starts one screen width to the right and moves to 0; for a screen 1080 px wide
                // the panel travels from x=1080 to x=0.
                TranslateAnimation ta = new TranslateAnimation(ScreenUtils.getScreenWidth(context), 0.0f, 0.0f, 0.0f);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (getVisibility() != VISIBLE) {
                            setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (getVisibility() != VISIBLE) {
                            setVisibility(VISIBLE);
                        }

                        // The background color changes only after the slide-in finishes, so it
                        // does not move across the screen with the panel.
                        setBackgroundColor(Color.parseColor("#66000000"));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ta.setDuration(200);
                startAnimation(ta);
            }
        } else {
            if (isShown) {
                isShown = false;
                TranslateAnimation ta = new TranslateAnimation(0.0f, ScreenUtils.getScreenWidth(context), 0.0f, 0.0f);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (getVisibility() != VISIBLE) {
                            setVisibility(VISIBLE);
                        }

                        // The background color is changed as soon as the slide-out starts, before
                        // the panel moves away.
                        setBackgroundColor(Color.parseColor("#00000000"));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Set to GONE only after the slide-out, so the panel stays drawn during
                        // the animation.
                        if (getVisibility() != GONE) {
                            setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ta.setDuration(200);
                startAnimation(ta);
            }
        }

        // Publishes only when the value differs or nothing was published yet, so observers do not
        // get repeated identical values.
        if ((visibleNotifier.getValue() == null) || (visibleNotifier.getValue().booleanValue() != isVisible)) {
            visibleNotifier.setValue(isVisible);
        }
    }

    @Override
    public void onClick(View v) {
        // The init button defers to an outside init listener when one is set; otherwise it resets
        // locally with searching enabled.
        if (v.getId() == R.id.ll_init) {
            if (initListener != null) {
                initListener.onSearchExpandInit();
            } else {
                onClickInit(true);
            }
        } else if (v.getId() == R.id.ll_close) {
            visible(false);
        }

        // Runs for either button and hides the keyboard of the re-search field when the list
        // adapter has one.
        if (listAdapter != null && listAdapter.getRekeywordEditText() != null) {
            ImeUtils.hideIME(listAdapter.getRekeywordEditText());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    ///   ## ExpandListAdapter 에서 Callback 받는 부분
    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onExpandListNormalClick(boolean isExpandClick, ExpandCellItem expandCellItem) {
        // NP mode turns the clicked cell into a FilterType and an id string, builds an
        // ExpandTagItem and passes it to the view model's filter, adding or removing it according
        // to isExpandClick.
        if (expandType == ExpandType.EXPAND_TYPE_SEARCH_NP) { // Filter
            if (expandCellItem != null) {
                NpSearchFilter.ExpandTagItem expandTag = null;
                NpSearchFilter.FilterType filterType = null;
                String type = null;

                if (expandCellItem.getCellType() == ExpandCellItem.CellType.ChildBenefit) {
                    filterType = NpSearchFilter.FilterType.BenefitFilter;
                    type = expandCellItem.getType();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupCategory || expandCellItem.getCellType() == ExpandCellItem.CellType.ChildCategory) {
                    filterType = NpSearchFilter.FilterType.Category;

                    // The id comes from the group id at the cell's depth: depth 2 with gid2 of 15
                    // gives "15", and any depth other than 1 to 3 gives "0".
                    if (expandCellItem.getCatogoryDepth() == 1) {
                        type = "" + expandCellItem.getGid1();
                    } else if (expandCellItem.getCatogoryDepth() == 2) {
                        type = "" + expandCellItem.getGid2();
                    } else if (expandCellItem.getCatogoryDepth() == 3) {
                        type = "" + expandCellItem.getGid3();
                    } else {
                        type = "0";
                    }

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupDepartmentStore) {
                    filterType = NpSearchFilter.FilterType.Department;
                    type = expandCellItem.getType();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupAttribute) {
                    filterType = NpSearchFilter.FilterType.Attribute;
                    type = expandCellItem.getAttributeId();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupBrand) {
                    filterType = NpSearchFilter.FilterType.Brand;
                    type = expandCellItem.getBrandId();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPartner) {
                    filterType = NpSearchFilter.FilterType.Partner;
                    type = expandCellItem.getPartnerId();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupReview) {
                    filterType = NpSearchFilter.FilterType.Review;
                    type = expandCellItem.getReviewId();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPrice || expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPriceEx) {
                    filterType = NpSearchFilter.FilterType.Price;
                    type = expandCellItem.getPriceId();

                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupKeyword) {
                    filterType = NpSearchFilter.FilterType.Research;
                    type = expandCellItem.getKeyword();

                    // Choosing a keyword cell also closes the panel.
                    visible(false);
                }

                // Cell types not matched above leave filterType null, so the click is dropped with
                // no tag.
                if (filterType != null && type != null) {
                    // The tag records name, group name, id, category depth, the current
                    // System.nanoTime() reading and the cell index, which syncFilterList2Expand
                    // later reads back as the attribute index.
                    expandTag = new NpSearchFilter.ExpandTagItem(filterType, expandCellItem.getName(), expandCellItem.getGroupName(), type, expandCellItem.getCatogoryDepth(), System.nanoTime(), expandCellItem.getIndex());
                    viewModel.getNpSearchFilter().updateList(expandTag, isExpandClick);
                }
            }
        } else {
            if (expandCellItem != null) {
                // BIZ mode maps the cell type to an ExpandTag type and goes through searching();
                // cell types not listed leave it null and nothing happens.
                ExpandTag.ExpandTagType tagType = null;
                if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupCategory || expandCellItem.getCellType() == ExpandCellItem.CellType.ChildCategory) {
                    tagType = ExpandTag.ExpandTagType.Category;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.ChildFreeShip) {
                    tagType = ExpandTag.ExpandTagType.FreeShip;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupBrand) {
                    tagType = ExpandTag.ExpandTagType.Brand;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPartner) {
                    tagType = ExpandTag.ExpandTagType.Partner;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupReview) {
                    tagType = ExpandTag.ExpandTagType.Review;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPrice || expandCellItem.getCellType() == ExpandCellItem.CellType.GroupPriceEx) {
                    tagType = ExpandTag.ExpandTagType.Price;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupKeyword) {
                    tagType = ExpandTag.ExpandTagType.Keyword;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupAttribute) {
                    tagType = ExpandTag.ExpandTagType.Attribute;
                } else if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupDepartmentStore) {
                    tagType = ExpandTag.ExpandTagType.DepartmentStore;
                }

                if (tagType != null) {
                    searching(tagType, expandCellItem, isExpandClick, true, true);

                    // A keyword selection closes the panel after its tag has been applied, as in
                    // NP mode.
                    if (expandCellItem.getCellType() == ExpandCellItem.CellType.GroupKeyword) {
                        visible(false);
                    }
                }
            }
        }
    }

    @Override
    public void onExpandListSelectedCategoryClick() {
        if (tagAdapter != null) {
            tagAdapter.onClickCategoryTag();
        }
    }

    @Override
    public void onExpandTagChanged(ExpandTagResult expandTagResult, int deletePosition) {
        // Posted so the gradients are measured after the tag RecyclerView has laid out the changed
        // items, not against the old child views.
        tagRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateGradation(SearchExpandLayout.this, tagRecyclerView);
            }
        });

        // Refreshes the list because a tag change can alter which cells appear selected.
        listAdapter.notifyDataSetChanged();

        if (searchListener != null) {
            // deletePosition comes from the tag adapter and is passed on unchanged to the single
            // listener.
            searchListener.onSearchExpandSearching(expandTagResult, deletePosition);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    ///   ## ExpandTagAdapter 에서 Callback 받는 부분
    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onExpandTagKeywordClick(NpSearchFilter.ExpandTagItem tag, int keywordPosition) {
        // A keyword tag tapped in the strip is removed from the view model's filter (updateList
        // with false); without a view model the tap is ignored.
        if (viewModel != null) {
            viewModel.getNpSearchFilter().updateList(tag, false);
        }
    }

    /**
     * Shows a fade on each side of the tag strip only when tags exist beyond that edge. The layout
     * is passed explicitly because the method is static and is also called from the anonymous
     * scroll listener and a posted Runnable. It does nothing in NP mode and needs at least two
     * tags to show either fade.
     */
    static void updateGradation(SearchExpandLayout layout, RecyclerView recyclerView) {
        if (layout.expandType == ExpandType.EXPAND_TYPE_SEARCH_NP) { // Filter
            return;
        }

        if (recyclerView != null && layout.tagAdapter != null) {
            int firstVisibleItem = 0;
            int lastVisibleItem = 0;
            RecyclerView.ViewHolder holder = null;

            if (layout.tagAdapter.getExpandTagItems().size() > 1) {
                // Child 0 is the leftmost attached view; its adapter position comes from the
                // holder's real position, not the child index.
                View firstView = recyclerView.getChildAt(0);
                if (firstView != null) {
                    holder = recyclerView.getChildViewHolder(firstView);
                }

                if (firstView != null && holder != null && holder instanceof TagViewHolder) {
                    firstVisibleItem = ((TagViewHolder)holder).getRealPosition();

                    // When the first tag is attached, the left fade shows only if that tag is
                    // partly cut off, for example a left edge of -12 px; any later first tag means
                    // earlier ones are out of view.
                    if (firstVisibleItem == 0) {
                        if (firstView.getLeft() < 0) {
                            layout.leftGradation.setVisibility(View.VISIBLE);
                        } else {
                            layout.leftGradation.setVisibility(View.GONE);
                        }
                    } else {
                        layout.leftGradation.setVisibility(View.VISIBLE);
                    }
                } else {
                    layout.leftGradation.setVisibility(View.GONE);
                }

                // The last attached child is checked the same way against the right edge of the
                // RecyclerView.
                View endView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (endView != null) {
                    holder = recyclerView.getChildViewHolder(endView);
                }

                if (endView != null && holder != null && holder instanceof TagViewHolder) {
                    lastVisibleItem = ((TagViewHolder)holder).getRealPosition();

                    // With 5 tags, a last visible position of 4 and a right edge of 1100 in a
                    // 1080-px-wide strip, the last tag is cut off and the right fade shows; at
                    // 1080 or less it hides.
                    if (lastVisibleItem == layout.tagAdapter.getExpandTagItems().size() - 1) {
                        if (endView.getRight() > recyclerView.getWidth()) {
                            layout.rightGradation.setVisibility(View.VISIBLE);
                        } else {
                            layout.rightGradation.setVisibility(View.GONE);
                        }
                    } else {
                        layout.rightGradation.setVisibility(View.VISIBLE);
                    }



                } else {
                    layout.rightGradation.setVisibility(View.GONE);
                }
            } else {
                // With zero or one tag there is nothing to scroll, so both fades are hidden.
                layout.leftGradation.setVisibility(View.GONE);
                layout.rightGradation.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Consumes every touch so nothing behind the overlay gets it. When
     * DialogFactory.checkButtonTiming() returns false the touch is swallowed with no action;
     * otherwise a touch on any view other than the background container closes the panel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!DialogFactory.checkButtonTiming()) {
            return true;
        }

        if (v.getId() != R.id.rl_bg) {
            visible(false);
        }

        return true;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    ///   ## OnSearchExpandSearchingListener
    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public interface OnSearchExpandSearchingListener {
        /**
         * Receives the current tag result after each tag change, with the deletePosition reported
         * by the tag adapter.
         */
        void onSearchExpandSearching(ExpandTagResult tagResult, int deletePosition);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnSearchExpandLayoutEventListener(OnSearchExpandSearchingListener listener) {
        this.searchListener = listener;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    ///   ## OnSearchExpandInitListener
    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public interface OnSearchExpandInitListener {
        void onSearchExpandInit();
    }

    /**
     * Setting a listener turns off the built-in onClickInit(true) for the init button; the
     * listener must do the reset itself.
     */
    public void setOnSearchExpandLayoutInitEventListener(OnSearchExpandInitListener listener) {
        this.initListener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    ///   ## Filter
    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void setVm(NpSearchViewModel vm){
        // Must be set before NP list clicks, because onExpandListNormalClick uses it without a
        // null check.
        viewModel = vm;
    }

    /**
     * 상위 / 하위 필터와 확장 필터 연계
     */
    public void syncFilterList2Expand(@Nullable NpSearchFilter.ExpandTagItem filterTag, @Nullable Boolean add){
        // Mirrors one filter change from the view model into cell selection. With both arguments
        // present it selects or clears matching cells by filter type; with add null it resets
        // everything. The list is refreshed at the end in each case except the early return.
        if(cellManager == null || this.tagAdapter == null){
            return;
        }

        // 필터링 연동
        if (filterTag != null && add != null) {
            // 베네핏
            if (filterTag.getFilterType() == NpSearchFilter.FilterType.BenefitFilter) {
                ExpandCellItem items = cellManager.getDataCellItem().get(ExpandCellManager.CellGroupType.Benefit);
                if (items != null) {
                    for (ExpandCellItem item : items.getChildItemList()) {
                        if (item.getType().equals(filterTag.getType())) {
                            // Each matching child is updated, so duplicate type strings in a group
                            // are all set; the null last argument is passed where onDirectSelected
                            // passes the selection flag.
                            cellManager.setSelectedCell(add, ExpandCellManager.CellGroupType.Benefit, item.getType(), null);
                        }
                    }
                }

                // 카테고리
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Category) {
                // Adding a category does nothing here; only a removal resets the category
                // selection.
                if (!add) {
                    cellManager.setSelectedCategory(ExpandCellItem.CellType.GroupCategory, 0, 0, 0, null);
                }

                // 팩업 몰
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Department) {
                ExpandCellItem items = cellManager.getDataCellItem().get(ExpandCellManager.CellGroupType.DepartmentStore);
                if (items != null) {
                    for (ExpandCellItem item : items.getChildItemList()) {
                        if (item.getType().equals(filterTag.getType())) {
                            cellManager.setSelectedCell(add, ExpandCellManager.CellGroupType.DepartmentStore, item.getType(), null);
                        }
                    }
                }

                // 브랜드
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Brand) {
                if (cellManager.getBrandItem() != null && cellManager.getBrandItem().getChildItemList().size() > 0) {
                    ArrayList<ExpandCellItem> items = cellManager.getBrandItem().getChildItemList();
                    for (ExpandCellItem item : items) {
                        if (item.getBrandId().equals(filterTag.getType())) {
                            cellManager.setSelectedBrand(item.getBrandId(), add, null);
                        }
                    }
                }

                // 특징
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Attribute) {
                // getAttrIndex picks the attribute group and is bounds-checked first, so an index
                // of 3 with three groups is skipped instead of failing.
                if (cellManager.getAttributes() != null && cellManager.getAttributes().size() > filterTag.getAttrIndex() &&
                        cellManager.getAttributes().get(filterTag.getAttrIndex()).getChildItemList() != null) {
                    ArrayList<ExpandCellItem> items = cellManager.getAttributes().get(filterTag.getAttrIndex()).getChildItemList();
                    for (ExpandCellItem item : items) {
                        if (item.getAttributeId().equals(filterTag.getType())) {
                            cellManager.setSelectedAttribute(filterTag.getAttrIndex(), item.getAttributeId(), add, null);
                        }
                    }
                }

                // 검색 유통사
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Partner) {
                if (cellManager.getPartnerItem() != null && cellManager.getPartnerItem().getChildItemList().size() > 0) {
                    ArrayList<ExpandCellItem> items = cellManager.getPartnerItem().getChildItemList();
                    for (ExpandCellItem item : items) {
                        if (item.getPartnerId().equals(filterTag.getType())) {
                            cellManager.setSelectedPartner(item.getPartnerId(), add, null);
                        }
                    }
                }

                // 검색 리뷰
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Review) {
                if (cellManager.getReviewItem() != null && cellManager.getReviewItem().getChildItemList().size() > 0) {
                    ArrayList<ExpandCellItem> items = cellManager.getReviewItem().getChildItemList();
                    for (ExpandCellItem item : items) {
                        if (item.getReviewId().equals(filterTag.getType())) {
                            cellManager.setSelectedReview(item.getReviewId(), add, null);
                        }
                    }
                }

                // 검색 가격대
            } else if (filterTag.getFilterType() == NpSearchFilter.FilterType.Price) {
                if (cellManager.getPriceItem() != null && cellManager.getPriceItem().getChildItemList().size() > 0) {
                    ArrayList<ExpandCellItem> items = cellManager.getPriceItem().getChildItemList();
                    for (ExpandCellItem item : items) {
                        if (item.getPriceId().equals(filterTag.getType())) {
                            cellManager.setSelectedPrice(item.getPriceId(), add, null);
                        }
                    }
                }
            }
        } else {
            // A null filterTag with a non-null add changes nothing before the list refresh.
            if (add == null) { // add 가 null 인 경우에만 초기화
                // Passes false so the reset does not trigger a new search, unlike the init button,
                // which passes true.
                onClickInit(false);
            }
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * 확장 필터와 태그 연계
     */
    public void syncTagList2Expand() {
        // Rebuilds the whole tag strip from the view model's current tags, wrapping each filter
        // tag in a new ExpandTag in the same order.
        if (viewModel == null || tagAdapter == null) {
            return;
        }

        ArrayList<ExpandTag> tags = new ArrayList<>();
        ExpandTag newTag;
        for (NpSearchFilter.ExpandTagItem filterTag : viewModel.getNpSearchFilter().getTags()) {
            newTag = new ExpandTag();
            newTag.setTag(filterTag);
            tags.add(newTag);
        }

        // The old size must be read before setExpandTagItems replaces the list, because it decides
        // the notify argument.
        int currentSize = tagAdapter.getExpandTagItems().size();
        int newSize = tags.size();

        tagAdapter.setExpandTagItems(tags);
        // Growing from 2 to 3 tags passes 3; staying at 3 or shrinking to 2 passes -1.
        tagAdapter.notifyList(false, currentSize >= newSize ? -1 : newSize); // 삭제 or 추가 -> 0...(-1)
    }
}
