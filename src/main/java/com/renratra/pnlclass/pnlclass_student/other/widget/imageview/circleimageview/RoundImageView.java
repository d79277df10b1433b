/*
 * Builds the rounded-rectangle clip and border paths for the parent image view, overriding its two
 * path builders. The corner radius comes from the layout attributes when any are given. Both
 * builders limit the radius to half the view's shorter side and store that limited value back into
 * the field, so a later larger size cannot bring back the original radius.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.renratra.pnlclass.pnlclass_student.R;

public class RoundImageView extends HoverImageView {

	/**
	 * Corner radius in pixels; kept at 10 when no attribute supplies one.
	 */
	private float radius = 10.0f;

	/**
	 * Skips setup, so the radius stays at its default.
	 */
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(attrs);
	}

	protected void setup(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// Reads the dimension at index 1 of the RoundImageView styleable, keeping the current
		// radius if it is absent; recycle then releases the array.
		radius = a.getDimension(1, radius);
		a.recycle();
	}

	@Override
	public void buildBoundPath(Path path) {
		path.reset();
		
		final int width = getWidth();
		final int height = getHeight();
		
		// For example, a 40x100 view with radius 30 gets min(30, 0.5*40) = 20, so opposite corners
		// never overlap.
		radius = Math.min(radius, 0.5f * Math.min(width, height));
		
		RectF rect = new RectF(0, 0, width, height);
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
	}

	@Override
	public void buildBorderPath(Path path) {
		path.reset();
		final float borderWidth = getBorderWidth();
		// Insetting by half the border width keeps a stroke centred on the path inside the view; a
		// 4 px border gives a 2 px inset.
		final float offset = 0.5f * borderWidth; 

		final int width = getWidth();
		final int height = getHeight();
		
		radius = Math.min(radius, 0.5f * Math.min(width, height));
		
		RectF rect = new RectF(offset, offset, width - offset, height - offset);
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
	}

}
