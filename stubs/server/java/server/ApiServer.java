/*
 * Serves every request from one handler. Paths under /img/ get the placeholder bytes, anything
 * other than /index.php with g=api gets a 404, and the rest is dispatched on m/a while holding the
 * server's lock, which the test accessors also take. Each answer is a code, msg and data map.
 * Calls other than those for registration, codes, login, password reset by code, splash and
 * clickOn need a token issued by a login on this instance, or they get code 2.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server (the API of src/main/java/com/galmevex/belmerio/api), which
 * can't be had here. Runs on 127.0.0.1 and keeps its state in memory, loaded from data.json beside
 * this folder. A verification code is printed on standard output in place of the SMS. Images that
 * the data names (paths under img/) are served as one placeholder picture.
 * Start: java ... server.ApiServer [port] [data file]
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private static final Path DIR = Paths.get("stubs", "server");

    /** An account as the data file gives it; login hands its fields out as the app's User. */
    static class Account {
        String uid, phone, password, nicename, company, endtime, isedit;
    }

    private static class Data {
        List<Account> accounts;
        List<JsonObject> list;
        List<JsonObject> splash;
        Map<String, String> imtokens;
    }

    private final HttpServer http;
    private final byte[] placeholder;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> imTokens;
    private final Map<String, Integer> clicks = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<JsonObject> list;
    private final List<JsonObject> splash;

    public ApiServer(int port, Path dataFile) throws IOException {
        Data data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
        for (Account account : data.accounts) {
            accounts.put(account.phone, account);
        }
        list = data.list;
        splash = data.splash;
        imTokens = data.imtokens;
        placeholder = Files.readAllBytes(DIR.resolve("placeholder.png"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Paths.get(args[1]) : DIR.resolve("data.json"));
        server.start();
        System.out.println("API server at " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification code made for a phone, as the SMS would carry it. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public synchronized int clicks(String nid) {
        return clicks.getOrDefault(nid, 0);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", placeholder);
            return;
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!path.equals("/index.php") || !"api".equals(query.get("g"))) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("API " + exchange.getRequestMethod() + " " + query.get("m") + "/" + query.get("a") + " " + fields.keySet());
        Object answer;
        synchronized (this) {
            answer = answer(query.get("m") + "/" + query.get("a"), fields);
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> answer(String call, Map<String, String> f) {
        Account byToken = tokens.get(f.get("token"));
        Account byPhone = accounts.get(f.get("mobile"));
        switch (call) {
            case "member/getRegisterCode":
                return byPhone != null ? result("5", "该手机号已注册", null) : sendCode(f.get("mobile"));
            case "member/getCode":
                return byPhone == null ? result("4", "该手机号未注册", null) : sendCode(f.get("mobile"));
            case "member/register":
                if (byPhone != null) {
                    return result("5", "该手机号已注册", null);
                }
                if (!codeMatches(f)) {
                    return result("6", "验证码错误", null);
                }
                Account account = new Account();
                account.uid = String.valueOf(accounts.size() + 1);
                account.phone = f.get("mobile");
                account.password = f.get("password");
                account.nicename = account.phone;
                account.company = f.getOrDefault("company", "");
                account.endtime = "";
                account.isedit = "0";
                accounts.put(account.phone, account);
                return result("1", "注册成功", null);
            case "member/login":
                if (byPhone == null) {
                    return result("4", "该手机号未注册", null);
                }
                if (!byPhone.password.equals(f.get("password"))) {
                    return result("3", "密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, byPhone);
                Map<String, Object> user = user(byPhone);
                user.put("token", token);
                return result("1", "登录成功", user);
            case "member/password_forget":
                if (byPhone == null) {
                    return result("4", "该手机号未注册", null);
                }
                if (!codeMatches(f)) {
                    return result("6", "验证码错误", null);
                }
                byPhone.password = f.get("password");
                return result("1", "密码已重置", null);
            case "app/splash":
                return result("1", "", splash);
            case "member/clickOn":
                clicks.merge(f.get("nid"), 1, Integer::sum);
                return result("1", "", null);
        }
        if (byToken == null) {
            return result("2", "登录已失效", null);
        }
        switch (call) {
            case "member/password_initial":
                byToken.password = f.get("password");
                byToken.isedit = "0";
                return result("1", "密码修改成功", null);
            case "member/password_reset":
                if (!byToken.password.equals(f.get("oldpassword"))) {
                    return result("7", "原密码错误", null);
                }
                byToken.password = f.get("password");
                return result("1", "密码修改成功，请重新登录", null);
            case "member/me":
                for (Account account : accounts.values()) {
                    if (account.uid.equals(f.get("uid"))) {
                        return result("1", "", user(account));
                    }
                }
                return result("4", "用户不存在", null);
            case "member/feedback":
                feedback.add(byToken.uid + ": " + f.get("content"));
                return result("1", "反馈成功", null);
            case "app/applist":
                return result("1", "", list);
            case "rong/getToken":
                Map<String, String> im = new HashMap<>();
                im.put("userid", byToken.uid);
                im.put("imtoken", imTokens.computeIfAbsent(byToken.uid, uid -> "im-" + UUID.randomUUID()));
                return result("1", "", im);
            default:
                return result("404", "未知接口 " + call, null);
        }
    }

    private Map<String, Object> sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return result("1", "验证码已发送", null);
    }

    private boolean codeMatches(Map<String, String> f) {
        String code = codes.get(f.get("mobile"));
        if (code == null || !code.equals(f.get("code"))) {
            return false;
        }
        codes.remove(f.get("mobile"));
        return true;
    }

    private static Map<String, Object> user(Account account) {
        Map<String, Object> user = GSON.fromJson(GSON.toJsonTree(account), new TypeToken<Map<String, Object>>() { }.getType());
        user.remove("password");
        user.remove("phone");
        return user;
    }

    private Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", absolute(data));
        return result;
    }

    /** Turns the data file's relative image and page paths into addresses on this server. */
    private Object absolute(Object data) {
        if (!(data instanceof List)) {
            return data;
        }
        List<JsonObject> copies = new ArrayList<>();
        for (Object entry : (List<?>) data) {
            JsonObject item = ((JsonObject) entry).deepCopy();
            copies.add(item);
            for (String key : new String[] {"image", "thumb", "url"}) {
                if (item.has(key) && item.get(key).getAsString().startsWith("img/")) {
                    item.addProperty(key, baseUrl() + item.get(key).getAsString());
                }
            }
        }
        return copies;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
