/*
 * Builds a fixed, ordered list of 60 FaceEmojiBean entries and hands it out through a shared
 * instance that getInstance creates on first use. The constructor fills the whole list, so the
 * first getInstance call does that work and later calls reuse it. Both getters return the live
 * lists, so a change one caller makes is seen by every other user of the shared instance.
 * emojiList starts empty, and nothing shown adds to it.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

import com.renratra.pnlclass.pnlclass_student.bean.FaceEmojiBean;

import java.util.ArrayList;
import java.util.List;

public class EmojiConstants {
    /**
     * Set by the first getInstance call and kept for the life of the class. The constructor is
     * public, so other instances, each with its own lists, can still be made.
     */
    private static EmojiConstants emojiConstants;
    private List<Integer> emojiList = new ArrayList<>();
    private List<FaceEmojiBean> faceEmojiList = new ArrayList<>();

    public static EmojiConstants getInstance() {
        if (emojiConstants == null) {
            emojiConstants = new EmojiConstants();
        }
        return emojiConstants;
    }

    public List<Integer> getEmojiList() {
        return emojiList;
    }

    /**
     * Returns the list itself, not a copy, so removing or reordering entries here changes the
     * order every later caller sees.
     */
    public List<FaceEmojiBean> getFaceEmojiList() {
        return faceEmojiList;
    }

    /**
     * Entries are added in display order. A name-only "delete_expression" bean sits at index 23,
     * at index 47 and at the end (index 59). This splits the list into two runs of 24 and a last
     * run of 12, and each run ends with that entry.
     */
    public EmojiConstants() {
        // The int values rise strictly through the list but are not consecutive (0X1F606 is
        // followed by 0X1F609), so a value cannot be computed from an index by addition.
        faceEmojiList.add(new FaceEmojiBean(0X1F601, "emoji_01"));
        faceEmojiList.add(new FaceEmojiBean(0X1F602, "emoji_02"));
        faceEmojiList.add(new FaceEmojiBean(0X1F603, "emoji_03"));
        faceEmojiList.add(new FaceEmojiBean(0X1F604, "emoji_04"));
        faceEmojiList.add(new FaceEmojiBean(0X1F605, "emoji_05"));
        faceEmojiList.add(new FaceEmojiBean(0X1F606, "emoji_06"));
        faceEmojiList.add(new FaceEmojiBean(0X1F609, "emoji_07"));
        faceEmojiList.add(new FaceEmojiBean(0X1F60A, "emoji_08"));
        faceEmojiList.add(new FaceEmojiBean(0X1F60B, "emoji_09"));
        faceEmojiList.add(new FaceEmojiBean(0X1F60C, "emoji_10"));
        faceEmojiList.add(new FaceEmojiBean(0X1F60D, "emoji_11"));
        faceEmojiList.add(new FaceEmojiBean(0X1F60F, "emoji_12"));
        faceEmojiList.add(new FaceEmojiBean(0X1F612, "emoji_13"));
        faceEmojiList.add(new FaceEmojiBean(0X1F613, "emoji_14"));
        faceEmojiList.add(new FaceEmojiBean(0X1F614, "emoji_15"));
        faceEmojiList.add(new FaceEmojiBean(0X1F616, "emoji_16"));
        faceEmojiList.add(new FaceEmojiBean(0X1F618, "emoji_17"));
        faceEmojiList.add(new FaceEmojiBean(0X1F61C, "emoji_18"));
        faceEmojiList.add(new FaceEmojiBean(0X1F61D, "emoji_19"));
        faceEmojiList.add(new FaceEmojiBean(0X1F61E, "emoji_20"));
        faceEmojiList.add(new FaceEmojiBean(0X1F620, "emoji_21"));
        faceEmojiList.add(new FaceEmojiBean(0X1F621, "emoji_22"));
        faceEmojiList.add(new FaceEmojiBean(0X1F622, "emoji_23"));
        faceEmojiList.add(new FaceEmojiBean("delete_expression"));
        // Delete entries take list slots but no emoji_ number, so names and indexes drift apart:
        // emoji_01 is at index 0, emoji_24 at index 24 and emoji_47 at index 48.
        faceEmojiList.add(new FaceEmojiBean(0X1F623, "emoji_24"));
        faceEmojiList.add(new FaceEmojiBean(0X1F624, "emoji_25"));
        faceEmojiList.add(new FaceEmojiBean(0X1F625, "emoji_26"));
        faceEmojiList.add(new FaceEmojiBean(0X1F628, "emoji_27"));
        faceEmojiList.add(new FaceEmojiBean(0X1F629, "emoji_28"));
        faceEmojiList.add(new FaceEmojiBean(0X1F62A, "emoji_29"));
        faceEmojiList.add(new FaceEmojiBean(0X1F62B, "emoji_30"));
        faceEmojiList.add(new FaceEmojiBean(0X1F62D, "emoji_31"));
        faceEmojiList.add(new FaceEmojiBean(0X1F630, "emoji_32"));
        faceEmojiList.add(new FaceEmojiBean(0X1F631, "emoji_33"));
        faceEmojiList.add(new FaceEmojiBean(0X1F632, "emoji_34"));
        faceEmojiList.add(new FaceEmojiBean(0X1F633, "emoji_35"));
        faceEmojiList.add(new FaceEmojiBean(0X1F635, "emoji_36"));
        faceEmojiList.add(new FaceEmojiBean(0X1F637, "emoji_37"));
        faceEmojiList.add(new FaceEmojiBean(0X1F638, "emoji_38"));
        faceEmojiList.add(new FaceEmojiBean(0X1F639, "emoji_39"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63A, "emoji_40"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63B, "emoji_41"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63C, "emoji_42"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63D, "emoji_43"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63E, "emoji_44"));
        faceEmojiList.add(new FaceEmojiBean(0X1F63F, "emoji_45"));
        faceEmojiList.add(new FaceEmojiBean(0X1F640, "emoji_46"));
        faceEmojiList.add(new FaceEmojiBean("delete_expression"));
        faceEmojiList.add(new FaceEmojiBean(0X1F645, "emoji_47"));
        faceEmojiList.add(new FaceEmojiBean(0X1F646, "emoji_48"));
        faceEmojiList.add(new FaceEmojiBean(0X1F647, "emoji_49"));
        faceEmojiList.add(new FaceEmojiBean(0X1F648, "emoji_50"));
        faceEmojiList.add(new FaceEmojiBean(0X1F649, "emoji_51"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64A, "emoji_52"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64B, "emoji_53"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64C, "emoji_54"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64D, "emoji_55"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64E, "emoji_56"));
        faceEmojiList.add(new FaceEmojiBean(0X1F64F, "emoji_57"));
        faceEmojiList.add(new FaceEmojiBean("delete_expression"));
    }
}
