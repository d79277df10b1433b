/*
 * Keeps a local copy of every group member's five status values and of the group's five shared
 * properties, and turns fresh snapshots of both into per-field change callbacks. One instance
 * holds the member list, the group bean and one listener of each kind. Both compare methods return
 * early when no listener is set. The initialize methods reset the state to defaults.
 * upDateMembersAttributes changes one local field and pushes it to the IM group.
 * findMembersAttributes and findChannelProperties compare an incoming snapshot with the local one,
 * report the fields that differ, then keep the new values.
 */
package com.example.miaokecloudbasicandroid.im;

import android.text.TextUtils;
import android.util.Log;

import com.example.miaokecloudbasicandroid.bean.AttributesBean;
import com.example.miaokecloudbasicandroid.bean.AttributesChudin;
import com.example.miaokecloudbasicandroid.bean.ChannelPropertiesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员和群组属性的管理
 */
public class AttributeManagement {

    /**
     * online:（1为离线、0为上线）  :用户状态
     * camera:（0:关闭状态    1:开启状态）    :视频设备状态
     * micphone:（1:静音）       : 音频设备状态
     * handsup:（0:关闭状态    1:开启状态）   : 举手状态
     * brush:（0:禁止  1:允许）         :  画笔权限
     */

    //群组属性的key
    public static final String Courseware = "courseware";
    public static final String Courseware_desc = "courseware_desc";
    public static final String Share = "share";
    public static final String Blackboard = "blackboard";
    public static final String Finished = "finished";

    //用户属性的key
    public static final String Online = "online";
    /**
     * upDateMembersAttributes matches these constants in its switch and uses them as map keys; the
     * compare methods report the same names as literal strings.
     */
    public static final String Camera = "camera";
    public static final String Micphone = "micphone";
    public static final String Handsup = "handsup";
    public static final String Brush = "brush";


    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference to a half-built object.
     */
    private volatile static AttributeManagement instance;//单例

    /**
     * The lock is taken only while instance is still null; after the first creation each call
     * returns the stored object without locking.
     */
    public static AttributeManagement getInstance() {
        if (instance == null) {
            synchronized (AttributeManagement.class) {
                if (instance == null) {
                    instance = new AttributeManagement();
                }
            }
        }
        return instance;
    }


    //本地保存的成员属性和群组属性
    public List<AttributesBean> membersAttributes = new ArrayList<>(); //定义一个成员的属性数组
    /**
     * findMembersAttributes replaces membersAttributes with the list it receives, and
     * findChannelProperties can adopt the incoming bean itself, so both may end up as objects the
     * caller also holds. clearAllAttributes sets thisGroupAttributes to null, which sends the next
     * findChannelProperties down its first-time path.
     */
    public ChannelPropertiesBean thisGroupAttributes = new ChannelPropertiesBean(); //定义一个群组属性

    /**
     * Only one listener of each kind is kept, and registering again replaces the previous one.
     * While the matching field is null, the compare methods return without reporting anything.
     */
    public attributeChangesListener attributeChanges;
    public groupAttributeChangesListener groupAttributeChanges;
    //属性的接口回调
    public interface attributeChangesListener {
        /**
         * attributeChange is one of the five member key names, such as "camera", attributeValue is
         * the new string and uid is the member it belongs to.
         */
        void attributeChanges(String attributeChange, String attributeValue, String uid);
    }

    //组属性的接口回调
    public interface groupAttributeChangesListener {
        void groupAttributeChanges(String attributeChange, String attributeValue);
    }

    //注册一个成员属性的监听
    public void registerAttributeChangesListener(attributeChangesListener changesListener) {
        this.attributeChanges = changesListener;
    }

    //注册一个群组属性的监听
    public void registerGroupAttributeChangesListener(groupAttributeChangesListener changesListener) {
        this.groupAttributeChanges = changesListener;
    }

