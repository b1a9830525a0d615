/*
 * Holds int action codes grouped by screen: my-page review, new review, review edit, review detail
 * and deal detail. The private constructor leaves the class as a holder of constants only.
 */
package com.renrito.network.api.data.customerreview;

public class ActionLinkCode {

    public static final int CODE_MYPAGE_REVIEW_EDIT = 100100;
    public static final int CODE_MYPAGE_REVIEW_DELETE = 100101;
    public static final int CODE_MYPAGE_REVIEW_WEB2APP = 100106;
    public static final int CODE_MYPAGE_REVIEW_SNSINFO = 100105;

    /**
     * Each group keeps to its own hundreds block: 1001xx, 1002xx, 1003xx, 1005xx for review detail
     * and 1004xx for deal detail. A new code should stay inside its group's block and must not
     * repeat a value.
     */
    public static final int CODE_REVIEW_NEW_ATTACH = 100200;
    public static final int CODE_REVIEW_NEW_REGIST = 100203;

    public static final int CODE_REVIEW_EDIT_ATTACH = 100300;
    public static final int CODE_REVIEW_EDIT_REGIST = 100303;

    public static final int CODE_REVIEW_DETAIL_LIKE = 100502;

    public static final int CODE_DEALDETAIL_REVIEW_EDIT = 100408;
    public static final int CODE_DEALDETAIL_REVIEW_DELETE = 100406;
    public static final int CODE_DEALDETAIL_LIKE = 100404;
    public static final int CODE_DEALDETAIL_REPORT_REGIST = 100407;
    public static final int CODE_DEALDETAIL_REVIEW_WEB2APP = 100409;
    public static final int CODE_DEALDETAIL_REVIEW_SNSINFO = 100410;

    private ActionLinkCode() {

    }
}
