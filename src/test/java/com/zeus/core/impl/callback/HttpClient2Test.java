package com.zeus.core.impl.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
    private final String[] result = new String[1];
    private Application app;

    private final Callback<JSONObject> recorder = new Callback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject r) {
            result[0] = "ok";
        }

        @Override
        public void onFailed(int code, String message) {
            result[0] = code + " " + message;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkConfig.init(app);
        ServiceManager.getInstance().init();
        HttpClient2.init(app);
    }

    @Test
    public void failuresAreReportedWithTheirCodes() throws Exception {
        Field f = SdkConfig.class.getDeclaredField("entryParams");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).remove("load_user_portrait");
        ZeusApi.loadUserPortrait(recorder);
        assertEquals("-1 url is null.", result[0]);

        SdkConfig.init(app);
        HttpClient2.netService = null;
        ZeusApi.loadUserPortrait(recorder);
        assertEquals("-1 not found net service", result[0]);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ZeusApi.loadUserPortrait(recorder);
        assertEquals("-4 [request failed] network is not connect.", result[0]);
    }
}