    //注销掉属性的监听
    public void unRegisterAttributeChangesListener() {
        // Clears both listeners at once. ImManagement.leave calls this, and change reports stop
        // until new listeners are registered.
        this.groupAttributeChanges = null;
        this.attributeChanges = null;
    }

    //初始化群组基础属性
    public void initializeChannelPropertiesBean() {

        // Recreates the bean if clearAllAttributes has set it to null, then overwrites all five
        // fields with the no-courseware, not-finished defaults.
        if (thisGroupAttributes == null) {
            thisGroupAttributes = new ChannelPropertiesBean();
        }

        thisGroupAttributes.setBlackboard("0");//初始化画板为关闭状态
        thisGroupAttributes.setCourseware("0|0|"); //初始化 无课件
        thisGroupAttributes.setCourseware_desc("0|");//初始化 无课件名称
        thisGroupAttributes.setFinished("0");//初始化 未结束课程或者会议
        thisGroupAttributes.setShare("0|");//初始化 分享暂无
    }

    //初始化所有成员的属性
    public void initializeMembersAttributes(List<String> memberID) {

        if (membersAttributes == null) {
            membersAttributes = new ArrayList<>();
        }
        // Because the list is cleared first, it afterwards holds one entry per element of
        // memberID. A uid listed twice gets two entries, and a null memberID throws in the loop.
        membersAttributes.clear(); //清空之前的数据

        for (String uid : memberID) {
            AttributesBean mBean = new AttributesBean();
            AttributesChudin attributesChudin = new AttributesChudin(); //创建一个成员属性模型
            attributesChudin.setCamera("1"); //保存为　开着的
            attributesChudin.setMicphone("0"); //默认为未静音
            attributesChudin.setHandsup("0"); //默认举手为放下
            attributesChudin.setBrush("1|0"); //默认状态允许画画
            attributesChudin.setOnline("0");  //默认用户上线
            mBean.setAttributesChudin(attributesChudin);

            mBean.setUid(uid);  //保存这个模型对应的uid
            membersAttributes.add(mBean);  //装载到数组里面
        }
    }

    //添加或者修改完用户属性字段 ,修改本地属性字段，同时同步数据
    public void upDateMembersAttributes(String groupId, String id, String key, String value) {
        Log.i("AppLogTag", "修改用户属性表字段--" + id + "---key:" + key + "----value:" + value);

        // Each local entry whose uid equals id gets the new value, and a one-entry map of key to
        // value.getBytes() (platform default charset) is sent through setMemberInfoParam. A key
        // outside the five cases changes nothing, and a null key makes the String switch throw.
        // Example: id "u1", key "camera", value "0" sets u1's camera to "0" and sends {camera:
        // bytes of "0"} once.
        for (AttributesBean bean : membersAttributes) {
            // A fresh map for each entry means every push carries only the one changed key.
            Map<String, byte[]> map = new HashMap<>();
            switch (key) {
                case AttributeManagement.Online:

                    if (id.equals(bean.getUid())) {
                        bean.getAttributesChudin().setOnline(value);
                        map.put(key, value.getBytes());
                        TencentIMModel.getInstance().setMemberInfoParam(groupId, id, map);
                    }
                    break;

                case AttributeManagement.Camera:
                    if (id.equals(bean.getUid())) {
                        // setCamera stores "-1" locally for an empty value, while the map below
                        // still carries value as given; a null value throws at getBytes.
                        bean.getAttributesChudin().setCamera(value); //给排到指定的对象赋值
                        map.put(key, value.getBytes());
                        TencentIMModel.getInstance().setMemberInfoParam(groupId, id, map);
                    }
                    break;

                case AttributeManagement.Micphone:
                    Log.i("AppLogTag", "用户举手" + id + "对应的id" + bean.getUid());
                    if (id.equals(bean.getUid())) {
                         bean.getAttributesChudin().setMicphone(value);
                        Log.i("AppLogTag", "举手成功");
                        map.put(key, value.getBytes());
                        TencentIMModel.getInstance().setMemberInfoParam(groupId, id, map);
                    }
                    break;

                case AttributeManagement.Brush:
                    if (id.equals(bean.getUid())) {
                        bean.getAttributesChudin().setBrush(value);
                        map.put(key, value.getBytes());
                        TencentIMModel.getInstance().setMemberInfoParam(groupId, id, map);
                    }
                    break;
                case AttributeManagement.Handsup:

                    if (id.equals(bean.getUid())) {
                        bean.getAttributesChudin().setHandsup(value);
                        map.put(key, value.getBytes());
                        TencentIMModel.getInstance().setMemberInfoParam(groupId, id, map);
                    }
                    break;
            }
        }
    }

