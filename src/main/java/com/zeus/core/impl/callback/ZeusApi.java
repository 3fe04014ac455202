/*
 * Static entry points that turn SDK calls into HTTP requests through HttpClient2. Each method
 * looks up an endpoint by key with HttpClient2.getUrl, adds query parameters or builds a body, and
 * sends it with get or post, wrapped in a callback class for that endpoint. Several methods first
 * check ZeusSDK.isYunbu and fail fast when it is false. When the key yields an empty URL or
 * required input is empty, the caller's callback, if any, gets onFailed directly on the calling
 * thread, mostly with code -1. No state is kept between calls: app key, channel and user id are
 * read from ZeusSDK each time.
 */
package com.zeus.core.impl.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.AuthTokenInfo;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.core.impl.support.model.QuestionItem;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class ZeusApi {

    /**
     * Log tag for the messages written by uploadCrackInfo, useRedeemCode and verifyRealName;
     * package access lets other classes here use it too.
     */
    static final String TAG = "com.zeus.core.impl.a.j.K";

    /**
     * Loads the common question list for the app key, and the caller's callback is wrapped in
     * CommonQuestionCallback.
     */
    public static void loadCommonQuestions(Callback<List<QuestionItem>> callback) {
        // When isYunbu is false, the call is rejected before any URL lookup, and the callback gets
        // -1 with a fixed message.
        if (!ZeusSDK.getInstance().isYunbu()) {
            if (null != callback) {
                callback.onFailed(-1, "不支持");
            }
            return;
        }
        String url = HttpClient2.getUrl("zeus_load_common_question");
        // TextUtils.isEmpty treats both null and an empty string as no endpoint for this key.
        if (!TextUtils.isEmpty(url)) {
            // The appended text is built in full before assignment, so if encoding failed, url
            // would stay the bare endpoint and the GET would still go out. UTF-8 is a charset
            // every Java platform must support, so the catch is not expected to run.
            try {
                // Example: endpoint E with app key a b yields E?appKey=a+b, because URLEncoder
                // turns spaces into plus signs. The app key must be non-null, or encode throws
                // NullPointerException, which is not caught here.
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new CommonQuestionCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }


    /**
     * Asks the server about a newer build. It sends the app key, channel name, package name, the
     * signature from AppUtils.getSign and the version code, and is gated on isYunbu like
     * loadCommonQuestions.
     */
    public static void checkVersionUpdate(RequestCallback callback) {
        if (!ZeusSDK.getInstance().isYunbu()) {
            if (null != callback) {
                callback.onFailed(-1, "不支持");
            }
            return;
        }
        String url = HttpClient2.getUrl("zeus_check_version_update2");
        if (!TextUtils.isEmpty(url)) {
            try {
                // Every text value is UTF-8 URL-encoded, while versionCode is appended as is. A
                // null value in any encoded field throws NullPointerException out of this method.
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8")
                        + "&pkgName=" + URLEncoder.encode(ZeusSDK.getInstance().getContext().getPackageName(), "UTF-8")
                        + "&sign=" + URLEncoder.encode(AppUtils.getSign(ZeusSDK.getInstance().getContext()), "UTF-8")
                        + "&versionCode=" + ZeusSDK.getInstance().getAppVersionCode();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new VersionUpdateCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Reports the given package name together with device identifiers and the app signature, and
     * returns no callback to the caller. It sends nothing unless isYunbu is true, a context exists
     * and NetworkUtils reports a network.
     */
    public static void uploadCrackInfo(String packageName) {
        // Logged before any check, so the warning appears even when nothing is sent.
        LogUtils.w(TAG, "[UPLOAD ERROR INFO] " + packageName);
        if (ZeusSDK.getInstance().isYunbu()) {
            Context context = ZeusSDK.getInstance().getContext();
            if (null != context && NetworkUtils.isNetworkAvailable(context)) {
                try {
                    // This body uses the fastjson JSONObject imported at the top, unlike the later
                    // methods that write org.json.JSONObject in full.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("deviceId", UUIDUtils.getUUID(context));
                    jsonObject.put("androidId", ZeusSDK.getInstance().getAID());
                    jsonObject.put("imei", ZeusSDK.getInstance().getIID());
                    jsonObject.put("appSign", AppUtils.getSign(context));
                    jsonObject.put("extra", packageName);
                    LogUtils.d(TAG, "[info] " + jsonObject.toString());
                    String url = HttpClient2.getUrl("upload_crack_info");
                    // With no endpoint the report is dropped without any log line, and any
                    // exception while building or sending is only logged below.
                    if (!TextUtils.isEmpty(url)) {
                        HttpClient2.post(url, jsonObject.toJSONString(), new UploadInfoCallback());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "JSONException", e);
                }
            }
        }
    }

    /**
     * Sends a real-name report with si, bt, ct, di and pi plus a send time. The endpoint, si and
     * di must be non-empty, or the callback gets -1. An exception while building or posting is
     * printed, and the callback is then not called.
     */
    public static void reportRealNameCertification(String si, int bt, int ct, String di, String pi, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_real_name_certification_report");
        if (!TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(si)
                && !TextUtils.isEmpty(di)
                ) {
            try {
                // Hyphens are stripped before sending, so 12-ab-34 becomes 12ab34; the same
                // applies to di on the next line.
                si = si.replace("-", "");
                di = di.replace("-", "");
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("appKey", ZeusSDK.getInstance().getAppKey());
                json.put("si", si);
                json.put("bt", bt);
                // ot is whole seconds from currentTimeMillis: 5,500 ms gives 5, because integer
                // division drops the remainder.
                json.put("ot", System.currentTimeMillis() / 1000);
                json.put("ct", ct);
                json.put("di", di);
                // A null or empty pi is sent as an empty string; an org.json put with a null value
                // would remove the key instead of writing it.
                json.put("pi", TextUtils.isEmpty(pi) ? "" : pi);
                // The caller's callback, possibly null, is wrapped so that the HTTP result is
                // handled by RealNameReportCallback.
                RealNameReportCallback reportCallback = new RealNameReportCallback(callback);
                HttpClient2.post(url, json.toString(), reportCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (null != callback) {
            callback.onFailed(-1, "url is null or params error.");
        }
    }

    /**
     * Checks text for sensitive words. The content, Base64-encoded from its UTF-8 bytes, is sent
     * with the app key, channel, user id and bizType. The endpoint, non-empty content and non-null
     * bizType are all required, or the callback gets -1.
     */
    public static void checkSensitiveWords(String content, ContentType bizType, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_sensitive_words_check");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(content) && bizType != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("appKey", ZeusSDK.getInstance().getAppKey());
                json.put("channel", ZeusSDK.getInstance().getChannelName());
                json.put("userId", ZeusSDK.getInstance().getUserId());
                // getBytes with a charset name declares UnsupportedEncodingException. The catch
                // below absorbs it along with JSON errors, and then no request is sent and the
                // callback is not called.
                json.put("content", Base64Utils.encode(content.getBytes("UTF-8")));
                json.put("bizType", bizType);

                // The original content and bizType are handed to SensitiveWordsCallback alongside
                // the caller's callback.
                SensitiveWordsCallback httpCallback = new SensitiveWordsCallback(callback, content, bizType);
                HttpClient2.post(url, json.toString(), httpCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (callback != null) {
            callback.onFailed(-1, "url is null or params error.");
        }
    }

    /**
     * Posts a caller-built params string as the login body. A missing endpoint or empty body fails
     * with -5, not the -1 most other methods use.
     */
    public static void accountLogin(String params, Callback<String> callback) {
        String url = HttpClient2.getUrl("zeus_account_login");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            HttpClient2.post(url, params, new AccountLoginCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-5, "account login failed,url or body is null");
        }
    }

    /**
     * Sends the checksum twice: URL-encoded in the query, and unchanged as the POST body. The
     * one-argument URLEncoder.encode uses the platform default charset, and checksum must be
     * non-null or encode throws NullPointerException.
     */
    public static void destroyAccount(String checksum, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_account_destroy");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url + "?checksum=" + URLEncoder.encode(checksum), checksum, new AccountDestroyCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Redeems a code, checking connectivity first, so an offline device fails with -4 before any
     * endpoint lookup.
     */
    public static void useRedeemCode(String cdKey, String extra, RequestCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            LogUtils.e(TAG, "[use cd key failed] network unavailable");
            if (callback != null) {
                callback.onFailed(-4, "[use cd key failed] network unavailable");
            }
            return;
        }
        // A null or empty extra is turned into an empty string, so the extra parameter is still
        // present in the query.
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }
        String url = HttpClient2.getUrl("use_redeem_code2");
        if (!TextUtils.isEmpty(url)) {
            // Example: code AB 12, an empty extra and app key K give ?code=AB+12&extra=&appKey=K.
            // cdKey and the app key must be non-null for encode.
            url += "?code=" + URLEncoder.encode(cdKey);
            url += "&extra=" + URLEncoder.encode(extra);
            url += "&appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey());
            UseCdKeyCallback useCdKeyCallback = new UseCdKeyCallback(callback);
            HttpClient2.get(url, useCdKeyCallback);
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Verifies a real name, and ai, name and idNum must all be non-empty. The three fields plus
     * the app key and user id are packed into one JSON object, which becomes the realInfo
     * parameter, and the POST body is null. Any exception is printed without calling the callback.
     */
    public static void verifyRealName(String ai, String name, String idNum, RequestCallback callback) {
            String url = HttpClient2.getUrl("zeus_real_name_certification_verify3");
            if (!TextUtils.isEmpty(url)
                    && !TextUtils.isEmpty(ai)
                    && !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(idNum)
                    ) {
                try {
                    org.json.JSONObject json = new org.json.JSONObject();
                    json.put("appKey", ZeusSDK.getInstance().getAppKey());
                    json.put("userId", ZeusSDK.getInstance().getUserId());
                    json.put("ai", ai);
                    json.put("name", name);
                    json.put("idNum", idNum);
                    // the identity data travels encrypted in the query string
                    String info = RequestEncryptor.encrypt(json.toString());
                    LogUtils.d(TAG, "[realInfo] " + info);
                    url += "?realInfo=" + info;
                    HttpClient2.post(url, null, new RealNameCertificationCallback(callback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (callback != null) {
                callback.onFailed(-1, "url is null or params error.");
            }
    }

    /**
     * Refreshes a session with a refresh token: isPhone selects the phone_user_refresh endpoint
     * instead of user_refresh. The token goes URL-encoded in the query, must be non-null, and the
     * POST body is null.
     */
    public static void refreshUserToken(String token, boolean isPhone, Callback<AuthTokenInfo> callback) {
        String url;
        if (isPhone) {
            url = HttpClient2.getUrl("phone_user_refresh");
        } else {
            url = HttpClient2.getUrl("user_refresh");
        }
        if (!TextUtils.isEmpty(url)) {
            String refresh_url = url + "?refreshToken=" + URLEncoder.encode(token);
            UserRefreshCallback userRefreshCallback = new UserRefreshCallback(callback);
            HttpClient2.post(refresh_url, null, userRefreshCallback);
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Fetches the user portrait from the endpoint exactly as getUrl returns it, with no parameters
     * added.
     */
    public static void loadUserPortrait(Callback<JSONObject> callback) {
        String url = HttpClient2.getUrl("load_user_portrait");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.get(url, new UserPortraitCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Loads a city code, gated on isYunbu, again with no parameters added to the endpoint.
     */
    public static void loadCityCode(RequestCallback callback) {
        if (!ZeusSDK.getInstance().isYunbu()) {
            if (null != callback) {
                callback.onFailed(-1, "不支持");
            }
            return;
        }
        String gameMsgUrl = HttpClient2.getUrl("zeus_get_city_code");
        if (!TextUtils.isEmpty(gameMsgUrl)) {
            HttpClient2.get(gameMsgUrl, new CityCodeCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Same shape as accountLogin, but it posts the caller's params to the register endpoint and
     * fails with -5 when the URL or body is empty.
     */
    public static void accountRegister(String params, Callback<String> callback) {
        String url = HttpClient2.getUrl("zeus_account_register");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            HttpClient2.post(url, params, new AccountRegisterCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-5, "account register failed,url or body is null");
        }
    }

    /**
     * Posts caller-built params to the cash-out endpoint. An empty endpoint or empty params fail
     * with -1.
     */
    public static void cashOut(String params, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_cash_out");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            HttpClient2.post(url, params, new CashOutCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null or req params is null.");
        }
    }

    /**
     * Requests the gift bag list for one account, role and server. The responses go through
     * SuccessFlagCallback, and a missing endpoint fails with -5.
     */
    public static void loadGiftBagList(String openId, String gameRoleId, String gameServerId, RequestCallback callback) {
        String url = HttpClient2.getUrl("load_gift_bag_list");
        if (!TextUtils.isEmpty(url)) {
            try {
                // openId, gameRoleId and gameServerId must be non-null, because encode throws
                // NullPointerException on null and only UnsupportedEncodingException is caught
                // here.
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&accountId=" + URLEncoder.encode(openId, "UTF-8")
                        + "&roleId=" + URLEncoder.encode(gameRoleId, "UTF-8")
                        + "&realmId=" + URLEncoder.encode(gameServerId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new SuccessFlagCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-5, "request gift bag list failed,url is null");
        }
    }

    /**
     * Loads game messages for the app key and channel, gated on isYunbu.
     */
    public static void loadGameMessage(RequestCallback callback) {
        if (!ZeusSDK.getInstance().isYunbu()) {
            if (null != callback) {
                callback.onFailed(-1, "不支持");
            }
            return;
        }
        String gameMsgUrl = HttpClient2.getUrl("zeus_load_game_message");
        if (!TextUtils.isEmpty(gameMsgUrl)) {
            try {
                gameMsgUrl += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(gameMsgUrl, new GameMessageCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Requests a phone verification code. The checksum travels only in the query, URL-encoded with
     * the default charset, and the POST body is null.
     */
    public static void getPhoneCode(String checksum, Callback<String> callback) {
        String url = HttpClient2.getUrl("phone_get_code");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url + "?checksum=" + URLEncoder.encode(checksum), null, new PhoneCodeCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }

    }

    /**
     * Confirms a received gift bag: receiveNo is sent as the magicNum parameter, and a missing
     * endpoint fails with -5.
     */
    public static void confirmGiftBag(String receiveNo, RequestCallback callback) {
        String url = HttpClient2.getUrl("gift_bag_confirm");
        if (!TextUtils.isEmpty(url)) {
            try {
                url += "?magicNum=" + URLEncoder.encode(receiveNo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new MessageCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-5, "gift bag confirm failed,url is null");
        }
    }

    /**
     * Loads extra parameters for one publisher name along with the app key.
     */
    public static void loadPublisherExtraParams(RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_load_publisher_extra_params");
        if (!TextUtils.isEmpty(url)) {
            try {
                // The privacy-policy publisher is used when non-empty, and otherwise the game
                // publisher. Example: an empty privacy-policy publisher and game publisher P give
                // &publisher=P.
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&publisher=" + URLEncoder.encode(TextUtils.isEmpty(ZeusSDK.getInstance().getPrivacyPolicyPublisher()) ?
                        ZeusSDK.getInstance().getGamePublisher() : ZeusSDK.getInstance().getPrivacyPolicyPublisher(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new PublisherExtraParamsCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Phone login by checksum: the same request shape as userLogin, but with the phone_login
     * endpoint and PhoneLoginCallback.
     */
    public static void phoneLogin(String checksum, Callback<AuthResult> callback) {
        String url = HttpClient2.getUrl("phone_login");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url + "?checksum=" + URLEncoder.encode(checksum), null, new PhoneLoginCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Submits a question with caller-built params, gated on isYunbu. Only the endpoint is checked,
     * so params is posted as given.
     */
    public static void submitQuestion(String params, RequestCallback callback) {
        if (!ZeusSDK.getInstance().isYunbu()) {
            if (null != callback) {
                callback.onFailed(-1, "不支持");
            }
            return;
        }
        String url = HttpClient2.getUrl("zeus_submit_question");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url, params, new SubmitQuestionCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Loads the cash-out history for the app key and channel, with no user-specific parameter
     * added here.
     */
    public static void loadCashOutHistory(RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_cash_out_history");
        if (!TextUtils.isEmpty(url)) {
            try {
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new CashOutHistoryCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Logs a user in by checksum, sent URL-encoded in the query with a null POST body. The results
     * go through LoginCallback.
     */
    public static void userLogin(String checksum, Callback<AuthResult> callback) {
        String url = HttpClient2.getUrl("user_login");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url + "?checksum=" + URLEncoder.encode(checksum), null, new LoginCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Submits a payment order, posting appExtra unchanged as the body. Only the endpoint is
     * checked before sending.
     */
    public static void payOrder(String appExtra, RequestCallback callback) {
        String url = HttpClient2.getUrl("payment_order");
        if (!TextUtils.isEmpty(url)) {
            HttpClient2.post(url, appExtra, new OrderSubmitCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Queries one cash-out order by cpBizNo together with the app key and channel. cpBizNo must be
     * non-null for encode.
     */
    public static void queryCashOutOrder(String cpBizNo, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_cash_out_order_query");
        if (!TextUtils.isEmpty(url)) {
            try {
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8")
                        + "&cpBizNo=" + URLEncoder.encode(cpBizNo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new CashOutOrderCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Checks an order's payment result. A non-empty mjb app key from SdkConfig selects
     * check_pay_result_mjb, and otherwise check_pay_result2 is used. Either way, the query carries
     * the ZeusSDK app key, not the mjb one.
     */
    public static void checkPayResult(String orderId, RequestCallback callback) {
        String url;
        if (!TextUtils.isEmpty(SdkConfig.getMjbAppKey())) {
            url = HttpClient2.getUrl("check_pay_result_mjb");
        } else {
            url = HttpClient2.getUrl("check_pay_result2");
        }
        if (!TextUtils.isEmpty(url)) {
            // Example: orderId 42 and app key K give ?orderId=42&appKey=K. Both are encoded with
            // the default charset and must be non-null.
            url += "?orderId=" + URLEncoder.encode(orderId);
            url += "&appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey());
            HttpClient2.get(url, new CodeResponseCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Queries real-name status for ai with the app key. ai must be non-null, and the result goes
     * through RealNameQueryCallback.
     */
    public static void queryRealNameCertification(String ai, RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_real_name_certification_query");
        if (!TextUtils.isEmpty(url)) {
            try {
                url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&ai=" + URLEncoder.encode(ai, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpClient2.get(url, new RealNameQueryCallback(callback));
        } else if (null != callback) {
            callback.onFailed(-1, "url is null.");
        }
    }

    /**
     * Posts caller-built order info as the body. The endpoint and params must both be non-empty,
     * or the callback gets -1.
     */
    public static void uploadPayOrderInfo(String params, RequestCallback callback) {
        String url = HttpClient2.getUrl("upload_pay_order_info");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            HttpClient2.post(url, params, new PayOrderCallback(callback));
        } else if (callback != null) {
            callback.onFailed(-1, "url is null.");
        }
    }
}
