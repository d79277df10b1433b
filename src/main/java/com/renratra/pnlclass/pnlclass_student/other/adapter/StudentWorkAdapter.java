/*
 * Binds each StudentWorkBean into one rv_item_work row: a title chosen by course type, a nested
 * horizontal StudentWorkImaAdapter strip of the work's image paths, styled tag chips built from
 * schedule choices, and an expandable bulleted teacher comment. The expanded or collapsed state
 * lives on the bean through isState and setState, so setText restores it whenever the row is bound
 * again. Tapping an image opens PhotoDetailViewActivity on the full path list. Expanding the
 * comment passes the row position and bean to the DateChangeListener given at construction.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.StudentWorkBean;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecorationNew;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.Callback;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.DateChangeListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.ExpandTextView;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoDetailViewActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentWorkAdapter extends BaseRecyclerViewAdapter<StudentWorkBean> {
    private Context context;
    /**
     * Receives onDateChange(position, bean) on each expand; it is called without a null check, so
     * the constructor needs a non-null listener.
     */
    DateChangeListener dateChangeListener;
    /**
     * Each holder passed to bindData is appended here, one entry per bind, so the same holder can
     * appear more than once.
     */
    public List<BaseViewHolder> baseViewHolders = new ArrayList<>();
    /**
     * One LayoutParams instance, shared by every tag TextView that bindData adds to tagsLayout.
     */
    private RelativeLayout.LayoutParams lp;

    /**
     * The Activity is cast to AppBaseActivity when an image is tapped, so callers should pass an
     * AppBaseActivity.
     */
    public StudentWorkAdapter(Activity context, DateChangeListener dateChangeListener) {
        super(context);
        this.context = context;
        this.dateChangeListener = dateChangeListener;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            lp.addRule(RelativeLayout.END_OF);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_work;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        baseViewHolders.add(holder);

        final StudentWorkBean studentWorkBean = datas.get(position);
        TextView tvName = holder.getView(R.id.tv_work_name, false);

        // Type "1" shows the course name and "2" the music name; an empty or any other type leaves
        // tvName's text as it was.
        if (!TextUtils.isEmpty(studentWorkBean.getCourseType())) {
            switch (studentWorkBean.getCourseType()) {
                case "1":
                    tvName.setText(studentWorkBean.getCourseName());
                    break;
                case "2":
                    tvName.setText(studentWorkBean.getMusicName());
                    break;
            }
        }
        final RecyclerView recyclerView = holder.getView(R.id.rv_work, false);
        // A fresh horizontal layout manager and image adapter are set on every bind, replacing the
        // ones left from the holder's previous row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        StudentWorkImaAdapter mWorkAdapter = new StudentWorkImaAdapter(context);
        recyclerView.setAdapter(mWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // addItemDecoration stacks, so the 30-unit spacing decoration is added only when the
        // RecyclerView has none yet.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecorationNew(30, 0));
        }
        mWorkAdapter.addData(studentWorkBean.getPath());
        // The inner position is the tapped image's index in getPath(), and it shadows the outer
        // row position.
        mWorkAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.iv_img) {
                    AppLogUtil.i("发送的位置" + (position));
                    try {
                        // Tracking failures are caught so they never stop the viewer from opening.
                        SensorsDataUtil.track("viewBigpicture", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Relies on getPath() returning an ArrayList at runtime and on context being
                    // an AppBaseActivity, since either cast throws ClassCastException otherwise.
                    PhotoDetailViewActivity.launcherPhotoDetailView((ArrayList<String>) studentWorkBean.getPath(), position, 0, false, (AppBaseActivity) context);
                }
            }
        });

        final TagsLayout tagsLayout = holder.getView(R.id.tg_work, false);
        CircleImageView ivWork = holder.getView(R.id.iv_work, false);
        TextView tvWork = holder.getView(R.id.tv_teacher, false);
        final ExpandTextView expandTextView = holder.getView(R.id.etv_content, true);
        // The avatar and name come from the stored config params teacher_icon and teacher_name, so
        // every row shows the same teacher; the name gets the 说： suffix.
        GlideImageLoader.display(context, ivWork, AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "teacher_icon"));
        tvWork.setText(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "teacher_name") + "说：");
        // tagsLayout is cleared on every bind, so tags from the previous bind never stay visible.
        tagsLayout.removeAllViews();
        // Each choice of each schedule entry becomes its own chip; entries with null or empty
        // choices add nothing, and a bean with no schedule info leaves the cleared layout empty.
        if (studentWorkBean.getScheduleInfo() != null && studentWorkBean.getScheduleInfo().size() > 0) {

            //循环中 动态添加TextView
            for (StudentWorkBean.ScheduleInfoBean bean : studentWorkBean.getScheduleInfo()) {
                if (bean.getChoices() != null && bean.getChoices().size() > 0) {

                    for (String choice : bean.getChoices()) {

                        TextView textView = new TextView(context);
                        SpannableString spannableString = new SpannableString(bean.getName() + ": " + choice);

                        // The label prefix and the choice get different text appearances: for name
                        // "Tempo" and choice "Fast" the text is "Tempo: Fast", with style_tv_small
                        // on 0..7 and style_tv_small_normal on 7..11.
                        String s = new String(bean.getName() + ": ");
                        TextAppearanceSpan colorspan = new TextAppearanceSpan(context, R.style.style_tv_small);
                        spannableString.setSpan(colorspan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //创建样式
                        TextAppearanceSpan colorspan1 = new TextAppearanceSpan(context, R.style.style_tv_small_normal);
                        spannableString.setSpan(colorspan1, s.length(), s.length() + choice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                        textView.setBackgroundResource(R.drawable.tag_default_buttonstyle2);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp_8), context.getResources().getDimensionPixelOffset(R.dimen.dp_5), context.getResources().getDimensionPixelOffset(R.dimen.dp_8), context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
                        // 设置相关属性
                        // 添加到TagsLayout
                        tagsLayout.addView(textView, lp);
                    }

                }
            }
        }
        final ConstraintLayout constraintLayout = holder.getView(R.id.cl_work, false);
        // The comment block shows only when the list has at least one entry; otherwise cl_work is
        // hidden.
        if (studentWorkBean.getTeacherComment() != null && studentWorkBean.getTeacherComment().size() > 0) {
            constraintLayout.setVisibility(View.VISIBLE);
            expandTextView.setMaxLineCount(4);
            expandTextView.setCollapseText("收起");
            expandTextView.setExpandText("...展开");
            expandTextView.setCollapseEnable(true);
            expandTextView.setUnderlineEnable(true);
            expandTextView.setCollapseTextColor(Color.parseColor("#FFFF5570"));
            expandTextView.setExpandTextColor(Color.parseColor("#FFFF5570"));
            // Entries are joined as bullets: ["Good", "Slow down"] becomes "● Good\n● Slow down";
            // the separator is skipped after any entry equal to the last one.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("● ");
            for (String s : studentWorkBean.getTeacherComment()) {
                stringBuilder.append(s);
                if (!studentWorkBean.getTeacherComment().get(studentWorkBean.getTeacherComment().size() - 1).equals(s)) {
                    stringBuilder.append("\n");
                    stringBuilder.append("● ");
                }
            }
            // The second argument restores the bean's stored state, so a row scrolled away and
            // back keeps its expanded or collapsed look.
            expandTextView.setText(stringBuilder.toString(), studentWorkBean.isState(), (new Callback() {
                @Override
                public void onExpandClick() {
                    // Measures the view with unconstrained specs before and after the state is
                    // toggled.
                    int widthspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    expandTextView.measure(widthspec, heightspec);
                    expandTextView.getMeasuredHeight();
                    // Flips the bean's state and pushes it to the view, then passes the outer row
                    // position and the bean to dateChangeListener.
                    studentWorkBean.setState(!studentWorkBean.isState());
                    expandTextView.setChanged(studentWorkBean.isState());
                    int widthspec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightspec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    expandTextView.measure(widthspec2, heightspec2);
                    expandTextView.getMeasuredHeight();
                    dateChangeListener.onDateChange(position, studentWorkBean);
                }

                @Override
                public void onCollapseClick() {
                    // Collapsing flips the state the same way but does not notify
                    // dateChangeListener.
                    studentWorkBean.setState(!studentWorkBean.isState());
                    expandTextView.setChanged(studentWorkBean.isState());
                }

                @Override
                public void onCollapse() {

                }

                @Override
                public void onExpand() {
                }

                @Override
                public void onLoss() {

                }
            }));
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Returns a copy of str in which each char below 127 is shifted up by 65248, e.g. 'A' (65)
     * becomes char 65313, except a space (32), which becomes char 12288 instead; chars 127 and
     * above are unchanged. A null str throws NullPointerException at toCharArray.
     */
    public static String ToSBC(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }
}
