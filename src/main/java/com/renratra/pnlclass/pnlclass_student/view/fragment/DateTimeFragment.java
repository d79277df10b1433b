/*
 * Shows one month of timetable days in a seven-column grid through a CurriculumAdapter. The days
 * before the month starts and after it ends are filled with entries taken from a caller-supplied
 * blank list and marked ash -1. Up loads and shows a month in one step. eUp and sUp only build
 * listBeans; zUz1 and zUz2 then finish the padding and push the list into the adapter.
 * purenessData keeps a separate copy of the month's own days, without padding, for the header
 * text.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.CurriculumAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DateTimeFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * The list currently shown; eUp and Up replace the reference, while sUp and the zUz methods
     * add to it in place.
     */
    public List<TimetableListBean.DayListBean> listBeans = new ArrayList<>();
    public CurriculumAdapter DListAdapter;
    /**
     * Copies of the month's own days, made before any padding, so getYmTextStr reads a real date
     * at index 0.
     */
    public ArrayList<TimetableListBean.DayListBean> purenessData = new ArrayList<>();
    private SelectListener selectListener;
    private int month;
    public List<TimetableListBean.DayListBean> completionList = new ArrayList<>();

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_timelist_date;
    }

    @Override
    public void afterSetLayoutId() {

    }

    public static DateTimeFragment newInstance() {
        DateTimeFragment fragment = new DateTimeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DateTimeFragment newInstance(List<TimetableListBean.DayListBean> listBeans) {
        DateTimeFragment fragment = new DateTimeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // The caller's list becomes the adapter's backing list once initView runs.
        fragment.listBeans = listBeans;
        return fragment;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.R2);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.addItemDecoration(new SpaceItemDecoration2(DensityUtil.dp2px(getActivity(),15)));
        recyclerView.setNestedScrollingEnabled(true);
        DListAdapter = new CurriculumAdapter(getActivity(), listBeans);
        recyclerView.setAdapter(DListAdapter);
        DListAdapter.setSelectListener(new CurriculumAdapter.SelectListener() {
            @Override
            public void OnSelectListener(long l, int item, int preItem) {
                // Sets the tapped cell to selected and the previous one to unselected, rebinding
                // only those two cells before passing the tap on.
                DListAdapter.getAllData().get(item).setSelect(1);
                DListAdapter.notifyItemChanged(item);
                DListAdapter.getAllData().get(preItem).setSelect(0);
                DListAdapter.notifyItemChanged(preItem);
                selectListener.OnSelectListener(l, item);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }

    public void Up(TimetableListBean timetableListBean, TimetableListBean dayTimetableListBean) {
        listBeans = timetableListBean.getDayList();
        // The month comes from the first day of the second bean, while the grid shows the first
        // bean's days.
        month = AppDateUtil.getMMStr(dayTimetableListBean.getDayList().get(0).getDateTime());
        // A JSON round trip through fastjson builds new DayListBean objects, so later setAsh or
        // setSelect calls on the shown list do not change purenessData.
        List<TimetableListBean.DayListBean> list = JSONArray.parseArray(JSONArray.parseArray(JSONObject.toJSONString(dayTimetableListBean.getDayList())).toJSONString(), TimetableListBean.DayListBean.class);
        purenessData = new ArrayList<>(list);

        try{
            if (DListAdapter != null) {
                DListAdapter.clear();
                DListAdapter.addAll(listBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads the front of the month with previous-month entries, then takes the padded list as
     * listBeans without refreshing the adapter.
     */
    public void eUp(List<TimetableListBean.DayListBean> blank, TimetableListBean timetableListBean) {
        month = AppDateUtil.getMMStr(timetableListBean.getDayList().get(0).getDateTime());
        List<TimetableListBean.DayListBean> list = JSONArray.parseArray(JSONArray.parseArray(JSONObject.toJSONString(timetableListBean.getDayList())).toJSONString(), TimetableListBean.DayListBean.class);
        purenessData = new ArrayList<>(list);
        completionDataLastMonth(timetableListBean,blank);
        listBeans = timetableListBean.getDayList();
    }

    /**
     * Pads the end with next-month entries, then appends placeholder cells and the padded month to
     * the existing listBeans, still without refreshing the adapter.
     */
    public void sUp(List<TimetableListBean.DayListBean> blank, TimetableListBean timetableListBean) {
        month = AppDateUtil.getMMStr(timetableListBean.getDayList().get(0).getDateTime());
        List<TimetableListBean.DayListBean> list = JSONArray.parseArray(JSONArray.parseArray(JSONObject.toJSONString(timetableListBean.getDayList())).toJSONString(), TimetableListBean.DayListBean.class);
        purenessData = new ArrayList<>(list);
        completionDataNextMonth(timetableListBean,blank);
        listBeans.addAll(completionDataFront(timetableListBean.getDayList().get(0).getDateTime()));
        listBeans.addAll(timetableListBean.getDayList());
    }

    public void zUz1(List<TimetableListBean.DayListBean> blank) {
        // The arithmetic treats dayFor as a 1-to-7 column position of the last entry.
        int dayFor = AppDateUtil.dayFor(listBeans.get(listBeans.size() - 1).getDateTime());
        int num = 0;
        if (dayFor < 7) {
            if (listBeans.size() + (7 - dayFor) <= 35) {
                // Fills the rest of the last row and adds one more full row when the total stays
                // within 35; for example, 28 entries with dayFor 3 give 28 + 4 = 32, so num is 11
                // and the list grows to 39.
                num = 7 + (7 - dayFor);
            } else {
                num = 7 - dayFor;
            }
        } else {
            // A last entry in column 7 adds a full row of 7, unless the list already holds 42 or
            // more.
            if (listBeans.size() >= 42) {
                num = 0;
            } else {
                num = 7;
            }
        }
        for (int i = 0; i < num; i++) {
            blank.get(i).setAsh(-1);
            listBeans.add(blank.get(i));
        }
        DListAdapter.clear();
        DListAdapter.addAll(listBeans);
    }

    public void zUz2(List<TimetableListBean.DayListBean> blank) {
        List<TimetableListBean.DayListBean> list = new ArrayList<>();
        for (TimetableListBean.DayListBean bean : listBeans) {
            // dateTime -1 marks the placeholders made by completionDataFront; they are removed
            // here and replaced with real blank entries.
            if (bean.getDateTime()==-1){
                list.add(bean);
            }
        }
        listBeans.removeAll(list);
        int dayFor = AppDateUtil.dayFor(listBeans.get(0).getDateTime());
        int size = blank.size();
        if (dayFor > 1) {
            // Takes the last dayFor - 1 entries of blank; inserting each at index 0 while walking
            // backwards keeps their order, so dayFor 3 with 31 blanks yields blank[29] then
            // blank[30] at the front.
            for (int i = size - 1; i > size - 1 - (dayFor - 1); i--) {
                blank.get(i).setAsh(-1);
                listBeans.add(0, blank.get(i));
            }
        }
        DListAdapter.clear();
        DListAdapter.addAll(listBeans);
        Log.d("计算渲染开始", System.currentTimeMillis() + "----666");
    }

    public void completionDataLastMonth(TimetableListBean timetableListBean, List<TimetableListBean.DayListBean> blank) {
        List<TimetableListBean.DayListBean> list = new ArrayList<>();
        // Column position of the month's first day; a value of 1 means no front padding.
        int dayFor = AppDateUtil.dayFor(timetableListBean.getDayList().get(0).getDateTime());
        int size = blank.size();
        if (dayFor > 1) {
            // Same backward walk as in zUz2; list.add(0, …) keeps the copied tail of blank in its
            // original order.
            for (int i = size - 1; i > size - 1 - (dayFor - 1); i--) {
                blank.get(i).setAsh(-1);
                list.add(0, blank.get(i));
            }
        }
        list.addAll(timetableListBean.getDayList());
        timetableListBean.setDayList(list);
    }

    public void completionDataNextMonth(TimetableListBean timetableListBean, List<TimetableListBean.DayListBean> blank) {
        List<TimetableListBean.DayListBean> list = new ArrayList<>();
        // Column position of the month's last day decides how many trailing cells are added.
        int dayFor = AppDateUtil.dayFor(timetableListBean.getDayList().get(timetableListBean.getDayList().size()-1).getDateTime());
        list.addAll(timetableListBean.getDayList());
        // Counts the front placeholders that sUp will add, so the 35 and 42 limits apply to the
        // whole grid.
        int gridSize = list.size() + completionDataFront(timetableListBean.getDayList().get(0).getDateTime()).size();
        int num = 0;
        if (dayFor < 7) {
            // The fill rule matches zUz1; the size test counts the list being padded plus the
            // front placeholders that sUp adds before it.
            if (gridSize + (7 - dayFor) <= 35) {
                num = 7 + (7 - dayFor);
            } else {
                num = 7 - dayFor;
            }
        } else {
            if (gridSize >= 42) {
                num = 0;
            } else {
                num = 7;
            }
        }
        for (int i = 0; i < num; i++) {
            // Trailing cells come from the start of blank and are marked ash -1 like the front
            // padding.
            blank.get(i).setAsh(-1);
            list.add(blank.get(i));
        }
        timetableListBean.setDayList(list);
    }

    /**
     * 行事历补全
     */
    private List<TimetableListBean.DayListBean> completionDataFront(long timezone) {
        // Makes dayFor - 1 empty beans with dateTime -1; for example, dayFor 4 gives 3
        // placeholders and dayFor 1 gives none.
        List<TimetableListBean.DayListBean> list = new ArrayList<>();
        int dayFor = AppDateUtil.dayFor(timezone);
        if (dayFor > 1) {
            for (int i = 1; i <dayFor; i++) {
                TimetableListBean.DayListBean bean = new TimetableListBean.DayListBean();
                bean.setDateTime(-1);
                list.add(bean);
            }
        }
        return list;
    }

    public String getYmTextStr() {
        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
            // Both branches format the first real day of the month, never a padding cell.
            return AppDateUtil.getStringByFormat1(purenessData.get(0).getDateTime(), AppDateUtil.deteFormstY_M2);
        } else {
            // The English branch multiplies the stored value by 1000 before formatting, while the
            // Chinese branch passes it unchanged.
            return AppDateUtil.getEnglishTime(purenessData.get(0).getDateTime() * 1000L, AppDateUtil.enMMMMyyyyFormat);
        }
    }

    public int getListDataSize() {
        return listBeans.size();
    }

    public interface SelectListener {
        void OnSelectListener(long l, int item);
    }

    public void setSelectState(int position, int state) {
        if (DListAdapter != null) {
            // Changes one cell's selected flag and rebinds only that cell; nothing happens before
            // initView creates the adapter.
            DListAdapter.getItem(position).setSelect(state);
            DListAdapter.notifyItemChanged(position);
        }
    }
}
