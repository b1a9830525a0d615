/*
 * A search results screen with two modes, chosen by activityType: keyword search (0) and brand
 * booth (1); it builds the header views and result list and sends the search requests. Title bar
 * input, the keyword selector, the expand filter panel, the sort menu and list paging all call
 * back into this one layout, which turns them into a call to requestSearch or requestBrandSearch.
 * Responses are read back through getSearchResult from shared storage under dataKey.
 * buildListItems and buildHeaderViews then turn that stored result into adapters and header views.
 * Header layouts are created once per search and cached in fields until resetLayouts clears them
 * along with the stored data. Each new request first cancels every request still held in
 * pendingRequests.
 */
package com.renrito.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.analytics.ClickLogger;
import com.renrito.analytics.GaParam;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.data.DealData;
import com.renrito.fluidlist.adapter.base.FluidCell;
import com.renrito.fluidlist.adapter.base.PagingListener;
import com.renrito.fluidlist.holder.FluidItemHolder;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.gnb.selector.SortItem;
import com.renrito.gnb.selector.option.OnOptionSelectListener;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.title.GnbButtonListener;
import com.renrito.gnb.selector.title.GnbButtonType;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleItem;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.home.header.BannerView;
import com.renrito.list.BaseContentListLayout;
import com.renrito.list.header.IndexTag;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.brandbooth.BrandSearch;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.contentstype.ContentTypeList;
import com.renrito.network.api.data.contentstype.LinkBannerList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.search.Search;
import com.renrito.network.api.data.search.relationkeyword.RelationKeyword;
import com.renrito.search.adapter.DealAdapterListener;
import com.renrito.search.adapter.DealResultAdapter;
import com.renrito.search.adapter.EmptyResultAdapter;
import com.renrito.search.expand.ExpandFilter;
import com.renrito.search.expand.ExpandFilterData;
import com.renrito.search.expand.ExpandListener;
import com.renrito.search.expand.ExpandType;
import com.renrito.search.expand.SearchExpandLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements many listener interfaces so the title bar, keyword selector, expand panel, sort menu,
 * adapters and pager can all report back to this one object without separate listener classes.
 */
public class SearchLayout extends BaseContentListLayout implements View.OnClickListener, TextView.OnEditorActionListener, PagingListener, GnbButtonListener, DealAdapterListener, ContentListCallback, ExpandListener, SearchEventListener, SearchActionListener {
	private TitleItem titleItem;//상단 타이틀부분

	private SearchKeywordSelector keywordSelector;// 키워드셀렉터
	private LinearLayout dimLayout;// 셀렉터 딤레이어

	ImageView titleShadow;
	View titleLine;

	private SearchExpandLayout expandLayout;// 상세검색 레이어

	String keyword;// 현재 검색어
	String searchTag;

	/**
	 * Read by buildHeaderViews while it builds the related-keyword header, and cleared there, so
	 * stored related keywords are applied to at most one header build.
	 */
	boolean relationPending;
	/**
	 * Network handles of in-flight requests; cancelRequests cancels and empties it before every
	 * new request is added, so after a request method runs it holds only that request.
	 */
	protected ArrayList<CancelHolder> pendingRequests;

	private FluidCell resultAdapter;// 리스트 어댑터

	/**
	 * Index into sortValues and sortLabels; requestSearch and requestBrandSearch resync it from
	 * the sort menu's selected index whenever countInfo exists.
	 */
	private int sortIndex;// 현재 리스트 정렬타입

	/**
	 * Index into tabNames for click logging in onDealClicked; it starts at -1, and logging is
	 * skipped while it is negative.
	 */
	int searchTypeIndex;
	/**
	 * Parallel to sortLabels: entry i is the sort value sent to the API, and sortLabels[i] is the
	 * label shown for it.
	 */
	String[] sortValues;
	private String[] sortLabels;

	private int priceMin, priceMax;//expand 전달용 기초 가격
	private String expandCaption;//expand 전달용 캡션

	/**
	 * Stores a queryTypeIndex handed over by applyKeyword; the index 1 branch of
	 * onRelatedKeywordClicked uses it as the rank once, then sets it back to -1.
	 */
	private int pendingSubIndex;

	/**
	 * Chooses what updateTitleAlpha shows under a scrolled title: the line when true, the shadow
	 * when false.
	 */
	boolean hasResults;

	/**
	 * Scope, rank, position, source and keyword index that requestSearch copies into the search
	 * request; replaced for each typed or selected keyword.
	 */
	SearchParams searchParams;
	private RecommendTypeInfo recommendInfo;// 추천검색 정보
	private CategoryMenuData countInfo;// 카운팅메시지
	/**
	 * Storage key for this instance's response data; the timestamp suffix keeps two layouts from
	 * sharing or deleting each other's results.
	 */
	private String dataKey;
	/**
	 * Set by each new search and cleared by the first category header build after it, so the
	 * one-time price filter is handed to the expand panel only once per search.
	 */
	private boolean initPending;
	boolean showTopPadding;

	boolean titleHidden;// 검색결과 리스트 타이틀 화면 밖으로 밀었을때
	int scrollRange;// 타이틀 투명도 계산용 스크롤 범위
    boolean showNoResult;
	private LinearLayout recommendLayout; //추천배너 (브랜드관)
    private ChangeKeywordLayout changeKeywordLayout; //자동교정
    private RelatedKeywordScrollLayout relatedKeywordLayout; //연관검색
    private SearchTypeLayout searchTypeLayout; //추천검색 UI
	private ResultKeywordLayout resultKeywordLayout; //NO_RESULT, 오타교정
	private SearchCategoryLayout categoryLayout; //카운팅, 정렬 영역

	private LinearLayout footerLayout;
	private TextView footerSpacer;

	public SearchLayout(Context context) {
		// Search mode (0) with no brand; requestBrandSearch returns early for this brandId and
		// empty name.
		this(context, 0, -1, ""); // -1 은 브랜드 정보 없는상태
	}

	int activityType;// SEARCH = 0 , BRAND = 1
	private int brandId;
	private String brandName;

	Context context;

