package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the lesson requirement; choice is the picked option, "0" for none.
 * Serializable: it is part of CouresDetailBean.RemarkListBean.
 */
public class newFourChoiceQuestion implements Serializable {

    private String id;
    /**
     * A missing choice stays null, not "0", so a check for no choice must handle both.
     */
    private String choice;
    /**
     * The question's text and its answers (each answer's type is the choice it stands for).
     */
    private String question;
    /**
     * Every Content element must also be Serializable, or serializing a question with answers
     * throws NotSerializableException.
     */
    private List<Content> content;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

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
