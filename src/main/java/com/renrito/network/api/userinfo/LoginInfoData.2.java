/*
 * Models the login-check reply, whose data object carries login status, token, user identity,
 * profile and certification fields. Only email, membershipGrade and userId have setters.
 */
package com.renrito.network.api.userinfo;

import com.google.gson.annotations.Expose;

public class LoginInfoData {

    public Data getData() {
        return data;
    }

    /**
     * Null when the reply has no data key, so callers should check getData() before reading any
     * field.
     */
    @Expose
    private Data data;

    public class Data {

        public Boolean getAdultCertificate() {
            return isAdultCertificate;
        }

        public String getBirth() {
            return birth;
        }

        public Integer getCertificateType() {
            return certificateType;
        }

        public String getEmail() {
            return email;
        }

        public Boolean getLoginCookieDelete() {
            return isLoginCookieDelete;
        }

        public LoginStatus getLoginStatus() {
            return loginStatus;
        }

        public String getLoginStatusUrl() {
            return loginStatusUrl;
        }

        public String getLoginToken() {
            return loginToken;
        }

        public String getMembershipGrade() {
            return membershipGrade;
        }

        public Long getMid() {
            return mid;
        }

        public Integer getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMembershipGrade(String membershipGrade) {
            this.membershipGrade = membershipGrade;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Set through ObjectTypeDeserializer; an unknown status string leaves this null.
         */
        @Expose
        private LoginStatus loginStatus;

        @Expose
        private String userId;

        @Expose
        private String loginToken;

        /**
         * Wrapper types such as Boolean, Long and Integer stay null for missing keys, so unboxing
         * them, for example if (getLoginCookieDelete()), throws NullPointerException.
         */
        @Expose
        private Boolean isLoginCookieDelete;

        @Expose
        private String loginStatusUrl;

        @Expose
        private String birth;

        @Expose
        private Long mid;

        @Expose
        private String userName;

        @Expose
        private Integer certificateType;

        @Expose
        private String membershipGrade;

        @Expose
        private Boolean isAdultCertificate;

        @Expose
        private String email;

        @Expose
        private Integer sex;
    }
}