	/**
	 * 검색, 브랜드 공용 생성자
	 */
	public SearchLayout(Context context, int activityType, int brandId, String brandName) {
		super(context);

		this.context = context;
		this.activityType = activityType;

		// 브랜드 데이터 취득
		this.brandId = brandId;
		this.brandName = brandName;

		// Search mode gets an editable title whose keyboard search action comes back through
		// onEditorAction; brand mode gets a plain title with the brand name, and its buttons go
		// through TitleOptionListener.
		if (activityType == 0) {
			titleItem = new TitleItem(TitleStyle.Search);
			titleItem.setButtonListener(this);

			getTitleBar().setItem(titleItem);
			getTitleBar().getEditText().setOnEditorActionListener(this);
		} else {
			titleItem = new TitleItem(TitleStyle.Common);
			titleItem.setButtonListener(new TitleOptionListener(this));
			titleItem.setTitle(TextUtils.isEmpty(brandName) ? "" : brandName);
			titleItem.setBadge(1, 100);

			getTitleBar().setItem(titleItem);
			// In brand mode the title bar is laid out but kept invisible.
			getTitleBar().setVisibility(View.INVISIBLE);
		}

		// The selector shares the title bar's edit text and delete button, so typing in the title
		// drives autocomplete.
		keywordSelector = (SearchKeywordSelector) findViewById(R.id.search_keyword_selector);
		keywordSelector.setOnSearchKeywordSelectorEventListener(this);
		keywordSelector.setAutoCompleteEditText(getTitleBar().getEditText());
		keywordSelector.setSearchDeleteButton(getTitleBar().getDeleteButton());
		dimLayout = (LinearLayout) findViewById(R.id.ll_dim);
		dimLayout.setOnClickListener(this);

		titleShadow = (ImageView) findViewById(R.id.iv_title_shadow);
		titleLine = (View) findViewById(R.id.vw_title_line);

		expandLayout = (SearchExpandLayout) findViewById(R.id.search_expand_layout);
		expandLayout.setOnSearchExpandLayoutEventListener(this);
		expandLayout.setActivityType(activityType);

		keyword = "";
		searchTag = "";
		relationPending = false;
		pendingRequests = new ArrayList<>();
		resultAdapter = null;
		sortIndex = 0;

		searchTypeIndex = -1;

		priceMin = 0;
		priceMax = 0;
		expandCaption = "";

		pendingSubIndex = -1;

		hasResults = false;

		searchParams = new SearchParams(null, 0);

		recommendInfo = new RecommendTypeInfo();
		countInfo = new CategoryMenuData(context);

		recommendLayout = null;

		changeKeywordLayout = null;
		relatedKeywordLayout = null;
		searchTypeLayout = null;
		resultKeywordLayout = null;
		categoryLayout = null;

		relationKeyword = null;

		dataKey = "KeySearchData_" + System.currentTimeMillis();
		initPending = true;
		showTopPadding = false;


		titleHidden = false;
		scrollRange = -1;

		// Brand mode has no "weight" entry, so the same index names a different sort in each mode:
		// index 0 is "weight" in search but "favorite" in brand.
		if (activityType == 0) {
			sortValues = new String[] { "weight", "favorite", "open", "cheap", "expensive", "bestsell" };
			sortLabels = new String[] { "정확도순", "인기순", "최신순", "낮은 가격순", "높은 가격순", "많이 팔린순" };
		} else {
			sortValues = new String[] { "favorite", "open", "cheap", "expensive", "bestsell" };
			sortLabels = new String[] { "인기순", "최신순", "낮은 가격순", "높은 가격순", "많이 팔린순" };
		}

		if (activityType == 0) { // SEARCH
			keywordSelector.reset();
		}
	}

	/**
	 * Last related-keyword response, set to null before each related-keyword request and on reset;
	 * buildHeaderViews reads it only when relationPending is set.
	 */
	RelationKeyword relationKeyword;

	@Override
	public final View inflateContentView() {
		// Inflates the search layout into this view itself; the views found by ID in the
		// constructor come from this layout.
		return inflate(getContext(), R.layout.content_list_layout_anim_search, this);
	}

	@Override
	public final GnbTitleSelector getTitleSelector(Object param) {
		return (GnbTitleSelector) findViewById(R.id.ll_gnb_title_selector);
	}

	@Override
	public final GnbScrollSelector getScrollSelector(Object param) {
		return (GnbScrollSelector) findViewById(R.id.sv_gnb_scroll_selector);
	}

	@Override
	public final ViewPager getViewPager(Object param) {
		return (ViewPager) findViewById(R.id.vp_content_list);
	}

	@Override
	public final View getEmptyView(Object o) {
		// No separate empty view; empty results are shown as a list cell by buildListItems.
		return null;
	}

    @Override
	public final View getFooterView(View headerView, Object o) {
		return null;
	}

	@Override
	public final FluidItemHolder buildListItems(FluidItemHolder holder, Object param) {
		Search search = getSearchResult();

		boolean typeChanged = false;

		// A new holder marks typeChanged, which makes search mode build fresh adapters instead of
		// reusing cell 0.
		if (holder == null) {
			holder = new FluidItemHolder(4);
			typeChanged = true;
		}

		if (search != null) {
			if (search.getResultSet() != null &&
					search.getResultSet().getOptionDeals() != null) {
				// Empty result set. showNoResult ends true only in brand mode with no expand
				// filter selected, and that case takes the else branch below, which shows an empty
				// DealResultAdapter instead of a message.
				if (search.getResultSet().getOptionDeals().size() == 0) {
					showNoResult = false;

					if (activityType == 1) {
						if (categoryLayout != null && categoryLayout.isExpandSelected()) {
							// 상세검색 선택 상태에서는 결과없음 표시
						} else {
							showNoResult = true;
						}
					}

					if (!showNoResult) {
						if (activityType == 0) {
							// 통합검색 - 결과없음 어댑터
							resultAdapter = holder.getCell(0);

							// Search mode reuses the existing cell unless the holder was just
							// created or the cell is of another type. Brand mode replaces the cell every time.
							if (resultAdapter == null || typeChanged || !(resultAdapter instanceof EmptyResultAdapter)) {
								resultAdapter = new EmptyResultAdapter(getContext());

								holder.setCell(0, resultAdapter);
							}
						} else {
							// 브랜드관 - 결과없음 어댑터
							resultAdapter = new EmptyResultAdapter(getContext());

							holder.setCell(0, resultAdapter);
						}

						if (resultAdapter instanceof EmptyResultAdapter) {
							((EmptyResultAdapter) resultAdapter).setAdapterListener(this);

							// Top padding pushes the message below the category header; every
							// value that is not positive, including the negative value computed
							// when the brand title is hidden, falls back to the base padding.
							int paddingTop = 0;

							if (activityType == 1 &&
									titleHidden) {
								paddingTop = -(getTitleBar().getHeight() + categoryLayout.getHeight() + DensityUtils.dpToPx(context, 10));
							} else {
								if (categoryLayout != null) {
									int pad = DensityUtils.dpToPx(context, 11);

									// Height of the category header plus 11dp, passed with the
									// base padding to CommonUtils.calculateTopPadding.
									paddingTop = CommonUtils.calculateTopPadding(categoryLayout, categoryLayout.getHeight() + pad, DensityUtils.getBasePadding());
								}

							}

							if (paddingTop <= 0) {
								paddingTop = DensityUtils.getBasePadding();
							}

							((EmptyResultAdapter) resultAdapter).setTopPadding(paddingTop);
						}



						String  noResult = "";

						if (search.getDisplayMessage() != null &&
								search.getDisplayMessage().getNoResult() != null) {

							noResult = search.getDisplayMessage().getNoResult();

							// $NO_RESULT$ 는 입력한 검색어로 치환
							if (expandLayout != null) {
								// The server message may contain the placeholder $NO_RESULT$; it
								// is replaced with the keyword held in the expand panel's search
								// params.
								noResult = noResult.replace("$NO_RESULT$", expandLayout.getSearchParam().getKeyword());
							}
						}

						ArrayList<String> textList = new ArrayList<String>();
						textList.add(noResult);

						ArrayList<Object> newList = new ArrayList<Object>();
						newList.addAll(textList);
						resultAdapter.setItems(newList);

						// The message is one item, so paging is fixed at page 1 of 1 to stop the
						// adapter from asking for more.
						resultAdapter.setPage(1);
						resultAdapter.setPerPage(1);
						resultAdapter.setTotalPage(1);

						if (activityType == 0) {
							new ClickEvent("Deal List").addCategory("상세검색 결과없음").send();
						}


					} else {
						FluidCell dealAdapter = new DealResultAdapter(getContext());

						holder.setCell(0, dealAdapter);

						// Results of the recommend query type are flagged as recommended products
						// rather than keyword matches; the API's query type is compared against
						// the constant minus one.
						if (search.getQueryType().intValue() == QueryType.RECOMMEND - 1) {
							((DealResultAdapter) dealAdapter).setKeywordResult(false); //추천 상품
						} else {
							((DealResultAdapter) dealAdapter).setKeywordResult(true);
						}

						ArrayList<Object> objList = new ArrayList<Object>();
						objList.addAll(search.getResultSet().getOptionDeals());

						dealAdapter.setItems(objList);
						dealAdapter.setPage(search.getPage()); // 현재페이지
						dealAdapter.setPerPage(search.getPerPage()); // 한페이지 표시
						dealAdapter.setTotalPage(search.getTotalPage());// 전체 페이지
						dealAdapter.setPagingListener(this);


					}
				} else {

					//딜 노출
					FluidCell dealAdapter;

					// Search mode reuses a DealResultAdapter already in cell 0 and only replaces
					// it when the holder is new or cell 0 holds another type, such as the
					// empty-result adapter.
					if (activityType == 0) {
						// 통합검색 - 딜 어댑터
						dealAdapter = holder.getCell(0);

						if (dealAdapter == null || typeChanged || !(dealAdapter instanceof DealResultAdapter)) {
							dealAdapter = new DealResultAdapter(getContext());

							holder.setCell(0, dealAdapter);
						}
					} else {
						// 브랜드관 - 딜 어댑터
						dealAdapter = new DealResultAdapter(getContext());

						holder.setCell(0, dealAdapter);
					}

					if (dealAdapter instanceof DealResultAdapter) {
						if (search.getQueryType().intValue() == QueryType.RECOMMEND - 1) {
							((DealResultAdapter) dealAdapter).setKeywordResult(false); //추천 상품
						} else {
							((DealResultAdapter) dealAdapter).setKeywordResult(true);
						}
					}

					ArrayList<Object> objList = new ArrayList<Object>();
					objList.addAll(search.getResultSet().getOptionDeals());

					// Page, perPage and totalPage come from the response so the adapter can call
					// onOptionChanged for the next page through the paging listener.
					dealAdapter.setItems(objList);
					dealAdapter.setPage(search.getPage()); // 현재페이지
					dealAdapter.setPerPage(search.getPerPage()); // 한페이지 표시
					dealAdapter.setTotalPage(search.getTotalPage());// 전체 페이지
					dealAdapter.setPagingListener(this);
				}
			}

			// The count message is only filled when empty; onExpandFilterChanged clears it, so the
			// next build after a filter change shows the new count.
			if (categoryLayout != null && countInfo != null) {
				String counting = countInfo.getCountMessage();

				if (TextUtils.isEmpty(counting)) {
					countInfo.setCountMessage(search.getDisplayMessage().getCounting());

					categoryLayout.setCountMessage(search.getDisplayMessage().getCounting());
				}
			}

			// Results may have changed, so the footer spacer is resized to keep a short list
			// filling the screen.
			updateFooterHeight();
		}

		holder.setListener(new ListLayoutListener(this));

		return holder;
	}

