/*
 * Holds the data for one teacher's detail page: pricing ratios and their label texts, promotion
 * and super-teacher display switches, profile text and media, follow state and counts, and lists
 * of awards, experiences, certificates and skills. Each field has a plain getter and setter, and
 * none of them validates, converts or derives anything: each setter stores its argument and each
 * getter returns it unchanged. Lists are held by reference. The nested GoodAtBean groups one
 * instrument name with its subject names for the goodAt list.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Fields keep Java defaults until set: int flags and counts read as 0, the two float coefficients
 * as 0.0f, and every String and List field as null. Display code must therefore handle null lists
 * rather than expect empty ones.
 */
public class TeacherInfoBean {


    /**
     * 浮动按钮展示:0-不展示,1-展示
     */
    private int isShowFixedButton;

    /**
     * 实际折扣系数
     */
    private float actualRatioCoefficient;

    /**
     * 普通折扣系数
     */
    private float normalRatioCoefficient;

    /**
     * 助教老师工牌url
     */
    private String identificationImage;

    /**
     * 助播补贴
     */
    private String subsidyName;

    /**
     * 老师标签类型
     */
    private int teacherTitleType;

    /**
     * 实际折扣标签
     */
    private String actualRatioLable;

    /**
     * 推广标签产品文案-渲染到老师详情页标签列 当住期为打包价时展示
     */
    private List<LabelsBean> labels;

    /**
     * 是否显示奖状 0-不显示  1-显示奖状
     */
    private int isShowCertificate;

    /**
     * 超级老师标题
     */
    private String textSuperTeacherTitle;

    /**
     * 官方教师标题
     */
    private String textSuperTeacherCaption;

    /**
     * 超级老师H5详情
     */
    private String superTeacherH5Url;

    /**
     * 超级老师icon
     */
    private String superTeacherIcon;

    /**
     * 是否是活动老师状态
     * 0：普通状态产品文案
     * 1：活动状态产品文案
     */
    private int isPromotion;


    /**
     * 老师推广力度
     */
    private int actualRatio;


    /**
     * 推广标签产品文案-渲染到老师详情页标签列 当住期为打包价时展示
     */
    private String promotionRatioLable;


    /**
     * 普通标签产品文案-渲染到老师详情页标签列 为0时有值
     */
    private String normalRatioLable;

    /**
     * 老师ID
     */
    private int teacherId;

    /**
     * 性别:0-未知 1-男 2-女
     */
    private int gender;

    /**
     * 老师头像
     */
    private String headIcon;

    /**
     * 老师优先展示姓名(数据统计使用)
     */
    private String teacherShowName;

    /**
     * 累计课时
     */
    private String countClass;

    /**
     * 老师年龄
     */
    private String teacherAge;

    /**
     * 老师描述
     */
    private String teacherDesc;

    /**
     * 学生是否关注老师
     */
    private int follow;

    /**
     * 作品id展示, 1-显示 0-不显示
     */
    private int workIdFormat;

    /**
     * 适合学生水平
     */
    private String studentGrade;

    /**
     * 结课率
     */
    private String classEndingRate;

    /**
     * 关注老师人数
     */
    private int follwCount;


    /**
     * 教学风格
     */
    private String teachingStyle;


    /**
     * 老师个人介绍视频
     */
    private String introductionVideo;

    /**
     * 老师介绍视频封面
     */
    private String introductionVideoSnapshot;


    /**
     * 老师介绍图片
     */
    private List<String> introductionImages;

    /**
     * 老师获奖
     */
    private List<String> awardDesc;

    /**
     * 老师演出经历
     */
    private List<String> performDesc;


    /**
     * 老师教学经历
     */
    private List<String> teacherExperience;


    /**
     * 老师擅长
     */
    private List<GoodAtBean> goodAt;


    /**
     * 老师证书
     */
    private List<String> certificateList;


    /**
     * Returns the raw flag. With nothing set it is 0, which the field's own comment maps to hiding
     * the floating button, and values other than 0 or 1 pass through unchecked.
     */
    public int getIsShowFixedButton() {
        return isShowFixedButton;
    }

    public void setIsShowFixedButton(int isShowFixedButton) {
        this.isShowFixedButton = isShowFixedButton;
    }

    /**
     * The actual and normal coefficients are set independently; nothing here compares them or ties
     * either one to actualRatio or to the ratio label texts.
     */
    public float getActualRatioCoefficient() {
        return actualRatioCoefficient;
    }

    public void setActualRatioCoefficient(float actualRatioCoefficient) {
        this.actualRatioCoefficient = actualRatioCoefficient;
    }

    public float getNormalRatioCoefficient() {
        return normalRatioCoefficient;
    }

    public void setNormalRatioCoefficient(float normalRatioCoefficient) {
        this.normalRatioCoefficient = normalRatioCoefficient;
    }

    public String getIdentificationImage() {
        return identificationImage;
    }

    public void setIdentificationImage(String identificationImage) {
        this.identificationImage = identificationImage;
    }

    public String getSubsidyName() {
        return subsidyName;
    }

    public void setSubsidyName(String subsidyName) {
        this.subsidyName = subsidyName;
    }

    /**
     * The title type is a bare int, set on its own; it does not change with isShowCertificate or
     * the super-teacher fields.
     */
    public int getTeacherTitleType() {
        return teacherTitleType;
    }

    public void setTeacherTitleType(int teacherTitleType) {
        this.teacherTitleType = teacherTitleType;
    }

    public String getActualRatioLable() {
        return actualRatioLable;
    }

