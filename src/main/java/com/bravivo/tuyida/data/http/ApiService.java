/*
 * Declares the server's HTTP endpoints for Retrofit, which generates the implementation. Most
 * calls are form-encoded POSTs whose single DataValue field carries a JSON string, or POSTs with
 * no body at all, and they return a Flowable of HttpResponse wrapping the result type. Relative
 * paths resolve against the Retrofit base URL. The three token calls instead name URL_OAUTH in
 * full, which Retrofit uses as it stands, and post their map as separate form fields. The two
 * upload endpoints are multipart and take prebuilt part lists.
 */
package com.bravivo.tuyida.data.http;

import com.bravivo.tuyida.BuildConfig;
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Annotation values must be compile-time constants, so the token URL comes from a BuildConfig
 * field, and changing it requires a rebuild.
 */
public interface ApiService {


    // 登录
    @FormUrlEncoded
    @POST(BuildConfig.URL_OAUTH)
    Flowable<Token> login(@FieldMap Map<String, String> map);

    /**
     * Sends the same request as login, but returns a Call that can be run with execute() on the
     * calling thread when a Flowable is not wanted.
     */
    @FormUrlEncoded
    @POST(BuildConfig.URL_OAUTH)
    Call<Token> loginCall(@FieldMap Map<String, String> map);




    /**
     * Posts to the same token endpoint, with the map's fields deciding what is requested; as a
     * Call it can be executed synchronously or enqueued.
     */
    @FormUrlEncoded
    @POST(BuildConfig.URL_OAUTH)
    Call<Token> refreshToken(@FieldMap Map<String, String> map);



    // 发送验证码
    @FormUrlEncoded
    @POST("User/CreateVerificationCode")
    Flowable<HttpResponse<EditResult>> sendCaptcha(@Field("DataValue") String dataValue);


    // 注册用户
    @FormUrlEncoded
    @POST("User/RegisterUser")
    Flowable<HttpResponse<EditResult>> registerUser(@Field("DataValue") String dataValue);


    // 重置密码
    @FormUrlEncoded
    @POST("User/ResetPassword")
    Flowable<HttpResponse<EditResult>> resetPassword(@Field("DataValue") String dataValue);

    // 获取用户信息
    @POST("User/GetCurrentUserInfo")
    Flowable<HttpResponse<UserInfo>> getUserInfo();


    // 用户定位列表
    @POST("User/GetCurrentUserLocationList")
    Flowable<HttpResponse<List<CollectLocationInfo>>> getCollectLocationList();


    // 收藏地图坐标
    @FormUrlEncoded
    @POST("User/AddUserLocationInfo")
    Flowable<HttpResponse<EditResult>> collectLocation(@Field("DataValue") String dataValue);


    // 取消收藏地图坐标
    @FormUrlEncoded
    @POST("User/DeleteUserLocationInfo")
    Flowable<HttpResponse<EditResult>> uncollectLocation(@Field("DataValue") String dataValue);



    // 用户定位信息
    @FormUrlEncoded
    @POST("User/GetCurrentUserLocationInfoByPoiID")
    Flowable<HttpResponse<CollectLocationInfo>> isCollectLocation(@Field("DataValue") String dataValue);


    // 修改头像
    @Multipart
    @POST("User/SetUserPhoto")
    Flowable<HttpResponse<EditResult>> changeAvatar(@Part List<MultipartBody.Part> parts);



    //修改昵称
    @FormUrlEncoded
    @POST("User/SetUserName")
    Flowable<HttpResponse<EditResult>> changeNick(@Field("DataValue") String dataValue);


    // 修改性别
    @FormUrlEncoded
    @POST("User/SetUserSex")
    Flowable<HttpResponse<EditResult>> changeSex(@Field("DataValue") String dataValue);


    // 更改手机号
    @FormUrlEncoded
    @POST("User/SetUserMobilePhone")
    Flowable<HttpResponse<EditResult>> changePhoneNumber(@Field("DataValue") String dataValue);


    // 修改密码
    @FormUrlEncoded
    @POST("User/SetUserPassword")
    Flowable<HttpResponse<EditResult>> changePwd(@Field("DataValue") String dataValue);


    // 已经选择的模块
    @POST("SystemData/GetSysUserSelectedPageInfo")
    Flowable<HttpResponse<List<ModuleInfo>>> getSelectedModuleList();


    // 所有可选的模块
    @POST("SystemData/GetSysPageInfo")
    Flowable<HttpResponse<List<ModuleInfo>>> getAllModuleList();


    // 保存模块设置结果
    @FormUrlEncoded
    @POST("SystemData/SaveSysUserSelectedPageInfo")
    Flowable<HttpResponse<EditResult>> saveModuleSetting(@Field("DataValue") String dataValue);


    // banner
    @POST("News/GetHomeCarouselList")
    Flowable<HttpResponse<List<BannerInfo>>> getBannerInfoList();

    // 新闻分类列表
    @POST("News/GetNewsTypeInfoList")
    Flowable<HttpResponse<List<NewsType>>> getNewsTypeList();


    // 首页新闻列表
    @FormUrlEncoded
    @POST("News/GetNewsInfoList")
    Flowable<HttpResponse<List<NewsInfo>>> getNewsInfoList(@Field("DataValue") String dataValue);



    // 当前用户是否绑定车辆
    @POST("Vehicle/IsVehicleBound")
    Flowable<HttpResponse<Boolean>> isVehicleBinding();

    // 根据车牌号检测是否已经存在
    @FormUrlEncoded
    @POST("Vehicle/IsVehicleNOExists")
    Flowable<HttpResponse<Boolean>> isVehicleExists(@Field("DataValue") String dataValue);


    // 品牌列表
    @POST("Vehicle/GetVehicleBrandInfoList")
    Flowable<HttpResponse<List<VehicleBrandInfo>>> getBrandList();


    // 获取车辆列表
    @FormUrlEncoded
    @POST("Vehicle/GetVehicleInfoList")
    Flowable<HttpResponse<List<VehicleInfo>>> getVehicleListOfType(@Field("DataValue") String dataValue);


    // 获取车辆详情
    @FormUrlEncoded
    @POST("Vehicle/GetVehicleInfo")
    Flowable<HttpResponse<VehicleInfo>> getVehicleDetail(@Field("DataValue") String dataValue);

    // 车辆解绑
    @FormUrlEncoded
    @POST("Vehicle/UnbindVehicleInfo")
    Flowable<HttpResponse<EditResult>> unBindVehicle(@Field("DataValue") String dataValue);

    // 提交车辆信息
    @Multipart
    @POST("Vehicle/SaveVehicleInfo")
    Flowable<HttpResponse<EditResult>> submitVehicleInfo(@Part List<MultipartBody.Part> parts);

}
