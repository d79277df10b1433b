/*
 * Shows the general settings screen. It loads the user's settings from the server, marks menu
 * entries that match red-dot URLs passed in by the caller, and lists them through AboutMyAdapter.
 * Click handlers cover logout, an account-deletion prompt, push settings, identity switching and
 * four environment buttons that save a new configType and log out. userSetting is filled by the
 * settings request and is shared by the logout handler, the public getter and onActivityResult,
 * which patches it with values returned by child screens. finish always reports result code 20008
 * to the caller.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AboutMyAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.BusinessSwitchingActivity;

import java.util.List;

/**
 * 功能描述:通用设置
 */
public class CommonSetActivity extends AppBaseActivity {
    /**
     * Request and result code pairs. onActivityResult applies returned data only when a request
     * code arrives with its matching result code, e.g. MESSAGE_REQ 0x102 with MESSAGE_RES 0x101.
     */
    public static final int MESSAGE_REQ = 0x102;
    public static final int MESSAGE_RES = 0x101;
    public static final int SET_REQ = 0x103;
    public static final int SET_RES = 0x103;
    public static final int SET_ACCOUNT = 0x104;
    public static final int SET_ACCOUNT_RES = 0x105;

    private RecyclerView recyclerView;
    private AboutMyAdapter aboutMyAdapter;
    private TextView btnQuit;
    private ConstraintLayout pushCl;
    private ConstraintLayout logOffCl;

    /**
     * Parsed from the redMenuList intent extra as a JSON string array. Each entry is matched as a
     * substring of every menu's referUrl.
     */
    private List<String> redMenuList; // 红点列表
    private LinearLayout switchE; // 切换环境
    /**
     * Null until the settings request succeeds, and still null if it fails or returns no data.
     * btnQuit checks it to decide whether to confirm and call the server before logging out.
     */
    private UserSetting userSetting;
    private TextView switchStudentTv; // 切换身份支持

    /**
     * Returns the last loaded settings, which may be null before the request completes.
     */
    public UserSetting getUserSetting() {
        return userSetting;
    }

    private Button release; // 正式
    private Button fromal; // 预发布
    private Button dev; // 测试
    private Button pre200; // pre200

    /**
     * Taken from the userCenterUrl intent extra in initEventData. It is null when the caller did
     * not supply it.
     */
    private String userCenterUrl; // 个人信息URL

