/*
 * Combines an existing review's values with the same form settings ReviewFormData carries. The
 * review values are its text, order and ship ratings, option value, thumbnail and reviewSeq. The
 * settings are content limits, warning and benefit guides, point-save information, photo flags,
 * action links and dialogs. It has no order option page, only the option value as text.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.DialogList;
import com.renrito.network.api.data.deal.Images;

import java.util.ArrayList;

public class ReviewModifyData {

    /**
     * content : 좋아좋아
     * dialogList : [{"type":"OK","message":"상품평을 수정할 경우, 기존의 옵션값은 삭제됩니다.\\n재선택하시겠습니까?"},{"type":"CANCEL","message":"취소"}]
     * optionValue : 사이즈:M, 색상:Black
     * orderSatisfaction : 5
     * reviewSeq : 26
     * shipSatisfaction : 0
     * thumbImage : {"width":1000,"height":1000}
     */

    @SerializedName("actionLinkList")
    @Expose
    private ArrayList<com.renrito.network.api.data.customerreview.ActionLinkList> actionLinkList;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("orderSatisfaction")
    @Expose
    private int orderSatisfaction;
    @SerializedName("reviewSeq")
    @Expose
    private long reviewSeq;
    /**
     * Like orderSatisfaction, this is a primitive int, so a missing key and a sent 0 both read as
     * 0. The sample shows orderSatisfaction 5 with shipSatisfaction 0.
     */
    @SerializedName("shipSatisfaction")
    @Expose
    private int shipSatisfaction;
    @SerializedName("optionValue")
    @Expose
    private String optionValue;
    /**
     * The sample gives a 1000 by 1000 thumbImage as an Images object from the deal package. It is
     * null when the key is missing.
     */
    @Expose
    @SerializedName("thumbImage")
    private Images thumbImage;
    @Expose
    @SerializedName("writeWarning")
    private WriteWarning writeWarning;
    @Expose
    @SerializedName("registBenefitGuide")
    private WriteWarning registBenefitGuide;
    @Expose
    @SerializedName("contentLimit")
    private ContentLimit contentLimit;

    /**
     * Read from the pointSaveInformation key but exposed as pointSaveInfo.
     */
    @Expose
    @SerializedName("pointSaveInformation")
    private PointSaveInfo pointSaveInfo;
    @Expose
    @SerializedName("usePointSave")
    private boolean usePointSave;
    /**
     * As in ReviewFormData, dealPhotoInclude and isDealPhotoInclude come from separate keys. They
     * are read by getDealPhotoInclude and isDealPhotoInclude respectively and are not kept in
     * step.
     */
    @Expose
    @SerializedName("dealPhotoInclude")
    private boolean dealPhotoInclude;
    @Expose
    @SerializedName("isDealPhotoInclude")
    private boolean isDealPhotoInclude;
    /**
     * In the sample, dialogList holds an OK entry with a confirmation message and a CANCEL entry,
     * so the dialog's button types and texts arrive with the response.
     */
    @Expose
    @SerializedName("dialogList")
    private ArrayList<DialogList> dialogList;

    public ArrayList<com.renrito.network.api.data.customerreview.ActionLinkList> getActionLinkList() {
        return actionLinkList;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<DialogList> getDialogList() {
        return dialogList;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public int getOrderSatisfaction() {
        return orderSatisfaction;
    }

    public long getReviewSeq() {
        return reviewSeq;
    }

    public int getShipSatisfaction() {
        return shipSatisfaction;
    }

    public Images getThumbImage() {
        return thumbImage;
    }

    public WriteWarning getWriteWarning() {
        return writeWarning;
    }

    public WriteWarning getRegistBenefitGuide() {
        return registBenefitGuide;
    }

    public ContentLimit getContentLimit() {
        return contentLimit;
    }

    public PointSaveInfo getPointSaveInfo() {
        return pointSaveInfo;
    }

    public boolean getUsePointSave() {
        return usePointSave;
    }

    public boolean getDealPhotoInclude() {return dealPhotoInclude;}

    public boolean isDealPhotoInclude() { return isDealPhotoInclude; }
}
