/*
 * Loads timetable data through TimetableModel and forwards the results to views, and also pads a
 * month's day list into a calendar grid. Most request methods wrap model callbacks into IBaseView
 * succeed or error calls. The cancel pair instead hands the caller's ResponseCallbackTwo straight
 * to the model. The three completion methods work together: completionDataFront builds placeholder
 * cells before a month's first day. completionDataLastMonth and completionDataNextMonth replace a
 * TimetableListBean's day list with one that borrows trailing or leading days from an adjacent
 * month's list, and they mark each borrowed day with ash -1.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoNewBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.NextClassTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean;
import com.renratra.pnlclass.pnlclass_student.model.TimetableModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimetablePresenter {

    private TimetableModel timetableModel = new TimetableModel();

    /**
     * 查询课表详情
     * @param map
     * @param iBaseView
     */
    public void classTabInfo(Map map, final IBaseView<ClassTabInfoBean> iBaseView){
        timetableModel.classTabInfo(map, new DataResponseCallback<ClassTabInfoBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(ClassTabInfoBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    public void classTabInfoNew(Map map, final IBaseView<ClassTabInfoNewBean> iBaseView){
        timetableModel.classTabInfoNew(map, new DataResponseCallback<ClassTabInfoNewBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(ClassTabInfoNewBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * 查询课表列表
     * @param map
     * @param iBaseView
     */
    public void teacherCalendar(Map<String,String> map, final IBaseView<TimetableListBean> iBaseView){
        // Writes into the caller's map, so the map must be mutable, and any timeZone, appTime or
        // type keys already there are overwritten. appTime is the current time from AppDateUtil
        // turned into a string.
        map.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        map.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
        map.put("type", "0");

        timetableModel.teacherCalendar(map, new DataResponseCallback<TimetableListBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(TimetableListBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * 获取下一节课信息
     * @param iBaseView
     */
    public void getStudentNextClassTime(final IBaseView<NextClassTimeBean> iBaseView){
        timetableModel.getStudentNextClassTime(new DataResponseCallback<NextClassTimeBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(NextClassTimeBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * 获取未读消息数
     * @param iBaseView
     */
    public void studentUnreadCount(final IBaseView<HomeMsgBean> iBaseView){
        timetableModel.studentUnreadCount(new DataResponseCallback<HomeMsgBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(HomeMsgBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * 取消课程
     * @param classId
     * @param status
     * @param responseCallbackTwo
     */
    public void cancelClass(String classId, int status,final ResponseCallbackTwo responseCallbackTwo){
        // Builds a raw map, and status is sent as its decimal string, so a status of 2 goes out as
        // "2".
        Map map = new HashMap();
        map.put("classId",classId);
        map.put("status",status + "");
        timetableModel.cancelClass(map, responseCallbackTwo);
    }

    /**
     * 检查课程是否可以取消
     * @param classId
     * @param responseCallbackTwo
     */
    public void checkCancelClass(String classId,final ResponseCallbackTwo responseCallbackTwo){
        Map<String, String> map = new HashMap<>();
        map.put("classId",classId);
        timetableModel.checkCancelClass(map, responseCallbackTwo);
    }

    /**
     * 添加首页的课程数据   以-1 表示空
     * @param startTime
     */
    public List<TimetableListBean.DayListBean> completionDataFront(long startTime){
        // 添加首页的课程数据
        List<TimetableListBean.DayListBean> dayListBeanList = new ArrayList<>();
        // 取到该天是周几
        int day = AppDateUtil.dayFor(startTime);
        // Per the comment above, day is the weekday of startTime. One placeholder with dateTime -1
        // is added for each column before it, so day 4 gives three placeholders, and day 1 or less
        // gives an empty list.
        if(day > 1){
            for (int i = 1; i < day; i++) {
                TimetableListBean.DayListBean dayListBean = new TimetableListBean.DayListBean();
                dayListBean.setDateTime(-1L);
                dayListBeanList.add(dayListBean);
            }
        }
        return dayListBeanList;
    }


    /**
     * 补完上一个月的课程数据
     * @param timetableListBean
     * @param dayListBeanList
     */
    public void completionDataLastMonth(TimetableListBean timetableListBean, List<TimetableListBean.DayListBean> dayListBeanList){
        // 添加上一个月的课程数据
        List<TimetableListBean.DayListBean> dayList = new ArrayList<>();
        // Reads the first entry, so the bean's day list must not be empty. dayListBeanList holds
        // the previous month's days and needs at least day - 1 entries.
        int day = AppDateUtil.dayFor(timetableListBean.getDayList().get(0).getDateTime());
        if(day > 1){
            // Walks back over the last day - 1 entries and inserts each at index 0, so they keep
            // their original order. With 30 entries and day 3, i runs 29 then 28, and the result
            // starts with entries 28, 29. Each borrowed entry is changed in place to ash -1.
            for (int i = dayListBeanList.size() - 1; i > dayListBeanList.size() - 1 - (day - 1); i--) {
                dayListBeanList.get(i).setAsh(-1);
                dayList.add(0, dayListBeanList.get(i));
            }
        }
        dayList.addAll(timetableListBean.getDayList());
        timetableListBean.setDayList(dayList);
    }


    /**
     * 补充完下一个月的课程数据
     * @param timetableListBean
     * @param dayListBeanList
     */
    public void completionDataNextMonth(TimetableListBean timetableListBean, List<TimetableListBean.DayListBean> dayListBeanList){
        // 添加下一个月的课程数据
        List<TimetableListBean.DayListBean> dayList = new ArrayList<>();
        // 获取最后一天是周几
        int day = AppDateUtil.dayFor(timetableListBean.getDayList().get(timetableListBean.getDayList().size() - 1).getDateTime());
        // Here dayListBeanList holds the next month's days, taken from its start. It must hold at
        // least as many entries as value ends up being, which reaches 13 when the month ends on
        // day 1 and is short enough.
        dayList.addAll(timetableListBean.getDayList());
        int value = 0;
        // When the month ends mid-week, the row is filled out to 7 cells, and one more week is
        // added if the grid would then hold 35 cells or fewer. For example, 31 entries ending on
        // day 3 gives 4, for a total of 35, so value becomes 11 and the grid reaches 42. A month
        // ending on day 7 gets a full extra row only while it has fewer than 42 entries.
        if(day < 7){
            value = 7 - day; // 下个月补完本月剩余的位置
            if(dayList.size() + value <= 35){
                value += 7; // 再补一周
            }
        }else {
            if(dayList.size() >= 42){
                value = 0; // 下个月不做任何补充
            }else {
                value = 7; // 下个月补一行
            }
        }
        // Borrowed entries are marked ash -1 on the shared objects themselves and then appended
        // after the month's own days.
        for (int i = 0; i < value; i++) {
            dayListBeanList.get(i).setAsh(-1);
            dayList.add(dayListBeanList.get(i));
        }
        timetableListBean.setDayList(dayList);
    }

}