	@Override
	public final boolean onOptionChanged(int position, int page, OnOptionSelectListener listener, Object param) {
		boolean handled = false;

		boolean isFirstPage = false;
		boolean clearCurrentData = false;

		if (page <= 1) {
			page = 1;

			isFirstPage = true;
			clearCurrentData = true;
		} else {
			clearCurrentData = false;
		}

		if (position >= 0 && page > 0) {
			if (activityType == 0) {
				// Paging passes isEventRequest true only for page 1 and never sets newSearch, so
				// header layouts survive paging.
				requestSearch(isFirstPage, clearCurrentData, false, keyword,  page, 0, 0, 0, 0, expandLayout.getSearchParam());
			} else {
				// The clear flag is passed as both newSearch and withCategory, so page 1 resets
				// the layouts and asks for category data.
				requestBrandSearch(isFirstPage, clearCurrentData, clearCurrentData, page, expandLayout.getSearchParam());
			}
		}

		return handled;
	}

	@Override
	public final View[] buildHeaderViews(FluidListLayout layout, View[] initialHeaders, Object param) {
		ListView listView = layout.getListView();

		ArrayList<Link> linkList = new ArrayList<Link>();
		Object data = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(dataKey);

		// Recommend banners appear only in brand mode and are collected from every LinkBannerList
		// in the stored content list.
		if (activityType == 1 && data != null && data instanceof ContentTypeList) { // 추천 배너는 브랜드에서만 사용
			ContentTypeList newData = (ContentTypeList) data;

			// 추천 리스트 검색
			for (int i = 0; i < newData.getResultSet().size(); i++) {
				if (newData.getResultSet().get(i) instanceof LinkBannerList) {
					LinkBannerList list = (LinkBannerList) newData.getResultSet().get(i);

					if (list.getData() != null && list.getData().size() > 0) {
						linkList.addAll(list.getData());
					}
				}
			}
		}

		Search search = getSearchResult();

		//0. 추천배너 1. 자동교정 2. NO_RESULT 3. 연관검색어 4. 추천검색 5. 카운팅/정렬
		int index = 0;

		View[] totalList = new View[6];
		totalList[index++] = new View(context);
		totalList[index++] = new View(context);
		totalList[index++] = new View(context);
		totalList[index++] = new View(context);
		totalList[index++] = new View(context);
		totalList[index++] = new View(context);

		boolean[] tags = new boolean[6];

		tags[0] = false;
		tags[1] = false;
		tags[2] = false;
		tags[3] = false;
		tags[4] = false;
		tags[5] = false;

		// 이미 리스트에 추가된 헤더 확인
		if (listView != null && listView.getAdapter() != null) {
			for (int i = 0; i < listView.getHeaderViewsCount(); i++) {
				if (listView.getAdapter() instanceof HeaderViewListAdapter) {
					View newView = listView.getAdapter().getView(i, null, null);

					if (newView != null && newView.getTag() != null && newView.getTag() instanceof IndexTag) {
						IndexTag index2 = (IndexTag) newView.getTag();

						if (index2.getIndex() != -1) { //tag 가 존재
							tags[index2.getIndex()] = true;
						}
					}
				}
			}
		}

		//0. 추천배너
		if (linkList.size() > 0) {
			// The banner layout is built once and cached until resetLayouts; the 10dp top spacer
			// is added only when the title is not hidden and showTopPadding is set.
			if (recommendLayout == null) {
				recommendLayout = new LinearLayout(context);
				recommendLayout.setOrientation(LinearLayout.VERTICAL);
				recommendLayout.setBackgroundColor(Color.parseColor("#ffd9d9d9"));



				LinearLayout.LayoutParams layoutParams;

				if (!titleHidden) {
					if (showTopPadding) {
						View top = new View(context);

						int topPadding = CommonUtils.dpToPx(10, context);
						layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topPadding);

						top.setLayoutParams(layoutParams);

						recommendLayout.addView(top);
					}
				}

				BannerView bannerView = new BannerView(context);

				// The Rect adds 10dp of bottom spacing under the banner.
				View linkBanner = bannerView.createView(linkList, true, new Rect(0, 0, 0, DensityUtils.dpToPx(context, 10)),
						new GaParam().setPath("예시몰홈", "브랜드관", "추천배너"));

				recommendLayout.addView(linkBanner);

				// 추천배너 하단 여백
				TextView blankView = new TextView(context);

				blankView.setBackgroundColor(Color.parseColor("#ffd9d9d9"));

				int height = DensityUtils.dpToPx(context, 15);

				blankView.setHeight(height);

				recommendLayout.addView(blankView);

			}

			if (tags[0] == false) {
				IndexTag tag1 = new IndexTag(0);
				recommendLayout.setTag(tag1);

				totalList[0] = recommendLayout;
			}
		}

