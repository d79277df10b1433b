/*
 * Shows the newer general settings screen as a fixed list of rows built in initView; each
 * CommonSetBean holds a title, a right-side value and a tag constant. bindEvent wires item clicks
 * that dispatch on the tag, and a logout button that confirms and then calls the server logout. It
 * also wires an identity switch that fetches the user's bound business list before opening
 * BusinessSwitchingActivity. bindEvent reads commonSetListAdapter, so initView must run first.
 * finish reports result code 20008 to the caller.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBean;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.CommonSetBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.CommonSetListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.BusinessSwitchingActivity;
import com.renratra.pnlclass.push.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:通用设置
 */
public class CommonSetNewActivity extends AppBaseActivity {

    private RecyclerView recyclerView;
    private CommonSetListAdapter commonSetListAdapter;
    private TextView btnQuit;
    private ConstraintLayout pushCl;
    private ConstraintLayout logOffCl;

    private TextView switchStudentTv; // 切换身份支持

    private List<CommonSetBean> commonSetBeans;


    /**
     * Tag values stored on each row. The click handler switches on them, so a row's tag, not its
     * position, decides its action.
     */
    public static final String APP_LANGUAGE = "app_language"; // 语言
    public static final String SYSTEM_SETTINGS = "system_settings"; // 系统设置
    public static final String ABOUT_US = "about_Us"; // 关于我们
    public static final String PUSH_SETTINGS = "push_settings"; // 推送设置
    public static final String FEED_BACK = "feed_back"; // 反馈建议
    public static final String CANCEL_ACCOUNT = "cancel_account"; // 注销账号
    public static final String VERSION = "version"; // 版本
    public static final String RECORD_NUMBER = "record_number"; // 备案号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_set_new);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.general_settings));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pushCl = findViewById(R.id.pushCl);
        logOffCl = findViewById(R.id.logOffCl);
        btnQuit = (TextView) findViewById(R.id.btnQuit);
        switchStudentTv = findViewById(R.id.switchStudentTv);
        // Reads the saved language index. A value of 0 labels the row 简体中文, and any other value
        // labels it English.
        int currentLanguage = AppConfigFileImpl.getIntParams(mContext, "currentLanguage");
        List<CommonSetBean> commonList = new ArrayList<>();
        // The language row exists only for the peilian business line. businessLine must be
        // non-null here because equals is called on it.
        if (UIApplication.getInstance().businessLine.equals("peilian")){
            // 语言
            commonList.add(new CommonSetBean(getString(R.string.multilingual1), currentLanguage == 0 ? "简体中文" : "English", APP_LANGUAGE));
        }
        // 系统设置
        commonList.add(new CommonSetBean(getString(R.string.system_settings), "", SYSTEM_SETTINGS));
        // 关于我们
        commonList.add(new CommonSetBean(getString(R.string.about_lingoace_music), "", ABOUT_US));
        // 推送设置
        commonList.add(new CommonSetBean(getString(R.string.push_settings), "", PUSH_SETTINGS));
        // 反馈建议
        commonList.add(new CommonSetBean(getString(R.string.feed_back), "", FEED_BACK));
        // 注销账号
        commonList.add(new CommonSetBean(getString(R.string.cancel_account), "", CANCEL_ACCOUNT));
        // 版本
        commonList.add(new CommonSetBean(getString(R.string.version), "V" + AppUtil.getVersionName(mContext), VERSION));
        // 备案号
        commonList.add(new CommonSetBean(getString(R.string.record_number), "沪ICP备2022022384号-5A", RECORD_NUMBER));

        // Row order follows the add calls. With the language row the version row sits at position
        // 6; without it, at 5.
        commonSetListAdapter = new CommonSetListAdapter(this, commonList);
        recyclerView.setAdapter(commonSetListAdapter);

    }

    @Override
    public void initEventData() {


    }

    @Override
    public void bindEvent() {
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout asks for confirmation first. Both server outcomes end in loggedOut, so a
                // failed request still logs the user out locally.
                showDialog(getString(R.string.sure_sign_out), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        UserModel.getInstance().userLogOut(new ResponseCallbackTwo() {
                            @Override
                            public void onResponseFail(String message) {
                                loggedOut();
                            }

                            @Override
                            public void onResponseSuccess(ResponseBean data) {
                                JSONObject jsonObject = (JSONObject) data.getData();
                                // A jwtStr in the response replaces the HTTP layer's token before
                                // logging out.
                                if (null != jsonObject && jsonObject.getString("jwtStr") != null) {
                                    OkGoUtil.updateJwtToken(jsonObject.getString("jwtStr"));
                                }
                                loggedOut();
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        });

        switchStudentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed in both callbacks.
                showProgressDialog(R.string.loading);
                // Posts with no params. Only a response whose isSuccess is true opens the
                // switching screen.
                OkGoUtil.postJava("user/get-user-bind-business-list", null, new ResponseCallbackTwo() {
                    @Override
                    public void onResponseSuccess(ResponseBean data) {
                        cancelProgressDialog();
                        if (data.isSuccess()) {
                            BusinessBeanList businessList = new BusinessBeanList();
                            // The fetched list is wrapped in BusinessBeanList so it can travel in
                            // the Bundle as one Serializable under the key data.
                            businessList.list = data.getArrayData(BusinessBean.class);
                            LogUtil.d("businessList", "businessList.size:" + businessList.list.size());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", businessList);
                            launcher(BusinessSwitchingActivity.class, bundle);
                        } else {
                            // A non-success response shows the server's message instead of
                            // navigating.
                            ToastUtils.makeText(CommonSetNewActivity.this, data.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        cancelProgressDialog();
                        ToastUtils.makeText(CommonSetNewActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        // Looking up by tag keeps handlers correct whether or not the language row is present.
        // VERSION and RECORD_NUMBER rows have no case, so tapping them does nothing.
        commonSetListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommonSetBean commonSetBean = commonSetListAdapter.getItem(position);
                switch (commonSetBean.getTag()) {
                    case APP_LANGUAGE:
                        // 语言
                        BaseActivity.launcherResult(mContext, 2023, new Intent(mContext, MultilingualActivity.class));
                        break;
                    case SYSTEM_SETTINGS:
                        // 系统设置
                        startActivity(new Intent(mContext, SystemSettingAvtivity.class));
                        break;
                    case ABOUT_US:
                        // 关于我们
                        startActivity(new Intent(mContext, AboutUsActivity.class));
                        break;
                    case PUSH_SETTINGS:
                        // 推送设置
                        PageRouter.openPageByUrl(CommonSetNewActivity.this, "destoonSetUpPager", null);
                        break;
                    case FEED_BACK:
                        // 反馈建议
                        startActivity(new Intent(mContext, FeedbackActivity.class));
                        break;
                    case CANCEL_ACCOUNT:
                        // 注销账号
                        showDialog(getString(R.string.are_you_sure_delete_account), getString(R.string.after_days_sure_you_delete_your_account), getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                // Confirming only shows the localized submitted-request toast.
                                Toast.makeText(CommonSetNewActivity.this, getString(R.string.Cancellation_request_successfully), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                }
            }
        });
    }


    @Override
    public void loadData() {

    }


    @Override
    public void finish() {
        // Set before super.finish so each close through finish returns result code 20008.
        setResult(20008);
        super.finish();
    }

    /**
     * Shared logout exit. It delegates to the inherited logdOut.
     */
    private void loggedOut() {
        logdOut("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
