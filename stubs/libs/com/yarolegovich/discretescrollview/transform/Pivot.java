// Small replacement of DiscreteScrollView's Pivot (com.yarolegovich.discretescrollview), written
// from this app's callers: the point an item is scaled about.
package com.yarolegovich.discretescrollview.transform;

public class Pivot {
    public enum X {
        LEFT, CENTER, RIGHT
    }

    public enum Y {
        TOP, CENTER, BOTTOM
    }
}
