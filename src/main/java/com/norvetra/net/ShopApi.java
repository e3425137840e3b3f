/*
 * Retrofit declaration of the shop, cart, order, address, coupon and payment endpoints. Retrofit
 * builds the implementation, resolves each relative path against the base URL, and turns annotated
 * parameters into query strings, form fields or multipart parts. Every method returns a cold
 * RxJava Observable, so no request is sent until something subscribes. Most responses come wrapped
 * in HttpResult, whose type argument names the payload model, while a raw HttpResult is used where
 * no payload type is declared.
 */
package com.norvetra.net;

import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.GoodsSkipBean;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.OrderCommentsBean;
import com.norvetra.lanviria.db.bean.OrderRefundBean;
import com.norvetra.lanviria.db.bean.PayInfoBean;
import com.norvetra.lanviria.db.bean.ShopCategoryBean;
import com.norvetra.lanviria.db.bean.StoreOtherBean;
import com.norvetra.lanviria.db.bean.StroreIndexBean;
import com.norvetra.lanviria.home.search.bean.SearchGoodsBean;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.CartNumModel;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.lanviria.model.FullSpecialModel;
import com.norvetra.lanviria.model.GoodsBundleModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.GoodsEvaListModel;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LimitSpecialModel;
import com.norvetra.lanviria.model.PaySuccessModel;
import com.norvetra.lanviria.model.SelectorAddressModel;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShopApi {

    @GET("cart/num")
    Observable<HttpResult<CartNumModel>> getCartNum();

    @GET("store/index")
    Observable<HttpResult<StroreIndexBean>> getStoreIndex(@Query("page") int page);

    @GET("goods/spellup")
    Observable<HttpResult<GoodsAddOnBean>> getSpellUpGoods(@Query("range_type") int rangeType, @Query("page") int page);

    @FormUrlEncoded
    @POST("user/arrivalNotice")
    Observable<HttpResult> postArrivalNotice(@Field("type") int type, @Field("goods_id") String goods_id, @Field("mobile") String mobile);

    /**
     * The page argument is added alongside every filter pair in param; Retrofit appends each map
     * entry as its own query parameter and rejects null keys or values.
     */
    @GET("goods/category")
    Observable<HttpResult<StoreOtherBean>> getGoodsCategory(@Query("page") int page, @QueryMap Map<String, String> param);

    @GET("goods/show")
    Observable<HttpResult<GoodsDetailModel>> getGoodsDetail(@Query("goods_id") String goodsId);

    @GET("user/orders")
    Observable<HttpResult<IndentBean>> getOrders(@Query("state_type") String state_type, @Query("page") int page);

    @GET("goods/evaluate")
    Observable<HttpResult<GoodsEvaListModel>> getGoodsEvaluations(@Query("goods_id") String goods_id, @Query("type") int type, @Query("page") int page);

    /**
     * The free-text reason is sent together with the order id as form fields.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<HttpResult> cancelOrder(@Field("reason") String reason, @Field("order_id") String orderId);

    @Multipart
    @POST
    Observable<HttpResult<GoodsUploadPicModel.FilesBean>> uploadPic(@Url String url, @Part MultipartBody.Part part);

    /**
     * cart/check, cart/add, cart/remove and cart/change all send their whole argument map as query
     * parameters on a GET and each returns a CartListModel.
     */
    @GET("cart/check")
    Observable<HttpResult<CartListModel>> checkCart(@QueryMap Map<String, String> map);

    @GET("cart/add")
    Observable<HttpResult<CartListModel>> addCart(@QueryMap Map<String, String> map);

    @GET("goods/catetag")
    Observable<HttpResult<ShopCategoryBean>> getShopCategories(@QueryMap Map<String, String> map, @Query("page") int page);

    @GET("user/address")
    Observable<HttpResult<AddressListModel>> getAddresses();

    @GET("cart/index")
    Observable<HttpResult<CartListModel>> getCartIndex(@Query("page") int page);

    @GET("user/coupons")
    Observable<HttpResult<CouponListModel>> getCoupons(@Query("state") int state, @Query("page") int page);

    @GET("goods/specshow")
    Observable<HttpResult<GoodsDetailModel>> getGoodsSpec(@Query("goods_id") String goods_id);

    /**
     * Order id, a numeric pay_state and a page number are all sent as query parameters on
     * order/finish.
     */
    @GET("order/finish")
    Observable<HttpResult<PaySuccessModel>> getPaySuccess(@Query("order_id") String orderId, @Query("pay_state") int payState, @Query("page") int page);

    @GET("cart/remove")
    Observable<HttpResult<CartListModel>> removeCartItem(@QueryMap Map<String, String> params);

    /**
     * This produces exactly the same cart/index request as getCartIndex, with the same parameter
     * and the same result type.
     */
    @GET("cart/index")
    Observable<HttpResult<CartListModel>> getCartPage(@Query("page") int page);

    @GET("goods/fullcut")
    Observable<HttpResult<FullSpecialModel>> getFullCutGoods(@Query("cid") int cid, @Query("page") int page);

    @GET("store/getcoupon")
    Observable<HttpResult> claimStoreCoupon(@Query("rid") String rid);

    @GET("cart/change")
    Observable<HttpResult<CartListModel>> changeCart(@QueryMap Map<String, String> params);

    /**
     * Same store/getcoupon request as claimStoreCoupon; rid is sent as its decimal text, so
     * claimStoreCouponById(5) and claimStoreCoupon("5") build the same URL.
     */
    @GET("store/getcoupon")
    Observable<HttpResult> claimStoreCouponById(@Query("rid") int rid);

    @GET("goods/couponuse")
    Observable<HttpResult<LimitSpecialModel>> getCouponGoods(@Query("rid") int rid, @Query("page") int page);

    @GET("cart/spec")
    Observable<HttpResult<GoodsDetailModel>> getCartSpec(@Query("goods_id") String goods_id);

    /**
     * Every entry of params becomes a query parameter of buy/confirm, so the caller's map fully
     * determines what the server sees.
     */
    @GET("buy/confirm")
    Observable<HttpResult<BuyStepOneModel>> confirmBuy(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/remove")
    Observable<HttpResult> removeOrder(@Field("order_id") String order_id);

    /**
     * Unlike most calls, the result type is BuyStepTwoModel itself rather than an HttpResult
     * wrapper; Object map values are form-encoded through their string form.
     */
    @FormUrlEncoded
    @POST("buy/order")
    Observable<BuyStepTwoModel> submitOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/receive")
    Observable<HttpResult> receiveOrder(@Field("order_id") String order_id);

    @GET("bundlie/show")
    Observable<HttpResult<GoodsBundleModel>> getBundleGoods(@QueryMap Map<String, String> params);

    @GET("order/comments")
    Observable<HttpResult<OrderCommentsBean>> getOrderComments(@Query("order_id") String order_id);

    @GET("buy/payinfo")
    Observable<HttpResult<PayInfoBean>> getPayInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("address/remove")
    Observable<HttpResult> removeAddress(@Field("address_id") String addressId);

    /**
     * Also returns an unwrapped BuyStepTwoModel, the same model submitOrder yields, but built from
     * query parameters on a GET.
     */
    @GET("buy/payment")
    Observable<BuyStepTwoModel> getPayment(@QueryMap Map<String, String> params);

    @GET("address/area")
    Observable<HttpResult<SelectorAddressModel>> getAddressArea(@Query("area_id") String area_id);

    @GET("buy/again")
    Observable<HttpResult> buyAgain(@QueryMap Map<String, String> params);

    @GET("order/refund")
    Observable<HttpResult<OrderRefundBean>> getOrderRefund(@QueryMap Map<String, String> params);

    /**
     * Same order/refund path as getOrderRefund, but as a form POST; the GET variant returns
     * OrderRefundBean while this one returns GoodsSkipBean.
     */
    @FormUrlEncoded
    @POST("order/refund")
    Observable<HttpResult<GoodsSkipBean>> submitRefund(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/evaluate")
    Observable<HttpResult> submitEvaluation(@FieldMap Map<String, Object> params);

    /**
     * address/add and address/edit both post their maps as form fields, so the caller decides
     * which field names are sent.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<HttpResult> addAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("address/edit")
    Observable<HttpResult> editAddress(@FieldMap Map<String, Object> params);

    /**
     * The Object values in params are added as query parameters using their toString form.
     */
    @GET("goods/search")
    Observable<HttpResult<SearchGoodsBean>> searchGoods(@QueryMap Map<String, Object> params);

}
