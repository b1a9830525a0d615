package com.renrito.network.api.data.serverlist;

public class MobileHost {

    private String mapi;
    /**
     * 회원영역 도메인
     */
    private String member;
    private String apilog;
    /**
     * 데스크탑 영역 도메인
     */
    private String www;
    /**
     * 인증 영역 도메인
     */
    private String user;
    /**
     * 이미지 영역
     */
    private String image;
    private String pg;

    private String airticket;
    /**
     * @return
     * Mobile API 서버명
     */
    public String getMapi() {
        return mapi;
    }

    /**
     * @param mapi
     * Mobile API 서버명
     */
    public void setMapi(String mapi) {
        this.mapi = mapi;
    }

    /**
     * @return
     * 회원영역 도메인
     */
    public String getMember() {
        return member;
    }

    /**
     * @param member
     * 회원영역 도메인
     */
    public void setMember(String member) {
        this.member = member;
    }

    /**
     * @return
     * log
     */
    public String getApilog() {
        return apilog;
    }

    /**
     * @param apilog
     * log
     */
    public void setApilog(String apilog) {
        this.apilog = apilog;
    }

    /**
     * @return
     * 데스크탑 영역 도메인
     */
    public String getWww() {
        return www;
    }

    /**
     * @param www
     * 데스크탑 영역 도메인
     */
    public void setWww(String www) {
        this.www = www;
    }

    /**
     * @return
     * 인증 영역 도메인
     */
    public String getUser() {
        return user;
    }

    /**
     * @param user
     * 인증 영역 도메인
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * @return
     * 이미지 영역
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image
     * 이미지 영역
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    /**
     * The JSON key is airticket in lower case, because Gson goes by the field name and not by this
     * getter's name. Renaming the field changes the key that is read.
     */
    public String getAirTicket() {
        return airticket;
    }

    public void setAirTicket(String airticket) {
        this.airticket = airticket;
    }
}
