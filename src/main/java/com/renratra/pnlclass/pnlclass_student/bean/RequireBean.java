package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * The answer picked for one question; choice "0" means none yet.
 */
public class RequireBean {

    private String id;
    /**
     * A string, so test it with "0".equals(choice). A null choice is not "0".
     */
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
