/*
 * Shows a bottom-anchored dialog for choosing a platform and a level for one instrument's grading
 * certificate, and reports the choice to a listener. onCreateView reads a Grading bean, position,
 * type, platformId and levelId from the arguments, builds one tag per platform, and preselects a
 * platform and possibly a level. Tapping a platform tag rebuilds the level tags. The selection
 * fields (platformId, platformName, levelId, levelName, oldlevelName) are written by those tag
 * taps and read by the add, update and delete buttons. The buttons report type 1, 2 or 3 through
 * onOK and then dismiss the dialog.
 */
package com.renratra.pnlclass.pnlclass_student.view.grading;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.Grading;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and shared between the tag click handlers and the button handlers, so they
 * hold the live selection rather than a snapshot taken at creation.
 */
public class GradingDialog extends DialogFragment {
    /**
     * Mode read from the "type" argument: 0 shows the add button, any other value shows delete and
     * update. The buttons overwrite it with 1, 2 or 3 just before calling onOK.
     */
    public int type;
    /**
     * Decimal string of the instrument id. It is filled in after the button listeners are created,
     * which is fine because they read the field only when tapped.
     */
    public String instrumentId;
    public int platformId;
    public String platformName;
    public int levelId;
    public String levelName;
    /**
     * Name of the level that matched the incoming levelId in edit mode. The update button compares
     * against it to refuse saving an unchanged level.
     */
    public String oldlevelName;
    /**
     * Kept across calls so showMyToast reuses one Toast instead of creating a new one per message.
     */
    public Toast mToast;
    public int position;
    public Grading bean;
    /**
     * Platform tag views in the same order as instrumentBean.getPlatform(), so index i in the
     * platform tap loop also indexes the platform list.
     */
    private List<TextView> platformTags;
    /**
     * Every level tag created, across all platforms. Platform taps remove views from the layout
     * but never clear this list, so the level-tap reset loops also recolor tags that are no longer
     * displayed.
     */
    private List<TextView> levelTags;
    /**
     * One params object shared by every platform and level tag, with a 10-pixel bottom margin.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private onClickListener onClickListener;

    /**
     * Must be set before the user can tap close, add, update or delete, because those handlers
     * call onClickListener directly.
     */
    public void setOnClickListener(GradingDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touches outside do not cancel the dialog, so it closes only through the close, add,
        // update and delete paths, each of which also notifies the listener.
        this.getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_grading, container);
        // Window styling needs getDialog(), which exists by the time onCreateView runs.
        setLayout();
        // Bundle.getInt returns 0 for a missing key, so a missing "type" argument means add mode
        // and a missing "levelId" matches only a level whose id is 0.
        bean = (Grading) this.getArguments().getSerializable("Grading");
        position = this.getArguments().getInt("position");
        type = this.getArguments().getInt("type");
        platformId = this.getArguments().getInt("platformId");
        levelId = this.getArguments().getInt("levelId");

        final Grading.InstrumentBean instrumentBean = bean.getInstrument();

        TextView platformQuestion = (TextView) view.findViewById(R.id.PlatformName);
        final TextView levelQuestion = (TextView) view.findViewById(R.id.levelName);

        platformQuestion.setText(instrumentBean.getPlatformQuestion());

