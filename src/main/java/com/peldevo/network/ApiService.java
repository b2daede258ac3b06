/*
 * Retrofit endpoint declarations for the app's backend, with every call returning the same
 * BaseResponse envelope inside an RxJava Observable. Paths are relative to the Retrofit base URL,
 * and a request is only sent once the Observable is subscribed. Most POST methods are form-encoded
 * and take a caller-built Map whose entries become the form fields, so each screen decides which
 * keys the server gets. Results are usually handed to RxObserver, which checks returnNo and
 * unwraps content before callers see it.
 */
package com.peldevo.network;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each method maps to one server path, so renaming a method is safe but changing a path string
 * changes which endpoint is called. Retrofit rejects a FieldMap that holds a null key or value, so
 * callers must fill every entry before the call.
 */
public interface ApiService {
    @POST("user/appointment")
    @FormUrlEncoded
    Observable<BaseResponse> sendJianding(@FieldMap Map<String, String> params);

    @POST("member/upload_head_photo")
    @FormUrlEncoded
    Observable<BaseResponse> uploadPhoto(@FieldMap Map<String, String> params);

    @POST("member/edit_idcard")
    @FormUrlEncoded
    Observable<BaseResponse> editIdCard(@FieldMap Map<String, String> params);

    @POST("order/shopcar_order_data")
    @FormUrlEncoded
    Observable<BaseResponse> shopCarOrderData(@FieldMap Map<String, String> params);

    @POST("user/check_appointment")
    @FormUrlEncoded
    Observable<BaseResponse> getYuyue(@FieldMap Map<String, String> params);

    @POST("address/set_default_address")
    @FormUrlEncoded
    Observable<BaseResponse> setDefaultAddress(@FieldMap Map<String, String> params);

    @POST("address/del_address")
    @FormUrlEncoded
    Observable<BaseResponse> delAddress(@FieldMap Map<String, String> params);

    @POST("address/edit_address")
    @FormUrlEncoded
    Observable<BaseResponse> editAddress(@FieldMap Map<String, String> params);

    @POST("address/create_address")
    @FormUrlEncoded
    Observable<BaseResponse> addAddress(@FieldMap Map<String, String> params);

    @POST("address/address_list")
    @FormUrlEncoded
    Observable<BaseResponse> addressList(@FieldMap Map<String, String> params);

    @POST("user/order_del")
    @FormUrlEncoded
    Observable<BaseResponse> deleteOrder(@FieldMap Map<String, String> params);

    @GET("product/getProByBrand")
    Observable<BaseResponse> getBrandList();

    @POST("order/buy_order_data")
    @FormUrlEncoded
    Observable<BaseResponse> buyOrderData(@FieldMap Map<String, String> params);

    @POST("order/buy_order")
    @FormUrlEncoded
    Observable<BaseResponse> buyOrder(@FieldMap Map<String, String> params);

    @POST("user/sell_list")
    @FormUrlEncoded
    Observable<BaseResponse> getSaleList(@FieldMap Map<String, String> params);

    /**
     * Unlike the map-based calls, this sends exactly one form field named "phone", so the server
     * sees only that key.
     */
    @POST("login/get_reg_code")
    @FormUrlEncoded
    Observable<BaseResponse> get_reg_code(@Field("phone") String phone);

    /**
     * Takes the whole form as a map, so the fields the server expects are set by the caller, not
     * declared here.
     */
    @POST("login/reg")
    @FormUrlEncoded
    Observable<BaseResponse> register(@FieldMap Map<String, String> params);

    @POST("login/phone_login")
    @FormUrlEncoded
    Observable<BaseResponse> phoneLogin(@FieldMap Map<String, String> params);

    @POST("login/get_login_code")
    @FormUrlEncoded
    Observable<BaseResponse> getLoginCode(@FieldMap Map<String, String> params);

    @POST("login/pwd_login")
    @FormUrlEncoded
    Observable<BaseResponse> pwdLogin(@FieldMap Map<String, String> params);

    @POST("member/edit_sex")
    @FormUrlEncoded
    Observable<BaseResponse> editSex(@FieldMap Map<String, String> params);

    @POST("member/edit_uname")
    @FormUrlEncoded
    Observable<BaseResponse> editUanme(@FieldMap Map<String, String> params);

    /**
     * The phone-change calls here take maps like the rest; the order in which they are called is
     * set by the screens that use them.
     */
    @POST("member/get_now_phone_code")
    @FormUrlEncoded
    Observable<BaseResponse> nowPhoneCode(@FieldMap Map<String, String> params);

