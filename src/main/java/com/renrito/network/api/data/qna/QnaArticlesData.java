/*
 * Holds one article record with the deal it refers to, its answer count and its status, as read by
 * Gson. Each mapped field starts at 0 or an empty string, and that value remains when the response
 * leaves the key out, so callers see zeros and empty text rather than nulls.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaArticlesData {
    @Expose
    @SerializedName("articleId")
    private int articleId = 0;
    
    @Expose
    @SerializedName("article")
    private String article = ""; // 고객질문
    
    @Expose
    @SerializedName("articleDepth")
    private int articleDepth = 0; // 질문리스트 수 (일단 사용되지 않음)
    
    /**
     * Read into a long, unlike the int fields around it.
     */
    @Expose
    @SerializedName("articleRegTime")
    private long articleRegTime = 0; // 작성 시간
    
    @Expose
    @SerializedName("dealId")
    private int dealId = 0; // 딜 id
    
    @Expose
    @SerializedName("dealEventFlag")
    private int dealEventFlag = 0; // 위폭 구분
    
    @Expose
    @SerializedName("dealName")
    private String dealName = ""; // 딜 이름
    
    @Expose
    @SerializedName("dealImg")
    private String dealImg = ""; // 딜 이미지
    
    @Expose
    @SerializedName("commentCount")
    private int commentCount = 0; // 응답 갯수
    
    /**
     * An int flag rather than a boolean, so callers compare it against a number.
     */
    @Expose
    @SerializedName("hasComment")
    private int hasComment = 0; // 응답 여부
    
    @Expose
    @SerializedName("writeStatus")
    private int writeStatus = 0; // 글 상태 (exceptionType)
    
    private int type = 0; // 글 타입
    
    
    public int getArticleId() {
        return articleId;
    }

    public String getArticle() {
        return article;
    }

    public long getArticleRegTime() {
        return articleRegTime;
    }

    public int getDealId() {
        return dealId;
    }

    /**
     * dealId, dealName, commentCount and type have setters, so a caller can replace them after
     * parsing; no other field has one.
     */
    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealEventFlag() {
        return dealEventFlag;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDealImg() {
        return dealImg;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getHasComment() {
        return hasComment;
    }

    public int getWriteStatus() {
        return writeStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
