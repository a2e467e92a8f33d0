/*
 * Stand-in for the app's API server (www.server.example:9089/api/) and OAuth token service (:9099), in memory,
 * with the lists of data.json. A captcha is printed, since no SMS goes out.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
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

import javax.net.ssl.SSLContext;

public class ApiServer {

    private static ApiServer sServer;
    private JSONObject mData;
    private final List<JSONObject> mUsers = new ArrayList<>();
    private final List<JSONObject> mVehicles = new ArrayList<>();
    private final Map<String, String[]> mCaptchas = new HashMap<>();   // phone -> {type, code}
    private final Map<String, JSONObject> mTokens = new HashMap<>();   // "access:" or "refresh:" token -> user
    private final Map<String, byte[]> mFiles = new HashMap<>();

    public static synchronized ApiServer start() throws Exception {
        if (sServer == null) {
            sServer = new ApiServer();
            sServer.mData = JSON.parseObject(Files.readString(Paths.get("stubs/apiserver/data.json")));
            for (int port : new int[]{9089, 9099}) {
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
                server.createContext("/", sServer::handle);
                server.start();
            }
        }
        return sServer;
    }

    public synchronized String captchaOf(String phone) {
        return mCaptchas.containsKey(phone) ? mCaptchas.get(phone)[1] : null;
    }

    public synchronized JSONObject vehicleOf(String vehicleNo) {
        return first(mVehicles, "VehicleNo", vehicleNo);
    }

    public synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            // a file part gives its file name; ISO-8859-1 keeps a byte a char
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int split = part.indexOf("\r\n\r\n");
                if (split >= 0) {
                    String headers = part.substring(0, split);
                    String content = part.substring(split + 4, part.length() - 2);
                    String name = headers.replaceAll("(?s).*? name=\"([^\"]*)\".*", "$1");
                    if (headers.contains("filename=\"")) {
                        form.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                        mFiles.put(form.get(name), content.getBytes(StandardCharsets.ISO_8859_1));
                    } else {
                        form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            }
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        String action = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JSONObject user = mTokens.get(auth.replaceFirst("^Bearer ", "access:"));
        JSONObject answer = action.equals("/OAuth/Token") ? token(form)
                : user == null && !action.matches("User/(CreateVerificationCode|RegisterUser|ResetPassword)")
                ? response(401, "请先登录", null)
                : api(action, JSON.parseObject(form.getOrDefault("DataValue", "{}")), user, form);
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer.containsKey("error") ? 400 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JSONObject token(Map<String, String> form) {
        JSONObject user = null;
        if ("client_credentials".equals(form.get("grant_type"))) {
            user = first(mUsers, "MobileNo", form.get("LoginName"));
            user = user != null && user.getString("Password").equals(form.get("PassWord")) ? user : null;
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
        List<JSONObject> places = user == null ? null : (List) user.getJSONArray("Locations");
        List<JSONObject> vehicles = select(mVehicles, "Owner", user == null ? null : user.getString("UserUID"));
        switch (action) {
            case "User/CreateVerificationCode":
                int type = in.getIntValue("VerificationType");
                if (type == 3 && first(mUsers, "MobileNo", phone) != null) {
                    return edit(false, "该手机号已注册");
                }
                mCaptchas.put(phone, new String[]{type + "", String.format("%06d", new SecureRandom().nextInt(1000000))});
                System.out.println("captcha for " + phone + ": " + captchaOf(phone));
                return edit(true, "");
            case "User/RegisterUser":
                if (!verify(phone, 3, in.getString("VerificationCode"))) {
                    return edit(false, "验证码错误");
                }
                return edit(mUsers.add(new JSONObject().fluentPut("UserUID", UUID.randomUUID().toString())
                        .fluentPut("MobileNo", phone).fluentPut("UserName", in.getString("UserName"))
                        .fluentPut("Password", in.getString("Password")).fluentPut("Locations", new JSONArray())
                        .fluentPut("Pages", new JSONArray())), "");
            case "User/ResetPassword":
                user = first(mUsers, "MobileNo", phone);
                if (user == null || !verify(phone, 2, in.getString("VerificationCode"))) {
                    return edit(false, "验证码错误");
                }
                return set(user, "Password", in.getString("Password"));
            case "User/GetCurrentUserInfo":
                JSONObject info = new JSONObject(new HashMap<>(user));
                info.keySet().removeAll(Arrays.asList("Password", "Locations", "Pages"));
                return ok(info);
            case "User/SetUserPhoto":
                return set(user, "UserPhoto", files.get("UserAvatar"));
            case "User/SetUserName":
                return set(user, "UserName", in.getString("UserName"));
            case "User/SetUserSex":
                return set(user, "Sex", in.getString("Sex"));
            case "User/SetUserMobilePhone":
                // the code is one sent to the new phone, of any type
                return user.getString("MobileNo").equals(in.getString("OldMobileNo"))
                        && verify(phone, 0, in.getString("VerificationCode"))
                        ? set(user, "MobileNo", phone) : edit(false, "手机号或验证码错误");
            case "User/SetUserPassword":
                return user.getString("Password").equals(in.getString("OldPassword"))
                        ? set(user, "Password", in.getString("NewPassword")) : edit(false, "原密码错误");
            case "User/GetCurrentUserLocationList":
                return ok(places);
            case "User/AddUserLocationInfo":
                return edit(places.add(in.fluentPut("LocationUID", UUID.randomUUID().toString())), "");
            case "User/DeleteUserLocationInfo":
                return edit(places.remove(first(places, "LocationUID", in.getString("LocationUID"))), "");
            case "User/GetCurrentUserLocationInfoByPoiID":
                return ok(first(places, "PoiID", in.getString("PoiID")));
            case "SystemData/GetSysUserSelectedPageInfo":
                List<JSONObject> pages = new ArrayList<>();
                for (Object uid : user.getJSONArray("Pages")) {
                    pages.add(first((List) mData.getJSONArray("SystemData/GetSysPageInfo"), "UID", (String) uid));
                }
                return ok(pages);
            case "SystemData/SaveSysUserSelectedPageInfo":
                return set(user, "Pages", Arrays.asList(in.getString("UserPageCollection").split(",")));
            case "News/GetNewsInfoList":
                List<JSONObject> news = select((List) mData.getJSONArray("News"), "NewsTypeUID", in.getString("NewsTypeUID"));
                int size = in.getIntValue("PageSize");
                int from = Math.min(news.size(), Math.max(0, in.getIntValue("PageIndex") - 1) * size);
                return ok(news.subList(from, Math.min(news.size(), from + size)));
            case "Vehicle/IsVehicleBound":
                return ok(!vehicles.isEmpty());
            case "Vehicle/IsVehicleNOExists":
                return ok(vehicleOf(in.getString("VehicleNo")) != null);
            case "Vehicle/GetVehicleInfoList":
                return ok(select(vehicles, "VehicleClasses", in.getString("VehicleClasses")));
            case "Vehicle/GetVehicleInfo":
                return ok(first(vehicles, "VehicleUID", in.getString("VehicleUID")));
            case "Vehicle/UnbindVehicleInfo":
                return edit(mVehicles.remove(first(vehicles, "VehicleUID", in.getString("VehicleUID"))), "");
            case "Vehicle/SaveVehicleInfo":
                if (vehicleOf(in.getString("VehicleNo")) != null) {
                    return edit(false, "该车牌号已被绑定");
                }
                List<String> pictures = new ArrayList<>();
                for (int i = 0; files.containsKey("VehiclePic" + i); i++) {
                    pictures.add(files.get("VehiclePic" + i));
                }
                return edit(mVehicles.add(in.fluentPut("VehicleUID", UUID.randomUUID().toString())
                        .fluentPut("Owner", user.getString("UserUID")).fluentPut("VehiclePics", pictures)
                        .fluentPut("VehicleLicenseOriginal", files.get("VehicleLicenseOriginal"))
                        .fluentPut("VehicleLicenseCopy", files.get("VehicleLicenseCopy"))), "");
            default:
                return mData.containsKey(action) ? ok(mData.get(action)) : response(404, action, null);
        }
    }

    // type 0 takes a code of any type; a code is used once
    private boolean verify(String phone, int type, String code) {
        String[] captcha = mCaptchas.get(phone);
        boolean valid = captcha != null && captcha[1].equals(code) && (type == 0 || captcha[0].equals(type + ""));
        return valid && mCaptchas.remove(phone) != null;
    }

    private static JSONObject first(List<JSONObject> items, String key, String value) {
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

    private static JSONObject set(JSONObject user, String key, Object value) {
        user.put(key, value);
        return edit(true, "");
    }

    private static JSONObject edit(boolean success, String message) {
        return ok(new JSONObject().fluentPut("Success", success).fluentPut("Message", message));
    }

    private static JSONObject ok(Object data) {
        return response(200, "", data);
    }

    private static JSONObject response(int code, String message, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }
}
