/*
 * Turns the update-check response into an UpdateInfo and hands it to
 * UpdateManager.handleUpdateInfo, but only after two gates. First, the optional effectTime must
 * already have passed. Second, the prompt mode must allow showing again, judged from per-patch
 * values in ZeusCache. The mode is "once" or "day", and it is ignored when forceUpgrade is set.
 * Each response that gets past the gates records both a shown flag and the current time under its
 * patch id. JSON errors and network failures are only logged.
 */
package com.zeus.core.impl.update;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckCallback implements RequestCallback {

    final Activity activity;

    UpdateCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject data = new JSONObject(response);
                // Each getX call throws JSONException if its key is missing, including prompt and
                // effectTime; the catch below then drops the whole response, printing only the
                // stack trace.
                int patchId = data.getInt("id");
                String appKey = data.getString("appKey");
                String channel = data.getString("channel");
                String pkgName = data.getString("pkgName");
                String downloadUrl = data.getString("url");
                String desc = data.getString("desc");
                boolean forceUpgrade = data.getBoolean("forceUpgrade");
                int versionCode = data.getInt("versionCode");
                String versionName = data.getString("versionName");
                String sign = data.getString("sign");
                String md5 = data.getString("md5");
                long length = data.getLong("length");
                String prompt = data.getString("prompt");
                String effectTime = data.getString("effectTime");

                if (!TextUtils.isEmpty(effectTime)) {
                    // The pattern is parsed in the device's default time zone; a ParseException is
                    // printed and the update is treated as already in effect.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = dateFormat.parse(effectTime);
                        long effectTimeMillis = date.getTime();
                        // A time still in the future returns before anything is saved, so the next
                        // check evaluates the same patch again.
                        if (effectTimeMillis > 0L
                                && System.currentTimeMillis() < effectTimeMillis) {
                            LogUtils.w(UpdateManager.TAG, "[版本更新] 未到生效时间：" + effectTime);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // 1 means show on every check, 2 means show once per patch id, and 3 means show at
                // most once per day. forceUpgrade keeps 1, so forced updates are never throttled
                // by prompt mode.
                int processedPrompt = 1;
                if (!forceUpgrade && !TextUtils.isEmpty(prompt)) {
                    switch (prompt) {
                        case "once":
                            processedPrompt = 2;
                            break;
                        case "day":
                            processedPrompt = 3;
                            break;
                        default:
                            processedPrompt = 1;
                            break;
                    }
                }

                if (processedPrompt == 2) {
                    // The flag is saved for every response that passes these gates, even if
                    // handleUpdateInfo rejects it afterwards. Under "once", any earlier pass for
                    // this patch id therefore blocks all later ones.
                    boolean onceTipsKey = ZeusCache.getInstance().getBoolean("update_tips_switch_" + patchId);
                    if (onceTipsKey) {
                        LogUtils.w(UpdateManager.TAG, "[版本更新] 提示模式为只提示一次：" + prompt);
                        return;
                    }
                } else if (processedPrompt == 3) {
                    // A stored time of 0 or less skips the comparison. Otherwise equal values from
                    // DateUtils.getDateOfYearMonthDay for the stored time and now mean this patch
                    // was already shown that day.
                    long oldTipsTime = ZeusCache.getInstance().getLong("update_tips_time_" + patchId);
                    if (oldTipsTime > 0) {
                        boolean existSameDay = DateUtils.getDateOfYearMonthDay(oldTipsTime) ==
                                DateUtils.getDateOfYearMonthDay(System.currentTimeMillis());
                        if (existSameDay) {
                            LogUtils.w(UpdateManager.TAG, "[版本更新] 提示模式为每天提示一次：" + prompt);
                            return;
                        }
                    }
                }

                // Both keys are written whatever the mode, so a patch later switched to "once" or
                // "day" already counts as shown.
                ZeusCache.getInstance().saveBoolean("update_tips_switch_" + patchId, true);
                ZeusCache.getInstance().saveLong("update_tips_time_" + patchId, System.currentTimeMillis());

                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.setAppKey(appKey);
                updateInfo.setChannel(channel);
                // The app name comes from the running app, not from the response.
                updateInfo.setAppName(AppUtils.getAppName(activity));
                updateInfo.setPackageName(pkgName);
                updateInfo.setDownloadUrl(downloadUrl);
                updateInfo.setUpdateDesc(desc);
                updateInfo.setForceUpgrade(forceUpgrade);
                updateInfo.setVersionCode(versionCode);
                updateInfo.setVersionName(versionName);
                updateInfo.setApkSign(sign);
                updateInfo.setApkMd5(md5);
                updateInfo.setFileSize(length);

                UpdateManager.handleUpdateInfo(activity, updateInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Only logged; the check is not retried here.
        LogUtils.w(UpdateManager.TAG, "[checkUpdate onFailed] code=" + code +",msg=" + msg);
    }
}
