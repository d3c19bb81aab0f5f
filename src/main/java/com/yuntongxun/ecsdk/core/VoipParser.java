/*
 * Turns strings from VoIP signalling into typed values: a SIP account id, video conference
 * details, media change details and incoming call details. The three JSON parsers share one
 * pattern. Input that ResultUtil.isNullOrEmpty flags, or any JSONException, yields null. Each key
 * is read only if present, so missing keys leave the target's initial values. parseVideoRatio
 * reuses parseSipAccount to cut a sip id down to its account part.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.core.log.EcsLogUtil;
import com.yuntongxun.ecsdk.core.util.ResultUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VoipParser {

    /**
     * Tag used for the JSONException logs in all three parsers.
     */
    private static final String logTag = EcsLogUtil.getLogTag(VoipParser.class);

    /**
     * 获取SipAccount
     */
    public static SipAccount parseSipAccount(String account) {
        // Starts as valid with the input unchanged; the branches below can mark it invalid and
        // rewrite the account.
        SipAccount sipAccount = new SipAccount(account);
        // A "$" marks a prefixed id, and everything after the first "$" is kept. For example,
        // "abc$1001" gives "1001", "a$b$c" gives "b$c" and "x$" gives an empty string. The
        // special-account check runs only when there is no "$".
        if (!ResultUtil.isNullOrEmpty(account) && account.contains("$")) {
            sipAccount.valid = false;
            sipAccount.account = account.substring(account.indexOf("$") + 1);
        } else if (ResultUtil.isSpecialAccount(account)) {
            // A special account keeps its text but is flagged invalid.
            sipAccount.valid = false;
            sipAccount.account = account;
        }
        return sipAccount;
    }

    /**
     * Mutable result pair; valid is true unless parseSipAccount found a "$" prefix or a special
     * account.
     */
    public static final class SipAccount {
        public SipAccount(String account) {
            this.account = account;
            this.valid = true;
        }

        public boolean valid = true;
        public String account;
    }

    /**
     * 获取视频会议组的扩展信息
     */
    public static VideoRatio parseVideoRatio(String confExt) {
        if (!ResultUtil.isNullOrEmpty(confExt)) {
            try {
                // Built before parsing but dropped on any JSONException, so a partly filled object
                // is never returned.
                VideoRatio ratio = new VideoRatio();
                JSONObject object = new JSONObject(confExt);
                if (object.has("isVideoConference")) {
                    ratio.setType(object.getBoolean("isVideoConference") ? 1 : 0);
                }

                // Read after isVideoConference, so when both keys exist the numeric value wins.
                // For example, {"isVideoConference":true,"isVideoMeetingType":2} sets type 2, not
                // 1.
                if (object.has("isVideoMeetingType")) {
                    ratio.setType(object.getInt("isVideoMeetingType"));
                }

                if (object.has("callid")) {
                    ratio.setCallId(object.getString("callid"));
                }
                if (object.has("sipId")) {
                    // Only the account part is kept; the valid flag from parseSipAccount is
                    // discarded.
                    ratio.setAccount(parseSipAccount(object.getString("sipId")).account);
                }

                // getInt throws JSONException for a non-numeric value, which makes the whole
                // method return null.
                if (object.has("width")) {
                    ratio.setWidth(object.getInt("width"));
                }

                if (object.has("height")) {
                    ratio.setHeight(object.getInt("height"));
                }

                if (object.has("ip")) {
                    ratio.setIp(object.getString("ip"));
                }

                if (object.has("port")) {
                    ratio.setPort(object.getInt("port"));
                }
                return ratio;
            } catch (JSONException e) {
                EcsLogUtil.printErrStackTrace(logTag, e, "get JSONException");
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通话回调中获取P2P信息
     */
    public static VoipMediaChangedInfo parseMediaChangedInfo(String confExt) {
        if (!ResultUtil.isNullOrEmpty(confExt)) {
            try {
                // Fields whose keys are absent keep whatever the new VoipMediaChangedInfo starts
                // with.
                VoipMediaChangedInfo info = new VoipMediaChangedInfo();
                JSONObject object = new JSONObject(confExt);
                if (object.has("ip")) {
                    info.setIp(object.getString("ip"));
                }
                if (object.has("port")) {
                    info.setPort(object.getInt("port"));
                }
                if (object.has("type")) {
                    // Type 0 maps to PASSBYSERVER and every other number maps to P2P, so 3 gives
                    // P2P.
                    info.setMediaChangeType(object.getInt("type") == 0 ? ECVoIPCallManager.MediaChangeType.PASSBYSERVER : ECVoIPCallManager.MediaChangeType.P2P);
                }

                if (object.has("mediaType")) {
                    // mediaType 0 is VOICE; any other number is VIDEO.
                    info.setCallType(object.getInt("mediaType") == 0 ? ECVoIPCallManager.CallType.VOICE : ECVoIPCallManager.CallType.VIDEO);
                }
                return info;
            } catch (JSONException e) {
                EcsLogUtil.printErrStackTrace(logTag, e, "get JSONException");
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 获取通话请求的消息体
     */
    public static CallInfo parseCallInfo(String callMsg) {
        if (!ResultUtil.isNullOrEmpty(callMsg)) {
            try {
                // Absent keys leave callId and caller null, confType 0 and callType null, so
                // callers must check callType before use.
                CallInfo callInfo = new CallInfo();
                JSONObject json = new JSONObject(callMsg);
                if (json.has("callId")) {
                    callInfo.callId = json.getString("callId");
                }

                if (json.has("caller")) {
                    callInfo.caller = json.getString("caller");
                }

                if (json.has("confType")) {
                    callInfo.confType = json.getInt("confType");
                }

                if (json.has("callType")) {
                    // Same mapping as mediaType above. For example, {"callId":"c1","callType":1}
                    // gives VIDEO with caller null and confType 0.
                    callInfo.callType = json.getInt("callType") == 0 ? ECVoIPCallManager.CallType.VOICE : ECVoIPCallManager.CallType.VIDEO;
                }

                return callInfo;
            } catch (JSONException e) {
                EcsLogUtil.printErrStackTrace(logTag, e, "get JSONException");
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Plain field holder filled by parseCallInfo; every field is public and mutable.
     */
    public static final class CallInfo {
        public String caller;
        public String callId;
        public int confType;
        public ECVoIPCallManager.CallType callType;
    }

}
