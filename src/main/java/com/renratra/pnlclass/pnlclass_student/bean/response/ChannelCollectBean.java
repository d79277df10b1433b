/*
 * Wraps a list of a channel's collected items; each CollectionBean exposes its values as public
 * String fields with no accessors or logic.
 */
package com.renratra.pnlclass.pnlclass_student.bean.response;

import java.io.Serializable;
import java.util.List;

public class ChannelCollectBean {

    /**
     * name :
     * id : 0
     * coverPath :
     * price :
     * timeCreated :
     */

    public List<CollectionBean> collectionList;

    /**
     * Static and Serializable, so an item can be created and serialized on its own without an
     * outer instance.
     */
    public static class CollectionBean implements Serializable{
        public String name;
        public String id;
        public String coverPath;
        public String price;
        public String timeCreated;
        public String channelId;//频道id
        public String timeUpdated;//更新时间
    }
}
