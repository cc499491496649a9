package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.Balance;
import com.mimefen.parking.bean.BeSpeakBean;
import com.mimefen.parking.bean.ConsumptionBean;
import com.mimefen.parking.bean.FeeBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.bean.ParkSpaceBean;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.ParkVipCardForUserBean;
import com.mimefen.parking.bean.ParkVipCardOrderBean;
import com.mimefen.parking.bean.ParkingDetailsBean;
import com.mimefen.parking.bean.PrePaymentBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.bean.UserInfoBean;
import com.mimefen.parking.bean.UserParkVipCardBean;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.bean.VersionUpdateBean;
import com.mimefen.parking.bean.WeiXinPayBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ParkingApi {

    /**
     * 登录
     * @param cookie
     * @param phone
     * @param password
     * @return
     */
    @POST("j/api/Login/Loginselect")
    Call<BaseBean<LoginBean,Object>> login(@Header("cookie") String cookie, @Query("userName") String phone, @Query("password") String password, @Query("captcha") String captcha, @Query("mdl") int mdl, @Query("dt") int dt, @Query("dtk") String dtk);

    /**
     * 获取验证码图片
     * @param cookie
     * @return
     */
    @GET("j/api/Login/captcha")
    Call<ResponseBody> getCaptcha(@Header("cookie") String cookie);

    /**
     * 忘记密码
     * @param code
     * @param phone
     * @param password
     * @return
     */
    @POST("j/api/userRegister/memberAppForgetPwd")
    Call<BaseBean> forgetPassword(@Query("code") String code, @Query("userName") String phone, @Query("password") String password);

    /**
     * 检测版本更新
     * @param type
     * @param port
     * @return
     */
    @GET("j/api/apps/per/userinfo/versionUpdate")
    Call<BaseBean<VersionUpdateBean,Object>> checkVersionUpdate(@Query("apptype") String type, @Query("appmodle") String port);

    /**
     * 通过路径地址修改车辆
     * @param path
     * @param id
     * @param plateNumber
     * @param vehicleType
     * @return
     */
    @POST("{path}")
    Call<BaseBean> addVehicleByPath(@Path("path") String path, @Query("bMemberId") String id, @Query("licenseplate") String plateNumber, @Query("istemp") int vehicleType);

    /**
     * 根据用户id更新用户信息（可以修改 真实姓名 性别)
     * @param id
     * @param realName
     * @param gender
     * @param photo
     * @return
     */
    @GET("j/api/apps/per/userinfo/updInformationById")
    Call<BaseBean> updateInformationById(@Query("bMemberId") String id, @Query("fullname") String realName, @Query("sex")int gender , @Query("imgurl") String photo);

    /**
     * 更改用户实名认证信息
     * @param id
     * @param realName
     * @param id_card
     * @param positiveIdentityPhoto
     * @param negativeIdentityPhoto
     * @return
     */
    @GET("j/api/apps/per/userinfo/updInforSmById")
    Call<BaseBean> updateRealNameInfo(@Query("bMemberId") String id, @Query("realname") String realName, @Query("idcardno") String id_card, @Query("idcardurl1") String positiveIdentityPhoto, @Query("idcardurl2") String negativeIdentityPhoto);

    /**
     * 上传图片
     * @param part
     * @return
     */
    @Multipart
    @POST("j/pc/upload")
    Call<BaseBean<String,Object>> uploadFile(@Part MultipartBody.Part part);

    /**
     * 根据当前用户查询车辆列表
     * @param memberId 用户id
     * @param page
     * @return
     */
    @GET("j/api/travelordermanag/selectBmemberCar")
    Call<BaseBean<Object, VehicleInfoBean>> getBmemberCars(@Query("bMemberId") String memberId, @Query("Page") int page);

    /**
     * 清除用户车辆
     * @param carId
     * @return
     */
    @GET("j/api/travelordermanag/clearBmemberCar")
    Call<BaseBean> clearBmemberCars(@Query("bMembercarsId") String carId);

    /**
     * 发送验证码
     * @param phone
     * @param type
     * @return
     */
    @POST("j/api/msg/sendRegMsg")
    Call<BaseBean> sendRegisterMessage(@Query("phone") String phone, @Query("type") int type);

    /**
     * 根据用户id查询用户信息
     * @param id
     * @return
     */
    @POST("j/api/apps/per/userinfo/selectUserInformation")
    Call<BaseBean<UserInfoBean,Object>> getUserInformation(@Query("bMemberId") String id);

    /**
     * 获取用户账户余额
     * @return
     */
    @POST("j/api/apps/per/userinfo/accountBalance")
    Call<BaseBean<Balance,Object>> getAccountBalance();

    /**
     * 退出停车场
     * @param upsId
     * @return
     */
    @POST("j/crab/crabParking/falldown")
    Call<BaseBean> reportFallDown(@Query("upsid") String upsId,@Query("upbsid") String upbsId,@Query("lsid")String lsId);

    /**
     * 退出停车场
     * @param orderId 订单编号
     * @return
     */
    @POST("j/crab/crabParking/falldownTwice")
    Call<BaseBean> reportFallDownTwice(@Query("upoid") String orderId);

    /**
     * 根据上个界面传递的位置信息查询停车场（附近的停车场）
     * @param latitude
     * @param longitude
     * @param pageNumber 页码
     * @return
     */
    @GET("j/crab/crabParking/getNearbyParking")
    Call<BaseBean<Object, StationBean>> getNearbyParkingPage(@Query("lat") double latitude,@Query("lng")double longitude, @Query("pageNumber")int pageNumber);

    /** 获取所有VIP车位信息
     * 根据上个界面传递的位置信息查询停车场（附近的停车场）
     * @param latitude
     * @param longitude
     * @return
     */
    @POST("j/crab/crabParking/vipParkings")
    Call<BaseBean<Object, StationBean>> getVipParkings(@Query("lat") double latitude,@Query("lng")double longitude);


    /**
     * 根据单位id查询停车圈（个人车位信息）
     * @param residentialId
     * @param isFree
     * @return
     */
    @GET("j/crab/crabParking/getParkingsByPaId")
    Call<BaseBean<Object, ParkSpaceBean>> getParkingsByPaId(@Query("pid") String residentialId, @Query("isFree") int isFree);

    /**
     * 根据ups_id序号查询停车场（停车场详情）
     * @param upsId
     * @return
     */
    @POST("j/crab/crabParking/getUPSByUPSid")
    Call<BaseBean<ParkingDetailsBean, Object>> getUpsById(@Query("upsid") String upsId);

    /**
     * 根据用户ID查询用户未完成状态的好友停车订单
     * @return
     */
    @POST("j/crab/crabParking/getUserUParkingbespeaks")
    Call<BaseBean<Object, BeSpeakBean>> getUserBespeaks(@Query("pageNumber")int pageNumber);


    /**
     * 根据费用id查询费用信息
     * @return
     */

    @POST("j/crab/crabParking/getFee")
    Call<BaseBean<FeeBean, Object>> getFee(@Query("fee_id") String fee_id);

    /**
     * 根据用户id查询行程单
     * @return
     */

    @GET("j/crab/crabParking/getUserOrders")
    Call<BaseBean<TripBean, Object>> getUserOrders();


    /**
     * 根据用户id查询行程单
     * @return
     */

    @POST("j/crab/crabParking/getUserParkingOrders")
    Call<BaseBean<Object, ParkTripBean>> getUserParkingOrders(@Query("pageNumber") int pageNumber);

    /**
     * 根据订单ID查询该订单入场信息和使用车位信息
     * @return
     */

    @GET("j/crab/crabParking/getParkingOrdersById")
    Call<BaseBean<TripBean.ParkingordersBean, Object>> getParkingOrderById(@Query("upbsid") String orderNumber);


    /**
     * 根据车位卡id 获取车位卡信息 调用此接口判断当前车位是否可以购买
     * @return
     */
    @POST("j/crab/crabParking/getPayParkCard")
    Call<BaseBean<ParkVipCardOrderBean, Object>> getPayParkCard(@Query("cid") String cid);

    /**
     * 根据订单ID查询好友停车订单
     * @return
     */
    @GET("j/crab/crabParking/getUparkingbespeakById")
    Call<BaseBean<TripBean.ParkingbespeakBean, Object>> getBespeakById(@Query("upbsid") String serialNumber);


    /**
     * 锁车起降（升起 放下地锁）
     * @return
     */
    @GET("j/crab/crabParking/lockSetUp")
    Call<BaseBean<ParkTripBean, Object>> lockSetUp(@Query("poid") String serialNumber);


    /**
     * 查询当前项目停车场车费缴费信息
     * @param pageNumber 页码
     * @return
     */
    @POST("j/crab/crabParking/selPayInfo")
    Call<BaseBean<Object, ConsumptionBean>> getPayInfo(@Query("pageNumber") int pageNumber);



    /**
     * 查询车位卡
     * @param userId
     * @param serviceId
     * @return
     */
    @GET("j/crab/crabParking/getParkCards")
    Call<BaseBean<Object, ParkVipCardBean>> getParkCards(@Query("pid") String userId, @Query("svrid") String serviceId);

    /**
     * 查询用户车位卡
     * @param pid
     * @param svrid
     * @return
     */
    @POST("j/crab/crabParking/getUserParkCard")
    Call<BaseBean<UserParkVipCardBean, Object>> getUserParkCard(@Query("pid") String pid, @Query("svrid") String svrid);


    /**
     * 获取用户vip卡信息
     * @return
     */
    @POST("j/crab/crabParking/getUserVipCards")
    Call<BaseBean<Object, ParkVipCardForUserBean>> getUserVipCards();

    /**
     * 获取用户优惠卷
     * @return
     */
    @GET("j/crab/crabParking/getUserCoupons")
    Call<BaseBean> getUserCoupons();

    /**
     * 购买VIP车位卡预订单
     * @param payType
     * @param id
     * @return
     */
    @GET("j/crab/crabParking/parkCardPrePay")
    Call<BaseBean<String, ParkVipCardOrderBean>> prePayParkCard(@Query("paytype") int payType, @Query("cid") String id);


    /**
     * 取消预约
     * @param upbsid
     * @return
     */
    @GET("j/crab/crabParking/cancelUPS")
    Call<BaseBean> cancelUps(@Query("upbsid") String upbsid);

    /**
     * 预约
     * @param upsid 停车场id
     * @return
     */
    @POST("j/crab/crabParking/reserveUPS")
    Call<BaseBean<TripBean.ParkingbespeakBean, Object>> reserveUps(@Query("upsid") String upsid);

    /**
     * 二次预约
     * @param upsid
     * @return
     */
    @GET("j/crab/crabParking/reserveUPSTwice")
    Call<BaseBean> reserveUPSTwice(@Query("upsid") String upsid);


    /**
     * 预约预支付
     * @param payType
     * @param upbsid
     * @return
     */
    @GET("j/crab/crabParking/reserveUpsPrePay")
    Call<BaseBean<String,Object>> prePayReserveUps(@Query("paytype") int payType, @Query("upbsid") String upbsid);

    /**
     * 预约预支付
     * @param payType
     * @param upbsid
     * @return
     */
    @GET("j/crab/crabParking/reserveUpsPrePay")
    Call<BaseBean<WeiXinPayBean,Object>> prePayReserveUpsWeiXin(@Query("paytype") int payType, @Query("upbsid") String upbsid);


    /**
     * 预支付
     * @param payType
     * @param upoId
     * @return
     */
    @GET("j/crab/crabParking/uParkingPrePay")
    Call<BaseBean<String,Object>> prePayUParking(@Query("paytype") int payType, @Query("poid") String upoId);

    /**
     * 预支付
     * @param payType
     * @param upoId
     * @return
     */
    @GET("j/crab/crabParking/uParkingPrePay")
    Call<BaseBean<WeiXinPayBean,Object>> prePayUParkingWeiXin(@Query("paytype") int payType, @Query("poid") String upoId);


    /**
     * 关闭超级用车session
     * @return
     */
    @POST("j/api/apps/superbuycar/closeSession")
    Call<BaseBean> closeSuperbuyCarSession();

    /**
     * 充值预订单
     * @param payType 支付类型
     * @param amount 金额
     * @return
     */
    @GET("j/crab/crabParking/recharge")
    Call<BaseBean<PrePaymentBean<String>,Object>> recharge(@Query("paytype") int payType, @Query("payment") String amount);


    /**
     * 检测是否登陆
     * @return
     */
    @POST("j/crab/crabParking/checkLogin")
    Call<BaseBean> checkLogin();

    /**
     * 检测车位状态
     * @param upsid ups id
     * @return
     */
    @GET("j/crab/crabParking/getUPSStatusByUPSid")
    Call<BaseBean<Integer,Object>> getUpsStatus(@Query("upsid")String upsid);

    /**
     * 按完整地址发起GET请求
     * @param url
     * @return
     */
    @GET
    Call<BaseBean<String,Object>> getByUrl(@Url String url);
}
