/*
 * Message-settings screen that shows whether do-not-disturb is on and, on each resume, fetches the
 * class-reminder and after-class-report switch states to fill their status texts. The
 * do-not-disturb setting arrives as a JSON string in the "isturb" extra. It is parsed into
 * UserSetting.DisturbBean and forwarded to NoDisturbActivity. When that screen returns
 * MESSAGE_RES, the string and label are replaced, and finish hands the current string back to the
 * caller under the same key. msgSetBean, filled by the resume fetch, gates all four navigation
 * handlers, so taps do nothing until a non-null response has arrived.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MsgSetBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.MsgSetPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.HashMap;

/**
 * 作用: 消息设置
 */
public class MessageSetActivity extends AppBaseActivity {
    /**
     * Request code used when opening NoDisturbActivity; onActivityResult acts only when it sees
     * this code together with CommonSetActivity.MESSAGE_RES.
     */
    public final static  int MESSAGE_REQ =0x0102;
    public static final String TITLE = "消息设置";
    private TextView isOpen,tvRemind, tvReport,tvType,classRemindStatusText,reportStatusText;
    private MsgSetPresenter msgSetPresenter;
    /**
     * Raw JSON of the do-not-disturb setting, kept as a string so it can be passed unchanged to
     * NoDisturbActivity and back to the caller, while disturbBean holds the parsed form used for
     * the label.
     */
    private String disturb;
    /**
     * Latest msgSwitchStatus response, null until the first successful fetch and replaced by each
     * later success.
     */
    private MsgSetBean msgSetBean;
    private UserSetting.DisturbBean disturbBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_set);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(TITLE);
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);

        isOpen=findViewById(R.id.isOpen);
        tvRemind=findViewById(R.id.tvRemind);
        tvReport=findViewById(R.id.tvReport);
        tvType=findViewById(R.id.tvType);
        classRemindStatusText=findViewById(R.id.t2);
        reportStatusText=findViewById(R.id.t4);
    }

    @Override
    public void initEventData() {
        msgSetPresenter = new MsgSetPresenter();
        // The caller must supply the "isturb" extra. An isDisturb of 1 shows the enabled label,
        // and any other value shows the not-enabled label.
        disturb = getIntent().getStringExtra("isturb");
        disturbBean = JSON.parseObject(disturb, UserSetting.DisturbBean.class);
        if (1 == disturbBean.getIsDisturb()){
            isOpen.setText("已开启");
        }else {
            isOpen.setText("未开启");
        }

    }

    @Override
    public void loadData(){
        // Uses a touch listener that reacts only to ACTION_UP. It consumes that event by returning
        // true even when msgSetBean is null, and returns false for every other action so those
        // fall through.
        isOpen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if (msgSetBean != null){
                        Intent intent = new Intent(MessageSetActivity.this, NoDisturbActivity.class);
                        intent.putExtra("isturb",disturb);
                        startActivityForResult(intent,MESSAGE_REQ);
                    }
                    return true;
                }
                return false;
            }
        });
        //类型
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same do-not-disturb screen with the same request code as the isOpen
                // label, so both paths come back through onActivityResult.
                if (msgSetBean != null){
                    Intent intent = new Intent(MessageSetActivity.this, NoDisturbActivity.class);
                    intent.putExtra("isturb",disturb);
                    startActivityForResult(intent,MESSAGE_REQ);
                }
            }
        });
        //课前提醒
        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(msgSetBean != null){
                    Bundle bundle = new Bundle();
                    if (msgSetBean != null){
                        // Each group of extras is added only when its part of the response is
                        // present. Otherwise ClassRemindActivity receives a Bundle without those
                        // keys.
                        if(msgSetBean.getClassRemind().getRemindWay()!=null){
                            bundle.putInt("weChat",msgSetBean.getClassRemind().getRemindWay().getWeChat());

                        }
                        if(msgSetBean.getClassRemind().getRemind()!=null){

                            bundle.putInt("twoHour",msgSetBean.getClassRemind().getRemind().getTwoHour());
                            bundle.putInt("thirtyMinute",msgSetBean.getClassRemind().getRemind().getThirtyMinute());
                            bundle.putInt("todayNineClock",msgSetBean.getClassRemind().getRemind().getTodayNineClock());
                            bundle.putInt("thisWeek",msgSetBean.getClassRemind().getRemind().getThisWeek());
                        }
                    }
                    BaseActivity.launcher(MessageSetActivity.this,ClassRemindActivity.class,bundle);
                    // Tracked only after launching and only when msgSetBean is set, with TITLE
                    // passed as the screen argument.
                    SensorsDataUtil.track("课前提醒",MessageSetActivity.this,MessageSetActivity.TITLE);
                }

            }
        });
        //课后单
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(msgSetBean != null){
                    Bundle bundle = new Bundle();
                    // The report screen receives only the weChat flag; no timing extras are sent
                    // for it.
                    if (msgSetBean != null && msgSetBean.getReportRemind().getRemindWay()!=null){
                        bundle.putInt("weChat",msgSetBean.getReportRemind().getRemindWay().getWeChat());
                    }
                    BaseActivity.launcher(MessageSetActivity.this,ClassReportActivity.class,bundle);
                    SensorsDataUtil.track("课后单消息",MessageSetActivity.this,MessageSetActivity.TITLE);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ClassRemindActivity or
        // ClassReportActivity, so the status texts are refetched after those screens close.
        showProgressDialog(getString(R.string.loading));
        if (UserInfoUtil.getUserInfo(this)!=null){
            // The map is empty, so the request carries no parameters from this screen.
            HashMap map = new HashMap<>();
            msgSetPresenter.msgSwitchStatus(map, new IBaseView<MsgSetBean>() {
                @Override
                public void succeed(MsgSetBean data) {
                    cancelProgressDialog();
                    msgSetBean = data;

                    // If the response has a null class or report remind, these chains
                    // throw before the dialog state matters. It is already cancelled above.
                    if(msgSetBean!=null && msgSetBean.getClassRemind().getRemindWay()!=null && msgSetBean.getClassRemind().getRemindWay().getWeChat() == 1){
                        // Reads as enabled only when the WeChat remind way is present and equals
                        // 1. A null response, a missing remind way or any other value shows the
                        // not-enabled prompt.
                        classRemindStatusText.setText("已开启微信公众号推送通知");
                    }else{
                        classRemindStatusText.setText("您尚未开启接收课前提醒哦");
                    }

                    // The report text follows the same rule: only a weChat value of 1 counts as
                    // enabled.
                    if(msgSetBean!=null && msgSetBean.getReportRemind().getRemindWay()!=null && msgSetBean.getReportRemind().getRemindWay().getWeChat() == 1){
                        reportStatusText.setText("已开启微信公众号通知");
                    }else{
                        reportStatusText.setText("您尚未开启接收课后单消息哦");
                    }
                }
                @Override
                public void error(String errorMsg) {
                    // On failure only the dialog is closed. msgSetBean keeps its earlier value, so
                    // the rows stay usable if a previous fetch succeeded.
                    cancelProgressDialog();
                }
            });
        }

    }

    @Override
    public void finish() {
        // Returns the current disturb JSON, which NoDisturbActivity may have updated, with the
        // same key and result code that onActivityResult accepts from the child.
        Intent intent = new Intent();
        intent.putExtra("isturb",disturb);
        setResult(CommonSetActivity.MESSAGE_RES,intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves disturb, disturbBean and the label unchanged.
        if (requestCode == MESSAGE_REQ && resultCode == CommonSetActivity.MESSAGE_RES){
            disturb = data.getStringExtra("isturb");
            disturbBean = JSON.parseObject(disturb, UserSetting.DisturbBean.class);
            if (1 == disturbBean.getIsDisturb()){
                isOpen.setText("已开启");
            }else {
                isOpen.setText("未开启");
            }
        }
    }

    @Override
    public void bindEvent() {

    }
}
