/*
 * Opens an app store page for the given package, either by handing off to the user service or by
 * building an ACTION_VIEW intent. launchAppStore first tries the channel's own store from
 * marketPackages, using per-channel URL formats. If that yields no URL, it infers a store from
 * what is installed and may rewrite the package's last segment using marketSuffixes. Failing that,
 * it searches the store by app name; a few channels then override the intent data, and any
 * exception ends in a plain search intent. Both maps are filled once in the static block and only
 * read afterwards.
 */
package com.zeus.core.impl.module.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.channel.UserServiceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 应用商店
 */
public class AppStoreLauncher {
    private static final String TAG = "com.zeus.core.impl.a.i.a";
    /**
     * Maps a channel key to its store package; several keys of one channel family point to the
     * same store. Read by the channel-specific path and by the installed-store inference.
     */
    private static Map<String, String> marketPackages = new HashMap<>();
    /**
     * Maps a channel key to the last package-name segment used when the package name is rewritten
     * after a store is inferred. Its keys differ from marketPackages, and several keys share one
     * suffix value.
     */
    private static Map<String, String> marketSuffixes = new HashMap<>();

    static {
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("opposerving", "com.oppo.market");
        marketPackages.put("oppofree", "com.oppo.market");
        marketPackages.put("oppoapp", "com.oppo.market");
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("huaweiapp", "com.huawei.appmarket");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("vivoserving", "com.bbk.appstore");
        marketPackages.put("vivoapp", "com.bbk.appstore");
        marketPackages.put("vivoonline", "com.bbk.appstore");
        marketPackages.put("vivofree", "com.bbk.appstore");
        marketPackages.put("xiaomi", "com.xiaomi.market");
        marketPackages.put("mifree", "com.xiaomi.market");
        marketPackages.put("miofficial", "com.xiaomi.market");
        marketPackages.put("jinli", "com.gionee.aora.market");
        marketPackages.put("jinlionline", "com.gionee.aora.market");
        marketPackages.put("meizu", "com.meizu.mstore");
        marketPackages.put("meizusingle", "com.meizu.mstore");
        marketPackages.put("uc", "cn.ninegame.gamemanager");
        marketPackages.put("ucsingle", "cn.ninegame.gamemanager");
        marketPackages.put("ysdk", "com.tencent.android.qqdownloader");
        marketPackages.put("lenovosingle", "com.lenovo.leos.appstore");
        marketPackages.put("baidu", "com.baidu.appsearch");
        marketPackages.put("baidusingle", "com.baidu.appsearch");
        marketPackages.put("qihoo", "com.qihoo.appstore");
        marketPackages.put("qihoosingle", "com.qihoo.appstore");
        marketPackages.put("samsung", "com.sec.android.app.samsungapps");
        marketPackages.put("samsungonline", "com.sec.android.app.samsungapps");
        marketPackages.put("nubia", "cn.nubia.neostore");
        marketPackages.put("nubiasingle", "cn.nubia.neostore");
        marketPackages.put("meitu", "com.android.meitu.appstore");
        marketPackages.put("letv", "com.letv.games");
        marketPackages.put("dushulang", "cn.dream.android.appstore");
        marketPackages.put("bubugao", "com.eebbk.bbkmiddlemarket");
        marketPackages.put("taptap", "com.taptap");
        marketPackages.put("chuizi", "com.smartisan.appstore");

        marketSuffixes.put("oppo", ".nearme.gamecenter");
        marketSuffixes.put("oppoapp", ".nearme.gamecenter");
        marketSuffixes.put("opposerving", ".astore.nearme.gamecenter");
        marketSuffixes.put("huawei", ".huawei");
        marketSuffixes.put("huaweiapp", ".app.huawei");
        marketSuffixes.put("vivo", ".vivo");
        marketSuffixes.put("vivoonline", ".vivo");
        marketSuffixes.put("vivoapp", ".app.vivo");
        marketSuffixes.put("vivoserving", ".vivoad.vivo");
        marketSuffixes.put("xiaomi", ".mi");
        marketSuffixes.put("miofficial", ".mi");
        marketSuffixes.put("jinli", ".jinli");
        marketSuffixes.put("jinlionline", ".am");
        marketSuffixes.put("uc", ".aligames");
        marketSuffixes.put("ucsingle", ".uc");
        marketSuffixes.put("baidu", ".baidu");
        marketSuffixes.put("baidusingle", ".baidu");
        marketSuffixes.put("m4399", ".m4399");
        marketSuffixes.put("m4399single", ".m4399");
        marketSuffixes.put("meizu", ".mz");
        marketSuffixes.put("meizusingle", ".mz");
        marketSuffixes.put("samsung", ".samsung");
        marketSuffixes.put("samsungonline", ".samsung");
        marketSuffixes.put("qihoosingle", ".qihoo");
        marketSuffixes.put("qihoo", ".qihoo");
        marketSuffixes.put("lenovosingle", ".lenovo");
        marketSuffixes.put("nubiasingle", ".nubia");
        marketSuffixes.put("nubia", ".nubia");
        marketSuffixes.put("meitu", ".meitu");
        marketSuffixes.put("yybfree", ".yybfree");
        marketSuffixes.put("iqiyi", ".iqiyi");
        marketSuffixes.put("m233", ".meta");
        marketSuffixes.put("alipay", ".alipay");
        marketSuffixes.put("chaos", ".chaos");
        marketSuffixes.put("bubugao", ".chaos");
        marketSuffixes.put("dushulang", ".chaos");
        marketSuffixes.put("taptap", ".chaos");
        marketSuffixes.put("oppofree", ".chaos");
        marketSuffixes.put("vivofree", ".chaos");
        marketSuffixes.put("mifree", ".chaos");
        marketSuffixes.put("chuizi", ".chaos");
        marketSuffixes.put("bilibili", ".bilibili");
        marketSuffixes.put("ysdk", ".tencent");
    }

