// Small replacement of MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator),
// written from this app's callers: a tab title told when it is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * onLeave and onEnter have empty defaults here; MagicIndicator's interface makes every title
 * implement them.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** During a swipe: the title being left, by how much (0..1). */
    default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    /** During a swipe: the title being entered, by how much (0..1). */
    default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
