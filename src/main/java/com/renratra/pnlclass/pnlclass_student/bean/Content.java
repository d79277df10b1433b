package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * One answer of a choice question; type is the choice it stands for. Serializable: it is part
 * of newFourChoiceQuestion.
 */
public class Content implements Serializable {

    /**
     * A String, so compare choices with equals. Both fields are null until set.
     */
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