		// All other headers need a search result; without one only the banner slot can be filled.
		if (search != null) {


			if (getTitleBar() != null) {
				layout.setFocusableView(getTitleBar().getEditText());
			}


			//1. 자동교정
			if (changeKeywordLayout == null) {
				changeKeywordLayout = new ChangeKeywordLayout(context);

				String nearItems = "";

				if (activityType == 0) {
					if ((search.getQueryType().intValue() >= QueryType.CONVERT_START - 1 && search.getQueryType().intValue() <= QueryType.CONVERT_END - 1)) {
						nearItems = search.getDisplayMessage().getConvert();
					}
				}

				changeKeywordLayout.setItem(nearItems);
			}

			//2. NO_RESULT
			if (resultKeywordLayout == null) {
				resultKeywordLayout = new ResultKeywordLayout(context);

				String noResult = "";
				String noSubKeyword = "";

				if (activityType == 0) {
					// The no-result text shows for the recommend type, or for the keyword type
					// with no deals; a subkeyword-range type then overrides it and also supplies
					// the subkeyword text.
					if (search.getQueryType().intValue() == QueryType.RECOMMEND - 1 ||
						search.getQueryType().intValue() == QueryType.KEYWORD - 1 && (search.getResultSet() == null || search.getResultSet().getOptionDeals() == null || search.getResultSet().getOptionDeals().size() == 0)) {
						noResult = search.getDisplayMessage().getNoResult();
					}

					if ((search.getQueryType().intValue() >= QueryType.SUBKEYWORD_START - 1 && search.getQueryType().intValue() <= QueryType.SUBKEYWORD_END - 1)) {
						noResult = search.getDisplayMessage().getNoResult();
						noSubKeyword = search.getDisplayMessage().getSubkeyword();
					}
				}

				resultKeywordLayout.setItem(noResult, noSubKeyword);
			}

			//3. 연관검색어
			if (relatedKeywordLayout == null) {
				relatedKeywordLayout = new RelatedKeywordScrollLayout(context);

				//통합검색일 경우에만 연관검색어 표시
				if (activityType == 0) {
					// Related keywords are used only in search mode with a pending response that
					// has hits; every other case calls setItem(null).
					if (relationPending) {
						relationPending = false;

						if (relationKeyword != null &&
								relationKeyword.getResultSet() != null &&
								relationKeyword.getResultSet().getHits() != null &&
								relationKeyword.getResultSet().getHits().size() > 0) { //연관검색어 성공케이스
							relatedKeywordLayout.getKeywordData().setItems((ArrayList) relationKeyword.getResultSet().getHits());
							relatedKeywordLayout.getKeywordData().setOnKeywordClickListener(this);

							relatedKeywordLayout.setItem();
						} else {//연관검색어 실패케이스
							relatedKeywordLayout.setItem(null);
						}
					} else {
						relatedKeywordLayout.setItem(null);
					}
				} else {
					relatedKeywordLayout.setItem(null);
				}
			}

			//4. 추천검색
			if (searchTypeLayout == null) {
				searchTypeLayout = new SearchTypeLayout(context);

				if (activityType == 0) {
					// Only the recommend query type gets a "추천상품" (recommended products) title;
					// otherwise recommendInfo becomes null, and setItem(null) is used.
					if (search.getQueryType().intValue() == QueryType.RECOMMEND - 1) {
						recommendInfo = new RecommendTypeInfo();



						recommendInfo.setTitle("추천상품");



					} else {
						recommendInfo = null;
					}
				} else {
					recommendInfo = null;
				}

				searchTypeLayout.setItem(recommendInfo);

			}

			//5. 카운팅/정렬
			if (categoryLayout == null) {
				categoryLayout = new SearchCategoryLayout(context);

				countInfo = new CategoryMenuData(context);

				//추천 상품이 아니면서 검색결과가 있는 조건
				if (search.getQueryType().intValue() != QueryType.RECOMMEND - 1 &&
						search.getResultSet() != null &&
						search.getResultSet().getOptionDeals() != null &&
						search.getResultSet().getOptionDeals().size() > 0) {
					countInfo.getSortMenu().setItems(buildSortItems());
					countInfo.getSortMenu().setSelectedIndex(sortIndex);
					countInfo.setCountMessage(search.getDisplayMessage().getCounting());
					countInfo.setOnSortListener(this);

					categoryLayout.setItem(countInfo);
				} else {
					categoryLayout.setItem(null);
				}

				// One-time filter handoff after a new search: priceMax above 0 builds a price
				// filter from priceMin to priceMax; otherwise a positive priceMin alone builds a
				// WONDER_SHIP filter. With priceMin 1000 and priceMax 5000 the filter is PRICE
				// 1000 to 5000 with expandCaption as caption.
				if (initPending) {
					initPending = false;

					ExpandFilter filter = null;

					if (priceMax > 0) {
						filter = new ExpandFilter();

						filter.setType(ExpandType.PRICE);
						filter.setValues(priceMin, priceMax, 0);
						filter.setCaption(expandCaption);
					} else if (priceMin > 0) {
						filter = new ExpandFilter();

						filter.setType(ExpandType.WONDER_SHIP);
						filter.setValues(priceMin, 0, 0);

						String wsCaption = ApiWizard.getIntance().getApiSearch().getWonderShipCaption();

						// Falls back to a fixed caption when the API gives none.
						if (TextUtils.isEmpty(wsCaption)) {
							wsCaption = "[원더배송]";
						}

						filter.setCaption(wsCaption);
					}

					expandLayout.setItem(getSearchResult().getResultSet(), filter);

					if (filter != null) {
						categoryLayout.setExpandSelected(true);
					} else {
						categoryLayout.setExpandSelected(false);
					}
				} else {
					expandLayout.setItem(null, null);
				}

				if (activityType == 0) {
					expandLayout.setGaParam(new GaParam());
				} else {
					expandLayout.setGaParam(null);
				}

				// Cleared after the category header is built so the price from a selected keyword
				// applies to this search only; requestSearch also reads these fields, so they must
				// stay set until this point.
				priceMin = 0;
				priceMax = 0;

				expandCaption = "";
			}

			// 헤더 간 라인, 여백 처리
			if (changeKeywordLayout.isBackgroundVisible()) {
				if (!resultKeywordLayout.isVisible() && !relatedKeywordLayout.isBackgroundVisible() && !searchTypeLayout.isShowing() && categoryLayout.isRootVisible()) {
					changeKeywordLayout.setBottomLineVisible(false);
				} else if (resultKeywordLayout.isVisible()) {
					changeKeywordLayout.setBottomLineVisible(false);
				} else {
					changeKeywordLayout.setBottomLineVisible(true);
				}
			}

			if (relatedKeywordLayout.isBackgroundVisible()) {
				// The related-keyword header drops its top margin when a header above it is
				// already showing.
				if (changeKeywordLayout.isBackgroundVisible() || resultKeywordLayout.isVisible()) {
					relatedKeywordLayout.setTopMarginVisible(false);
				} else {
					relatedKeywordLayout.setTopMarginVisible(true);
				}
			}

			if (categoryLayout.isRootVisible()) {
				// The category header shows its top line only when none of the four headers above
				// it is visible.
				if (changeKeywordLayout.isBackgroundVisible() || resultKeywordLayout.isVisible() || relatedKeywordLayout.isBackgroundVisible() || searchTypeLayout.isShowing()) {
					categoryLayout.setTopLineVisible(false);
				} else {
					categoryLayout.setTopLineVisible(true);
				}
			}



			if (tags[1] == false) {
				IndexTag tag1 = new IndexTag(1);
				changeKeywordLayout.setTag(tag1);

				totalList[1] = changeKeywordLayout;
			}

			if (tags[2] == false) {
				IndexTag tag2 = new IndexTag(2);
				resultKeywordLayout.setTag(tag2);

				totalList[2] = resultKeywordLayout;
			}

			if (tags[3] == false) {
				IndexTag tag3 = new IndexTag(3);
				relatedKeywordLayout.setTag(tag3);

				totalList[3] = relatedKeywordLayout;
			}

			if (tags[4] == false) {
				IndexTag tag4 = new IndexTag(4);
				searchTypeLayout.setTag(tag4);

				totalList[4] = searchTypeLayout;
			}

			if (tags[5] == false) {
				IndexTag tag5 = new IndexTag(5);
				categoryLayout.setTag(tag5);

				totalList[5] = categoryLayout;
			}

			// The footer is removed and recreated on each build so only one spacer footer is ever
			// attached; updateFooterHeight then sizes it.
			if (listView != null) {

				if (footerLayout != null) {
					listView.removeFooterView(footerLayout);
				}

				footerLayout = new LinearLayout(context);
				footerLayout.setBackgroundColor(Color.parseColor("#d9d9d9"));

				footerSpacer = new TextView(context);
				footerSpacer.setVisibility(View.INVISIBLE);

				footerLayout.addView(footerSpacer);

				listView.addFooterView(footerLayout);
			}

			updateFooterHeight();
		}

