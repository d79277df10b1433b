/*
 * Holds a parsed list of banner entries, each with an image link, a target link and a creation
 * time.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import java.util.List;

public class ChannelBannerListBean {

    public List<BannerBean> list;

    public static class BannerBean {

        public String imageUrl;
        public String actUrl;
        public String timeCreated;
    }


}
