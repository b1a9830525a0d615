/*
 * Holds one answer to an article: author name and type, text, time, id, status and exception type
 * read by Gson, plus two fields the caller sets. Every field has an initial value, which remains
 * when the response leaves the key out.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaCommentsData
{    
    @Expose
    @SerializedName("userName")
    private String userName = ""; // 작성자 (00님, 관리자)
    
    @Expose
    @SerializedName("userType")
    private int userType = 0; // (user : 0, seller : 1, admin : 2, automatic : 3)
    
    @Expose
    @SerializedName("comment")
    private String comment = ""; // 응답 내용
    
    @Expose
    @SerializedName("commentRegTime")
    private long commentRegTime = 0; // 응답 시간
    
    @Expose
    @SerializedName("commentDepth")
    private int commentDepth = 0; // 응답 길이 (사용되지 않음)
    
    @Expose
    @SerializedName("commentId")
    private int commentId = 0; // 응답 아이디
    
    /**
     * Starts at 1 while every other numeric field here starts at 0, so a missing "commentStatus"
     * key reads as 1.
     */
    @Expose
    @SerializedName("commentStatus")
    private int commentStatus = 1; // 응답 상태
    
    @Expose
    @SerializedName("exceptionType")
    private int exceptionType = 0; // 예외 타입
    
    /**
     * dealId and isMoreComment carry no Gson annotations; they start at 0 and false and are
     * changed through their setters.
     */
    private int dealId = 0;
    
    private boolean isMoreComment = false; // 응답 더보기 여부
    

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getComment() {
        return comment;
    }
    
    /**
     * comment, commentStatus, dealId and isMoreComment are the fields with setters; the rest only
     * have getters.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCommentRegTime() {
        return commentRegTime;
    }

    public int getCommentDepth() {
        return commentDepth;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public boolean isMoreComment() {
        return isMoreComment;
    }
    
    public void setMoreComment(boolean isMoreComment) {
        this.isMoreComment = isMoreComment;
    }
}