    //找到用户属性对比
    public void findMembersAttributes(List<AttributesBean> newAttributesList) {
        Log.i("AppLogTag", "step1");
        if (newAttributesList == null) return;
        // With an empty local list there is nothing to compare, so every member's values are
        // reported in full and the new list is taken over as it is.
        if (membersAttributes.size() <= 0) { //如果本地为0
            firstOrAgainMembersAttributes(newAttributesList); //调用成员属性设置方法
            Log.i("AppLogTag", "本地没有直接把所有属性回调出去");
            this.membersAttributes = newAttributesList;
        } else { //如果本地有数据
            Log.i("AppLogTag", "step2");
            // With no listener the method returns before the list is replaced, so the local copy
            // keeps its old values.
            if (attributeChanges == null) return;
            Log.i("AppLogTag", "step3");
            if (newAttributesList == null) return;
            // Each incoming member is matched by uid against every local member. A null incoming
            // uid ends the whole comparison, and a null local uid ends the scan for that incoming
            // member. Members found only in the new list produce no callbacks here.
            for (AttributesBean newBean : newAttributesList) {
                Log.i("AppLogTag", "step4===" + newBean.getUid());
                if (newBean.getUid() == null) {
                    break;
                }
                for (AttributesBean oldBean  : membersAttributes) {
                    if (oldBean.getUid() == null) {
                        break;
                    }
                    if (!TextUtils.isEmpty(oldBean.getUid()) && !TextUtils.isEmpty(newBean.getUid())) {
                        if (newBean.getUid().equals(oldBean.getUid())) {  //找到本地对应uid的数据
                            Log.i("AppLogTag", "更改这个用户的" + oldBean.getUid() + "的数据");
                            //只回调有变化的属性
                            if (!TextUtils.isEmpty(newBean.getAttributesChudin().getCamera()) && !TextUtils.isEmpty(oldBean.getAttributesChudin().getCamera())) { //验证数据
                                // A field is reported only when both sides are non-empty and the
                                // strings differ, in the order camera, brush, handsup, micphone,
                                // online. Example: local camera "1" and incoming "0" calls
                                // attributeChanges("camera", "0", uid); an empty incoming camera
                                // is ignored even though it differs.
                                if (!(newBean.getAttributesChudin().getCamera().equals(oldBean.getAttributesChudin().getCamera()))) {
                                    attributeChanges.attributeChanges("camera", newBean.getAttributesChudin().getCamera(), newBean.getUid());//属性变化的监听
                                }
                            }
                            if (!TextUtils.isEmpty(newBean.getAttributesChudin().getBrush()) && !TextUtils.isEmpty(oldBean.getAttributesChudin().getBrush())) { //验证数据
                                if (!(newBean.getAttributesChudin().getBrush().equals(oldBean.getAttributesChudin().getBrush()))) {
                                    attributeChanges.attributeChanges("brush", newBean.getAttributesChudin().getBrush(), newBean.getUid());//属性变化的监听
                                }
                            }
                            if (!TextUtils.isEmpty(newBean.getAttributesChudin().getHandsup()) && !TextUtils.isEmpty(oldBean.getAttributesChudin().getHandsup())) { //验证数据
                                if (!(newBean.getAttributesChudin().getHandsup().equals(oldBean.getAttributesChudin().getHandsup()))) {
                                    attributeChanges.attributeChanges("handsup", newBean.getAttributesChudin().getHandsup(), newBean.getUid());//属性变化的监听
                                }
                            }
                            if (!TextUtils.isEmpty(newBean.getAttributesChudin().getMicphone()) && !TextUtils.isEmpty(oldBean.getAttributesChudin().getMicphone())) { //验证数据
                                if (!(newBean.getAttributesChudin().getMicphone().equals(oldBean.getAttributesChudin().getMicphone()))) {

                                    Log.i("AppLogTag", "修改麦克风配置修改:" + newBean.getAttributesChudin().getMicphone() + ">>" + newBean.getAttributesChudin().getMicphone());
                                    attributeChanges.attributeChanges("micphone", newBean.getAttributesChudin().getMicphone(), newBean.getUid());//属性变化的监听
                                } else {
                                    Log.i("AppLogTag", "其实是相等的" + newBean.getAttributesChudin().getMicphone() + "====" +oldBean.getAttributesChudin().getMicphone());
                                }
                            } else {
                                // When either side is empty, the code only logs which one it was
                                // and makes no callback.
                                if (TextUtils.isEmpty(newBean.getAttributesChudin().getMicphone()))
                                    Log.i("AppLogTag", "外部有一个空数据");
                                if (TextUtils.isEmpty(oldBean.getAttributesChudin().getMicphone()))
                                    Log.i("AppLogTag", "本地有一个空数据");
                            }

                            if (!TextUtils.isEmpty(newBean.getAttributesChudin().getOnline()) && !TextUtils.isEmpty(oldBean.getAttributesChudin().getOnline())) { //验证数据
                                if (!(newBean.getAttributesChudin().getOnline().equals(oldBean.getAttributesChudin().getOnline()))) {
                                    attributeChanges.attributeChanges("online", newBean.getAttributesChudin().getOnline(), newBean.getUid());//属性变化的监听

                                }
                            }
                        }
                    }
                }
            }
            // The incoming list replaces the local one as a whole, so values skipped above for
            // being empty still become the local values.
            this.membersAttributes = newAttributesList;
        }
    }

