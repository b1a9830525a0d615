/*
 * Resolves a layout resource id and an inflated root view into a ViewDataBinding object, and works
 * the other way from a view tag string to a layout resource id and from a BR field number to its
 * property name. getDataBinder maps the resource id to a private internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires the view to carry a tag. It then divides the internal id
 * into blocks of 50 and hands off to one of five switch methods, each of which compares the tag
 * with one exact string and constructs the binding. getLayoutId and convertBrIdToString read two
 * nested holder classes whose tables are filled the first time each holder is touched. All tables
 * are written in static initializers, and the methods here only read them.
 */
package com.renrito;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.PasswordDialogBindingImpl;
import app.databinding3.AbtestOverrideBindingImpl;
import app.databinding3.DealItemBinding7;
import app.databinding3.BestAiProductBinding2;
import app.databinding3.DealItemBinding8;
import app.databinding3.ConstraintTextBinding;
import app.databinding3.AdIconBinding;
import app.databinding3.BestMoreBinding;
import app.databinding3.NpCategoryListDealItemBinding;
import app.databinding3.DealItemBinding2;
import app.databinding3.DealItemBinding4;
import app.databinding3.DealListItemBinding2;
import app.databinding3.MarginVisibilityBinding2;
import app.databinding3.RecyclerLayoutBinding;
import app.databinding3.CategoryListItemBinding;
import app.databinding3.CollapseButtonBindingImpl;
import app.databinding3.FavoriteAddedBinding;
import app.databinding3.CategoryFavoriteAddedBinding;
import app.databinding3.FavoriteAddedEmptyBinding;
import app.databinding3.FavoriteAddedBinding4;
import app.databinding3.FavoriteAddedBinding5;
import app.databinding3.FavoriteAddedBinding7;
import app.databinding3.FavoriteAddedViewBindingImpl;
import app.databinding3.RootRecyclerBinding;
import app.databinding3.TitleBarTooltipBinding;
import app.databinding3.RecyclerLayoutBinding3;
import app.databinding3.RecyclerListBinding4;
import app.databinding3.SubCategoryBinding;
import app.databinding3.CategoryMainProgressBinding;
import app.databinding3.ViewPagerBinding;
import app.databinding3.FavoriteAddedItemBinding3;
import app.databinding3.CategoryTabBindingImpl;
import app.databinding3.GnbTabLayoutBinding;
import app.databinding3.RecyclerTextBinding;
import app.databinding3.BannerItemBinding;
import app.databinding3.ThumbnailListBinding;
import app.databinding3.DealListBinding;
import app.databinding3.LottieTextBinding;
import app.databinding3.StoreListItemBinding2;
import app.databinding3.RecyclerLayoutBinding2;
import app.databinding3.SimpleIconTextBinding;
import app.databinding3.StoreGroupBindingImpl;
import app.databinding3.CategoryStoreBinding;
import app.databinding3.CategorySortBinding;
import app.databinding3.RecommendTabLayoutBinding;
import app.databinding3.TooltipBinding3;
import app.databinding3.ResultTextBindingImpl;
import app.databinding3.CategoryMainStoreBindingImpl;
import app.databinding3.ViewPagerLayoutBinding;
import app.databinding3.CategoryRecommendBinding;
import app.databinding3.CategoryNameBinding;
import app.databinding3.DealYoutubeBinding;
import app.databinding3.DealRankBinding;
import app.databinding3.DealReviewItemBinding;
import app.databinding3.DealItemBinding10;
import app.databinding3.WpickDealCellBinding;
import app.databinding3.DealStoreBindingImpl;
import app.databinding3.CheckableItemBinding2;
import app.databinding3.HomeTitleBindingImpl;
import app.databinding3.RecentlyViewedBinding;
import app.databinding3.WishMenuBinding;
import app.databinding3.ReviewStarRatingBinding;
import app.databinding3.DealStickerBinding;
import app.databinding3.DealStickerBinding3;
import app.databinding3.DealReviewStarBinding;
import app.databinding3.DealStickerBinding5;
import app.databinding3.YoutubeDealBinding;
import app.databinding3.RecentlyViewedItemBinding3;
import app.databinding3.IntroBinding2;
import app.databinding3.HomeBinding2;
import app.databinding3.HomeStatusBarBindingImpl;
import app.databinding3.ListItemStatsBinding;
import app.databinding3.CategoryListItemBinding2;
import app.databinding3.ReviewCountBinding;
import app.databinding3.DealCardBinding;
import app.databinding3.HomeLayoutBinding;
import app.databinding3.BannerIconBinding;
import app.databinding3.ReviewItemBinding;
import app.databinding3.TrendItemBinding;
import app.databinding3.MenuListBindingImpl;
import app.databinding3.RecyclerListBinding6;
import app.databinding3.ReviewFeedBinding;
import app.databinding3.MyPageRecommendDealBinding;
import app.databinding3.RecommendDealBinding;
import app.databinding3.DealDetailBinding;
import app.databinding3.ReviewListBinding;
import app.databinding3.OrderStatusBinding2;
import app.databinding3.ShoppingButtonBinding;
import app.databinding3.StoreInfoBinding2;
import app.databinding3.TopButtonListBinding;
import app.databinding3.DealInfoBinding;
import app.databinding3.CategoryDivisionItemBinding;
import app.databinding3.CategoryLinkItemBinding;
import app.databinding3.ThumbnailOverlayBinding;
import app.databinding3.GnbSelectorBinding;
import app.databinding3.CategoryTitleBinding;
import app.databinding3.CategoryTitleBinding2;
import app.databinding3.NpCategoryInfoBinding2;
import app.databinding3.CategoryLinkItemBinding3;
import app.databinding3.CategoryLinkBinding;
import app.databinding3.NpCategoryListItemBinding2;
import app.databinding3.BannerBinding;
import app.databinding3.CategoryListItemBinding3;
import app.databinding3.BannerPagerBinding;
import app.databinding3.SearchBarBinding;
import app.databinding3.NpCategoryDealSortBinding;
import app.databinding3.NpCategoryItemBinding2;
import app.databinding3.CategoryRecommendDealBinding2;
import app.databinding3.CategoryRecommendDealsBinding;
import app.databinding3.DealContainerBinding;
import app.databinding3.CancelButtonBinding;
import app.databinding3.RecommendDealItemBinding;
import app.databinding3.ActionButtonsBinding;
import app.databinding3.CategoryTagBinding;
import app.databinding3.SectionHeaderBinding;
import app.databinding3.CaptionThumbBinding;
import app.databinding3.VideoThumbBindingImpl;
import app.databinding3.ReviewThumbBinding;
import app.databinding3.Review3ChannelHomeBinding2;
import app.databinding3.ReviewEmptyMessageBinding2;
import app.databinding3.EmptyReviewBindingImpl;
import app.databinding3.EmptyReviewBinding;
import app.databinding3.MarketingChannelItemBinding;
import app.databinding3.StoreItemBinding2;
import app.databinding3.ReviewProfileBindingImpl;
import app.databinding3.ReviewNetworkUiBinding;
import app.databinding3.RefreshErrorBinding;
import app.databinding3.StoreCategoryBindingImpl;
import app.databinding3.CategoryScrollBindingImpl;
import app.databinding3.DealTitleCountBinding;
import app.databinding3.StoreInfoBinding;
import app.databinding3.DealItemBinding5;
import app.databinding3.SearchKeywordBinding2;
import app.databinding3.MainCoordinatorBinding;
import app.databinding3.PhotoVideoFilterBinding2;
import app.databinding3.ReviewChannelMainBinding;
import app.databinding3.ReviewFollowingItemBinding;
import app.databinding3.ReviewUserItemBinding;
import app.databinding3.CardClickBinding;
import app.databinding3.ReviewFeedItemBinding;
import app.databinding3.MediaListBinding;
import app.databinding3.ChoiceDialogItemBinding2;
import app.databinding3.Review3FeedDetailBinding2;
import app.databinding3.ReviewReplyInputBinding;
import app.databinding3.ReReplyItemBindingImpl;
import app.databinding3.ReviewImageBinding;
import app.databinding3.ImageBinding;
import app.databinding3.StarRatingBinding;
import app.databinding3.ReviewMediaBinding3;
import app.databinding3.ReviewMediaBinding4;
import app.databinding3.ReviewFollowBinding;
import app.databinding3.FollowFragmentBinding;
import app.databinding3.ReviewFollowItemBinding;
import app.databinding3.ReviewHeaderBinding;
import app.databinding3.HeaderBarBinding2;
import app.databinding3.HeaderBarBinding3;
import app.databinding3.ReviewHeaderBarBinding2;
import app.databinding3.ReviewHeaderBarBinding3;
import app.databinding3.ReviewHeaderBarBinding4;
import app.databinding3.ReviewHeaderBarBinding5;
import app.databinding3.Review3HeaderBarBinding2;
import app.databinding3.HeaderBarBinding7;
import app.databinding3.OgTagCardBinding;
import app.databinding3.CategoryItemBinding2;
import app.databinding3.Review3FeedItemBindingImpl;
import app.databinding3.ReviewFeedItemBindingImpl;
import app.databinding3.ReviewFeedItemBindingImpl2;
import app.databinding3.PointToggleBinding;
import app.databinding3.Review3SetupProfileBinding2;
import app.databinding3.AddStoreItemBinding;
import app.databinding3.StoreSearchBinding;
import app.databinding3.SetupProfileButtonsBinding;
import app.databinding3.ProfileSnsBinding;
import app.databinding3.StoreProfileBinding;
import app.databinding3.TopicChipBinding2;
import app.databinding3.MoreBtnImageBinding;
import app.databinding3.WritableProductItemBinding;
import app.databinding3.Review3WritableReviewBottomDialogBindingImpl;
import app.databinding3.WriteAttachBinding;
import app.databinding3.ReviewWriteFooterBinding;
import app.databinding3.Review3WriteBinding;
import app.databinding3.ReviewWriteNoticeBinding;
import app.databinding3.OgTagPreviewBinding;
import app.databinding3.ReviewWriteItemBinding2;
import app.databinding3.ReviewWriteBindingImpl;
import app.databinding3.TopicChipBinding;
import app.databinding3.ReviewStoryBinding2;
import app.databinding3.StoryBinding;
import app.databinding3.ReviewStoryBinding3;
import app.databinding3.StoryCheckBinding2;
import app.databinding3.StoryPlayerBinding;
import app.databinding3.SettingsBindingImpl;
import app.databinding3.SetupActivityBinding;
import app.databinding3.SingleTextBinding;
import app.databinding3.SelectedHistoryTabBinding;
import app.databinding3.MainSearchBinding;
import app.databinding3.TrendAiPlusBinding;
import app.databinding3.TrendKeywordLayoutKeywordBinding;
import app.databinding3.TrendKeywordGroupBinding;
import app.databinding3.KeywordRankBinding2;
import app.databinding3.AdBannerVideoBinding;
import app.databinding3.VideoPlayerLayoutBinding;
import app.databinding3.AdBannerTargetBrandBinding;
import app.databinding3.RecentlyBrandItemBinding2;
import app.databinding3.RecentlyViewedDealItemBinding;
import app.databinding3.RecentlyViewedDealItemBinding2;
import app.databinding3.RecentlyEmptyBinding2;
import app.databinding3.KeywordItemBinding;
import app.databinding3.RecentlyStoreItemBinding;
import app.databinding3.RecentDateBinding2;
import app.databinding3.RecentlyViewedSectionBinding;
import app.databinding3.RecentlyViewedTitleBinding;
import app.databinding3.RecentlyViewedDealBinding;
import app.databinding3.WishBrandItemBinding2;
import app.databinding3.WishCatalogItemBindingImpl;
import app.databinding3.WishDealItemBinding;
import app.databinding3.WishEmptyBinding2;
import app.databinding3.LoadStateBinding2;
import app.databinding3.WishMenuBinding3;
import app.databinding3.WishStoreItemBinding2;
import app.databinding3.TitleTabBinding;
import app.databinding3.DealBannerBinding;
import app.databinding3.BrandBanner5Binding2;
import app.databinding3.GridItemsBinding;
import app.databinding3.WpickStoreDealBinding;
import app.databinding3.TrendKeywordBinding;
import app.databinding3.TrendAiPlusBindingImpl;
import app.databinding3.SelectableTagBindingImpl;

