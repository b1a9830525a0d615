/*
 * Assigns each named key a small int, from 0 for _all up to 131 for youtubeDeal, with every value
 * in between used exactly once and increasing by one per declaration. As with any static final int
 * holding a constant, the compiler inlines the value into each class that reads it. Renumbering an
 * existing key would leave previously compiled readers on the old number. A new key should take
 * the next free value, 132, rather than shifting the others.
 */
package app.resources4;

/**
 * Final and holding only constants, the class acts as a table of key names. A key's value equals
 * its position in the declaration list, counted from zero.
 */
public final class ViewKeys {
    /**
     * _all takes 0, the lowest value, so an array indexed by these keys needs 132 slots to cover 0
     * through 131.
     */
    public static final int _all = 0;
    public static final int OnTitleEvent = 1;
    /**
     * addedViewModel and addedviewmodel differ only in letter case yet carry 2 and 3, so they are
     * distinct keys; using the wrong spelling selects a different int without any compile-time
     * error.
     */
    public static final int addedViewModel = 2;
    public static final int addedviewmodel = 3;
    public static final int alertDialogFragment = 4;
    public static final int alertParams = 5;
    public static final int appliedFilter = 6;
    public static final int backgroundDrawable = 7;
    public static final int breakCharLineWithPercent = 8;
    public static final int btnText = 9;
    public static final int caption = 10;
    public static final int categoryId = 11;
    public static final int categoryItem = 12;
    public static final int categoryName = 13;
    public static final int checkedPosition = 14;
    public static final int click = 15;
    public static final int clickHandler = 16;
    public static final int config = 17;
    public static final int ctrl = 18;
    public static final int curAiplusTagPosition = 19;
    public static final int currentPage = 20;
    public static final int data = 21;
    /**
     * date, deal, dealIndex, dealList and deals are five separate keys, 22 through 26; singular
     * and plural forms such as deal and deals are different ints and cannot stand in for each
     * other.
     */
    public static final int date = 22;
    public static final int deal = 23;
    public static final int dealIndex = 24;
    public static final int dealList = 25;
    public static final int deals = 26;
    public static final int displayResultText = 27;
    public static final int dto = 28;
    public static final int emptyReviewMessage = 29;
    public static final int existsBottomMargin = 30;
    public static final int existsTopMargin = 31;
    public static final int expandClickHandler = 32;
    public static final int followCaption = 33;
    public static final int fragment = 34;
    public static final int handler = 35;
    public static final int hideLeft = 36;
    public static final int imageOption = 37;
    public static final int imageUrl = 38;
    public static final int increased = 39;
    public static final int index = 40;
    public static final int innerEventHandler = 41;
    public static final int isAbleProfileClick = 42;
    public static final int isAbleTextBtn = 43;
    public static final int isCenterPoint = 44;
    public static final int isCheckedPhotoAndVideoOnly = 45;
    public static final int isDelete = 46;
    public static final int isExistGroupMargin = 47;
    public static final int isExpandContents = 48;
    public static final int isExpandDescription = 49;
    public static final int isExpanded = 50;
    /**
     * isFirst, isFirstItem and isFirstLine (51 to 53), like isLast and isLastItem (56 and 57), are
     * distinct keys despite their similar names, so each must be referenced by its exact spelling.
     */
    public static final int isFirst = 51;
    public static final int isFirstItem = 52;
    public static final int isFirstLine = 53;
    public static final int isInitLoading = 54;
    public static final int isKeyword = 55;
    public static final int isLast = 56;
    public static final int isLastItem = 57;
    public static final int isMineProfile = 58;
    public static final int isMoreBtn = 59;
    public static final int isMultiSelectMode = 60;
    public static final int isMute = 61;
    public static final int isNew = 62;
    public static final int isRightPoint = 63;
    public static final int isSelected = 64;
    public static final int isShowDivider = 65;
    public static final int isSingleFeed = 66;
    public static final int isStartMargin = 67;
    public static final int isTest = 68;
    public static final int isUploadActivate = 69;
    public static final int isVideoMedia = 70;
    public static final int isVisible = 71;
    public static final int isVisibleCircleLayer = 72;
    public static final int isVisibleCompletedBtn = 73;
    public static final int isVisibleConnectLine = 74;
    public static final int item = 75;
    public static final int keyword = 76;
    public static final int keywords = 77;
    /**
     * lDeal is 78 and rDeal is 100; they sit far apart because values follow the listed order, not
     * any pairing of names.
     */
    public static final int lDeal = 78;
    public static final int layoutType = 79;
    public static final int maxCheckCount = 80;
    public static final int maxCount = 81;
    public static final int media = 82;
    public static final int mediaClickHandler = 83;
    public static final int mediaData = 84;
    public static final int mode = 85;
    public static final int model = 86;
    public static final int name = 87;
    public static final int navigationModel = 88;
    public static final int navigationViewModel = 89;
    public static final int noticeMargin = 90;
    public static final int npLink = 91;
    public static final int ogTagInfo = 92;
    public static final int onClickCheckPhotoAndVideoOnly = 93;
    public static final int onEvent = 94;
    public static final int overrideBaseHeight = 95;
    public static final int pageIndex = 96;
    public static final int parentInfo = 97;
    public static final int position = 98;
    public static final int profileData = 99;
    public static final int rDeal = 100;
    public static final int rank = 101;
    public static final int recyclerView = 102;
    public static final int removeClickHandler = 103;
    public static final int reviewContent = 104;
    public static final int reviewCount = 105;
    public static final int reviewPoint = 106;
    /**
     * selected (107) and isSelected (64) are different keys, as are keyword (76) and keywords
     * (77), so similar names never share a value.
     */
    public static final int selected = 107;
    public static final int selectedSort = 108;
    public static final int showTopLine = 109;
    public static final int starPoint = 110;
    public static final int startIndex = 111;
    public static final int status = 112;
    public static final int storeClickHandler = 113;
    public static final int storeData = 114;
    public static final int thumbSize = 115;
    public static final int title = 116;
    public static final int titleViewModel = 117;
    public static final int toolName = 118;
    public static final int totalPage = 119;
    public static final int trendData = 120;
    public static final int vh = 121;
    public static final int videoDuration = 122;
    /**
     * viewModel takes 123 while vm takes 124, so the two names are separate keys with distinct
     * ints.
     */
    public static final int viewModel = 123;
    public static final int vm = 124;
    public static final int vo = 125;
    public static final int webViewModel = 126;
    public static final int weeklyData = 127;
    public static final int width = 128;
    public static final int wmpErrorDialogFragment = 129;
    public static final int wmpWebViewFragment = 130;
    /**
     * youtubeDeal holds 131, the highest value; a key added after it should take 132 to keep the
     * range contiguous from 0.
     */
    public static final int youtubeDeal = 131;
}