    public String getUserCenterUrl() {
        return userCenterUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_set);
        // Stores isSet = true in app config every time this screen is created, before any view
        // setup.
        AppConfigFileImpl.saveParams(this, "isSet", true);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.general_settings));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap between list items, converted to pixels for the current device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(this, 10)));
        pushCl = findViewById(R.id.pushCl);
        logOffCl = findViewById(R.id.logOffCl);
        btnQuit = (TextView) findViewById(R.id.btnQuit);
        switchStudentTv = findViewById(R.id.switchStudentTv);
        release = (Button) findViewById(R.id.release);
        fromal = (Button) findViewById(R.id.fromal);
        dev = (Button) findViewById(R.id.dev);
        pre200 = (Button) findViewById(R.id.pre200);
        switchE = (LinearLayout) findViewById(R.id.switchE);
        // switchE is hidden here, and nothing in this class makes it visible again.
        switchE.setVisibility(View.GONE);
    }

    @Override
    public void initEventData() {
        // A missing extra gives a null JSON string, so redMenuList may be null. The success
        // callback checks for that before marking red dots.
        String json = getIntent().getStringExtra("redMenuList");
        redMenuList = JSON.parseArray(json, String.class);
        userCenterUrl = getIntent().getStringExtra("userCenterUrl");
        aboutMyAdapter = new AboutMyAdapter(this);
        // Both callbacks below dismiss this dialog. On failure the list is never given an adapter,
        // so it stays empty.
        showProgressDialog(getString(R.string.loading));
        UserModel.getInstance().userSetting(new DataResponseCallback<UserSetting>() {
            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
            }

            @Override
            public void onResponseSuccess(UserSetting data) {
                cancelProgressDialog();
                userSetting = data;
                // Marking runs only when red URLs, a response and its menu groups all exist.
                // Example: red entry course/list and menu referUrl /course/list?id=1; the flag
                // course/list was never saved, so getBooleanParams returns its default true and
                // the menu gets red tag course/list. If several red entries match one menu, the
                // last matching entry in redMenuList wins.
                if (redMenuList != null && data != null && data.getMyMoreMenus() != null) {
                    for (UserSetting.MyMoreMenusBean myMoreMenusBean : userSetting.getMyMoreMenus()) {
                        for (UserSetting.MyMoreMenusBean.MenuListBean menuListBean : myMoreMenusBean.getMenuList()) {
                            for (String redUrl : redMenuList) {
                                if (menuListBean.getReferUrl().contains(redUrl) && AppConfigFileImpl.getBooleanParams(CommonSetActivity.this, redUrl, true)) {
                                    // 菜单命中红点且未被查看过时显示红点
                                    menuListBean.setRedTag(redUrl);
                                }
                            }
                        }
                    }
                }
                // Clearing first stops a repeated response from duplicating rows. Organ info and
                // menu groups are added only when the groups are present.
                aboutMyAdapter.clear();
                if (data != null && data.getMyMoreMenus() != null) {
                    aboutMyAdapter.setOrganInfo(data.getOrganInfo());
                    aboutMyAdapter.addAll(data.getMyMoreMenus());
                }
                // The adapter is attached only after the response arrives, so the list appears
                // once loading finishes.
                recyclerView.setAdapter(aboutMyAdapter);
            }
        });
    }

    @Override
    public void bindEvent() {
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With settings loaded, the user must confirm and the server logout runs.
                // Otherwise the user is logged out at once with no server call.
                if (userSetting != null) {
                    showDialog(getString(R.string.sure_sign_out), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            UserModel.getInstance().userLogOut(new ResponseCallbackTwo() {
                                @Override
                                public void onResponseFail(String message) {
                                    // A failed server logout still logs the user out locally.
                                    loggedOut();
                                    AppLogUtil.d("登出接口失败");
                                }

                                @Override
                                public void onResponseSuccess(ResponseBean data) {
                                    // If the logout response carries a jwtStr, the HTTP layer's
                                    // token is updated before logging out.
                                    JSONObject jsonObject = (JSONObject) data.getData();
                                    if (null != jsonObject && jsonObject.getString("jwtStr") != null) {
                                        OkGoUtil.updateJwtToken(jsonObject.getString("jwtStr"));
                                    }
                                    AppLogUtil.d("登出接口成功");
                                    loggedOut();
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    loggedOut();
                }

            }
        });
        logOffCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getString(R.string.are_you_sure_delete_account), getString(R.string.after_days_sure_you_delete_your_account), getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        // Confirming only shows a fixed submitted-request toast in this screen.
                        Toast.makeText(CommonSetActivity.this, "您的注销申请已提交", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        pushCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the push settings page through PageRouter using the route name
                // destoonSetUpPager.
                PageRouter.openPageByUrl(CommonSetActivity.this, "destoonSetUpPager", null);
            }
        });

        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each environment button compares its value with the running
                // AppConfigConstants.configType: 1 release, 2 pre-release, 3 test, 4 pre200. If
                // the value matches, a toast is shown. Otherwise the new value is saved under
                // configType in the application context and the user is logged out.
                if (AppConfigConstants.configType == 1) {
                    showToast("当前是正式环境");
                } else {
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "configType",
                            1);
                    loggedOut();
                }
            }
        });

        fromal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfigConstants.configType == 2) {
                    showToast("当前是预发布环境");
                } else {
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "configType",
                            2);
                    loggedOut();
                }
            }
        });

        dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfigConstants.configType == 3) {
                    showToast("当前是测试环境");
                } else {
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "configType",
                            3);
                    loggedOut();
                }
            }
        });

        pre200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfigConstants.configType == 4) {
                    showToast("当前是pre200环境");
                } else {
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "configType",
                            4);
                    loggedOut();
                }
            }
        });

        switchStudentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher(BusinessSwitchingActivity.class);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens report changes back here, and each branch copies the returned extras into
        // userSetting so the cached settings match what the child saved.
        switch (requestCode) {
            case MESSAGE_REQ:
                if (resultCode == MESSAGE_RES) {
                    String disturb = data.getStringExtra("isturb");
                    userSetting.setDisturb(JSON.parseObject(disturb, UserSetting.DisturbBean.class));
                }
                break;
            case SET_REQ:
                if (resultCode == SET_RES) {
                    // Missing int extras default to 0; e.g. a result without isOpenPointBuy sets
                    // it to 0.
                    userSetting.setIsCancelClassAhaOpen(data.getIntExtra("isCancelClassAhaOpen", 0));
                    userSetting.setIsOpenPointBuy(data.getIntExtra("isOpenPointBuy", 0));
                    userSetting.setMaxPointBuyCount(data.getStringExtra("maxPointBuyCount"));
                }
                break;
            case SET_ACCOUNT:
                if (resultCode == SET_ACCOUNT_RES) {
                    // A missing isBind extra sets the binding state to 0, and a missing wechatName
                    // extra sets the name to null.
                    userSetting.setIsBind(data.getIntExtra("isBind", 0));
                    userSetting.setWechatName(data.getStringExtra("wechatName"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Set before super.finish so every close through finish hands result code 20008 to the
        // caller.
        setResult(20008);
        super.finish();
    }

    /**
     * Shared exit for logout and environment switches. It delegates to the inherited logdOut.
     */
    private void loggedOut() {
        logdOut("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