    public void setActualRatioLable(String actualRatioLable) {
        this.actualRatioLable = actualRatioLable;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; it is null until setLabels is called.
     */
    public List<LabelsBean> getLabels() {
        return labels;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; passing null
     * clears the labels.
     */
    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public int getIsShowCertificate() {
        return isShowCertificate;
    }

    public void setIsShowCertificate(int isShowCertificate) {
        this.isShowCertificate = isShowCertificate;
    }

    public String getTextSuperTeacherTitle() {
        return textSuperTeacherTitle;
    }

    public void setTextSuperTeacherTitle(String textSuperTeacherTitle) {
        this.textSuperTeacherTitle = textSuperTeacherTitle;
    }

    public String getTextSuperTeacherCaption() {
        return textSuperTeacherCaption;
    }

    public void setTextSuperTeacherCaption(String textSuperTeacherCaption) {
        this.textSuperTeacherCaption = textSuperTeacherCaption;
    }

    public String getSuperTeacherH5Url() {
        return superTeacherH5Url;
    }

    public void setSuperTeacherH5Url(String superTeacherH5Url) {
        this.superTeacherH5Url = superTeacherH5Url;
    }

    public String getSuperTeacherIcon() {
        return superTeacherIcon;
    }

    public void setSuperTeacherIcon(String superTeacherIcon) {
        this.superTeacherIcon = superTeacherIcon;
    }

    /**
     * Any int is accepted and returned. 0 is both the default and the ordinary-state value, so an
     * unset bean reads as not in a promotion.
     */
    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    /**
     * An int kept separately from the float actualRatioCoefficient; this class computes neither
     * from the other.
     */
    public int getActualRatio() {
        return actualRatio;
    }

    public void setActualRatio(int actualRatio) {
        this.actualRatio = actualRatio;
    }

    public String getPromotionRatioLable() {
        return promotionRatioLable;
    }

    public void setPromotionRatioLable(String promotionRatioLable) {
        this.promotionRatioLable = promotionRatioLable;
    }

    public String getNormalRatioLable() {
        return normalRatioLable;
    }

    public void setNormalRatioLable(String normalRatioLable) {
        this.normalRatioLable = normalRatioLable;
    }

    /**
     * Returns 0 when no id was set, so this getter alone cannot tell 0 apart from a missing id.
     */
    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * The int default 0 is the value the field comment gives for unknown, so an unset gender reads
     * as unknown.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTeacherShowName() {
        return teacherShowName;
    }

    public void setTeacherShowName(String teacherShowName) {
        this.teacherShowName = teacherShowName;
    }

    /**
     * Kept as text, not a number, so it is shown as received and any arithmetic on it needs
     * parsing by the caller. The same holds for teacherAge and classEndingRate.
     */
    public String getCountClass() {
        return countClass;
    }

    public void setCountClass(String countClass) {
        this.countClass = countClass;
    }

    public String getTeacherAge() {
        return teacherAge;
    }

    public void setTeacherAge(String teacherAge) {
        this.teacherAge = teacherAge;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    /**
     * follow and follwCount are separate fields, and changing one through its setter does not
     * update the other. A follow toggle must set both if the count is to move.
     */
    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * Returns the int as set; an unset bean gives 0, and ints other than 0 and 1 are not rejected.
     */
    public int getWorkIdFormat() {
        return workIdFormat;
    }

    public void setWorkIdFormat(int workIdFormat) {
        this.workIdFormat = workIdFormat;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public String getClassEndingRate() {
        return classEndingRate;
    }

    public void setClassEndingRate(String classEndingRate) {
        this.classEndingRate = classEndingRate;
    }

    public int getFollwCount() {
        return follwCount;
    }

    public void setFollwCount(int follwCount) {
        this.follwCount = follwCount;
    }

    public String getTeachingStyle() {
        return teachingStyle;
    }

    public void setTeachingStyle(String teachingStyle) {
        this.teachingStyle = teachingStyle;
    }

    public String getIntroductionVideo() {
        return introductionVideo;
    }

    public void setIntroductionVideo(String introductionVideo) {
        this.introductionVideo = introductionVideo;
    }

    public String getIntroductionVideoSnapshot() {
        return introductionVideoSnapshot;
    }

    public void setIntroductionVideoSnapshot(String introductionVideoSnapshot) {
        this.introductionVideoSnapshot = introductionVideoSnapshot;
    }

    /**
     * Like each list getter in this class, this returns the held reference, or null when unset.
     */
    public List<String> getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(List<String> awardDesc) {
        this.awardDesc = awardDesc;
    }

    public List<String> getPerformDesc() {
        return performDesc;
    }

    public void setPerformDesc(List<String> performDesc) {
        this.performDesc = performDesc;
    }

    public List<String> getTeacherExperience() {
        return teacherExperience;
    }

    public void setTeacherExperience(List<String> teacherExperience) {
        this.teacherExperience = teacherExperience;
    }

    /**
     * Each GoodAtBean entry pairs one instrumentName with its subjectList. The outer list and the
     * inner lists are all returned by reference.
     */
    public List<GoodAtBean> getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(List<GoodAtBean> goodAt) {
        this.goodAt = goodAt;
    }

    public List<String> getCertificateList() {
        return certificateList;
    }

    public void setCertificateList(List<String> certificateList) {
        this.certificateList = certificateList;
    }

    public List<String> getIntroductionImages() {
        return introductionImages;
    }

    public void setIntroductionImages(List<String> introductionImages) {
        this.introductionImages = introductionImages;
    }

    /**
     * A static nested class, so instances are created without any TeacherInfoBean around them, and
     * it holds no link back to the teacher that lists it.
     */
    public static class GoodAtBean {
        private String instrumentName;
        private List<String> subjectList;


        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        /**
         * Returns null until set, whether or not instrumentName has been filled.
         */
        public List<String> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<String> subjectList) {
            this.subjectList = subjectList;
        }
    }
}
