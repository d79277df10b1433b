/*
 * Extends the compat EditText with two behaviours: a clear icon drawn as the right compound
 * drawable, and an input filter that rejects inserted text matching an emoji pattern. Every
 * constructor ends in init, which picks the icon, sizes it, hides it and installs the filter. On
 * finger-up over the icon area, the text is emptied and the OnClearTextListener is called. The
 * class does not watch text changes itself, so callers call setChangeListener to show or hide the
 * icon. The filter's dialog needs the context to be an AppBaseActivity.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义EditText,具有右侧删除按钮
 */
public class ClearEditText extends AppCompatEditText {
    private boolean hasFocus; //是否获得焦点
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 是否显示清除图标
     */
    private boolean showClearIcon = true;
    /**
     * Kept from the constructor because the emoji filter casts it to AppBaseActivity to show its
     * dialog, so this view must be created with such an activity as its context.
     */
    private Context mContext;
    /**
     * Message shown when input is rejected; it starts from a string resource and setInputEmjHint
     * can replace it at any time.
     */
    private String hintText = getResources().getString(R.string.Emojis_not_supported);
    public InputFilter[] emojiFilters;

    /**
     * Runs on every insertion or replacement. Returning an empty string discards the whole
     * inserted chunk, and returning null keeps it unchanged, so pasted text with a single match is
     * dropped entirely.
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Logs the inserted chunk as escape codes, through string2Unicode, before matching.
            AppLogUtil.d(string2Unicode(source.toString()));
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ((AppBaseActivity) mContext).showDialogToast(hintText);
                return "";
            }
            return null;
        }
    };

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the first attribute of the ClearEditText styleable is read, defaulting to true when
        // absent, and the array is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, defStyle, 0);
        showClearIcon = a.getBoolean(0, true);
        a.recycle();
        mContext = context;
        init();
    }

    private void init() {
        // emojiFilters holds only the emoji filter. setFilters below replaces any filters set
        // before it, so code that sets filters later must keep this one in its array.
        emojiFilters = new InputFilter[1];
        emojiFilters[0] = emojiFilter;

        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_search_clear);
        }
        // setCompoundDrawables draws each drawable with its current bounds, so the icon is given
        // its intrinsic size once here; otherwise it could draw at zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //添加表情过滤
        setFilters(emojiFilters);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on finger-up and only while the right drawable is shown, so a hidden icon is
        // not clickable. Example: width 300, right padding 10, icon 24 wide and drawable padding 6
        // give a total right padding of 40, so x between 260 and 290 counts as a hit.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                    if (null != onClearTextListener) {
                        onClearTextListener.onClearText();
                    }
                }
            }
        }

        // The event still reaches the superclass, so normal cursor and focus handling happens even
        // after the text is cleared.
        return super.onTouchEvent(event);
    }

    /**
     * Shows the icon only when there is text; nothing in the class calls this, so callers invoke
     * it after text changes.
     */
    public void setChangeListener() {
        //设置清除图标的显示与隐藏(普通EditText用这个)
        setClearIconVisible(getText().length() > 0);
    }

    public void setInputEmjHint(String hintText) {
        this.hintText = hintText;
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one, which is the slot
        // onTouchEvent checks.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    //判断表情
    public boolean isEmoji(String str) {
        // Compiles the pattern on every call and reports whether any part of str matches, not
        // whether all of it does.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    // 查看emoji
    public static String string2Unicode(String string) {

        // Each UTF-16 char is written as a backslash, a u and its unpadded hex value, so the
        // letter A gives 41 after the prefix, and a surrogate pair gives two escapes.
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }

        return unicode.toString();

    }

    public interface OnClearTextListener {
        void onClearText();
    }

    /**
     * Optional; when it is null, clearing still happens but no one is notified.
     */
    private ClearEditText.OnClearTextListener onClearTextListener;

    public void setOnClearTextListener(ClearEditText.OnClearTextListener onClearTextListener) {
        this.onClearTextListener = onClearTextListener;
    }
}
