/*
 * Lets a user pick an image from the device gallery, decodes it at reduced size and hands it to a
 * callback; it also saves bitmaps as JPEG files in the app cache and uploads files as multipart
 * POSTs. pickImage checks the storage permission, then either shows a rationale dialog or stores
 * the callback in pendingCallback and launches the gallery. The host must forward permission and
 * activity results to onPermissionResult and onActivityResult, which act only on their fixed
 * request codes. onActivityResult turns the returned Uri into a file path, decodes a bitmap and
 * passes a ScreenshotInfo to the stored callback, while uploadImages hands a list to an UploadTask
 * on a new thread.
 */
package com.zeus.core.impl.feedback;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ImagePicker {

    static final String TAG = "com.zeus.core.impl.d.b.j";

    /**
     * Callback for the one pick in progress, shared between pickImage and the result handlers; a
     * new pick overwrites it, and it is cleared after any picker result or a permission denial.
     */
    static PickCallback pendingCallback;

    public interface PickCallback {

        void onPicked(ScreenshotInfo info);
    }

    public interface UploadCallback {

        /**
         * uploadImages reports -1 here when there is nothing to upload.
         */
        void onFailed(int code, String message);

        void onSuccess(List<String> urls);
    }

    /**
     * Writes the bitmap as a JPEG under cacheDir/ZeusImageCache and returns the file, or null when
     * the context, info or bitmap is missing, there is no cache dir, or any write step throws.
     */
    public static File saveBitmapToFile(Context context, ScreenshotInfo info) {
        if (context == null || info == null || info.bitmap == null) {
            return null;
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        try {
            File dir = new File(cacheDir, "ZeusImageCache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = info.name;
            // Without a name the file is called by the current millisecond timestamp plus ".jpg".
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".jpg";
            }
            File file = new File(dir, fileName);
            String filePath = file.getAbsolutePath();
            LogUtils.d(TAG, "[bitmap to file] " + filePath);
            // An existing file of the same name is deleted first, so repeated saves of one name
            // replace the old image.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream os = new FileOutputStream(file);
            // Quality 100 JPEG is written whatever extension the name carries.
            info.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a Uri into a filesystem path: a Uri without a scheme or with the file scheme yields
     * its path part, a content Uri is looked up in the media store, and any other scheme yields
     * null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        }
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            return uri.getPath();
        }
        String path = null;
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            // Only the first row's DATA column is read; an empty cursor or a missing column leaves
            // the result null.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Posts the file as multipart form data and returns the URL from the server's JSON reply, or
     * null on bad input, a rejected reply or any exception; it blocks the calling thread until the
     * request ends.
     */
    public static String uploadFile(final String url, final File file) {
        if (TextUtils.isEmpty(url) || file == null || !file.exists()) {
            return null;
        }
        SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        // Both connecting and each socket read give up after 10 seconds.
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 10 * 1000);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

        ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

        String realUrl = url;
        LogUtils.d(TAG, "[uploadFiles] " + realUrl);

        HttpClient httpClient = new DefaultHttpClient(clientConnectionManager, params);
        HttpPost httpPost = new HttpPost(realUrl);
        try {
            // The server receives the file under the form field name "file".
            FilePart part = new FilePart("file", file);
            MultipartEntity multipartEntity = new MultipartEntity(new FilePart[]{part});
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String responseText = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
            LogUtils.d(TAG, "[HttpResponse] " + httpResponse.getStatusLine().getStatusCode());
            LogUtils.d(TAG, "[HttpResponse] " + httpResponse.getStatusLine().getReasonPhrase());
            LogUtils.d(TAG, "[HttpResponse] " + responseText);
            // A reply counts as success only with status 200, a non-empty body, a JSON code of 1
            // and a non-empty data string, which is returned as the URL.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK
                    && !TextUtils.isEmpty(responseText)) {
                JSONObject jsonObject = JSON.parseObject(responseText);
                if (jsonObject != null) {
                    int code = jsonObject.getIntValue("code");
                    String fileUrl = jsonObject.getString("data");
                    if (code == 1 && !TextUtils.isEmpty(fileUrl)) {
                        return fileUrl;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the caller sees the same null as for a rejected reply.
            LogUtils.d(TAG, "[uploadFiles error] " + e.getMessage());
        }
        return null;
    }

    /**
     * Handles the gallery result: resolves the path, decodes a downscaled bitmap and delivers it
     * to pendingCallback; results with other request codes are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20220902) {
            if (data != null) {
                final Context context = ZeusSDK.getInstance().getContext();
                Uri uri = data.getData();
                LogUtils.d(TAG, "[pick picture] " + uri);
                String path = getPathFromUri(context, uri);
                LogUtils.d(TAG, "[file path] " + path);
                if (!TextUtils.isEmpty(path)) {
                    final File file = new File(path);
                    if (file.exists()) {
                        final String fileName = file.getName();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass reads only the size and config, without allocating pixels, to
                        // choose a sample size.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        // RGB_565 is assumed below Android O because outConfig is only read from O
                        // onward.
                        Bitmap.Config bmpConfig = Bitmap.Config.RGB_565;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            bmpConfig = options.outConfig;
                        }
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        LogUtils.d(TAG, "[options] width=" + outWidth);
                        LogUtils.d(TAG, "[options] height=" + outHeight);
                        LogUtils.d(TAG, "[options] config=" + bmpConfig);
                        // estimated memory size of the decoded bitmap in bytes
                        int size = outWidth * outHeight;
                        // Any other config, including a null outConfig, is counted as 8 bytes per
                        // pixel.
                        if (bmpConfig == Bitmap.Config.ALPHA_8) {
                            size = size * 1;
                        } else if (bmpConfig == Bitmap.Config.RGB_565
                                || bmpConfig == Bitmap.Config.ARGB_4444) {
                            size = size * 2;
                        } else if (bmpConfig == Bitmap.Config.ARGB_8888) {
                            size = size * 4;
                        } else {
                            size = size * 8;
                        }
                        LogUtils.d(TAG, "[options] size=" + size);
                        // Images estimated at up to 32 MB are halved; above that, for example
                        // 4000x3000 ARGB_8888 is 48,000,000 bytes, so ratio = (int)
                        // sqrt(48,000,000 / 8,388,608) + 1 = (int) 2.39 + 1 = 3.
                        int ratio = 2;
                        int maxSize = 32 * 1024 * 1024;
                        if (size > maxSize) {
                            int expectSize = 8 * 1024 * 1024;
                            ratio = (int) Math.sqrt((double) size / expectSize) + 1;
                        }
                        LogUtils.d(TAG, "[options] inSampleSize=" + ratio);
                        // Second pass decodes the pixels using the sample size just chosen.
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = ratio;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        if (bitmap != null) {
                            LogUtils.d(TAG, "[new bitmap] width=" + bitmap.getWidth());
                            LogUtils.d(TAG, "[new bitmap] height=" + bitmap.getHeight());
                            LogUtils.d(TAG, "[new bitmap] size=" + bitmap.getByteCount());
                            // With no stored callback the decoded bitmap is simply dropped.
                            if (pendingCallback != null) {
                                ScreenshotInfo info = new ScreenshotInfo();
                                // Picked images are marked deletable and keep their original path
                                // and file name.
                                info.showDelete = true;
                                info.bitmap = bitmap;
                                info.path = path;
                                info.name = fileName;
                                LogUtils.d(TAG, "[pick] " + info);
                                pendingCallback.onPicked(info);
                            }
                        }
                    }
                }
            }
            // Cleared after every result with this request code, also when no data came back or
            // decoding failed, so a callback fires at most once and never on failure.
            pendingCallback = null;
        }
    }

    /**
     * Opens the gallery when the permission was granted; otherwise drops the pending callback and
     * offers a dialog linking to the app's settings.
     */
    public static void onPermissionResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (requestCode == 20220901) {
            Activity activity = ZeusPlatform.getInstance().getActivity();
            // Only the first grant result is checked, matching a request for a single permission.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker(activity);
            } else {
                pendingCallback = null;
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle("授予权限失败")
                            .setMessage("请前往应用设置页面授予存储权限")
                            .setNegativeButton("取消", new CancelClickListener())
                            .setPositiveButton("前往设置", new PermissionSettingsListener(activity))
                            .create().show();
                }
            }
        }
    }

    /**
     * Launches the gallery pick on external images; the request code must stay equal to the one
     * onActivityResult checks.
     */
    private static void openImagePicker(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // setDataAndType replaces the type set just before and adds the external images Uri as
            // the data.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 20220902);
        }
    }

    /**
     * Starts a pick; a null activity does nothing and never calls the callback.
     */
    public static void pickImage(Activity activity, PickCallback callback) {
        if (activity != null) {
            // The runtime check applies only from Android M; on older versions the permission is
            // treated as held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without the permission a rationale dialog is shown first, and its positive
                // button gets the callback and activity.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("上传截图需要读取手机存储权限，请同意获取存储权限。")
                        .setNegativeButton("取消", new DismissClickListener())
                        .setPositiveButton("申请权限", new StoragePermissionListener
                                (callback, activity))
                        .create().show();
            } else {
                // The callback must be stored before the gallery opens, because onActivityResult
                // reads it when the result arrives.
                pendingCallback = callback;
                openImagePicker(activity);
            }
        }
    }

    /**
     * Fails at once on the caller's thread when the context or list is missing or the list is
     * empty; otherwise the work runs elsewhere.
     */
    public static void uploadImages(Context context, List<ScreenshotInfo> infoList, UploadCallback
            callback) {
        if (context == null || infoList == null || infoList.size() <= 0) {
            if (callback != null) {
                callback.onFailed(-1, "未选择图片");
            }
            return;
        }
        // A new thread is used because uploadFile blocks on the network.
        new Thread(new UploadTask(infoList, context, callback)).start();
    }
}
