/*
 * Turns JSON text from group queries into ECGroup and ECGroupMember objects. The list methods read
 * a top-level array, reserialize each element and pass it to parseGroup or parseGroupMember, which
 * copy only the keys present onto a fresh object. The list methods catch JSONException and return
 * what was built before it; the single-object methods let it propagate.
 */
package com.yuntongxun.ecsdk.core;

import android.text.TextUtils;
import android.util.Base64;

import com.yuntongxun.ecsdk.core.log.EcsLogUtil;
import com.yuntongxun.ecsdk.core.util.ResultUtil;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupJsonParser {

    private static final String TAG = EcsLogUtil.getLogTag(GroupJsonParser.class);

    /**
     * Written only by parseGroups and only when a response has a total key; it is never reset, so
     * a response without that key leaves the previous count. Being static, it is shared by every
     * caller.
     */
    public static int totalCount;

    /**
     * Returns null for null or empty input, an empty list when there is no groups array, and on a
     * JSONException the groups parsed before the failing element.
     */
    public static List<ECGroup> parseGroups(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<ECGroup> result = new ArrayList<ECGroup>();
        try {
            JSONObject resultItem = new JSONObject(data);
            if (resultItem.has("groups")) {
                JSONArray groups = resultItem.getJSONArray("groups");
                for (int i = 0; i < groups.length(); i++) {
                    // An element that is not an object, or a field of the wrong type, throws here
                    // and ends the loop through the catch below.
                    result.add(parseGroup(groups.getJSONObject(i).toString()));
                }
            }

            if (resultItem.has("total")) {
                totalCount = resultItem.getInt("total");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            EcsLogUtil.log(TAG, "[getGroups] parser groups error : " + e.getMessage());
        }
        return result;
    }


    /**
     * Same shape as parseGroups but over members; a non-empty groupId is stamped on each member as
     * the group it belongs to.
     */
    public static List<ECGroupMember> parseGroupMembers(String groupId, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<ECGroupMember> result = new ArrayList<>();
        try {
            JSONObject resultItem = new JSONObject(data);
            if (resultItem.has("members")) {
                JSONArray groups = resultItem.getJSONArray("members");
                for (int i = 0; i < groups.length(); i++) {
                    // An element always serializes to at least an empty object, so
                    // parseGroupMember does not return null here and setBelong has an object to
                    // act on.
                    ECGroupMember groupMember = parseGroupMember(groups.getJSONObject(i)
                            .toString());
                    if (!ResultUtil.isNullOrEmpty(groupId)) {
                        groupMember.setBelong(groupId);
                    }
                    result.add(groupMember);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EcsLogUtil.log(TAG, "[getGroupMembers] parser groupmember error : " + e.getMessage());
        }
        return result;
    }


    /**
     * Absent keys leave the ECGroup defaults. Returns null for null or empty input and throws
     * JSONException when a present key cannot be read as the requested type.
     */
    public static ECGroup parseGroup(String data) throws JSONException {
        if (ResultUtil.isNullOrEmpty(data)) {
            return null;
        }
        ECGroup group = new ECGroup();
        JSONObject groupVar = new JSONObject(data);
        if (groupVar.has("groupId")) {
            group.setGroupId(groupVar.getString("groupId"));
        }
        if (groupVar.has("name")) {
            group.setName(groupVar.getString("name"));
        }
        if (groupVar.has("city")) {
            group.setCity(groupVar.getString("city"));
        }
        if (groupVar.has("province")) {
            group.setProvince(groupVar.getString("province"));
        }
        if (groupVar.has("owner")) {
            group.setOwner(groupVar.getString("owner"));
        }

        if (groupVar.has("remark")) {
            // The remark is stored as the group domain after Base64 decoding. Malformed Base64
            // leaves the remark undecoded.
            String remark = groupVar.getString("remark");
            if (!ResultUtil.isNullOrEmpty(remark)) {
                try {
                    // base64字符串转化成二进制字符串
                    byte[] b = Base64.decode(remark.getBytes(), Base64.DEFAULT);
                    // new String decodes the bytes with the platform default charset.
                    remark = new String(b);
                } catch (IllegalArgumentException e) {
                    EcsLogUtil.log(TAG, "[parseGroup] remark decode error : " + e.getMessage());
                }
            }
            group.setGroupDomain(remark);
        }

        if (groupVar.has("permission")) {
            int permission = groupVar.getInt("permission");
            // Clamp to 0..3 before indexing Permission.values(): 7 becomes 3 and -2 becomes 0,
            // which needs Permission to declare at least four constants.
            permission = permission < 0 ? 0 : permission;
            permission = permission > 3 ? 3 : permission;
            group.setPermission(ECGroup.Permission.values()[permission]);
        }

        if (groupVar.has("declared")) {
            group.setDeclare(groupVar.getString("declared"));
        }
        if (groupVar.has("scope")) {
            int scope = groupVar.getInt("scope");
            // Same clamp into 0..5, so 9 maps to Scope.values()[5] and Scope needs at least six
            // constants.
            scope = scope < 0 ? 0 : scope;
            scope = scope > 5 ? 5 : scope;
            group.setScope(ECGroup.Scope.values()[scope]);
        }

        if (groupVar.has("type")) {
            group.setGroupType(groupVar.getInt("type"));
        }

        if (groupVar.has("numbers")) {
            group.setCount(groupVar.getInt("numbers"));
        }

        if (groupVar.has("createdate")) {
            group.setDateCreated(groupVar.getString("createdate"));
        }

        if (groupVar.has("isNotice")) {
            // Only the integer 1 gives true; 0, 2 or any other number gives false.
            group.setIsNotice(groupVar.getInt("isNotice") == 1);
        }

        if (groupVar.has("isDiscuss")) {
            // Read as a JSON boolean, unlike isNotice and anonymity; a numeric value throws
            // JSONException.
            group.setIsDiscuss(groupVar.getBoolean("isDiscuss"));
        }

        if (groupVar.has("anonymity")) {
            group.setAnonymity(groupVar.getInt("anonymity") == 1);
        }

        return group;
    }

    /**
     * Member counterpart of parseGroup, with the same null on empty input and throw on a bad type.
     */
    public static ECGroupMember parseGroupMember(String data) throws JSONException {
        if (ResultUtil.isNullOrEmpty(data)) {
            return null;
        }
        ECGroupMember member = new ECGroupMember();
        JSONObject groupVar = new JSONObject(data);
        if (groupVar.has("member")) {
            member.setVoipAccount(groupVar.getString("member"));
        }
        if (groupVar.has("phone")) {
            member.setTel(groupVar.getString("phone"));
        }
        if (groupVar.has("remark")) {
            member.setRemark(groupVar.getString("remark"));
        }
        if (groupVar.has("display")) {
            member.setDisplayName(groupVar.getString("display"));
        }
        // When both display and nickName are present, nickName wins because it is applied second.
        if (groupVar.has("nickName")) {
            member.setDisplayName(groupVar.getString("nickName"));
        }
        if (groupVar.has("speakState")) {
            member.setBan(ResultUtil.toBoolean(groupVar.getInt("speakState")));
        }
        if (groupVar.has("role")) {
            // clamp the role to 1..3 before mapping it to the zero-based enum
            int r1 = groupVar.getInt("role");
            r1 = r1 <= 0 ? 1 : r1;
            r1 = r1 > 3 ? 3 : r1;
            // For example role 5 becomes 3 and maps to values()[2]; role 0 becomes 1 and maps to
            // values()[0].
            member.setRole(ECGroupMember.Role.values()[r1 - 1]);
        }
        if (groupVar.has("sex")) {
            member.setSex(groupVar.getInt("sex"));
        }
        if (groupVar.has("mail")) {
            member.setEmail(groupVar.getString("mail"));
        }
        return member;
    }

}