    @POST("member/get_new_phone_code")
    @FormUrlEncoded
    Observable<BaseResponse> newPhoneCode(@FieldMap Map<String, String> params);

    @POST("member/check_now_phone")
    @FormUrlEncoded
    Observable<BaseResponse> checkNowPhone(@FieldMap Map<String, String> params);

    @POST("member/check_new_phone")
    @FormUrlEncoded
    Observable<BaseResponse> checkNewPhone(@FieldMap Map<String, String> params);

    @POST("member/edit_pwd")
    @FormUrlEncoded
    Observable<BaseResponse> editPwd(@FieldMap Map<String, String> params);

    @POST("member/get_edit_pwd_code")
    @FormUrlEncoded
    Observable<BaseResponse> editPwdCode(@FieldMap Map<String, String> params);

    @POST("member/forget_pwd")
    @FormUrlEncoded
    Observable<BaseResponse> forgetPwd(@FieldMap Map<String, String> params);

    @POST("member/get_forget_code")
    @FormUrlEncoded
    Observable<BaseResponse> getForgetCode(@FieldMap Map<String, String> params);

    @POST("shopcar/create")
    @FormUrlEncoded
    Observable<BaseResponse> shopCarCreate(@FieldMap Map<String, String> params);

    @POST("shopcar/get_list")
    @FormUrlEncoded
    Observable<BaseResponse> shopCarList(@FieldMap Map<String, String> params);

    @POST("shopcar/del")
    @FormUrlEncoded
    Observable<BaseResponse> shopCarDel(@FieldMap Map<String, String> params);

    @POST("shopcar/change_num")
    @FormUrlEncoded
    Observable<BaseResponse> shopCaNum(@FieldMap Map<String, String> params);

    @POST("welcome/get_city")
    @FormUrlEncoded
    Observable<BaseResponse> getCity(@FieldMap Map<String, String> params);

    @POST("product/get_list")
    @FormUrlEncoded
    Observable<BaseResponse> getList(@FieldMap Map<String, String> params);

    @POST("welcome/index")
    @FormUrlEncoded
    Observable<BaseResponse> syIndex(@FieldMap Map<String, String> params);

    @POST("member/index")
    @FormUrlEncoded
    Observable<BaseResponse> member_index(@FieldMap Map<String, String> params);

    /**
     * The answer comes back in the same envelope as every other call; if secure is non-zero,
     * RxObserver decrypts content before the result callback runs.
     */
    @POST("order/pay")
    @FormUrlEncoded
    Observable<BaseResponse> order_pay(@FieldMap Map<String, String> params);

    @POST("query/get_province")
    @FormUrlEncoded
    Observable<BaseResponse> mendianProvinceList(@FieldMap Map<String, String> params);

    @POST("query/get_store")
    @FormUrlEncoded
    Observable<BaseResponse> mendianList(@FieldMap Map<String, String> params);

    /**
     * One of four parameterless GET calls, along with getBrandList, typeList and getSellPage.
     */
    @GET("product/kw_list")
    Observable<BaseResponse> getHotSearch();

    @GET("product/type_list")
    Observable<BaseResponse> typeList();

    @GET("query/sell_page")
    Observable<BaseResponse> getSellPage();

    @POST("product/getHonorList")
    @FormUrlEncoded
    Observable<BaseResponse> getGoodlist(@FieldMap Map<String, String> params);

    @POST("collection/create")
    @FormUrlEncoded
    Observable<BaseResponse> collectionAdd(@FieldMap Map<String, String> params);

    @POST("collection/del_by_pid")
    @FormUrlEncoded
    Observable<BaseResponse> collectionDelId(@FieldMap Map<String, String> params);

    @POST("product/info")
    @FormUrlEncoded
    Observable<BaseResponse> productInfo(@FieldMap Map<String, String> params);

    @POST("product/new_product_list")
    @FormUrlEncoded
    Observable<BaseResponse> newProductList(@FieldMap Map<String, String> params);

    @POST("message/get_list")
    @FormUrlEncoded
    Observable<BaseResponse> getNewsList(@FieldMap Map<String, String> params);

    @POST("message/readMessage")
    @FormUrlEncoded
    Observable<BaseResponse> seeNews(@FieldMap Map<String, String> params);

    @POST("order/getWalletCode")
    @FormUrlEncoded
    Observable<BaseResponse> sendSms(@FieldMap Map<String, String> params);

    @POST("team/index")
    @FormUrlEncoded
    Observable<BaseResponse> point_index(@FieldMap Map<String, String> params);

    @POST("team/point_list")
    @FormUrlEncoded
    Observable<BaseResponse> point_list(@FieldMap Map<String, String> params);
}
