/*
 * Binds a list of timetable entries into two row layouts: entries whose class id is not "-1" get a
 * detailed lesson card, and entries with class id "-1" get an empty-day message. Both holders show
 * a date header only when an entry's zeroTime differs from the previous entry in datas. They tag
 * the itemView with one of the sticky constants and put the zeroTime in its content description,
 * so code reading the list can tell where each day starts. The public datas list is indexed by
 * getDataPosition, so it must hold the same entries in the same order as the adapter. Row and
 * button clicks are forwarded to the onShowListener, and a nonzero BottomH sizes a spacer under
 * the last row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Locale;

/**
 * Each adapter item is one InfoListBean; a lesson and an empty-day placeholder share this bean and
 * differ only by class id.
 */
public class TimeStickyAdapter extends RecyclerArrayAdapter<ClassTabInfoBean.ClassInfoListBean.InfoListBean> {
    /**
     * View type codes returned by getViewType and switched on in OnCreateViewHolder; they must
     * stay distinct, since an unmatched type throws.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    private Context context;
    /**
     * Read by both holders to compare a row with the one before it and to find the last row, so it
     * has to be assigned and kept in step with the adapter's own items before binding.
     */
    public List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> datas;
    /**
     * Values stored with itemView.setTag: FIRST_STICKY_VIEW only at data position 0,
     * HAS_STICKY_VIEW when the day changes from the previous row, and NONE_STICKY_VIEW when it is
     * the same day.
     */
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private static final int FIRST_STICKY_VIEW = 1;
    /**
     * Height applied to the Bottom spacer of the last row; 0 leaves the spacer at its layout
     * height.
     */
    public int BottomH;


    @Override
    public int getViewType(int position) {
        // Only an exact match with the string "-1" gives the placeholder type; any other class id
        // is treated as a real lesson.
        if (!getItem(position).getClassId().equals("-1")) {
            return TYPE_1;
        } else {
            return TYPE_2;

        }
    }

    /**
     * Single listener shared by every holder; set it through setOnClickListener before rows can be
     * clicked, because the handlers call it directly.
     */
    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public interface onShowListener {
        void onShow(ClassTabInfoBean.ClassInfoListBean.InfoListBean bean, int position);

        /**
         * msg receives the text currently shown in tvMusicBookType, so the receiver can tell which
         * action label the row showed when tapped.
         */
        void onItem(ClassTabInfoBean.ClassInfoListBean.InfoListBean bean, int position, String msg);

        void OnLongClickListener(View v, ClassTabInfoBean.ClassInfoListBean.InfoListBean bean, int position);

        void onCancelClass(ClassTabInfoBean.ClassInfoListBean.InfoListBean bean, int position);

        void onAgainTeacher(ClassTabInfoBean.ClassInfoListBean.InfoListBean bean, int position);
    }


