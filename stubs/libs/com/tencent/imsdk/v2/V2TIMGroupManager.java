// Stand-in for Tencent IM (com.tencent.imsdk.v2) because the real SDK needs native libraries and
// the IM service: groups, their custom info and their members' custom info, kept in memory in
// V2TIMManager.groups.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call locks the shared V2TIMManager instance while it reads or changes the group table, then
 * answers through that class's helpers, so callbacks arrive later on the main thread; apart from
 * createGroup needing a logged-in user, nothing checks who the caller is or what role they hold.
 */
public class V2TIMGroupManager {
    private int nextGroup = 1;

    V2TIMGroupManager() {
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            String owner = im.getLoginUser();
            String id = info.getGroupID() == null || info.getGroupID().isEmpty() ? "@TGS#" + nextGroup++ : info.getGroupID();
            if (owner == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (V2TIMManager.groups.containsKey(id)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_ID_IN_USE, "group id in use: " + id);
                return;
            }
            V2TIMGroupInfo kept = new V2TIMGroupInfo();
            kept.setGroupID(id);
            kept.setGroupType(info.getGroupType());
            kept.setGroupName(info.getGroupName());
            kept.setCustomInfo(new HashMap<>(info.getCustomInfo()));
            kept.setOwner(owner);
            V2TIMManager.Group group = new V2TIMManager.Group(kept);
            group.members.put(owner, new HashMap<>());
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo member : memberList) group.members.put(member.getUserID(), new HashMap<>());
            }
            V2TIMManager.groups.put(id, group);
            V2TIMManager.answer(callback, id);
        }
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (V2TIMManager.getInstance()) {
            for (String id : groupIDList) {
                V2TIMManager.Group group = V2TIMManager.groups.get(id);
                V2TIMGroupInfo copy = new V2TIMGroupInfo();
                copy.setGroupID(id);
                if (group != null) {
                    copy.setGroupType(group.info.getGroupType());
                    copy.setGroupName(group.info.getGroupName());
                    copy.setOwner(group.info.getOwner());
                    copy.setCustomInfo(new HashMap<>(group.info.getCustomInfo()));
                }
                results.add(group != null ? new V2TIMGroupInfoResult(0, "", copy)
                        : new V2TIMGroupInfoResult(V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found", copy));
            }
        }
        V2TIMManager.answer(callback, results);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> infos = new ArrayList<>();
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.Group group = V2TIMManager.groups.get(groupID);
            if (group == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            for (String id : memberList) {
                Map<String, byte[]> custom = group.members.get(id);
                if (custom == null) continue;
                V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
                info.setUserID(id);
                info.setCustomInfo(new HashMap<>(custom));
                infos.add(info);
            }
        }
        V2TIMManager.answer(callback, infos);
    }

    /** Custom info keys given here replace those kept; other keys stay. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.Group group = V2TIMManager.groups.get(groupID);
            Map<String, byte[]> custom = group == null ? null : group.members.get(info.getUserID());
            if (custom == null) {
                V2TIMManager.answer(callback, group == null ? V2TIMManager.ERR_GROUP_NOT_FOUND : V2TIMManager.ERR_NOT_GROUP_MEMBER,
                        "no member " + info.getUserID() + " in " + groupID);
                return;
            }
            if (info.getCustomInfo() != null) custom.putAll(info.getCustomInfo());
        }
        V2TIMManager.answer(callback, 0, null);
    }

    /**
     * Any caller may pass ownership to any current member here, even one who is not logged in or
     * not the owner, whereas the IM service lets only the group owner transfer it.
     */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.Group group = V2TIMManager.groups.get(groupID);
            if (group == null || userID == null || !group.members.containsKey(userID)) {
                V2TIMManager.answer(callback, group == null ? V2TIMManager.ERR_GROUP_NOT_FOUND : V2TIMManager.ERR_NOT_GROUP_MEMBER,
                        "cannot make " + userID + " owner of " + groupID);
                return;
            }
            group.info.setOwner(userID);
        }
        V2TIMManager.answer(callback, 0, null);
    }
}
