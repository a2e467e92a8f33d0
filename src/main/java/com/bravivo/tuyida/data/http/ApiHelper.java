/*
 * Turns typed app calls into ApiService requests. Most methods serialize their arguments with
 * ParamModelHelper into one JSON string, which ApiService sends as the DataValue form field.
 * Methods with no arguments forward directly. Login sends plain form fields to the token endpoint
 * instead, and the file uploads assemble multipart parts. Every method returns the Flowable from
 * ApiService untouched, so nothing is sent until a caller subscribes, and errors reach that
 * subscriber.
 */
package com.bravivo.tuyida.data.http;

import com.bravivo.support.util.EmptyUtils;
import com.bravivo.tuyida.common.utils.ParamModelHelper;
import com.bravivo.tuyida.data.bean.BannerInfo;
import com.bravivo.tuyida.data.bean.CollectLocationInfo;
import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.data.bean.ModuleInfo;
import com.bravivo.tuyida.data.bean.NewsInfo;
import com.bravivo.tuyida.data.bean.NewsType;
import com.bravivo.tuyida.data.bean.Token;
import com.bravivo.tuyida.data.bean.UserInfo;
import com.bravivo.tuyida.data.bean.VehicleBrandInfo;
import com.bravivo.tuyida.data.bean.VehicleInfo;
import com.bravivo.tuyida.data.type.VehicleType;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiHelper {

    /**
     * Supplied by the constructor. All requests go through this one proxy, so the base URL,
     * interceptor and converters come from how it was built.
     */
    private ApiService mApiService;

    public ApiHelper(ApiService apiService) {
        mApiService = apiService;
    }

    // 登录
    public Flowable<Token> login(String account, String pwd, int loginType) {
        // Entry order does not matter, because Retrofit encodes each map entry as its own form
        // field.
        Map<String, String> map = new HashMap<>();
        map.put("LoginName", account);
        map.put("PassWord", pwd);
        // Form fields are strings, so the int is concatenated; for example, loginType 2 becomes
        // "2".
        map.put("LoginType", loginType + "");
        map.put("clientId", "APP");
        map.put("clientSecret", "YOUR_CLIENT_SECRET");
        // The client identification and grant type travel in the same form body as the user's
        // credentials.
        map.put("grant_type", "client_credentials");

        // Unlike the other calls, the result is a bare Token rather than one wrapped in
        // HttpResponse.
        return mApiService.login(map);
    }


    // 发送验证码
    public Flowable<HttpResponse<EditResult>> sendCaptcha(String mobileNo, int type) {
        // Builds one JSON object keyed by the server's field names, here MobileNo and
        // VerificationType; the whole string is sent as DataValue.
        String dataValue = new ParamModelHelper()
                .setParam("MobileNo", mobileNo)
                .setParam("VerificationType", type)
                .toJson();
        return mApiService.sendCaptcha(dataValue);
    }


    // 注册用户
    public Flowable<HttpResponse<EditResult>> registerUser(String mobileNo, String captcha, String username,
                                                         String pwd) {
        String dataValue = new ParamModelHelper()
                .setParam("MobileNo", mobileNo)
                .setParam("VerificationCode", captcha)
                .setParam("UserName", username)
                .setParam("Password", pwd)
                .toJson();
        return mApiService.registerUser(dataValue);
    }


    // 重置密码
    public Flowable<HttpResponse<EditResult>> resetPassword(String mobileNo, String captcha, String pwd) {
        String dataValue = new ParamModelHelper()
                .setParam("MobileNo", mobileNo)
                .setParam("VerificationCode", captcha)
                .setParam("Password", pwd)
                .toJson();
        return mApiService.resetPassword(dataValue);
    }

    // 获取用户信息
    public Flowable<HttpResponse<UserInfo>> getUserInfo() {
        return mApiService.getUserInfo();
    }


    // 用户定位列表
    public Flowable<HttpResponse<List<CollectLocationInfo>>> getCollectLocationList() {
        return mApiService.getCollectLocationList();
    }

    // 收藏地图坐标
    public Flowable<HttpResponse<EditResult>> collectLocation(String dataValue) {
        // Takes an already serialized DataValue, so the caller is responsible for its JSON shape.
        return mApiService.collectLocation(dataValue);
    }

    // 取消收藏地图坐标
    public Flowable<HttpResponse<EditResult>> uncollectLocation(String locationUid) {
        String dataValue = new ParamModelHelper()
                .setParam("LocationUID", locationUid)
                .toJson();
        return mApiService.uncollectLocation(dataValue);
    }


    // 用户定位信息
    public Flowable<HttpResponse<CollectLocationInfo>> isCollectLocation(String poiId) {
        String dataValue = new ParamModelHelper()
                .setParam("PoiID", poiId)
                .toJson();
        return mApiService.isCollectLocation(dataValue);
    }


    // 修改头像
    public Flowable<HttpResponse<EditResult>> changeAvatar(File avatar) {
        // OkHttp reads the file's contents when the request body is written, not here, so the file
        // must still exist when the Flowable is subscribed.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("UserAvatar", avatar.getName(), body);

        // The builder only assembles the named form-data parts. Its parts list goes to ApiService,
        // whose @Multipart method builds the actual request body.
        List<MultipartBody.Part> parts = builder.build().parts();
        return mApiService.changeAvatar(parts);
    }

    //修改昵称
    public Flowable<HttpResponse<EditResult>> changeNick(String nick) {
        String dataValue = new ParamModelHelper()
                .setParam("UserName", nick)
                .toJson();
        return mApiService.changeNick(dataValue);
    }

    // 修改性别
    public Flowable<HttpResponse<EditResult>> changeSex(String sex) {
        String dataValue = new ParamModelHelper()
                .setParam("Sex", sex)
                .toJson();
        return mApiService.changeSex(dataValue);
    }


    // 更改手机号
    public Flowable<HttpResponse<EditResult>> changePhoneNumber(String oldMobileNo, String mobileNo, String captcha) {
        // The old number is sent together with the new number and the captcha in a single request.
        String dataValue = new ParamModelHelper()
                .setParam("OldMobileNo", oldMobileNo)
                .setParam("MobileNo", mobileNo)
                .setParam("VerificationCode", captcha)
                .toJson();
        return mApiService.changePhoneNumber(dataValue);
    }

    // 修改密码
    public Flowable<HttpResponse<EditResult>> changePwd(String oldPwd, String newPwd) {
        String dataValue = new ParamModelHelper()
                .setParam("OldPassword", oldPwd)
                .setParam("NewPassword", newPwd)
                .toJson();
        return mApiService.changePwd(dataValue);
    }


    // 已经选择的模块
    public Flowable<HttpResponse<List<ModuleInfo>>> getSelectedModuleList() {
        return mApiService.getSelectedModuleList();
    }


    // 所有可选的模块
    public Flowable<HttpResponse<List<ModuleInfo>>> getAllModuleList() {
        return mApiService.getAllModuleList();
    }


    // 保存模块设置结果
    public Flowable<HttpResponse<EditResult>> saveModuleSetting(String uidStr) {
        // uidStr is sent unchanged as UserPageCollection; nothing here splits or validates it.
        String dataValue = new ParamModelHelper()
                .setParam("UserPageCollection", uidStr)
                .toJson();
        return mApiService.saveModuleSetting(dataValue);
    }


    // banner
    public Flowable<HttpResponse<List<BannerInfo>>> getBannerInfoList() {
        return mApiService.getBannerInfoList();
    }


    // 新闻分类列表
    public Flowable<HttpResponse<List<NewsType>>> getNewsTypeList() {
        return mApiService.getNewsTypeList();
    }


    // 首页新闻列表
    public Flowable<HttpResponse<List<NewsInfo>>> getNewsInfoList(String typeUid, int pageIndex, int pageSize) {

        // Paging values are forwarded without validation.
        String dataValue = new ParamModelHelper()
                .setParam("NewsTypeUID", typeUid)
                .setParam("PageIndex", pageIndex)
                .setParam("PageSize", pageSize)
                .toJson();

        return mApiService.getNewsInfoList(dataValue);
    }


    // 当前用户是否绑定车辆
    public Flowable<HttpResponse<Boolean>> isVehicleBinding() {
        // Returns the server's boolean wrapped in HttpResponse; nothing is cached locally.
        return mApiService.isVehicleBinding();
    }


    // 根据车牌号是否已经存在
    public Flowable<HttpResponse<Boolean>> isVehicleExists(String vehicleNo) {
        String dataValue = new ParamModelHelper()
                .setParam("VehicleNo", vehicleNo)
                .toJson();
        return mApiService.isVehicleExists(dataValue);
    }


    // 品牌列表
    public Flowable<HttpResponse<List<VehicleBrandInfo>>> getBrandList() {
        return mApiService.getBrandList();
    }


    //  获取车辆列表
    public Flowable<HttpResponse<List<VehicleInfo>>> getVehicleListOfType(@VehicleType int vehicleType) {

        // Sent as VehicleClasses; @VehicleType restricts which ints callers may pass.
        String dataValue = new ParamModelHelper()
                .setParam("VehicleClasses", vehicleType)
                .toJson();

        return mApiService.getVehicleListOfType(dataValue);
    }


    // 获取车辆详情
    public Flowable<HttpResponse<VehicleInfo>> getVehicleDetail(String vehicleUID) {
        String dataValue = new ParamModelHelper()
                .setParam("VehicleUID", vehicleUID)
                .toJson();

        return mApiService.getVehicleDetail(dataValue);
    }


    // 提交车辆信息
    public Flowable<HttpResponse<EditResult>> submitVehicleInfo(String dataValue, File front, File reverse,
                                                                List<File> fileList) {
        // DataValue, the vehicle's JSON fields, is always the first part, and the file parts
        // follow in a fixed order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("DataValue", dataValue);
        // Both licence images are optional; each side is attached only when EmptyUtils reports its
        // File as non-empty.
        if (EmptyUtils.isNotEmpty(front)) {
            RequestBody frontBody = RequestBody.create(MediaType.parse("multipart/form-data"), front);
            builder.addFormDataPart("VehicleLicenseOriginal", front.getName(), frontBody);
        }

        if (EmptyUtils.isNotEmpty(reverse)) {
            RequestBody reverseBody = RequestBody.create(MediaType.parse("multipart/form-data"), reverse);
            builder.addFormDataPart("VehicleLicenseCopy", reverse.getName(), reverseBody);
        }
        if (EmptyUtils.isNotEmpty(fileList)) {
            // Extra photos are named by their list position; for example, three files become
            // VehiclePic0, VehiclePic1 and VehiclePic2, so reordering the list renames the parts.
            for (int i = 0;  i < fileList.size() ; i ++) {
                File file = fileList.get(i);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("VehiclePic" + i, file.getName(), body);
            }
        }

        // Only the parts are kept, because ApiService's @Multipart method rebuilds the form body
        // from them.
        List<MultipartBody.Part> parts = builder.build().parts();

        return mApiService.submitVehicleInfo(parts);

    }


    // 车辆解绑
    public Flowable<HttpResponse<EditResult>> unBindVehicle(String vehicleUID) {
        // Unbinding sends only the vehicle's UID; the EditResult is returned as received.
        String dataValue = new ParamModelHelper()
                .setParam("VehicleUID", vehicleUID)
                .toJson();

        return mApiService.unBindVehicle(dataValue);

    }

}