    /**
     * 启动应用商店
     */
    public static void launchAppStore(final String appName, final String packageName, final String channel, final boolean isComment) {
        LogUtils.d(TAG, "[start launch app store] channel=" + channel + ", packageName=" + packageName);

        // The user service takes precedence. Comment requests go to gameComment when it is
        // supported, and any request, comment or not, goes to gameUpdate when that is supported;
        // only when neither applies is an intent built here.
        if (isComment && UserServiceManager.getInstance().isSupportMethod("gameComment")) {
            UserServiceManager.getInstance().gameComment();
        } else if (UserServiceManager.getInstance().isSupportMethod("gameUpdate")) {
            UserServiceManager.getInstance().gameUpdate();
        } else {
            Context context = ZeusSDK.getInstance().getContext();
            try {
                // The package name builds the details URLs and the app name builds the search
                // fallback, so if either is empty nothing is launched.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName)) {
                    return;
                }

                String packageApp = null;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = null;
                // The channel-specific path runs only when isNeedPackage() is false; otherwise url
                // stays null and the store is inferred from installed apps below.
                if (!ZeusSDK.getInstance().isNeedPackage()) {
                    packageApp = marketPackages.get(channel);
                    if (TextUtils.isEmpty(packageApp)) {
                        // 当前渠道没有对应的应用商店
                    } else if (!isAppInstalled(context, packageApp) && !channel.contains("oppo") && !channel.contains("vivo") && !channel.contains("huawei") && !channel.contains("xiaomi")) {
                        LogUtils.w(TAG, "[app store is not installed] " + packageApp);
                    } else {
                        // These are substring tests checked in this order, so a key such as
                        // mifree, which lacks the tested text, falls through to the generic
                        // details URL at the end.
                        if (channel.contains("xiaomi")) {
                            StringBuilder xiaomiBuilder = new StringBuilder("market://details");
                            xiaomiBuilder.append("?id=").append(packageName);
                            url = Uri.parse(xiaomiBuilder.toString());
                            // An installed game-center app wins over the market and gets its own
                            // scheme and pkgname parameter. If neither app is installed,
                            // packageApp keeps the map value and the market URL stands.
                            if (isAppInstalled(context, "com.xiaomi.gamecenter")) {
                                packageApp = "com.xiaomi.gamecenter";
                                xiaomiBuilder = new StringBuilder("migamecenter://details");
                                xiaomiBuilder.append("?pkgname=").append(packageName);
                                url = Uri.parse(xiaomiBuilder.toString());
                            } else if (isAppInstalled(context, "com.xiaomi.market")) {
                                packageApp = "com.xiaomi.market";
                            }
                        } else if (channel.contains("vivo")) {
                            final StringBuilder vivoBuilder = new StringBuilder("market://details");
                            vivoBuilder.append("?id=").append(packageName);
                            if (isComment) {
                                vivoBuilder.append("&th_name=need_comment");
                            } else {
                                vivoBuilder.append("&th_name=self_update");
                            }
                            url = Uri.parse(vivoBuilder.toString());
                        } else if (channel.contains("bubugao")) {
                            StringBuilder bubugaoBuilder = new StringBuilder("market://details");
                            bubugaoBuilder.append("?id=").append(packageName);
                            // caller is this app's own package, read from the context, whereas the
                            // branch below passes the target package as caller.
                            bubugaoBuilder.append("&caller=").append(context.getPackageName());
                            url = Uri.parse(bubugaoBuilder.toString());
                        } else if (channel.contains("oppo")) {
                            // Checks two store packages in order and uses the first one installed;
                            // if neither is installed, packageApp stays as taken from
                            // marketPackages.
                            if (isAppInstalled(context, "com.heytap.market")) {
                                packageApp = "com.heytap.market";
                            } else if (isAppInstalled(context, "com.oppo.market")) {
                                packageApp = "com.oppo.market";
                            }
                            // This branch starts the store with startActivityForResult, so it
                            // needs an Activity. Without one it falls back to a plain details URL,
                            // which the shared code below handles.
                            Activity activity = ZeusPlatform.getInstance().getActivity();
                            if (activity != null) {
                                long versionCode = AppUtils.getVersionCode(activity, packageApp);
                                StringBuilder oppoBuilder = null;
                                // The comment endpoint is used only for comment requests when the
                                // store's version code is at least 84000. For example, a version
                                // code of 83999 or a non-comment request gets the details URL with
                                // caller and atd parameters instead.
                                if (isComment && versionCode >= 84000L) {
                                    oppoBuilder = new StringBuilder("oaps://mk/developer/comment");
                                    oppoBuilder.append("?pkg=").append(packageName);
                                } else {
                                    oppoBuilder = new StringBuilder("market://details");
                                    oppoBuilder.append("?id=").append(packageName);
                                    oppoBuilder.append("&caller=").append(packageName);
                                    oppoBuilder.append("&atd=true");
                                }
                                Uri uri = Uri.parse(oppoBuilder.toString());
                                try {
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setPackage(packageApp);
                                    intent.setData(uri);
                                    // A successful launch returns at once, so neither the NEW_TASK
                                    // flag nor the channel overrides further down ever apply to
                                    // this intent.
                                    activity.startActivityForResult(intent, 898989);
                                    return;
                                } catch (Exception e) {
                                    // On failure, the same intent keeps its category and package;
                                    // its data is replaced later by setData(url).
                                    url = Uri.parse("market://details?id=" + packageName);
                                }
                            } else {
                                url = Uri.parse("market://details?id=" + packageName);
                            }
                        } else {
                            url = Uri.parse("market://details?id=" + packageName);
                        }
                        intent.setPackage(packageApp);
                    }
                }

                if (url == null) {
                    // 按已安装的应用商店推算对应渠道的包名
                    String marketChannel = null;
                    String appPackage = null;
                    // Four fixed keys are tried first, in this order; the first installed store
                    // decides both the suffix key and the target package.
                    if (isAppInstalled(context, marketPackages.get("oppo"))) {
                        marketChannel = "oppo";
                        appPackage = marketPackages.get("oppo");
                    } else if (isAppInstalled(context, marketPackages.get("vivo"))) {
                        marketChannel = "vivo";
                        appPackage = marketPackages.get("vivo");
                    } else if (isAppInstalled(context, marketPackages.get("huawei"))) {
                        marketChannel = "huawei";
                        appPackage = marketPackages.get("huawei");
                    } else if (isAppInstalled(context, marketPackages.get("xiaomi"))) {
                        marketChannel = "xiaomi";
                        appPackage = marketPackages.get("xiaomi");
                    } else {
                        // HashMap iteration order is unspecified, so which installed store wins
                        // this scan is not fixed. Family keys are folded to their base key before
                        // the suffix lookup, and the loop stops at the first installed store that
                        // has a suffix.
                        for (Map.Entry<String, String> entry : marketPackages.entrySet()) {
                            marketChannel = entry.getKey();
                            appPackage = entry.getValue();
                            if (!isAppInstalled(context, appPackage)) {
                                continue;
                            }
                            if (marketChannel.contains("oppo")) {
                                marketChannel = "oppo";
                            } else if (marketChannel.contains("vivo")) {
                                marketChannel = "vivo";
                            } else if (marketChannel.contains("huawei")) {
                                marketChannel = "huawei";
                            } else if (marketChannel.contains("xiaomi")) {
                                marketChannel = "xiaomi";
                            }
                            if (!TextUtils.isEmpty(marketSuffixes.get(marketChannel))) {
                                break;
                            }
                        }
                    }
                    // If the chosen key has no suffix, no URL is built here and the search
                    // fallback below is used.
                    if (!TextUtils.isEmpty(marketChannel) && !TextUtils.isEmpty(appPackage)) {
                        String suffix = marketSuffixes.get(marketChannel);

                        if (!TextUtils.isEmpty(suffix)) {
                            intent.setPackage(appPackage);
                            // originSuffix includes the dot, e.g. .chaos for
                            // com.example.game.chaos. A package name with no dot makes substring
                            // throw, and the outer catch turns that into a search intent.
                            String originSuffix = packageName.substring(packageName.lastIndexOf("."));
                            String newPackageName = packageName;

                            // The last segment is replaced only when it is itself a known suffix.
                            // With a resolved suffix of .meta, com.example.game.chaos becomes
                            // com.example.game.meta, while com.example.game is kept because .game
                            // is not a value in the map.
                            if (marketSuffixes.containsValue(originSuffix)) {
                                newPackageName = packageName.substring(0, packageName.lastIndexOf(".")) + suffix;
                            }
                            LogUtils.d(TAG, "[newPackageName] " + newPackageName);
                            url = Uri.parse("market://details?id=" + newPackageName);
                        }
                    }
                }

                if (url == null) {
                    // No package is pinned on this path, so any app that handles the market scheme
                    // may open the search.
                    url = Uri.parse("market://search?q=" + appName);
                }

                // Needed because the SDK context may not be an Activity, and starting an activity
                // from such a context without NEW_TASK is rejected.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // When this store is installed, the intent is replaced outright by one naming an
                // explicit component, which drops the earlier package, action and NEW_TASK flag.
                // Otherwise the computed url is used as is.
                if ("samsung".equals(channel) || "samsungonline".equals(channel)) { // 适配三星
                    if (!isAppInstalled(context, "com.sec.android.app.samsungapps")) {
                        intent.setData(url);
                        LogUtils.w(TAG, "[app store is not installed] com.sec.android.app.samsungapps");
                    } else {
                        intent = new Intent();
                        url = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
                        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                        intent.setData(url);
                    }
                } else if ("dushulang".equals(channel)) { // 适配读书郎
                    intent.setData(Uri.parse("readboy-market://details?id=" + packageName));
                    intent.setPackage("cn.dream.android.appstore");
                } else if ("taptap".equals(channel)
                        && !TextUtils.isEmpty(ZeusStorageManager.getInstance().getString("taptap_app_id"))) {
                    final String taptapAppId = ZeusStorageManager.getInstance().getString("taptap_app_id");
                    String tapUrl = null;
                    if (isComment) {
                        // 启动TapTap详情页的评论界面
                        tapUrl = String.format(Locale.US, "taptap://taptap.com/app?tab_name=review&app_id=%s", taptapAppId);
                    } else {
                        // For update requests, the deep link is used only when the store app is
                        // installed; otherwise a web link carrying the app id is opened.
                        if (isAppInstalled(context, marketPackages.get("taptap"))) {
                            tapUrl = String.format(Locale.US, "taptap://taptap.cn/app?app_id=%s&source=outer|update", taptapAppId);
                        } else {
                            tapUrl = String.format(Locale.US, "https://l.taptap.cn/5d1NGyET?subc1=%s", taptapAppId);
                        }
                    }
                    intent.setData(Uri.parse(tapUrl));
                } else {
                    intent.setData(url);
                }
                LogUtils.d(TAG, "[app store package name] " + intent.getPackage());
                LogUtils.d(TAG, "[getComponent] " + intent.getComponent());
                // With a null context the intent is built but never started, and the method
                // returns without error.
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            } catch (Exception e) {
                // Any exception above, including the one startActivity throws when no activity
                // handles the intent, ends in a plain search intent with no package pinned.
                LogUtils.e(TAG, "[launch app store details exception] " + e.getMessage());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://search?q=" + appName));
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e1) {
                    LogUtils.e(TAG, "[launch app store search exception] " + e.getMessage());
                }
            }
        }
    }

    /**
     * 判断是否安装应用
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        // Returns true only when getPackageInfo yields a result. A null context, an empty name, a
        // null package manager, or the lookup exception for an absent package all give false.
        boolean isInstalled = false;
        PackageInfo packageInfo = null;
        try {
            if (context != null && !TextUtils.isEmpty(packageName)) {
                PackageManager pkgManager = context.getPackageManager();
                if (pkgManager != null) {
                    packageInfo = pkgManager.getPackageInfo(packageName, 0);
                }
            }
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            isInstalled = true;
        }
        return isInstalled;
    }
}
