/*
 * Asks for runtime permissions at most once every three days and reports the end of the flow
 * through one stored callback. Callers queue permissions with addPendingPermission or register,
 * and can exclude some with addSkippedPermission, before calling requestPermission. The flow ends
 * in one of two ways. onRequestPermissionsResult calls the callback when the system answers.
 * PermissionResumeTask calls it when the activity resumes while a request is still marked in
 * progress. The static requesting, resumed and callback fields are shared with
 * PermissionLifecycleListener and PermissionResumeTask.
 */
package com.zeus.core.impl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class PermissionManager {

    private static final String tag = "com.zeus.core.impl.f.c";

    // Permissions to ask for, in insertion order. The add methods keep duplicates and empty names
    // out.
    private static ArrayList<String> pendingPermissions = new ArrayList<>();
    // Permissions removed from the pending list at the start of each requestPermission call.
    private static ArrayList<String> skippedPermissions = new ArrayList<>();

    // True from the moment a dialog is requested until the system result arrives or the resume
    // check ends the flow.
    static boolean requesting;
    static boolean resumed;

    // Set by the latest requestPermission call that gets past the three-day check, so a later call
    // replaces an earlier caller's callback.
    static PermissionManager.PermissionCallback callback;

    public interface PermissionCallback {
        void onFinished();
    }

    public static void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Cleared for any request code, so the resume check cannot finish the flow a second time
        // after the system answers.
        requesting = false;

        // Only this class's own request code ends the flow. The grant results are not inspected,
        // so the callback runs whether or not anything was granted.
        if (requestCode == 120001) {
            AnalyticsManager.getInstance().trackCustomEvent("request_permission_end");

            PermissionCallback callback = PermissionManager.callback;
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    public static void requestPermission(Activity activity, PermissionManager.PermissionCallback callback) {
        long timestamp = ZeusCache.getInstance().getLong("permission_request_timestamp");

        // The timestamp is saved only when a dialog is actually requested. For example, a request
        // made two days ago makes this call finish at once, without storing the new callback.
        if (timestamp > 0 && (System.currentTimeMillis() - timestamp) <= 259200000L) {// 3 days in milliseconds
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }

        PermissionManager.callback = callback;

        // Removal changes the pending list itself, so a skipped permission stays out for all later
        // calls.
        if (skippedPermissions.size() > 0) {
            for (String permission : skippedPermissions) {
                pendingPermissions.remove(permission);
            }
        }

        LogUtils.d(tag, "[requestPermission] " + pendingPermissions);

        Context context = ZeusSDK.getInstance().getContext();

        if (context != null && activity != null && pendingPermissions != null && pendingPermissions.size() > 0) {
            List<String> requestPermissions = new ArrayList<>();
            String tag = PermissionManager.tag;

            List<String> xmlPermissions = null;

            // If the package lookup fails, xmlPermissions stays null and no permission can be
            // requested, so the flow falls through to the callback.
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

                String[] xmlPermissionArray = packageInfo.requestedPermissions;

                if (xmlPermissionArray != null && xmlPermissionArray.length > 0) {
                    xmlPermissions = Arrays.asList(xmlPermissionArray);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A permission is requested only if it is not yet granted and is declared in the
            // manifest. Below API 23 nothing is added, so the list stays empty.
            for (String permission : pendingPermissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        LogUtils.w(tag, "[has the permission] " + permission);
                    } else if (xmlPermissions != null && xmlPermissions.contains(permission)) {
                        //Only request permission added to AndroidManifest.xml
                        requestPermissions.add(permission);
                    } else {
                        LogUtils.w(tag, "[AndroidManifest.xml is not contains the permission] " + permission);
                    }
                }
            }

            if (requestPermissions.size() > 0) {
                String[] requestPermissionsArray = requestPermissions.toArray(new String[requestPermissions.size()]);

                LogUtils.d(tag, "[request permission list] " + requestPermissions);

                // Starts the three-day quiet period only when at least one permission will really
                // be requested.
                ZeusCache.getInstance().saveLong("permission_request_timestamp", System.currentTimeMillis());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requesting = true;
                    AnalyticsManager.getInstance().trackCustomEvent("request_permission");
                    activity.requestPermissions(requestPermissionsArray, 120001);

                    // Returns without calling the callback; it runs later from
                    // onRequestPermissionsResult or PermissionResumeTask.
                    return;
                }
            }
        }

        // Reached when nothing was requested: no context, activity or pending permissions, all of
        // them granted or undeclared, or the lookup failed.
        if (PermissionManager.callback != null) {
            PermissionManager.callback.onFinished();
        }
    }

    public static void addPendingPermission(String permission) {
        // Ignores null or empty names and names already queued.
        if (!TextUtils.isEmpty(permission) && !pendingPermissions.contains(permission)) {
            pendingPermissions.add(permission);
        }
    }

    public static void addSkippedPermission(String permission) {
        if (!TextUtils.isEmpty(permission) && !skippedPermissions.contains(permission)) {
            skippedPermissions.add(permission);
        }
    }

    public static void register() {
        // Adds directly to the list, without the duplicate check that addPendingPermission
        // applies.
        pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);

        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new PermissionLifecycleListener());
    }

}
