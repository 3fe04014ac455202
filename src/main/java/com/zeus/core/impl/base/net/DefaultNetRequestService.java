package com.zeus.core.impl.base.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 内置网络服务: 线程池 + HttpURLConnection, 结果在主线程回调
 */
public class DefaultNetRequestService implements INetRequestService {
    private static final String TAG = "com.zeus.core.impl.base.net.DefaultNetRequestService";
    private static final int TIMEOUT = 15000;

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void getRequest(String url, Map<String, String> headers, RequestCallback callback) {
        request("GET", url, null, headers, callback);
    }

    @Override
    public void postRequest(String url, String body, Map<String, String> headers, RequestCallback callback) {
        request("POST", url, body == null ? "" : body, headers, callback);
    }

    @Override
    public void loadImage(final String url, final LoadImageListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -2;
                String msg;
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = open("GET", url, null);
                    code = conn.getResponseCode();
                    byte[] data = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                    if (code == 200) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    msg = bitmap != null ? "" : "load image failed, code=" + code;
                    if (bitmap == null && code == 200) {
                        code = -3;
                    }
                } catch (Throwable t) {
                    code = -2;
                    msg = String.valueOf(t);
                }
                final Bitmap result = bitmap;
                final int failCode = code;
                final String failMsg = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailed(failCode, failMsg);
                        }
                    }
                });
            }
        });
    }

    private void request(final String method, final String url, final String body, final Map<String, String> headers,
                         final RequestCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String text;
                try {
                    HttpURLConnection conn = open(method, url, headers);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                        OutputStream os = conn.getOutputStream();
                        os.write(body.getBytes(StandardCharsets.UTF_8));
                        os.close();
                    }
                    code = conn.getResponseCode();
                    DateUtils.setStandardTime(conn.getDate());
                    InputStream is = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    text = new String(read(is), StandardCharsets.UTF_8);
                    if (code != 200) {
                        text = "http status " + code + " " + conn.getResponseMessage() + " " + text;
                    }
                    conn.disconnect();
                } catch (Throwable t) {
                    LogUtils.e(TAG, "[request error] " + method + " " + url, t);
                    code = -2;
                    text = String.valueOf(t);
                }
                final int status = code;
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (status == 200) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(status, result);
                        }
                    }
                });
            }
        });
    }

    private static HttpURLConnection open(String method, String url, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
        }
        return conn;
    }

    private static byte[] read(InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (is == null) {
            return out.toByteArray();
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        is.close();
        return out.toByteArray();
    }
}
