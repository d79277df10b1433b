package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * The button of a task: name is its text, showType "0" hides it; jumpType "1" opens an app page named by
 * jumpLink, "2" opens jumpLink as a web page.
 */
public class TaskHubBean {

    private String name;
    /**
     * showType and jumpType are strings, so compare them as text. "0" and "1" match, but an
     * Integer 0 or 1 never equals them.
     */
    private String showType;
    private String jumpType;
    private String jumpLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
