package com.renratra.pnlclass.pnlclass_student.view.channel;

import java.util.List;

/**
 * One page of video comments; getData treats a null or empty messageList as no more data.
 */
public class VideoListCommentBean {
    public List<VideoCommentBean> messageList;
}
