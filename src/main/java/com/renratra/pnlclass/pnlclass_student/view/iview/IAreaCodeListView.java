/*
 * Result callback for an area code list: the list on success, or an error message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.AreaCodeBean;

import java.util.List;

public interface IAreaCodeListView {
    void success(List<AreaCodeBean> list);
    void error(String error);
}
