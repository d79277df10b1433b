/*
 * Wraps a list of video entries; each VideDetailBean keeps its cover, title, paths, duration and
 * counters as public fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean.response;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {
    public List<VideDetailBean> videoList;
    public static class VideDetailBean implements Serializable{
        public String coverPath;
        public int duration;
        public int isBuy;
        public int messageNum;
        public String timeCreated;
        public String title;
        public String id;
        public String videoPath;
        public int zan;
    }
}
