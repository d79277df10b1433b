/*
 * Holds one channel's data as public fields: profile text and images, counts, live status, live
 * pull and push addresses and the chat group id.
 */
package com.renratra.pnlclass.pnlclass_student.bean.response;

import java.io.Serializable;

/**
 * 功能：频道接口返回数据
 */
public class ChannelResponseBean implements Serializable{
    /**
     * name :
     * id : 0
     * subscribeNum : 0
     * userNum : 0
     * briefIntroduction :
     * headIcon :
     * isSubscribe : 0
     * backPic :
     * timeCreated :
     * livepullPath :
     * isOpen : 0
     * liveStatus : 0
     * liveId : 0
     */
    public String name;
    public String headIcon;
    public String briefIntroduction;
    /**
     * Numeric fields here read 0 when absent, and String fields read null.
     */
    public int userNum;
    public int subscribeNum;
    public int liveStatus;
    public int isOpen;
    public long id;
    public String backPic;
    public int isSubscribe;
    public String livepullPath;
    public String liveId;
    public String chatGroupId;
    public String timeCreated;

    //推流地址
    public String livepushPath;

}
