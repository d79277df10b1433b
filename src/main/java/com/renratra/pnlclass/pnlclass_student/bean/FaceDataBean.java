package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Where one emoji code sits in a chat text and the picture to show for it.
 */
public class FaceDataBean {

    private String faceString;
    private String url;
    /**
     * Offsets into the chat text. Nothing here checks that start is not after end or that both
     * fall inside the text.
     */
    private int start;
    private int end;

    public String getFaceString() {
        return faceString;
    }

    public void setFaceString(String faceString) {
        this.faceString = faceString;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