    //找到群组属性对比
    public void findChannelProperties(ChannelPropertiesBean propertiesBean) {

        if (propertiesBean == null) return;
        // A null local bean means clearAllAttributes has run. Every non-null field is reported,
        // the incoming object itself becomes the local bean, and its share is then set to "0|" on
        // that same object, matching what firstOrAgainChannelProperties reports.
        if (thisGroupAttributes == null) { //如果本地为空
            firstOrAgainChannelProperties(propertiesBean); //调用群组属性设置方法
            this.thisGroupAttributes = propertiesBean;
            this.thisGroupAttributes.setShare("0|");
        } else { //如果本地有数据
            if (propertiesBean == null) return;
            // With no group listener the method returns, and the local bean keeps its old values.
            if (groupAttributeChanges == null) return;

            // Each non-null incoming field that differs from the local one is reported, then
            // written into the local bean, so repeating the same snapshot reports nothing.
            // Example: local blackboard "0" and incoming "1" reports ("blackboard", "1") and
            // stores "1". A null incoming field leaves the local value alone, while a null local
            // field counts as different.
            if (propertiesBean.getBlackboard() != null) {
                if (!(propertiesBean.getBlackboard().equals(thisGroupAttributes.getBlackboard()))) { //画板状态
                    groupAttributeChanges.groupAttributeChanges("blackboard", propertiesBean.getBlackboard());//属性变化的监听
                    thisGroupAttributes.setBlackboard(propertiesBean.getBlackboard()); //修改群组属性画板状态
                }
            }

            if (propertiesBean.getCourseware() != null) {
                if (!(propertiesBean.getCourseware().equals(thisGroupAttributes.getCourseware()))) { //课件列表
                    groupAttributeChanges.groupAttributeChanges("courseware", propertiesBean.getCourseware());//属性变化的监听
                    thisGroupAttributes.setCourseware(propertiesBean.getCourseware()); //修改群组属性课件
                }
            }

            if (propertiesBean.getCourseware_desc() != null) {
                if (!(propertiesBean.getCourseware_desc().equals(thisGroupAttributes.getCourseware_desc()))) { //课件描述
                    groupAttributeChanges.groupAttributeChanges("courseware_desc", propertiesBean.getCourseware_desc());//属性变化的监听
                    thisGroupAttributes.setCourseware_desc(propertiesBean.getCourseware_desc()); //修改群组属性课件描述
                }
            }

            if (propertiesBean.getFinished() != null) {
                if (!(propertiesBean.getFinished().equals(thisGroupAttributes.getFinished()))) { //是否结束课程
                    groupAttributeChanges.groupAttributeChanges("finished", propertiesBean.getFinished());//属性变化的监听
                    thisGroupAttributes.setFinished(propertiesBean.getFinished()); //修改群组属性结束状态
                }
            }

            if (propertiesBean.getShare() != null) {
                if (!(propertiesBean.getShare().equals(thisGroupAttributes.getShare()))) {
                    groupAttributeChanges.groupAttributeChanges("share", propertiesBean.getShare());//属性变化的监听
                    thisGroupAttributes.setShare(propertiesBean.getShare()); //修改群组属性分享内容
                }
            }
        }
    }

