/*
 * Describes one record with poster identity, text, status, ordering fields and social account
 * fields, filled by Gson from the key in @SerializedName or, where none is given, from the field
 * name itself. Inside this package the simple name List refers to this class, so code here that
 * needs java.util.List must import it or use its full name.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List
{
    @Expose
    private String no;
    
    @Expose
    @SerializedName("reg_time")
    private String regTime;
    
    @Expose
    @SerializedName("deal_id")
    private String dealId;
    
    @Expose
    @SerializedName("m_id")
    private String mId;
    
    @Expose
    @SerializedName("user_id")
    private String userId;
    
    @Expose
    @SerializedName("user_nick")
    private String userNick;
    
    @Expose
    @SerializedName("user_type")
    private String userType;
    
    @Expose
    private String note;
    
    @Expose
    private String status;
    
    @Expose
    @SerializedName("originator_no")
    private String originatorNo;
    
    @Expose
    @SerializedName("originator_mid")
    private String originatorMid;
    
    @Expose
    @SerializedName("sequence_no")
    private String sequenceNo;
    
    @Expose
    private String depth;
    
    @Expose
	private String ip;
    
    @Expose
	private String email;
    
    @Expose
	@SerializedName("is_bought")
	private String isBought;
    
    /**
     * The seven social fields are typed Object, so Gson picks the runtime type from the JSON
     * value: a string becomes String, a number becomes Double, and an object becomes a map;
     * callers must check the type before casting.
     */
    @Expose
	@SerializedName("fb_post_id")
	private Object fbPostId;
    
    @Expose
	@SerializedName("fb_user_id")
	private Object fbUserId;
	
	@Expose
	@SerializedName("tw_post_id")
	private Object twPostId;
	
	@Expose
	@SerializedName("tw_screen_name")
	private Object twScreenName;
	
	@Expose
	@SerializedName("fb_user_name")
	private Object fbUserName;
	
	@Expose
	@SerializedName("fb_user_img")
	private Object fbUserImg;
	
	@Expose
	@SerializedName("tw_user_img")
	private Object twUserImg;
	
	
    
    
    
	/**
	 * Every field stays null when its key is absent, since none has an initial value.
	 */
	public String getNo()
    {
        return no;
    }

    
    public String getRegTime()
    {
        return regTime;
    }

    
    public String getDealId()
    {
        return dealId;
    }

    
    public String getMId()
    {
        return mId;
    }

    
    public String getUserId()
    {
        return userId;
    }

    
    public String getUserNick()
    {
        return userNick;
    }

    
    public String getUserType()
    {
        return userType;
    }

    
    public String getNote()
    {
        return note;
    }

    
    public String getStatus()
    {
        return status;
    }

    /**
     * Status, depth and email are the only fields with setters, letting a caller change them after
     * parsing.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    
    public String getOriginatorNo()
    {
        return originatorNo;
    }

    
    public String getOriginatorMid()
    {
        return originatorMid;
    }

    
    public String getSequenceNo()
    {
        return sequenceNo;
    }

    
    public String getDepth()
    {
        return depth;
    }

    public void setDepth(String depth)
    {
        this.depth = depth;
    }
    
    public String getIp()
    {
    	return ip;
    }

	/**
	 * Returns the "is_bought" value as the raw string the server sent; nothing here converts it to
	 * a boolean.
	 */
	public String getIsBought() {
		return isBought;
	}


	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	
	/**
	 * FB 유저 포스트 아이디
	 */
	public Object getFbPostId() {
		return fbPostId;
	}
	
	
	/**
	 * FB 유저 아이디
	 */
	public Object getFbUserId() {
		return fbUserId;
	}
	
	/**
	 * TW 유저 포스트 아이디 
	 */
	public Object getTwPostId() {
		return twPostId;
	}
	
	/**
	 * TW 유저 닉네임
	 */
	public Object getTwScreenName() {
		return twScreenName;
	}
	
	
	/**
	 * FB 유저 닉네임
	 */
	public Object getFbUserName() {
		return fbUserName;
	}


	/**
	 * FB 유저 프로필 이미지 URL주소
	 */
	public Object getFbUserImg() {
		return fbUserImg;
	}


	/**
	 * TW 유저 프로필 이미지 URL주소
	 */
	public Object getTwUserImg() {
		return twUserImg;
	}
	
	
	/**
	 * Declared after the getters but mapped like the other fields; its boxed Integer is null when
	 * the key is missing, so unboxing it needs a null check first.
	 */
	@Expose
	@SerializedName("exceptionType")
	private Integer exceptionType;
	
	/**
	 * Exception Type
	 */
	public Integer getExceptionType() {
		return exceptionType;
	}
}
