/*
 * String ids sent for analytics events in the student app, one constant per page view or tapped
 * element. All ids share the prefix "app.student.". Page views take the form
 * "app.student.<page>.detail" or ".list", and element events take the form
 * "app.student.<page>_<Element>_click", with a few other suffixes such as _show and _slide. Field
 * names shorten these ids and do not always match them, so the string value is what any receiver
 * sees.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

public class EventDataConstants {
    public static final String Guidance_detail = "app.student.guidance.detail";// 启动页-浏览
    public static final String Guidance_register_click = "app.student.guidance_Register_click";// 启动页-注册
    public static final String Guidance_KnowMore_click = "app.student.guidance_KnowMore_click";// 启动页-了解更多课程
    public static final String Guidance_Service_click = "app.student.guidance_Service_click";// 启动页-服务协议
    public static final String Guidance_Login_click = "app.student.guidance_Login_click";// 启动页-登录

    /**
     * Login ids add a mode segment after the page: "code" for the verification-code flow and "key"
     * for the password flow. For example, Login_key_Country_click yields
     * "app.student.login_key_Country_click", while its code-flow twin yields
     * "app.student.login_code_Country_click".
     */
    public static final String Login_detail = "app.student.login.detail";// 登录页-浏览
    public static final String Login_code_Login_click = "app.student.login_code_Login_click";// 登录页-验证码登录
    public static final String Login_code_Country_click = "app.student.login_code_Country_click";// 登录页-切换国家邮编
    public static final String Login_code_GetCode_click = "app.student.login_code_GetCode_click";// 登录页-获取验证码
    public static final String Login_code_SwitchToKey_click = "app.student.login_code_SwitchToKey_click";// 登录页-切换到密码登录
    public static final String Login_key_Country_click = "app.student.login_key_Country_click";// 登录页-密码登录-切换国家邮编
    public static final String Login_key_Login_click = "app.student.login_key_Login_click";// 登录页-密码登录
    public static final String Login_key_ForgetKey_click = "app.student.login_key_ForgetKey_click";// 登录页-忘记密码

    public static final String register_detail = "app.student.register.detail";// 注册页-浏览
    public static final String register_code_Country_click = "app.student.register_code_Country_click";// 注册页-国际邮编

    public static final String Reserveclass_detail   = "app.student.reserveclass.detail";// 预约课页-浏览
    public static final String Reserveclass_Reserve_click   = "app.student.reserveclass_Reserve_click";// 预约课页-预约

    /**
     * Class-report element ids keep the ".detail" segment before the element, giving
     * "app.student.classreport.detail_Share_click" rather than
     * "app.student.classreport_Share_click". Their field names drop the page name and start with
     * Detail_.
     */
    public static final String Classreport_detail   = "app.student.classreport.detail";// 单节课报告-浏览
    public static final String Detail_Evaluate_click   = "app.student.classreport.detail_Evaluate_click";// 单节课报告-评价
    public static final String Detail_Share_click   = "app.student.classreport.detail_Share_click";// 单节课报告-分享
    public static final String Detail_TeacherRecord_click   = "app.student.classreport.detail_TeacherRecord_click";// 单节课报告-老师堂记
    public static final String Detail_TeacherRecordForword_click   = "app.student.classreport.detail_TeacherRecordForword_click";// 单节课报告-课堂笔记后翻
    public static final String Detail_TeacherRecordBack_click   = "app.student.classreport.detail_TeacherRecordBack_click";// 单节课报告-课堂笔记前翻
    public static final String Detail_RecordPics_click   = "app.student.classreport.detail_RecordPics_click";// 单节课报告-课堂笔记分享
    public static final String Detail_Record_click   = "app.student.classreport.detail_Record_click";// 单节课报告-回放
    public static final String Detail_Show_click   = "app.student.classreport.detail_Show_click";// 单节课报告-直播笔记图列表


    /**
     * The unreserve ids mirror the guidance ids above for Service and KnowMore and differ only in
     * the page segment, e.g. "app.student.unreserve_Service_click" versus
     * "app.student.guidance_Service_click".
     */
    public static final String Unreserve_detail   = "app.student.unreserve.detail";// 没有预约课页-浏览
    public static final String Unreserve_Reserve_click   = "app.student.unreserve_Reserve_click";// 没有预约课页-预约
    public static final String Unreserve_Service_click   = "app.student.unreserve_Service_click";// 没有预约课页-服务协议
    public static final String Unreserve_KnowMore_click   = "app.student.unreserve_KnowMore_click";// 没有预约课页-了解两类课程

    public static final String Trialclass_detail  = "app.student.trialclass.detail";// 体验课上课浏览
    public static final String Trialclass_Enter_click   = "app.student.trialclass_Enter_click";// 体验课上课浏览-进入教室
    public static final String Trialclass_Equipment_click   = "app.student.trialclass_Equipment_click";// 体验课上课浏览-设备检测
    public static final String Trialclass_Require_click   = "app.student.trialclass_Require_click";// 体验课上课浏览-上课要求
    public static final String Trialclass_Upload_click   = "app.student.trialclass_Upload_click";// 体验课上课浏览-上传头像按钮
    public static final String Trialclass_Delete_click   = "app.student.trialclass_Delete_click";// 体验课上课浏览-删除头像
    /**
     * This id ends in ".list" rather than ".detail", unlike the trialclass page-view id above it.
     */
    public static final String Trialclass_list  = "app.student.trialclass.list";// 体验课(课前)-列表
    public static final String Trialclass_SurveyPopup_click   = "app.student.trialclass_SurveyPopup_click";// 体验课(课前)-弹窗内容点击
    /**
     * The popup has two ids, one ending in _show and one in _click, so showing the popup and
     * tapping it are counted separately.
     */
    public static final String Trialclass_SurveyPopup_show   = "app.student.trialclass_SurveyPopup_show";// 体验课(课前)-弹窗

    public static final String Trialclassafter_detail   = "app.student.trialclassafter.detail";// 体验课课后-浏览
    public static final String Trialclassafter_ServicePrice_click   = "app.student.trialclassafter_ServicePrice_click";//体验课课后-体验课+全年服务费用
    public static final String Trialclassafter_Service_click   = "app.student.trialclassafter_Service_click";//体验课课后-体验课+全年服务
    public static final String Trialclassafter_More_click   = "app.student.trialclassafter_More_click";//体验课课后-查看更多
    public static final String Trialclassafter_Video_click   = "app.student.trialclassafter_Video_click";//体验课课后-查看推文视频
    /**
     * Ends in _slide rather than _click; it is the only id here with that suffix.
     */
    public static final String Trialclassafter_Teacher_slide   = "app.student.trialclassafter_Teacher_slide";//体验课课后-老师评价

    public static final String Growth_detail  = "app.student.growth.detail";//成长-浏览
    public static final String Growth_Medals_click   = "app.student.growth_Medals_click";//成长-勋章
    public static final String Growth_Rank_click   = "app.student.growth_Rank_click";//成长-排名

    public static final String Event_list  = "app.student.event.list";//活动-列表
    /**
     * Like the class-report ids, this one keeps the ".list" segment before the element, and its
     * field name leaves out the page, giving "app.student.event.list_Event_click".
     */
    public static final String List_Event_click   = "app.student.event.list_Event_click";//活动-进入活动详情

    public static final String Personal_detail  = "app.student.personal.detail";//我的-浏览
    public static final String Personal_Medals_click   = "app.student.personal_Medals_click";//我的-勋章
    public static final String Personal_Rank_click   = "app.student.personal_Rank_click";//我的-排名
    public static final String Personal_Event_click   = "app.student.personal_Event_click";//我的-课堂实况广播
    public static final String Personal_FishEye_click   = "app.student.personal_FishEye_click";//我的-鱼鹰查询指标

    /**
     * Changekey has a page-view id and one confirm id, while Forgetkey and Problems below have
     * only page-view ids.
     */
    public static final String Changekey_detail  = "app.student.changekey.detail";//设置-修改登录密码
    public static final String Changekey_Confirm_click = "app.student.changekey_Confirm_click";//设置-修改登录密码 确定修改

    public static final String Forgetkey_detail  = "app.student.forgetkey.detail";//设置-忘记密码

    public static final String Problems_detail  = "app.student.problems.detail";//设置-常见问题

    public static final String Fisheye_detail  = "app.student.fisheye.detail";//设置-鱼鹰
    public static final String Fisheye_Test_click = "app.student.fisheye_Test_click";//设置-鱼鹰 检测

    /**
     * Unlike the others, this id separates every part with dots and has neither a .detail nor a
     * _click form, so a pattern that expects an underscore before "click" will not match it.
     */
    public static final String Schedule_appointment_click = "app.student.schedule.appointment.click";// 预约老师点击
}