/**
 * Maps layout resource ids to binding objects through a private numbering. Each binding layout
 * gets an internal id from 1 to 228, and ids are routed in blocks of 50 to one of five lookup
 * methods. A layout is wired up in four places that must agree: its LAYOUT_ constant, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, its case in the matching lookup method, and its tag key in
 * InnerLayoutIdLookup. If any one is missing, that layout either gets no binding or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1 because SparseIntArray.get returns 0 for a resource id it does not
   * hold, and getDataBinder treats any internal id of 0 or below as a layout without a binding. A
   * layout numbered 0 would look exactly like an unknown layout and would never be bound. Every
   * value from 1 to 228 is used once, with no gaps, so the number of constants, the initial sizes
   * of both layout tables and the highest value all agree at 228.
   */
  private static final int LAYOUT_ABTESTCHECKPASSWORD = 1;

  /**
   * Values 1 to 227 follow the character order of the layout file names, from abtest through
   * wpick; only category_scroll, at 228, falls outside that order. No lookup depends on the order,
   * because every use of a constant matches by value. Inserting a new layout in name order would
   * shift every later value by one and push the ids now at 50, 100, 150 and 200 into the next
   * block, and their cases would then have to move to the next method as well.
   */
  private static final int LAYOUT_ABTESTOVERRIDEACTIVITY = 2;

  private static final int LAYOUT_BESTACTIVITYDEALLAYOUT = 3;

  private static final int LAYOUT_BESTAIPRODUCTLAYOUT = 4;

  private static final int LAYOUT_BRANDBANNER1ITEMDEAL = 5;

  /**
   * A constant's value alone picks its method: (6 - 1) / 50 = 0 sends cart_tab to
   * internalGetViewDataBinding0. If this value were changed to 60, getDataBinder would call
   * internalGetViewDataBinding1, find no case for 60 there and return null, even though the case
   * would still compile inside internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CARTTAB = 6;

  private static final int LAYOUT_CATEGORYADVERTISEMENTDEALBARTYPELAYOUT = 7;

  private static final int LAYOUT_CATEGORYBESTDEALMOREBUTTONTYPELAYOUT = 8;

  private static final int LAYOUT_CATEGORYDEALBESTTYPELAYOUT = 9;

  private static final int LAYOUT_CATEGORYDEALHALFTYPELAYOUT = 10;

  private static final int LAYOUT_CATEGORYDEALONETYPELAYOUT = 11;

  private static final int LAYOUT_CATEGORYDEALWIDETYPELAYOUT = 12;

  private static final int LAYOUT_CATEGORYDIVIDERLAYOUT = 13;

  private static final int LAYOUT_CATEGORYDIVISIONCATEGORYINFOLISTTYPELAYOUT = 14;

  private static final int LAYOUT_CATEGORYEXHIBITBANNERTYPELAYOUT = 15;

  /**
   * Id 16 is the one layout whose tag must begin with layout-xhdpi/ instead of layout/. Its case
   * literal and its key in InnerLayoutIdLookup both use that folder, while its
   * INTERNAL_LAYOUT_ID_LOOKUP entry uses the resource id, which carries no folder at all.
   */
  private static final int LAYOUT_CATEGORYEXPANDANDCOLLAPSEBTN = 16;

  private static final int LAYOUT_CATEGORYFAVORITEADDEDITEMLAYOUT = 17;

  private static final int LAYOUT_CATEGORYFAVORITEADDEDSAVEBUTTONLAYOUT = 18;

  private static final int LAYOUT_CATEGORYFAVORITEADDEDVIEWLAYOUT = 19;

  private static final int LAYOUT_CATEGORYFAVORITELISTMAINTITLELAYOUT = 20;

  private static final int LAYOUT_CATEGORYFAVORITELISTSUBTITLELAYOUT = 21;

  private static final int LAYOUT_CATEGORYFAVORITESETTINGFRAGMENT = 22;

  private static final int LAYOUT_CATEGORYFAVORITESTOREMODIFYFRAGMENT = 23;

  private static final int LAYOUT_CATEGORYGROUPCATEGORYINFOLISTTYPELAYOUT = 24;

  /**
   * Id 25 lies halfway into block 0: (25 - 1) / 50 = 0, and it is the 25th of the 50 values that
   * internalGetViewDataBinding0 handles.
   */
  private static final int LAYOUT_CATEGORYGROUPTITLEBARTYPELAYOUT = 25;

  private static final int LAYOUT_CATEGORYIMGNTXTCHILDBANNERTYPELAYOUT = 26;

  private static final int LAYOUT_CATEGORYMAINCATEGORYMENULAYOUT = 27;

  private static final int LAYOUT_CATEGORYMAINCHILDMENUCELL = 28;

  private static final int LAYOUT_CATEGORYMAINCONTAINERLAYOUT = 29;

  private static final int LAYOUT_CATEGORYMAINEXHIBITLAYOUT = 30;

  private static final int LAYOUT_CATEGORYMAINFAVORITEADDEDITEMLAYOUT = 31;

  private static final int LAYOUT_CATEGORYMAINFAVORITELAYOUT = 32;

  /**
   * These are private static final ints with constant initializers, which makes them compile-time
   * constants, and only compile-time constants may serve as case labels in the five switch
   * statements. The compiler rejects two equal values only when both labels sit in the same
   * switch. Values in different blocks are never checked against each other, so keeping them
   * distinct has to be done by hand.
   */
  private static final int LAYOUT_CATEGORYMAINFRAGMENT = 33;

  private static final int LAYOUT_CATEGORYMAINMYPAGELAYOUT = 34;

  private static final int LAYOUT_CATEGORYMAINMYPAGEMENUCELL = 35;

  private static final int LAYOUT_CATEGORYMAINPARENTMENUCELL = 36;

  private static final int LAYOUT_CATEGORYMAINSERVICELAYOUT = 37;

  private static final int LAYOUT_CATEGORYMAINSERVICEMENUCELL = 38;

  private static final int LAYOUT_CATEGORYMAINSTORECELL = 39;

  private static final int LAYOUT_CATEGORYMAINSTORECHILDCELL = 40;

  private static final int LAYOUT_CATEGORYMAINSTOREEXTRAITEM = 41;

  private static final int LAYOUT_CATEGORYMAINSTOREGROUPCELL = 42;

  private static final int LAYOUT_CATEGORYMAINSTOREHEADERLAYOUT = 43;

  private static final int LAYOUT_CATEGORYNORMALDEALBARTYPELAYOUT = 44;

  private static final int LAYOUT_CATEGORYRECENTLYRECOMMCONTAINERTYPELAYOUT = 45;

  private static final int LAYOUT_CATEGORYRECOMMENDTITLEBARTYPELAYOUT = 46;

  private static final int LAYOUT_CATEGORYSEARCHRESULTEMPTYBYFILTERTYPELAYOUT = 47;

  private static final int LAYOUT_CATEGORYSTORECONTAINERLAYOUT = 48;

  private static final int LAYOUT_CATEGORYTOPBANNERTYPELAYOUT = 49;

  /**
   * 50 is the last value in block 0, since (50 - 1) / 50 = 0; the next value, 51, divides to 1.
   * The block boundaries therefore fall between 50 and 51, 100 and 101, 150 and 151, and 200 and
   * 201.
   */
  private static final int LAYOUT_CATEGORYWITHVIEWRECOMMDEALLISTTYPELAYOUT = 50;

  /**
   * First value of block 1. Its case opens internalGetViewDataBinding1, which holds the 50 cases
   * for values 51 to 100.
   */
  private static final int LAYOUT_CHIPRECENTLYVIEWEDCUSTOM = 51;

  private static final int LAYOUT_DEALLISTBIGYOUTUBENORMALTYPE = 52;

  private static final int LAYOUT_DEALLISTRANKVIEWWONDER = 53;

  private static final int LAYOUT_DEALLISTWPICKINFO = 54;

  private static final int LAYOUT_DEALLISTWPICKTYPE = 55;

  private static final int LAYOUT_DEALLISTYOUTUBEPRODUCTTYPE = 56;

  private static final int LAYOUT_DEALSTORELAYOUT = 57;

  private static final int LAYOUT_DEBUGMENUITEMLAYOUT = 58;

  private static final int LAYOUT_FRAGMENTHISTORY = 59;

  private static final int LAYOUT_FRAGMENTRECENTLYVIEWED = 60;

  private static final int LAYOUT_FRAGMENTWISH = 61;

  private static final int LAYOUT_INCLUDEDEALONEANDHALFSTARREVIEWANDCOUNT = 62;

  private static final int LAYOUT_INCLUDEDEALONETYPESTICKERLAYOUT = 63;

  private static final int LAYOUT_INCLUDEDEALSQUARESTICKERLAYOUT = 64;

  private static final int LAYOUT_INCLUDEDEALWIDESTARREVIEWANDCOUNT = 65;

  private static final int LAYOUT_INCLUDEDEALWIDESTICKERLAYOUT = 66;

  private static final int LAYOUT_INCLUDEDEALYOUTUBEVIEW = 67;

  private static final int LAYOUT_INCLUDERECENTLYVIEWEDRECOMMEND = 68;

  /**
   * Id 69: (69 - 1) / 50 = 68 / 50 = 1, so intro is bound in internalGetViewDataBinding1 as the
   * 19th value of that block (69 - 50 = 19).
   */
  private static final int LAYOUT_INTRO = 69;

  private static final int LAYOUT_MAINHOMELAYOUT = 70;

  private static final int LAYOUT_MAINTABWEBVIEWLAYOUT = 71;

  private static final int LAYOUT_MYPAGECUSTOMERCENTERCOUNSELCELL = 72;

  private static final int LAYOUT_MYPAGEDASHBOARDLOGINMEMBER = 73;

  private static final int LAYOUT_MYPAGEDASHBOARDLOGOUT = 74;

  /**
   * Id 75 is the 25th value of block 1 (75 - 50), and 74 / 50 = 1 confirms the block.
   */
  private static final int LAYOUT_MYPAGEERRORPOPUPDIALOG = 75;

  private static final int LAYOUT_MYPAGEFRAGMENT = 76;

  private static final int LAYOUT_MYPAGEMAINMENUCELL = 77;

  private static final int LAYOUT_MYPAGEMAINMENUCELLLEGACY = 78;

  private static final int LAYOUT_MYPAGEMAINMENUCSCALLCELL = 79;

  private static final int LAYOUT_MYPAGEMAINMENULAYOUT = 80;

  private static final int LAYOUT_MYPAGEMAINMENULISTCELL = 81;

  private static final int LAYOUT_MYPAGEMAINORDERSTATUSDEALITEMLAYOUT = 82;

  private static final int LAYOUT_MYPAGEMAINRECOMMENDVIEWITEMLAYOUT = 83;

  private static final int LAYOUT_MYPAGEMAINRECOMMENDVIEWLAYOUT = 84;

  private static final int LAYOUT_MYPAGEMEMBERSHIPDIALOG = 85;

  private static final int LAYOUT_MYPAGEMENULISTCELL = 86;

  private static final int LAYOUT_MYPAGEORDERSTATUSCELL = 87;

  private static final int LAYOUT_NOTICEACTIVITY = 88;

  private static final int LAYOUT_NOTICEIMPORTANTITEMLAYOUT = 89;

  private static final int LAYOUT_NOTICELISTLAYOUT = 90;

  private static final int LAYOUT_NOTICENORMALITEMLAYOUT = 91;

  private static final int LAYOUT_NPCATEGORYCHILDLIST = 92;

  private static final int LAYOUT_NPCATEGORYCHILDLISTFORGROUP = 93;

  private static final int LAYOUT_NPCATEGORYDIVISION1GROUPLISTTYPEBAR = 94;

  private static final int LAYOUT_NPCATEGORYEXHIBITACTIVITY = 95;

  private static final int LAYOUT_NPCATEGORYLISTBASEVIEW = 96;

  private static final int LAYOUT_NPCATEGORYLISTCATEGORYINFOITEMTEXTBASE = 97;

  private static final int LAYOUT_NPCATEGORYLISTDIVISION23CATEGORYLISTITEM = 98;

  private static final int LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMIMAGE = 99;

  /**
   * Last value of block 1. Integer division turns 99 / 50 into 1 and drops the remainder of 49, so
   * 100 still belongs to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMTEXT = 100;

  /**
   * First value of block 2: (101 - 1) / 50 = 2 exactly, so it is bound in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOFORGROUPLISTITEM = 101;

  private static final int LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLIST = 102;

  private static final int LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLISTITEM = 103;

  private static final int LAYOUT_NPCATEGORYLISTROLLINGBANNERVIEW = 104;

  private static final int LAYOUT_NPCATEGORYLISTSEARCHBARLISTITEM = 105;

  private static final int LAYOUT_NPCATEGORYLISTTYPEBAR = 106;

  private static final int LAYOUT_NPCATEGORYLISTTYPEWONDERFILTERCHECKLISTITEM = 107;

  private static final int LAYOUT_NPCATEGORYRECENTLYRECOMMDEALITEM = 108;

  private static final int LAYOUT_NPCATEGORYRECENTLYRECOMMDEALSITEM = 109;

  private static final int LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERITEM = 110;

  private static final int LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERLISTITEM = 111;

  private static final int LAYOUT_NPCATEGORYWITHVIEWRECOMMDEALITEM = 112;

  private static final int LAYOUT_PUSHRECVAGREESUPERTODAYDIALOG = 113;

  private static final int LAYOUT_RECENTLYVIEWEDRECOMMENDCATEGORY = 114;

  private static final int LAYOUT_RECENTLYVIEWEDRECOMMENDTOOLTIP = 115;

  private static final int LAYOUT_REVIEW3ATTACHTHUMBPICKVH = 116;

  private static final int LAYOUT_REVIEW3ATTACHTHUMBVH = 117;

  private static final int LAYOUT_REVIEW3ATTACHTHUMBVIEW = 118;

  private static final int LAYOUT_REVIEW3CHANNELHOME = 119;

  private static final int LAYOUT_REVIEW3CHANNELHOMEEXCEPTIONEMPTY = 120;

  private static final int LAYOUT_REVIEW3CHANNELHOMEFEED = 121;

  private static final int LAYOUT_REVIEW3CHANNELHOMEFEEDLISTEMPTYVIEW = 122;

  private static final int LAYOUT_REVIEW3CHANNELHOMEPROFILESNSLINKLISTITEMVIEW = 123;

  private static final int LAYOUT_REVIEW3CHANNELHOMEPROFILESTORELISTITEMVIEW = 124;

  /**
   * Id 125 is the 25th value of block 2 (125 - 100), and 124 / 50 = 2 routes it to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_REVIEW3CHANNELHOMEPROFILEVIEW = 125;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORE = 126;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTOREERRORVIEW = 127;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMCATEGORYVIEW = 128;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMDEALLABELVIEW = 129;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSELECTEDSTORENAMEVIEW = 130;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTOREHALFDEALVIEW = 131;

  private static final int LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTORESEARCHVIEW = 132;

  private static final int LAYOUT_REVIEW3CHANNELMAIN = 133;

  private static final int LAYOUT_REVIEW3CHANNELMAINCHECKPHOTOANDVIDEOVIEW = 134;

  private static final int LAYOUT_REVIEW3CHANNELMAINCOODINATORVIEW = 135;

  private static final int LAYOUT_REVIEW3CHANNELMAINFOLLOWERITEMVIEW = 136;

  private static final int LAYOUT_REVIEW3CHANNELMAINSHORTFORMIMAGEITEMVIEW = 137;

  private static final int LAYOUT_REVIEW3CHANNELMAINSHORTFORMITEMADDVIEW = 138;

  private static final int LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIDEOITEMVIEW = 139;

  private static final int LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIEW = 140;

  private static final int LAYOUT_REVIEW3CHOICEDIALOGLISTITEM = 141;

  private static final int LAYOUT_REVIEW3FEEDDETAIL = 142;

  private static final int LAYOUT_REVIEW3FEEDDETAILREPLYINPUTVIEW = 143;

  private static final int LAYOUT_REVIEW3FEEDDETAILREPLYITEM = 144;

  private static final int LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORHORIZONTALLIST = 145;

  private static final int LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORVIEWPAGER = 146;

  private static final int LAYOUT_REVIEW3FEEDSTARPOINTVIEW = 147;

  private static final int LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORHORIZONTALLIST = 148;

  private static final int LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORVIEWPAGER = 149;

  /**
   * Last value of block 2: 149 / 50 = 2, so 150 is the final case in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_REVIEW3FOLLOWFRAGMENT = 150;

  /**
   * First value of block 3; internalGetViewDataBinding3 holds the cases for values 151 to 200.
   */
  private static final int LAYOUT_REVIEW3FOLLOWLISTFRAGMENT = 151;

  private static final int LAYOUT_REVIEW3FOLLOWLISTITEMVH = 152;

  private static final int LAYOUT_REVIEW3HEADERBARBACKANDCLOSETYPEVIEW = 153;

  private static final int LAYOUT_REVIEW3HEADERBARBACKTYPEVIEW = 154;

  private static final int LAYOUT_REVIEW3HEADERBARCARTTYPEVIEW = 155;

  private static final int LAYOUT_REVIEW3HEADERBARCHANNELHOMETYPEVIEW = 156;

  private static final int LAYOUT_REVIEW3HEADERBARCLOSEANDDELETEVIEW = 157;

  private static final int LAYOUT_REVIEW3HEADERBARCLOSEANDTEXTTYPEVIEW = 158;

  private static final int LAYOUT_REVIEW3HEADERBARCLOSETYPEVIEW = 159;

  private static final int LAYOUT_REVIEW3HEADERBARHOMEANDCLOSETYPEVIEW = 160;

  private static final int LAYOUT_REVIEW3HEADERBARVIEW = 161;

  private static final int LAYOUT_REVIEW3OGTAGVIEW = 162;

  private static final int LAYOUT_REVIEW3REVIEWFEEDCATEGORYITEMVIEW = 163;

  private static final int LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORHORIZONTALLIST = 164;

  private static final int LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORVIEWPAGER = 165;

  private static final int LAYOUT_REVIEW3REVIEWFEEDPROFILEVIEW = 166;

  private static final int LAYOUT_REVIEW3REVIEWFEEDTEMPORARYREVIEWPOPUP = 167;

  private static final int LAYOUT_REVIEW3SETUPPROFILE = 168;

  private static final int LAYOUT_REVIEW3SETUPPROFILEADDSTOREITEM = 169;

  private static final int LAYOUT_REVIEW3SETUPPROFILEADDSTOREVIEW = 170;

  private static final int LAYOUT_REVIEW3SETUPPROFILEHEADERBARVIEW = 171;

  private static final int LAYOUT_REVIEW3SETUPPROFILESNSLINKITEM = 172;

  private static final int LAYOUT_REVIEW3SETUPPROFILESTOREITEM = 173;

  private static final int LAYOUT_REVIEW3TOPICITEMVIEW = 174;

  /**
   * Id 175 is the 25th value of block 3 (175 - 150), and 174 / 50 = 3 routes it to
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_REVIEW3WILLREVIEWSTACKICONITEMVIEW = 175;

  private static final int LAYOUT_REVIEW3WRITABLEREVIEWLISTITEM = 176;

  private static final int LAYOUT_REVIEW3WRITABLEREVIEWVIEW = 177;

  private static final int LAYOUT_REVIEW3WRITEATTACHBTNVIEW = 178;

  private static final int LAYOUT_REVIEW3WRITEBOTTOMVIEW = 179;

  private static final int LAYOUT_REVIEW3WRITEFRAGMENT = 180;

  private static final int LAYOUT_REVIEW3WRITENOTICEPOPUPVIEW = 181;

  private static final int LAYOUT_REVIEW3WRITEOGTAGVIEW = 182;

  private static final int LAYOUT_REVIEW3WRITEPRODVIEW = 183;

  private static final int LAYOUT_REVIEW3WRITEPURCHASEDLINKVIEW = 184;

  private static final int LAYOUT_REVIEW3WRITETOPICITEMVH = 185;

  private static final int LAYOUT_REVIEWSTORYFRAGMENT = 186;

  private static final int LAYOUT_REVIEWSTORYIMAGEITEMVIEWHOLDER = 187;

  private static final int LAYOUT_REVIEWSTORYITEMFRAGMENT = 188;

  private static final int LAYOUT_REVIEWSTORYITEMVIEWHOLDER = 189;

  private static final int LAYOUT_REVIEWSTORYVIDEOITEMVIEWHOLDER = 190;

  private static final int LAYOUT_SETTINGNOTIFY = 191;

  private static final int LAYOUT_SETUPACTIVITY = 192;

  private static final int LAYOUT_SNACKBARWISHPOPUP = 193;

  private static final int LAYOUT_TABHISTORYCUSTOM = 194;

  private static final int LAYOUT_TITLEMAINSELECTOR = 195;

  private static final int LAYOUT_TRENDAIPLUSLAYOUT = 196;

  private static final int LAYOUT_TRENDKEYWORDLAYOUTKEYWORD = 197;

  private static final int LAYOUT_TRENDKEYWORDLAYOUTNORMAL = 198;

  private static final int LAYOUT_TRENDKEYWORDWEEKLYITEM = 199;

  /**
   * Block 3 ends here, with 199 / 50 = 3, and all four blocks below 201 are full. A new layout can
   * take the next free value after 228, as category_scroll does at the end of this list, without
   * changing any existing value or block.
   */
  private static final int LAYOUT_VHADBANNERTIMELINE = 200;

  /**
   * First id in the fifth block. (201 - 1) / 50 = 4, which covers ids 201 to 228 in
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_VHADBANNERTIMELINETARGET = 201;

  /**
   * Second value of block 4: (202 - 1) / 50 = 4, the same quotient as 201.
   */
  private static final int LAYOUT_VHADBANNERTIMELINETARGETMINI = 202;

  private static final int LAYOUT_VHRECENTLYBRAND = 203;

  private static final int LAYOUT_VHRECENTLYCATALOG = 204;

  private static final int LAYOUT_VHRECENTLYDEAL = 205;

  private static final int LAYOUT_VHRECENTLYEMPTY = 206;

  private static final int LAYOUT_VHRECENTLYKEYWORD = 207;

  private static final int LAYOUT_VHRECENTLYSTORE = 208;

  private static final int LAYOUT_VHRECENTLYVIEWED = 209;

  private static final int LAYOUT_VHRECENTLYVIEWEDRECOMMEND = 210;

  private static final int LAYOUT_VHRECENTLYVIEWEDWITHVIEW = 211;

  private static final int LAYOUT_VHRECENTLYVIEWEDWITHVIEWITEM = 212;

  private static final int LAYOUT_VHWISHBRANDITEM = 213;

  private static final int LAYOUT_VHWISHCATALOGITEM = 214;

  private static final int LAYOUT_VHWISHDEALITEM = 215;

  private static final int LAYOUT_VHWISHEMPTY = 216;

  private static final int LAYOUT_VHWISHLOADSTATEFOOTER = 217;

  private static final int LAYOUT_VHWISHMODIFY = 218;

  private static final int LAYOUT_VHWISHSTOREITEM = 219;

  /**
   * Values 220 to 227 are the web_cart and wpick layouts, still inside block 4, which reaches as
   * far as 250.
   */
  private static final int LAYOUT_WEBCARTLAYOUT = 220;

  private static final int LAYOUT_WPICKBANNERDEALINFOLAYOUT = 221;

  private static final int LAYOUT_WPICKBRANDBANNER5LAYOUT = 222;

  private static final int LAYOUT_WPICKSTORECELLLAYOUT = 223;

  private static final int LAYOUT_WPICKSTORELISTWISHEDDEAL = 224;

  private static final int LAYOUT_WPICKTRENDDEALLAYOUT = 225;

  private static final int LAYOUT_WPICKTRENDLAYOUT = 226;

  private static final int LAYOUT_WPICKTRENDTAGITEM = 227;

  /**
   * Highest id in use. The fifth block ends at 250, so up to 22 more layouts fit before id 251
   * needs a sixth lookup method and a new case in getDataBinder.
   */
  private static final int LAYOUT_CATEGORYSCROLL = 228;

  /**
   * Holds exactly one entry per LAYOUT_ constant, so the initial size of 228 matches the number of
   * puts below. Keys are layout resource ids and values are the internal ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(228);

  static {
    // SparseIntArray stores its keys in a sorted array and finds them by binary search, so the
    // order of these puts does not affect any later lookup. With 228 keys a search takes about 8
    // halving steps, since 2 to the 8th is 256. The array was created with room for 228 entries,
    // so these puts fill it without regrowing it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.abtest_check_password, LAYOUT_ABTESTCHECKPASSWORD);
    // A put on a key that is already present replaces its value instead of adding a second entry.
    // If two layout names ever resolved to the same resource id, only the later internal id would
    // be reachable through getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.abtest_override_activity, LAYOUT_ABTESTOVERRIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.best_activity_deal_layout, LAYOUT_BESTACTIVITYDEALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.best_ai_product_layout, LAYOUT_BESTAIPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.brand_banner1_item_deal, LAYOUT_BRANDBANNER1ITEMDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.cart_tab, LAYOUT_CARTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_advertisement_deal_bar_type_layout, LAYOUT_CATEGORYADVERTISEMENTDEALBARTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_best_deal_more_button_type_layout, LAYOUT_CATEGORYBESTDEALMOREBUTTONTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_deal_best_type_layout, LAYOUT_CATEGORYDEALBESTTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_deal_half_type_layout, LAYOUT_CATEGORYDEALHALFTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_deal_one_type_layout, LAYOUT_CATEGORYDEALONETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_deal_wide_type_layout, LAYOUT_CATEGORYDEALWIDETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_divider_layout, LAYOUT_CATEGORYDIVIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_division_category_info_list_type_layout, LAYOUT_CATEGORYDIVISIONCATEGORYINFOLISTTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_exhibit_banner_type_layout, LAYOUT_CATEGORYEXHIBITBANNERTYPELAYOUT);
    // Stores 16 for the layout whose case expects the layout-xhdpi/ tag. R.layout holds one id per
    // layout name whatever folder the file sits in, so this lookup cannot tell folders apart; the
    // tag comparison in internalGetViewDataBinding0 is the only place that does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_expand_and_collapse_btn, LAYOUT_CATEGORYEXPANDANDCOLLAPSEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_added_item_layout, LAYOUT_CATEGORYFAVORITEADDEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_added_save_button_layout, LAYOUT_CATEGORYFAVORITEADDEDSAVEBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_added_view_layout, LAYOUT_CATEGORYFAVORITEADDEDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_list_main_title_layout, LAYOUT_CATEGORYFAVORITELISTMAINTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_list_sub_title_layout, LAYOUT_CATEGORYFAVORITELISTSUBTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_setting_fragment, LAYOUT_CATEGORYFAVORITESETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_favorite_store_modify_fragment, LAYOUT_CATEGORYFAVORITESTOREMODIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_group_category_info_list_type_layout, LAYOUT_CATEGORYGROUPCATEGORYINFOLISTTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_group_title_bar_type_layout, LAYOUT_CATEGORYGROUPTITLEBARTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_img_n_txt_child_banner_type_layout, LAYOUT_CATEGORYIMGNTXTCHILDBANNERTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_category_menu_layout, LAYOUT_CATEGORYMAINCATEGORYMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_child_menu_cell, LAYOUT_CATEGORYMAINCHILDMENUCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_container_layout, LAYOUT_CATEGORYMAINCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_exhibit_layout, LAYOUT_CATEGORYMAINEXHIBITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_favorite_added_item_layout, LAYOUT_CATEGORYMAINFAVORITEADDEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_favorite_layout, LAYOUT_CATEGORYMAINFAVORITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_fragment, LAYOUT_CATEGORYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_mypage_layout, LAYOUT_CATEGORYMAINMYPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_mypage_menu_cell, LAYOUT_CATEGORYMAINMYPAGEMENUCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_parent_menu_cell, LAYOUT_CATEGORYMAINPARENTMENUCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_service_layout, LAYOUT_CATEGORYMAINSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_service_menu_cell, LAYOUT_CATEGORYMAINSERVICEMENUCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_store_cell, LAYOUT_CATEGORYMAINSTORECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_store_child_cell, LAYOUT_CATEGORYMAINSTORECHILDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_store_extra_item, LAYOUT_CATEGORYMAINSTOREEXTRAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_store_group_cell, LAYOUT_CATEGORYMAINSTOREGROUPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_main_store_header_layout, LAYOUT_CATEGORYMAINSTOREHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_normal_deal_bar_type_layout, LAYOUT_CATEGORYNORMALDEALBARTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_recently_recomm_container_type_layout, LAYOUT_CATEGORYRECENTLYRECOMMCONTAINERTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_recommend_title_bar_type_layout, LAYOUT_CATEGORYRECOMMENDTITLEBARTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_search_result_empty_by_filter_type_layout, LAYOUT_CATEGORYSEARCHRESULTEMPTYBYFILTERTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_store_container_layout, LAYOUT_CATEGORYSTORECONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_top_banner_type_layout, LAYOUT_CATEGORYTOPBANNERTYPELAYOUT);
    // Stores 50, the last value routed to internalGetViewDataBinding0; the next entry stores 51
    // and is routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_with_view_recomm_deal_list_type_layout, LAYOUT_CATEGORYWITHVIEWRECOMMDEALLISTTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.chip_recently_viewed_custom, LAYOUT_CHIPRECENTLYVIEWEDCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_list_big_youtube_normal_type, LAYOUT_DEALLISTBIGYOUTUBENORMALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_list_rank_view_wonder, LAYOUT_DEALLISTRANKVIEWWONDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_list_wpick_info, LAYOUT_DEALLISTWPICKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_list_wpick_type, LAYOUT_DEALLISTWPICKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_list_youtube_product_type, LAYOUT_DEALLISTYOUTUBEPRODUCTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.deal_store_layout, LAYOUT_DEALSTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.debug_menu_item_layout, LAYOUT_DEBUGMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.fragment_recently_viewed, LAYOUT_FRAGMENTRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.fragment_wish, LAYOUT_FRAGMENTWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_one_and_half_star_review_and_count, LAYOUT_INCLUDEDEALONEANDHALFSTARREVIEWANDCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_one_type_sticker_layout, LAYOUT_INCLUDEDEALONETYPESTICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_square_sticker_layout, LAYOUT_INCLUDEDEALSQUARESTICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_wide_star_review_and_count, LAYOUT_INCLUDEDEALWIDESTARREVIEWANDCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_wide_sticker_layout, LAYOUT_INCLUDEDEALWIDESTICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_deal_youtube_view, LAYOUT_INCLUDEDEALYOUTUBEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.include_recently_viewed_recommend, LAYOUT_INCLUDERECENTLYVIEWEDRECOMMEND);
    // Maps the resource id of intro to 69. Reading it back with get gives 69; reading any resource
    // id that was not put in this block gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.intro, LAYOUT_INTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.main_home_layout, LAYOUT_MAINHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.main_tab_webview_layout, LAYOUT_MAINTABWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_customer_center_counsel_cell, LAYOUT_MYPAGECUSTOMERCENTERCOUNSELCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_dashboard_login_member, LAYOUT_MYPAGEDASHBOARDLOGINMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_dashboard_logout, LAYOUT_MYPAGEDASHBOARDLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_error_popup_dialog, LAYOUT_MYPAGEERRORPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_fragment, LAYOUT_MYPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_menu_cell, LAYOUT_MYPAGEMAINMENUCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_menu_cell_legacy, LAYOUT_MYPAGEMAINMENUCELLLEGACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_menu_cs_call_cell, LAYOUT_MYPAGEMAINMENUCSCALLCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_menu_layout, LAYOUT_MYPAGEMAINMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_menu_list_cell, LAYOUT_MYPAGEMAINMENULISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_order_status_deal_item_layout, LAYOUT_MYPAGEMAINORDERSTATUSDEALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_recommend_view_item_layout, LAYOUT_MYPAGEMAINRECOMMENDVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_main_recommend_view_layout, LAYOUT_MYPAGEMAINRECOMMENDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_membership_dialog, LAYOUT_MYPAGEMEMBERSHIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_menu_list_cell, LAYOUT_MYPAGEMENULISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.mypage_order_status_cell, LAYOUT_MYPAGEORDERSTATUSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.notice_activity, LAYOUT_NOTICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.notice_important_item_layout, LAYOUT_NOTICEIMPORTANTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.notice_list_layout, LAYOUT_NOTICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.notice_normal_item_layout, LAYOUT_NOTICENORMALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_child_list, LAYOUT_NPCATEGORYCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_child_list_for_group, LAYOUT_NPCATEGORYCHILDLISTFORGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_division1_group_list_type_bar, LAYOUT_NPCATEGORYDIVISION1GROUPLISTTYPEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_exhibit_activity, LAYOUT_NPCATEGORYEXHIBITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_base_view, LAYOUT_NPCATEGORYLISTBASEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_category_info_item_text_base, LAYOUT_NPCATEGORYLISTCATEGORYINFOITEMTEXTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division23_category_list_item, LAYOUT_NPCATEGORYLISTDIVISION23CATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division_group_category_info_item_image, LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division_group_category_info_item_text, LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item, LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOFORGROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list, LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list_item, LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_rolling_banner_view, LAYOUT_NPCATEGORYLISTROLLINGBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_search_bar_list_item, LAYOUT_NPCATEGORYLISTSEARCHBARLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_type_bar, LAYOUT_NPCATEGORYLISTTYPEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_list_type_wonder_filter_check_list_item, LAYOUT_NPCATEGORYLISTTYPEWONDERFILTERCHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_recently_recomm_deal_item, LAYOUT_NPCATEGORYRECENTLYRECOMMDEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_recently_recomm_deals_item, LAYOUT_NPCATEGORYRECENTLYRECOMMDEALSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_recently_recomm_filter_item, LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_recently_recomm_filter_list_item, LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.np_category_with_view_recomm_deal_item, LAYOUT_NPCATEGORYWITHVIEWRECOMMDEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.push_recv_agree_super_today_dialog, LAYOUT_PUSHRECVAGREESUPERTODAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.recently_viewed_recommend_category, LAYOUT_RECENTLYVIEWEDRECOMMENDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.recently_viewed_recommend_tooltip, LAYOUT_RECENTLYVIEWEDRECOMMENDTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_attach_thumb_pick_vh, LAYOUT_REVIEW3ATTACHTHUMBPICKVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_attach_thumb_vh, LAYOUT_REVIEW3ATTACHTHUMBVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_attach_thumb_view, LAYOUT_REVIEW3ATTACHTHUMBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home, LAYOUT_REVIEW3CHANNELHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_exception_empty, LAYOUT_REVIEW3CHANNELHOMEEXCEPTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_feed, LAYOUT_REVIEW3CHANNELHOMEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_feed_list_empty_view, LAYOUT_REVIEW3CHANNELHOMEFEEDLISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_profile_sns_link_list_item_view, LAYOUT_REVIEW3CHANNELHOMEPROFILESNSLINKLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_profile_store_list_item_view, LAYOUT_REVIEW3CHANNELHOMEPROFILESTORELISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_profile_view, LAYOUT_REVIEW3CHANNELHOMEPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store, LAYOUT_REVIEW3CHANNELHOMESTORE);
    // Every stored value is distinct. getDataBinder switches on the value alone, so if two
    // resource ids were given the same value both would reach the same case, and the tag check
    // there would accept only the one layout whose literal matches and throw for the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_error_view, LAYOUT_REVIEW3CHANNELHOMESTOREERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_list_item_category_view, LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_list_item_deal_label_view, LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMDEALLABELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_list_item_selected_store_name_view, LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSELECTEDSTORENAMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_list_item_store_half_deal_view, LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTOREHALFDEALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_home_store_list_item_store_search_view, LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTORESEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main, LAYOUT_REVIEW3CHANNELMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_check_photo_and_video_view, LAYOUT_REVIEW3CHANNELMAINCHECKPHOTOANDVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_coodinator_view, LAYOUT_REVIEW3CHANNELMAINCOODINATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_follower_item_view, LAYOUT_REVIEW3CHANNELMAINFOLLOWERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_short_form_image_item_view, LAYOUT_REVIEW3CHANNELMAINSHORTFORMIMAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_short_form_item_add_view, LAYOUT_REVIEW3CHANNELMAINSHORTFORMITEMADDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_short_form_video_item_view, LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIDEOITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_channel_main_short_form_view, LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_choice_dialog_list_item, LAYOUT_REVIEW3CHOICEDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_detail, LAYOUT_REVIEW3FEEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_detail_reply_input_view, LAYOUT_REVIEW3FEEDDETAILREPLYINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_detail_reply_item, LAYOUT_REVIEW3FEEDDETAILREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_image_item_view_for_horizontal_list, LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_image_item_view_for_viewpager, LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_star_point_view, LAYOUT_REVIEW3FEEDSTARPOINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_video_item_view_for_horizontal_list, LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_feed_video_item_view_for_viewpager, LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_follow_fragment, LAYOUT_REVIEW3FOLLOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_follow_list_fragment, LAYOUT_REVIEW3FOLLOWLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_follow_list_item_vh, LAYOUT_REVIEW3FOLLOWLISTITEMVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_back_and_close_type_view, LAYOUT_REVIEW3HEADERBARBACKANDCLOSETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_back_type_view, LAYOUT_REVIEW3HEADERBARBACKTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_cart_type_view, LAYOUT_REVIEW3HEADERBARCARTTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_channel_home_type_view, LAYOUT_REVIEW3HEADERBARCHANNELHOMETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_close_and_delete_view, LAYOUT_REVIEW3HEADERBARCLOSEANDDELETEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_close_and_text_type_view, LAYOUT_REVIEW3HEADERBARCLOSEANDTEXTTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_close_type_view, LAYOUT_REVIEW3HEADERBARCLOSETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_home_and_close_type_view, LAYOUT_REVIEW3HEADERBARHOMEANDCLOSETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_header_bar_view, LAYOUT_REVIEW3HEADERBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_og_tag_view, LAYOUT_REVIEW3OGTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_review_feed_category_item_view, LAYOUT_REVIEW3REVIEWFEEDCATEGORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_review_feed_item_view_for_horizontal_list, LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_review_feed_item_view_for_viewpager, LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_review_feed_profile_view, LAYOUT_REVIEW3REVIEWFEEDPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_review_feed_temporary_review_popup, LAYOUT_REVIEW3REVIEWFEEDTEMPORARYREVIEWPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile, LAYOUT_REVIEW3SETUPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile_add_store_item, LAYOUT_REVIEW3SETUPPROFILEADDSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile_add_store_view, LAYOUT_REVIEW3SETUPPROFILEADDSTOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile_header_bar_view, LAYOUT_REVIEW3SETUPPROFILEHEADERBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile_sns_link_item, LAYOUT_REVIEW3SETUPPROFILESNSLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_setup_profile_store_item, LAYOUT_REVIEW3SETUPPROFILESTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_topic_item_view, LAYOUT_REVIEW3TOPICITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_will_review_stack_icon_item_view, LAYOUT_REVIEW3WILLREVIEWSTACKICONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_writable_review_list_item, LAYOUT_REVIEW3WRITABLEREVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_writable_review_view, LAYOUT_REVIEW3WRITABLEREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_attach_btn_view, LAYOUT_REVIEW3WRITEATTACHBTNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_bottom_view, LAYOUT_REVIEW3WRITEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_fragment, LAYOUT_REVIEW3WRITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_notice_pop_up_view, LAYOUT_REVIEW3WRITENOTICEPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_og_tag_view, LAYOUT_REVIEW3WRITEOGTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_prod_view, LAYOUT_REVIEW3WRITEPRODVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_purchased_link_view, LAYOUT_REVIEW3WRITEPURCHASEDLINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review3_write_topic_item_vh, LAYOUT_REVIEW3WRITETOPICITEMVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review_story_fragment, LAYOUT_REVIEWSTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review_story_image_item_view_holder, LAYOUT_REVIEWSTORYIMAGEITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review_story_item_fragment, LAYOUT_REVIEWSTORYITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review_story_item_view_holder, LAYOUT_REVIEWSTORYITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.review_story_video_item_view_holder, LAYOUT_REVIEWSTORYVIDEOITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.setting_notify, LAYOUT_SETTINGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.setup_activity, LAYOUT_SETUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.snack_bar_wish_popup, LAYOUT_SNACKBARWISHPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.tab_history_custom, LAYOUT_TABHISTORYCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.title_main_selector, LAYOUT_TITLEMAINSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.trend_aiplus_layout, LAYOUT_TRENDAIPLUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.trend_keyword_layout_keyword, LAYOUT_TRENDKEYWORDLAYOUTKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.trend_keyword_layout_normal, LAYOUT_TRENDKEYWORDLAYOUTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.trend_keyword_weekly_item, LAYOUT_TRENDKEYWORDWEEKLYITEM);
    // Stores 200, the last value routed to internalGetViewDataBinding3. The next entry stores 201
    // and is routed to internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_adbanner_timeline, LAYOUT_VHADBANNERTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_adbanner_timeline_target, LAYOUT_VHADBANNERTIMELINETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_adbanner_timeline_target_mini, LAYOUT_VHADBANNERTIMELINETARGETMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_brand, LAYOUT_VHRECENTLYBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_catalog, LAYOUT_VHRECENTLYCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_deal, LAYOUT_VHRECENTLYDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_empty, LAYOUT_VHRECENTLYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_keyword, LAYOUT_VHRECENTLYKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_store, LAYOUT_VHRECENTLYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_viewed, LAYOUT_VHRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_viewed_recommend, LAYOUT_VHRECENTLYVIEWEDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_viewed_with_view, LAYOUT_VHRECENTLYVIEWEDWITHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_recently_viewed_with_view_item, LAYOUT_VHRECENTLYVIEWEDWITHVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_brand_item, LAYOUT_VHWISHBRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_catalog_item, LAYOUT_VHWISHCATALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_deal_item, LAYOUT_VHWISHDEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_empty, LAYOUT_VHWISHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_load_state_footer, LAYOUT_VHWISHLOADSTATEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_modify, LAYOUT_VHWISHMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.vh_wish_store_item, LAYOUT_VHWISHSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.web_cart_layout, LAYOUT_WEBCARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_banner_deal_info_layout, LAYOUT_WPICKBANNERDEALINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_brand_banner_5_layout, LAYOUT_WPICKBRANDBANNER5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_store_cell_layout, LAYOUT_WPICKSTORECELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_store_list_wished_deal, LAYOUT_WPICKSTORELISTWISHEDDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_trend_deal_layout, LAYOUT_WPICKTRENDDEALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_trend_layout, LAYOUT_WPICKTRENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.wpick_trend_tag_item, LAYOUT_WPICKTRENDTAGITEM);
    // Stores 228 for category_scroll. It is put after the wpick entries although its name falls
    // among the category layouts, but the array orders its keys by resource id, so where this put
    // sits changes nothing about how the entry is found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renrito.R.layout.category_scroll, LAYOUT_CATEGORYSCROLL);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the values that getDataBinder's division sends to
   * block 0. Each case accepts exactly one tag, made of the layout folder, the layout name and the
   * suffix _0, and on a match returns a new binding built from the component and the view. Any
   * other tag ends in IllegalArgumentException. The caller has already ruled out a null tag, and
   * the final null is returned only for a value that no case here handles.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is keyed by the internal id, not by the tag; the tag only confirms the layout
    // that the id already chose. A view tagged for one layout but looked up under another layout's
    // resource id is never redirected to the case that its tag names.
    switch(internalId) {
      case  LAYOUT_ABTESTCHECKPASSWORD: {
        // equals is called on the literal, so a tag of some other type, for example an Integer,
        // compares unequal and reaches the throw below instead of causing a ClassCastException.
        // The comparison is exact and case-sensitive: "layout/abtest_check_password_1", or the
        // same text in other letter case, also fails.
        if ("layout/abtest_check_password_0".equals(tag)) {
          // A new binding is constructed on every successful call. This class keeps no reference
          // to it, so two calls for the same view produce two separate binding objects.
          return new PasswordDialogBindingImpl(component, view);
        }
        // Each case ends in either a return or this throw, so no case can fall through into the
        // next one even though no case has a break. The message is built by string concatenation,
        // which prints the tag through its toString; a view tagged "layout/cart_tab_0" looked up
        // under abtest_check_password reports "Received: layout/cart_tab_0".
        throw new IllegalArgumentException("The tag for abtest_check_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ABTESTOVERRIDEACTIVITY: {
        if ("layout/abtest_override_activity_0".equals(tag)) {
          return new AbtestOverrideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for abtest_override_activity is invalid. Received: " + tag);
      }
      // best_activity_deal_layout is bound by DealItemBinding7. Binding class names and layout
      // names do not follow each other in this mapper, so the link between a layout and its class
      // has to be read from its case, not derived from one name or the other.
      case  LAYOUT_BESTACTIVITYDEALLAYOUT: {
        if ("layout/best_activity_deal_layout_0".equals(tag)) {
          return new DealItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for best_activity_deal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BESTAIPRODUCTLAYOUT: {
        if ("layout/best_ai_product_layout_0".equals(tag)) {
          return new BestAiProductBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for best_ai_product_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDBANNER1ITEMDEAL: {
        if ("layout/brand_banner1_item_deal_0".equals(tag)) {
          return new DealItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_banner1_item_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTTAB: {
        if ("layout/cart_tab_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYADVERTISEMENTDEALBARTYPELAYOUT: {
        if ("layout/category_advertisement_deal_bar_type_layout_0".equals(tag)) {
          return new AdIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_advertisement_deal_bar_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYBESTDEALMOREBUTTONTYPELAYOUT: {
        if ("layout/category_best_deal_more_button_type_layout_0".equals(tag)) {
          return new BestMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_best_deal_more_button_type_layout is invalid. Received: " + tag);
      }
      // Trace for id 9: R.layout.category_deal_best_type_layout gives 9 from
      // INTERNAL_LAYOUT_ID_LOOKUP, (9 - 1) / 50 = 0 selects this method, and the tag
      // "layout/category_deal_best_type_layout_0" yields an NpCategoryListDealItemBinding.
      case  LAYOUT_CATEGORYDEALBESTTYPELAYOUT: {
        if ("layout/category_deal_best_type_layout_0".equals(tag)) {
          return new NpCategoryListDealItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_deal_best_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDEALHALFTYPELAYOUT: {
        if ("layout/category_deal_half_type_layout_0".equals(tag)) {
          return new DealItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_deal_half_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDEALONETYPELAYOUT: {
        if ("layout/category_deal_one_type_layout_0".equals(tag)) {
          return new DealItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for category_deal_one_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDEALWIDETYPELAYOUT: {
        if ("layout/category_deal_wide_type_layout_0".equals(tag)) {
          return new DealListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_deal_wide_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDIVIDERLAYOUT: {
        if ("layout/category_divider_layout_0".equals(tag)) {
          return new MarginVisibilityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_divider_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDIVISIONCATEGORYINFOLISTTYPELAYOUT: {
        if ("layout/category_division_category_info_list_type_layout_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_division_category_info_list_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYEXHIBITBANNERTYPELAYOUT: {
        if ("layout/category_exhibit_banner_type_layout_0".equals(tag)) {
          return new CategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_exhibit_banner_type_layout is invalid. Received: " + tag);
      }
      // The literal below starts with layout-xhdpi/, unlike every other case. A view tagged
      // "layout/category_expand_and_collapse_btn_0" does not match and throws, even though its
      // resource id lookup succeeded. The error message names only
      // category_expand_and_collapse_btn, without the folder, so the expected tag has to be read
      // from this case.
      case  LAYOUT_CATEGORYEXPANDANDCOLLAPSEBTN: {
        if ("layout-xhdpi/category_expand_and_collapse_btn_0".equals(tag)) {
          return new CollapseButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_expand_and_collapse_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITEADDEDITEMLAYOUT: {
        if ("layout/category_favorite_added_item_layout_0".equals(tag)) {
          return new FavoriteAddedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_added_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITEADDEDSAVEBUTTONLAYOUT: {
        if ("layout/category_favorite_added_save_button_layout_0".equals(tag)) {
          return new CategoryFavoriteAddedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_added_save_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITEADDEDVIEWLAYOUT: {
        if ("layout/category_favorite_added_view_layout_0".equals(tag)) {
          return new FavoriteAddedEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_added_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITELISTMAINTITLELAYOUT: {
        if ("layout/category_favorite_list_main_title_layout_0".equals(tag)) {
          return new FavoriteAddedBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_list_main_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITELISTSUBTITLELAYOUT: {
        if ("layout/category_favorite_list_sub_title_layout_0".equals(tag)) {
          return new FavoriteAddedBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_list_sub_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITESETTINGFRAGMENT: {
        if ("layout/category_favorite_setting_fragment_0".equals(tag)) {
          return new FavoriteAddedBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_setting_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFAVORITESTOREMODIFYFRAGMENT: {
        if ("layout/category_favorite_store_modify_fragment_0".equals(tag)) {
          return new FavoriteAddedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_favorite_store_modify_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYGROUPCATEGORYINFOLISTTYPELAYOUT: {
        if ("layout/category_group_category_info_list_type_layout_0".equals(tag)) {
          return new RootRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_group_category_info_list_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYGROUPTITLEBARTYPELAYOUT: {
        if ("layout/category_group_title_bar_type_layout_0".equals(tag)) {
          return new TitleBarTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_group_title_bar_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYIMGNTXTCHILDBANNERTYPELAYOUT: {
        if ("layout/category_img_n_txt_child_banner_type_layout_0".equals(tag)) {
          return new RecyclerLayoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for category_img_n_txt_child_banner_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINCATEGORYMENULAYOUT: {
        if ("layout/category_main_category_menu_layout_0".equals(tag)) {
          return new RecyclerListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_category_menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINCHILDMENUCELL: {
        if ("layout/category_main_child_menu_cell_0".equals(tag)) {
          return new SubCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_child_menu_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINCONTAINERLAYOUT: {
        if ("layout/category_main_container_layout_0".equals(tag)) {
          return new CategoryMainProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINEXHIBITLAYOUT: {
        if ("layout/category_main_exhibit_layout_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_exhibit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINFAVORITEADDEDITEMLAYOUT: {
        if ("layout/category_main_favorite_added_item_layout_0".equals(tag)) {
          return new FavoriteAddedItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_favorite_added_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINFAVORITELAYOUT: {
        if ("layout/category_main_favorite_layout_0".equals(tag)) {
          return new CategoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_favorite_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINFRAGMENT: {
        if ("layout/category_main_fragment_0".equals(tag)) {
          return new GnbTabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINMYPAGELAYOUT: {
        if ("layout/category_main_mypage_layout_0".equals(tag)) {
          return new RecyclerTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_mypage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINMYPAGEMENUCELL: {
        if ("layout/category_main_mypage_menu_cell_0".equals(tag)) {
          return new BannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_mypage_menu_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINPARENTMENUCELL: {
        if ("layout/category_main_parent_menu_cell_0".equals(tag)) {
          return new ThumbnailListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_parent_menu_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSERVICELAYOUT: {
        if ("layout/category_main_service_layout_0".equals(tag)) {
          return new DealListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_service_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSERVICEMENUCELL: {
        if ("layout/category_main_service_menu_cell_0".equals(tag)) {
          return new LottieTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_service_menu_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSTORECELL: {
        if ("layout/category_main_store_cell_0".equals(tag)) {
          return new StoreListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_store_cell is invalid. Received: " + tag);
      }
      // Trace for id 40: (40 - 1) / 50 = 0, so this method handles category_main_store_child_cell,
      // and a matching tag yields RecyclerLayoutBinding2. RecyclerLayoutBinding and
      // RecyclerLayoutBinding3 belong to ids 14 and 26, not to this layout.
      case  LAYOUT_CATEGORYMAINSTORECHILDCELL: {
        if ("layout/category_main_store_child_cell_0".equals(tag)) {
          return new RecyclerLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_store_child_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSTOREEXTRAITEM: {
        if ("layout/category_main_store_extra_item_0".equals(tag)) {
          return new SimpleIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_store_extra_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSTOREGROUPCELL: {
        if ("layout/category_main_store_group_cell_0".equals(tag)) {
          return new StoreGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_store_group_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYMAINSTOREHEADERLAYOUT: {
        if ("layout/category_main_store_header_layout_0".equals(tag)) {
          return new CategoryStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_main_store_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYNORMALDEALBARTYPELAYOUT: {
        if ("layout/category_normal_deal_bar_type_layout_0".equals(tag)) {
          return new CategorySortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_normal_deal_bar_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYRECENTLYRECOMMCONTAINERTYPELAYOUT: {
        if ("layout/category_recently_recomm_container_type_layout_0".equals(tag)) {
          return new RecommendTabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_recently_recomm_container_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYRECOMMENDTITLEBARTYPELAYOUT: {
        if ("layout/category_recommend_title_bar_type_layout_0".equals(tag)) {
          return new TooltipBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for category_recommend_title_bar_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSEARCHRESULTEMPTYBYFILTERTYPELAYOUT: {
        if ("layout/category_search_result_empty_by_filter_type_layout_0".equals(tag)) {
          return new ResultTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_search_result_empty_by_filter_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSTORECONTAINERLAYOUT: {
        if ("layout/category_store_container_layout_0".equals(tag)) {
          return new CategoryMainStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_store_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYTOPBANNERTYPELAYOUT: {
        if ("layout/category_top_banner_type_layout_0".equals(tag)) {
          return new ViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_top_banner_type_layout is invalid. Received: " + tag);
      }
      // Last case of block 0, id 50. A case for 51 or above placed in this switch would compile
      // but never run, because getDataBinder passes such values to another method.
      case  LAYOUT_CATEGORYWITHVIEWRECOMMDEALLISTTYPELAYOUT: {
        if ("layout/category_with_view_recomm_deal_list_type_layout_0".equals(tag)) {
          return new CategoryRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_with_view_recomm_deal_list_type_layout is invalid. Received: " + tag);
      }
    }
    // Given the routing in getDataBinder, every value that reaches this method has a case, so this
    // null appears only if a value between 1 and 50 is added without its case. getDataBinder hands
    // it back to its own caller unchanged.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100, the values for which (id - 1) / 50 equals 1.
   * The tag rule, the new binding per call and the IllegalArgumentException on a mismatch are the
   * same as in internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 1. The order of cases inside a switch does not decide which one runs;
      // only the constant's value does, so the cases can stay in name order without affecting
      // dispatch.
      case  LAYOUT_CHIPRECENTLYVIEWEDCUSTOM: {
        // Every tag checked in this class ends in _0; a tag that ends in any other number, such as
        // _1, fails this comparison and reaches the throw.
        if ("layout/chip_recently_viewed_custom_0".equals(tag)) {
          return new CategoryNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_recently_viewed_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALLISTBIGYOUTUBENORMALTYPE: {
        if ("layout/deal_list_big_youtube_normal_type_0".equals(tag)) {
          return new DealYoutubeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_list_big_youtube_normal_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALLISTRANKVIEWWONDER: {
        if ("layout/deal_list_rank_view_wonder_0".equals(tag)) {
          return new DealRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_list_rank_view_wonder is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALLISTWPICKINFO: {
        if ("layout/deal_list_wpick_info_0".equals(tag)) {
          return new DealReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_list_wpick_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALLISTWPICKTYPE: {
        if ("layout/deal_list_wpick_type_0".equals(tag)) {
          return new DealItemBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_list_wpick_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALLISTYOUTUBEPRODUCTTYPE: {
        if ("layout/deal_list_youtube_product_type_0".equals(tag)) {
          return new WpickDealCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_list_youtube_product_type is invalid. Received: " + tag);
      }
      // Trace for id 57: (57 - 1) / 50 = 1 routes deal_store_layout here, and
      // "layout/deal_store_layout_0" yields a DealStoreBindingImpl.
      case  LAYOUT_DEALSTORELAYOUT: {
        if ("layout/deal_store_layout_0".equals(tag)) {
          return new DealStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_store_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGMENUITEMLAYOUT: {
        if ("layout/debug_menu_item_layout_0".equals(tag)) {
          return new CheckableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_menu_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new HomeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTLYVIEWED: {
        if ("layout/fragment_recently_viewed_0".equals(tag)) {
          return new RecentlyViewedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently_viewed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISH: {
        if ("layout/fragment_wish_0".equals(tag)) {
          return new WishMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALONEANDHALFSTARREVIEWANDCOUNT: {
        if ("layout/include_deal_one_and_half_star_review_and_count_0".equals(tag)) {
          return new ReviewStarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_one_and_half_star_review_and_count is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALONETYPESTICKERLAYOUT: {
        if ("layout/include_deal_one_type_sticker_layout_0".equals(tag)) {
          return new DealStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_one_type_sticker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALSQUARESTICKERLAYOUT: {
        if ("layout/include_deal_square_sticker_layout_0".equals(tag)) {
          return new DealStickerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_square_sticker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALWIDESTARREVIEWANDCOUNT: {
        if ("layout/include_deal_wide_star_review_and_count_0".equals(tag)) {
          return new DealReviewStarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_wide_star_review_and_count is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALWIDESTICKERLAYOUT: {
        if ("layout/include_deal_wide_sticker_layout_0".equals(tag)) {
          return new DealStickerBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_wide_sticker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEALYOUTUBEVIEW: {
        if ("layout/include_deal_youtube_view_0".equals(tag)) {
          return new YoutubeDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_deal_youtube_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDERECENTLYVIEWEDRECOMMEND: {
        if ("layout/include_recently_viewed_recommend_0".equals(tag)) {
          return new RecentlyViewedItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for include_recently_viewed_recommend is invalid. Received: " + tag);
      }
      // Id 69, the 19th value of this block. A tag of "layout/intro_0" yields IntroBinding2, while
      // a view whose tag names another layout, such as "layout/main_home_layout_0", throws here
      // instead of being bound as main_home_layout, whose own case is id 70.
      case  LAYOUT_INTRO: {
        if ("layout/intro_0".equals(tag)) {
          return new IntroBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for intro is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMELAYOUT: {
        if ("layout/main_home_layout_0".equals(tag)) {
          return new HomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTABWEBVIEWLAYOUT: {
        if ("layout/main_tab_webview_layout_0".equals(tag)) {
          return new HomeStatusBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_tab_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGECUSTOMERCENTERCOUNSELCELL: {
        if ("layout/mypage_customer_center_counsel_cell_0".equals(tag)) {
          return new ListItemStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_customer_center_counsel_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEDASHBOARDLOGINMEMBER: {
        if ("layout/mypage_dashboard_login_member_0".equals(tag)) {
          return new CategoryListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_dashboard_login_member is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEDASHBOARDLOGOUT: {
        if ("layout/mypage_dashboard_logout_0".equals(tag)) {
          return new ReviewCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_dashboard_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEERRORPOPUPDIALOG: {
        if ("layout/mypage_error_popup_dialog_0".equals(tag)) {
          return new DealCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_error_popup_dialog is invalid. Received: " + tag);
      }
      // Trace for id 76: 75 / 50 = 1 selects this method, and mypage_fragment is bound by
      // HomeLayoutBinding. main_home_layout at id 70 uses HomeBinding2, so the two similar class
      // names belong to different layouts.
      case  LAYOUT_MYPAGEFRAGMENT: {
        if ("layout/mypage_fragment_0".equals(tag)) {
          return new HomeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINMENUCELL: {
        if ("layout/mypage_main_menu_cell_0".equals(tag)) {
          return new BannerIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_menu_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINMENUCELLLEGACY: {
        if ("layout/mypage_main_menu_cell_legacy_0".equals(tag)) {
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_menu_cell_legacy is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINMENUCSCALLCELL: {
        if ("layout/mypage_main_menu_cs_call_cell_0".equals(tag)) {
          return new TrendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_menu_cs_call_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINMENULAYOUT: {
        if ("layout/mypage_main_menu_layout_0".equals(tag)) {
          return new MenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINMENULISTCELL: {
        if ("layout/mypage_main_menu_list_cell_0".equals(tag)) {
          return new RecyclerListBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_menu_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINORDERSTATUSDEALITEMLAYOUT: {
        if ("layout/mypage_main_order_status_deal_item_layout_0".equals(tag)) {
          return new ReviewFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_order_status_deal_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINRECOMMENDVIEWITEMLAYOUT: {
        if ("layout/mypage_main_recommend_view_item_layout_0".equals(tag)) {
          return new MyPageRecommendDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_recommend_view_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMAINRECOMMENDVIEWLAYOUT: {
        if ("layout/mypage_main_recommend_view_layout_0".equals(tag)) {
          return new RecommendDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_main_recommend_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMEMBERSHIPDIALOG: {
        if ("layout/mypage_membership_dialog_0".equals(tag)) {
          return new DealDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_membership_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMENULISTCELL: {
        if ("layout/mypage_menu_list_cell_0".equals(tag)) {
          return new ReviewListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_menu_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEORDERSTATUSCELL: {
        if ("layout/mypage_order_status_cell_0".equals(tag)) {
          return new OrderStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_order_status_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEACTIVITY: {
        if ("layout/notice_activity_0".equals(tag)) {
          return new ShoppingButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEIMPORTANTITEMLAYOUT: {
        if ("layout/notice_important_item_layout_0".equals(tag)) {
          return new StoreInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_important_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICELISTLAYOUT: {
        if ("layout/notice_list_layout_0".equals(tag)) {
          return new TopButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICENORMALITEMLAYOUT: {
        if ("layout/notice_normal_item_layout_0".equals(tag)) {
          return new DealInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_normal_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYCHILDLIST: {
        if ("layout/np_category_child_list_0".equals(tag)) {
          return new CategoryDivisionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_child_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYCHILDLISTFORGROUP: {
        if ("layout/np_category_child_list_for_group_0".equals(tag)) {
          return new CategoryLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_child_list_for_group is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYDIVISION1GROUPLISTTYPEBAR: {
        if ("layout/np_category_division1_group_list_type_bar_0".equals(tag)) {
          return new ThumbnailOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_division1_group_list_type_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYEXHIBITACTIVITY: {
        if ("layout/np_category_exhibit_activity_0".equals(tag)) {
          return new GnbSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_exhibit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTBASEVIEW: {
        if ("layout/np_category_list_base_view_0".equals(tag)) {
          return new CategoryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_base_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTCATEGORYINFOITEMTEXTBASE: {
        if ("layout/np_category_list_category_info_item_text_base_0".equals(tag)) {
          return new CategoryTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_category_info_item_text_base is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTDIVISION23CATEGORYLISTITEM: {
        if ("layout/np_category_list_division23_category_list_item_0".equals(tag)) {
          return new NpCategoryInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division23_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMIMAGE: {
        if ("layout/np_category_list_division_group_category_info_item_image_0".equals(tag)) {
          return new CategoryLinkItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division_group_category_info_item_image is invalid. Received: " + tag);
      }
      // Last case of block 1, id 100; 99 / 50 = 1 still selects this method. Its neighbour at 99
      // builds CategoryLinkItemBinding3, and CategoryLinkItemBinding belongs to id 93, so the
      // three CategoryLink classes map to three different layouts.
      case  LAYOUT_NPCATEGORYLISTDIVISIONGROUPCATEGORYINFOITEMTEXT: {
        if ("layout/np_category_list_division_group_category_info_item_text_0".equals(tag)) {
          return new CategoryLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division_group_category_info_item_text is invalid. Received: " + tag);
      }
    }
    // Reached only for a value from 51 to 100 that has no case above. getDataBinder passes such a
    // null back without raising any exception.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 150, where (id - 1) / 50 equals 2, with the same
   * exact-tag rule and exception as the other block methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 2, id 101. Its long tag literal has to stay identical, character for
      // character, to the matching key in InnerLayoutIdLookup, or getLayoutId and this check will
      // disagree about the tag.
      case  LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOFORGROUPLISTITEM: {
        if ("layout/np_category_list_division_twin_sticky_category_info_for_group_list_item_0".equals(tag)) {
          return new NpCategoryListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division_twin_sticky_category_info_for_group_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLIST: {
        if ("layout/np_category_list_division_twin_sticky_category_info_list_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division_twin_sticky_category_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTDIVISIONTWINSTICKYCATEGORYINFOLISTITEM: {
        if ("layout/np_category_list_division_twin_sticky_category_info_list_item_0".equals(tag)) {
          return new CategoryListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_division_twin_sticky_category_info_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTROLLINGBANNERVIEW: {
        if ("layout/np_category_list_rolling_banner_view_0".equals(tag)) {
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_rolling_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTSEARCHBARLISTITEM: {
        if ("layout/np_category_list_search_bar_list_item_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_search_bar_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTTYPEBAR: {
        if ("layout/np_category_list_type_bar_0".equals(tag)) {
          return new NpCategoryDealSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_type_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYLISTTYPEWONDERFILTERCHECKLISTITEM: {
        if ("layout/np_category_list_type_wonder_filter_check_list_item_0".equals(tag)) {
          return new NpCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_list_type_wonder_filter_check_list_item is invalid. Received: " + tag);
      }
      // Ids 108 and 109 are np_category_recently_recomm_deal_item and
      // np_category_recently_recomm_deals_item, whose names differ by one letter. Each has its own
      // tag literal and binding class, so a view tagged for one of them throws if it is looked up
      // under the other's resource id.
      case  LAYOUT_NPCATEGORYRECENTLYRECOMMDEALITEM: {
        if ("layout/np_category_recently_recomm_deal_item_0".equals(tag)) {
          return new CategoryRecommendDealBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_recently_recomm_deal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYRECENTLYRECOMMDEALSITEM: {
        if ("layout/np_category_recently_recomm_deals_item_0".equals(tag)) {
          return new CategoryRecommendDealsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_recently_recomm_deals_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERITEM: {
        if ("layout/np_category_recently_recomm_filter_item_0".equals(tag)) {
          return new DealContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_recently_recomm_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYRECENTLYRECOMMFILTERLISTITEM: {
        if ("layout/np_category_recently_recomm_filter_list_item_0".equals(tag)) {
          return new CancelButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_recently_recomm_filter_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NPCATEGORYWITHVIEWRECOMMDEALITEM: {
        if ("layout/np_category_with_view_recomm_deal_item_0".equals(tag)) {
          return new RecommendDealItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for np_category_with_view_recomm_deal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHRECVAGREESUPERTODAYDIALOG: {
        if ("layout/push_recv_agree_super_today_dialog_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for push_recv_agree_super_today_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTLYVIEWEDRECOMMENDCATEGORY: {
        if ("layout/recently_viewed_recommend_category_0".equals(tag)) {
          return new CategoryTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_viewed_recommend_category is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTLYVIEWEDRECOMMENDTOOLTIP: {
        if ("layout/recently_viewed_recommend_tooltip_0".equals(tag)) {
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_viewed_recommend_tooltip is invalid. Received: " + tag);
      }
      // Ids 116, 117 and 118 are the three review3_attach_thumb layouts. Their tag literals differ
      // only after review3_attach_thumb_, and they build three different classes:
      // CaptionThumbBinding, VideoThumbBindingImpl and ReviewThumbBinding.
      case  LAYOUT_REVIEW3ATTACHTHUMBPICKVH: {
        if ("layout/review3_attach_thumb_pick_vh_0".equals(tag)) {
          return new CaptionThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_attach_thumb_pick_vh is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3ATTACHTHUMBVH: {
        if ("layout/review3_attach_thumb_vh_0".equals(tag)) {
          return new VideoThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_attach_thumb_vh is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3ATTACHTHUMBVIEW: {
        if ("layout/review3_attach_thumb_view_0".equals(tag)) {
          return new ReviewThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_attach_thumb_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOME: {
        if ("layout/review3_channel_home_0".equals(tag)) {
          return new Review3ChannelHomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMEEXCEPTIONEMPTY: {
        if ("layout/review3_channel_home_exception_empty_0".equals(tag)) {
          return new ReviewEmptyMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_exception_empty is invalid. Received: " + tag);
      }
      // Id 121 builds EmptyReviewBindingImpl, and id 122, in the next case, builds
      // EmptyReviewBinding. The two classes differ only by the Impl suffix and are tied to
      // different layouts, so swapping them between these cases would change which binding each
      // layout receives.
      case  LAYOUT_REVIEW3CHANNELHOMEFEED: {
        if ("layout/review3_channel_home_feed_0".equals(tag)) {
          return new EmptyReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMEFEEDLISTEMPTYVIEW: {
        if ("layout/review3_channel_home_feed_list_empty_view_0".equals(tag)) {
          return new EmptyReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_feed_list_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMEPROFILESNSLINKLISTITEMVIEW: {
        if ("layout/review3_channel_home_profile_sns_link_list_item_view_0".equals(tag)) {
          return new MarketingChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_profile_sns_link_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMEPROFILESTORELISTITEMVIEW: {
        if ("layout/review3_channel_home_profile_store_list_item_view_0".equals(tag)) {
          return new StoreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_profile_store_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMEPROFILEVIEW: {
        if ("layout/review3_channel_home_profile_view_0".equals(tag)) {
          return new ReviewProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_profile_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORE: {
        if ("layout/review3_channel_home_store_0".equals(tag)) {
          return new ReviewNetworkUiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTOREERRORVIEW: {
        if ("layout/review3_channel_home_store_error_view_0".equals(tag)) {
          return new RefreshErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_error_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMCATEGORYVIEW: {
        if ("layout/review3_channel_home_store_list_item_category_view_0".equals(tag)) {
          return new StoreCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_list_item_category_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMDEALLABELVIEW: {
        if ("layout/review3_channel_home_store_list_item_deal_label_view_0".equals(tag)) {
          return new DealTitleCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_list_item_deal_label_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSELECTEDSTORENAMEVIEW: {
        if ("layout/review3_channel_home_store_list_item_selected_store_name_view_0".equals(tag)) {
          return new StoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_list_item_selected_store_name_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTOREHALFDEALVIEW: {
        if ("layout/review3_channel_home_store_list_item_store_half_deal_view_0".equals(tag)) {
          return new DealItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_list_item_store_half_deal_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELHOMESTORELISTITEMSTORESEARCHVIEW: {
        if ("layout/review3_channel_home_store_list_item_store_search_view_0".equals(tag)) {
          return new SearchKeywordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_home_store_list_item_store_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAIN: {
        if ("layout/review3_channel_main_0".equals(tag)) {
          return new MainCoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINCHECKPHOTOANDVIDEOVIEW: {
        if ("layout/review3_channel_main_check_photo_and_video_view_0".equals(tag)) {
          return new PhotoVideoFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_check_photo_and_video_view is invalid. Received: " + tag);
      }
      // The tag literal must equal review3_channel_main_coodinator_view exactly as written in the
      // layout name. Any change to it here must also be made to the same key in
      // InnerLayoutIdLookup, or getLayoutId and this check will disagree.
      case  LAYOUT_REVIEW3CHANNELMAINCOODINATORVIEW: {
        if ("layout/review3_channel_main_coodinator_view_0".equals(tag)) {
          return new ReviewChannelMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_coodinator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINFOLLOWERITEMVIEW: {
        if ("layout/review3_channel_main_follower_item_view_0".equals(tag)) {
          return new ReviewFollowingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_follower_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINSHORTFORMIMAGEITEMVIEW: {
        if ("layout/review3_channel_main_short_form_image_item_view_0".equals(tag)) {
          return new ReviewUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_short_form_image_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINSHORTFORMITEMADDVIEW: {
        if ("layout/review3_channel_main_short_form_item_add_view_0".equals(tag)) {
          return new CardClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_short_form_item_add_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIDEOITEMVIEW: {
        if ("layout/review3_channel_main_short_form_video_item_view_0".equals(tag)) {
          return new ReviewFeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_short_form_video_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHANNELMAINSHORTFORMVIEW: {
        if ("layout/review3_channel_main_short_form_view_0".equals(tag)) {
          return new MediaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_channel_main_short_form_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3CHOICEDIALOGLISTITEM: {
        if ("layout/review3_choice_dialog_list_item_0".equals(tag)) {
          return new ChoiceDialogItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_choice_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDDETAIL: {
        if ("layout/review3_feed_detail_0".equals(tag)) {
          return new Review3FeedDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDDETAILREPLYINPUTVIEW: {
        if ("layout/review3_feed_detail_reply_input_view_0".equals(tag)) {
          return new ReviewReplyInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_detail_reply_input_view is invalid. Received: " + tag);
      }
      // Trace for id 144: 143 / 50 = 2, so review3_feed_detail_reply_item is bound here, and a tag
      // of "layout/review3_feed_detail_reply_item_0" yields ReReplyItemBindingImpl.
      case  LAYOUT_REVIEW3FEEDDETAILREPLYITEM: {
        if ("layout/review3_feed_detail_reply_item_0".equals(tag)) {
          return new ReReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_detail_reply_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORHORIZONTALLIST: {
        if ("layout/review3_feed_image_item_view_for_horizontal_list_0".equals(tag)) {
          return new ReviewImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_image_item_view_for_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDIMAGEITEMVIEWFORVIEWPAGER: {
        if ("layout/review3_feed_image_item_view_for_viewpager_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_image_item_view_for_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDSTARPOINTVIEW: {
        if ("layout/review3_feed_star_point_view_0".equals(tag)) {
          return new StarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_star_point_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORHORIZONTALLIST: {
        if ("layout/review3_feed_video_item_view_for_horizontal_list_0".equals(tag)) {
          return new ReviewMediaBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_video_item_view_for_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FEEDVIDEOITEMVIEWFORVIEWPAGER: {
        if ("layout/review3_feed_video_item_view_for_viewpager_0".equals(tag)) {
          return new ReviewMediaBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_feed_video_item_view_for_viewpager is invalid. Received: " + tag);
      }
      // Last case of block 2, id 150, with (150 - 1) / 50 = 2. Id 151,
      // review3_follow_list_fragment, is handled in internalGetViewDataBinding3.
      case  LAYOUT_REVIEW3FOLLOWFRAGMENT: {
        if ("layout/review3_follow_fragment_0".equals(tag)) {
          return new ReviewFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_follow_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only if a value from 101 to 150 has no case above; all 50 of them have one.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 200, where (id - 1) / 50 equals 3. Block 3 is full,
   * with all 50 values in use, and follows the same exact-tag rule as the other block methods.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 3, id 151. Its layout review3_follow_list_fragment builds
      // FollowFragmentBinding, while review3_follow_fragment at 150, in the previous method,
      // builds ReviewFollowBinding.
      case  LAYOUT_REVIEW3FOLLOWLISTFRAGMENT: {
        if ("layout/review3_follow_list_fragment_0".equals(tag)) {
          return new FollowFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_follow_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3FOLLOWLISTITEMVH: {
        if ("layout/review3_follow_list_item_vh_0".equals(tag)) {
          return new ReviewFollowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_follow_list_item_vh is invalid. Received: " + tag);
      }
      // Ids 153 to 161 are nine review3_header_bar layouts, and the nine cases build nine
      // different classes. A new header bar layout therefore needs its own value, case and tag,
      // not a reused case.
      case  LAYOUT_REVIEW3HEADERBARBACKANDCLOSETYPEVIEW: {
        if ("layout/review3_header_bar_back_and_close_type_view_0".equals(tag)) {
          return new ReviewHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_back_and_close_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARBACKTYPEVIEW: {
        if ("layout/review3_header_bar_back_type_view_0".equals(tag)) {
          return new HeaderBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_back_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARCARTTYPEVIEW: {
        if ("layout/review3_header_bar_cart_type_view_0".equals(tag)) {
          return new HeaderBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_cart_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARCHANNELHOMETYPEVIEW: {
        if ("layout/review3_header_bar_channel_home_type_view_0".equals(tag)) {
          return new ReviewHeaderBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_channel_home_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARCLOSEANDDELETEVIEW: {
        if ("layout/review3_header_bar_close_and_delete_view_0".equals(tag)) {
          return new ReviewHeaderBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_close_and_delete_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARCLOSEANDTEXTTYPEVIEW: {
        if ("layout/review3_header_bar_close_and_text_type_view_0".equals(tag)) {
          return new ReviewHeaderBarBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_close_and_text_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARCLOSETYPEVIEW: {
        if ("layout/review3_header_bar_close_type_view_0".equals(tag)) {
          return new ReviewHeaderBarBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_close_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARHOMEANDCLOSETYPEVIEW: {
        if ("layout/review3_header_bar_home_and_close_type_view_0".equals(tag)) {
          return new Review3HeaderBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_home_and_close_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3HEADERBARVIEW: {
        if ("layout/review3_header_bar_view_0".equals(tag)) {
          return new HeaderBarBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_header_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3OGTAGVIEW: {
        if ("layout/review3_og_tag_view_0".equals(tag)) {
          return new OgTagCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_og_tag_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3REVIEWFEEDCATEGORYITEMVIEW: {
        if ("layout/review3_review_feed_category_item_view_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_review_feed_category_item_view is invalid. Received: " + tag);
      }
      // Ids 164, 165 and 166 build Review3FeedItemBindingImpl, ReviewFeedItemBindingImpl and
      // ReviewFeedItemBindingImpl2. Only the Review3 prefix and the trailing 2 tell these three
      // classes apart, so read them with care when editing these cases.
      case  LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORHORIZONTALLIST: {
        if ("layout/review3_review_feed_item_view_for_horizontal_list_0".equals(tag)) {
          return new Review3FeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_review_feed_item_view_for_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3REVIEWFEEDITEMVIEWFORVIEWPAGER: {
        if ("layout/review3_review_feed_item_view_for_viewpager_0".equals(tag)) {
          return new ReviewFeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_review_feed_item_view_for_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3REVIEWFEEDPROFILEVIEW: {
        if ("layout/review3_review_feed_profile_view_0".equals(tag)) {
          return new ReviewFeedItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_review_feed_profile_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3REVIEWFEEDTEMPORARYREVIEWPOPUP: {
        if ("layout/review3_review_feed_temporary_review_popup_0".equals(tag)) {
          return new PointToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_review_feed_temporary_review_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILE: {
        if ("layout/review3_setup_profile_0".equals(tag)) {
          return new Review3SetupProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILEADDSTOREITEM: {
        if ("layout/review3_setup_profile_add_store_item_0".equals(tag)) {
          return new AddStoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile_add_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILEADDSTOREVIEW: {
        if ("layout/review3_setup_profile_add_store_view_0".equals(tag)) {
          return new StoreSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile_add_store_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILEHEADERBARVIEW: {
        if ("layout/review3_setup_profile_header_bar_view_0".equals(tag)) {
          return new SetupProfileButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile_header_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILESNSLINKITEM: {
        if ("layout/review3_setup_profile_sns_link_item_0".equals(tag)) {
          return new ProfileSnsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile_sns_link_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3SETUPPROFILESTOREITEM: {
        if ("layout/review3_setup_profile_store_item_0".equals(tag)) {
          return new StoreProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_setup_profile_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3TOPICITEMVIEW: {
        if ("layout/review3_topic_item_view_0".equals(tag)) {
          return new TopicChipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_topic_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WILLREVIEWSTACKICONITEMVIEW: {
        if ("layout/review3_will_review_stack_icon_item_view_0".equals(tag)) {
          return new MoreBtnImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_will_review_stack_icon_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITABLEREVIEWLISTITEM: {
        if ("layout/review3_writable_review_list_item_0".equals(tag)) {
          return new WritableProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_writable_review_list_item is invalid. Received: " + tag);
      }
      // Trace for id 177: 176 / 50 = 3 routes review3_writable_review_view here, and its tag
      // yields Review3WritableReviewBottomDialogBindingImpl.
      case  LAYOUT_REVIEW3WRITABLEREVIEWVIEW: {
        if ("layout/review3_writable_review_view_0".equals(tag)) {
          return new Review3WritableReviewBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_writable_review_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEATTACHBTNVIEW: {
        if ("layout/review3_write_attach_btn_view_0".equals(tag)) {
          return new WriteAttachBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_attach_btn_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEBOTTOMVIEW: {
        if ("layout/review3_write_bottom_view_0".equals(tag)) {
          return new ReviewWriteFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEFRAGMENT: {
        if ("layout/review3_write_fragment_0".equals(tag)) {
          return new Review3WriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITENOTICEPOPUPVIEW: {
        if ("layout/review3_write_notice_pop_up_view_0".equals(tag)) {
          return new ReviewWriteNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_notice_pop_up_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEOGTAGVIEW: {
        if ("layout/review3_write_og_tag_view_0".equals(tag)) {
          return new OgTagPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_og_tag_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEPRODVIEW: {
        if ("layout/review3_write_prod_view_0".equals(tag)) {
          return new ReviewWriteItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_prod_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITEPURCHASEDLINKVIEW: {
        if ("layout/review3_write_purchased_link_view_0".equals(tag)) {
          return new ReviewWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_purchased_link_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEW3WRITETOPICITEMVH: {
        if ("layout/review3_write_topic_item_vh_0".equals(tag)) {
          return new TopicChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review3_write_topic_item_vh is invalid. Received: " + tag);
      }
      // Ids 186 to 190 are the review_story layouts, whose names have no 3 after review; their
      // tags begin with "layout/review_story_" and must be matched exactly as written.
      case  LAYOUT_REVIEWSTORYFRAGMENT: {
        if ("layout/review_story_fragment_0".equals(tag)) {
          return new ReviewStoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review_story_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSTORYIMAGEITEMVIEWHOLDER: {
        if ("layout/review_story_image_item_view_holder_0".equals(tag)) {
          return new StoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_story_image_item_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSTORYITEMFRAGMENT: {
        if ("layout/review_story_item_fragment_0".equals(tag)) {
          return new ReviewStoryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for review_story_item_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSTORYITEMVIEWHOLDER: {
        if ("layout/review_story_item_view_holder_0".equals(tag)) {
          return new StoryCheckBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review_story_item_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSTORYVIDEOITEMVIEWHOLDER: {
        if ("layout/review_story_video_item_view_holder_0".equals(tag)) {
          return new StoryPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_story_video_item_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGNOTIFY: {
        if ("layout/setting_notify_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPACTIVITY: {
        if ("layout/setup_activity_0".equals(tag)) {
          return new SetupActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARWISHPOPUP: {
        if ("layout/snack_bar_wish_popup_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for snack_bar_wish_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_TABHISTORYCUSTOM: {
        if ("layout/tab_history_custom_0".equals(tag)) {
          return new SelectedHistoryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_history_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEMAINSELECTOR: {
        if ("layout/title_main_selector_0".equals(tag)) {
          return new MainSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_main_selector is invalid. Received: " + tag);
      }
      // Id 196 builds TrendAiPlusBinding, while wpick_trend_layout at 226 builds
      // TrendAiPlusBindingImpl. Despite the shared stem, the two cases name different classes and
      // handle different layouts.
      case  LAYOUT_TRENDAIPLUSLAYOUT: {
        if ("layout/trend_aiplus_layout_0".equals(tag)) {
          return new TrendAiPlusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trend_aiplus_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRENDKEYWORDLAYOUTKEYWORD: {
        if ("layout/trend_keyword_layout_keyword_0".equals(tag)) {
          return new TrendKeywordLayoutKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trend_keyword_layout_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_TRENDKEYWORDLAYOUTNORMAL: {
        if ("layout/trend_keyword_layout_normal_0".equals(tag)) {
          return new TrendKeywordGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trend_keyword_layout_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_TRENDKEYWORDWEEKLYITEM: {
        if ("layout/trend_keyword_weekly_item_0".equals(tag)) {
          return new KeywordRankBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for trend_keyword_weekly_item is invalid. Received: " + tag);
      }
      // Last case of block 3, id 200: 199 / 50 = 3. Its neighbour vh_adbanner_timeline_target, id
      // 201, is handled in internalGetViewDataBinding4.
      case  LAYOUT_VHADBANNERTIMELINE: {
        if ("layout/vh_adbanner_timeline_0".equals(tag)) {
          return new AdBannerVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_adbanner_timeline is invalid. Received: " + tag);
      }
    }
    // Reached only if a value from 151 to 200 has no case above; all 50 of them have one.
    return null;
  }

  /**
   * Builds the binding for internal ids 201 to 228. This is the only block that is not full, so
   * new layouts numbered up to 250 belong here.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch holds 28 cases, for 201 through 228. Values from 229 to 250 would also be routed
    // here, but they have no case and fall through to the final null.
    switch(internalId) {
      // Trace for id 201: (201 - 1) / 50 = 4, and "layout/vh_adbanner_timeline_target_0" yields
      // VideoPlayerLayoutBinding. The mini variant at 202 yields AdBannerTargetBrandBinding, a
      // different class.
      case  LAYOUT_VHADBANNERTIMELINETARGET: {
        if ("layout/vh_adbanner_timeline_target_0".equals(tag)) {
          return new VideoPlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_adbanner_timeline_target is invalid. Received: " + tag);
      }
      case  LAYOUT_VHADBANNERTIMELINETARGETMINI: {
        if ("layout/vh_adbanner_timeline_target_mini_0".equals(tag)) {
          return new AdBannerTargetBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_adbanner_timeline_target_mini is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYBRAND: {
        if ("layout/vh_recently_brand_0".equals(tag)) {
          return new RecentlyBrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYCATALOG: {
        if ("layout/vh_recently_catalog_0".equals(tag)) {
          return new RecentlyViewedDealItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYDEAL: {
        if ("layout/vh_recently_deal_0".equals(tag)) {
          return new RecentlyViewedDealItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYEMPTY: {
        if ("layout/vh_recently_empty_0".equals(tag)) {
          return new RecentlyEmptyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYKEYWORD: {
        if ("layout/vh_recently_keyword_0".equals(tag)) {
          return new KeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYSTORE: {
        if ("layout/vh_recently_store_0".equals(tag)) {
          return new RecentlyStoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_store is invalid. Received: " + tag);
      }
      // Id 209, vh_recently_viewed, builds RecentDateBinding2. The vh_recently layouts from 203 to
      // 212 each have their own class, so adding another one needs a new value and case here.
      case  LAYOUT_VHRECENTLYVIEWED: {
        if ("layout/vh_recently_viewed_0".equals(tag)) {
          return new RecentDateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_viewed is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYVIEWEDRECOMMEND: {
        if ("layout/vh_recently_viewed_recommend_0".equals(tag)) {
          return new RecentlyViewedSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_viewed_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYVIEWEDWITHVIEW: {
        if ("layout/vh_recently_viewed_with_view_0".equals(tag)) {
          return new RecentlyViewedTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_viewed_with_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VHRECENTLYVIEWEDWITHVIEWITEM: {
        if ("layout/vh_recently_viewed_with_view_item_0".equals(tag)) {
          return new RecentlyViewedDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_recently_viewed_with_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHBRANDITEM: {
        if ("layout/vh_wish_brand_item_0".equals(tag)) {
          return new WishBrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_brand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHCATALOGITEM: {
        if ("layout/vh_wish_catalog_item_0".equals(tag)) {
          return new WishCatalogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_catalog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHDEALITEM: {
        if ("layout/vh_wish_deal_item_0".equals(tag)) {
          return new WishDealItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_deal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHEMPTY: {
        if ("layout/vh_wish_empty_0".equals(tag)) {
          return new WishEmptyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_empty is invalid. Received: " + tag);
      }
      // Trace for id 217: 216 / 50 = 4, and the tag "layout/vh_wish_load_state_footer_0" yields
      // LoadStateBinding2.
      case  LAYOUT_VHWISHLOADSTATEFOOTER: {
        if ("layout/vh_wish_load_state_footer_0".equals(tag)) {
          return new LoadStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_load_state_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHMODIFY: {
        if ("layout/vh_wish_modify_0".equals(tag)) {
          return new WishMenuBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_VHWISHSTOREITEM: {
        if ("layout/vh_wish_store_item_0".equals(tag)) {
          return new WishStoreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_wish_store_item is invalid. Received: " + tag);
      }
      // Id 220, web_cart_layout, builds TitleTabBinding; the class name gives no hint of the
      // layout, so this case is where to confirm which binding the layout gets.
      case  LAYOUT_WEBCARTLAYOUT: {
        if ("layout/web_cart_layout_0".equals(tag)) {
          return new TitleTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_cart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKBANNERDEALINFOLAYOUT: {
        if ("layout/wpick_banner_deal_info_layout_0".equals(tag)) {
          return new DealBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_banner_deal_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKBRANDBANNER5LAYOUT: {
        if ("layout/wpick_brand_banner_5_layout_0".equals(tag)) {
          return new BrandBanner5Binding2(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_brand_banner_5_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKSTORECELLLAYOUT: {
        if ("layout/wpick_store_cell_layout_0".equals(tag)) {
          return new GridItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_store_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKSTORELISTWISHEDDEAL: {
        if ("layout/wpick_store_list_wished_deal_0".equals(tag)) {
          return new WpickStoreDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_store_list_wished_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKTRENDDEALLAYOUT: {
        if ("layout/wpick_trend_deal_layout_0".equals(tag)) {
          return new TrendKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_trend_deal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WPICKTRENDLAYOUT: {
        if ("layout/wpick_trend_layout_0".equals(tag)) {
          return new TrendAiPlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_trend_layout is invalid. Received: " + tag);
      }
      // Id 227. (227 - 1) / 50 = 4 selects this method.
      case  LAYOUT_WPICKTRENDTAGITEM: {
        if ("layout/wpick_trend_tag_item_0".equals(tag)) {
          return new SelectableTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wpick_trend_tag_item is invalid. Received: " + tag);
      }
      // Id 228, the highest in use, is the last case. Its tag "layout/category_scroll_0" is
      // matched like any other, and its place at the end of this switch, away from the other
      // category cases, has no effect on dispatch.
      case  LAYOUT_CATEGORYSCROLL: {
        if ("layout/category_scroll_0".equals(tag)) {
          return new CategoryScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_scroll is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 228.
    return null;
  }

  /**
   * Entry point for a single root view. Worked example: R.layout.intro gives 69, the view's tag
   * must then be non-null, (69 - 1) / 50 = 1 routes to internalGetViewDataBinding1, and its
   * LAYOUT_INTRO case returns a new IntroBinding2 if the tag is "layout/intro_0". A resource id
   * with no entry returns null without touching the view. A known id on an untagged view throws
   * RuntimeException, and a known id with the wrong tag throws IllegalArgumentException from the
   * block method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with a single argument returns 0 for an absent key, the same value that
    // the check below rejects.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test also covers negative values, though no stored value is below 1, so in practice only
    // an absent key takes this branch.
    if (internalId <= 0) {
      // Missing or non-binding layout return null and assume the caller will handle it
      return null;
    }
    // The tag is read only after the layout is known to have a binding, so views of other layouts
    // need no tag at all. It is read once, and the same object is passed to the block method for
    // its single comparison.
    final Object tag = view.getTag();
    // An untagged view fails here with a plain RuntimeException, while a view tagged for another
    // layout fails later with IllegalArgumentException, a subclass of it; a catch of
    // RuntimeException catches both.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Layouts are split into groups of 50 per lookup method
    switch((internalId - 1) / 50) {
      // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
      case 0: {
        return internalGetViewDataBinding0(component, view, internalId, tag);
      }
      // Ids 51 to 100; for example id 69 gives 68 / 50 = 1.
      case 1: {
        return internalGetViewDataBinding1(component, view, internalId, tag);
      }
      // Ids 101 to 150; for example id 121 gives 120 / 50 = 2.
      case 2: {
        return internalGetViewDataBinding2(component, view, internalId, tag);
      }
      // Ids 151 to 200; id 200 gives 199 / 50 = 3, so the boundary value stays in this block.
      case 3: {
        return internalGetViewDataBinding3(component, view, internalId, tag);
      }
      // Block 4 holds internal ids 201 to 250, of which 201 to 228 are in use.
      case 4: {
        // A value from 229 to 250 would also reach this call and come back as null from the
        // method's final return.
        return internalGetViewDataBinding4(component, view, internalId, tag);
      }
    }
    // Reached for a quotient of 5 or more, that is an internal id of 251 or above. No stored value
    // is that large, so this line runs only if a new value above 250 is added without a matching
    // case here and a new block method.
    return null;
  }

  /**
   * Entry point for a layout given as several root views. A null or empty array returns null, an
   * unknown layout returns null, and a known layout whose first view has no tag throws
   * RuntimeException. Every other input still returns null, because no layout in this mapper is
   * built from more than one view. Only views[0] is inspected, and a null first element fails with
   * NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null test comes before the length test, so views.length is never read on a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method; an unknown layout returns null before any view
    // is read.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId <= 0) {
      return null;
    }
    // Only the first view's tag is checked; later elements of the array are never read.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Reached for every known layout whose first view is tagged; nothing is built from the views.
    return null;
  }

  /**
   * Turns a view tag back into a layout resource id by reading InnerLayoutIdLookup. Worked
   * example: "layout/intro_0" gives R.layout.intro, while "layout/intro_1", an empty string or
   * null all give 0. The first call with a non-null tag initializes the holder class and fills its
   * map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered here without touching InnerLayoutIdLookup, so it does not cause the
    // holder class and its 228 entries to be loaded.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, folder and _0 suffix included; HashMap compares strings with
    // equals, so letter case matters as well.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field number to the property name held in InnerBrLookup. Worked example: 0 gives
   * "_all", 123 gives "viewModel", and 132 or any negative number gives null, which is returned as
   * it is rather than replaced by a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. The first call here also runs the holder's
    // static initializer, which fills all 132 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns nine further mappers: the androidx base adapters mapper and eight module mappers. A
   * new list and new mapper objects are built on every call, so a caller that changes the list
   * does not affect later calls. The list's capacity of 9 matches the nine adds, so it does not
   * grow while it is being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The androidx base adapters mapper is the first element of the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrito.android.DataBinderMapperImpl());
    result.add(new com.renrito.lib.countdowntimer.DataBinderMapperImpl());
    result.add(new com.renrito.media.DataBinderMapperImpl());
    result.add(new com.renrito.ixmerio.DataBinderMapperImpl());
    result.add(new com.renrito.utils.DataBinderMapperImpl());
    result.add(new com.renrito.webview.DataBinderMapperImpl());
    result.add(new com.renrito.wmpwebmanager.DataBinderMapperImpl());
    // The last mapper comes from a package with a different root from the seven module mappers
    // before it.
    result.add(new renrito.com.wondershoplib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR number to name table. Java initializes a nested class the first time one of
   * its static fields is read, so the puts below run on the first convertBrIdToString call, not
   * when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 132 equals the number of keys, 0 to 131, so the backing arrays do not have
     * to grow while the table fills.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(132);

    static {
      // Key 0, "_all", is the data binding library's number for a change to every property of an
      // object, and sorts first because the underscore precedes all letters.
      sKeys.put(0, "_all");
      // Numbers follow the character order of the names, in which every upper-case letter sorts
      // before every lower-case one; that is why "OnTitleEvent" takes 1, ahead of
      // "addedViewModel".
      sKeys.put(1, "OnTitleEvent");
      // "addedViewModel" at 2 and "addedviewmodel" at 3 differ only in letter case; they are
      // separate entries with separate numbers, and 'V' sorts before 'v', which fixes their order.
      sKeys.put(2, "addedViewModel");
      sKeys.put(3, "addedviewmodel");
      sKeys.put(4, "alertDialogFragment");
      sKeys.put(5, "alertParams");
      sKeys.put(6, "appliedFilter");
      sKeys.put(7, "backgroundDrawable");
      sKeys.put(8, "breakCharLineWithPercent");
      sKeys.put(9, "btnText");
      sKeys.put(10, "caption");
      sKeys.put(11, "categoryId");
      sKeys.put(12, "categoryItem");
      sKeys.put(13, "categoryName");
      sKeys.put(14, "checkedPosition");
      sKeys.put(15, "click");
      sKeys.put(16, "clickHandler");
      sKeys.put(17, "config");
      sKeys.put(18, "ctrl");
      sKeys.put(19, "curAiplusTagPosition");
      sKeys.put(20, "currentPage");
      sKeys.put(21, "data");
      sKeys.put(22, "date");
      sKeys.put(23, "deal");
      sKeys.put(24, "dealIndex");
      sKeys.put(25, "dealList");
      sKeys.put(26, "deals");
      sKeys.put(27, "displayResultText");
      sKeys.put(28, "dto");
      sKeys.put(29, "emptyReviewMessage");
      sKeys.put(30, "existsBottomMargin");
      sKeys.put(31, "existsTopMargin");
      sKeys.put(32, "expandClickHandler");
      sKeys.put(33, "followCaption");
      sKeys.put(34, "fragment");
      sKeys.put(35, "handler");
      sKeys.put(36, "hideLeft");
      sKeys.put(37, "imageOption");
      sKeys.put(38, "imageUrl");
      sKeys.put(39, "increased");
      sKeys.put(40, "index");
      sKeys.put(41, "innerEventHandler");
      sKeys.put(42, "isAbleProfileClick");
      sKeys.put(43, "isAbleTextBtn");
      sKeys.put(44, "isCenterPoint");
      sKeys.put(45, "isCheckedPhotoAndVideoOnly");
      sKeys.put(46, "isDelete");
      sKeys.put(47, "isExistGroupMargin");
      sKeys.put(48, "isExpandContents");
      sKeys.put(49, "isExpandDescription");
      sKeys.put(50, "isExpanded");
      sKeys.put(51, "isFirst");
      sKeys.put(52, "isFirstItem");
      sKeys.put(53, "isFirstLine");
      sKeys.put(54, "isInitLoading");
      sKeys.put(55, "isKeyword");
      sKeys.put(56, "isLast");
      sKeys.put(57, "isLastItem");
      sKeys.put(58, "isMineProfile");
      sKeys.put(59, "isMoreBtn");
      sKeys.put(60, "isMultiSelectMode");
      sKeys.put(61, "isMute");
      sKeys.put(62, "isNew");
      sKeys.put(63, "isRightPoint");
      sKeys.put(64, "isSelected");
      sKeys.put(65, "isShowDivider");
      sKeys.put(66, "isSingleFeed");
      sKeys.put(67, "isStartMargin");
      sKeys.put(68, "isTest");
      sKeys.put(69, "isUploadActivate");
      sKeys.put(70, "isVideoMedia");
      sKeys.put(71, "isVisible");
      sKeys.put(72, "isVisibleCircleLayer");
      sKeys.put(73, "isVisibleCompletedBtn");
      sKeys.put(74, "isVisibleConnectLine");
      sKeys.put(75, "item");
      sKeys.put(76, "keyword");
      sKeys.put(77, "keywords");
      // 'D' sorts before 'a', so "lDeal" takes 78 and "layoutType" comes after it at 79.
      sKeys.put(78, "lDeal");
      sKeys.put(79, "layoutType");
      sKeys.put(80, "maxCheckCount");
      sKeys.put(81, "maxCount");
      sKeys.put(82, "media");
      sKeys.put(83, "mediaClickHandler");
      sKeys.put(84, "mediaData");
      sKeys.put(85, "mode");
      sKeys.put(86, "model");
      sKeys.put(87, "name");
      sKeys.put(88, "navigationModel");
      sKeys.put(89, "navigationViewModel");
      sKeys.put(90, "noticeMargin");
      sKeys.put(91, "npLink");
      sKeys.put(92, "ogTagInfo");
      sKeys.put(93, "onClickCheckPhotoAndVideoOnly");
      sKeys.put(94, "onEvent");
      sKeys.put(95, "overrideBaseHeight");
      sKeys.put(96, "pageIndex");
      sKeys.put(97, "parentInfo");
      sKeys.put(98, "position");
      sKeys.put(99, "profileData");
      // For the same reason "rDeal" takes 100, ahead of "rank" at 101.
      sKeys.put(100, "rDeal");
      sKeys.put(101, "rank");
      sKeys.put(102, "recyclerView");
      sKeys.put(103, "removeClickHandler");
      sKeys.put(104, "reviewContent");
      sKeys.put(105, "reviewCount");
      sKeys.put(106, "reviewPoint");
      sKeys.put(107, "selected");
      sKeys.put(108, "selectedSort");
      sKeys.put(109, "showTopLine");
      sKeys.put(110, "starPoint");
      sKeys.put(111, "startIndex");
      sKeys.put(112, "status");
      sKeys.put(113, "storeClickHandler");
      sKeys.put(114, "storeData");
      sKeys.put(115, "thumbSize");
      sKeys.put(116, "title");
      sKeys.put(117, "titleViewModel");
      sKeys.put(118, "toolName");
      sKeys.put(119, "totalPage");
      sKeys.put(120, "trendData");
      sKeys.put(121, "vh");
      sKeys.put(122, "videoDuration");
      sKeys.put(123, "viewModel");
      sKeys.put(124, "vm");
      sKeys.put(125, "vo");
      sKeys.put(126, "webViewModel");
      sKeys.put(127, "weeklyData");
      sKeys.put(128, "width");
      sKeys.put(129, "wmpErrorDialogFragment");
      sKeys.put(130, "wmpWebViewFragment");
      // 131 is the highest key; convertBrIdToString returns null for 132 and above.
      sKeys.put(131, "youtubeDeal");
    }
  }

  /**
   * Holder for the tag to resource id map read by getLayoutId, loaded on first use like
   * InnerBrLookup. Each key is the exact literal that a case method compares against, so a key and
   * its case literal must change together; if they drift apart, getLayoutId finds a layout whose
   * own getDataBinder check then throws, or gives 0 for a tag that getDataBinder would accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per binding layout, the same 228 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(228);

    static {
      // HashMap(228) starts with 256 buckets and a resize threshold of 192 (256 times 0.75), so
      // the table doubles to 512 buckets once, on the 193rd put below.
      sKeys.put("layout/abtest_check_password_0", com.renrito.R.layout.abtest_check_password);
      sKeys.put("layout/abtest_override_activity_0", com.renrito.R.layout.abtest_override_activity);
      sKeys.put("layout/best_activity_deal_layout_0", com.renrito.R.layout.best_activity_deal_layout);
      sKeys.put("layout/best_ai_product_layout_0", com.renrito.R.layout.best_ai_product_layout);
      sKeys.put("layout/brand_banner1_item_deal_0", com.renrito.R.layout.brand_banner1_item_deal);
      sKeys.put("layout/cart_tab_0", com.renrito.R.layout.cart_tab);
      sKeys.put("layout/category_advertisement_deal_bar_type_layout_0", com.renrito.R.layout.category_advertisement_deal_bar_type_layout);
      sKeys.put("layout/category_best_deal_more_button_type_layout_0", com.renrito.R.layout.category_best_deal_more_button_type_layout);
      sKeys.put("layout/category_deal_best_type_layout_0", com.renrito.R.layout.category_deal_best_type_layout);
      sKeys.put("layout/category_deal_half_type_layout_0", com.renrito.R.layout.category_deal_half_type_layout);
      sKeys.put("layout/category_deal_one_type_layout_0", com.renrito.R.layout.category_deal_one_type_layout);
      sKeys.put("layout/category_deal_wide_type_layout_0", com.renrito.R.layout.category_deal_wide_type_layout);
      sKeys.put("layout/category_divider_layout_0", com.renrito.R.layout.category_divider_layout);
      sKeys.put("layout/category_division_category_info_list_type_layout_0", com.renrito.R.layout.category_division_category_info_list_type_layout);
      sKeys.put("layout/category_exhibit_banner_type_layout_0", com.renrito.R.layout.category_exhibit_banner_type_layout);
      // The only key with a layout-xhdpi/ folder, matching the literal in the
      // LAYOUT_CATEGORYEXPANDANDCOLLAPSEBTN case; "layout/category_expand_and_collapse_btn_0" is
      // not a key and gives 0 from getLayoutId.
      sKeys.put("layout-xhdpi/category_expand_and_collapse_btn_0", com.renrito.R.layout.category_expand_and_collapse_btn);
      sKeys.put("layout/category_favorite_added_item_layout_0", com.renrito.R.layout.category_favorite_added_item_layout);
      sKeys.put("layout/category_favorite_added_save_button_layout_0", com.renrito.R.layout.category_favorite_added_save_button_layout);
      sKeys.put("layout/category_favorite_added_view_layout_0", com.renrito.R.layout.category_favorite_added_view_layout);
      sKeys.put("layout/category_favorite_list_main_title_layout_0", com.renrito.R.layout.category_favorite_list_main_title_layout);
      sKeys.put("layout/category_favorite_list_sub_title_layout_0", com.renrito.R.layout.category_favorite_list_sub_title_layout);
      sKeys.put("layout/category_favorite_setting_fragment_0", com.renrito.R.layout.category_favorite_setting_fragment);
      sKeys.put("layout/category_favorite_store_modify_fragment_0", com.renrito.R.layout.category_favorite_store_modify_fragment);
      sKeys.put("layout/category_group_category_info_list_type_layout_0", com.renrito.R.layout.category_group_category_info_list_type_layout);
      sKeys.put("layout/category_group_title_bar_type_layout_0", com.renrito.R.layout.category_group_title_bar_type_layout);
      sKeys.put("layout/category_img_n_txt_child_banner_type_layout_0", com.renrito.R.layout.category_img_n_txt_child_banner_type_layout);
      sKeys.put("layout/category_main_category_menu_layout_0", com.renrito.R.layout.category_main_category_menu_layout);
      sKeys.put("layout/category_main_child_menu_cell_0", com.renrito.R.layout.category_main_child_menu_cell);
      sKeys.put("layout/category_main_container_layout_0", com.renrito.R.layout.category_main_container_layout);
      sKeys.put("layout/category_main_exhibit_layout_0", com.renrito.R.layout.category_main_exhibit_layout);
      sKeys.put("layout/category_main_favorite_added_item_layout_0", com.renrito.R.layout.category_main_favorite_added_item_layout);
      sKeys.put("layout/category_main_favorite_layout_0", com.renrito.R.layout.category_main_favorite_layout);
      sKeys.put("layout/category_main_fragment_0", com.renrito.R.layout.category_main_fragment);
      sKeys.put("layout/category_main_mypage_layout_0", com.renrito.R.layout.category_main_mypage_layout);
      sKeys.put("layout/category_main_mypage_menu_cell_0", com.renrito.R.layout.category_main_mypage_menu_cell);
      sKeys.put("layout/category_main_parent_menu_cell_0", com.renrito.R.layout.category_main_parent_menu_cell);
      sKeys.put("layout/category_main_service_layout_0", com.renrito.R.layout.category_main_service_layout);
      sKeys.put("layout/category_main_service_menu_cell_0", com.renrito.R.layout.category_main_service_menu_cell);
      sKeys.put("layout/category_main_store_cell_0", com.renrito.R.layout.category_main_store_cell);
      sKeys.put("layout/category_main_store_child_cell_0", com.renrito.R.layout.category_main_store_child_cell);
      sKeys.put("layout/category_main_store_extra_item_0", com.renrito.R.layout.category_main_store_extra_item);
      sKeys.put("layout/category_main_store_group_cell_0", com.renrito.R.layout.category_main_store_group_cell);
      sKeys.put("layout/category_main_store_header_layout_0", com.renrito.R.layout.category_main_store_header_layout);
      sKeys.put("layout/category_normal_deal_bar_type_layout_0", com.renrito.R.layout.category_normal_deal_bar_type_layout);
      sKeys.put("layout/category_recently_recomm_container_type_layout_0", com.renrito.R.layout.category_recently_recomm_container_type_layout);
      sKeys.put("layout/category_recommend_title_bar_type_layout_0", com.renrito.R.layout.category_recommend_title_bar_type_layout);
      sKeys.put("layout/category_search_result_empty_by_filter_type_layout_0", com.renrito.R.layout.category_search_result_empty_by_filter_type_layout);
      sKeys.put("layout/category_store_container_layout_0", com.renrito.R.layout.category_store_container_layout);
      sKeys.put("layout/category_top_banner_type_layout_0", com.renrito.R.layout.category_top_banner_type_layout);
      sKeys.put("layout/category_with_view_recomm_deal_list_type_layout_0", com.renrito.R.layout.category_with_view_recomm_deal_list_type_layout);
      sKeys.put("layout/chip_recently_viewed_custom_0", com.renrito.R.layout.chip_recently_viewed_custom);
      sKeys.put("layout/deal_list_big_youtube_normal_type_0", com.renrito.R.layout.deal_list_big_youtube_normal_type);
      sKeys.put("layout/deal_list_rank_view_wonder_0", com.renrito.R.layout.deal_list_rank_view_wonder);
      sKeys.put("layout/deal_list_wpick_info_0", com.renrito.R.layout.deal_list_wpick_info);
      sKeys.put("layout/deal_list_wpick_type_0", com.renrito.R.layout.deal_list_wpick_type);
      sKeys.put("layout/deal_list_youtube_product_type_0", com.renrito.R.layout.deal_list_youtube_product_type);
      sKeys.put("layout/deal_store_layout_0", com.renrito.R.layout.deal_store_layout);
      sKeys.put("layout/debug_menu_item_layout_0", com.renrito.R.layout.debug_menu_item_layout);
      sKeys.put("layout/fragment_history_0", com.renrito.R.layout.fragment_history);
      sKeys.put("layout/fragment_recently_viewed_0", com.renrito.R.layout.fragment_recently_viewed);
      sKeys.put("layout/fragment_wish_0", com.renrito.R.layout.fragment_wish);
      sKeys.put("layout/include_deal_one_and_half_star_review_and_count_0", com.renrito.R.layout.include_deal_one_and_half_star_review_and_count);
      sKeys.put("layout/include_deal_one_type_sticker_layout_0", com.renrito.R.layout.include_deal_one_type_sticker_layout);
      sKeys.put("layout/include_deal_square_sticker_layout_0", com.renrito.R.layout.include_deal_square_sticker_layout);
      sKeys.put("layout/include_deal_wide_star_review_and_count_0", com.renrito.R.layout.include_deal_wide_star_review_and_count);
      sKeys.put("layout/include_deal_wide_sticker_layout_0", com.renrito.R.layout.include_deal_wide_sticker_layout);
      sKeys.put("layout/include_deal_youtube_view_0", com.renrito.R.layout.include_deal_youtube_view);
      sKeys.put("layout/include_recently_viewed_recommend_0", com.renrito.R.layout.include_recently_viewed_recommend);
      // This entry is what makes getLayoutId("layout/intro_0") return R.layout.intro, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to 69 for getDataBinder.
      sKeys.put("layout/intro_0", com.renrito.R.layout.intro);
      sKeys.put("layout/main_home_layout_0", com.renrito.R.layout.main_home_layout);
      sKeys.put("layout/main_tab_webview_layout_0", com.renrito.R.layout.main_tab_webview_layout);
      sKeys.put("layout/mypage_customer_center_counsel_cell_0", com.renrito.R.layout.mypage_customer_center_counsel_cell);
      sKeys.put("layout/mypage_dashboard_login_member_0", com.renrito.R.layout.mypage_dashboard_login_member);
      sKeys.put("layout/mypage_dashboard_logout_0", com.renrito.R.layout.mypage_dashboard_logout);
      sKeys.put("layout/mypage_error_popup_dialog_0", com.renrito.R.layout.mypage_error_popup_dialog);
      sKeys.put("layout/mypage_fragment_0", com.renrito.R.layout.mypage_fragment);
      sKeys.put("layout/mypage_main_menu_cell_0", com.renrito.R.layout.mypage_main_menu_cell);
      sKeys.put("layout/mypage_main_menu_cell_legacy_0", com.renrito.R.layout.mypage_main_menu_cell_legacy);
      sKeys.put("layout/mypage_main_menu_cs_call_cell_0", com.renrito.R.layout.mypage_main_menu_cs_call_cell);
      sKeys.put("layout/mypage_main_menu_layout_0", com.renrito.R.layout.mypage_main_menu_layout);
      sKeys.put("layout/mypage_main_menu_list_cell_0", com.renrito.R.layout.mypage_main_menu_list_cell);
      sKeys.put("layout/mypage_main_order_status_deal_item_layout_0", com.renrito.R.layout.mypage_main_order_status_deal_item_layout);
      sKeys.put("layout/mypage_main_recommend_view_item_layout_0", com.renrito.R.layout.mypage_main_recommend_view_item_layout);
      sKeys.put("layout/mypage_main_recommend_view_layout_0", com.renrito.R.layout.mypage_main_recommend_view_layout);
      sKeys.put("layout/mypage_membership_dialog_0", com.renrito.R.layout.mypage_membership_dialog);
      sKeys.put("layout/mypage_menu_list_cell_0", com.renrito.R.layout.mypage_menu_list_cell);
      sKeys.put("layout/mypage_order_status_cell_0", com.renrito.R.layout.mypage_order_status_cell);
      sKeys.put("layout/notice_activity_0", com.renrito.R.layout.notice_activity);
      sKeys.put("layout/notice_important_item_layout_0", com.renrito.R.layout.notice_important_item_layout);
      sKeys.put("layout/notice_list_layout_0", com.renrito.R.layout.notice_list_layout);
      sKeys.put("layout/notice_normal_item_layout_0", com.renrito.R.layout.notice_normal_item_layout);
      sKeys.put("layout/np_category_child_list_0", com.renrito.R.layout.np_category_child_list);
      sKeys.put("layout/np_category_child_list_for_group_0", com.renrito.R.layout.np_category_child_list_for_group);
      sKeys.put("layout/np_category_division1_group_list_type_bar_0", com.renrito.R.layout.np_category_division1_group_list_type_bar);
      sKeys.put("layout/np_category_exhibit_activity_0", com.renrito.R.layout.np_category_exhibit_activity);
      sKeys.put("layout/np_category_list_base_view_0", com.renrito.R.layout.np_category_list_base_view);
      sKeys.put("layout/np_category_list_category_info_item_text_base_0", com.renrito.R.layout.np_category_list_category_info_item_text_base);
      sKeys.put("layout/np_category_list_division23_category_list_item_0", com.renrito.R.layout.np_category_list_division23_category_list_item);
      sKeys.put("layout/np_category_list_division_group_category_info_item_image_0", com.renrito.R.layout.np_category_list_division_group_category_info_item_image);
      sKeys.put("layout/np_category_list_division_group_category_info_item_text_0", com.renrito.R.layout.np_category_list_division_group_category_info_item_text);
      sKeys.put("layout/np_category_list_division_twin_sticky_category_info_for_group_list_item_0", com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item);
      sKeys.put("layout/np_category_list_division_twin_sticky_category_info_list_0", com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list);
      sKeys.put("layout/np_category_list_division_twin_sticky_category_info_list_item_0", com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list_item);
      sKeys.put("layout/np_category_list_rolling_banner_view_0", com.renrito.R.layout.np_category_list_rolling_banner_view);
      sKeys.put("layout/np_category_list_search_bar_list_item_0", com.renrito.R.layout.np_category_list_search_bar_list_item);
      sKeys.put("layout/np_category_list_type_bar_0", com.renrito.R.layout.np_category_list_type_bar);
      sKeys.put("layout/np_category_list_type_wonder_filter_check_list_item_0", com.renrito.R.layout.np_category_list_type_wonder_filter_check_list_item);
      // The keys for 108 and 109 differ by one letter, deal against deals, and each must keep
      // exactly the spelling of its case literal.
      sKeys.put("layout/np_category_recently_recomm_deal_item_0", com.renrito.R.layout.np_category_recently_recomm_deal_item);
      sKeys.put("layout/np_category_recently_recomm_deals_item_0", com.renrito.R.layout.np_category_recently_recomm_deals_item);
      sKeys.put("layout/np_category_recently_recomm_filter_item_0", com.renrito.R.layout.np_category_recently_recomm_filter_item);
      sKeys.put("layout/np_category_recently_recomm_filter_list_item_0", com.renrito.R.layout.np_category_recently_recomm_filter_list_item);
      sKeys.put("layout/np_category_with_view_recomm_deal_item_0", com.renrito.R.layout.np_category_with_view_recomm_deal_item);
      sKeys.put("layout/push_recv_agree_super_today_dialog_0", com.renrito.R.layout.push_recv_agree_super_today_dialog);
      sKeys.put("layout/recently_viewed_recommend_category_0", com.renrito.R.layout.recently_viewed_recommend_category);
      sKeys.put("layout/recently_viewed_recommend_tooltip_0", com.renrito.R.layout.recently_viewed_recommend_tooltip);
      sKeys.put("layout/review3_attach_thumb_pick_vh_0", com.renrito.R.layout.review3_attach_thumb_pick_vh);
      sKeys.put("layout/review3_attach_thumb_vh_0", com.renrito.R.layout.review3_attach_thumb_vh);
      sKeys.put("layout/review3_attach_thumb_view_0", com.renrito.R.layout.review3_attach_thumb_view);
      sKeys.put("layout/review3_channel_home_0", com.renrito.R.layout.review3_channel_home);
      sKeys.put("layout/review3_channel_home_exception_empty_0", com.renrito.R.layout.review3_channel_home_exception_empty);
      sKeys.put("layout/review3_channel_home_feed_0", com.renrito.R.layout.review3_channel_home_feed);
      sKeys.put("layout/review3_channel_home_feed_list_empty_view_0", com.renrito.R.layout.review3_channel_home_feed_list_empty_view);
      sKeys.put("layout/review3_channel_home_profile_sns_link_list_item_view_0", com.renrito.R.layout.review3_channel_home_profile_sns_link_list_item_view);
      sKeys.put("layout/review3_channel_home_profile_store_list_item_view_0", com.renrito.R.layout.review3_channel_home_profile_store_list_item_view);
      sKeys.put("layout/review3_channel_home_profile_view_0", com.renrito.R.layout.review3_channel_home_profile_view);
      sKeys.put("layout/review3_channel_home_store_0", com.renrito.R.layout.review3_channel_home_store);
      sKeys.put("layout/review3_channel_home_store_error_view_0", com.renrito.R.layout.review3_channel_home_store_error_view);
      sKeys.put("layout/review3_channel_home_store_list_item_category_view_0", com.renrito.R.layout.review3_channel_home_store_list_item_category_view);
      sKeys.put("layout/review3_channel_home_store_list_item_deal_label_view_0", com.renrito.R.layout.review3_channel_home_store_list_item_deal_label_view);
      sKeys.put("layout/review3_channel_home_store_list_item_selected_store_name_view_0", com.renrito.R.layout.review3_channel_home_store_list_item_selected_store_name_view);
      sKeys.put("layout/review3_channel_home_store_list_item_store_half_deal_view_0", com.renrito.R.layout.review3_channel_home_store_list_item_store_half_deal_view);
      sKeys.put("layout/review3_channel_home_store_list_item_store_search_view_0", com.renrito.R.layout.review3_channel_home_store_list_item_store_search_view);
      sKeys.put("layout/review3_channel_main_0", com.renrito.R.layout.review3_channel_main);
      sKeys.put("layout/review3_channel_main_check_photo_and_video_view_0", com.renrito.R.layout.review3_channel_main_check_photo_and_video_view);
      // This key must be kept letter for letter the same as the literal in the
      // review3_channel_main_coodinator_view case.
      sKeys.put("layout/review3_channel_main_coodinator_view_0", com.renrito.R.layout.review3_channel_main_coodinator_view);
      sKeys.put("layout/review3_channel_main_follower_item_view_0", com.renrito.R.layout.review3_channel_main_follower_item_view);
      sKeys.put("layout/review3_channel_main_short_form_image_item_view_0", com.renrito.R.layout.review3_channel_main_short_form_image_item_view);
      sKeys.put("layout/review3_channel_main_short_form_item_add_view_0", com.renrito.R.layout.review3_channel_main_short_form_item_add_view);
      sKeys.put("layout/review3_channel_main_short_form_video_item_view_0", com.renrito.R.layout.review3_channel_main_short_form_video_item_view);
      sKeys.put("layout/review3_channel_main_short_form_view_0", com.renrito.R.layout.review3_channel_main_short_form_view);
      sKeys.put("layout/review3_choice_dialog_list_item_0", com.renrito.R.layout.review3_choice_dialog_list_item);
      sKeys.put("layout/review3_feed_detail_0", com.renrito.R.layout.review3_feed_detail);
      sKeys.put("layout/review3_feed_detail_reply_input_view_0", com.renrito.R.layout.review3_feed_detail_reply_input_view);
      sKeys.put("layout/review3_feed_detail_reply_item_0", com.renrito.R.layout.review3_feed_detail_reply_item);
      sKeys.put("layout/review3_feed_image_item_view_for_horizontal_list_0", com.renrito.R.layout.review3_feed_image_item_view_for_horizontal_list);
      sKeys.put("layout/review3_feed_image_item_view_for_viewpager_0", com.renrito.R.layout.review3_feed_image_item_view_for_viewpager);
      sKeys.put("layout/review3_feed_star_point_view_0", com.renrito.R.layout.review3_feed_star_point_view);
      sKeys.put("layout/review3_feed_video_item_view_for_horizontal_list_0", com.renrito.R.layout.review3_feed_video_item_view_for_horizontal_list);
      sKeys.put("layout/review3_feed_video_item_view_for_viewpager_0", com.renrito.R.layout.review3_feed_video_item_view_for_viewpager);
      sKeys.put("layout/review3_follow_fragment_0", com.renrito.R.layout.review3_follow_fragment);
      sKeys.put("layout/review3_follow_list_fragment_0", com.renrito.R.layout.review3_follow_list_fragment);
      sKeys.put("layout/review3_follow_list_item_vh_0", com.renrito.R.layout.review3_follow_list_item_vh);
      sKeys.put("layout/review3_header_bar_back_and_close_type_view_0", com.renrito.R.layout.review3_header_bar_back_and_close_type_view);
      sKeys.put("layout/review3_header_bar_back_type_view_0", com.renrito.R.layout.review3_header_bar_back_type_view);
      sKeys.put("layout/review3_header_bar_cart_type_view_0", com.renrito.R.layout.review3_header_bar_cart_type_view);
      sKeys.put("layout/review3_header_bar_channel_home_type_view_0", com.renrito.R.layout.review3_header_bar_channel_home_type_view);
      sKeys.put("layout/review3_header_bar_close_and_delete_view_0", com.renrito.R.layout.review3_header_bar_close_and_delete_view);
      sKeys.put("layout/review3_header_bar_close_and_text_type_view_0", com.renrito.R.layout.review3_header_bar_close_and_text_type_view);
      sKeys.put("layout/review3_header_bar_close_type_view_0", com.renrito.R.layout.review3_header_bar_close_type_view);
      sKeys.put("layout/review3_header_bar_home_and_close_type_view_0", com.renrito.R.layout.review3_header_bar_home_and_close_type_view);
      sKeys.put("layout/review3_header_bar_view_0", com.renrito.R.layout.review3_header_bar_view);
      sKeys.put("layout/review3_og_tag_view_0", com.renrito.R.layout.review3_og_tag_view);
      sKeys.put("layout/review3_review_feed_category_item_view_0", com.renrito.R.layout.review3_review_feed_category_item_view);
      sKeys.put("layout/review3_review_feed_item_view_for_horizontal_list_0", com.renrito.R.layout.review3_review_feed_item_view_for_horizontal_list);
      sKeys.put("layout/review3_review_feed_item_view_for_viewpager_0", com.renrito.R.layout.review3_review_feed_item_view_for_viewpager);
      sKeys.put("layout/review3_review_feed_profile_view_0", com.renrito.R.layout.review3_review_feed_profile_view);
      sKeys.put("layout/review3_review_feed_temporary_review_popup_0", com.renrito.R.layout.review3_review_feed_temporary_review_popup);
      sKeys.put("layout/review3_setup_profile_0", com.renrito.R.layout.review3_setup_profile);
      sKeys.put("layout/review3_setup_profile_add_store_item_0", com.renrito.R.layout.review3_setup_profile_add_store_item);
      sKeys.put("layout/review3_setup_profile_add_store_view_0", com.renrito.R.layout.review3_setup_profile_add_store_view);
      sKeys.put("layout/review3_setup_profile_header_bar_view_0", com.renrito.R.layout.review3_setup_profile_header_bar_view);
      sKeys.put("layout/review3_setup_profile_sns_link_item_0", com.renrito.R.layout.review3_setup_profile_sns_link_item);
      sKeys.put("layout/review3_setup_profile_store_item_0", com.renrito.R.layout.review3_setup_profile_store_item);
      sKeys.put("layout/review3_topic_item_view_0", com.renrito.R.layout.review3_topic_item_view);
      sKeys.put("layout/review3_will_review_stack_icon_item_view_0", com.renrito.R.layout.review3_will_review_stack_icon_item_view);
      sKeys.put("layout/review3_writable_review_list_item_0", com.renrito.R.layout.review3_writable_review_list_item);
      sKeys.put("layout/review3_writable_review_view_0", com.renrito.R.layout.review3_writable_review_view);
      sKeys.put("layout/review3_write_attach_btn_view_0", com.renrito.R.layout.review3_write_attach_btn_view);
      sKeys.put("layout/review3_write_bottom_view_0", com.renrito.R.layout.review3_write_bottom_view);
      sKeys.put("layout/review3_write_fragment_0", com.renrito.R.layout.review3_write_fragment);
      sKeys.put("layout/review3_write_notice_pop_up_view_0", com.renrito.R.layout.review3_write_notice_pop_up_view);
      sKeys.put("layout/review3_write_og_tag_view_0", com.renrito.R.layout.review3_write_og_tag_view);
      sKeys.put("layout/review3_write_prod_view_0", com.renrito.R.layout.review3_write_prod_view);
      sKeys.put("layout/review3_write_purchased_link_view_0", com.renrito.R.layout.review3_write_purchased_link_view);
      sKeys.put("layout/review3_write_topic_item_vh_0", com.renrito.R.layout.review3_write_topic_item_vh);
      sKeys.put("layout/review_story_fragment_0", com.renrito.R.layout.review_story_fragment);
      sKeys.put("layout/review_story_image_item_view_holder_0", com.renrito.R.layout.review_story_image_item_view_holder);
      sKeys.put("layout/review_story_item_fragment_0", com.renrito.R.layout.review_story_item_fragment);
      sKeys.put("layout/review_story_item_view_holder_0", com.renrito.R.layout.review_story_item_view_holder);
      sKeys.put("layout/review_story_video_item_view_holder_0", com.renrito.R.layout.review_story_video_item_view_holder);
      sKeys.put("layout/setting_notify_0", com.renrito.R.layout.setting_notify);
      sKeys.put("layout/setup_activity_0", com.renrito.R.layout.setup_activity);
      sKeys.put("layout/snack_bar_wish_popup_0", com.renrito.R.layout.snack_bar_wish_popup);
      sKeys.put("layout/tab_history_custom_0", com.renrito.R.layout.tab_history_custom);
      sKeys.put("layout/title_main_selector_0", com.renrito.R.layout.title_main_selector);
      sKeys.put("layout/trend_aiplus_layout_0", com.renrito.R.layout.trend_aiplus_layout);
      sKeys.put("layout/trend_keyword_layout_keyword_0", com.renrito.R.layout.trend_keyword_layout_keyword);
      sKeys.put("layout/trend_keyword_layout_normal_0", com.renrito.R.layout.trend_keyword_layout_normal);
      sKeys.put("layout/trend_keyword_weekly_item_0", com.renrito.R.layout.trend_keyword_weekly_item);
      // HashMap.put on a key that already exists overwrites its value, so a duplicated tag here
      // would keep only the later resource id, with no error.
      sKeys.put("layout/vh_adbanner_timeline_0", com.renrito.R.layout.vh_adbanner_timeline);
      sKeys.put("layout/vh_adbanner_timeline_target_0", com.renrito.R.layout.vh_adbanner_timeline_target);
      sKeys.put("layout/vh_adbanner_timeline_target_mini_0", com.renrito.R.layout.vh_adbanner_timeline_target_mini);
      sKeys.put("layout/vh_recently_brand_0", com.renrito.R.layout.vh_recently_brand);
      sKeys.put("layout/vh_recently_catalog_0", com.renrito.R.layout.vh_recently_catalog);
      sKeys.put("layout/vh_recently_deal_0", com.renrito.R.layout.vh_recently_deal);
      sKeys.put("layout/vh_recently_empty_0", com.renrito.R.layout.vh_recently_empty);
      sKeys.put("layout/vh_recently_keyword_0", com.renrito.R.layout.vh_recently_keyword);
      sKeys.put("layout/vh_recently_store_0", com.renrito.R.layout.vh_recently_store);
      sKeys.put("layout/vh_recently_viewed_0", com.renrito.R.layout.vh_recently_viewed);
      sKeys.put("layout/vh_recently_viewed_recommend_0", com.renrito.R.layout.vh_recently_viewed_recommend);
      sKeys.put("layout/vh_recently_viewed_with_view_0", com.renrito.R.layout.vh_recently_viewed_with_view);
      sKeys.put("layout/vh_recently_viewed_with_view_item_0", com.renrito.R.layout.vh_recently_viewed_with_view_item);
      sKeys.put("layout/vh_wish_brand_item_0", com.renrito.R.layout.vh_wish_brand_item);
      sKeys.put("layout/vh_wish_catalog_item_0", com.renrito.R.layout.vh_wish_catalog_item);
      sKeys.put("layout/vh_wish_deal_item_0", com.renrito.R.layout.vh_wish_deal_item);
      sKeys.put("layout/vh_wish_empty_0", com.renrito.R.layout.vh_wish_empty);
      sKeys.put("layout/vh_wish_load_state_footer_0", com.renrito.R.layout.vh_wish_load_state_footer);
      sKeys.put("layout/vh_wish_modify_0", com.renrito.R.layout.vh_wish_modify);
      sKeys.put("layout/vh_wish_store_item_0", com.renrito.R.layout.vh_wish_store_item);
      sKeys.put("layout/web_cart_layout_0", com.renrito.R.layout.web_cart_layout);
      sKeys.put("layout/wpick_banner_deal_info_layout_0", com.renrito.R.layout.wpick_banner_deal_info_layout);
      sKeys.put("layout/wpick_brand_banner_5_layout_0", com.renrito.R.layout.wpick_brand_banner_5_layout);
      sKeys.put("layout/wpick_store_cell_layout_0", com.renrito.R.layout.wpick_store_cell_layout);
      sKeys.put("layout/wpick_store_list_wished_deal_0", com.renrito.R.layout.wpick_store_list_wished_deal);
      sKeys.put("layout/wpick_trend_deal_layout_0", com.renrito.R.layout.wpick_trend_deal_layout);
      sKeys.put("layout/wpick_trend_layout_0", com.renrito.R.layout.wpick_trend_layout);
      sKeys.put("layout/wpick_trend_tag_item_0", com.renrito.R.layout.wpick_trend_tag_item);
      // Added last, as in INTERNAL_LAYOUT_ID_LOOKUP; a HashMap finds keys by hash, so the order of
      // insertion has no effect on getLayoutId.
      sKeys.put("layout/category_scroll_0", com.renrito.R.layout.category_scroll);
    }
  }
}
