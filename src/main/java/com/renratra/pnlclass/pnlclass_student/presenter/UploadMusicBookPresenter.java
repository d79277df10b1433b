/*
 * Fetches music-book data through the MusicBookModel singleton and keeps a local search history.
 * The history is a JSON string list stored under the searchHistory key through AppConfigFileImpl.
 * getSearchHistory reads it, saveSearchHistory reads, updates and writes it back, and
 * delAllSearchHistory overwrites it.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class UploadMusicBookPresenter {


    //1.可上传曲谱乐器和标签列表
    public void getInstrumentAndTagList(DataResponseCallback<InstrumentAndTagBean> callback){
        MusicBookModel.getInstance().getInstrumentAndTagList(callback);
    }

    //2.所有曲谱列表
    public void getAllMusicBook(String keyword, int page, String bookType, String isScore, final IBaseView<MusicBookListBean> iBaseView){
      // Keyword, page and filter arguments go to the model as given, and the view receives only
      // the model's result or its failure message.
      MusicBookModel.getInstance().getAllMusicBookList(keyword, page, bookType, isScore, new DataResponseCallback<MusicBookListBean>() {
          @Override
          public void onResponseFail(String msg) {
              iBaseView.error(msg);
          }

          @Override
          public void onResponseSuccess(MusicBookListBean result) {
              iBaseView.succeed(result);
          }
      });

    }

    public List<String> getSearchHistory(Context context) {
        final String historyJson = AppConfigFileImpl.getStringParams(context, "searchHistory");
        List<String> lastHistoryList = null;
        // An empty stored value, as written by delAllSearchHistory, and a null parse result both
        // give a new empty list, so callers never receive null.
        if (!TextUtils.isEmpty(historyJson)) {
            lastHistoryList = JsonTools.getBeanList(historyJson, String.class);
        }
        if (lastHistoryList == null) {
            lastHistoryList = new ArrayList<>();
        }
        return lastHistoryList;
    }

    /**
     * 搜索历史
     *
     * @param context
     * @param searchName
     */
    public void saveSearchHistory(Context context, String searchName) {
        // Null or empty terms are never stored.
        if (searchName == null || "".equals(searchName)) {
            return;
        }
        List<String> lastHistoryList = getSearchHistory(context);
        // An exact repeat returns without saving, so it keeps its current position instead of
        // moving to the front.
        if (lastHistoryList != null && lastHistoryList.size() > 0) {
            // 判断新插入的搜索值和历史是否重复，是则不存储
            for (int a = 0; a < lastHistoryList.size(); a++) {
                if (lastHistoryList.get(a).equals(searchName)) {
                    return;
                }
            }
        } else {
            lastHistoryList = new ArrayList<>();
        }

        // Newest searches sit at index 0.
        lastHistoryList.add(0, searchName);

        // Keeps only the first 10 entries. With 10 saved and one new term, the list reaches 11,
        // and the oldest entry, at index 10, is dropped.
        if (lastHistoryList.size() > 10) {
            List<String> temp = new ArrayList<>();
            for (int a = 0; a < 10; a++) {
                temp.add(lastHistoryList.get(a));
            }
            lastHistoryList = temp;
        }
        AppConfigFileImpl.saveParams(context, "searchHistory", JsonTools.getJsonString(lastHistoryList));
    }

    /**
     * 清空搜索历史
     */
    public void delAllSearchHistory(Context context) {
        AppConfigFileImpl.saveParams(context, "searchHistory", "");
    }


}
