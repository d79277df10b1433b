/*
 * Models a teacher filter bar: a filter name plus two lists of bar entries. FilterBarsBean carries
 * sort order, a recommend flag, a selected-sub-item number and its sub-options. OptionBarsBean
 * carries much the same fields, with a boolean selected state and a type string in place of
 * tagNumber. Both nested types are plain holders, and nothing here links an option bar to a filter
 * bar, sorts them, or keeps their selection states in step.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * optionBars and filterBars are independent lists, both null until their setters run, and each
 * getter returns the held list itself.
 */
public class TeacherOptionBarBean {


    /**
     * 筛选栏名称
     */
    private String filterName;
    private List<OptionBarsBean> optionBars;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public List<OptionBarsBean> getOptionBars() {
        return optionBars;
    }

    public void setOptionBars(List<OptionBarsBean> optionBars) {
        this.optionBars = optionBars;
    }

    /**
     * 筛选栏集合
     */
    private List<FilterBarsBean> filterBars;


    public List<FilterBarsBean> getFilterBars() {
        return filterBars;
    }

    public void setFilterBars(List<FilterBarsBean> filterBars) {
        this.filterBars = filterBars;
    }

    /**
     * A static nested holder. Its sort and isRecommend ints are stored as received; no method here
     * orders a list by sort or filters on isRecommend.
     */
    public static class FilterBarsBean {
        /**
         * 筛选id
         */
        private int barsId;
        /**
         * 筛选栏名称
         */
        private String name;
        /**
         * 筛选标识
         */
        private String key;
        /**
         * 筛选展示名称
         */
        private String showName;
        /**
         * 筛选栏推荐/不推荐 1/0
         */
        private int isRecommend;
        /**
         * 筛选栏排序
         */
        private int sort;
        /**
         * 筛选选中子类
         */
        private int tagNumber;
        /**
         * 筛选子类选项
         */
        private List<SuboptionsBean> suboptions;


        public int getBarsId() {
            return barsId;
        }

        public void setBarsId(int barsId) {
            this.barsId = barsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Returns the stored int without checking it against the entries of suboptions; it is 0
         * when unset.
         */
        public int getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(int tagNumber) {
            this.tagNumber = tagNumber;
        }

        public List<SuboptionsBean> getSuboptions() {
            return suboptions;
        }

        public void setSuboptions(List<SuboptionsBean> suboptions) {
            this.suboptions = suboptions;
        }
    }


    /**
     * Has the same barsId, name, key, showName, isRecommend, sort and suboptions fields as
     * FilterBarsBean but does not extend it, so converting between the two means copying field by
     * field. tagNumber has no counterpart here, while isXz and type are extra.
     */
    public static class OptionBarsBean {
        //是否选中 true选中
        private boolean isXz;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The field isXz is exposed through isXz() and setXz(), the JavaBeans boolean accessor
         * pattern, so bean introspection names the property xz. It starts false.
         */
        public boolean isXz() {
            return isXz;
        }

        /**
         * Stores this entry's selection flag only; it does not clear isXz on sibling entries, so
         * single-choice behavior rests with whoever holds the list.
         */
        public void setXz(boolean xz) {
            isXz = xz;
        }

        private int barsId;
        private String name;
        private String key;
        private String showName;
        private int isRecommend;
        private int sort;
        /**
         * Uses the same element type as FilterBarsBean.suboptions, so one list instance can be
         * handed to both without conversion.
         */
        private List<SuboptionsBean> suboptions;


        public int getBarsId() {
            return barsId;
        }

        public void setBarsId(int barsId) {
            this.barsId = barsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }


        public List<SuboptionsBean> getSuboptions() {
            return suboptions;
        }

        public void setSuboptions(List<SuboptionsBean> suboptions) {
            this.suboptions = suboptions;
        }
    }

}
