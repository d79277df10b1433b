/*
 * The name, colour and listener are set once in the constructor and are only read back, since the
 * class has no setters.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

/**
 * One row of IosBottomDialog3: its text, text colour and click listener.
 */
public class Option3 {
    private String name;
    private int color;
    private IosBottomDialog3.OnOptionClickListener listener;

    /**
     * Nothing is checked here, so a null name or listener is stored as given.
     */
    public Option3(String name, int color, IosBottomDialog3.OnOptionClickListener listener) {
        this.name = name;
        this.color = color;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public IosBottomDialog3.OnOptionClickListener getListener() {
        return listener;
    }
}
