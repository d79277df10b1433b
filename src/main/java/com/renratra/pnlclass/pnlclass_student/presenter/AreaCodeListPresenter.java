/*
 * Supplies area code lists to an IAreaCodeListView, either from a network request through
 * AreaCodeListModel or by parsing an assets file on a background thread. It also offers two
 * helpers that work on a list the caller already holds. One helper marks matching entries as
 * selected; the other collects the group type names.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.AreaCodeBean;
import com.renratra.pnlclass.pnlclass_student.model.AreaCodeListModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAreaCodeListView;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeListPresenter {

    private AreaCodeListModel areaCodeListModel;

    public AreaCodeListPresenter() {
        areaCodeListModel = new AreaCodeListModel();
    }

    /**
     * 获取区号列表
     */
    public void getAreaCodeList(final IAreaCodeListView iAreaCodeListView) {
        // The network path passes the model's list straight to success and its failure text
        // straight to error.
        areaCodeListModel.getAreaCodeList(new DataListResponseCallback<AreaCodeBean>() {

            @Override
            public void onResponseSuccess(List<AreaCodeBean> areaCodeBeans) {
                iAreaCodeListView.success(areaCodeBeans);
            }

            @Override
            public void onResponseFail(String msg) {
                iAreaCodeListView.error(msg);
            }
        });
    }

    /**
     * 从本地assets获取所有国家区号数据
     */
    public void getAreaCodeListByLocal(final Context context, final IAreaCodeListView iAreaCodeListView) {

        // The file is read and parsed in doInBackground, off the main thread. onPostExecute then
        // runs on the main thread, where the view is called.
        new AsyncTask<String, Intent, List<AreaCodeBean>>() {
            @Override
            protected List<AreaCodeBean> doInBackground(String... params1) {
                List<AreaCodeBean> list = null;
                String records = AppFileUtil.readFromAssets(context, "all_contry_area_code.txt");
                // A missing file or a parse exception leaves list null, which onPostExecute
                // reports as an error.
                if (records != null) {
                    try {
                        list = JsonTools.getBeanList(records, AreaCodeBean.class);
                    } catch (Exception e) {
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<AreaCodeBean> areaCodeBeanList) {
                super.onPostExecute(areaCodeBeanList);
                if (areaCodeBeanList != null) {
                    iAreaCodeListView.success(areaCodeBeanList);
                } else {
                    iAreaCodeListView.error("获取失败");
                }
            }
        }.execute();
    }

    /**
     * 处理选中数据
     */
    public List<AreaCodeBean> disposeSelected(String areaCode, String areaPhone, List<AreaCodeBean> areaCodeBeanList) {

        // A null list is returned as is.
        if (areaCodeBeanList == null) {
            return areaCodeBeanList;
        }
        // Walks each group's inner list and marks every entry whose code and name both match.
        // Entries already selected are not cleared, and the same list object is returned after the
        // in-place changes.
        for (AreaCodeBean areaCodeBeanDate : areaCodeBeanList) {
            if (areaCodeBeanDate.getList() != null) {
                for (AreaCodeBean.ListBean areaCodeBeanDate1 : areaCodeBeanDate.getList()) {
                    // areaCode is compared with each entry's code and areaPhone with its name, so
                    // areaPhone has to hold the name text.
                    if (areaCode.equals(areaCodeBeanDate1.getCode()) && areaPhone.equals(areaCodeBeanDate1.getName())) {
                        areaCodeBeanDate1.setSelect(true);
                    }
                }
            }
        }
        return areaCodeBeanList;
    }

    /**
     * 获取地区类型的集合（不含“常用”）
     */
    public List<String> getAreaCodeType(List<AreaCodeBean> areaCodeBeanList) {
        List<String> typeList = new ArrayList<>();
        if (areaCodeBeanList == null) {
            return typeList;
        }
        // Keeps the list's order and any duplicate types, leaving out only groups whose type is
        // exactly the excluded one. For example, types [常用, A, B] give [A, B].
        for (int i = 0; i < areaCodeBeanList.size(); i++) {
            String type = areaCodeBeanList.get(i).getType();
            if ("常用".equals(type)) {
                continue;
            }
            typeList.add(type);
        }
        return typeList;

    }

}
