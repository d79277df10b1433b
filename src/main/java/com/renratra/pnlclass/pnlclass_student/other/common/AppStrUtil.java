package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class AppStrUtil {
    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Random RANDOM = new Random();

    /** The field's text, trimmed. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** False (after showing the message) when the field is empty. */
    public static boolean checkIsNull(EditText editText, String message) {
        if (TextUtils.isEmpty(getText(editText))) {
            Toast.makeText(editText.getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static String getStrById(Context context, int strId) {
        return context.getString(strId);
    }

    /** Character count; null counts as 0. */
    public static int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    /** Whether the text holds at least one letter and one digit and nothing else. */
    public static boolean isLetterDigit(String str) {
        // The lookaheads require a digit and a letter somewhere; the body allows only ASCII
        // letters and digits. "abc1" passes, while "abc" and "ab c1" fail.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }

    /** The text with everything but English letters and digits removed. */
    public static String stringFilterPass(String str) {
        return str == null ? "" : str.replaceAll("[^a-zA-Z0-9]", "");
    }

    /** The text without spaces, tabs and line breaks. */
    public static String replaceSpecialStr(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /** A random number from min to max, both included. */
    public static int getRandomNum(int min, int max) {
        // max must not be below min: nextInt throws unless max - min + 1 is positive.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A number without trailing zeros: 1.5 → "1.5", 2.0 → "2". */
    public static String getIntegral(float value) {
        // Going through Float.toString gives the shortest decimal, so 0.1f stays "0.1" rather than
        // its binary expansion.
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int str2Int(String str) {
        try {
            // Null, blank or out-of-range text ends in the catch and gives 0.
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The items joined with the separator; null gives "". */
    public static String listToString(List<?> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    /** The first web address in the text, or "" when there is none. */
    public static String getStrUrl(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = URL.matcher(text);
        if (!m.find()) {
            return "";
        }
        String url = m.group();
        return url.startsWith("www.") ? "http://" + url : url;
    }

    /** The text cut into pieces of at most 400 characters. */
    public static List<String> splitLength400(String str) {
        List<String> parts = new ArrayList<>();
        // Empty text gives an empty list; null throws.
        for (int i = 0; i < str.length(); i += 400) {
            parts.add(str.substring(i, Math.min(str.length(), i + 400)));
        }
        return parts;
    }
}
