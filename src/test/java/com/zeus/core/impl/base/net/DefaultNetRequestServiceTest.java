package com.zeus.core.impl.base.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DefaultNetRequestServiceTest {
    private HttpServer server;
    private String base;
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            String body = exchange.getRequestMethod() + ":" + new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    + ":" + exchange.getRequestHeaders().getFirst("token");
            int status = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 503;
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private RequestCallback recorder() {
        result[0] = null;
        return new RequestCallback() {
            @Override
            public void onSuccess(String r) {
                result[0] = "ok " + r;
            }

            @Override
            public void onFailed(int code, String message) {
                result[0] = "failed " + code;
            }
        };
    }

    @Test
    public void statusDecidesSuccessOrFailure() {
        DefaultNetRequestService service = new DefaultNetRequestService();
        service.postRequest(base + "/ok", "{\"a\":1}", Collections.singletonMap("token", "t1"), recorder());
        Backend.await(() -> result[0] != null);
        assertEquals("ok POST:{\"a\":1}:t1", result[0]);

        service.getRequest(base + "/down", null, recorder());
        Backend.await(() -> result[0] != null);
        assertEquals("failed 503", result[0]);

        server.stop(0);
        service.getRequest(base + "/ok", null, recorder());
        Backend.await(() -> result[0] != null);
        assertEquals("failed -2", result[0]);
    }
}
