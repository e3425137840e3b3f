/*
 * Declares the HTTP endpoints of a shop backend for Retrofit, which builds an implementation that
 * turns each call into a request and returns an RxJava Observable carrying the parsed reply. Most
 * endpoints pick the server action with an op value, and most also send a user key. That op value
 * sits in one of three places: fixed in the path's query string, passed as a @Query parameter, or
 * sent as a form field. Replies are mapped to typed models by the converter installed on the
 * Retrofit instance. Many of those models are wrapped in HttpResult, HttpResult2 or HttpResult3,
 * but several are bare bean or model types.
 */
package com.norvetra.net;

import com.norvetra.lanviria.db.bean.CommodityBean;
import com.norvetra.lanviria.db.bean.DiscountCouPonBean;
import com.norvetra.lanviria.db.bean.ExpressBean;
import com.norvetra.lanviria.db.bean.IndentCountBean;
import com.norvetra.lanviria.db.bean.LogisticsBean;
import com.norvetra.lanviria.db.bean.MyIndentBean;
import com.norvetra.lanviria.db.bean.NewStyleShopBean;
import com.norvetra.lanviria.db.bean.RefundDetailBean;
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.lanviria.home.search.bean.SearchGoodsBean;
import com.norvetra.lanviria.home.search.bean.StoreResultBean;
import com.norvetra.lanviria.model.ActivityInfoModel;
import com.norvetra.lanviria.model.AddCartModel;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.CartNumModel;
import com.norvetra.lanviria.model.CommodityModel;
import com.norvetra.lanviria.model.EvaAgainModel;
import com.norvetra.lanviria.model.GoodsClassModel;
import com.norvetra.lanviria.model.GoodsEvaListModel;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.lanviria.model.GoodsPackageModel;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.HttpResult3;
import com.norvetra.lanviria.model.LogisticPackageModel;
import com.norvetra.lanviria.model.OrderDetailModel;
import com.norvetra.lanviria.model.PaySuccessModel;
import com.norvetra.lanviria.model.PaymentInfoModel;
import com.norvetra.lanviria.model.PaymentModel;
import com.norvetra.lanviria.model.RedPacketModel;
import com.norvetra.lanviria.model.RefundFormModel;
import com.norvetra.lanviria.model.RefundPostModel;
import com.norvetra.lanviria.model.SelectorAddressModel;
import com.norvetra.lanviria.model.ShopListModel;
import com.norvetra.lanviria.model.SpecStorageModel;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.lanviria.model.StoreIndexModel;
import com.norvetra.lanviria.model.StoreOtherModel;
import com.norvetra.lanviria.model.StoreSubjectModel;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("member_payment?op=pay_new")
    Observable<HttpResult2<PaymentModel>> getPaymentInfo(@Query("key") String key, @Query("pay_sn") String paySn,
                                                @Query("payment_code") String payCode,@Query("app") String app);

    @FormUrlEncoded
    @POST("member_order?op=order_by_paysn")
    Observable<HttpResult2<PaySuccessModel>> getPaySuccess(@Field("pay_sn") String paySn, @Field("key") String key);

    /**
     * Every map entry becomes one query parameter. Retrofit throws if the map, or any key or value
     * in it, is null, so absent parameters must be left out of the map rather than set to null.
     */
    @GET("member_redpacket?op=redpacket_list")
    Observable<DiscountCouPonBean> getRedPacketList(@QueryMap Map<String,Object> params);


    /**
     * Declared as POST with no parameters, so Retrofit sends an empty body and nothing from the
     * caller reaches the server with it.
     */
    @POST("member_address?op=address_list")
    Observable<HttpResult2<AddressListModel>> getAddressList();


    /**
     * The reply is not wrapped in HttpResult2, so the converter must parse the whole body straight
     * into OrderDetailModel.
     */
    @GET("member_order?op=order_info_packages")
    Observable<OrderDetailModel> getOrderPackages(@Query("key") String key, @Query("order_id") String orderId);


    /**
     * rptId is a primitive int and is always sent; 0 goes out as rpt_id=0 instead of being dropped
     * the way a null String would be.
     */
    @GET("member_redpacket?op=auto_get_rpt")
    Observable<RedPacketModel> autoGetRedPacket(@Query("key") String key, @Query("rpt_id") int rptId);

    @FormUrlEncoded
    @POST("member_redpacket")
    Observable<HttpResult2> redeemRedPacket(@Query("op") String op, @Field("pwd_code") String pwdCode, @Field("key") String key);


    /**
     * getCommodity and getCommodityModel send the same GET to goods with the same key and
     * goods_id. They differ only in the type the reply is parsed into: a bare CommodityBean here,
     * and HttpResult2 wrapping CommodityModel in the next method.
     */
    @GET("goods")
    Observable<CommodityBean> getCommodity(@Query("key") String key, @Query("goods_id") String goodsId);

    /**
     * A null key or goodsId drops that query parameter, so the request can go out with only one of
     * the two.
     */
    @GET("goods")
    Observable<HttpResult2<CommodityModel>> getCommodityModel(@Query("key") String key, @Query("goods_id") String goodsId);

    /**
     * 获取商品规格的库存
     */
    @GET("goods?op=spec_storage")
    Observable<HttpResult2<SpecStorageModel>> getSpecStorage(@Query("goods_commonid") String commonid, @Query("format") String format, @Query("spec_id") int specId);

    /**
     * Same request as getSpecStorage, with spec_id always sent because it is an int. Only the
     * reply mapping differs: it goes to an unwrapped SpecStorageModel2.
     */
    @GET("goods?op=spec_storage")
    Observable<SpecStorageModel2> getSpecStorageV2(@Query("goods_commonid") String commonid, @Query("format") String format, @Query("spec_id") int specId);

    /**新加价格搭配**/
    @FormUrlEncoded
    @POST("member_cart")
    Observable<HttpResult2<CartNumModel>> addCartWithCollocation(@Field("op") String op,@Field("key")String key,
                                                        @Field("goods_id")String goodsId,
                                                        @Field("quantity")String quantity,
                                                        @Field("collocation")String collocation);





    /**
     * 支付方式  有参数 pm_code
     */
    @FormUrlEncoded
    @POST("member_buy?op=buy_step1")
    Observable<HttpResult2<BuyStepOneModel>> buyStepOne(@Field("key") String key,
                                               @Field("cart_id") String id,
                                               @Field("ifcart") int ifcart,
                                               @Field("address_id") String addressId,
                                               @Field("pm_code") String pmCode,
                                               @Field("collocation") String collocation
                                               );


    /**
     * 修改订单 支付方式  有参数 pm_code
     */
    @FormUrlEncoded
    @POST("member_buy?op=buy_step2")
    Observable<BuyStepTwoModel> buyStepTwo(@Field("key") String key, @Field("ifcart") int ifcart,
                                  @Field("cart_id") String cartId,
                                  @Field("address_id") String addressId,
                                  @Field("vat_hash") String vatHash,
                                  @Field("offpay_hash") String offpayHash,
                                  @Field("offpay_hash_batch") String offpayHashBatch,
                                  @Field("pay_name") String payName,
                                  @Field("invoice_id") int invoiceId,
                                  @Field("voucher") String voucher,
                                  @Field("rpt")String rpt,
                                  @Field("pay_message") String payMessage,
                                  @Field("payment_code") String payCode,
                                  @Field("pm_code") String pmCode,
                                  @Field("pm_id") String pmId,
                                  @Field("pm_type") int pmType,
                                  @Field("mansong_goods_id") int mansongGoodsId
    );

    /**
     * 商品搜索
     */
    @GET("search?")
    Observable<StoreResultBean<SearchGoodsBean>> searchGoods(@Query("page") int page,
                                                       @Query("keyword") String keyword);


    /**
     * Only cart_id is posted, and the action is fixed as cart_del in the path. A null cartId
     * leaves the form body with no field at all.
     */
    @FormUrlEncoded
    @POST("member_cart?op=cart_del")
    Observable<HttpResult2> deleteCart(@Field("cart_id") String cartId);


    @FormUrlEncoded
    @POST("member_cart")
    Observable<HttpResult2<CartNumModel>> updateCartQuantity(@Query("op") String op, @Field("key") String key
            , @Field("cart_id") String cartId, @Field("quantity") String quantity);
    /**
     * 批量更新组合装购物车
     */
    @FormUrlEncoded
    @POST("member_cart")
    Observable<HttpResult2<CartNumModel>> updateBundleCart(@Field("op") String op, @Field("key") String key
            , @Field("bl_id") String cartId, @Field("bl_num") String quantity);



    /**
     * The form body holds op, key and bl_id. Retrofit drops any of them that is null instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("member_cart")
    Observable<HttpResult2<CartNumModel>> addBundleCart(@Field("op") String op, @Field("key") String key
            , @Field("bl_id") String blID);

    /**
     * 获取组合装信息
     */

    @GET("bundling")
    Observable<GoodsPackageModel> getBundling(@Query("goods_id") String goods_id, @Query("bl_id") String blId, @Query("format") String format);

    /**
     * Same bundling request as getBundling. The reply is parsed as HttpResult3 around the nested
     * GoodsPackageModel.DatasBean type, not as the whole GoodsPackageModel.
     */
    @GET("bundling")
    Observable<HttpResult3<GoodsPackageModel.DatasBean>> getBundlingData(@Query("goods_id") String goods_id, @Query("bl_id") String blId, @Query("format") String format);


    /**
     * 获取商铺信息
     */

    @GET("index?op=index_new")
    Observable<HttpResult2<StoreIndexModel>> getStoreIndex(@Query("page") int page);

    /**
     * 获取商铺其他信息
     */
    @GET("goods?op=goods_list_v2")
    Observable<StoreOtherModel> getGoodsListV2(@Query("deep") String deep, @Query("page") int page, @QueryMap Map<String, String> map);

    //展示专题界面
    @GET("index?op=index_more")
    Observable<HttpResult2<StoreSubjectModel>> getShopSubjects(@Query("type") String type,
                                                      @Query("key") String key,
                                                      @Query("page") int page);

    /**
     * 获取分类数据
     */
    @GET("goods?op=goods_list")
    Observable<HttpResult2<GoodsModel>> getGoodsList(@Query("gc_id") String gcId,
                                            @Query("webid") String webid,
                                            @Query("page") int page);


    /**
     * page is an int and is always posted, starting from whatever number the caller passes.
     * stateType is dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("member_order?op=order_list")
    Observable<MyIndentBean> getOrderList(@Field("state_type") String stateType, @Field("page") int page);


    /**
     * 获取购物车中的商品列表
     *
     * @param op  操作类型
     * @param key 用户 key
     */
    @FormUrlEncoded
    @POST("member_cart")
    Observable<HttpResult2<CartListModel>> getCartList(@Field("op") String op, @Field("key") String key);


    /**
     * 添加购物车
     */

    @FormUrlEncoded
    @POST("member_cart?op=cart_add")
    Observable<HttpResult2<AddCartModel>> addToCart(@Field("key") String key, @Field("goods_id") String goods_id, @Field("quantity") String quantity);

    /**
     * 删除评价
     */

    @FormUrlEncoded
    @POST("member_evaluate?op=delete")
    Observable<HttpResult> deleteEvaluation(@Field("geval_id") String id);


    /**
     * GET with order_id and key in the query. The reply is read as a StoreResultBean of
     * GoodsEvaluateBean, the same wrapper searchGoods uses for its results.
     */
    @GET("member_evaluate?op=index")
    Observable<StoreResultBean<GoodsEvaluateBean>> getEvaluateList(@Query("order_id") String id, @Query("key") String key);


    /**
     * 获取支付信息
     */

    @FormUrlEncoded
    @POST("member_buy?op=pay")
    Observable<HttpResult2<PaymentInfoModel>> getPayment(@Field("pay_sn") String id, @Field("key") String key);

    /**
     * 上传图片
     */
    @Multipart
    @POST("sns_album")
    Observable<StoreResultBean<UploadImageBean>> uploadAlbumImage(@PartMap Map<String, RequestBody> map,
                                                            @Part("op") RequestBody op,
                                                            @Part("key") RequestBody key);

    /**
     * 提交评价
     */
    @Multipart
    @POST("member_evaluate")
    Observable<StoreResultBean<Object>> submitEvaluation(@PartMap Map<String, RequestBody> map,
                                                   @Part("op") RequestBody op,
                                                   @Part("key") RequestBody key,
                                                   @Part("order_id") RequestBody orderId);


    /**
     * The index.php path carries no op, so every parameter the server reads has to come from the
     * map. Null keys or values in the map make Retrofit throw when the call is built.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<ExpressBean> getExpressInfo(@FieldMap Map<String, Object> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("member_order")
    Observable<HttpResult2> cancelOrder(@Query("op") String op, @Field("order_id") String id);

    /**
     * 获取库存信息
     */
    @GET("goods?op=goods_storage")
    Observable<NewStyleShopBean> getGoodsStorage(@Query("goods_id") String id);


    /**
     * 获取退款表单
     */
    @GET("member_refund")
    Observable<HttpResult2<RefundFormModel>> getRefundForm(@Query("op") String op, @QueryMap Map<String, Object> params);


    /**
     * Posts order_id alone, with op=again fixed in the path. The reply is wrapped in HttpResult3
     * rather than HttpResult2.
     */
    @FormUrlEncoded
    @POST("member_evaluate?op=again")
    Observable<HttpResult3<EvaAgainModel>> getAgainEvaluation(@Field("order_id") String order_id);

    /**
     * 获取退款信息
     */
    @GET("index.php")
    Observable<RefundDetailBean> getRefundDetail(@QueryMap Map<String, Object> params);


    /**
     * 提交退款信息
     */
    @FormUrlEncoded
    @POST("member_refund")
    Observable<HttpResult2<RefundPostModel>> submitRefund(@Query("op") String op,
                                                      @FieldMap Map<String, Object> params);


    //upload_pic
    @Multipart
    @POST("member_refund?op=upload_pic")
    Observable<HttpResult2<GoodsUploadPicModel>> uploadRefundPic(@PartMap Map<String, RequestBody> params);


    /**
     * 提交地址操作
     */
    @FormUrlEncoded
    @POST("member_address")
    Observable<HttpResult2> submitAddressAction(@Query("op") String op,
                                                @FieldMap Map<String, Object> params);

    /**
     * 获取退款列表信息
     */
    @GET("member_refund?op=get_all_list")
    Observable<ReturnListBean> getReturnList(@Query("key") String key, @Query("page") int page);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("member_address?op=address_del")
    Observable<HttpResult2> deleteAddress(@Field("address_id") String id);


    /**
     * Another index.php form post whose fields all come from the map. It shares its path with
     * getExpressInfo and getRefundDetail, so only the map contents tell these requests apart.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpResult2> submitIndexForm(@FieldMap Map<String, Object> params);

    /**
     * 获取活动信息
     */
    @GET("activite?op=activity_info")
    Observable<HttpResult2<ActivityInfoModel>> getActivityInfo();

    /**
     * 获取包裹物流信息
     */

    @FormUrlEncoded
    @POST("member_order?op=get_package_deliver")
    Observable<LogisticPackageModel> getPackageDeliver(@Field("key") String key, @Field("order_id") String pid,
                                              @Field("pid") String pkId);

    /**
     * 获取订单物流信息
     */

    @FormUrlEncoded
    @POST("member_order?op=get_order_deliver")
    Observable<LogisticsBean> getOrderDeliver(@Field("key") String key, @Field("order_id") String pid);

    /**
     * 获取订单数量
     */
    @FormUrlEncoded
    @POST("member_index")
    Observable<IndentCountBean> getIndentCount(@Field("key") String key);


    /**
     * 获取商品评论列表
     */

    @GET("goods?op=goods_evaluate")
    Observable<HttpResult2<GoodsEvaListModel>> getGoodsEvaluateList(@Query("goods_id") String goodsId, @Query("type") String all, @Query("page") int page);


    /**
     * gcId and key go in the query string, and either one is omitted when null.
     */
    @GET("goods_class?op=get_child_class")
    Observable<HttpResult2<GoodsClassModel>> getChildClasses(@Query("gc_id") String gcId, @Query("key") String key);

    /**
     * Only area_id is sent, and only when areaId is non-null.
     */
    @GET("area?op=area_list")
    Observable<HttpResult2<SelectorAddressModel>> getAreaList(@Query("area_id") String areaId);

    /**
     * province and keyword are left out of the query when null, while page is always sent because
     * it is an int.
     */
    @GET("store?op=store_list")
    Observable<HttpResult2<ShopListModel>> getShopList(@Query("province") String province,
                                                      @Query("keyword") String keyword,
                                                      @Query("page") int page);

}
