/*
 * Deserialized by Gson from one response, it bundles the agreement title and content, benefit
 * text, share-message fields, lms_msg, the mobile_cert_yn and complete_yn flags, and a
 * participate_list of per-channel invite counts. It exposes getters only, so its methods cannot
 * change these values after deserialization.
 */
package com.renrito.network.api.data.eventcouponinvitefriendsinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {
    @SerializedName("agreement_content")
    @Expose
    private String agreementContent;
    @SerializedName("agreement_title")
    @Expose
    private String agreementTitle;
    @SerializedName("benefit_text")
    @Expose
    private String benefitText;
    @SerializedName("benefit_text_point")
    @Expose
    private String benefitTextPoint;
    @SerializedName("complete_yn")
    @Expose
    private String completeYn;
    @SerializedName("lms_msg")
    @Expose
    private String lmsMsg;
    /**
     * mobile_cert_yn maps to an Integer while complete_yn maps to a String, so the two flags need
     * different comparisons; an absent mobile_cert_yn is null.
     */
    @SerializedName("mobile_cert_yn")
    @Expose
    private Integer mobileCertYn;
    @SerializedName("sns_kakaotalk")
    @Expose
    private String snsKakaotalk;
    @SerializedName("sns_msg")
    @Expose
    private String snsMsg;
    @SerializedName("sns_shortcut")
    @Expose
    private String snsShortcut;
    @SerializedName("sns_title")
    @Expose
    private String snsTitle;
    @SerializedName("sns_url")
    @Expose
    private String snsUrl;
    /**
     * Starts empty, so getParticipateList returns a list even when the key is missing from the
     * response.
     */
    @SerializedName("participate_list")
    @Expose
    private List<ParticipateList> participateList = new ArrayList<>();

    public String getAgreementContent() {
        return this.agreementContent;
    }

    public String getAgreementTitle() {
        return this.agreementTitle;
    }

    public String getLmsMsg() {
        return this.lmsMsg;
    }

    public String getBenefitText() {
        return this.benefitText;
    }

    public String getBenefitTextPoint() {
        return this.benefitTextPoint;
    }

    public Integer getMobileCertYn() {
        return this.mobileCertYn;
    }

    public String getSnsTitle() {
        return this.snsTitle;
    }

    public String getSnsUrl() {
        return this.snsUrl;
    }

    public String getSnsShortcut() {
        return this.snsShortcut;
    }

    /**
     * Returns the live list, so any change a caller makes stays in this object.
     */
    public List<ParticipateList> getParticipateList() {
        return this.participateList;
    }

    public String getSnsKakaotalk() {
        return this.snsKakaotalk;
    }

    public String getSnsMsg() {
        return this.snsMsg;
    }

    public String getCompleteYn() {
        return this.completeYn;
    }
}
