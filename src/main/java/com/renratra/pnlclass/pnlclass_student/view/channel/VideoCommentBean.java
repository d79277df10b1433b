/*
 * One comment's author name, avatar, text and creation time, stored as public fields.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

public class VideoCommentBean {
    public String name;
    public String headIcon;
    public String content;
    public String timeCreated;
}
