/*
 * One callback that receives the hot-search keyword rows as a list.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.SearchKeywordBean;

import java.util.List;

/**
 * 搜索历史，热门搜索的view
 */
public interface ISearchHistoryHotView {

    void showHotList(List<SearchKeywordBean.RowsBean> rowsBeans);

}
