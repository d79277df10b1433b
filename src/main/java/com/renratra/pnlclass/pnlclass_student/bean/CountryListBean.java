package com.renratra.pnlclass.pnlclass_student.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the public fields by the names in the annotations. Every value arrives as a string
 * except sortNo.
 */
public class CountryListBean {
    /**
     * areaId : 例：86
     * nameCommon : 泛用名称
     * nameZh : 中文名称
     * nameEn : 英文名称
     * pyName : 拼音名
     * code : 区号
     * tel : 例：86  电话区号
     * sortNo : 排序值
     */

    @SerializedName("areaId")
    public String areaId;
    @SerializedName("nameCommon")
    public String nameCommon;
    @SerializedName("nameZh")
    public String nameZh;
    @SerializedName("nameEn")
    public String nameEn;
    @SerializedName("pyName")
    public String pyName;
    @SerializedName("code")
    public String code;
    @SerializedName("tel")
    public String tel;
    /**
     * sortNo is boxed, so it stays null when the field is missing. Sorting or unboxing code must
     * allow for that.
     */
    @SerializedName("sortNo")
    public Integer sortNo;

    /**
     * firstName and select have no annotation. Gson still maps them by field name if the payload
     * carries them, and otherwise leaves them at null and false for the client to fill.
     */
    public String firstName;

    public boolean select;


}
