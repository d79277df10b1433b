// Small replacement of MagicIndicator's PositionData (net.lucode.hackware.magicindicator), written
// from this app's callers' needs: where one title sits, and where its text sits, inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
