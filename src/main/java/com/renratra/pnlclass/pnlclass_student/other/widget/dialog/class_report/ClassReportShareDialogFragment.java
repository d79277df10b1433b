/*
 * A bottom-anchored, transparent dialog fragment that pages through report images and lets the
 * user save or share the page on screen. Before showing it, the host supplies image strings
 * through setData, plus viewHead, an AppBaseActivity and an onClose listener. initView turns each
 * string into an ImageFragment page of a ViewPager. Page changes keep shareBitmap pointing at the
 * visible image, and the buttons act on it. Results come back as Handler messages that hide the
 * activity's progress dialog, show a toast, notify onClose and close the fragment.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog.class_report;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassReportShareDialogFragment extends DialogFragment implements View.OnClickListener {


    private ViewPager viewPager;

    public void setOnClose(ClassReportShareDialogFragment.onClose onClose) {
        this.onClose = onClose;
    }

    private ClassReportShareDialogFragment.onClose onClose;

    /**
     * Extra pixels taken off the window height below the status bar; see onStart.
     */
    private int viewHead;

    public void setAppBaseActivity(AppBaseActivity appBaseActivity) {
        this.appBaseActivity = appBaseActivity;
    }

    /**
     * Must be set before any button is tapped, because onClick and the handler call its progress
     * and toast methods.
     */
    private AppBaseActivity appBaseActivity;
    private String shareTitle;
    /**
     * Bitmap of the selected page, filled by the page listener or, on the first click, from page
     * 0.
     */
    private Bitmap shareBitmap;
    private ImageButton save, watch, watchCircle;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return initView(inflater);
    }

    private String[] imgs = {};

    /**
     * Must run before the view is created, since initFragment reads imgs only once, during
     * initView.
     */
    public void setData(String... imgs) {
        this.imgs = imgs;
    }

    public void setViewHead(int viewHead) {
        this.viewHead = viewHead;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public View initView(LayoutInflater inflater) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_class_report, null);
        save = view.findViewById(R.id.share_save);
        watch = view.findViewById(R.id.share_watch);
        viewPager = view.findViewById(R.id.viewPager);
        cl_operation = view.findViewById(R.id.cl_operation);
        tv_con = view.findViewById(R.id.tv_con);
        watchCircle = view.findViewById(R.id.share_watch_circle);
        save.setOnClickListener(this);
        watch.setOnClickListener(this);
        watchCircle.setOnClickListener(this);
        // Touching outside closes the fragment, which reaches onDismiss and reports onClose with
        // false.
        getDialog().setCanceledOnTouchOutside(true);
        initFragment();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogUtil.e("=onStart==");
        // getDialog() can be null when the fragment is not shown as a dialog, and then the sizing
        // is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            int statusBarHeight = 0;
            // Reads the platform status_bar_height dimension; getIdentifier returns 0 when it is
            // absent, and then the height stays 0.
            int resId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getContext().getResources().getDimensionPixelSize(resId);
            }
            if (statusBarHeight == 0) {
                // Fallback of 20dp rounded up: at density 2.75 that is ceil(55.0) = 55 px.
                statusBarHeight = (int) Math.ceil(20 * getContext().getResources().getDisplayMetrics().density);
            }
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // The height leaves room for the status bar and viewHead. On a 2340 px screen with a
            // 66 px bar and viewHead 200, the window is 2340 - 66 - 200 = 2074 px tall.
            window.setLayout(dm.widthPixels, dm.heightPixels - statusBarHeight - viewHead);
            WindowManager.LayoutParams params = window.getAttributes();
            // dimAmount 0 keeps the content behind the dialog undimmed.
            params.dimAmount = 0;
            params.width = dm.widthPixels;
            params.height = dm.heightPixels - statusBarHeight - viewHead;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Fires for every dismissal, including those that follow a handler result, so a listener
        // can get true from the handler and then false from here.
        super.onDismiss(dialog);
        if (onClose != null) {
            onClose.onClose(this, false);
        }
    }

    /**
     * Routed to dismissAllowingStateLoss so that closing after the host has saved its state does
     * not throw.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private TextView tv_con;
    private ConstraintLayout cl_operation;

    private void initFragment() {
        // The page indicator text is hidden when there are zero or one images.
        if (imgs.length < 2)
            tv_con.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ImageFragment imageFragment = new ImageFragment();
            imageFragment.setImg(imgs[i]);
            imageFragment.setPosition(i);
            // Every page gets the same last index: with three strings the positions are 0, 1 and
            // 2, and maxPosition is 2 for each.
            imageFragment.setMaxPosition(imgs.length - 1);
            fragments.add(imageFragment);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // This fires only when the page changes, so the first page is never recorded here;
            // onClick covers that case.
            @Override
            public void onPageSelected(int i) {
                ImageFragment imageFragment = (ImageFragment) adapter.getItem(i);
                shareBitmap = imageFragment.getBitmap();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The child fragment manager ties the pages' lifecycle to this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager(), fragments) {};
        viewPager.setAdapter(adapter);
    }

    private MyPagerAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Turns result codes into UI steps. Codes 1, 7, 8, 10 and 11 report isShare true, 9 and 12
     * report false, and all of these except 1 also dismiss. Code 13 only hides the progress dialog
     * and shows a toast, so the dialog stays open for another try.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, true);
                    }
                    appBaseActivity.cancelProgressDialog();
                    break;

                case 7:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, true);
                    }
                    dismiss();
                    break;

                case 8:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("分享失败");
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, true);
                    }
                    dismiss();
                    break;
                case 9:
                    appBaseActivity.cancelProgressDialog();
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, false);
                    }
                    dismiss();
                    break;

                case 10:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, true);
                    }
                    dismiss();
                    break;

                case 11:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, true);
                    }
                    dismiss();
                    break;

                case 12://保存图片成功
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("保存成功");
                    if (onClose != null) {
                        onClose.onClose(ClassReportShareDialogFragment.this, false);
                    }
                    dismiss();
                    break;
                case 13://保存图片失败
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showToast("保存失败");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Drops taps that ConClickUtil judges too close together, so one press does not start two
        // saves or shares.
        if (ConClickUtil.isFastClick()) {
            return;
        }
        // Falls back to page 0 when no page change has happened yet; this relies on at least one
        // image having been set.
        if (shareBitmap == null) {
            ImageFragment imageFragment = (ImageFragment) adapter.getItem(0);
            shareBitmap = imageFragment.getBitmap();
        }

        switch (v.getId()) {
            case R.id.share_watch:
                // Records the action through StudentModel, then shows a progress dialog that stays
                // until a handler message cancels it.
                StudentModel.getInstance().appMailShareBp("",1);
                appBaseActivity.showProgressDialog("打开中...");
                shareWeixin(shareBitmap);
                break;

            case R.id.share_watch_circle:
                StudentModel.getInstance().appMailShareBp("",1);
                appBaseActivity.showProgressDialog("打开中...");
                shareWeixinCircle(shareBitmap);
                break;
            case R.id.share_save:
                appBaseActivity.showProgressDialog("保存中...");
                // The save runs on the calling thread, and its result is posted as code 12 or 13,
                // so the toast and the dismissal happen when the handler processes the message.
                if (AppImageUtil.saveImageToGallery(getContext(), shareBitmap)) {
                    Message message = new Message();
                    message.what = 12;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 13;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    /**
     * Swallows the IllegalStateException that FragmentManager raises when committing after state
     * is saved, so a late show simply does nothing.
     */
    public void show(FragmentManager fragmentManager, String shareTitle) {
        try {
            super.show(fragmentManager, shareTitle);
        } catch (IllegalStateException e) {

        }

    }

    /**
     * isShare tells the listener whether the close followed a share result rather than a plain
     * dismissal or a save.
     */
    public interface onClose {
        void onClose(ClassReportShareDialogFragment classShareImageDialogFragment, boolean isShare);
    }

    public void shareQQ(String content) {


    }

    public void shareWeixin(Bitmap bitmap) {

    }

    public void shareWeixinCircle(Bitmap bitmap) {

    }

}
