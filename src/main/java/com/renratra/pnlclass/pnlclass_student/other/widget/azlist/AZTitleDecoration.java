/*
 * Every letter lookup goes through letter(), which gives null for any adapter other than
 * SideItemAdapter and for positions out of range. getItemOffsets reserves itemHeight above each
 * row that starts a group, and onDraw paints that row's bar into the gap. onDrawOver then paints
 * the first visible row's letter at the top over the rows, shifting it up as the next group's bar
 * arrives. Both paints are configured once, from TitleAttributes, in the constructor.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * Draws the group letter of a SideItemAdapter list as a bar above the first row of each group,
 * and keeps the current group's bar pinned to the top while scrolling.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes attributes;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        // Colors and text size are copied into the paints here, so later changes to those
        // attribute fields do not reach the drawing; itemHeight and textPadding are read on each
        // draw.
        background.setColor(attributes.backgroundColor);
        text.setColor(attributes.textColor);
        text.setTextSize(attributes.textSize);
    }

    /**
     * Size and colors of the letter bars.
     */
    public static class TitleAttributes {
        int itemHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#9B9B9B");
        int backgroundColor = Color.parseColor("#F5F5F5");

        /**
         * dp and sp sizes are converted to pixels once; the fields are package-private.
         */
        public TitleAttributes(Context context) {
            itemHeight = AppUtil.dip2px(context, 28);
            textPadding = AppUtil.dip2px(context, 15);
            textSize = AppUtil.sp2px(13);
        }
    }

    private String letter(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The range check also rejects NO_POSITION (-1) and the position past the end that
        // onDrawOver may ask for.
        if (!(adapter instanceof SideItemAdapter) || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return ((SideItemAdapter) adapter).getSortLetters(position);
    }

    private boolean startsGroup(RecyclerView parent, int position) {
        String letter = letter(parent, position);
        // E.g. letters A, A, B start groups at rows 0 and 2; a row with a null letter never starts
        // one.
        return letter != null && (position == 0 || !TextUtils.equals(letter, letter(parent, position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // All four sides are set, so rows that do not start a group get no offset.
        outRect.set(0, startsGroup(parent, position) ? attributes.itemHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(parent, position)) {
                // Subtracting itemHeight puts the bar in the gap reserved by getItemOffsets.
                drawBar(c, parent, child.getTop() - attributes.itemHeight, letter(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first attached child is taken as the top row.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letter(parent, position);
        if (letter == null) {
            return;
        }
        // By default the pinned bar sits at the very top edge of the RecyclerView.
        int top = 0;
        // The next group's bar pushes the pinned one up.
        if (startsGroup(parent, position + 1) && first.getBottom() < attributes.itemHeight) {
            // E.g. itemHeight 56 and a first-row bottom at 30 give top -26, so the pinned bar ends
            // where the incoming bar begins.
            top = first.getBottom() - attributes.itemHeight;
        }
        drawBar(c, parent, top, letter);
    }

    private void drawBar(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + attributes.itemHeight, background);
        Paint.FontMetrics fm = text.getFontMetrics();
        // FontMetrics.top is negative, so this centres the text; e.g. height 56, top -30, bottom 8
        // gives a baseline 39 below the bar's top.
        float baseline = top + (attributes.itemHeight - fm.bottom - fm.top) / 2f;
        c.drawText(letter, parent.getPaddingLeft() + attributes.textPadding, baseline, text);
    }
}
