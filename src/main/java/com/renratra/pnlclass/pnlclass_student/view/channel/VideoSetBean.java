/*
 * Summary fields for a video set, such as price, purchase count, cover path and introduction,
 * together with the list of its videos.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;

import java.util.List;

public class VideoSetBean {

    public int num;
    public String briefIntroduction;
    public int buyNum;
    public String coverPath;
    public int price;
    public String name;
    public String timeCreated;
    public List<VideoListBean.VideDetailBean> videoList;
    public String id;

}