    public TimeStickyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holders are built on every call and only the one matching viewType is returned; an
        // unknown type raises InvalidParameterException.
        RemoverViewHolder headerArcherHolder = new RemoverViewHolder(parent);
        EmptyViewHolder itemArcherHolder = new EmptyViewHolder(parent);
        switch (viewType) {
            case TYPE_1:
                return headerArcherHolder;
            case TYPE_2:
                return itemArcherHolder;
            default:
                throw new InvalidParameterException();
        }

    }

    /**
     * Lesson card inflated from timetable_item3; setData fills texts, icons and the header from
     * the entry's status fields.
     */
    public class RemoverViewHolder extends BaseViewHolder<ClassTabInfoBean.ClassInfoListBean.InfoListBean> {
        private TextView tvStickyHeader;
        public ConstraintLayout layout;

        private View Bottom;
        /**
         * Nonzero once BottomH has been applied to this holder's spacer, so the layout params are
         * set only once per holder.
         */
        private int h;
        private TextView v1Date, tvWeek, v1Time, v1Name, v1XS, tvMusicBookType, v1Instruments, qj_name;
        private View v1;
        private TextView tvCancelClass;
        private TextView tvAgainTeacher;

        private View v2ClassOnline;
        private TextView v2TvClassOnlineType;
        private ImageView dd;
        private ImageView v1img;
        private ImageView v1_teacher;
        private Group g1;

        public RemoverViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.timetable_item3);
            tvStickyHeader = $(R.id.tv_sticky_header_view);//悬浮
            layout = $(R.id.item_layout);//item
            Bottom = $(R.id.Bottom);
            v1Date = $(R.id.v1Date);
            tvWeek = $(R.id.tvWeek);
            v1Time = $(R.id.v1Time);
            v1Name = $(R.id.v1Name);
            v1_teacher = $(R.id.v1_teacher);
            v1XS = $(R.id.v1XS);
            tvMusicBookType = $(R.id.tvMusicBookType);
            v1Instruments = $(R.id.v1Instruments);
            g1 = $(R.id.g1);//调课
            tvCancelClass = $(R.id.qx_class);
            tvAgainTeacher = $(R.id.cx_teacher);
            qj_name = $(R.id.qj_name);
            dd = $(R.id.dd);//标记
            v1img = $(R.id.v1img);
            v1 = $(R.id.v1);
            v2ClassOnline = $(R.id.v2ClassOnline);
            v2TvClassOnlineType = $(R.id.v2TvClassOnlineType);
        }

        @Override
        public void setData(final ClassTabInfoBean.ClassInfoListBean.InfoListBean item) {
            // The date and weekday come from zeroTime, while the time of day comes from
            // classStart.
            String v1time = AppDateUtil.getStringByFormat1(item.getZeroTime(), AppDateUtil.dateFormatMD1);//上课日期
            String week = AppDateUtil.dayForWeek(item.getZeroTime());//周几
            String classTime = AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatHM);//上课时间

            // Listeners are set again on each bind so they capture the current item, and
            // getDataPosition is read when the click happens, not when the row is bound.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onItem(item, getDataPosition(), tvMusicBookType.getText().toString());
                }
            });

            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onShowListener.OnLongClickListener(v, item, getDataPosition());
                    // Returning false leaves the long press unconsumed, so the framework may also
                    // deliver the normal click and call onItem on release.
                    return false;
                }
            });

            tvCancelClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onCancelClass(item, getDataPosition());
                }
            });
            tvAgainTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onAgainTeacher(item, getDataPosition());
                }
            });

            // Defaults are reset before the status branches because recycled holders keep the
            // visibility and text left by their previous item.
            v1img.setVisibility(View.VISIBLE);
            // Shows the start time; countdown branches clear it later so only the countdown
            // remains.
            v1Date.setText(classTime + " ");
            v1Time.setText(item.getClassDurationName());
            GlideImageLoader.display(getContext(), v1_teacher, item.getHeadIcon(), R.mipmap.ic_teacher_icon, R.mipmap.ic_teacher_icon);//老师头像
            v1Name.setText(item.getTeacherShowName().trim());//老师名字
            v1Instruments.setText(item.getInstrumentName());//课程名字
            v1Date.setTag(item.getClassId() + "v1Date");
            tvWeek.setTag(item.getClassId() + "tvWeek");
            tvMusicBookType.setTag(item.getClassId() + "tvMusicBookType");
            dd.setVisibility(View.GONE);
            v2ClassOnline.setVisibility(View.VISIBLE);
            v2TvClassOnlineType.setVisibility(View.VISIBLE);//直播课、录播课
            // A classEnv of 1 selects online_class; any other value selects Live_lesson.
            v2TvClassOnlineType.setText(item.getClassEnv() == 1 ? TimeStickyAdapter.this.context.getString(R.string.online_class) : TimeStickyAdapter.this.context.getString(R.string.Live_lesson));
            if (item.getStatus() == 1) {//1 课进行中 2课已结束 3待上课 4错过的课
                // A positive difference means the start is still ahead; for example, classStart
                // 1000 and timeNow 400 give 600, so the countdown branch runs. The countdown text
                // itself comes from getShowTime, not from this difference.
                if (item.getClassStart() - item.getTimeNow() > 0) {//即将开课，显示倒计时
                    tvWeek.setTextColor(Color.parseColor("#FF5570"));
                    // In the Chinese locale the countdown precedes the phrase, otherwise it
                    // follows it; the phrase is also passed as the keyword argument to
                    // keyWordHighLighting.
                    if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                        KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), AppDateUtil.secToTime1(item.getShowTime(), getContext()) + TimeStickyAdapter.this.context.getString(R.string.class_will_start_in), TimeStickyAdapter.this.context.getString(R.string.class_will_start_in));
                    } else {
                        KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), TimeStickyAdapter.this.context.getString(R.string.class_will_start_in) + " " + AppDateUtil.secToTime1(item.getShowTime(), getContext()), TimeStickyAdapter.this.context.getString(R.string.class_will_start_in));
                    }
                    v1Date.setText("");
                } else {
                    tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_started_1));//上课中
                    tvWeek.setTextColor(Color.parseColor("#FF5570"));
                }
                //获取进入状态
                if (item.getClassEnv() == 1) {
                    tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.join_classroom) + " >");
                    tvMusicBookType.setTextColor(Color.parseColor("#FF5570"));
                } else {
                    tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_started) + " >");
                }
                // This check must come after the in-progress texts because it overwrites them: an
                // entry with status 1 but a class record is shown as ended. Both isExClass
                // branches set the same label.
                if (item.getClassRecordId() > 0) {//上课记录id
                    tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
                    tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_ended1));//课程已结束
                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    } else {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    }
                }
            } else if (item.getStatus() == 2) {//课已结束
                // With endClassTime 0, the recordStatus value chooses the label: 0 still offers
                // joining for classEnv 1, 1 or 3 shows the no-summary mark, and 2 offers the
                // summary. Other values keep the defaults set above.
                if (item.getEndClassTime() == 0) {
                    tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
                    tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_ended1));
                    if (item.getRecordStatus() == 0) {
                        dd.setVisibility(View.GONE);
                        v1img.setVisibility(View.VISIBLE);
                        if (item.getClassEnv() == 1) {//获取进入状态
                            tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.join_classroom) + " >");
                        } else {
                            v1img.setVisibility(View.INVISIBLE);
                            tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.class_had_ended));//此课已结束
                        }
                    } else if (item.getRecordStatus() == 1 || item.getRecordStatus() == 3) {
                        dd.setVisibility(View.VISIBLE);
                        v1img.setVisibility(View.INVISIBLE);
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.no_class_summary));//没有课堂总结
                    } else if (item.getRecordStatus() == 2) {
                        dd.setVisibility(View.GONE);
                        v1img.setVisibility(View.INVISIBLE);
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    }
                } else {//已结束
                    tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
                    tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_ended1));
                    // Here recordStatus 0, 1 and 3 all mean no summary; any other value, such as
                    // 2, offers the summary.
                    if (item.getRecordStatus() == 0 || item.getRecordStatus() == 1 || item.getRecordStatus() == 3) {//无课堂总结
                        dd.setVisibility(View.VISIBLE);
                        v1img.setVisibility(View.INVISIBLE);
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.no_class_summary));//没有课堂总结
                    } else {
                        dd.setVisibility(View.GONE);
                        v1img.setVisibility(View.INVISIBLE);
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    }
                }
            } else if (item.getStatus() == 3) {//待上课
                tvWeek.setTextColor(Color.parseColor("#4A4A4A"));
                // Taken when classStart is more than 3600 past timeNow. For example, timeNow 6000
                // and classStart 10000 give 9600 < 10000, so this branch runs; timeNow 6500 gives
                // 10100, so the countdown branch runs instead.
                if (item.getTimeNow() + 3600 < item.getClassStart()) {
                    if (item.getIsToday() == 1) {
                        tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.waiting_start));
                    } else {
                        tvWeek.setText("");
                    }
                    // A positive hasMusicCourse is a course id; hasMarks 1 then offers viewing the
                    // course, and any other value asks for requirements to be filled in.
                    if (item.getHasMusicCourse() > 0) {// 0 为未包含课程信息  大于0 为课程id
                        if (item.getHasMarks() == 1) {
                            tvMusicBookType.setText("查看课程" + " >");//查看课程
                        } else {
                            tvMusicBookType.setText("填写要求" + " >");//填写要求
                        }
                    } else {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.check_courseware) + " >");//查看课件
                        tvMusicBookType.setTextColor(Color.parseColor("#FF4A4A4A"));
                    }
                } else {
                    // Inside the 3600 window the start time is cleared and the countdown is shown
                    // in its place.
                    v1Date.setText("");
                    tvWeek.setText(AppDateUtil.secToTime1(item.getShowTime(), getContext()) + TimeStickyAdapter.this.context.getString(R.string.class_will_start_in));
                    if (item.getHasMusicCourse() > 0) {// 0 为未包含课程信息  大于0 为课程id
                        if (item.getHasMarks() == 1) {
                            tvMusicBookType.setText("查看课程" + " >");//查看课程
                        } else {
                            tvMusicBookType.setText("填写要求" + " >");//填写要求
                        }
                    } else {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.check_courseware) + " >");//查看课件
                        tvMusicBookType.setTextColor(Color.parseColor("#FF4A4A4A"));
                    }
                }
            } else if (item.getStatus() == 4) {//错过的课
                tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
                tvWeek.setText(TimeStickyAdapter.this.context.getString(R.string.class_has_ended1));//课程已结束
                // For missed lessons a class record always offers the summary; without one,
                // isExClass only decides whether the mark or the arrow icon is shown.
                if (item.getClassRecordId() > 0) {//上课记录id
                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    } else {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.view_class_summary) + " >");//查看课堂总结
                    }
                } else {
                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.no_class_summary));
                        dd.setVisibility(View.VISIBLE);
                        v1img.setVisibility(View.INVISIBLE);
                    } else {
                        tvMusicBookType.setText(TimeStickyAdapter.this.context.getString(R.string.no_class_summary));
                        v1img.setVisibility(View.VISIBLE);
                        dd.setVisibility(View.GONE);
                    }
                }
            }

            //调课
            if (item.getIsErrorClass() != 0 && item.getStatus() != 2 && item.getStatus() != 4 && item.getIsExClass() != 1) {
                g1.setVisibility(View.VISIBLE);
                v1.setBackgroundResource(R.drawable.bg_timetable_item4);
                qj_name.setText(item.getErrorReason() + "");//调课原因
            } else {
                g1.setVisibility(View.GONE);
                v1.setBackgroundResource(R.drawable.bg_timetable_item);
            }


            // The header reads the formatted date followed by the weekday after "周", prefixed with
            // "今日 " only when isToday is 1.
            String time;
            if (item.getIsToday() == 1) {
                time = "今日 " + v1time + " 周" + week;
            } else {
                time = v1time + " 周" + week;
            }

            // With zeroTimes [A, A, B] the tags come out FIRST, NONE and HAS, and only rows 0 and
            // 2 show a header, so a day's lessons sit under a single header.
            if (getDataPosition() == 0) {//第一个
                tvStickyHeader.setVisibility(View.VISIBLE);
                tvStickyHeader.setText(time);
                itemView.setTag(FIRST_STICKY_VIEW);
            } else {//不是第一个
                if (item.getZeroTime() != (datas.get(getDataPosition() - 1).getZeroTime())) {//两个不相同
                    tvStickyHeader.setVisibility(View.VISIBLE);
                    tvStickyHeader.setText(time);
                    itemView.setTag(HAS_STICKY_VIEW);
                } else {//相同
                    tvStickyHeader.setVisibility(View.GONE);
                    itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            // The day's zeroTime is exposed as text on the row view so it can be read back without
            // the bean.
            itemView.setContentDescription(item.getZeroTime() + "");//日期的时间戳
            // The spacer is shown only when this row's data position is the last index of datas.
            if (datas.size() - 1 == getDataPosition()) {//最后一个item
                // Applied only the first time this holder binds the last row while BottomH is
                // nonzero; h then keeps later binds from resetting the params.
                if (BottomH != 0 && h == 0) {
                    h = BottomH;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) Bottom.getLayoutParams();
                    params.height = BottomH;
                    Bottom.setLayoutParams(params);
                }
                Bottom.setVisibility(View.VISIBLE);
            } else {
                Bottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Placeholder row inflated from timetable_item2, shown for entries with class id "-1".
     */
    public class EmptyViewHolder extends BaseViewHolder<ClassTabInfoBean.ClassInfoListBean.InfoListBean> {
        private TextView tvStickyHeader;
        private int h;
        private View Bottom;
        private TextView name;

        public EmptyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.timetable_item2);
            name = $(R.id.name);
            tvStickyHeader = $(R.id.tv_sticky_header_view);//悬浮
            Bottom = $(R.id.Bottom);
        }

        @Override
        public void setData(ClassTabInfoBean.ClassInfoListBean.InfoListBean item) {
            String day = AppDateUtil.getStringByFormat1(item.getZeroTime(), AppDateUtil.dateFormatMD1);//上课日期
            String week = AppDateUtil.dayForWeek(item.getZeroTime());//周几


            String time;
            if (item.getIsToday() == 1) {
                time = "今日 " + day + " 周" + week;
            } else {
                time = day + " 周" + week;
            }
            // allNo equal to 1 selects the 30-day message; any other value selects the today
            // message.
            if (item.getAllNo() == 1) {
                //提示 近30天没有课程安排
                name.setText("近30天没有课程安排");
            } else {
                //提示  今日还没有练琴计划
                name.setText("今日还没有练琴计划");
            }
            // The header text is set before the size check, so a list with one entry still gets
            // the text, with whatever visibility the layout or a previous bind left.
            tvStickyHeader.setText(time);
            // Any exception inside this block is printed and the rest of the block is skipped,
            // leaving the row partly bound.
            try {
                // Header tags and the content description are set only when datas has more than
                // one entry; with a single entry only the spacer logic below runs.
                if (datas.size() > 1) {
                    if (getDataPosition() == 0) {//第一个
                        tvStickyHeader.setVisibility(View.VISIBLE);
                        tvStickyHeader.setText(time);
                        itemView.setTag(FIRST_STICKY_VIEW);
                    } else {//不是第一个
                        if (item.getZeroTime() != (datas.get(getDataPosition() - 1).getZeroTime())) {//两个不相同
                            tvStickyHeader.setVisibility(View.VISIBLE);
                            tvStickyHeader.setText(time);
                            itemView.setTag(HAS_STICKY_VIEW);
                        } else {//相同
                            tvStickyHeader.setVisibility(View.GONE);
                            itemView.setTag(NONE_STICKY_VIEW);
                        }
                    }
                    itemView.setContentDescription(item.getZeroTime() + "");//日期的时间戳
                }
                // Same last-row spacer rule as the lesson card, using this holder's own h flag.
                if (datas.size() - 1 == getDataPosition()) {//最后一个item
                    if (BottomH != 0 && h == 0) {
                        h = BottomH;
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) Bottom.getLayoutParams();
                        params.height = BottomH;
                        Bottom.setLayoutParams(params);
                    }
                    Bottom.setVisibility(View.VISIBLE);
                } else {
                    Bottom.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
