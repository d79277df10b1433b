/*
 * Applies text styles to every regular-expression match in a string and shows the result in a
 * TextView. Each method first sets the plain text, then builds a SpannableString and marks each
 * Matcher.find() range with one or more spans. It then sets the styled text and returns it. The
 * first three methods catch any failure, such as a bad pattern: the view keeps the plain text, and
 * the returned spannable holds whatever spans were set so far. The remaining methods let
 * exceptions propagate after the plain text has been set.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字变色
 */
public class KeyWordUtil {

	/**
	 * 改变关键字颜色
	 */
	public static SpannableString keyWordHighLighting(TextView textView, int color, String sourceString, String matcherRegex) {
		// With exactly one regex argument, Java resolves the call to this overload rather than the
		// varargs one below, so such calls get this try/catch behaviour.
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		try {
			Pattern p = Pattern.compile(matcherRegex);
			Matcher matcher = p.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at
				// either end of a match.
				spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannableString;
	}


	/**
	 * 为字符串中的关键字添加删除线
	 */
	public static SpannableString keyWordStrikethrough(TextView textView, String sourceString, String matcherRegex) {
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		try {
			Pattern p = Pattern.compile(matcherRegex);
			Matcher matcher = p.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannableString;
	}

	/**
	 * 为字符串中的关键字加粗和改变大小
	 */
	public static SpannableString keyWordSizeStyle(TextView textView, String sourceString, String matcherRegex) {
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		try {
			Pattern p = Pattern.compile(matcherRegex);
			Matcher matcher = p.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The size span scales matches to 1.5 times the view's text size, on top of bold;
				// for example, 14sp text renders matches at 21sp.
				spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannableString;
	}

	/**
	 * 改变关键字颜色和大小
	 */
	public static SpannableString keyWordHighLightingSize(TextView textView, int color, int size, String sourceString, String matcherRegex) {
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		Pattern p = Pattern.compile(matcherRegex);
		Matcher matcher = p.matcher(spannableString);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// AbsoluteSizeSpan(int) takes pixels, so sp values should go through sp2px below
			// first.
			spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannableString);
		return spannableString;
	}

	/**
	 * Sp2Px
	 */
	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel: 14sp at a scaledDensity of
		// 2.75 gives 38.5 + 0.5 = 39 px.
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 改变多个关键字颜色
	 */
	public static SpannableString keyWordHighLighting(TextView textView, int color, String sourceString, String... matcherRegex) {
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		// Each pattern scans the whole source on its own, so overlapping matches from different
		// patterns each get their own span.
		for (int i = 0; i < matcherRegex.length; i++) {
			Pattern p = Pattern.compile(matcherRegex[i]);
			Matcher matcher = p.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(spannableString);
		return spannableString;
	}

	/**
	 * 改变多个关键字颜色增加下划线并关键字点击监听
	 * @param textView 文本框
	 * @param color 颜色
	 * @param onUnderLineClick 关键字点击事件
	 * @param sourceString 原始文本
	 * @param matcherRegex 关键字
	 */
	public static SpannableString keyWordWithUnderLine(TextView textView, final int color, final onUnderLineClick onUnderLineClick,
													   String sourceString, String... matcherRegex) {
		textView.setText(sourceString);
		SpannableString spannableString = new SpannableString(sourceString);
		for (int i = 0; i < matcherRegex.length; i++) {
			Pattern p = Pattern.compile(matcherRegex[i]);
			Matcher matcher = p.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				// Each match gets its own ClickableSpan, but all of them call the same
				// argument-less callback, so the handler cannot tell which keyword was tapped.
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						// Draws the match in the given color with an underline, in place of the
						// default link color.
						ds.setColor(color);
						ds.setUnderlineText(true);
					}
					@Override
					public void onClick(View widget) {
						onUnderLineClick.onClick();
					}
				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
		// the tint it would otherwise draw on press.
		textView.setHighlightColor(Color.TRANSPARENT);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableString);
		return spannableString;
	}

	/**
	 * 获取关键字和正常文字的颜色的不同
	 * @param mainTextColor 正常文字颜色
	 * @param keyWordColor 关键字颜色
	 * @param sourceString 原始文本
	 * @param matcherRegex 正则表达式
	 */
	public static SpannableString keyWordHighLighting(TextView textView, int mainTextColor,int keyWordColor, String sourceString, String matcherRegex) {
		textView.setText(sourceString);
        // The base color applies to the whole view, and the match spans override it only within
        // their ranges.
        textView.setTextColor(mainTextColor);
        SpannableString spannableString = new SpannableString(sourceString);
        Pattern p = Pattern.compile(matcherRegex);
        Matcher matcher = p.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(keyWordColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // Unlike the other methods, this one also makes the view visible, so callers can keep it
        // hidden until the text is ready.
        textView.setVisibility(View.VISIBLE);
        return spannableString;
	}

	/**
	 * Callback for keyWordWithUnderLine, run when any underlined match is tapped.
	 */
	public interface onUnderLineClick {
		void onClick();
	}
}
