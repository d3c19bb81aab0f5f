/*
 * Builds the query parameters for the app's account, payment, profile and social server calls.
 * Each static method fills a JSONObject with a transaction code, the app identifiers and its own
 * fields. It serialises that object, encrypts the text through get3DES with Common.PACK_KEY, and
 * wraps the result in a RequestParams holding TRADEID, PACKAGE and DEVICEID as query-string
 * entries. Password fields are first encrypted alone with Common.PWD_KEY, so they end up wrapped
 * twice. The methods keep no state of their own, but several read the static Common.USERID at call
 * time instead of taking a user id, so that value must already name the right user when they run.
 */
package com.dalmero.common;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so callers use the builders and get3DES without creating an instance.
 * Every builder returns a RequestParams even when JSON building or encryption fails; in that case
 * PACKAGE carries an empty string rather than the call throwing.
 */
public class Params_User {
    /**
     * Log tag used only by the field-by-field dump in save_jiaoyu_jingyan.
     */
    private static final String TAG = "Params_User";

    /**
     * 领取你币
     *
     * @param context
     * @param USERID     用户id
     * @param GOODSNO    商品编号
     * @param PHONENO    手机号码
     * @param PWD        手机密码
     * @return
     */
    public static RequestParams expenseDcoin(Context context, String USERID, String GOODSNO, String PHONENO, String PWD) {
        // Starts as the empty string so that, if a put or the encryption fails, PACKAGE is still
        // added below with an empty value instead of the method throwing. Every builder in this
        // class repeats this pattern.
        String contxtJson = "";
        // A new JSONObject is made on every call, so no payload state is shared between calls or
        // between builders.
        JSONObject js = new JSONObject();

        try {
            // The transaction code inside the encrypted package is repeated as the plain TRADEID
            // query entry below. Every builder keeps the two literals identical, so change them
            // together. Only the plain copy can be read without PACK_KEY.
            js.put("TRADEID", "10211");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            // USERID comes from the argument here, unlike bindNewCard and the wallet and
            // investment builders, which read Common.USERID.
            js.put("USERID", USERID);
            js.put("GOODSNO", GOODSNO);
            js.put("PHONENO", PHONENO);
            // The password is encrypted with PWD_KEY before the object is serialised. The package
            // therefore holds the password's ciphertext, and the next line wraps that in a second
            // layer with PACK_KEY. Putting the raw password and encrypting afterwards would leave
            // it with only the package layer.
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));
            // Serialisation happens after every put, so a field added after this line would never
            // reach the package.
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            // JSONException is only printed; control falls through to building the params.
            // contxtJson then still holds its initial empty string, and the request goes out with
            // an empty PACKAGE.
            e.printStackTrace();
        }

        // Created after the try block so the params are returned whether or not the try block
        // completed.
        RequestParams params = new RequestParams();
        // Worked example for this method: the query ends up as TRADEID=10211, PACKAGE=the PACK_KEY
        // ciphertext of the JSON text, DEVICEID=the push device id.
        params.addQueryStringParameter("TRADEID", "10211");
        // PACKAGE is the only carrier of the business fields. If encryption failed, everything put
        // into js is lost and only the plain TRADEID and DEVICEID remain.
        params.addQueryStringParameter("PACKAGE", contxtJson);
        // The device id is fetched from Tools.getPushDeviceId on every call and sent in clear,
        // outside the encrypted package.
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        // The params only describe the request; nothing is sent here, so the caller supplies the
        // URL and performs the call.
        return params;
    }

    /**
     * 注册
     *
     * @param context
     * @param PHONENO    手机号码
     * @param PWD        密码
     * @param IDENTCODENO 验证码id
     * @param IDENTCODE   验证码
     * @return
     */
    public static RequestParams newRegister(Context context, String PHONENO, String PWD, String IDENTCODENO, String IDENTCODE) {
        // Same envelope as expenseDcoin under transaction 10109. Only PWD is pre-encrypted; the
        // phone number and the verification pair travel as plain values inside the PACK_KEY layer.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10109");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("PHONENO", PHONENO);
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));  //3des加密
            // With org.json, putting a null value removes the key. A null argument here therefore
            // leaves the field out of the package rather than sending it as null.
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10109");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取短信验证码（通用，注册和获取用户登录用的）
     *
     * @param context
     * @param PHONENO 手机号码
     * @return
     */
    public static RequestParams getSmsCode(Context context, String PHONENO) {
        // Transaction 10108 carries only the phone number and the app identifiers. No password is
        // involved, so nothing gets the PWD_KEY layer.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10108");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("PHONENO", PHONENO);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10108");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 设置支付密码-申请验证码
     * @param context
     * @param USERID用户ID
     * @param BANKCODE银行代码
     * @param CARDNO银行卡号
     * @param USERNAME姓名
     * @param PHONENO手机号码
     * @param CREDITID身份证号码
     * @return
     */
    public static RequestParams getSmsCode_SetPayPsw(Context context, String USERID, String BANKCODE, String CARDNO, String USERNAME, String PHONENO, String CREDITID) {
        // Transaction 10922 sends the bank code, card number, name, phone and id number. All of
        // them are plain values protected only by the PACK_KEY layer; none goes through PWD_KEY
        // first.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10922");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("BANKCODE", BANKCODE);
            js.put("CARDNO", CARDNO);
            js.put("USERNAME", USERNAME);
            js.put("PHONENO", PHONENO);
            js.put("CREDITID", CREDITID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10922");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 绑定新卡（绑定新卡异常的时候）
     * @param context
     * @param BANKCODE 银行代码
     * @param CARDNO 银行卡号
     * @param USERNAME 姓名
     * @param PHONENO 手机号码
     * @param CREDITID 身份证号码
     * @param IDENTCODENO 验证码ID
     * @param IDENTCODE验证码
     * @return
     */
    public static RequestParams bindNewCard(Context context, String BANKCODE, String CARDNO, String USERNAME, String PHONENO, String CREDITID, String IDENTCODENO, String IDENTCODE) {
        // Transaction 10923 takes the card and verification fields as arguments but no user id.
        // The user is taken from the static Common.USERID, so that field must hold the current
        // user before this is called.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10923");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            // Read at call time. If Common.USERID is null the org.json put drops the key; if it is
            // stale, the package names the earlier user.
            js.put("USERID", Common.USERID);
            js.put("BANKCODE", BANKCODE);
            js.put("CARDNO", CARDNO);
            js.put("USERNAME", USERNAME);
            js.put("PHONENO", PHONENO);
            js.put("CREDITID", CREDITID);
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10923");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取短信验证码(找回密码)
     *
     * @param context
     * @param PHONENO 手机号码
     * @return
     */
    public static RequestParams getSmsCode_forgetPSW(Context context, String PHONENO) {
        // Uses the same transaction code, 10103, as getPassword, but fills both EMAIL and PHONENO
        // from the single phone argument.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10103");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            // The phone number goes under EMAIL as well as PHONENO, so the package carries the
            // same value twice. getPassword instead lets the caller give the two separately.
            js.put("EMAIL", PHONENO);
            js.put("PHONENO", PHONENO);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10103");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 判断一个账户是已注册或未注册
     *
     * @param context
     * @param EMAIL  邮箱或号码
     * @param PWD    密码, 3Des 加密
     * @return
     */
    public static RequestParams registerlogin(Context context, String EMAIL, String PWD) {
        // Transaction 10101 sends the account under the EMAIL key with the PWD_KEY-encrypted
        // password. The resulting params differ from login's only in the transaction code.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10101");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("EMAIL", EMAIL);
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10101");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 用户登录
     *
     * @param context
     * @param EMAIL 邮箱或号码
     * @param PWD    密码, 3Des 加密
     * @return
     */
    public static RequestParams login(Context context, String EMAIL, String PWD) {
        // Same shape as registerlogin under 10102. Worked example: login(ctx, "user1", "pw")
        // computes E1 = get3DES(ctx, "pw", PWD_KEY). It then builds a package holding TRADEID
        // 10102, the two app ids, EMAIL user1 and PWD E1, and sets PACKAGE to get3DES of that JSON
        // text with PACK_KEY.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10102");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("EMAIL", EMAIL);
            // If the inner encryption throws, get3DES returns an empty string. PWD is then sent
            // empty inside an otherwise normal package, and the caller gets no sign of the
            // failure.
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));//加密
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10102");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 重置密码/设置密码
     *
     * @param context
     * @param IDENTCODENO id
     * @param IDENTCODE   验证码
     * @param USERID      用户id (邮箱/手机号)
     * @param PWD         密码, 3Des 加密
     * @return
     */
    public static RequestParams setPwd(Context context, String IDENTCODENO, String IDENTCODE, String USERID, String PWD) {
        // Transaction 10105 combines the verification pair, the user id and the new password; only
        // the password is pre-encrypted.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10105");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            js.put("USERID", USERID);
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10105");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 检测支付密码
     *
     * @param context
     * @param USERID      用户id
     * @param PWD         密码, 3Des 加密
     * @return
     */
    public static RequestParams testPay_Pwd(Context context, String USERID, String PWD) {
        // Transaction 10909 sends the candidate pay password under the PAYPASSWORD key,
        // pre-encrypted with PWD_KEY in the same way as login passwords.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10909");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("PAYPASSWORD", get3DES(context, PWD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10909");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 重置密码/设置密码
     *
     * @param context
     * @param USERID      用户id
     * @param PWD         密码, 3Des 加密
     * @param TYPE  设置支付密码 TYPE 0 忘记密码TYPE 1
     * @param PREPAYPASSWORD  0：支付密码，1：原支付密码（重置时）
     * @return
     */
    public static RequestParams setPay_Pwd(Context context, String USERID, String PWD, String TYPE, String PREPAYPASSWORD) {
        // Transaction 10911 encrypts both the new pay password and PREPAYPASSWORD with PWD_KEY.
        // TYPE is passed through as the raw string the caller supplies.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10911");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("PAYPASSWORD", get3DES(context, PWD, Common.PWD_KEY));
            js.put("TYPE", TYPE);
            // PREPAYPASSWORD gets the same PWD_KEY treatment as PAYPASSWORD, so both reach the
            // server only as ciphertext inside the package.
            js.put("PREPAYPASSWORD", get3DES(context, PREPAYPASSWORD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10911");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 找回支付密码
     *
     * @param context
     * @param IDENTCODENO  验证码编号
     * @param IDENTCODE    验证码
     * @param USERID       用户id
     * @param PWD          密码
     * @return
     */
    public static RequestParams findPay_Pwd(Context context, String IDENTCODENO,String IDENTCODE, String USERID, String PWD) {
        // Transaction 10932 pairs the verification fields with the new pay password. The password
        // is pre-encrypted and sent under PAYPASSWORD, as in setPay_Pwd.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10932");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            js.put("USERID", USERID);
            js.put("PAYPASSWORD", get3DES(context, PWD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10932");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 验证验证码
     *
     * @param context
     * @param IDENTCODENO id
     * @param IDENTCODE   验证码
     * @param USERID      用户id (邮箱/手机号)
     * @return
     */
    public static RequestParams checkCode(Context context, String IDENTCODENO, String IDENTCODE, String USERID) {
        // Transaction 10104 sends only the verification pair and the user id; with no password,
        // nothing is pre-encrypted.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10104");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10104");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取支付密码验证码
     *
     * @param context
     * @param USERID 用户id (邮箱/手机号)
     * @return
     */
    public static RequestParams getPayPswCode(Context context, String USERID, String EMAIL) {
        // Transaction 10930 sends the USERID argument together with the extra EMAIL argument, both
        // as plain values inside the package.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10930");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("EMAIL", EMAIL);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10930");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 验证验证码
     *
     * @param context
     * @param IDENTCODENO id
     * @param IDENTCODE   验证码
     * @param USERID      用户id (邮箱/手机号)
     * @return
     */
    public static RequestParams checkPayCode(Context context, String IDENTCODENO, String IDENTCODE, String USERID) {
        // Same fields as checkCode but under 10931. The two requests differ only in the code that
        // selects the server operation, so passing one for the other would go unnoticed at compile
        // time.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10931");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("IDENTCODENO", IDENTCODENO);
            js.put("IDENTCODE", IDENTCODE);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10931");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 找回密码
     *
     * @param context
     * @param EMAIL  邮箱
     * @param PHONENO 手机号码
     * @return
     */
    public static RequestParams getPassword(Context context, String EMAIL, String PHONENO) {
        // Shares transaction 10103 with getSmsCode_forgetPSW, but here EMAIL and PHONENO come from
        // separate arguments and can differ.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10103");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("EMAIL", EMAIL);
            js.put("PHONENO", PHONENO);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10103");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 注册邮箱
     *
     * @param context
     * @param USERID 用户id
     * @param EMAIL  邮箱
     * @return
     */
    public static RequestParams registerEmail(Context context, String USERID, String EMAIL) {
        // Transaction 10100 with USERID and EMAIL. setEmail sends the identical field set under
        // 10205, so only the code tells them apart.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10100");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("EMAIL", EMAIL);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10100");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 设置邮箱(绑定邮箱)
     *
     * @param context
     * @param USERID 用户id
     * @param EMAIL  邮箱
     * @return
     */
    public static RequestParams setEmail(Context context, String USERID, String EMAIL) {
        // Transaction 10205 with USERID and EMAIL, the same field set that registerEmail sends
        // under 10100.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10205");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("EMAIL", EMAIL);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10205");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 设置手机号码(绑定手机)
     *
     * @param context
     * @param USERID 用户id
     * @param PHONENO 手机号码
     * @return
     */
    public static RequestParams setPhone(Context context, String USERID, String PHONENO) {
        // Transaction 10204 carrying USERID and PHONENO as given, with no formatting or validation
        // of the number.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10204");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("PHONENO", PHONENO);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10204");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 发送 用户反馈
     *
     * @param context
     * @param USERID 用户id
     * @param ADVICE    反馈
     * @return
     */
    public static RequestParams sendFeedBack(Context context, String USERID, String ADVICE) {
        // Transaction 10208 carries free-text ADVICE. JSONObject.toString escapes quotes and
        // control characters, so any feedback text still yields well-formed JSON before
        // encryption.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10208");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("ADVICE", ADVICE);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10208");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 发送 用户简历
     *
     * @param context
     * @param USERID 用户id
     * @param SIGNATURE    简历
     * @return
     */
    public static RequestParams sendPerson_Resume(Context context, String USERID, String SIGNATURE) {
        // Transaction 10203 with SIGNATURE. setUserName puts the same code and the same two
        // fields, so for equal arguments the two methods build the same package.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10203");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("SIGNATURE", SIGNATURE);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10203");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 设置性别
     *
     * @param context
     * @param USERID 用户id
     * @param SEX    性别
     * @return
     */
    public static RequestParams setting_Sex(Context context, String USERID, String SEX) {
        // Transaction 10228 with SEX passed through as the caller's string, with no mapping or
        // check here.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10228");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("SEX", SEX);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10228");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取服务信息
     *
     * @param context
     * @param SERVID   服务id 0， 总服务信息 1， 单个服务信息
     * @param SERVERID 服务类型
     * @param USERID   用户id
     * @return
     */
    public static RequestParams get_service_info(Context context, String SERVID, String SERVERID, String USERID) {
        // Transaction 11003 sends SERVID and SERVERID as distinct keys. Both are Strings, so
        // swapping the two arguments compiles and silently sends them under the wrong keys.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "11003");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("SERVID", SERVID);
            js.put("SERVERID", SERVERID);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "11003");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取评价信息列表
     *
     * @param context
     * @param SERVERID 服务者id
     * @param SERVID   服务id
     * @return
     */
    public static RequestParams get_pingjia_list(Context context, String SERVERID, String SERVID) {
        // Transaction 11008 takes SERVERID before SERVID, the reverse of get_service_info's
        // argument order, although both put the same two keys.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "11008");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("SERVERID", SERVERID);
            js.put("SERVID", SERVID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "11008");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取卡信息
     *
     * @param context
     * @param USERID 用户id
     * @return
     */
    public static RequestParams getCardInfo(Context context, String USERID) {
        // Transaction 10928 with only the user id besides the app identifiers.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10928");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10928");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 提现
     *
     * @param context
     * @param USERID  用户ID
     * @param PAYPASSWORD  支付密码
     * @param AMT  提现金额
     * @return
     */
    public static RequestParams tiXian(Context context, String USERID, String PAYPASSWORD, String AMT) {
        // Transaction 10926. The PAYPASSWORD argument is encrypted with PWD_KEY and sent under the
        // PWD key, not PAYPASSWORD; AMT is sent as the caller formats it.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10926");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("PWD", get3DES(context, PAYPASSWORD,Common.PWD_KEY));  //3des加密
            // AMT is neither parsed nor checked here; whatever text the caller passes, such as
            // "100.00", is exactly what goes into the package.
            js.put("AMT", AMT);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10926");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 修改登陆密码
     *
     * @param context
     * @param USERID 用户ID
     * @param PREPWD 原密码
     * @param PWD 新密码
     * @return
     */
    public static RequestParams change_login_psw(Context context, String USERID, String PREPWD, String PWD) {
        // Transaction 10220 pre-encrypts both the old and the new login password with PWD_KEY,
        // under PREPWD and PWD respectively.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10220");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("PREPWD", get3DES(context, PREPWD, Common.PWD_KEY));
            js.put("PWD", get3DES(context, PWD, Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10220");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 保存用户教育经验
     *
     * @param context
     * @param USERID 用户id
     * @param TYPE  0 新增  1 修改
     * @param EDUID   教育经验 ID
     * @param SCHOOL 学校名字
     * @param MAJOR 专业
     * @param EDU 学历
     * @param BEGTIME 开始时间
     * @param ENDTIME 结束时间
     * @return
     */
    public static RequestParams save_jiaoyu_jingyan(Context context, String USERID, String TYPE, String EDUID,
                                                    String SCHOOL, String MAJOR, String EDU,
                                                    String BEGTIME, String ENDTIME) {
        // Transaction 10226. TYPE and EDUID are put unconditionally, so the package carries EDUID
        // whether TYPE selects adding or modifying.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10226");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("TYPE", TYPE);
            js.put("EDUID", EDUID);
            js.put("SCHOOL", SCHOOL);
            js.put("MAJOR", MAJOR);
            js.put("EDU", EDU);
            js.put("BEGTIME", BEGTIME);
            js.put("ENDTIME", ENDTIME);
            // Each field is written at error level under TAG before encryption, on every call with
            // no guard. The values therefore show up unencrypted in the device log even though the
            // package itself is encrypted.
            Log.e(TAG, "TRADEID: >>10226");
            Log.e(TAG, "APPID: >>" + Common.APPID);
            Log.e(TAG, "APPVERID: >>" + Common.APPVERID);
            Log.e(TAG, "USERID: >>" + USERID);
            Log.e(TAG, "TYPE: >>" + TYPE);
            Log.e(TAG, "EDUID: >>" + EDUID);
            Log.e(TAG, "SCHOOL: >>" + SCHOOL);
            Log.e(TAG, "MAJOR: >>" + MAJOR);
            Log.e(TAG, "EDU: >>" + EDU);
            Log.e(TAG, "BEGTIME: >>" + BEGTIME);
            Log.e(TAG, "ENDTIME: >>" + ENDTIME);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10226");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 删除用户教育经验
     *
     * @param context
     * @param USERID 用户id
     * @param EDUID 教育经验 ID
     * @return
     */
    public static RequestParams delete_jiaoyu_jingyan(Context context, String USERID, String EDUID) {
        // Transaction 10227 identifies the record to remove only by USERID and EDUID.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10227");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("EDUID", EDUID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10227");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }



    /**
     * 保存用户工作经验
     *
     * @param context
     * @param USERID 用户id
     * @param TYPE  0 新增  1 修改
     * @param CAREERID   工作经验 ID
     * @param COMPANY 公司名字
     * @param POSITION 职位
     * @param BEGTIME 开始时间
     * @param ENDTIME 结束时间
     * @return
     */
    public static RequestParams save_gongzuo_jingyan(Context context, String USERID, String TYPE, String CAREERID,
                                                    String COMPANY, String POSITION, String BEGTIME, String ENDTIME) {
        // Transaction 10224 follows the same layout as save_jiaoyu_jingyan for work records. TYPE
        // and CAREERID are always put along with COMPANY, POSITION and the two times; this method
        // does no logging.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10224");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("TYPE", TYPE);
            js.put("CAREERID", CAREERID);
            js.put("COMPANY", COMPANY);
            js.put("POSITION", POSITION);
            js.put("BEGTIME", BEGTIME);
            js.put("ENDTIME", ENDTIME);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10224");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 删除用户工作经验
     *
     * @param context
     * @param USERID 用户id
     * @param CAREERID 工作经验 ID
     * @return
     */
    public static RequestParams delete_gongzuo_jingyan(Context context, String USERID, String CAREERID) {
        // Transaction 10225 removes a work record identified by USERID and CAREERID.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10225");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("CAREERID", CAREERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10225");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 设置昵称
     *
     * @param context
     * @param USERID 用户id
     * @param NICKNAME 昵称
     * @return
     */
    public static RequestParams setNickName(Context context, String USERID, String NICKNAME) {
        // Transaction 10202 with NICKNAME passed through unchanged.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10202");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("NICKNAME", NICKNAME);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10202");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }



    /**
     * 设置用户名
     *
     * @param context
     * @param USERID 用户id
     * @param SIGNATURE 个性签名
     * @return
     */
    public static RequestParams setUserName(Context context, String USERID, String SIGNATURE) {
        // Puts transaction 10203 with a SIGNATURE field, the same code and fields as
        // sendPerson_Resume. The method name does not change what is sent.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10203");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("SIGNATURE", SIGNATURE);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10203");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static RequestParams user_information(Context context, String USERID) {
        // Transaction 10222 sends the given USERID and a VISITERID that is always the empty
        // literal, never a caller value.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10222");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("VISITERID", "");
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10222");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 测试，用户登录
     *
     * @param context
     * @return
     */
    public static RequestParams logintest(Context context) {
        // Fixed login request: transaction 10102 as in login, but APPID is the literal "3001"
        // rather than Common.APPID. The account and password are literals too, so only the context
        // argument affects the result.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10102");
            js.put("APPID", "3001");
            js.put("APPVERID", Common.APPVERID);
            js.put("EMAIL", "tester@mail.example");
            // The literal password still goes through PWD_KEY, so this package has the same
            // two-layer shape as a real login.
            js.put("PWD", get3DES(context, "YOUR_PASSWORD", Common.PWD_KEY));
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10102");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取我的好友
     *
     * @param context
     * @param type  0 关注的人1 ，被关注人
     * @param USERID 用户id
     * @return
     */
    public static RequestParams myFriend(Context context, String type, String USERID) {
        // Transaction 10234 sends VISITERID as a fixed empty literal, as user_information does,
        // and puts the lowercase type argument under the TYPE key.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10234");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("VISITERID", "");
            js.put("TYPE", type);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10234");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 关注或取消关注
     *
     * @param context
     * @param FOLLOWID     用户id
     * @param USERID 用户id
     * @param type     0 关注 1取消关注
     * @return
     */
    public static RequestParams toFollow(Context context, String USERID, String FOLLOWID, String type) {
        // Transaction 10223 takes its arguments in the order USERID, FOLLOWID, type, while the doc
        // block lists FOLLOWID first. Callers must follow the signature.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10223");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            js.put("FOLLOWID", FOLLOWID);
            js.put("TYPE", type);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10223");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }



    /**
     * 我的钱包
     *
     * @param context
     * @return
     */
    public static RequestParams my_wallet_info(Context context) {
        // Transaction 10907 takes no user argument and reads Common.USERID, so the result depends
        // on which user that static field names at call time.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10907");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", Common.USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10907");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 获取投资领域
     *
     * @param context
     * @return
     */
    public static RequestParams touzi_lingyu(Context context) {
        // Transaction 10232 also reads the user from Common.USERID instead of an argument.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10232");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", Common.USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10232");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 保存投资领域
     *
     * @param context
     * @param INVESTFIELD 投资领域
     *
     * @return
     */
    public static RequestParams save_touzi_lingyu(Context context, String INVESTFIELD) {
        // Transaction 10230 reads the user from Common.USERID and sends INVESTFIELD as the single
        // string the caller built.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10230");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", Common.USERID);
            js.put("INVESTFIELD", INVESTFIELD);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10230");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 我的交易记录
     *
     * @param context
     * @return
     */
    public static RequestParams my_transaction_history(Context context, String CONSUMID) {
        // Transaction 10210 reads the user from Common.USERID and takes only CONSUMID from the
        // caller.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10210");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", Common.USERID);
            js.put("CONSUMID", CONSUMID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10210");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 我的牛票
     *
     * @param context
     * @return
     */
    public static RequestParams my_niupiao(Context context, String USERID) {
        // Transaction 10807 with the user id taken from the argument, unlike my_wallet_info.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10807");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10807");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * 我的分享
     *
     * @param context
     * @param USERID 用户id
     * @return
     */
    public static RequestParams my_fenxiang(Context context, String USERID) {
        // Transaction 10707 with the user id taken from the argument.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10707");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10707");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 获取提醒消息
     *
     * @param context
     * @param USERID 用户ID
     * @return
     */
    public static RequestParams my_tixing(Context context, String USERID) {
        // Transaction 10600 sends USERID plus a VERSIONID fixed as a literal, so every call sends
        // the same VERSIONID whatever the caller passes.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10600");
            js.put("APPID", Common.APPID);
            js.put("APPVERID", Common.APPVERID);
            js.put("USERID", USERID);
            // Nothing in this class changes the literal; it is sent as written on every call.
            js.put("VERSIONID", "20170602093129416");
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10600");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }


    /**
     * 查询新版本
     *
     * @param context
     * @return
     */
    public static RequestParams checkVersion(Context context) {
        // Transaction 10000 sends only the app identifiers, with no user data. APPID is the
        // literal "3001", as in logintest, rather than Common.APPID.
        String contxtJson = "";
        JSONObject js = new JSONObject();

        try {
            js.put("TRADEID", "10000");
            js.put("APPID", "3001");
            js.put("APPVERID", Common.APPVERID);
            contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("TRADEID", "10000");
        params.addQueryStringParameter("PACKAGE", contxtJson);
        params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
        return params;
    }

    /**
     * Thin wrapper that delegates to SecureUtil.encryptBy3Des with the given key; the context
     * argument is never used. Builders call it both for single password fields with PWD_KEY and
     * for whole JSON texts with PACK_KEY.
     */
    public static String get3DES(Context context, String contxtJson, String key) {
        // Empty until encryption succeeds, so any failure leaves the method returning the empty
        // string.
        String encstr = "";
        try {
            // Any exception from the cipher is caught below, not just a specific type. Callers
            // therefore never see an exception from encryption.
            encstr = SecureUtil.encryptBy3Des(contxtJson, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns either the ciphertext or "" on failure. No builder checks for "", so a failure
        // silently becomes an empty field or an empty PACKAGE.
        return encstr;
    }

}
