/*
 * Describes one goods entry as mutable fields with getters and setters, mixing image-list fields
 * for two screen kinds with several status codes. Most codes, including isReal, stockType and
 * isGray, are held as Strings while stockStatus is an int, so each must be compared in its own
 * way.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class GoodsRows {
    /**
     * Fields have no access modifier, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    String id; //商品id
    String name; //商品名称
    List<String> padMainPicUrlList;//商品展示Pad图片列表map名称；
    List<String> phoneMainPicUrlList;//商品展示手机图片列表map名称；
    /**
     * Being a String, isReal is matched by text, as in "1".equals(getIsReal()), which also avoids
     * a NullPointerException when the value was never set.
     */
    String isReal; //商品类型（1实物）
    /**
     * point is text, not a number, so adding or comparing points requires parsing it first.
     */
    String point; // 展示价格（兑换积分）
    String tagPadPicUrl;// 商品Pad端显示图标
    String tagPhonePicUrl; // 商品手机端显示图标
    String stockType; // 库存类型（1正常；2限量；3缺货，手机端弹窗提示系统正在补货，敬请期待）
    String stockStatusDesc;// 商品库存显示内容
    String isGray;    // 商品是否正在兑换（1是；2否）,用于中间弹窗显示当前是否正在兑换商品
    /**
     * Primitive int defaulting to 0, which is not among the values listed for it, so a row whose
     * status was never set can be recognised by reading 0.
     */
    int stockStatus; // 库存状态（名称自定义）1正常；2库存紧缺；3库存预警；4库存预警（警报）；5没有库存；6后台配置没有库存类型；8虚拟货物同步数据为0

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPadMainPicUrlList() {
        return padMainPicUrlList;
    }

    public void setPadMainPicUrlList(List<String> padMainPicUrlList) {
        this.padMainPicUrlList = padMainPicUrlList;
    }

    public List<String> getPhoneMainPicUrlList() {
        return phoneMainPicUrlList;
    }

    public void setPhoneMainPicUrlList(List<String> phoneMainPicUrlList) {
        this.phoneMainPicUrlList = phoneMainPicUrlList;
    }


    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTagPadPicUrl() {
        return tagPadPicUrl;
    }

    public void setTagPadPicUrl(String tagPadPicUrl) {
        this.tagPadPicUrl = tagPadPicUrl;
    }

    public String getTagPhonePicUrl() {
        return tagPhonePicUrl;
    }

    public void setTagPhonePicUrl(String tagPhonePicUrl) {
        this.tagPhonePicUrl = tagPhonePicUrl;
    }


    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }


    public String getStockStatusDesc() {
        return stockStatusDesc;
    }

    public void setStockStatusDesc(String stockStatusDesc) {
        this.stockStatusDesc = stockStatusDesc;
    }


    public String getIsGray() {
        return isGray;
    }

    public void setIsGray(String isGray) {
        this.isGray = isGray;
    }
    /***
     * 库存状态（名称自定义）1正常；2库存紧缺；3库存预警；4库存预警（警报）；5没有库存；6后台配置没有库存类型；8虚拟货物同步数据为0
     */
    public int getStockStatus() {
        return stockStatus;
    }
    /***
     * 库存状态（名称自定义）1正常；2库存紧缺；3库存预警；4库存预警（警报）；5没有库存；6后台配置没有库存类型；8虚拟货物同步数据为0
     */
    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }
}
