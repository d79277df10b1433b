package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One answer of a choice question; type is the choice it stands for.
 */
public class Content {

    private String type;
    private String answer;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
