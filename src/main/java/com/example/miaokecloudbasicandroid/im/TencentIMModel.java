/*
 * Wraps the Tencent IM V2 SDK as a process-wide singleton for a class session. It starts the SDK,
 * logs in, forwards incoming text messages to an ImOnMessageReceived callback, and joins or
 * creates a group whose ID is classId. tImCreateGroup stores classId, ids and
 * liteavTeacherImAccountId, and update, transfer and getGroupInfo later read those fields, so it
 * must run before them. Group custom info and per-member custom info are read from the SDK, turned
 * into ChannelPropertiesBean and AttributesBean objects, and handed to AttributeManagement. Most
 * results arrive on SDK callbacks, so methods return before the work completes.
 */
package com.example.miaokecloudbasicandroid.im;

import android.content.Context;
import android.util.Log;

import com.example.miaokecloudbasicandroid.bean.AttributesBean;
import com.example.miaokecloudbasicandroid.bean.AttributesChudin;
import com.example.miaokecloudbasicandroid.bean.ChannelPropertiesBean;
import com.example.miaokecloudbasicandroid.imInterfac.ImOnMessageReceived;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentIMModel {
    /**
     * Member user IDs. tImCreateGroup replaces this list, and getUsersProfile seeds
     * AttributeManagement from it when no member attributes exist yet.
     */
    public List<String> ids = new ArrayList<>();
    public String classId;
    /**
     * Set true by the login success callback. It is set false on login error, when the client is
     * kicked offline and when the signature expires.
     */
    public boolean isLiteavLogin = false;
    /**
     * Account that group ownership is moved to. It is set by tImCreateGroup and passed to transfer
     * by getGroupInfo.
     */
    public String liteavTeacherImAccountId;

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile TencentIMModel instance = null;

    /**
     * Null until loginTenctentIM runs, which is why the initTIM listener checks for null before
     * reporting kick-offs and signature expiry.
     */
    private TencentLoginInterface tencentLoginInterface;

    /**
     * Kept so that unRegisterListener can remove the same object that initTIMMessageListener
     * registered.
     */
    private V2TIMAdvancedMsgListener timMessageListener;

    /**
     * Lazily builds the single instance. The second null check inside the lock stops two racing
     * threads from each constructing one.
     */
    public static TencentIMModel getInstance() {
        if (instance == null) {
            synchronized (TencentIMModel.class) {
                if (instance == null) {
                    instance = new TencentIMModel();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the SDK for imAppId with log level 4. The registered listener stays active after this
     * call and reports connection events for the whole session.
     */
    public void initTIM(Context context, int imAppId) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        // Tearing down any earlier initialization first lets initTIM be called again and start
        // from a fresh SDK state.
        V2TIMManager.getInstance().unInitSDK();
        V2TIMManager.getInstance().initSDK(context, imAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                Log.d("腾讯IM初始化失败", code + "：" + error);
                super.onConnectFailed(code, error);
            }


            // When the SDK reports that this client was kicked offline, the stored login interface
            // is told first and the login flag is cleared afterwards.
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                Log.d("", "onForceOffline");
                if (tencentLoginInterface != null) {
                    tencentLoginInterface.onForceOffline();
                }
                isLiteavLogin = false;
            }

            // The flag is cleared before notifying, so code inside the interface callback already
            // reads isLiteavLogin as false.
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                Log.d("", "onUserSigExpired");
                isLiteavLogin = false;
                if (tencentLoginInterface != null) {
                    tencentLoginInterface.onUserSigExpired();
                }
            }
        });
    }


    /**
     * Callback contract for login results and for session loss reported by the SDK listener that
     * initTIM installs.
     */
    public interface TencentLoginInterface {
        void onSuccess();

        void onError(int i, String errorMessage);

        void onForceOffline();

        void onUserSigExpired();
    }

    /**
     * tencent im login
     */
    public void loginTenctentIM(final TencentLoginInterface tencentLoginInterface,
                                String yourUsername, final String yourUserSig, int imAppId) {
        Log.d("", "the username is ==loginTenctentIM");
        Log.d("", "the username is " + yourUsername);
        // Only whether the signature is null is visible in the log; its value is masked.
        Log.d("", "the userSig is " + (yourUserSig != null ? "***" : null));
        // Stored so that the SDK listener from initTIM can later report kick-off and signature
        // expiry to this same caller.
        this.tencentLoginInterface = tencentLoginInterface;
        V2TIMManager.getInstance().login(yourUsername, yourUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("", "login succ");
                // The caller is notified before isLiteavLogin becomes true, so code running inside
                // onSuccess still reads false.
                tencentLoginInterface.onSuccess();
                isLiteavLogin = true;
            }

            @Override
            public void onError(int code, String errorMessage) {
                Log.d("", "login failed. code: " + code + " errmsg: " + errorMessage);
                tencentLoginInterface.onError(code, errorMessage);
                isLiteavLogin = false;

            }
        });


    }

    /**
     * Builds a new listener, stores it in timMessageListener and adds it to the message manager.
     * For each received message with text, the text and sender ID are forwarded.
     */
    public void initTIMMessageListener(ImOnMessageReceived imOnMessageReceived) {
        timMessageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Messages with no text element, or with null text, are dropped without reaching
                // imOnMessageReceived.
                if (msg != null && msg.getTextElem() != null && msg.getTextElem().getText() != null) {
                    Log.i("AppLogTag", "新消息====" + msg.getTextElem().getText());
                    imOnMessageReceived.onMessageReceived(msg.getTextElem().getText(), msg.getUserID());
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(timMessageListener);
    }


    /**
     * Nulling the field afterwards makes a second call do nothing.
     */
    public void unRegisterListener() {
        if (timMessageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(timMessageListener);
            timMessageListener = null;
        }
    }

    /**
     * 创建tencentIm
     */
    public void tImCreateGroup(String classId, List<String> ids, String wTeacherId) {
        // These fields are kept because transfer, update and getGroupInfo read them instead of
        // taking parameters.
        this.ids = ids;
        this.classId = classId;
        this.liteavTeacherImAccountId = wTeacherId;
        // The member list and group info built here are used only if joining fails with 10010 or
        // 10015 and the group is then created.
        List<V2TIMCreateGroupMemberInfo> memberInfoList = new ArrayList<V2TIMCreateGroupMemberInfo>();
        for (int i = 0; i < ids.size(); i++) {
            V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
            v2TIMCreateGroupMemberInfo.setUserID(ids.get(i));
            memberInfoList.add(v2TIMCreateGroupMemberInfo);
        }
        // Initial group custom values for five keys. getGroupInfo and its onGroupInfoChanged
        // listener read these same keys back into a ChannelPropertiesBean.
        Map<String, byte[]> customInfo = new HashMap<String, byte[]>();
        customInfo.put("courseware", "0|0|".getBytes());
        customInfo.put("courseware_desc", "0|".getBytes());
        customInfo.put("share", "0|".getBytes());
        customInfo.put("blackboard", "0".getBytes());
        customInfo.put("finished", "0".getBytes());
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        // The group ID equals classId, so the join, the create and the later lookups all address
        // the same group.
        groupInfo.setGroupID(classId);
        groupInfo.setGroupType("Meeting");
        groupInfo.setGroupName("Meeting");
        groupInfo.setCustomInfo(customInfo);

    // Joining is tried first. On success ownership is moved and data is loaded; on failure the
    // error code selects a recovery path.
    V2TIMManager.getInstance().joinGroup(classId, "it's me!", new V2TIMCallback() {
        @Override
        public void onSuccess() {
            Log.i("AppLogTag", "加入群组成功");
            Log.i("AppLogTag", "转让群主开始");
            // Ownership goes to wTeacherId right after joining. getGroupInfo below also calls
            // transfer with liteavTeacherImAccountId, which was set to the same wTeacherId above.
            V2TIMManager.getGroupManager().transferGroupOwner(classId, wTeacherId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.i("AppLogTag", "转让群主成功");
                }
                @Override
                public void onError(int code, String desc) {
                    Log.i("AppLogTag", "转让群主失败" + code + "desc" + desc);
                }
            });
            getGroupInfo(classId);
            getUsersProfile(classId, ids);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.i("AppLogTag", "加入群组失败" + errorCode + errorDesc);

            // For join error 10010 or 10015, the group is created with the prepared members and
            // custom info.
            if(errorCode==10010||errorCode==10015){
                V2TIMManager.getGroupManager().createGroup(groupInfo, memberInfoList, new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // After a successful create, ownership is moved and member attributes are
                        // loaded.
                        transfer(wTeacherId);
                        Log.d("AppLogTag", "create group succ, groupId:" + s);
                        getUsersProfile(classId, ids);
                    }
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("AppLogTag", "create group failed. code: " + code + " errmsg: " + desc);
                        // For create error 10025 or 10021, it falls back to a plain join and then
                        // loads group and member data. Any other create error is only logged.
                        if (code == 10025||code==10021) {
                            applyJoinGroup(classId);
                            getGroupInfo(classId);
                            getUsersProfile(classId, ids);
                        }
                    }
                });
            }else  if(errorCode==10013){//clear  attributes

                    // For join error 10013, all attributes in AttributeManagement are cleared and
                    // then group and member data are reloaded. Any other join error is only
                    // logged.
                    AttributeManagement.getInstance().clearAllAttributes();
                    getGroupInfo(classId);
                    getUsersProfile(classId, ids);

            }
        }
    });



    }

    /**
     * Acts on the classId field rather than a parameter, so classId must already be set by
     * tImCreateGroup or applyJoinGroup.
     */
    public void transfer(String wTeacherId) {
        Log.i("AppLogTag", "转让群主开始");
        V2TIMManager.getGroupManager().transferGroupOwner(classId, wTeacherId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("AppLogTag", "转让群主成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("AppLogTag", "转让群主失败" + code + "desc" + desc);
            }
        });
    }

    /**
     * Fetches member attributes again, using the classId and ids stored by tImCreateGroup.
     */
    public void update() {
        getUsersProfile(classId, ids);
    }

    public void applyJoinGroup(String id) {
        // Also overwrites the classId field, which later calls to transfer and update use.
        classId = id;
        V2TIMManager.getInstance().joinGroup(classId, "some reason", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("tag", "applyJoinGroup success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }
        });
    }


    /**
     * tencentIm get attribysteMap
     */
    public void getUsersProfile(String classId, List<String> ids) {

        // On the first call AttributeManagement is seeded from the stored ids field, not the ids
        // parameter. From tImCreateGroup and update the two are the same list.
        if (AttributeManagement.getInstance().membersAttributes.size() <= 0) {
            AttributeManagement.getInstance().initializeMembersAttributes(this.ids);
        }
        // The channel properties holder is created once, before any group data arrives.
        if (AttributeManagement.getInstance().thisGroupAttributes == null) {
            AttributeManagement.getInstance().initializeChannelPropertiesBean();
        }
        // Member info arrives asynchronously. If the request fails, nothing is passed to
        // AttributeManagement.
        V2TIMManager.getGroupManager().getGroupMembersInfo(classId, ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList) {
                List<AttributesBean> attributesBeanList = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberFullInfoList) {
                    AttributesBean attributesBean = new AttributesBean();
                    AttributesChudin attributesChudin = new AttributesChudin();
                    attributesBean.setUid(v2TIMGroupMemberFullInfo.getUserID());
                    // Each custom-info value is decoded as UTF-8 and matched on five keys. Unknown
                    // keys are ignored, and keys that are absent leave that AttributesChudin field
                    // unset. For example, an entry camera with the bytes of "1" sets camera to
                    // "1".
                    for (Map.Entry<String, byte[]> entry : v2TIMGroupMemberFullInfo.getCustomInfo().entrySet()) {
                        String value = new String(entry.getValue(), StandardCharsets.UTF_8);
                        Log.d("AppLogTag", "key：" + entry.getKey() + "- value：" + value + ",id:" + v2TIMGroupMemberFullInfo.getUserID());

                        switch (entry.getKey()) {
                            case "online":
                                attributesChudin.setOnline(value);
                                break;
                            case "camera":
                                attributesChudin.setCamera(value);
                                break;
                            case "handsup":
                                attributesChudin.setHandsup(value);
                                break;
                            case "brush":
                                attributesChudin.setBrush(value);
                                break;
                            case "micphone":
                                attributesChudin.setMicphone(value);
                                break;

                        }
                    }
                    attributesBean.setAttributesChudin(attributesChudin);
                    attributesBeanList.add(attributesBean);
                }
                // All parsed members are handed over together in a single call.
                AttributeManagement.getInstance().findMembersAttributes(attributesBeanList);
            }

            @Override
            public void onError(int errCode, String errDesc) {
            }
        });
    }

    /**
     * tencentIm get attributesMap
     */
    public void getGroupInfo(String classId) {
        List<String> groupidList = new ArrayList<String>();
        groupidList.add(classId);
        // Each call moves ownership again and replaces the SDK's group listener with a new one.
        transfer(liteavTeacherImAccountId);
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                super.onGroupAttributeChanged(groupID, groupAttributeMap);
                Log.i("AppLogTag", "onGroupAttributeChanged收到群属性消息更新回调");
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                super.onGroupInfoChanged(groupID, changeInfos);
                Log.i("AppLogTag", "onGroupInfoChanged收到群属性消息更新回调");
                // Each change becomes its own ChannelPropertiesBean with at most one field set and
                // is passed on separately. Changes with a null key are skipped, but an
                // unrecognised non-null key still passes an empty bean.
                for (int i = 0; i < changeInfos.size(); i++) {
                    ChannelPropertiesBean channelPropertiesBean = new ChannelPropertiesBean();
                    V2TIMGroupChangeInfo v2TIMGroupChangeInfo = changeInfos.get(i);
                    if (v2TIMGroupChangeInfo.getKey() != null) {
                        switch (v2TIMGroupChangeInfo.getKey()) {
                            case "courseware":
                                channelPropertiesBean.setCourseware(v2TIMGroupChangeInfo.getValue());
                                break;
                            case "courseware_desc":
                                channelPropertiesBean.setCourseware_desc(v2TIMGroupChangeInfo.getValue());
                                break;
                            case "share":
                                channelPropertiesBean.setShare(v2TIMGroupChangeInfo.getValue());
                                break;
                            case "blackboard":
                                channelPropertiesBean.setBlackboard(v2TIMGroupChangeInfo.getValue());
                                break;
                            case "finished":
                                channelPropertiesBean.setFinished(v2TIMGroupChangeInfo.getValue());
                                break;
                        }
                        AttributeManagement.getInstance().findChannelProperties(channelPropertiesBean);
                    }
                }
            }
        });
        // Reads the group's current custom info. Only the first result is used, since the request
        // holds just classId.
        V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback = new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResultList) {
                Map<String, byte[]> customInfoMap = v2TIMGroupInfoResultList.get(0).getGroupInfo().getCustomInfo();

                ChannelPropertiesBean channelPropertiesBean = new ChannelPropertiesBean();
                for (Map.Entry<String, byte[]> entry : customInfoMap.entrySet()) {
                    entry.getKey();
                    switch (entry.getKey()) {
                        case "courseware":
                            // Values here are decoded with the platform default charset, unlike
                            // the explicit UTF-8 decoding in getUsersProfile. Unrecognised keys
                            // leave the bean unchanged.
                            channelPropertiesBean.setCourseware(new String(entry.getValue()));
                            break;
                        case "courseware_desc":
                            channelPropertiesBean.setCourseware_desc(new String(entry.getValue()));
                            break;
                        case "share":
                            channelPropertiesBean.setShare(new String(entry.getValue()));
                            break;
                        case "blackboard":
                            channelPropertiesBean.setBlackboard(new String(entry.getValue()));
                            break;
                        case "finished":
                            channelPropertiesBean.setFinished(new String(entry.getValue()));
                            break;
                    }
                }
                // Unlike the listener path, this hands over one bean holding every recognised key
                // at once.
                AttributeManagement.getInstance().findChannelProperties(channelPropertiesBean);
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // The group listener is installed before the fetch is sent, so changes pushed while the
        // fetch is pending are still delivered.
        V2TIMManager.getGroupManager().getGroupsInfo(groupidList, callback);
    }

    /**
     * Writes customInfo as the member custom data of userId in groupId. The map is read again in
     * the success callback, so the logged entries reflect its contents at that later moment.
     */
    public void setMemberInfoParam(String groupId, String userId, Map<String, byte[]> customInfo) {
        Log.d("AppLogTag", "这是groupId" + groupId + "这是用户id" + userId);

        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = new V2TIMGroupMemberFullInfo();
        v2TIMGroupMemberFullInfo.setCustomInfo(customInfo);

        v2TIMGroupMemberFullInfo.setUserID(userId);
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, v2TIMGroupMemberFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Each written key and value is logged on success, with values decoded using the
                // platform default charset.
                for (Map.Entry<String, byte[]> entry : customInfo.entrySet()) {
                    Log.d("AppLogTag", "modifyMemberInfo succ---->" + entry.getKey() + ":" + new String(entry.getValue()) + "用户id:" + v2TIMGroupMemberFullInfo.getUserID());
                }
                Log.d("AppLogTag", "modifyMemberInfo succ");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("AppLogTag", "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
            }
        });
    }
}
