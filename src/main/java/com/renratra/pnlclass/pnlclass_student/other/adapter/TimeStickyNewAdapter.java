/*
 * Binds a timetable list of class entries into rows for an EasyRecyclerView array adapter,
 * choosing between a full class row and a placeholder row by whether an entry's classId equals
 * "-1". getViewType maps each position to TYPE_1 or TYPE_2, and OnCreateViewHolder turns that code
 * into a RemoverViewHolder or an EmptyViewHolder. The class row first resets its recycled views,
 * then derives button text, colors and status labels from the entry's status, record status and
 * timestamps. Its taps go to the listener set through setOnClickListener. Both holders can store
 * the entry's zero time as the row's content description.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoNewBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShadowLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;

import java.security.InvalidParameterException;
import java.util.Locale;

public class TimeStickyNewAdapter extends RecyclerArrayAdapter<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> {
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    /**
     * View-type codes returned by getViewType and switched on in OnCreateViewHolder.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    private static final int FIRST_STICKY_VIEW = 1;
    public int BottomH;
    /**
     * Kept for string lookups and toasts; the inner holder classes read it directly.
     */
    private Context context;
    /**
     * Receiver for every row tap and long press; the click handlers call it with no null check, so
     * it has to be set before any row can be tapped.
     */
    private onShowListener onShowListener;

    /**
     * Any classId other than "-1" gives TYPE_1, the full row, and "-1" gives the placeholder;
     * getClassId() must not return null here, or equals throws.
     */
    public int getViewType(int position) {
        if (!getItem(position).getClassId().equals("-1")) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    public TimeStickyNewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnClickListener(TimeStickyNewAdapter.onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * Both holders are built on every call and only the one matching viewType is returned; any
     * code other than 1 or 2 throws InvalidParameterException.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new RemoverViewHolder(parent);
        BaseViewHolder holder2 = new EmptyViewHolder(parent);
        switch (viewType) {
            case TYPE_1:
                return holder;
            case TYPE_2:
                return holder2;
            default:
                throw new InvalidParameterException();
        }
    }




    /**
     * Callbacks raised from the class rows; each gets the bound entry and its data position read
     * at the moment of the tap.
     */
    public interface onShowListener {
        void onShow(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position);

        /**
         * The type argument is the action button's text at tap time, so the receiver can tell
         * which action the row was offering.
         */
        void onItem(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position, String type);

        void OnLongClickListener(View view, ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position);

        void onCancelClass(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position);

        void onAgainTeacher(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position);
    }

    /**
     * Full class row inflated from timetable_item3; because holders are reused, setData must
     * rewrite every view a previous entry may have changed.
     */
    public class RemoverViewHolder extends BaseViewHolder<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> {

        public ConstraintLayout layout;
        private int unusedHeight;
        private TextView v1Date, tvWeek, v1Time, v1Name, v1XS, v1Instruments, tvMusicBookType,tvStatus;
        private ImageView v1_teacher,dayStatusIv;
        private ShadowLayout itemSl, btn_sl;
        private TextView dayStatusTv,cancelClassTv,v2TvClassOnlineType;
        private View v2ClassOnline;
        private LinearLayout dayStatusLl;
        private ColorStateList defaultMusicBookTypeColors;
        public RemoverViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.timetable_item3);

            layout = $(R.id.item_layout);
            v1Date = $(R.id.v1Date);
            tvWeek = $(R.id.tvWeek);
            v1Time = $(R.id.v1Time);
            v1Name = $(R.id.v1Name);
            v1_teacher = $(R.id.v1_teacher);
            v1XS = $(R.id.v1XS);
            tvMusicBookType = $(R.id.tvMusicBookType);
            v1Instruments = $(R.id.v1Instruments);
            itemSl = $(R.id.itemSl);
            btn_sl = $(R.id.btn_sl);
            tvStatus = $(R.id.tvStatus);
            dayStatusIv = $(R.id.dayStatusIv);
            dayStatusTv = $(R.id.dayStatusTv);
            v2ClassOnline = $(R.id.v2ClassOnline);
            v2TvClassOnlineType = $(R.id.v2TvClassOnlineType);
            dayStatusLl = $(R.id.dayStatusLl);
            cancelClassTv = $(R.id.cancel_class_tv);
            // Captures the layout's own text colors so each bind can restore them before any
            // status branch recolors the button.
            defaultMusicBookTypeColors = tvMusicBookType.getTextColors();
        }

        @Override
        public void setData(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean item) {
            // Each tag is the classId joined to a view name, e.g. classId 42 tags the date view
            // "42v1Date", giving views a per-entry tag.
            v1Date.setTag(item.getClassId() + "v1Date");
            tvWeek.setTag(item.getClassId() + "tvWeek");
            tvMusicBookType.setTag(item.getClassId() + "tvMusicBookType");
            btn_sl.setTag(item.getClassId() + "btn_sl");
            cancelClassTv.setTag(item.getClassId() + "cancelClassTv");


            // Class start formatted as hours and minutes; it becomes the date text below, and the
            // countdown branches clear it again.
            String time = AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatHM);

            // Reset block: shadows, padding, bold, text color, gradient and status text go back to
            // defaults so a recycled row keeps nothing from its last entry; the status branches
            // then change only what they need.
            itemSl.setShadowColor(0);

            tvMusicBookType.setPadding(5, 5, 5, 5);

            tvMusicBookType.getPaint().setFakeBoldText(false);
            tvMusicBookType.setTextColor(defaultMusicBookTypeColors);
            btn_sl.setShadowColor(0);

            btn_sl.setGradientColor(Color.TRANSPARENT, Color.TRANSPARENT);
            tvWeek.getPaint().setFakeBoldText(true);

            tvStatus.setText("");


            // Row tap and button tap both report onItem, reading the button label when tapped, so
            // the listener gets whatever text the status branches last set.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onShowListener.onItem(item, getDataPosition(), tvMusicBookType.getText().toString());

                }
            });
            btn_sl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onItem(item, getDataPosition(), tvMusicBookType.getText().toString());
                }
            });
                    // Returning false leaves the long press unhandled, so the row's click listener
                    // can still fire when the finger lifts.
                    layout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onShowListener.OnLongClickListener(v, item, getDataPosition());
                            return false;
                        }
                    });

            cancelClassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the entry's stored timeNow, not the device clock: if the start is still
                    // ahead the listener is asked to cancel, otherwise a toast explains and the
                    // button is hidden at once.
                    if (item.getTimeNow()<item.getClassStart()){
                        onShowListener.onCancelClass(item, getDataPosition());
                    }else {
                        ToastUtils.makeText(context, context.getString(R.string.class_has_started_cannot_be_canceled_time),1).show();
                        cancelClassTv.setVisibility(View.GONE);
                    }
                }
            });

            /**
             * 取消课程入口
             * 1、课程已开始，则不显示。
             * 2、如果是小步业务线，则不显示
             * 3、classKind 为 2 时不显示
             */
            if (UIApplication.getInstance().businessLine.equals("xiaobu")) {
                cancelClassTv.setVisibility(View.GONE);
            } else {
                // E.g. timeNow 1000, classStart 1500 and classKind 1 show the button; classKind 2,
                // or a classStart of 900, hides it.
                cancelClassTv.setVisibility((item.getTimeNow()<item.getClassStart()) && item.getClassKind()!=2?View.VISIBLE:View.GONE);
            }

            v1Date.setText(time + " ");
            v1Time.setText(item.getClassDurationName());
            GlideImageLoader.display(getContext(), v1_teacher, item.getHeadIcon(), R.mipmap.ic_teacher_icon, R.mipmap.ic_teacher_icon);
            // The name is trimmed, so getTeacherShowName must not return null.
            v1Name.setText(item.getTeacherShowName().trim());


            v1Instruments.setText(item.getInstrumentName());



            //是否为在线课
            v2ClassOnline.setVisibility(View.VISIBLE);
            v2TvClassOnlineType.setVisibility(View.VISIBLE);
            // classEnv 1 gets the online-class label; any other value gets the live-lesson label.
            v2TvClassOnlineType.setText(item.getClassEnv()==1?context.getString(R.string.online_class):context.getString(R.string.Live_lesson));

            // Status 1: while the start is still ahead, a countdown from showTime is shown with
            // the "will start in" phrase highlighted (after the time under the Chinese locale,
            // before it otherwise) and the date is cleared; once started, a fixed started label is
            // shown. A status outside 1 to 4 keeps only the reset defaults.
            if (item.getStatus() == 1) {//正在上课
                if ((item.getClassStart()-item.getTimeNow())>0){
                    tvWeek.setTextColor(Color.parseColor("#FF5570"));
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), AppDateUtil.secToTime1(item.getShowTime(),context)+context.getString(R.string.class_will_start_in), context.getString(R.string.class_will_start_in));
                        } else {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), context.getString(R.string.class_will_start_in)+" "+AppDateUtil.secToTime1(item.getShowTime(),context), context.getString(R.string.class_will_start_in));
                        }

                    v1Date.setText("");
                } else {
                    tvWeek.setText(context.getString(R.string.class_has_started_1));
                    tvWeek.setTextColor(Color.parseColor("#FFFF5570"));
                }

                // Only classEnv 1 turns the button into a filled join-classroom button with
                // gradient, shadow, bold white text and wider padding; other environments get a
                // plain started link.
                if (item.getClassEnv() == 1) {
                    btn_sl.setShadowColor(Color.parseColor("#80FFA64E"));
                    btn_sl.setGradientColor( Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
                    tvMusicBookType.setText(context.getString(R.string.join_classroom));
                    tvMusicBookType.getPaint().setFakeBoldText(true);
                    tvMusicBookType.setPadding(AppUtil.dip2px(getContext(), 15), AppUtil.dip2px(getContext(), 8), AppUtil.dip2px(getContext(), 15), AppUtil.dip2px(getContext(), 8));
                    tvMusicBookType.setTextColor(Color.parseColor("#ffffff"));
                    itemSl.setShadowColor(Color.parseColor("#33FF5570"));
                } else {
                    tvMusicBookType.setText(context.getString(R.string.class_has_started) + " >");
                }
                // A positive classRecordId overrides the labels above with an ended state and a
                // summary link; only the text color is replaced, so the gradient and shadow from
                // the classEnv branch stay.
                if (item.getClassRecordId() > 0) {
                    tvWeek.setText("");
                    tvStatus.setText(context.getString(R.string.class_has_ended1));
                    tvMusicBookType.setTextColor(Color.parseColor("#FF5570"));
                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary) + " >");
                    } else {
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary) + " >");
                    }
                }
            } else if (item.getStatus() == 2) { //已下课
                // When endClassTime is 0, recordStatus picks the button: 0 with classEnv 1 still
                // offers joining the classroom, 0 otherwise shows an ended label, 1 or 3 shows no
                // summary, 2 links the summary, and any other value keeps the reset button.
                if(item.getEndClassTime() ==0) {
                    tvWeek.setText("");
                    tvStatus.setText(context.getString(R.string.class_has_ended1));
                    if (item.getRecordStatus()==0){
                        if (item.getClassEnv() == 1) {
                            tvMusicBookType.setTextColor(Color.parseColor("#ffffff"));
                            btn_sl.setGradientColor( Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
                            btn_sl.setShadowColor(Color.parseColor("#80FFA64E"));
                            tvMusicBookType.setPadding(AppUtil.dip2px(getContext(), 15), AppUtil.dip2px(getContext(), 8), AppUtil.dip2px(getContext(), 15), AppUtil.dip2px(getContext(), 8));
                            tvMusicBookType.setText(context.getString(R.string.join_classroom));
                            tvMusicBookType.getPaint().setFakeBoldText(true);
                            itemSl.setShadowColor(Color.parseColor("#33FF5570"));
                        } else {
                            tvMusicBookType.setText(context.getString(R.string.class_had_ended));
                        }
                    }else if (item.getRecordStatus()==1||item.getRecordStatus()==3){
                        tvMusicBookType.setTextColor(Color.parseColor("#333333"));
                        tvMusicBookType.setText(context.getString(R.string.no_class_summary));
                    }else if(item.getRecordStatus()==2){
                        tvMusicBookType.setTextColor(Color.parseColor("#FF5570"));
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary) + " >");
                    }
                }else {
                    // With a non-zero endClassTime, recordStatus 0, 1 or 3 means no summary yet,
                    // and any other value links the summary.
                    if (item.getRecordStatus()==0||item.getRecordStatus()==1||item.getRecordStatus()==3){
                        tvWeek.setText("");
                        tvStatus.setText(context.getString(R.string.class_has_ended1));
                        tvMusicBookType.setTextColor(Color.parseColor("#333333"));
                        tvMusicBookType.setText(context.getString(R.string.no_class_summary));
                    }else {
                        tvWeek.setText("");
                        tvStatus.setText(context.getString(R.string.class_has_ended1));
                        tvMusicBookType.setTextColor(Color.parseColor("#FF5570"));
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary) + " >");

                    }

                }
            } else if (item.getStatus() == 3) {
                // Status 3: more than 3600 before the start, a waiting label appears only when
                // isToday is 1; closer than that, the date is cleared and a countdown shows. E.g.
                // timeNow 0 and classStart 4000 take the first branch, while classStart 3600 fails
                // the strict less-than and takes the countdown.
                tvWeek.setTextColor(Color.parseColor("#4A4A4A"));

                if (item.getTimeNow() + 3600 < item.getClassStart()) {
                    if (item.getIsToday()==1){
                        tvWeek.setText(context.getString(R.string.waiting_start));
                    }else {
                        tvWeek.setText("");
                    }
                    // A positive hasMusicCourse picks between two fixed labels by hasMarks;
                    // otherwise the courseware link is shown in dark grey.
                    if (item.getHasMusicCourse() > 0) {
                        if (item.getHasMarks() == 1) {
                            tvMusicBookType.setText("查看课程 >");
                        } else {
                            tvMusicBookType.setText("填写要求 >");
                        }
                    } else {
                        tvMusicBookType.setText(context.getString(R.string.check_courseware) + " >");
                        tvMusicBookType.setTextColor(Color.parseColor("#333333"));
                    }

                } else {
                    v1Date.setText("");
                    tvWeek.setText(AppDateUtil.secToTime1(item.getShowTime(),context)+context.getString(R.string.class_will_start_in));
                    if (item.getHasMusicCourse() > 0) {
                        if (item.getHasMarks() == 1) {
                            tvMusicBookType.setText("查看课程 >");
                        } else {
                            tvMusicBookType.setText("填写要求 >");
                        }
                    } else {
                        tvMusicBookType.setText(context.getString(R.string.check_courseware) + " >");
                        tvMusicBookType.setTextColor(Color.parseColor("#333333"));
                    }
                }
            } else if (item.getStatus() == 4) {
                tvWeek.setText("");
                tvStatus.setText(context.getString(R.string.class_has_ended1));

                if (item.getClassRecordId() > 0) {
                    tvMusicBookType.setTextColor(Color.parseColor("#FF5570"));

                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary) + " >");
                    } else {
                        tvMusicBookType.setText(context.getString(R.string.view_class_summary)  + " >");
                    }
                } else {
                    tvMusicBookType.setTextColor(Color.parseColor("#333333"));

                    if (item.getIsExClass() == 0) {
                        tvMusicBookType.setText(context.getString(R.string.no_class_summary));
                    } else {
                        tvMusicBookType.setText(context.getString(R.string.no_class_summary) );
                    }
                }
            }

            // The zero time is not displayed; it is stored as the row's content description, where
            // code holding the item view can read it.
            String zeroTime = String.valueOf(item.getZeroTime());

            itemView.setContentDescription(zeroTime);


            // dayStatus 1, 2 and 3 pick the morning, afternoon and evening label and icon, and any
            // other value hides the block; it is made visible first so a hide from an earlier bind
            // is undone.
            dayStatusLl.setVisibility(View.VISIBLE);
            if (item.getDayStatus() == 1) {
                dayStatusTv.setText(context.getString(R.string.morning));
                dayStatusIv.setImageResource(R.mipmap.icon_morning);
            }else if (item.getDayStatus() == 2) {
                dayStatusTv.setText(context.getString(R.string.afternoon));
                dayStatusIv.setImageResource(R.mipmap.icon_after);
            }else if (item.getDayStatus() == 3) {
                dayStatusTv.setText(context.getString(R.string.evening));
                dayStatusIv.setImageResource(R.mipmap.icon_night);
            }else {
                dayStatusLl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Placeholder row for classId "-1".
     */
    public class EmptyViewHolder extends BaseViewHolder<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> {
        private int unusedHeight;
        private TextView name;
        public EmptyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.timetable_item2);

            name = $(R.id.name);

        }

        /**
         * allNo 1 picks one fixed message, and any other value the other.
         */
        @Override
        public void setData(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean item) {
            if (item.getAllNo()==1){
                name.setText("近30天没有课程安排");
            }else{
                name.setText("今日还没有练琴计划");

            }

            // The zero time is written only when the adapter holds more than one entry, so a lone
            // placeholder sets no content description; any exception is only logged, so the bind
            // still finishes.
            try {
                if (getAllData().size() > 1) {
                    String zeroTime = String.valueOf(item.getZeroTime());
                    itemView.setContentDescription(zeroTime);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
