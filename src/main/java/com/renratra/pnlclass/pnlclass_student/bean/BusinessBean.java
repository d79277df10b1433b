/*
 * Maps a business record from JSON through Gson: an id, a token string, a domain, a self-support
 * flag and a nested organization block. Each @SerializedName fixes the JSON key to its given text.
 * Renaming a Java field therefore keeps the wire format, and no global field naming policy on the
 * Gson instance changes these keys. Both classes are Serializable and expose plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessBean implements Serializable {

    /**
     * Boxed Integer rather than int, so a missing or null JSON value leaves null here, and
     * assigning getBusinessId() to an int then throws NullPointerException.
     */
    @SerializedName("businessId")
    private Integer businessId;
    /**
     * Held as plain text; this bean neither parses nor validates the token.
     */
    @SerializedName("ucJwtToken")
    private String ucJwtToken;
    @SerializedName("businessDomain")
    private String businessDomain;
    /**
     * Also boxed, so compare with equals or null-check before unboxing. For example,
     * getIsSelfSupport() == 1 throws NullPointerException when the field is null.
     */
    @SerializedName("isSelfSupport")
    private Integer isSelfSupport;
    @SerializedName("organInfo")
    private OrganInfoDTO organInfo;

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public String getUcJwtToken() {
        return ucJwtToken;
    }

    public void setUcJwtToken(String ucJwtToken) {
        this.ucJwtToken = ucJwtToken;
    }

    public String getBusinessDomain() {
        return businessDomain;
    }

    public void setBusinessDomain(String businessDomain) {
        this.businessDomain = businessDomain;
    }

    public Integer getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(Integer isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public OrganInfoDTO getOrganInfo() {
        return organInfo;
    }

    public void setOrganInfo(OrganInfoDTO organInfo) {
        this.organInfo = organInfo;
    }

    /**
     * Nested organization details under the organInfo key. The class is static, so Gson builds it
     * without an enclosing BusinessBean, and the whole block is null when organInfo is absent.
     */
    public static class OrganInfoDTO implements Serializable {

        @SerializedName("organInfoId")
        private Integer organInfoId;
        @SerializedName("organId")
        private Integer organId;
        @SerializedName("organLogo")
        private String organLogo;
        @SerializedName("organName")
        private String organName;
        @SerializedName("organInstruction")
        private String organInstruction;
        @SerializedName("organDesc")
        private String organDesc;
        @SerializedName("logoType")
        private Integer logoType;
        @SerializedName("appTitle")
        private String appTitle;
        /**
         * Like the other Integer fields here, isShowStudent is null rather than 0 when absent.
         */
        @SerializedName("isShowStudent")
        private Integer isShowStudent;
        /**
         * The key is isShowteacher with a lowercase t. Gson matches keys case-sensitively, so a
         * payload using isShowTeacher leaves this field null.
         */
        @SerializedName("isShowteacher")
        private Integer isShowteacher;
        @SerializedName("endClassGif")
        private String endClassGif;

        public Integer getOrganInfoId() {
            return organInfoId;
        }

        public void setOrganInfoId(Integer organInfoId) {
            this.organInfoId = organInfoId;
        }

        public Integer getOrganId() {
            return organId;
        }

        public void setOrganId(Integer organId) {
            this.organId = organId;
        }

        public String getOrganLogo() {
            return organLogo;
        }

        public void setOrganLogo(String organLogo) {
            this.organLogo = organLogo;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getOrganInstruction() {
            return organInstruction;
        }

        public void setOrganInstruction(String organInstruction) {
            this.organInstruction = organInstruction;
        }

        public String getOrganDesc() {
            return organDesc;
        }

        public void setOrganDesc(String organDesc) {
            this.organDesc = organDesc;
        }

        public Integer getLogoType() {
            return logoType;
        }

        public void setLogoType(Integer logoType) {
            this.logoType = logoType;
        }

        public String getAppTitle() {
            return appTitle;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public Integer getIsShowStudent() {
            return isShowStudent;
        }

        public void setIsShowStudent(Integer isShowStudent) {
            this.isShowStudent = isShowStudent;
        }

        public Integer getIsShowteacher() {
            return isShowteacher;
        }

        public void setIsShowteacher(Integer isShowteacher) {
            this.isShowteacher = isShowteacher;
        }

        public String getEndClassGif() {
            return endClassGif;
        }

        public void setEndClassGif(String endClassGif) {
            this.endClassGif = endClassGif;
        }
    }
}
