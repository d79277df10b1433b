/*
 * Shows text folded to a line limit with a tappable expand label, or in full with a collapse
 * label. Callers set text, state and callback through setText(String, Boolean, Callback) and
 * switch state with setChanged, both of which request layout. onMeasure lays out mText plus
 * collapseText at the content width, chooses the collapsed, expanded or fits-as-is case, sets the
 * shown text, reports through Callback and sizes its height from the counted layout lines. Taps on
 * labels only reach the Callback; the view never changes its own state.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义TextView
 * 文本超过预留行数时折叠，末尾可展开或收起
 */
public class MyExpandTextView extends AppCompatTextView {

    /**
     * Changed only by setText or setChanged, never by a tap on a label.
     */
    Boolean expandState = false;

    Callback mCallback = null;

    // 原始文本内容
    String mText = "";

    // 预留行数，超过该行数进行隐藏
    int maxLineCount = 4;

    // 文字截断后替换的字符串 默认为空
    String ellipsizeText = "";

    // 点击后展开文本内容
    String expandText = "...展开";
    // 展示文本颜色 默认为：#FF5570
    int expandTextColor = Color.parseColor("#FF5570");


    // 点击后收起文本内容
    String collapseText = "收起";
    // 展示文本颜色 默认为：#FF5570
    int collapseTextColor = Color.parseColor("#FF5570");
    // 展开后“收起”是否可点击
    boolean collapseEnable = false;
    public MyExpandTextView(Context context) {
        super(context);
        initTextView();
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextView();
    }

    public MyExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextView();
    }


    private void initTextView() {
        // Needed so taps reach the ClickableSpans on the labels.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 判断文本是否为空
        if (TextUtils.isEmpty(mText + collapseText)) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }

        // 截取到的文本
        StaticLayout staticLayout = new StaticLayout(mText + collapseText, getPaint(),
                this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_CENTER,
                1.0f, 0.0f, true);
        // Counted on mText plus collapseText, so the collapse label's room is included when
        // deciding whether to fold.
        int lineCount = staticLayout.getLineCount();
        //文本超过maxLineCount 折叠文本
        if (lineCount > maxLineCount) {
            //折叠文本
            if (!expandState) {
                lineCount = maxLineCount;
                // 行数超过预留行数进行切割，切割掉最后一行，后面再拼装省略号和“展开”等内容
                // 折叠状态时，要考虑末尾省略号已经收起文本的长度，需要将字符串补全后才能得到精准的截取位置
                float ellipsizeWidth = getPaint().measureText(ellipsizeText + expandText);
                int startOffset1 = staticLayout.getLineStart(maxLineCount - 1);
                // The clamp keeps the cut inside mText, since the laid-out string ends with
                // collapseText.
                int endOffset1 = Math.min(staticLayout.getLineEnd(maxLineCount - 1), mText.length());
                String lastLineString = mText.substring(startOffset1, endOffset1);

                // Keeps the part of the last line before the last position whose tail is at least
                // as wide as the ellipsis plus expand label. Example: a 60 px label and a line of
                // 10 px chars abcdefgh give end 2, keeping ab. If nothing is wide enough, end
                // stays 0 and the whole line is dropped.
                int end = 0;
                for (int i = lastLineString.length() - 1; i > 0; i--) {
                    if (getPaint().measureText(lastLineString.substring(i, lastLineString.length())) >= ellipsizeWidth) {
                        end = i;
                        break;
                    }
                }

                String showText = mText.substring(0, startOffset1)
                        + lastLineString.substring(0, end)
                        + ellipsizeText + expandText;

                SpannableString spannableString = new SpannableString(showText);

                // The expand label is the last expandText.length() chars; tapping it only reports
                // onExpandClick.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mCallback != null) {
                            mCallback.onExpandClick();
                        }
                    }
                }, showText.length() - expandText.length(), showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(expandTextColor)
                        , showText.length() - expandText.length()
                        , showText.length()
                        ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                setText(spannableString);

                //折叠回调
                if (mCallback != null) {
                    // Fires on each measure pass that ends collapsed.
                    mCallback.onCollapse();
                }
            } else {
                // The expanded text is shown plain first; with collapseEnable it is replaced by a
                // version whose collapse label is clickable, with no color span added.
                setText(mText + collapseText);
                if (collapseEnable) {
                    String showText = mText + collapseText;
                    SpannableString spannableString = new SpannableString(showText);

                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (mCallback != null) {
                                mCallback.onCollapseClick();
                            }
                        }
                    }, showText.length() - collapseText.length(), showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    setText(spannableString);
                }
                //展开回调
                if(mCallback != null) {
                    mCallback.onExpand();
                }
            }
        } else {
            //预留内容回调
            setText(mText);
            // The text fits within the limit, so no label is added and onLoss is reported.
            if(mCallback != null) {
                mCallback.onLoss();
            }
        }

        // The height is the sum of the first lineCount line heights (the limit when collapsed, all
        // lines otherwise), times the line spacing multiplier, plus top and bottom padding.
        int height = 0;
        for (int i = 0; i < lineCount; i++) {
            Rect lineBounds = new Rect();
            staticLayout.getLineBounds(i, lineBounds);
            height += lineBounds.height();
        }
        height = (int) (this.getPaddingTop() + this.getPaddingBottom() + height * this.getLineSpacingMultiplier());
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Stores everything onMeasure needs, then requests layout so the shown text is rebuilt.
     */
    public void setText(String mText, Boolean expandState, Callback mCallback) {
        this.mText = mText;
        this.expandState = expandState;
        this.mCallback = mCallback;
        setText(mText);
        requestLayout();
    }

    /**
     * 状态改变，切换展开和缩起
     */
    public void setChanged(Boolean expandState) {
        this.expandState = expandState;
        requestLayout();
    }

    /**
     * 设置预留行数
     */
    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
        requestLayout();
    }

    /**
     * 展开内容文字
     */
    public void setExpandText(String expandText) {
        this.expandText = expandText;
        requestLayout();
    }

    /**
     * 展开内容文字颜色
     */
    public void setExpandTextColor(int expandTextColor) {
        // Requests no layout, so the new color applies at the next measure pass.
        this.expandTextColor = expandTextColor;
    }

    /**
     * 收起按钮内容
     */
    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
        requestLayout();
    }

    /**
     * 收起按钮文字颜色
     */
    public void setCollapseTextColor(int collapseTextColor) {
        this.collapseTextColor = collapseTextColor;
        requestLayout();
    }

    /**
     * 展开后“收起”是否可点击
     */
    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
        requestLayout();
    }
}
