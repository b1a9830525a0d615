/*
 * Gathers what the write form reads: content length limits, the order option page, warning and
 * benefit guide texts, point-save information, action links, dialogs and three flags. writeWarning
 * and registBenefitGuide share the WriteWarning type but come from separate keys. No field has a
 * setter.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogList;

import java.util.ArrayList;

public class ReviewFormData {

    @Expose
    @SerializedName("usePointSave")
    private boolean usePointSave;
    /**
     * Two separate JSON keys, dealPhotoInclude and isDealPhotoInclude, land in two booleans.
     * getDealPhotoInclude reads the first and isDealPhotoInclude reads the second, so the two
     * getters can disagree, and swapping them changes which flag a caller sees.
     */
    @Expose
    @SerializedName("dealPhotoInclude")
    private boolean dealPhotoInclude;
    @Expose
    @SerializedName("isDealPhotoInclude")
    private boolean isDealPhotoInclude;
    @Expose
    @SerializedName("contentLimit")
    private ContentLimit contentLimit;
    @Expose
    @SerializedName("actionLinkList")
    private ArrayList<ActionLinkList> actionLinkList;
    @Expose
    @SerializedName("dialogList")
    private ArrayList<DialogList> dialogList;
    @Expose
    @SerializedName("orderOptionList")
    private OrderOptionList orderOptionList;
    @Expose
    @SerializedName("writeWarning")
    private WriteWarning writeWarning;
    @Expose
    @SerializedName("registBenefitGuide")
    private WriteWarning registBenefitGuide;
    /**
     * The JSON key is pointSaveInformation, while the field and its getter use pointSaveInfo.
     */
    @Expose
    @SerializedName("pointSaveInformation")
    private PointSaveInfo pointSaveInfo;

    public ArrayList<ActionLinkList> getActionLinkList() {
        return actionLinkList;
    }

    public ArrayList<DialogList> getDialogList() {
        return dialogList;
    }

    public OrderOptionList getOrderOptionList() {
        return orderOptionList;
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
