package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * A question of the lesson requirement; choice is the picked option, "0" for none.
 * Serializable: it is part of CouresDetailBean.RemarkListBean.
 */
public class newFourChoiceQuestion implements Serializable {

    private String id;
    private String choice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }
}