    /**
     * 把所有成员的属性全部回调出去。
     */
    public void firstOrAgainMembersAttributes(List<AttributesBean> allAttributes) {

        // A null list throws on size(); findMembersAttributes checks for null before calling.
        if (allAttributes.size() <= 0) return;
        if (attributeChanges == null) return;

        // Each member gets five callbacks in the fixed order camera, brush, handsup, micphone,
        // online. Values are passed even when null or empty, and the loop stops at the first null
        // uid.
        for (AttributesBean oldBean : allAttributes) { //群组内包含的所有用户id遍历
            if (oldBean.getUid() == null) break;
            attributeChanges.attributeChanges("camera", oldBean.getAttributesChudin().getCamera(), oldBean.getUid());
            attributeChanges.attributeChanges("brush", oldBean.getAttributesChudin().getBrush(), oldBean.getUid());
            attributeChanges.attributeChanges("handsup", oldBean.getAttributesChudin().getHandsup(), oldBean.getUid());
            attributeChanges.attributeChanges("micphone", oldBean.getAttributesChudin().getMicphone(), oldBean.getUid());
            attributeChanges.attributeChanges("online", oldBean.getAttributesChudin().getOnline(), oldBean.getUid());
        }
    }
    //本地没有群组属性时不做对比，直接把群组属性回调出去
    public void firstOrAgainChannelProperties(ChannelPropertiesBean oldBean) {

        if (oldBean == null) return;
        if (groupAttributeChanges == null) return;

        // Only non-null fields are reported, and share is always reported as "0|", whatever the
        // incoming bean holds.
        if (oldBean.getBlackboard() != null)
            groupAttributeChanges.groupAttributeChanges("blackboard", oldBean.getBlackboard());

        if (oldBean.getCourseware() != null)
            groupAttributeChanges.groupAttributeChanges("courseware", oldBean.getCourseware());

        if (oldBean.getCourseware_desc() != null)
            groupAttributeChanges.groupAttributeChanges("courseware_desc", oldBean.getCourseware_desc());

        if (oldBean.getFinished() != null)
            groupAttributeChanges.groupAttributeChanges("finished", oldBean.getFinished());

        if (oldBean.getShare() != null)
            groupAttributeChanges.groupAttributeChanges("share", "0|");
    }

    //清空属性数组
    public void clearAllAttributes() {

        // Clearing in place also empties any list a caller passed to findMembersAttributes, since
        // that list object became membersAttributes. The next findMembersAttributes then sees size
        // zero and reports everything in full.
        membersAttributes.clear();  //清空成员属性
        thisGroupAttributes = null;   //清空群组属性
    }
}
