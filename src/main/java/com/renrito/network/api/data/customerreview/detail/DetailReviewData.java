/*
 * Gson target for the review detail payload. It bundles the selected review page, satisfaction
 * info, the report dialog data, action links, dialogs, a share flag and a photo total into one
 * object that callers read through getters.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogList;

import java.util.List;

/**
 * @discription 상품평 상세 데이터
 */
public class DetailReviewData {

    @Expose private ReviewList reviewList;
    @Expose private SatisfactionInfo satisfactionInfo;
    @Expose private Declaration declaration;
    @Expose private List<ActionLinkList> actionLinkList;
    @Expose private List<DialogList> dialogList;
    /**
     * When this key is missing, the primitive stays false, and a missing photoTotalCount stays 0.
     * Callers cannot tell an absent value from an explicit false or zero.
     */
    @Expose
    @SerializedName("useSnsShare")
    private boolean useSnsShare;
    @Expose
    @SerializedName("photoTotalCount")
    private int photoTotalCount;

    public ReviewList getReviewList() {
        return reviewList;
    }

    public SatisfactionInfo getSatisfactionInfo() {
        return satisfactionInfo;
    }

    /**
     * This is the only setter, so satisfactionInfo can be replaced in place. Every other field
     * keeps what Gson wrote.
     */
    public void setSatisfactionInfo(SatisfactionInfo satisfactionInfo) {
        this.satisfactionInfo = satisfactionInfo;
    }

    public Declaration getDeclaration() {
        return declaration;
    }

    public List<ActionLinkList> getActionLinkList() {
        return actionLinkList;
    }

    public List<DialogList> getDialogList() {
        return dialogList;
    }

    public boolean getUseSnsShare() {
        return useSnsShare;
    }

    public int getPhotoTotalCount() {
        return photoTotalCount;
    }
}
