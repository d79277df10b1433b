package com.renratra.pnlclass.pnlclass_student.bean.grade;

/**
 * One point of the level line: get marks a reached level, rate the filled part towards it.
 */
public class DotLineBean {

    private String label;
    private float rate;
    /**
     * Kept as get/isGet, so bean tools see the property under the name get.
     */
    private boolean get;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