		return (View[]) totalList;
	}

	// 스크롤 상태에 따라 타이틀 배경 투명도와 그림자, 라인 처리
	void updateTitleAlpha(int scrollState, View firstView) {
		if (firstView != null) {
			if (scrollState <= 0) {
				if (getTitleBar().getTitleLayout().getVisibility() == View.VISIBLE) {
					getTitleBar().getTitleLayout().setTitleBgAlpha(0);
					titleShadow.setVisibility(View.GONE);
					titleLine.setVisibility(View.GONE);
				}
			} else {
				int alpha = 255;

				if (scrollState == 1) {
					int range = scrollRange;
					// Alpha = min(|top|, range) / range × 255; with range 300 and top -180 it
					// gives 0.6 × 255 = 153. While scrollRange is still -1, min gives -1 and the
					// result is 255.
					alpha = (int) ((float) Math.min(Math.max(Math.abs(firstView.getTop()), 0), range) / range * 255.0F);
				}

				getTitleBar().getTitleLayout().setTitleBgAlpha(alpha);

				// The shadow alpha is only updated when alpha is divisible by 3: 153 updates it to
				// ratio 0.6, while 127 leaves it as it was.
				if (alpha % 3 == 0) {
					float ratio = alpha / 255.0F;

					// View.setAlpha exists from API 11; before that a zero-length AlphaAnimation
					// with fillAfter holds the shadow at the ratio.
					if (Build.VERSION.SDK_INT < 11) {
						AlphaAnimation animation = new AlphaAnimation(ratio, ratio);
						animation.setDuration(0L);
						animation.setFillAfter(true);
						titleShadow.startAnimation(animation);
					} else {
						titleShadow.setAlpha(ratio);
					}
				}

				if (!hasResults) {
					titleShadow.setVisibility(View.VISIBLE);
					titleLine.setVisibility(View.GONE);
				} else {
					titleShadow.setVisibility(View.GONE);
					titleLine.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	// 네트워크 오류 시 재시도 다이얼로그
	void showNetworkErrorDialog(ApiSender sender) {
		if (context != null && !((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = CommonUtils.createNetworkErrorDialog(context);
			builder.setPositiveButton(getResources().getString(R.string.refresh), new RetryClickListener(this, sender));
			builder.setNegativeButton(getResources().getString(R.string.after_ward), new LaterClickListener(this));

			dialog = builder.create();

			try {
				if (dialog != null && !dialog.isShowing()) {
					dialog.show();
				}
			} catch (WindowManager.BadTokenException e) {
				dialog = null;
			}
		}
	}

	/**
	 * Asks for up to 12 related keywords for the keyword; the callback gets the index and keyword,
	 * and the response ends up in relationKeyword.
	 */
	void requestRelationKeyword(String searchKeyword, int index) {
		relationKeyword = null;

		cancelRequests();

		addRequest(ApiWizard.getIntance().getApiSearch().getRelationKeyword(context, searchKeyword, 12,
				new RelationKeywordCallback(this, index, searchKeyword)));
	}

	/**
	 * Builds and sends a keyword search. It stops early on an empty keyword, after making sure the
	 * pager has an adapter and cancelling autocomplete. Filter lists are flattened into strings,
	 * filters default to "0", and the new request replaces any pending ones. newSearch resets the
	 * header layouts and re-arms initPending.
	 */
	private void requestSearch(boolean isEventRequest, boolean newSearch, boolean withCategory, String keyword,
							   int page, int historyIndex, int dateIndex, int typeIndex, int relationIndex, ExpandFilterData data) {
		if (getContentPager() != null) {
			if (getContentPager().getAdapter() == null) {
				setViewPagerAdapter(null, false, false, null);
			}
		}

		keywordSelector.cancelAutoRequests();

		if (keyword == null || keyword.length() == 0) {
			return;
		}

		// User-started searches show the category area, close the keyword selector and hide the
		// keypad; paging requests skip this.
		if (isEventRequest) {
			setCategoryVisible(true);

			keywordSelector.setSelectorType(KeywordSelectorType.CLOSED);

			// 키패드 숨김
			CommonUtils.hideKeypad(context, getTitleBar().getEditText());
		}

		boolean initPage = false;

		// 초기 처리
		if (newSearch) {
			resetLayouts();

			initPending = true;

			initPage = true;
		}

		searchTag = "";

		// Slots are min price, max price and extra filter; "0" means unset.
		String[] filterValues = { "0", "0", "0" };
		int sortPosition;
		// The sort menu's selection wins over the stored sortIndex and is copied back into it;
		// after resetLayouts countInfo is null and sortIndex is used.
		if (countInfo != null) {
			sortPosition = countInfo.getSortMenu().getSelectedIndex();
			sortIndex = sortPosition;
		} else {
			sortPosition = sortIndex;
		}
		// Page size is 40 on tablets and 20 on other devices.
		int count = DensityUtils.isTablet(context) ? 40 : 20;

		String locationValue = "";

		// Only the first location is sent.
		if (data.getLocations() != null && data.getLocations().size() > 0) {
			locationValue = (String) data.getLocations().get(0);
		}

		String categoryValue = "";

		// Categories and carriers are comma-joined, for example ["A","B"] becomes "A,B"; cards
		// below are joined with "|".
		if (data.getCategories() != null && data.getCategories().size() > 0) {
			for (int i = 0; i < data.getCategories().size(); i++) {
				if (i == 0) {
					categoryValue = (String) data.getCategories().get(i);
				} else {
					categoryValue += "," + (String) data.getCategories().get(i);
				}
			}
		}

		// 가격대
		if (data.getMinPrice() > 0) {
			filterValues[0] = "" + data.getMinPrice();
		}

		if (data.getMaxPrice() > 0) {
			filterValues[1] = "" + data.getMaxPrice();
		}

		if (data.getExtraFilter() > 0) {
			filterValues[2] = "" + data.getExtraFilter();
		}

		// A price passed in from a selected keyword overrides the panel's price; a positive
		// priceMin alone only sets the minimum.
		if (priceMax > 0) {
			filterValues[0] = String.valueOf(priceMin);
			filterValues[1] = String.valueOf(priceMax);
		} else if (priceMin > 0) {
			filterValues[0] = String.valueOf(priceMin);
		}

		String carrierValue = "";

		if (data.getCarriers() != null && data.getCarriers().size() > 0) {
			for (int i = 0; i < data.getCarriers().size(); i++) {
				if (i == 0) {
					carrierValue = (String) data.getCarriers().get(i);
				} else {
					carrierValue += "," + (String) data.getCarriers().get(i);
				}
			}
		}


		String cardValue = "";

		if (data.getCards() != null && data.getCards().size() > 0) {
			for (int i = 0; i < data.getCards().size(); i++) {
				if (i == 0) {
					cardValue = (String) data.getCards().get(i);
				} else {
					cardValue += "|" + (String) data.getCards().get(i);
				}
			}
		}

		String searchParamKey = searchParams.getScope();
		int searchScope = searchParams.getRank();
		int entityType = searchParams.getPosition();
		int queryTypeIndex = searchParams.getSource();
		int extraIndex = searchParams.getKeywordIndex();

		// The extra index is the first positive value among dateIndex, historyIndex, relationIndex
		// and typeIndex, in that order, otherwise the keyword index from searchParams.
		if (dateIndex > 0) {
			extraIndex = dateIndex;
		} else if (historyIndex > 0) {
			extraIndex = historyIndex;
		} else if (relationIndex > 0) {
			extraIndex = relationIndex;
		} else if (typeIndex > 0) {
			extraIndex = typeIndex;
		}

		// Cancelled right before sending so an older search response cannot overwrite this one.
		cancelRequests();

		CancelHolder request = ApiWizard.getIntance().getApiSearch().getSearch(context, keyword, page, count, sortValues[sortPosition],
				filterValues[0], filterValues[1], filterValues[2], historyIndex, dateIndex, typeIndex, relationIndex,
				searchParamKey, searchScope, entityType, extraIndex, dataKey, newSearch, false,
				locationValue, categoryValue, carrierValue, cardValue, initPage, queryTypeIndex,
				new SearchCallback(this, keyword, withCategory, page, historyIndex, typeIndex, dateIndex, relationIndex, sortPosition, newSearch));

		addRequest(request);
	}

	/**
	 * Brand version of requestSearch: the same pager setup, sort and filter flattening, without
	 * keypad handling, the keyword-price override or the index selection. It needs a non-negative
	 * brandId and a non-empty brandName.
	 */
	private void requestBrandSearch(boolean isEventRequest, boolean newSearch, boolean withCategory, int page, ExpandFilterData data) {
		if (getContentPager() != null) {
			if (getContentPager().getAdapter() == null) {
				setViewPagerAdapter(null, false, false, null);
			}
		}

		keywordSelector.cancelAutoRequests();

		if (brandId < 0 || TextUtils.isEmpty(brandName)) {
			return;
		}

		if (isEventRequest) {
			setCategoryVisible(true);
		}

		if (newSearch) {
			resetLayouts();

			initPending = true;
		}

		searchTag = "";

		String[] filterValues = { "0", "0", "0" };

		int sortPosition;
		if (countInfo != null) {
			sortPosition = countInfo.getSortMenu().getSelectedIndex();
			sortIndex = sortPosition;
		} else {
			sortPosition = sortIndex;
		}

		int count = DensityUtils.isTablet(context) ? 40 : 20;

		String locationValue = "";

		if (data.getLocations() != null && data.getLocations().size() > 0) {
			locationValue = (String) data.getLocations().get(0);
		}

		String categoryValue = "";

		if (data.getCategories() != null && data.getCategories().size() > 0) {
			for (int i = 0; i < data.getCategories().size(); i++) {
				if (i == 0) {
					categoryValue = (String) data.getCategories().get(i);
				} else {
					categoryValue += "," + (String) data.getCategories().get(i);
				}
			}
		}

		if (data.getMinPrice() > 0) {
			filterValues[0] = "" + data.getMinPrice();
		}

		if (data.getMaxPrice() > 0) {
			filterValues[1] = "" + data.getMaxPrice();
		}

		if (data.getExtraFilter() > 0) {
			filterValues[2] = "" + data.getExtraFilter();
		}

		String carrierValue = "";

		if (data.getCarriers() != null && data.getCarriers().size() > 0) {
			for (int i = 0; i < data.getCarriers().size(); i++) {
				if (i == 0) {
					carrierValue = (String) data.getCarriers().get(i);
				} else {
					carrierValue += "," + (String) data.getCarriers().get(i);
				}
			}
		}


		String cardValue = "";

		if (data.getCards() != null && data.getCards().size() > 0) {
			for (int i = 0; i < data.getCards().size(); i++) {
				if (i == 0) {
					cardValue = (String) data.getCards().get(i);
				} else {
					cardValue += "|" + (String) data.getCards().get(i);
				}
			}
		}

		CancelHolder request;

		int queryTypeIndex = searchParams.getSource();

		cancelRequests();

		request = ApiWizard.getIntance().getApiBrandBooth().getBrandSearch(context, this.brandId, this.brandName, page, count, sortValues[sortPosition],
				filterValues[0], filterValues[1], filterValues[2], dataKey, withCategory, locationValue, categoryValue, carrierValue, cardValue, queryTypeIndex,
				new BrandSearchCallback(this, withCategory, page));

		addRequest(request);
	}

	/**
	 * Shows or hides the category view; hiding also turns off the expand panel's progress
	 * indicator.
	 */
	void setCategoryVisible(boolean visible) {
		if (context != null) {
			View view = getCategoryView(context);

			if (view != null) {
				if (visible) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		}

		if (visible == false) {
			expandLayout.setProgressVisible(false);
		}
	}

	// 결과가 적을 때 리스트를 채우기 위한 footer 높이 계산
	private void updateFooterHeight() {
		int headerHeight = getResources().getDimensionPixelSize(R.dimen.SEARCH_HEADER_HEIGHT_TITLE);

		int footerHeight = 0;

		Search search = getSearchResult();

		if (search != null &&
				search.getResultSet() != null &&
				search.getResultSet().getOptionDeals() != null &&
				search.getResultSet().getOptionDeals().size() > 0) { // 검색결과 있음

			int itemHeight = DensityUtils.dpToPx(context, 152);

			// Example: a 100px header and 3 deals at 152dp (304px at density 2) total 1012px; on a
			// 1920px screen the footer is 908px, less the title height when the title is hidden.
			int totalHeight = headerHeight + (search.getResultSet().getOptionDeals().size() * itemHeight);

			int listHeight = ScreenInfo.getInstance().getScreenHeight() - totalHeight;

			if (listHeight > 0) {// footer 높이 필요
				if (this.titleHidden) {// 타이틀 가려져있음
					listHeight -= getTitleBar().getHeight();
				}

				footerHeight = listHeight;
			}
		}

		if (footerLayout != null && footerSpacer != null) {
			if (footerHeight <= 0) {
				footerHeight = 0;
			}

			footerSpacer.setHeight(footerHeight);
		}
	}

	/**
	 * Reads this layout's stored response. Search mode returns a Search only if it has a result
	 * set; brand mode returns the Search inside the first BrandSearch entry that has one.
	 * Otherwise it returns null.
	 */
	final Search getSearchResult() {
		Object data = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(dataKey);

		Search result = null;

		if (activityType == 0) {
			if (data != null && data instanceof Search) {
				result = (Search) data;

				if (result.getResultSet() == null) {
					result = null;
				}
			}
		} else {
			if (data != null && data instanceof ContentTypeList) {
				ContentTypeList newData = (ContentTypeList) data;

				// 브랜드 검색 결과 찾기
				for (int i = 0; i < newData.getResultSet().size(); i++) {
					if (newData.getResultSet().get(i) instanceof BrandSearch) {
						BrandSearch list = (BrandSearch) newData.getResultSet().get(i);

						if (list != null && list.getSearch() != null) {
							result = list.getSearch();
							break;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Only scrolls when the keyword selector is closed; posting defers the scroll until after the
	 * list's next layout.
	 */
	void scrollListToTop(ListView listView) {
		if (keywordSelector != null && keywordSelector.getSelectorType() == KeywordSelectorType.CLOSED && listView != null) {
			listView.post(new ScrollToTopRunnable(this, listView));
		}
	}

	/**
	 * One SortItem per sort value, with index i paired to sortLabels[i], so the menu always
	 * matches the current mode's arrays.
	 */
	private ArrayList<SortItem> buildSortItems() {
		ArrayList<SortItem> items = new ArrayList<SortItem>();
		SortItem item;

		for (int i = 0; i < sortValues.length; i++) {
			item = new SortItem();

			item.setIndex(i);
			item.setName(sortLabels[i]);

			items.add(item);
		}

		return items;
	}

	/**
	 * Builds a recent-keyword entry for a typed keyword, stamped with today's month and day.
	 */
	private static SearchDateInfo createSearchParams(String tag) {
		SearchDateInfo info = new SearchDateInfo();

		info.setType(SearchDateType.TYPED);
		info.setKeyword(tag);
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence +1; March 5 gives "03.05".
		String date = String.format("%02d", cal.get(Calendar.MONTH) + 1) + "." + String.format("%02d", cal.get(Calendar.DATE));

		info.setDate(date);

		return info;
	}

	private void addRequest(CancelHolder request) {
		pendingRequests.add(request);
	}

	/**
	 * Null entries are skipped; the list is always emptied afterwards.
	 */
	final void cancelRequests() {
		for (int i = 0; i < pendingRequests.size(); i++) {
			if (pendingRequests.get(i) != null) {
				ApiWizard.getIntance().cancelNetwork(pendingRequests.get(i));
			}
		}

		pendingRequests.clear();
	}

	/**
	 * Puts the keyword in the title bar and passes it to the selector; queryTypeIndex is held in
	 * pendingSubIndex for onRelatedKeywordClicked to use as the rank.
	 */
	public final void applyKeyword(int index, String keyword2, int searchType, int queryTypeIndex) {
		if (getTitleBar() != null && getTitleBar().getEditText() != null) {
			pendingSubIndex = queryTypeIndex;

			getTitleBar().getEditText().setText(keyword2);
			keywordSelector.setSearchKeyword(index, keyword2, searchType, -1, -1, "", 0);
		}
	}

	/**
	 * Restarts the brand search from page 1 with no filters, a full layout reset and category
	 * data.
	 */
	public final void refreshSearch() {
		keywordSelector.setSelectorType(KeywordSelectorType.CLOSED);

		requestBrandSearch(true, true, true, 1, new ExpandFilterData());
	}

	public final boolean hasActiveFilter() {
		boolean ret_exist = categoryLayout != null && categoryLayout.collapseIfExpanded();

		// expandLayout.hideIfExpanded is evaluated before the OR with the earlier result, so both
		// panels collapse even when the category panel already reported true.
		ret_exist = (expandLayout != null && expandLayout.hideIfExpanded()) || ret_exist;

		return ret_exist;
	}

	/**
	 * Closes an open keyword selector and hides the keypad, but only in search mode with results
	 * on screen; returns true when it did so.
	 */
	public final boolean dismissKeywordSelector() {
		boolean handled = false;

		if (activityType == 0) {
			Search search = getSearchResult();

			if (search != null &&
					search.getResultSet() != null &&
					search.getResultSet().getOptionDeals() != null &&
					search.getResultSet().getOptionDeals().size() > 0 &&
					keywordSelector.getSelectorType() != KeywordSelectorType.CLOSED) {
				handled = true;


				// 키패드 숨김
				CommonUtils.hideKeypad(context, getTitleBar().getEditText());

				keywordSelector.setSelectorType(KeywordSelectorType.CLOSED);
			}
		}

		return handled;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_dim:

			Search search = getSearchResult();

			if (search != null &&
					search.getResultSet() != null &&
					search.getResultSet().getOptionDeals() != null &&
					search.getResultSet().getOptionDeals().size() > 0) { // 검색결과 있음

				// 키패드 숨김
				CommonUtils.hideKeypad(context, getTitleBar().getEditText());


				keywordSelector.setSelectorType(KeywordSelectorType.CLOSED);
			}

			break;

		default:
			break;
		}
	}

	@Override // OnEditorActionListener.onEditorAction
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Bundle data = new Bundle();

			data.putSerializable("ButtonType", GnbButtonType.Search);
			onTitleButtonClick(data);

			handled = true;
		}

		return handled;
	}

	public void setKeypadStatus(boolean showKeypad) {
		if (getTitleBar() != null && getTitleBar().getEditText() != null) {
			getTitleBar().getEditText().postDelayed(new KeypadRunnable(this, showKeypad), 500L);
		}
	}

	AlertDialog dialog;
	final String[] tabNames = new String[] {"인기검색어", "최근검색어", "자동완성","연관검색","일반검색", };

	@Override
	public final void onTitleButtonClick(Bundle data) {
		GnbButtonType eventType = (GnbButtonType) data.getSerializable("ButtonType");

		switch (eventType) {
		case Back:
			((Activity) context).onBackPressed();
			return;

		case Clear:
			if (getTitleBar() != null && getTitleBar().getEditText() != null) {
				getTitleBar().getEditText().setText("");
			} else {
				return;
			}

			break;
		case Search:
			if (getTitleBar() != null && getTitleBar().getEditText() != null) {
				String value = getTitleBar().getEditText().getText().toString().trim();

				if (!TextUtils.isEmpty(value)) {
					// Keywords of 1 to 80 characters are accepted; longer or empty input only
					// shows a toast.
					if (value.length() <= 80) {
						keywordSelector.addRecentKeyword(createSearchParams(value));
						keywordSelector.setDefaultSearchTab();

						// A typed search resets the search params to top scope with typed source
						// and starts a new search on page 1 with empty filters.
						searchParams = new SearchParams(SearchScope.top, SearchSource.TYPED);

						requestSearch(true, true, true, value, 1, 0, 0, 0, 0, new ExpandFilterData());
					} else {
						CommonUtils.showToast(context, "검색어는 80자까지 입력 가능합니다.");
					}
				} else {
					CommonUtils.showToast(context, "검색어를 입력해 주세요.");
				}
			} else {
				return;
			}

			break;
		default:
			return;
		}
		titleShadow.setVisibility(View.GONE);
		titleLine.setVisibility(View.GONE);
	}

	public final View getDimLayout() {
		return dimLayout;
	}

	@Override
	public final void setDimVisible(boolean visible) {
		if (visible) {
			FluidListLayout layout = getCurrentListLayout(null);
			ListView listView = null;

			if (layout != null) {
				listView = layout.getListView();
			}

			int count = 0;

			if (listView != null && listView.getAdapter() != null) {
				count = listView.getAdapter().getCount();
			}

			if (count > 0) { // 조회 결과 있음
				dimLayout.setBackgroundColor(Color.parseColor("#66000000"));
			} else {
				dimLayout.setBackgroundColor(Color.parseColor("#00000000"));
			}

			dimLayout.setVisibility(View.VISIBLE);

			titleShadow.setVisibility(View.GONE);
			titleLine.setVisibility(View.GONE);
		} else {
			dimLayout.setVisibility(View.GONE);

			FluidListLayout layout = getCurrentListLayout(null);
			ListView listView = null;

			if (layout != null) {
				listView = layout.getListView();
			}

			if (listView != null) {
				scrollListToTop(listView);
			}
		}
	}

	@Override
	public final void onSortSelected(int index, String tag) {
		FluidListLayout layout = getCurrentListLayout(null);
		ListView listView = null;

		if (layout != null) {
			listView = layout.getListView();
		}

		if (index == -4) {// 상세검색
			expandLayout.animateExpand(true);

			if (activityType == 0) {
				new ClickEvent("Button Click").addCategory("상세검색 클릭").send();
			}
		} else if (index == -3) {
			hasResults = false;
		} else if (index < 0) { // 검색바 터치
			Search search = getSearchResult();

			if (search != null &&
					search.getResultSet() != null &&
					search.getResultSet().getOptionDeals() != null &&
					search.getResultSet().getOptionDeals().size() > 0) { // 검색결과 있음
				hasResults = true;
			} else {
				hasResults = false;
			}

			titleShadow.setVisibility(View.GONE);
			titleLine.setVisibility(View.GONE);

			if (listView != null) {
				int position = 0;

				if (titleHidden) {// 타이틀 가려져있음 타이틀만큼 포지션 조정
					position = getTitleBar().getHeight();
				}

				int defaultPosition1 = 6;
				// smoothScrollToPositionFromTop is used from API 16 on; older versions jump with
				// setSelectionFromTop.
				if (Build.VERSION.SDK_INT < 16) {
					listView.setSelectionFromTop(defaultPosition1, position);
				} else {
					listView.smoothScrollToPositionFromTop(defaultPosition1, position, 50);
				}

				scrollListToTop(listView);
			}
		} else { // 정렬
			// A new sort empties the stored deals and the list before requesting page 1, so old
			// items in the previous order never mix with the new page; header layouts are kept.
			sortIndex = index;

			if (activityType == 0) {
				new ClickEvent("Button Click").addCategory("검색 리스팅").addCategory("순서정렬")
						.addLabel("통합검색").addLabel("순서정렬").addLabel(tag).send();
			}

			Search search = getSearchResult();

			if (search != null &&
					search.getResultSet() != null &&
					search.getResultSet().getOptionDeals() != null) {
				search.getResultSet().getOptionDeals().clear();
			}

			clearList(false, 0, null);

			if (activityType == 0) {
				requestSearch(true, false, false, keyword, 1, 0, 0, 0, 0, expandLayout.getSearchParam());
			} else {
				requestBrandSearch(true, false, true, 1, expandLayout.getSearchParam());
			}
		}
	}

	@Override
	public final void searchWithKeyword(String keyword2, int searchType) {
		if (keywordSelector != null) {
			keywordSelector.setSearchKeyword(KeywordSearchType.RELATION, keyword2, searchType, -1, -1, "", 0);
		}
	}

	@Override
	public final void onRelatedKeywordClicked(int index, String keyword2, int queryTypeIndex, int minPrice, int maxPrice, String tag, int searchType) {
		if (keyword2 != null && keyword2.length() > 0) {
			searchParams = new SearchParams(null, 0);

			keywordSelector.addRecentKeyword(createSearchParams(keyword2));

			priceMin = minPrice;// expand 용 최저가
			priceMax = maxPrice;// expand 용 최대가
			expandCaption = tag;// expand 용 캡션

			String cacheValue = "0";
			String weekValue = "0";
			String dateValue = "0";
			String hotValue = "0";

			switch (index) {
			case 1:
				searchParams.setPosition(queryTypeIndex);
				searchParams.setScope(SearchScope.hotkeyword);
				searchParams.setSource(SearchSource.HOT_KEYWORD);

				// A rank stored by applyKeyword is used once and cleared; otherwise the default
				// rank constant minus one is used.
				if (pendingSubIndex >= 0) {
					searchParams.setRank(pendingSubIndex);

					pendingSubIndex = -1;

					cacheValue = String.valueOf(queryTypeIndex);
					break;
				}

				searchParams.setRank(QueryTypeIndex.DEFAULT - 1);

				cacheValue = String.valueOf(queryTypeIndex);
				break;

			case 2:
				searchParams.setPosition(queryTypeIndex);
				searchParams.setSource(SearchSource.AUTO_COMPLETE);

				weekValue = String.valueOf(queryTypeIndex);
				break;

			case 3:
				searchParams.setPosition(queryTypeIndex);

				if (searchType == SearchDateType.TYPED) {
					searchParams.setSource(SearchSource.RECENT_TYPED);

					dateValue = String.valueOf(queryTypeIndex);
				} else if (searchType == SearchDateType.SUGGESTED) {
					searchParams.setSource(SearchSource.RECENT_SUGGESTED);
					dateValue = String.valueOf(queryTypeIndex);
				} else {
					searchParams.setSource(SearchSource.RECENT);
					dateValue = String.valueOf(queryTypeIndex);
				}

				break;

			case 4:
				searchParams.setPosition(queryTypeIndex);
				searchParams.setScope(SearchScope.relation);
				searchParams.setSource(SearchSource.RELATION);

				hotValue = String.valueOf(queryTypeIndex);

				break;

			default:
				break;
			}

			keywordSelector.setDefaultSearchTab();

			// Argument order follows requestSearch: cacheValue goes to historyIndex, dateValue to
			// dateIndex, weekValue to typeIndex and hotValue to relationIndex. For index 2 with
			// queryTypeIndex 5 only typeIndex is 5, so the extra index becomes 5.
			requestSearch(true, true, true, keyword2, 1, Integer.parseInt(cacheValue), Integer.parseInt(dateValue), Integer.parseInt(weekValue), Integer.parseInt(hotValue), new ExpandFilterData());
		}
	}

	@Override
	public final void onReset() {
		resetLayouts();
	}

	@Override
	public final void onDealClicked(int index, int position) {
		int rank = -1;

		Search search = getSearchResult();

		if (search != null &&
				search.getResultSet() != null &&
				search.getResultSet().getOptionDeals() != null &&
				search.getResultSet().getOptionDeals().size() > position) {
			DealData deal = (DealData) search.getResultSet().getOptionDeals().get(position);

			if (deal != null) {
				int listType;
				String listName;

				if (activityType == 0) {
					if (search.getQueryType().intValue() == QueryType.RECOMMEND - 1) {
						listName = "recdeal";
						listType = 20;
					} else {
						listName = "dealsearch";
						listType = 3;
					}

					rank = position + 1;

					if (searchTypeIndex >= 0) {
						// The detail path segment is added only when the expand panel has an
						// active filter.
						String detail = expandLayout != null && expandLayout.getSearchParam().hasFilter() ? "상세검색" : "";

						new ClickLogger().addPath("검색").addPath("통합검색").addPath(tabNames[searchTypeIndex]).addPath(detail)
								.addPath("딜상세").send();
					}
				} else {
					new ClickLogger("예시몰홈").addPath("브랜드관").addPath("브랜드 상품").send();

					listType = -1;
					listName = "";
				}

				DealClickTracker.openDeal(context, String.valueOf(deal.getDealId()), "", keyword, searchTag, rank, listType, listName);
			}
		}
	}

	@Override
	public final void onPanelClosed() {
		// Closing the panel runs the panel's own init click.
		expandLayout.performInitClick();
	}

	@Override
	public final void onExpandFilterChanged(ExpandFilterData data) {
		if (categoryLayout != null) {
			if (data.hasFilter()) {
				categoryLayout.setExpandSelected(true);
			} else {
				categoryLayout.setExpandSelected(false);
			}
		}

		if (categoryLayout != null && countInfo != null) {
			countInfo.setCountMessage("");

			categoryLayout.setCountMessage("");
		}

		Search search = getSearchResult();

		if (search != null &&
				search.getResultSet() != null &&
				search.getResultSet().getOptionDeals() != null) {
			search.getResultSet().getOptionDeals().clear();
		}

		clearList(false, 0, null);

		// Search mode uses the filter passed in, while brand mode reads it back from the expand
		// panel.
		if (activityType == 0) {
			requestSearch(true, false, false, keyword, 1, 0, 0, 0, 0, data);
		} else {
			requestBrandSearch(true, false, true, 1, expandLayout.getSearchParam());
		}
	}

	// 구버전에서 리스트 갱신을 위해 1px 스크롤
	@Override
	public final void refreshListScroll() {
		if (Build.VERSION.SDK_INT < 16) {
			FluidListLayout layout = getCurrentListLayout(null);

			if (layout != null) {
				ListView listView = layout.getListView();

				if (listView != null) {
					listView.scrollBy(0, 1);
				}
			}
		}
	}

	/**
	 * Drops all cached header layouts, removes the footer and deletes this layout's stored
	 * response. After that getSearchResult returns null until a new response arrives, and the next
	 * header build creates new layouts. The sort state in countInfo is lost as well, so requests
	 * fall back to sortIndex.
	 */
	public final void resetLayouts() {
		recommendLayout = null;

		changeKeywordLayout = null;
		relatedKeywordLayout = null;
		searchTypeLayout = null;
		resultKeywordLayout = null;
		categoryLayout = null;

		relationKeyword = null;

		recommendInfo = null;
		countInfo = null;

		titleHidden = false;
		scrollRange = -1;

		if (getContentPager() != null) {

			FluidListLayout listLayout = getCurrentListLayout(null);

			if (listLayout != null) {
				ListView listView = listLayout.getListView();

				if (listView != null) {
					listView.removeFooterView(footerLayout);
				}

				footerLayout = null;
			}
		}

		hasResults = false;

		ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(dataKey);

		// Rebuilds the list from the now-empty state.
		refreshList(true, null);
	}
}
