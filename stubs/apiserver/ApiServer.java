/*
 * Stand-in for the app's API server (www.server.example:9089/api/) and its OAuth token service (:9099),
 * which can't be had here. Users, captchas, tokens, favourite places, module choices and vehicles live in
 * memory; modules, banners, news and brands come from data.json beside it. A captcha is printed, since no
 * SMS goes out. Run it alone with main(), or in-process with start().
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static ApiServer sServer;

    private final JSONObject mData;
    private final List<JSONObject> mUsers = new ArrayList<>();
    private final Map<String, String[]> mCaptchas = new HashMap<>();   // phone -> {type, code}
    private final Map<String, JSONObject> mTokens = new HashMap<>();   // "access:" or "refresh:" token -> user
    private final List<JSONObject> mVehicles = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    private ApiServer(JSONObject data) {
        mData = data;
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    // Once per JVM; a port that another one already holds is left to it.
    public static synchronized ApiServer start() throws IOException {
        if (sServer == null) {
            sServer = new ApiServer(JSON.parseObject(new String(
                    Files.readAllBytes(Paths.get("stubs/apiserver/data.json")), StandardCharsets.UTF_8)));
            try {
                for (int port : new int[]{9089, 9099}) {
                    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                    server.createContext("/", sServer::handle);
                    server.start();
                }
            } catch (BindException e) {
                System.out.println("API stand-in already listening: " + e.getMessage());
            }
        }
        return sServer;
    }

    public synchronized String captchaOf(String phone) {
        return mCaptchas.containsKey(phone) ? mCaptchas.get(phone)[1] : null;
    }

    public synchronized JSONObject vehicleOf(String vehicleNo) {
        return find(mVehicles, "VehicleNo", vehicleNo);
    }

    public synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        if (path.equals("/OAuth/Token")) {
            answer = token(form);
        } else {
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            JSONObject user = mTokens.get(auth.replaceFirst("^Bearer ", "access:"));
            JSONObject in = form.containsKey("DataValue") ? JSON.parseObject(form.get("DataValue")) : new JSONObject();
            String action = path.replaceFirst("^/api/", "");
            answer = user == null && !action.matches("User/(CreateVerificationCode|RegisterUser|ResetPassword)")
                    ? response(401, "请先登录", null) : api(action, in, user, files);
        }
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer.containsKey("error") ? 400 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JSONObject token(Map<String, String> form) {
        JSONObject user = null;
        if ("client_credentials".equals(form.get("grant_type"))) {
            String secret = mData.getJSONObject("Clients").getString(String.valueOf(form.get("clientId")));
            if (secret == null || !secret.equals(form.get("clientSecret"))) {
                return new JSONObject().fluentPut("error", "invalid_client");
            }
            user = find(mUsers, "MobileNo", form.get("LoginName"));
            String pwd = String.valueOf(form.get("PassWord"));
            // LoginType 2: the password field holds a login captcha
            if (user != null && !("2".equals(form.get("LoginType"))
                    ? verify(user.getString("MobileNo"), 1, pwd) : pwd.equals(user.getString("Password")))) {
                user = null;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            user = mTokens.remove("refresh:" + form.get("refresh_token"));
        }
        if (user == null) {
            return new JSONObject().fluentPut("error", "invalid_grant").fluentPut("error_description", "账号或密码错误");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        mTokens.put("access:" + access, user);
        mTokens.put("refresh:" + refresh, user);
        return new JSONObject().fluentPut("access_token", access).fluentPut("token_type", "bearer")
                .fluentPut("expires_in", 7200).fluentPut("refresh_token", refresh);
    }

    private JSONObject api(String action, JSONObject in, JSONObject user, Map<String, String> files) {
        String phone = in.getString("MobileNo");
        String uid = user == null ? null : user.getString("UserUID");
        switch (action) {
            case "User/CreateVerificationCode":
                int type = in.getIntValue("VerificationType");
                if (phone == null || !phone.matches("1\\d{10}") || type == 3 && find(mUsers, "MobileNo", phone) != null) {
                    return edit(false, "手机号无效或已注册");
                }
                String code = String.format("%06d", new SecureRandom().nextInt(1000000));
                mCaptchas.put(phone, new String[]{type + "", code});
                System.out.println("captcha for " + phone + " (type " + type + "): " + code);
                return edit(true, "");
            case "User/RegisterUser":
                if (!verify(phone, 3, in.getString("VerificationCode")) || find(mUsers, "MobileNo", phone) != null) {
                    return edit(false, "验证码错误或已注册");
                }
                mUsers.add(new JSONObject().fluentPut("UserUID", UUID.randomUUID().toString()).fluentPut("MobileNo", phone)
                        .fluentPut("UserName", in.getString("UserName")).fluentPut("Password", in.getString("Password"))
                        .fluentPut("Locations", new JSONArray()).fluentPut("Pages", new JSONArray()));
                return edit(true, "");
            case "User/ResetPassword":
                user = find(mUsers, "MobileNo", phone);
                if (user == null || !verify(phone, 2, in.getString("VerificationCode"))) {
                    return edit(false, "验证码错误");
                }
                user.put("Password", in.getString("Password"));
                return edit(true, "");
            case "User/GetCurrentUserInfo":
                JSONObject info = new JSONObject(new HashMap<>(user));
                info.keySet().removeAll(Arrays.asList("Password", "Locations", "Pages"));
                return ok(info);
            case "User/SetUserPhoto":
                user.put("UserPhoto", files.get("UserAvatar"));
                return edit(true, "");
            case "User/SetUserName":
            case "User/SetUserSex":
                String key = action.endsWith("Sex") ? "Sex" : "UserName";
                user.put(key, in.getString(key));
                return edit(true, "");
            case "User/SetUserMobilePhone":
                // the code is one sent to the new phone, of any type
                boolean valid = user.getString("MobileNo").equals(in.getString("OldMobileNo"))
                        && find(mUsers, "MobileNo", phone) == null && verify(phone, 0, in.getString("VerificationCode"));
                return valid ? edit(user.put("MobileNo", phone) != null, "") : edit(false, "手机号或验证码错误");
            case "User/SetUserPassword":
                valid = user.getString("Password").equals(in.getString("OldPassword"));
                return valid ? edit(user.put("Password", in.getString("NewPassword")) != null, "") : edit(false, "原密码错误");
            case "User/GetCurrentUserLocationList":
                return ok(user.getJSONArray("Locations"));
            case "User/AddUserLocationInfo":
                if (find(locations(user), "PoiID", in.getString("PoiID")) != null) {
                    return edit(false, "已收藏");
                }
                return edit(user.getJSONArray("Locations").add(in.fluentPut("LocationUID", UUID.randomUUID().toString())), "");
            case "User/DeleteUserLocationInfo":
                return edit(locations(user).remove(find(locations(user), "LocationUID", in.getString("LocationUID"))), "");
            case "User/GetCurrentUserLocationInfoByPoiID":
                return ok(find(locations(user), "PoiID", in.getString("PoiID")));
            case "SystemData/GetSysUserSelectedPageInfo":
                List<JSONObject> selected = new ArrayList<>();
                for (Object page : user.getJSONArray("Pages")) {
                    selected.add(find(list("SystemData/GetSysPageInfo"), "UID", (String) page));
                }
                return ok(selected);
            case "SystemData/SaveSysUserSelectedPageInfo":
                List<String> pages = Arrays.asList(in.getString("UserPageCollection").split(","));
                for (String page : pages) {
                    if (find(list("SystemData/GetSysPageInfo"), "UID", page) == null) {
                        return edit(false, "模块不存在: " + page);
                    }
                }
                return edit(user.put("Pages", new JSONArray(new ArrayList<Object>(pages))) != null, "");
            case "News/GetNewsInfoList":
                List<JSONObject> news = select(list("News"), "NewsTypeUID", in.getString("NewsTypeUID"));
                int size = in.getIntValue("PageSize");
                int from = Math.min(news.size(), Math.max(0, in.getIntValue("PageIndex") - 1) * size);
                return ok(news.subList(from, Math.min(news.size(), from + size)));
            case "Vehicle/IsVehicleBound":
                return ok(find(mVehicles, "Owner", uid) != null);
            case "Vehicle/IsVehicleNOExists":
                return ok(vehicleOf(in.getString("VehicleNo")) != null);
            case "Vehicle/GetVehicleInfoList":
                return ok(select(select(mVehicles, "Owner", uid), "VehicleClasses", in.getString("VehicleClasses")));
            case "Vehicle/GetVehicleInfo":
                return ok(find(select(mVehicles, "Owner", uid), "VehicleUID", in.getString("VehicleUID")));
            case "Vehicle/UnbindVehicleInfo":
                return edit(mVehicles.remove(find(select(mVehicles, "Owner", uid), "VehicleUID", in.getString("VehicleUID"))), "");
            case "Vehicle/SaveVehicleInfo":
                if (vehicleOf(in.getString("VehicleNo")) != null) {
                    return edit(false, "该车牌号已被绑定");
                }
                List<String> pictures = new ArrayList<>();
                for (int i = 0; files.containsKey("VehiclePic" + i); i++) {
                    pictures.add(files.get("VehiclePic" + i));
                }
                return edit(mVehicles.add(in.fluentPut("VehicleUID", UUID.randomUUID().toString()).fluentPut("Owner", uid)
                        .fluentPut("VehicleLicenseOriginal", files.get("VehicleLicenseOriginal"))
                        .fluentPut("VehicleLicenseCopy", files.get("VehicleLicenseCopy"))
                        .fluentPut("VehiclePics", pictures)), "");
            default:
                // the lists that data.json holds under their action's name
                return mData.containsKey(action) ? ok(mData.get(action)) : response(404, "未知接口: " + action, null);
        }
    }

    // type 0 takes a code of any type; a code is used once
    private boolean verify(String phone, int type, String code) {
        String[] captcha = mCaptchas.get(phone);
        boolean valid = captcha != null && captcha[1].equals(code) && (type == 0 || captcha[0].equals(type + ""));
        if (valid) {
            mCaptchas.remove(phone);
        }
        return valid;
    }

    private List<JSONObject> list(String name) {
        return mData.getJSONArray(name).toJavaList(JSONObject.class);
    }

    private static List<JSONObject> locations(JSONObject user) {
        return (List) user.getJSONArray("Locations");
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        List<JSONObject> found = select(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JSONObject> select(List<JSONObject> items, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items) {
            if (value != null && value.equals(item.getString(key))) {
                found.add(item);
            }
        }
        return found;
    }

    private static JSONObject ok(Object data) {
        return response(200, "", data);
    }

    private static JSONObject edit(boolean success, String message) {
        return ok(new JSONObject().fluentPut("Success", success).fluentPut("Message", message));
    }

    private static JSONObject response(int code, String message, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    // A file part keeps its bytes under its file name; ISO-8859-1 maps each byte to one char and back.
    private void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, String> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = headers.replaceAll("(?s).*? name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=\"")) {
                    files.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    mFiles.put(files.get(name), content);
                } else {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }
}
