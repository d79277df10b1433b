/*
 * Text view that draws with a font loaded from the app's assets. Only the two constructors that
 * take an attribute set call init(). The single-argument one passes null straight to super and
 * keeps the default typeface.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypefaceTextView extends AppCompatTextView{
    public TypefaceTextView(Context context) {
        super(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each instance creates its own Typeface from the asset file; if that asset path is
        // missing, createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Bungee-Regular.ttf");
        setTypeface(tf);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


    }
}
