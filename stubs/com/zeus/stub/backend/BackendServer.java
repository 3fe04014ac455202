// Stands in for the publisher's game-service backend (every alias of assets/zeus_entry): a loopback HTTP server that answers from the request and its own state.
package com.zeus.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** Same key and IV as com.zeus.core.impl.internal.crypto.RequestEncryptor. */
    static final String AES_KEY = "zeus_request_key", AES_IV = "zeus_request_iv0";
    static final List<String> FEEDBACK_CATEGORIES = java.util.Arrays.asList("pay", "account_lost", "game_bug", "report",
            "game_update", "game_strategy", "juveniles_pay", "function_exception", "other");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static BackendServer shared;

    public final int port;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair cdKeyPair;
    private final AtomicLong ids = new AtomicLong(10000);

    // state: test code reads and fills these
    public final Map<String, String> apps = new ConcurrentHashMap<>();              // appKey -> game private key (order sign)
    public final Map<Long, JSONObject> users = new ConcurrentHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();                     // access token -> userId
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();            // refresh token -> access token
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();                 // phone -> code
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();      // appPackage/name -> account
    public final List<JSONObject> giftBags = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> payOrderInfos = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> realNames = new ConcurrentHashMap<>();     // ai -> certification
    public final List<JSONObject> realNameReports = new CopyOnWriteArrayList<>();
    public final Set<String> sensitiveWords = ConcurrentHashMap.newKeySet();
    public final Map<String, JSONObject> cdKeys = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> cashOuts = new ConcurrentHashMap<>();
    public final List<JSONObject> updates = new CopyOnWriteArrayList<>();
    public final Map<String, String> cityCodes = new ConcurrentHashMap<>();         // client address -> city code
    public final JSONArray commonQuestions = new JSONArray();
    public final Map<String, String> gameMessages = new ConcurrentHashMap<>();      // appKey/channel -> message
    public final Map<String, JSONObject> publishers = new ConcurrentHashMap<>();
    public final List<JSONObject> submittedQuestions = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<JSONObject> crackReports = new CopyOnWriteArrayList<>();
    public final JSONArray adPlatConfig = new JSONArray();
    public volatile JSONObject adSceneConfig;
    public final Map<String, Object> switches = new ConcurrentHashMap<>();
    public final List<JSONObject> abGroups = new CopyOnWriteArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();              // paths asked, in order
    public final Map<String, List<JSONObject>> logs = new ConcurrentHashMap<>();    // logstore -> analytics rows

    /** Starts the server on the port of system property zeus.backend.port (default 18960), once per JVM. */
    public static BackendServer start() {
        return start(Integer.getInteger("zeus.backend.port", 18960));
    }

    public static synchronized BackendServer start(int port) {
        if (shared != null && shared.port == port) {
            return shared;
        }
        // a server started by another class loader (a Robolectric sandbox) holds the port: take it over
        Object old = System.getProperties().get("zeus.backend.server");
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        // another JVM (a concurrent test run) may hold the port: wait up to 2 minutes for it
        BackendServer created = null;
        for (int i = 0; created == null; i++) {
            try {
                created = new BackendServer(port);
            } catch (java.net.BindException e) {
                if (i >= 240) throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
                sleep(500);
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
            }
        }
        shared = created;
        System.getProperties().put("zeus.backend.server", shared.http);
        return shared;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("zeus.backend.port", 18960));
        System.out.println("[backend stand-in] listening on http://127.0.0.1:" + s.port);
    }

    public static String pathOf(String alias) {
        return "user_login".equals(alias) ? "/yunsdk/client/user/login" : "/zeus/" + alias;
    }

    BackendServer(int port) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        cdKeyPair = kpg.generateKeyPair();
        register();
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        this.port = http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets everything, then loads the apps of the game's config and the default word list and IP table. */
    public synchronized void reset() {
        for (Object o : new Object[]{apps, users, tokens, refreshTokens, smsCodes, accounts, giftBags, orders, payOrderInfos,
                realNames, realNameReports, sensitiveWords, cdKeys, cashOuts, updates, cityCodes, commonQuestions, gameMessages,
                publishers, submittedQuestions, files, crackReports, adPlatConfig, switches, abGroups, requests, logs}) {
            if (o instanceof Map) ((Map<?, ?>) o).clear(); else ((java.util.Collection<?>) o).clear();
        }
        adSceneConfig = null;
        File conf = new File(System.getProperty("zeus.backend.apps", "src/main/assets/zeus_base_default_params"));
        if (conf.isFile()) {
            try {
                Map<String, String> kv = new HashMap<>();
                for (String line : Files.readAllLines(conf.toPath(), StandardCharsets.UTF_8)) {
                    int i = line.indexOf('=');
                    if (i > 0 && !line.trim().startsWith("#")) kv.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
                if (kv.containsKey("ZEUS_APPKEY")) apps.put(kv.get("ZEUS_APPKEY"), kv.getOrDefault("ZEUS_GAME_PRIVATE_KEY", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.addAll(sensitiveWords, "赌博", "色情", "毒品", "法轮");
        cityCodes.put("127.0.0.1", "110000");
    }

    // ---- what tests do to the server ----

    public void markPaid(String orderId) {
        orders.computeIfAbsent(orderId, k -> new JSONObject()).fluentPut("orderId", orderId).put("paid", true);
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void addCdKey(String code, String product) {
        cdKeys.put(code, new JSONObject().fluentPut("product", product).fluentPut("used", false));
    }

    public String addGiftBag(String accountId, String roleId, String realmId, String name, String content) {
        String receiveNo = "G" + ids.incrementAndGet();
        giftBags.add(new JSONObject().fluentPut("receiveNo", receiveNo).fluentPut("accountId", accountId).fluentPut("roleId", roleId)
                .fluentPut("realmId", realmId).fluentPut("name", name).fluentPut("content", content).fluentPut("received", false));
        return receiveNo;
    }

    public void addQuestion(String categoryId, String categoryName, String question, String answer) {
        synchronized (commonQuestions) {
            JSONObject cat = null;
            for (int i = 0; i < commonQuestions.size(); i++) {
                if (categoryId.equals(commonQuestions.getJSONObject(i).getString("categoryId"))) cat = commonQuestions.getJSONObject(i);
            }
            if (cat == null) {
                cat = new JSONObject().fluentPut("categoryId", categoryId).fluentPut("categoryName", categoryName).fluentPut("questions", new JSONArray());
                commonQuestions.add(cat);
            }
            cat.getJSONArray("questions").add(new JSONObject().fluentPut("question", question).fluentPut("answer", answer));
        }
    }

    public JSONObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // ---- routes: one handler per alias ----

    private void on(String alias, Handler h) {
        routes.put(pathOf(alias), h);
    }

    private void register() {
        on("user_login", r -> {
            JSONObject q = JSON.parseObject(r.decrypt("checksum"));
            String appKey = q.getString("appKey"), deviceId = q.getString("deviceId"), type = q.getString("type");
            if (empty(appKey) || empty(deviceId)) return s(false, "appKey or deviceId is empty", null);
            JSONObject user;
            if ("AUTO".equals(type)) {
                user = findOrCreate(appKey, "deviceId", deviceId, "AUTO");
            } else if ("THIRD".equals(type)) {
                String thirdId = q.getString("thirdId");
                JSONObject ext = empty(q.getString("extension")) ? null : JSON.parseObject(q.getString("extension"));
                if (empty(thirdId) || ext == null || !thirdId.equals(ext.getString("sid")) || empty(ext.getString("token"))) {
                    return s(false, "channel session invalid", null);
                }
                user = findOrCreate(appKey, "thirdKey", q.getString("thirdPlat") + "/" + thirdId, "THIRD");
                user.put("nickName", q.getString("nickName"));
                user.put("extension", q.getString("extension"));
            } else {
                return s(false, "unknown login type " + type, null);
            }
            return s(true, "ok", auth(user));
        });
        on("user_refresh", r -> refresh(r, false));
        on("phone_user_refresh", r -> refresh(r, true));
        on("phone_get_code", r -> {
            String phone = r.decrypt("checksum");
            if (!phone.matches("1\\d{10}")) return s(false, "手机号码不正确", null);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            return s(true, "验证码已发送", null);
        });
        on("phone_login", r -> {
            JSONObject q = JSON.parseObject(r.decrypt("checksum"));
            String phone = q.getString("thirdId");
            JSONObject ext = q.getJSONObject("extension");
            String captcha = ext == null ? null : ext.getString("captcha");
            if (empty(phone) || captcha == null || !captcha.equals(smsCodes.get(phone))) return s(false, "验证码错误", null);
            smsCodes.remove(phone);
            JSONObject owner = find(q.getString("appKey"), "phone", phone);
            long bindTo = ext.getLongValue("userId");
            JSONObject user;
            if (bindTo != 0) {
                user = users.get(bindTo);
                if (user == null) return s(false, "用户不存在", null);
                if (owner != null && owner != user) return s(false, "手机号已绑定其他账号", null);
                user.put("phone", phone);
            } else {
                user = owner != null ? owner : findOrCreate(q.getString("appKey"), "phone", phone, "PHONE");
                user.put("name", phone);
            }
            return s(true, "ok", auth(user));
        });
        on("load_user_portrait", r -> {
            JSONObject user = userByToken(r.header("token"));
            if (user == null) return s(false, "token invalid", null);
            return s(true, "ok", new JSONObject().fluentPut("userId", user.getLong("userId"))
                    .fluentPut("whitelist", user.getBooleanValue("whitelist")).fluentPut("blacklist", user.getBooleanValue("blacklist")));
        });
        on("zeus_account_destroy", r -> {
            JSONObject q = JSON.parseObject(r.decrypt("checksum"));
            JSONObject user = users.get(q.getString("userId") == null || !q.getString("userId").matches("\\d{1,18}") ? -1L : Long.parseLong(q.getString("userId")));
            if (user == null || !user.getString("appKey").equals(q.getString("appKey"))) return s(false, "账号不存在", null);
            users.remove(user.getLong("userId"));
            tokens.values().removeIf(id -> id.equals(user.getLong("userId")));
            return s(true, "账号已注销", null);
        });
        on("zeus_account_register", r -> {
            JSONObject q = r.json();
            String name = q.getString("name"), pwd = q.getString("password");
            if (empty(name) || empty(pwd)) return c(0, "账号或密码为空", null);
            String key = q.getString("appPackage") + "/" + name;
            if (accounts.containsKey(key)) return c(0, "账号已存在", null);
            accounts.put(key, new JSONObject().fluentPut("accountId", "A" + ids.incrementAndGet()).fluentPut("name", name).fluentPut("password", pwd));
            return c(1, "ok", accountData(accounts.get(key)));
        });
        on("zeus_account_login", r -> {
            JSONObject q = r.json();
            JSONObject a = accounts.get(q.getString("appPackage") + "/" + q.getString("name"));
            if (a == null || !a.getString("password").equals(q.getString("password"))) return c(0, "账号或密码错误", null);
            return c(1, "ok", accountData(a));
        });
        on("load_gift_bag_list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : giftBags) {
                if (!g.getBooleanValue("received") && g.getString("accountId").equals(r.param("accountId"))
                        && eqOrEmpty(g.getString("roleId"), r.param("roleId")) && eqOrEmpty(g.getString("realmId"), r.param("realmId"))) {
                    list.add(new JSONObject().fluentPut("receiveNo", g.get("receiveNo")).fluentPut("name", g.get("name")).fluentPut("content", g.get("content")));
                }
            }
            return s(true, "ok", list.toJSONString());
        });
        on("gift_bag_confirm", r -> {
            for (JSONObject g : giftBags) {
                if (g.getString("receiveNo").equals(r.param("magicNum")) && !g.getBooleanValue("received")) {
                    g.put("received", true);
                    return s(true, "领取成功", null);
                }
            }
            return s(false, "礼包不存在或已领取", null);
        });
        on("payment_order", r -> {
            JSONObject user = userByToken(r.header("token"));
            if (user == null) return s(false, "token invalid", null);
            JSONObject q = r.json();
            String key = apps.getOrDefault(r.appKey(), ""); // an app without a private key signs with an empty one
            Map<String, String> params = new HashMap<>();
            for (String k : q.keySet()) if (!"sign".equals(k)) params.put(k, q.getString(k));
            if (!md5(signContent(params) + "&key=" + key).equals(q.getString("sign"))) return s(false, "sign error", null);
            String orderId = q.getString("orderID");
            if (empty(orderId) || q.getIntValue("money") <= 0) return s(false, "order params error", null);
            if (orders.containsKey(orderId)) return s(false, "订单已存在", null);
            JSONObject order = new JSONObject().fluentPut("orderId", orderId).fluentPut("appKey", r.appKey()).fluentPut("userId", user.getLong("userId"))
                    .fluentPut("devOrderId", q.getString("devOrderID")).fluentPut("productId", q.getString("productID"))
                    .fluentPut("productName", q.getString("productName")).fluentPut("money", q.getIntValue("money")).fluentPut("paid", false);
            orders.put(orderId, order);
            return s(true, "ok", order.toJSONString());
        });
        on("check_pay_result2", this::payResult);
        on("check_pay_result_mjb", this::payResult);
        on("upload_pay_order_info", r -> {
            JSONObject q = r.json();
            if (empty(q.getString("orderId"))) return c(0, "orderId is empty", null);
            payOrderInfos.add(q);
            return c(1, "ok", null);
        });
        on("zeus_real_name_certification_verify3", r -> {
            JSONObject q = JSON.parseObject(r.decrypt("realInfo"));
            String name = q.getString("name"), id = q.getString("idNum"), birthday = birthday(id);
            if (empty(q.getString("ai"))) return c(0, "ai is empty", null);
            if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}") || birthday == null) return c(35007, "身份信息不匹配", null);
            String pi = sha256(name + id).substring(0, 38);
            int age = (Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())) - Integer.parseInt(birthday)) / 10000;
            realNames.put(q.getString("ai"), new JSONObject().fluentPut("pi", pi).fluentPut("birthday", birthday).fluentPut("age", age)
                    .fluentPut("name", name).fluentPut("idNum", id).fluentPut("appKey", q.getString("appKey")).fluentPut("userId", q.get("userId")));
            return c(1, "ok", new JSONObject().fluentPut("pi", pi).fluentPut("plat", "Nppa").toJSONString());
        });
        on("zeus_real_name_certification_query", r -> {
            JSONObject cert = realNames.get(r.param("ai"));
            if (cert == null) return c(0, "未认证", null);
            return c(1, "ok", new JSONObject().fluentPut("pi", cert.get("pi")).fluentPut("birthday", cert.get("birthday")).toJSONString());
        });
        on("zeus_real_name_certification_report", r -> {
            JSONObject q = r.json();
            int bt = q.getIntValue("bt"), ct = q.getIntValue("ct");
            if (empty(q.getString("si")) || empty(q.getString("di")) || (bt != 0 && bt != 1) || (ct != 0 && ct != 2)) return c(0, "params error", null);
            realNameReports.add(q);
            return c(1, "ok", null);
        });
        on("zeus_sensitive_words_check", r -> {
            String content = new String(Base64.getMimeDecoder().decode(r.json().getString("content")), StandardCharsets.UTF_8).toLowerCase();
            for (String w : sensitiveWords) {
                if (content.contains(w.toLowerCase())) return c(36001, "包含敏感词:" + w, null);
            }
            return c(1, "ok", null);
        });
        on("use_redeem_code2", r -> {
            JSONObject key = cdKeys.get(r.param("code"));
            if (key == null) return c(0, "兑换码不存在", null);
            if (key.getBooleanValue("used")) return c(0, "兑换码已使用", null);
            key.put("used", true);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("code", r.param("code"));
            data.put("product", key.getString("product"));
            data.put("extra", r.param("extra") == null ? "" : r.param("extra"));
            data.put("appKey", r.param("appKey"));
            String timestamp = String.valueOf(System.currentTimeMillis());
            Map<String, String> signed = new HashMap<>(data);
            signed.put("timestamp", timestamp);
            Signature sig = Signature.getInstance("SHA1WithRSA");
            sig.initSign(cdKeyPair.getPrivate());
            sig.update(signContent(signed).getBytes(StandardCharsets.UTF_8));
            return c(1, "ok", data).fluentPut("timestamp", timestamp).fluentPut("sign", Base64.getEncoder().encodeToString(sig.sign()));
        });
        on("zeus_cash_out", r -> {
            JSONObject q = r.json();
            String no = q.getString("cpBizNo");
            if (empty(no) || q.getIntValue("amount") <= 0) return c(0, "params error", null);
            if (cashOuts.containsKey(no)) return c(0, "订单已存在", null);
            JSONObject user = userByToken(r.header("token"));
            JSONObject order = new JSONObject(q).fluentPut("appKey", r.appKey()).fluentPut("state", 0)
                    .fluentPut("userId", user == null ? null : user.get("userId")).fluentPut("createTime", System.currentTimeMillis());
            cashOuts.put(no, order);
            return c(1, "ok", order);
        });
        on("zeus_cash_out_history", r -> {
            JSONObject user = userByToken(r.header("token"));
            JSONArray list = new JSONArray();
            for (JSONObject o : cashOuts.values()) {
                if (o.getString("appKey").equals(r.appKey()) && (user == null || user.get("userId").equals(o.get("userId")))) list.add(o);
            }
            return c(1, "ok", list);
        });
        on("zeus_cash_out_order_query", r -> {
            JSONObject o = cashOuts.get(String.valueOf(r.param("cpBizNo")));
            return o == null || !o.getString("appKey").equals(r.appKey()) ? c(0, "订单不存在", null) : c(1, "ok", o);
        });
        on("zeus_check_version_update2", r -> {
            JSONObject best = null;
            for (JSONObject u : updates) {
                if (u.getString("appKey").equals(r.param("appKey")) && u.getString("pkgName").equals(r.param("pkgName"))
                        && eqOrEmpty(u.getString("channel"), r.param("channel")) && u.getIntValue("versionCode") > r.intParam("versionCode")
                        && (best == null || u.getIntValue("versionCode") > best.getIntValue("versionCode"))) best = u;
            }
            return best == null ? c(0, "已是最新版本", null) : c(1, "ok", best.toJSONString());
        });
        on("zeus_get_city_code", r -> {
            String code = cityCodes.get(r.ex.getRemoteAddress().getAddress().getHostAddress());
            return code == null ? c(0, "unknown location", null) : c(1, "ok", code);
        });
        on("zeus_load_common_question", r -> commonQuestions.isEmpty() ? c(0, "no questions", null) : c(1, "ok", commonQuestions));
        on("zeus_load_game_message", r -> {
            String msg = gameMessages.getOrDefault(r.param("appKey") + "/" + r.param("channel"), gameMessages.get(r.param("appKey") + "/"));
            return msg == null ? c(0, "no message", null) : c(1, "ok", msg);
        });
        on("zeus_load_publisher_extra_params", r -> {
            JSONObject p = publishers.get(String.valueOf(r.param("publisher")));
            return p == null ? c(0, "unknown publisher", null) : c(1, "ok", p.toJSONString());
        });
        on("zeus_submit_question", r -> {
            JSONObject q = r.json();
            if (!FEEDBACK_CATEGORIES.contains(q.getString("category")) || empty(q.getString("question"))) return c(0, "params error", null);
            String id = "Q" + ids.incrementAndGet();
            submittedQuestions.add(q.fluentPut("id", id));
            return c(1, "ok", id);
        });
        on("zeus_upload_file", r -> {
            String[] part = r.filePart("file");
            if (part == null) return c(0, "no file", null);
            String name = "F" + ids.incrementAndGet() + "_" + part[0];
            files.put(name, part[1].getBytes(StandardCharsets.ISO_8859_1));
            return c(1, "ok", "http://127.0.0.1:" + port + "/zeus/files/" + name);
        });
        on("upload_crack_info", r -> {
            JSONObject q = r.json();
            if (empty(q.getString("deviceId"))) return s(false, "deviceId is empty", null);
            crackReports.add(q);
            return s(true, "ok", null);
        });
        on("load_ad_aggre", r -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < adPlatConfig.size(); i++) {
                if (eqOrEmpty(adPlatConfig.getJSONObject(i).getString("channel"), r.param("channel"))) list.add(adPlatConfig.get(i));
            }
            return list.isEmpty() ? c(0, "no ad platform config", null) : c(1, "ok", list);
        });
        on("load_ad_config", r -> adSceneConfig == null ? c(0, "no ad scene config", null) : c(1, "ok", adSceneConfig));
        on("zeus_load_switch_config", r -> c(1, "ok", new JSONObject(new HashMap<>(switches))));
        on("zeus_analytics_log_upload", r -> {
            JSONObject q = r.json();
            JSONArray rows = q.getJSONArray("logs");
            if (empty(q.getString("logstore")) || rows == null) return c(0, "logstore or logs missing", null);
            List<JSONObject> list = logs.computeIfAbsent(q.getString("logstore"), k -> new CopyOnWriteArrayList<>());
            for (int i = 0; i < rows.size(); i++) list.add(rows.getJSONObject(i));
            return c(1, "ok", rows.size());
        });
        on("zeus_ab_testing_config", r -> {
            if (abGroups.isEmpty()) return c(0, "no ab testing config", null);
            for (JSONObject g : abGroups) {
                if (g.getString("name").equals(r.param("tag"))) return c(1, "ok", g);
            }
            String device = String.valueOf(r.param("deviceId"));
            return c(1, "ok", abGroups.get(Math.floorMod(device.hashCode(), abGroups.size())));
        });
    }

    // ---- shared pieces of the handlers ----

    private JSONObject find(String appKey, String field, String value) {
        for (JSONObject u : users.values()) {
            if (value.equals(u.getString(field)) && u.getString("appKey").equals(appKey)) return u;
        }
        return null;
    }

    private JSONObject findOrCreate(String appKey, String field, String value, String type) {
        JSONObject u = find(appKey, field, value);
        if (u == null) {
            long id = ids.incrementAndGet();
            u = new JSONObject().fluentPut("userId", id).fluentPut("appKey", appKey).fluentPut("type", type)
                    .fluentPut(field, value).fluentPut("name", type.toLowerCase() + "_" + id);
            users.put(id, u);
        }
        return u;
    }

    private JSONObject auth(JSONObject user) {
        String token = newToken(), refresh = newToken();
        tokens.put(token, user.getLong("userId"));
        refreshTokens.put(refresh, token);
        JSONObject ext = new JSONObject().fluentPut("appUserId", user.getLong("userId")).fluentPut("sdkUserId", user.getString("userId"))
                .fluentPut("headImgUrl", "").fluentPut("extension", user.getString("extension"));
        return new JSONObject().fluentPut("userId", user.getLong("userId")).fluentPut("name", user.getString("name"))
                .fluentPut("phone", user.getString("phone")).fluentPut("email", "").fluentPut("nickName", user.getString("nickName"))
                .fluentPut("token", token).fluentPut("refreshToken", refresh).fluentPut("extendInfo", ext);
    }

    private Object refresh(Req r, boolean phone) {
        String old = r.param("refreshToken");
        Long userId = old == null || !refreshTokens.containsKey(old) ? null : tokens.get(refreshTokens.get(old));
        JSONObject user = userId == null ? null : users.get(userId);
        if (user == null || (phone && empty(user.getString("phone")))) return s(false, "refreshToken invalid", null);
        tokens.remove(refreshTokens.remove(old));
        JSONObject a = auth(user);
        return s(true, "ok", new JSONObject().fluentPut("accessToken", a.get("token")).fluentPut("refreshToken", a.get("refreshToken")));
    }

    private Object payResult(Req r) {
        JSONObject o = orders.get(String.valueOf(r.param("orderId")));
        if (o == null || !o.getBooleanValue("paid") || (o.containsKey("appKey") && !o.getString("appKey").equals(r.param("appKey")))) {
            return c(0, "unpaid", "");
        }
        return c(1, "paid", o);
    }

    private JSONObject accountData(JSONObject a) {
        a.put("token", newToken());
        return new JSONObject().fluentPut("accountId", a.get("accountId")).fluentPut("name", a.get("name")).fluentPut("token", a.get("token"));
    }

    /** yyyyMMdd of an 18-digit ID number whose check digit and birth date hold, else null. */
    static String birthday(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return null;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return null;
        String b = id.substring(6, 14);
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            Date d = f.parse(b);
            return d.after(new Date()) || b.compareTo("19000101") < 0 ? null : b;
        } catch (Exception e) {
            return null;
        }
    }

    /** Mirrors com.zeus.core.impl.storage.SignUtils.buildSignContent. */
    static String signContent(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String v = params.get(keys.get(i));
            if (v != null && !v.isEmpty()) sb.append(i != 0 ? "&" : "").append(keys.get(i)).append('=').append(v);
        }
        return sb.toString();
    }

    static String md5(String s) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static String sha256(String s) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean eqOrEmpty(String configured, String asked) {
        return empty(configured) || configured.equals(asked);
    }

    static JSONObject c(int code, String msg, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    static JSONObject s(boolean success, String message, Object data) {
        return new JSONObject().fluentPut("success", success).fluentPut("message", message).fluentPut("data", data);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(path);
            byte[] out;
            int status = 200;
            if (path.startsWith("/zeus/files/") && files.containsKey(path.substring(12))) {
                out = files.get(path.substring(12));
            } else {
                Handler h = routes.get(path);
                Object answer;
                if (h == null) {
                    status = 404;
                    answer = c(404, "no such endpoint " + path, null);
                } else {
                    synchronized (this) {
                        answer = h.handle(new Req(ex));
                    }
                }
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            try {
                byte[] out = JSON.toJSONString(c(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    /** One request: its query parameters, headers and body. */
    final class Req {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        private byte[] body;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return 0;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The app key of the request: its parameter, else the second field of the SDK's Custom-UA header. */
        String appKey() {
            if (param("appKey") != null) return param("appKey");
            String[] ua = String.valueOf(header("Custom-UA")).split("/");
            return ua.length > 1 ? ua[1] : null;
        }

        byte[] bytes() throws Exception {
            if (body == null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try (InputStream in = ex.getRequestBody()) {
                    in.transferTo(bos);
                }
                body = bos.toByteArray();
            }
            return body;
        }

        String body() throws Exception {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        JSONObject json() throws Exception {
            JSONObject j = JSON.parseObject(body());
            return j == null ? new JSONObject() : j;
        }

        /** The AES-128-CBC hex parameter that RequestEncryptor made, in clear. */
        String decrypt(String name) throws Exception {
            String hex = param(name);
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        }

        /** {file name, content as ISO-8859-1 text} of a multipart/form-data part, or null. */
        String[] filePart(String name) throws Exception {
            String type = String.valueOf(header("Content-Type"));
            int b = type.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(bytes(), StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"" + name + "\"")) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                String content = part.substring(head + 4);
                return new String[]{m.find() ? m.group(1) : name, content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content};
            }
            return null;
        }
    }
}
