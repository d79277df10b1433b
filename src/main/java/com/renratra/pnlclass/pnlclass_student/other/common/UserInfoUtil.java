/*
 * Persists the signed-in user, a user description, an event file name, a recent-search list and
 * two lists of course strings as strings under fixed keys through AppConfigFileImpl, turning
 * objects and lists into JSON and back with JsonTools. Each clear method writes an empty string
 * under its key. The bean and list getters treat an empty value as absent, returning null for a
 * bean or a new empty list for a list.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.text.TextUtils;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserDesBean;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 在文件中保存用户信息类
 */
public class UserInfoUtil {
    /**
     * A null bean is ignored, so it never overwrites a saved user; clearUserInfo is the way to
     * remove one.
     */
    public static void saveUserInfo(Context context, UserBean bean) {
        if (bean != null)
            AppConfigFileImpl.saveParams(context, "userinfo", JsonTools.getJsonString(bean));//用户信息
    }

    public static void saveEventFileName(Context context, String eventFileName) {
        if (eventFileName != null)
            AppConfigFileImpl.saveParams(context, "eventData", eventFileName);
    }

    public static void clearEventFileName(Context context) {
        AppConfigFileImpl.saveParams(context, "eventData", "");
    }

    /**
     * Returns whatever AppConfigFileImpl gives back for the key with no emptiness check, unlike
     * the other getters, so after clearEventFileName callers receive the result for the empty
     * string written there.
     */
    public static String getEventFileName(Context context) {
        String beanString = AppConfigFileImpl.getStringParams(context, "eventData");
        return beanString;
    }

    /**
     * A null or empty list is not stored as JSON but clears the key, so getMusicBookList returns a
     * new empty list in both cases.
     */
    public static void saveMusicBookList(Context context, List<String> list) {
        if (list != null && list.size() > 0)
            AppConfigFileImpl.saveParams(context, "musicBookList", JsonTools.getJsonString(list));//常用的上课教材列表
        else
            clearMusicBookList(context);
    }

    public static void clearMusicBookList(Context context) {
        AppConfigFileImpl.saveParams(context, "musicBookList", "");//常用的上课教材列表
    }

    public static void clearUserInfo(Context context) {
        AppConfigFileImpl.saveParams(context, "userinfo", "");//用户信息
    }

    /**
     * Returns null both when nothing was saved and after clearUserInfo, since both leave no
     * non-empty string; otherwise the JSON is parsed back into a UserBean.
     */
    public static UserBean getUserInfo(Context context) {
        String beanString = AppConfigFileImpl.getStringParams(context, "userinfo");
        if (!TextUtils.isEmpty(beanString)) {
            return JsonTools.getBean(beanString, UserBean.class);
        }
        return null;
    }

    /**
     * Never returns null: a missing value, or a parse that gives null, yields a fresh ArrayList.
     */
    public static List<String> getMusicBookList(Context context) {
        List<String> list = null;
        String beanString = AppConfigFileImpl.getStringParams(context, "musicBookList");
        if (!TextUtils.isEmpty(beanString)) {
            list = JsonTools.getBeanList(beanString, String.class);
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * 获取搜索历史
     */
    public static List<String> getSearchHistory(Context context) {
        List<String> list = null;
        String beanString = AppConfigFileImpl.getStringParams(context, "searchHistoryOneBook");
        if (!TextUtils.isEmpty(beanString)) {
            list = JsonTools.getBeanList(beanString, String.class);
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * 保存搜索记录，最多保留10条，最新的在最前
     */
    public static void saveSearchHistory(Context context, String searchKey) {
        // Null, empty or all-whitespace keys are ignored, and the key is stored trimmed, so
        // surrounding spaces do not create a separate entry.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = searchKey.trim();
            List<String> searchList = getSearchHistory(context);
            if (searchList != null && searchList.size() > 0) {
                // Entries equal to the new key are removed first so re-searching a term moves it
                // to the front instead of duplicating it; for history ["a","b","c"], saving "b"
                // yields ["b","a","c"].
                for (int i = 0; i < searchList.size(); i++) {
                    if (searchList.get(i).equals(searchKey)) {
                        searchList.remove(i);
                    }
                }
            } else {
                searchList = new ArrayList<String>();
            }
            if (searchList != null) {
                searchList.add(0, searchKey);
                // Only one entry is added per call, so the list is at most 11 long here and
                // dropping index 10 keeps the newest 10; with ten items "k1".."k10", saving "new"
                // drops "k10".
                if (searchList.size() > 10) {
                    searchList.remove(10);
                }
            }
            AppConfigFileImpl.saveParams(context, "searchHistoryOneBook", JsonTools.getJsonString(searchList));
        }
    }

    /**
     * 清除所有搜索历史
     */
    public static void delAllSearchHistory(Context context) {
        AppConfigFileImpl.saveParams(context, "searchHistoryOneBook", "");
    }

    /**
     * 保存用户描述信息
     */
    public static void saveUserDesBean(Context context, UserDesBean userDesBean) {
        if (userDesBean != null)
            AppConfigFileImpl.saveParams(context, "userDesBean", JsonTools.getJsonString(userDesBean));
    }

    /**
     * Like getUserInfo, returns null when nothing or an empty string is stored under
     * "userDesBean".
     */
    public static UserDesBean getUserDesBean(Context context) {
        String beanString = AppConfigFileImpl.getStringParams(context, "userDesBean");
        if (!TextUtils.isEmpty(beanString)) {
            return JsonTools.getBean(beanString, UserDesBean.class);
        }
        return null;
    }


    /**
     * 保存上课列表信息
     */
    public static void saveMusicBookLibCourse(Context context, List<String> list) {
        // Same empty-list rule as saveMusicBookList, but under the separate "BookLibCourse" key.
        if (list != null && list.size() > 0)
            AppConfigFileImpl.saveParams(context, "BookLibCourse", JsonTools.getJsonString(list));
        else
            clearMusicBookLibCourse(context);
    }

    public static List<String> getMusicBookLibCourse(Context context) {
        List<String> list = null;
        String beanString = AppConfigFileImpl.getStringParams(context, "BookLibCourse");
        if (!TextUtils.isEmpty(beanString)) {
            list = JsonTools.getBeanList(beanString, String.class);
        }
        return list == null ? new ArrayList<String>() : list;
    }

    public static void clearMusicBookLibCourse(Context context) {
        AppConfigFileImpl.saveParams(context, "BookLibCourse", "");
    }
}