        final TagsLayout PlatformTagLayout = (TagsLayout) view.findViewById(R.id.PlatformTagLayout);
        final TagsLayout levelTagLayout = (TagsLayout) view.findViewById(R.id.levelTagLayout);
        ImageView title = (ImageView) view.findViewById(R.id.title);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        // Close path: in add mode (type 0) it first asks for confirmation through the hosting
        // BaseActivity and dismisses only on onSure. In edit mode it dismisses at once. Either
        // way, the listener's dismissDialog is called after this dialog's own dismissDialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    ((BaseActivity) getActivity()).showDialog("放弃添加" + bean.getInstrument().getInstrumentName() + "等级证书？", "", getString(R.string.cancel), "放弃",
                            new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    GradingDialog.this.dismissDialog();
                                    onClickListener.dismissDialog();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    GradingDialog.this.dismissDialog();
                    onClickListener.dismissDialog();
                }
            }
        });

        TextView pay = (TextView) view.findViewById(R.id.pay);
        // Add button, visible only in add mode. Add-mode preselection sets levelName to "", so the
        // user must tap a level tag before onOK(1, ...) is sent. Otherwise a toast is shown.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(levelName)) {
                    type = 1;
                    onClickListener.onOK(type, platformId, GradingDialog.this.platformName, instrumentId, levelId, GradingDialog.this.levelName, position);
                    GradingDialog.this.dismissDialog();
                    onClickListener.dismissDialog();
                } else {
                    showMyToast("选择等级后添加哦～");
                }
            }
        });
        TextView delete = (TextView) view.findViewById(R.id.delete);
        // Delete button, visible only in edit mode. After confirmation it reports type 3 with
        // whatever selection is current at that moment.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).showDialog(getString(R.string.Confirm1) + bean.getInstrument().getInstrumentName() + "证书？", "", getString(R.string.cancel),
                        getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                type = 3;
                                onClickListener.onOK(type, platformId, GradingDialog.this.platformName, instrumentId, levelId, GradingDialog.this.levelName, position);
                                GradingDialog.this.dismissDialog();
                                onClickListener.dismissDialog();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });

        TextView update = (TextView) view.findViewById(R.id.update);
        // Update button, visible only in edit mode. Example: arguments carry levelId 5 and that
        // platform's levels have ids 4, 5 and 6. Level 5 is preselected, so levelName equals
        // oldlevelName and the toast blocks saving. After tapping level 6, levelName differs and
        // onOK(2, ...) is sent.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oldlevelName is set only when a level of the preselected platform matches
                // levelId, or cleared to "" when another platform is tapped. If neither happened,
                // it is still null and the comparison is skipped. Picking a
                // different platform resets both names to "", so saving needs a new level tap
                // first.
                if (oldlevelName != null && oldlevelName.equals(levelName)) {
                    showMyToast("修改后才能保存哦～");
                } else {
                    // Reached when the comparison was skipped or the names differ. An empty or
                    // null levelName still blocks the save.
                    if (!TextUtils.isEmpty(levelName)) {
                        type = 2;
                        onClickListener.onOK(type, platformId, GradingDialog.this.platformName, instrumentId, levelId, GradingDialog.this.levelName, position);
                        GradingDialog.this.dismissDialog();
                        onClickListener.dismissDialog();
                    } else {
                        showMyToast("选择等级后保存哦～");
                    }
                }
            }
        });

        // Add mode offers only the add button, and edit mode offers only delete and update.
        if (type == 0) {
            pay.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            update.setVisibility(View.GONE);
        } else {
            pay.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            update.setVisibility(View.VISIBLE);
        }

        instrumentId = bean.getInstrument().getId() + "";

        // Picks the title image from the ending of the instrument name, testing suffixes in order.
        // A name that matches none keeps whatever image the layout defines.
        if (bean.getInstrument().getInstrumentName().endsWith("钢琴")) {
            title.setImageResource(R.mipmap.img_pianotitle_1);
        } else if (bean.getInstrument().getInstrumentName().endsWith("小提琴")) {
            title.setImageResource(R.mipmap.img_pianotitle_2);
        } else if (bean.getInstrument().getInstrumentName().endsWith("手风琴")) {
            title.setImageResource(R.mipmap.img_pianotitle_3);
        } else if (bean.getInstrument().getInstrumentName().endsWith("古筝")) {
            title.setImageResource(R.mipmap.img_pianotitle_4);
        } else if (bean.getInstrument().getInstrumentName().endsWith("大提琴")) {
            title.setImageResource(R.mipmap.img_pianotitle_5);
        } else if (bean.getInstrument().getInstrumentName().endsWith("长笛")) {
            title.setImageResource(R.mipmap.img_pianotitle_6);
        } else if (bean.getInstrument().getInstrumentName().endsWith("琵琶")) {
            title.setImageResource(R.mipmap.img_pianotitle_7);
        } else if (bean.getInstrument().getInstrumentName().endsWith("二胡")) {
            title.setImageResource(R.mipmap.img_pianotitle_8);
        }
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            layoutParams.addRule(RelativeLayout.END_OF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutParams.setMargins(0, 0, 0, 10);
        // Both lists are recreated on each onCreateView, so tags from an earlier view are not
        // carried over.
        platformTags = new ArrayList<>();
        levelTags = new ArrayList<>();

        // Without platforms, no tags are built, levelQuestion stays unset and the selection keeps
        // its argument values.
        if (instrumentBean.getPlatform() != null && instrumentBean.getPlatform().size() > 0) {
            for (int j = 0; j < instrumentBean.getPlatform().size(); j++) {
                final Grading.InstrumentBean.PlatformBean platform = instrumentBean.getPlatform().get(j);
                final TextView titleTv = new TextView(view.getContext());
                platformTags.add(titleTv);
                titleTv.setText(platform.getPlatformName());
                titleTv.setTextColor(Color.parseColor("#CAA364"));
                titleTv.setBackgroundResource(R.drawable.btn_edit_gray);
                titleTv.setGravity(Gravity.CENTER);
                titleTv.setPadding(20, 10, 20, 10);
                titleTv.setTextSize(12);

                // Platform tap: every platform tag is reset to the unselected style. The tapped
                // one is located by identity, its levels are rebuilt as new tags, and then it is
                // highlighted and stored as the current platform with its level question.
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < platformTags.size(); i++) {
                            platformTags.get(i).setTextColor(Color.parseColor("#CAA364"));
                            platformTags.get(i).setBackgroundResource(R.drawable.btn_edit_gray);

                            if (platformTags.get(i) == titleTv) {
                                // Only the tapped platform's levels stay in the layout. The
                                // previous level tags are removed, but they remain in levelTags.
                                levelTagLayout.removeAllViews();
                                if (instrumentBean.getPlatform().get(i).getLevel() != null && instrumentBean
                                        .getPlatform().get(i).getLevel().size() > 0) {
                                    for (int y = 0; y < instrumentBean.
                                            getPlatform().get(i).
                                            getLevel().size(); y++) {
                                        final Grading.InstrumentBean.PlatformBean.LevelBean levelBean = instrumentBean
                                                .getPlatform().get(i).
                                                        getLevel().get(y);
                                        final TextView level = new TextView(v.getContext());
                                        levelTags.add(level);
                                        level.setText(levelBean.getLevelName());
                                        level.setTextColor(Color.parseColor("#CAA364"));
                                        level.setBackgroundResource(R.drawable.btn_edit_gray);
                                        level.setGravity(Gravity.CENTER);
                                        level.setPadding(20, 10, 20, 10);
                                        level.setTextSize(12);
                                        // Level tap on a rebuilt tag: it unhighlights every tag in
                                        // levelTags, highlights this one and stores its id and
                                        // name as the current level.
                                        level.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int y = 0; y < levelTags.size(); y++) {
                                                    levelTags.get(y).setTextColor(Color.parseColor("#CAA364"));
                                                    levelTags.get(y).setBackgroundResource(R.drawable.btn_edit_gray);
                                                }
                                                level.setTextColor(Color.parseColor("#282631"));
                                                level.setBackgroundResource(R.drawable.btn_edit_gray2);
                                                levelId = levelBean.getLevelId();
                                                GradingDialog.this.levelName = levelBean.getLevelName();
                                            }
                                        });
                                        // These resets sit inside the per-level loop, so they run
                                        // only when the tapped platform has at least one level.
                                        // For a platform with no levels, the previous levelName
                                        // and oldlevelName are kept.
                                        levelName = "";
                                        oldlevelName = "";
                                        levelTagLayout.addView(level, layoutParams);
                                    }
                                }
                            }
                        }
                        // Runs after the loop, so the reset of all platform tags above cannot undo
                        // this highlight.
                        titleTv.setTextColor(Color.parseColor("#282631"));
                        titleTv.setBackgroundResource(R.drawable.btn_edit_gray2);
                        // Replaces any platformId that came from the arguments, so later onOK
                        // calls report the tapped platform.
                        platformId = platform.getPlatformId();
                        GradingDialog.this.platformName = platform.getPlatformName();
                        levelQuestion.setText(platform.getLevelQuestion());
                    }
                });

                // Add mode preselects the first platform (j == 0) and shows its levels with none
                // selected. It also overwrites the argument platformId with that platform's id.
                if (type == 0) {
                    if (j == 0) {
                        titleTv.setTextColor(Color.parseColor("#282631"));
                        titleTv.setBackgroundResource(R.drawable.btn_edit_gray2);
                        if (instrumentBean.getPlatform().get(0).getLevel() != null && instrumentBean
                                .getPlatform().get(0).getLevel().size() > 0) {
                            for (int y = 0; y < instrumentBean.
                                    getPlatform().get(0).
                                    getLevel().size(); y++) {
                                final Grading.InstrumentBean.PlatformBean.LevelBean levelBean = instrumentBean
                                        .getPlatform().get(0).
                                                getLevel().get(y);
                                final TextView tv = new TextView(view.getContext());
                                levelTags.add(tv);
                                tv.setText(levelBean.getLevelName());
                                tv.setTextColor(Color.parseColor("#CAA364"));
                                tv.setBackgroundResource(R.drawable.btn_edit_gray);
                                tv.setGravity(Gravity.CENTER);
                                tv.setPadding(20, 10, 20, 10);
                                tv.setTextSize(12);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int y = 0; y < levelTags.size(); y++) {
                                            levelTags.get(y).setTextColor(Color.parseColor("#CAA364"));
                                            levelTags.get(y).setBackgroundResource(R.drawable.btn_edit_gray);
                                        }
                                        tv.setTextColor(Color.parseColor("#282631"));
                                        tv.setBackgroundResource(R.drawable.btn_edit_gray2);
                                        levelId = levelBean.getLevelId();
                                        levelName = levelBean.getLevelName();
                                    }
                                });
                                levelTagLayout.addView(tv, layoutParams);
                            }
                        }
                        platformId = platform.getPlatformId();
                        platformName = platform.getPlatformName();
                        // An empty levelName forces the add button to refuse until a level tag is
                        // tapped.
                        levelName = "";
                        levelQuestion.setText(platform.getLevelQuestion());
                    }
                } else {
                    // Edit mode preselects the platform whose id equals the incoming platformId.
                    // If none matches, no platform is highlighted, no level tags appear and
                    // levelName stays null, so update shows the "select a level" toast.
                    if (instrumentBean.getPlatform().get(j).getPlatformId() == platformId) {
                        titleTv.setTextColor(Color.parseColor("#282631"));
                        titleTv.setBackgroundResource(R.drawable.btn_edit_gray2);
                        levelQuestion.setText(instrumentBean.getPlatform().get(j).getLevelQuestion());
                        if (instrumentBean.getPlatform().get(j).getLevel() != null && instrumentBean
                                .getPlatform().get(j).getLevel().size() > 0) {
                            for (int y = 0; y < instrumentBean.
                                    getPlatform().get(j).
                                    getLevel().size(); y++) {
                                final Grading.InstrumentBean.PlatformBean.LevelBean levelBean = instrumentBean
                                        .getPlatform().get(j).
                                                getLevel().get(y);
                                final TextView tv = new TextView(view.getContext());
                                levelTags.add(tv);
                                tv.setText(levelBean.getLevelName());
                                tv.setTextColor(Color.parseColor("#CAA364"));
                                tv.setBackgroundResource(R.drawable.btn_edit_gray);
                                tv.setGravity(Gravity.CENTER);
                                tv.setPadding(20, 10, 20, 10);
                                tv.setTextSize(12);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int y = 0; y < levelTags.size(); y++) {
                                            levelTags.get(y).setTextColor(Color.parseColor("#CAA364"));
                                            levelTags.get(y).setBackgroundResource(R.drawable.btn_edit_gray);
                                        }
                                        tv.setTextColor(Color.parseColor("#282631"));
                                        tv.setBackgroundResource(R.drawable.btn_edit_gray2);
                                        levelId = levelBean.getLevelId();
                                        levelName = levelBean.getLevelName();
                                    }
                                });
                                // The level whose id equals the incoming levelId starts
                                // highlighted. Its name is stored both as levelName and as
                                // oldlevelName so an unchanged save can be detected.
                                if (levelBean.getLevelId() == levelId) {
                                    tv.setTextColor(Color.parseColor("#282631"));
                                    tv.setBackgroundResource(R.drawable.btn_edit_gray2);
                                    levelId = levelBean.getLevelId();
                                    levelName = levelBean.getLevelName();
                                    oldlevelName = levelBean.getLevelName();
                                }
                                levelTagLayout.addView(tv, layoutParams);
                            }
                        }
                        platformId = platform.getPlatformId();
                        platformName = platform.getPlatformName();
                    }
                }
                // Every platform gets a tag, whether or not it was preselected.
                PlatformTagLayout.addView(titleTv, layoutParams);
            }
        }
        return view;
    }

    /**
     * Makes the dialog window full width and content-height, anchored to the bottom with a slide
     * animation style. The background is transparent and the decor padding is zero, so the
     * inflated layout sets the visible edges.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //设置进入退出动画
        window.setWindowAnimations(R.style.AnimBottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * An IllegalStateException from showing (for example, after the host's state has been saved)
     * is caught here and not passed to the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        //忽略显示时抛出的 IllegalStateException
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 仅在 Activity 未结束时关闭对话框
     */
    public void dismissDialog() {
        // dismissAllowingStateLoss lets the dismissal go through even after the activity has saved
        // its state. A missing or finishing activity skips it entirely.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows a short message through ToastUtils with a dismiss callback that does nothing.
     */
    public void showDialogToast(String str) {
        ToastUtils.makeText(getActivity(), str, Toast.LENGTH_SHORT, new ToastUtils.ToastDismiss() {
            @Override
            public void dismissToast() {

            }
        }).show();
    }

    /**
     * Reuses one Toast built with the application context. Later calls only replace its text and
     * duration, so rapid messages update the same toast.
     */
    public void showMyToast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Callback to the host. onOK carries the action type (1 add, 2 update, 3 delete), the current
     * platform and level selection, the instrument id string and the "position" argument.
     * dismissDialog is called right after this dialog dismisses itself on every closing path.
     */
    public interface onClickListener {

        void onOK(int type, int platformId, String platformName, String instrumentId, int levelId, String levelName, int position);

        void dismissDialog();
    }
}
