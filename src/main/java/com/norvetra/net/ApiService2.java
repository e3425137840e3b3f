/*
 * Declares a Retrofit service in which each method describes one HTTP call: the verb, a relative
 * path or a caller-supplied full URL, how the arguments are encoded (query string, form body or
 * multipart parts), and the type the response body is decoded into. Retrofit builds the
 * implementation at runtime. Calling a method only builds an io.reactivex.Observable, and the
 * request is sent when that Observable is subscribed. Relative paths resolve against the base URL
 * of the Retrofit instance that creates the implementation. Many methods share one path and differ
 * only in action value, parameters or decoded type, so callers must pick the method whose response
 * type matches what that request returns.
 */
package com.norvetra.net;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.ChangeNameBean;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.db.bean.CollectionLearnBean;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.IntroBean;
import com.norvetra.lanviria.db.bean.LearnNewBean;
import com.norvetra.lanviria.db.bean.LearnNewClassifyBean;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.MallCommentBean;
import com.norvetra.lanviria.db.bean.MessageDataBean;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.db.bean.NearByManBean;
import com.norvetra.lanviria.db.bean.NewAddMallBean;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.db.bean.NewWeatherBean;
import com.norvetra.lanviria.db.bean.OpinionBean;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.lanviria.db.bean.SelectionEventBean;
import com.norvetra.lanviria.db.bean.SettingBean;
import com.norvetra.lanviria.db.bean.ShareBean;
import com.norvetra.lanviria.db.bean.ShortVideoBean;
import com.norvetra.lanviria.db.bean.ShortVideoDetailBean;
import com.norvetra.lanviria.db.bean.ShortVideoRealUrl;
import com.norvetra.lanviria.db.bean.StarManBean;
import com.norvetra.lanviria.db.bean.TideBean;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.db.bean.UserFriendBean;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.db.bean.UserLabelBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.db.bean.UserSpaceBean;
import com.norvetra.lanviria.home.search.bean.ForumResultBean;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.model.ArticleDetailModel;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.BreastListModel;
import com.norvetra.lanviria.model.ClassifyModel;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.model.FishingLiveModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.ForumListModel;
import com.norvetra.lanviria.model.GoodsReportModel;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.H5TopicModel;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HomeWeatherModel;
import com.norvetra.lanviria.model.HotfixModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.IMGroupModel;
import com.norvetra.lanviria.model.InfoErrorDisplayModel;
import com.norvetra.lanviria.model.IntroModel;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.lanviria.model.LuyaModel;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.lanviria.model.MallModel;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.OtherVideoModel;
import com.norvetra.lanviria.model.PortalCommentModel;
import com.norvetra.lanviria.model.QRCodeModel;
import com.norvetra.lanviria.model.ReportListModel;
import com.norvetra.lanviria.model.RewardListModel;
import com.norvetra.lanviria.model.RewradModel;
import com.norvetra.lanviria.model.SearchAllModel;
import com.norvetra.lanviria.model.SearchThreadModel;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.lanviria.model.ShortVideoDetailModel;
import com.norvetra.lanviria.model.SkillSearchModel;
import com.norvetra.lanviria.model.StringJsonModel;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.lanviria.model.TencentRealVideoModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.model.ThreadScoreListModel;
import com.norvetra.lanviria.model.TopicForumModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.model.VersionModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.lanviria.model.XiGuaVideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService2 {
    /**
     * Interface fields are implicitly public static final, so this is a constant copied from the
     * shared constants class. Nothing in this interface reads it; Retrofit resolves the relative
     * paths below only against the base URL its builder was given.
     */
    String baseUrl = AppConstants.bbsAppUrl;

    /**
     * 登录接口
     * post formdata方式传参
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.Observable<HttpResult<LoginModel>> loginMember(
            @FieldMap Map<String, Object> map);

    /**
     * The action is fixed in the URL while time goes in the form body. An int cannot be null, so
     * the field is always sent; for example 0 is sent as "0".
     */
    @FormUrlEncoded
    @POST("member?action=set_login_status")
    io.reactivex.Observable<HttpResult> setLoginStatus(@Field("time") int time);

    /**
     * getNewAddMall sends exactly the same kind of request to the same path but decodes into a
     * different bean, so the map's contents must produce the shape of the method that is called.
     */
    @GET("member")
    io.reactivex.Observable<MallCommentBean> getMallComments(
            @QueryMap Map<String, Object> map);

    @GET("member")
    io.reactivex.Observable<NewAddMallBean> getNewAddMall(
            @QueryMap Map<String, Object> map);

    /**
     * Each map key becomes a part name and each RequestBody supplies that part's bytes and content
     * type. A null key or value in the map makes Retrofit throw IllegalArgumentException when the
     * call is built.
     */
    @Multipart
    @POST("uploadun")
    io.reactivex.Observable<ImageAidBean> uploadImage(@PartMap Map<String, RequestBody> imgs);

    @GET("weathers?")
    io.reactivex.Observable<NewWeatherBean> getWeathers(@Query("cityid") String cityId);

    @GET("tongcheng?action=special_users")
    io.reactivex.Observable<StarManBean> getSpecialUsers();

    /**
     * Unlike the next overloads, this one sends no action parameter, only cid and page.
     */
    @GET("portal_list?")
    io.reactivex.Observable<IntroBean> getPortalListPage(@Query("cid") String cid, @Query("page") int page);

    /**
     * Same path, parameters and decoded type as getPortalList; the two methods build identical
     * requests.
     */
    @GET("portal_list?")
    io.reactivex.Observable<IntroBean> getPortalListByCid(@Query("action") String action, @Query("cid") String cid, @Query("page") int page);

    @GET("portal_list?")
    io.reactivex.Observable<IntroBean> getPortalList(@Query("action") String action, @Query("cid") String cid, @Query("page") int page);

    /**
     * The action value picks what portal_index returns. getHomeVideo, getOtherVideos and
     * getLuyaList hit the same path and decode into other types.
     */
    @GET("portal_index?")
    io.reactivex.Observable<NewArticleListBean> getPortalIndex(@Query("action") String action, @Query("page") int page);

    /**
     * Besides action, tid and page, an extra android query value is sent; a null android string is
     * omitted.
     */
    @GET("portal_list?")
    io.reactivex.Observable<IntroBean> getPortalListByTid(@Query("action") String action, @Query("tid") String tid, @Query("page") int page, @Query("android") String android);

    /**
     * Each map entry becomes a query parameter, with values rendered by Retrofit's string
     * conversion (toString for plain objects). A null key or null value throws instead of being
     * skipped.
     */
    @GET("portal_list")
    io.reactivex.Observable<IntroBean> getPortalListMap(@QueryMap Map<String, Object> map);
    /*
    文章详情
     */
    @GET("portal_view?")
    io.reactivex.Observable<ArticleDetailModel> getArticleDetail(@Query("action") String action, @Query("aid") String aid);

    @GET
    io.reactivex.Observable<String> fetchUrlString(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult> fetchUrlResult(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Posts to the same path as loginMember, but the result is read as an untyped HttpResult, so
     * any payload the server returns is not mapped to LoginModel.
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.Observable<HttpResult>  updateMember(@FieldMap Map<String, Object> map);

    /*
    提交评论
     */
    @POST("portal_comment?")
    @Multipart
    io.reactivex.Observable<HttpResult> submitPortalComment(@Part("action") RequestBody action, @Part("cid") RequestBody cid);

    /**
     * The action is fixed in the URL and every map entry goes into the form body. This differs
     * from submitPortalComment, which sends action and cid as multipart parts.
     */
    @FormUrlEncoded
    @POST("portal_comment?action=add")
    io.reactivex.Observable<PortalCommentModel> addPortalComment(@FieldMap Map<String, Object> map);
    /*
    评论列表
     */
    @GET("portal_comment")
    io.reactivex.Observable<CommentDataBean> getPortalComments(@Query("aid") String aid, @Query("page") int page, @Query("type") String type);

    /**
     * Both action and aid go in the query string of a GET.
     */
    @GET("portal_favorite")
    io.reactivex.Observable<HttpResult> getPortalFavorite(@Query("action") String action, @Query("aid") String aid);

    @POST("portal_favorite")
    @FormUrlEncoded
    io.reactivex.Observable<HttpResult> postPortalFavorite(@Query("action") String action, @Field("aid") String aid);

    /*
    收藏文章
     */
    @GET("portal_favorite?action=article")
    io.reactivex.Observable<CollectionLearnBean> getCollectedArticles(@Query("page") String page, @Query("uid") String uid);

    /*
   收藏视频
    */
    @GET("portal_favorite?action=videos")
    io.reactivex.Observable<CollectionLearnBean> getCollectedVideos(@Query("page") String page, @Query("uid") String uid);

    /**
     * sendReply below posts to the same path; this variant decodes the reply response as
     * ThreadDetailModel instead of an untyped HttpResult.
     */
    @FormUrlEncoded
    @POST("sendreply")
    io.reactivex.Observable<ThreadDetailModel> sendReplyDetail(@FieldMap Map<String, Object> map);

    //收藏文章bean
    @GET("member")
    io.reactivex.Observable<CollectionArticleBean> getCollectionArticles(@Query("action") String action, @Query("page") String page);

    /**
     * With no query map, the given URL is requested exactly as passed, resolved against the base
     * only if it is relative.
     */
    @GET
    io.reactivex.Observable<StringModel> fetchStringModel(@Url String url);

    @GET
    io.reactivex.Observable<HttpResult<StringJsonModel>> fetchStringJson(@Url String url);

    /**
     * Every map entry is sent as a query parameter; null keys or values are rejected when the call
     * is built.
     */
    @GET("setting")
    io.reactivex.Observable<HttpResult> getSetting(@QueryMap Map<String, Object> map);
    /*
        主题评论
     */
    @GET("portal_comment")
    io.reactivex.Observable<CommentDataBean> getTopicComments(@Query("topic_id") String topicId, @Query("page") int page, @Query("type") String type);

    /*
        图片上传
     */
    @Multipart
    @POST("share_post?action=uploadimg")
    io.reactivex.Observable<HttpResult<UploadModel>> uploadShareImage(@PartMap Map<String, RequestBody> imgs);

    /*
        视频 上传
     */
    @Multipart
    @POST("share_post?action=uploadvod")
    io.reactivex.Observable<HttpResult<UploadModel>> uploadShareVideo(@PartMap Map<String, RequestBody> videoFile);

    /*
   想法添加
    */
    @GET("share_post?action=add")
    io.reactivex.Observable<HttpResult<RewradModel>> addShare(@Query("postsubmit") int i
            , @Query("message") String message
            , @Query("attach") String videoUrl
            , @Query("idtype") int idType
            , @Query("location") String location
            , @Query("thumb") String thumb);

    /**
     * This form-body counterpart of addShare adds a share field and an open map. If the map
     * repeats a key used by a fixed field, both pairs are sent. Null String fields are dropped,
     * while the two int fields are always present.
     */
    @POST("share_post?action=add")
    @FormUrlEncoded
    io.reactivex.Observable<HttpResult<RewradModel>> addShareForm(@Field("postsubmit") int i
            , @Field("message") String message
            , @Field("attach") String shareVideo
            , @Field("idtype") int idType
            , @Field("location") String location
            , @Field("thumb") String shareImage
            , @Field("share") String mallId, @FieldMap Map<String, Object> map);
    /**
     * 分享回复
     */
    @FormUrlEncoded
    @POST("share_post?action=comment")
    io.reactivex.Observable<HttpResult<ShareResult>> postShareComment(@FieldMap Map<String, Object> map);

    /**
     * Same request as postShareComment, decoded as PortalCommentModel instead of
     * HttpResult<ShareResult>.
     */
    @FormUrlEncoded
    @POST("share_post?action=comment")
    io.reactivex.Observable<PortalCommentModel> postShareCommentModel(@FieldMap Map<String, Object> map);

    /*
    签到
     */
    @GET("sign?action=checkin")
    io.reactivex.Observable<HttpResult<RewradModel>> checkin();

    /**
     * The int delete value is always sent; a null from_idtype string is omitted from the query.
     */
    @GET("notelist?")
    io.reactivex.Observable<HttpResult> getNoteList(@Query("delete") int type, @Query("from_idtype") String comtent);

    /*
    上传头像
     */
    @Multipart
    @POST("uploadavatar")
    io.reactivex.Observable<HttpResult> uploadAvatar(@Part MultipartBody.Part bodyPart);

    @GET("config")
    io.reactivex.Observable<HttpResult<ConfigModel>> getConfig();

    @GET("qrcode?action=friend")
    io.reactivex.Observable<HttpResult<QRCodeModel>> getFriendQRCode(@Query("uid") String uid);

    @GET("search_prefix?")
    io.reactivex.Observable<ForumResultBean<SimilarBean>> searchPrefixSearch(@Query("keyword") String keyword);

    /**
     * The search action is fixed in the URL; a null srchtxt is dropped while page is always sent.
     */
    @GET("member?action=search")
    io.reactivex.Observable<ForumResultBean<SearchManBean>> searchManInfo(@Query("srchtxt")String srchtxt
            , @Query("page") int page);

    /**
     * 获取附近好钓友列表
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    @GET("tongcheng?action=nearby_user")
    io.reactivex.Observable<NearByManBean> getNearbyUsers(@Query("city_code") int cityCode
            , @Query("longitude") double longitude
            , @Query("latitude") double latitude
            , @Query("page") int page);

    /**
     * A GET to the comment path carrying action and cid as query values, decoded as an untyped
     * HttpResult.
     */
    @GET("portal_comment?")
    io.reactivex.Observable<HttpResult> getPortalCommentByCid(@Query("action") String action, @Query("cid") String cid);

    @GET("portal_index?")
    io.reactivex.Observable<HomeVideoBean> getHomeVideo(@Query("action") String action);

    /**
     * Same path as getHomeVideo, with an extra cid; action selects which list comes back as
     * OtherVideoModel.
     */
    @GET("portal_index?")
    io.reactivex.Observable<OtherVideoModel> getOtherVideos(@Query("action") String action, @Query("cid") String cid);

    /**
     * getVideoByAid uses the same path with aid instead of page, and both decode into
     * ShortVideoBean.
     */
    @GET("video?")
    io.reactivex.Observable<ShortVideoBean> getVideoList(@Query("page") int page);

    @GET("video?")
    io.reactivex.Observable<ShortVideoBean> getVideoByAid(@Query("aid") String aid);

    /**
     * The fixed action=real is followed by the real and type values; a null type string is left
     * out of the query.
     */
    @GET("video?action=real")
    io.reactivex.Observable<ShortVideoRealUrl> getVideoRealUrl(@Query("real") String realVideoUrl, @Query("type") String type);

    @GET("portal_index?")
    io.reactivex.Observable<LuyaModel> getLuyaList(@Query("action") String action, @Query("page") int page);

    /**
     * The caller supplies the whole address, so the Retrofit base URL plays no part when it is
     * absolute; the body is decoded as XiGuaVideoModel.
     */
    @GET
    io.reactivex.Observable<XiGuaVideoModel> fetchXiGuaVideo(@Url String url);

    @GET
    io.reactivex.Observable<YoukuVideoModel> fetchYoukuVideo(@Url String url);

    /**
     * The action is fixed in the path string; id and page follow as query values.
     */
    @GET("portal_recommend?action=show")
    io.reactivex.Observable<CommendListModel> getPortalRecommend(@Query("id") String vId, @Query("page") int page);

    /**
     * Only action is sent, so the action value chosen by the caller must return the shape of
     * NewMyMessageBean.
     */
    @GET("member")
    io.reactivex.Observable<NewMyMessageBean> getMyMessages(@Query("action") String action);

    @GET("forumindex?action=new")
    io.reactivex.Observable<ForumBean> getForumIndex();

    /*
     我打过分的list
     */
    @GET("member?action=thread_score_list")
    io.reactivex.Observable<ThreadScoreListModel> getThreadScoreList();

    /**
     * getMyShares targets the same my_share action but takes page as a String and decodes into
     * UserShareBean, while this one wraps BreastListModel in HttpResult.
     */
    @GET("share_member?action=my_share")
    io.reactivex.Observable<HttpResult<BreastListModel>> getMyShareList(@Query("page") int page);

    /**
     * 获取周边信息
     *
     * @param lon 当前经纬度
     */
    @GET("weather_tide")
    io.reactivex.Observable<HttpResult<WeatherTideMode>> getWeatherTide(@Query("cityid") int cityId
            , @Query("tides") int tides
            , @Query("longitude") double lon
            , @Query("latitude") double lat);

    /**
     * The fixed action comes first, then every map entry as a query parameter; null map keys or
     * values throw.
     */
    @GET("share_member?action=space ")
    io.reactivex.Observable<UserSpaceBean> getUserSpace(@QueryMap Map<String, Object> params);

    /**
     * Request tid and page; tid null is dropped, page as an int is always present.
     */
    @GET("recommendlist?")
    io.reactivex.Observable<CommendListModel> getRecommendList(@Query("tid") String tid, @Query("page") int page);

    @GET("friend?")
    io.reactivex.Observable<CommendListModel> getFriendRecommend(@Query("page") int page);

    /**
     * Three String query values; any that is null is omitted rather than sent empty.
     */
    @GET("share_member?action=info")
    io.reactivex.Observable<UserShareBean> getShareInfo(@Query("id") String id, @Query("type") String type, @Query("notice") String notice);

    @GET("share_member?action=member_share")
    io.reactivex.Observable<UserShareBean> getMemberShare(@Query("uid") String uid, @Query("page") String page);

    @GET("share_member?action=follow")
    io.reactivex.Observable<UserShareBean> getShareFollow(@Query("page") String page);

    @GET("share_member?action=sharelist")
    io.reactivex.Observable<UserShareBean> getShareList(@Query("page") String page);

    /**
     * Page is a String here, so a caller can pass null to send no page parameter, which the
     * int-page variant cannot do.
     */
    @GET("share_member?action=my_share")
    io.reactivex.Observable<UserShareBean> getMyShares(@Query("page") String page);
    /*
    同城钓友
     */
    @GET("tongcheng?action=index")
    io.reactivex.Observable<UserShareBean> listTongchengByCity(@Query("city_code") String cityCode, @Query("page") String page);

    /**
     * The same recommend path is read with GET in getRecommendStatus; this POST sends tid, hash
     * and op in the form body.
     */
    @FormUrlEncoded
    @POST("recommend")
    io.reactivex.Observable<HttpResult> recommendThread(@Field("tid") String tid
            , @Field("hash") String hash
            , @Field("op") String op);

    /*
    取域名动态参数
     */
    @FormUrlEncoded
    @POST("{method}")
    io.reactivex.Observable<String> postByMethod(@Path("method") String method, @FieldMap Map<String, Object> params);

    /**
     * Follow is done here by GET with fuids in the query; postFollow uses a separate follow path
     * with a form body.
     */
    @GET("member?action=follow")
    io.reactivex.Observable<HttpResult> followUsers(@Query("fuids") String fuid);

    @FormUrlEncoded
    @POST("follow")
    io.reactivex.Observable<HttpResult> postFollow(@Field("formhash") String formhash, @Query("action") String action, @Field("fuid") String fuid);

    /*
        发消息
     */
    @FormUrlEncoded
    @POST("sendpm")
    io.reactivex.Observable<HttpResult<MessageDataBean>> sendPrivateMessage(@FieldMap Map<String, Object> map);

    /**
     * An int page is always sent; no other parameter identifies the mailbox.
     */
    @GET("mypm")
    io.reactivex.Observable<LetterBean> getPrivateMessages(@Query("page") int page);
    /*
        删除私信
     */
    @GET("deletepm")
    io.reactivex.Observable<HttpResult> deletePm(@Query("deletepm_deluid[]") String deletepm_deluid,@Query("formhash") String formhash);

    /*
         我的帖子
          */
    @GET("member?action=my_thread")
    io.reactivex.Observable<MyThreadBean> getMyThreads(@Query("page") int page);

    /**
     * The trailing "?" on the path leaves the whole query to the action and page values.
     */
    @GET("member?")
    io.reactivex.Observable<CommendListModel> getMemberList(@Query("action") String action, @Query("page") int page);

    /**
     * action is added first and the map entries follow. If the map also holds an "action" key,
     * both values are sent.
     */
    @GET("member")
    io.reactivex.Observable<MallModel> getMemberMall(@Query("action") String action, @QueryMap Map<String, Object> params);

    /*
    我的回复
     */
    @GET("member?action=my_reply")
    io.reactivex.Observable<MyReplyBean> getMyReplies(@Query("page") int page);

    /**
     * All four values are form fields; any that is null is dropped from the body.
     */
    @FormUrlEncoded
    @POST("member?action=send_sms")
    io.reactivex.Observable<HttpResult> sendSms(@Field("mobile") String phone, @Field("type") String type
           , @Field("formhash") String formhash, @Field("sign") String sign);

    /**
     * Unlike loginMember, the login action is fixed in the URL, and the reply is decoded directly
     * as UserBean, not wrapped in HttpResult.
     */
    @FormUrlEncoded
    @POST("member?action=login")
    io.reactivex.Observable<UserBean> loginByAccount(@FieldMap Map<String, Object> params);

    /**
     * Same path as loginMember, but the action value goes in the URL while the map fills the body.
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.Observable<HttpResult<LoginModel>> postMemberAction(@Query("action") String action, @FieldMap Map<String, Object> params);

    /**
     * The result is read as UserBean, the same type loginByAccount returns.
     */
    @FormUrlEncoded
    @POST("member?action=verify_sms_code")
    io.reactivex.Observable<UserBean> verifySmsCode(@Field("mobile") String phone, @Field("sms_code") String code);
    /*
        获取用户信息
     */
    @GET("member")
    io.reactivex.Observable<UserInfo> getUserInfo();

    /**
     * Sends only tid; favoriteThread, the adding counterpart, posts to a different path and also
     * needs a formhash.
     */
    @FormUrlEncoded
    @POST("member?action=delete_favorite_thread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> deleteFavoriteThread(@Field("tid") String tid);

    @FormUrlEncoded
    @POST("favthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> favoriteThread(@Field("formhash") String formhash, @Field("id") String id);

    /**
     * GET counterpart of recommendThread: tid and hash go in the query, and no op is sent.
     */
    @GET("recommend")
    io.reactivex.Observable<HttpResult> getRecommendStatus(@Query("tid") String tid, @Query("hash") String hash);

    @GET("update")
    io.reactivex.Observable<HttpResult<VersionModel>> getVersion();

    /**
     * All forum-list filters come from the map as query parameters.
     */
    @GET("forumdisplay")
    io.reactivex.Observable<HttpResult<ForumListModel>> getForumList(@QueryMap Map<String, Object> params);

    /**
     * createThread, createFishingThread, editFishingThread and editThread all post a caller-built
     * map as the form body and decode into HttpResult<FishingThreadModel>; only the path differs.
     */
    @FormUrlEncoded
    @POST("newthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> createThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("newfishingthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> createFishingThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("editfishingthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> editFishingThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("editthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> editThread(@FieldMap Map<String, Object> params);

    /**
     * Three String form fields; a null pid is simply left out of the body.
     */
    @FormUrlEncoded
    @POST("postreview")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> postReview(@Field("tid") String tid, @Field("pid") String pid, @Field("hash") String hash);

    /**
     * The formhash strings passed to methods such as favoriteThread, postDianpu and
     * deleteDiaochangPic are plain caller arguments. This is the method here that requests one.
     */
    @GET("member?action=get_formhash")
    io.reactivex.Observable<FormhashModel> getFormhash();

    /**
     * The submit flag goes in the body next to id and idtype, all as Strings passed unchanged.
     */
    @FormUrlEncoded
    @POST("share_post?action=recommend")
    io.reactivex.Observable<HttpResult<ShareResult>> recommendShare(@Field("recommendsubmit") String rateSubmit, @Field("id") String id, @Field("idtype") String idType);

    @FormUrlEncoded
    @POST("share_post?action=delrecommend")
    io.reactivex.Observable<HttpResult> deleteRecommend(@Field("delrecommendsubmit") String delrecommendsubmit, @Field("id") String id);

    /**
     * 分享删除
     */
    @FormUrlEncoded
    @POST("share_post?action=del")
    io.reactivex.Observable<HttpResult> deleteShare(@Field("sid") String shareId, @Field("delsubmit") String delsubmit);

    /**
     * Action and cid are both query values, and the untyped HttpResult leaves the payload
     * unmapped.
     */
    @GET("small_video?")
    io.reactivex.Observable<HttpResult> getSmallVideoList(@Query("action") String action, @Query("cid") String cid);

    /**
     * getIntro, getSkillIndex and searchSkillIndex all call the fixed index action. They differ
     * only in which of cid and page they send and in the type the body is decoded into.
     */
    @GET("skill?action=index")
    io.reactivex.Observable<HttpResult<IntroModel>> getIntro(@Query("cid") String cid);

    /*
    钓技首页
     */
    @GET("skill?action=index")
    io.reactivex.Observable<LearnNewBean> getSkillIndex(@Query("page") int page);

    @GET("skill?action=index")
    io.reactivex.Observable<SkillSearchModel> searchSkillIndex(@Query("cid") String cid, @Query("page") int page);

    /**
     * Search filters come entirely from the map, after the fixed search action.
     */
    @GET("skill?action=search")
    io.reactivex.Observable<SkillSearchModel> searchSkill(@QueryMap Map<String, Object> params);

    @GET("skill?action=classify")
    io.reactivex.Observable<HttpResult<ClassifyModel>> getSkillClassify(@Query("cid") String cid);

    @GET("know")
    io.reactivex.Observable<RecommendListBean> getKnowList(@Query("city_code") String cityCode);

    /**
     * The token is sent in the URL query of a GET, not in a body.
     */
    @GET("member?action=logout")
    io.reactivex.Observable<HttpResult> logout(@Query("token") String token);

    @GET("invite")
    io.reactivex.Observable<ShareBean> getInvite(@Query("action") String action, @Query("page") String page);

    /**
     * Here action is a parameter, not fixed in the path, so one method reaches any skill action
     * whose reply fits LearnNewClassifyBean.
     */
    @GET("skill?")
    io.reactivex.Observable<LearnNewClassifyBean> getSkillClassifyItems(@Query("action") String action, @Query("cid") String cid);

    /**
     * action goes in the URL; uid and aid are form fields.
     */
    @FormUrlEncoded
    @POST("skill")
    io.reactivex.Observable<HttpResult> postSkill(@Query("action") String action, @Field("uid") String uid, @Field("aid") String aid);

    @GET("setting?action=list")
    io.reactivex.Observable<SettingBean> getSettingList(@Query("type") String mode);

    @GET("video")
    io.reactivex.Observable<ShortVideoDetailModel> getShortVideoDetailModel(@Query("action") String info, @Query("aid") String shortVideoId);

    /**
     * getPraiseList sends the same three values to the same path; view and from_idtype decide
     * which list comes back, and the method decides how it is decoded.
     */
    @GET("notelist")
    io.reactivex.Observable<NewCommentListBean> getNoteListView(@Query("view") String view, @Query("from_idtype") String fromType, @Query("page") int page);

    @GET("notelist")
    io.reactivex.Observable<PraiseBean> getPraiseList(@Query("view") String view, @Query("from_idtype") String fromType, @Query("page") int page);

    /**
     * The only form-map method here typed Map<String, String>, so non-String values must be
     * converted by the caller before the call.
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.Observable<HttpResult> submitMember(@FieldMap Map<String, String> params);

    /**
     * 渔钓直播
     */
    @GET("video?action=live")
    io.reactivex.Observable<HttpResult<FishingLiveModel>> getLiveList(@Query("type") String type);

    @GET("sign?action=lasted_sign")
    io.reactivex.Observable<HttpResult> getLastedSign(@Query("bq_day") String bqDay);

    /**
     * Same request as getArticleDetail, decoded as HttpResult wrapping the nested DataBean instead
     * of the whole ArticleDetailModel.
     */
    @GET("portal_view?")
    io.reactivex.Observable<HttpResult<ArticleDetailModel.DataBean>> getArticleDetailData(@Query("action") String action, @Query("aid") String aid);

    /**
     * action is added first, then each map entry; null map entries throw.
     */
    @GET("portal")
    io.reactivex.Observable<HttpResult<HomeIndexModel>> getHomeIndex(@Query("action") String action, @QueryMap Map<String, Object> map);

    /**
     * The list, search and detail calls for diaochang and dianpu all take their parameters from a
     * map; the path and fixed action select the operation.
     */
    @GET("diaochang")
    io.reactivex.Observable<MallModel> getDiaochangList(@QueryMap Map<String, Object> map);

    @GET("diaochang?action=search")
    io.reactivex.Observable<MallModel> searchDiaochang(@QueryMap Map<String, Object> map);

    @GET("diaochang?action=detail")
    io.reactivex.Observable<HttpResult<MallDetailModel>> getDiaochangDetail(@QueryMap Map<String, Object> map);

    @GET("dianpu?action=detail")
    io.reactivex.Observable<HttpResult<MallDetailModel>> getDianpuDetail(@QueryMap Map<String, Object> map);

    @GET("topic")
    io.reactivex.Observable<HttpResult<H5TopicModel>> getH5Topic(@Query("topic_id") String topicId);

    /**
     * The diaochang and dianpu POST trios share a pattern: one variant sends action plus formhash
     * and an id field (y_id here, d_id for diaochang), one sends action plus a map, and one sends
     * only the map in the body.
     */
    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.Observable<HttpResult> postDianpu(@Query("action") String action, @Field("formhash") String formhash, @Field("y_id") String id);

    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> postDianpuForm(@Query("action") String action, @FieldMap Map<String, Object> params);

    /**
     * No action is added to the URL; only the map's entries are posted.
     */
    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.Observable<HttpResult> postDianpuMap(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.Observable<HttpResult> postDiaochang(@Query("action") String action, @Field("formhash") String formhash, @Field("d_id") String id);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> postDiaochangForm(@Query("action") String action, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.Observable<HttpResult> postDiaochangMap(@FieldMap Map<String, Object> params);

    @GET("dianpu")
    io.reactivex.Observable<MallModel> getDianpuList(@QueryMap Map<String, Object> map);

    @GET("dianpu?action=search")
    io.reactivex.Observable<MallModel> searchDianpu(@QueryMap Map<String, Object> map);

    @GET("feedback")
    io.reactivex.Observable<OpinionBean> getFeedback();

    @GET("member?action=check_modifycount")
    io.reactivex.Observable<ChangeNameBean> getChangeNameCount();

    /**
     * Image and video uploads for diaochang and dianpu are multipart part maps. Pictures decode
     * into FishingThreadModel and videos into UploadModel.
     */
    @Multipart
    @POST("diaochang?action=upload_pic")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> uploadDiaochangPic(@PartMap Map<String, RequestBody> imgs);

    @Multipart
    @POST("diaochang?action=upload_vod")
    io.reactivex.Observable<HttpResult<UploadModel>> uploadDiaochangVideo(@PartMap Map<String, RequestBody> videoFile);

    @Multipart
    @POST("dianpu?action=upload_pic")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> uploadDianpuPic(@PartMap Map<String, RequestBody> imgs);

    @Multipart
    @POST("dianpu?action=upload_vod")
    io.reactivex.Observable<HttpResult<UploadModel>> uploadMallVideo(@PartMap Map<String, RequestBody> videoFile);

    /**
     * The tid is the only input; applyDigest below uses the same shape with a different fixed
     * action.
     */
    @GET("thread_handle?action=apply_delete")
    io.reactivex.Observable<HttpResult> applyDelete(@Query("tid") String tid);

    /**
     * Latitude and longitude are Strings passed verbatim. getWeatherTide takes doubles, which
     * Retrofit's default conversion renders with Double.toString, so 120.5 becomes "120.5".
     */
    @GET("ports")
    io.reactivex.Observable<HttpResult<TideBean>> getTidePorts(@Query("cityid") String cityid, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * The whole multipart body comes from the map; each key is a part name.
     */
    @POST("small_video?action=create")
    @Multipart
    io.reactivex.Observable<HttpResult<RewradModel>> uploadSmallVideo(@PartMap Map<String, RequestBody> mapMedia);

    @GET("rate_list")
    io.reactivex.Observable<RewardListModel> getRewardList(@QueryMap Map<String, Object> map);

    @GET("small_video?action=info")
    io.reactivex.Observable<HttpResult<ShortVideoDetailBean>> getShortVideoDetail(@Query("id") String id);

    /**
     * getWeatherTide, getWeatherArticles and getHomeWeather share this path; the action value
     * selects the response, which each method decodes into its own model.
     */
    @GET("weather_tide")
    io.reactivex.Observable<HttpResult<ArticleListModel>> getWeatherArticles(@Query("action") String weatherWholePort, @Query("weather") String weatherId);

    /**
     * c_id is an int, so it is always sent; for example 42 becomes "42". addDianpuSupport posts
     * the same fields to the dianpu path.
     */
    @FormUrlEncoded
    @POST("diaochang?action=add_support")
    io.reactivex.Observable<HttpResult> addDiaochangSupport(@Field("c_id") int cid, @Field("formhash") String formHash);

    @FormUrlEncoded
    @POST("dianpu?action=add_support")
    io.reactivex.Observable<HttpResult> addDianpuSupport(@Field("c_id") int cid, @Field("formhash") String formHash);

    /**
     * Both id and type are GET query values on the fixed add action.
     */
    @GET("portal_recommend?action=add")
    io.reactivex.Observable<HttpResult> addPortalRecommend(@Query("id") String id, @Query("type") String translate);

    @GET("topic_forum?action=index")
    io.reactivex.Observable<HttpResult<TopicForumModel>> getTopicForumIndex(@Query("page") int page);

    /**
     * A null filter is omitted, while page is always sent because it is an int.
     */
    @GET("topic_forum?action=info")
    io.reactivex.Observable<HttpResult<TopicForumBean>> getTopicForumInfo(@Query("tf_id") String tfId, @Query("filter") String filter, @Query("page") int page);

    @GET("small_video?action=recommend")
    io.reactivex.Observable<HttpResult> getShortVideoRecommend(@Query("sv_id") String sv_id, @Query(" idtype") String idtype);

    @GET("thread_handle?action=apply_digest")
    io.reactivex.Observable<HttpResult> applyDigest(@Query("tid") String tid);

    @GET("member_speciality?action=list")
    io.reactivex.Observable<HttpResult<UserLabelBean>> getMemberSpecialityList();

    /**
     * The comment list of a short video is decoded into the same CommentDataBean used by the
     * portal comment lists.
     */
    @GET("small_video?action=comment_list")
    io.reactivex.Observable<CommentDataBean> getShortVideoComments(@Query("id") String sid, @Query("page") int page);

    /**
     * saveSpecialityIds posts to the same save action with two fixed fields instead of an open
     * map.
     */
    @FormUrlEncoded
    @POST("member_speciality?action=save")
    io.reactivex.Observable<HttpResult> saveMemberSpeciality(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("member_speciality?action=save")
    io.reactivex.Observable<HttpResult> saveSpecialityIds(@Field("ids") String ids, @Field("fish_time") String fish_time);

    /**
     * sign, tid and second are all Strings sent unchanged in the form body.
     */
    @FormUrlEncoded
    @POST("thread_handle?action=check_rockon")
    io.reactivex.Observable<HttpResult> checkRockon(@Field("sign") String sign, @Field("tid") String tid, @Field("second") String second);

    @GET("diaochang?action=report_list")
    io.reactivex.Observable<HttpResult<ReportListModel>> getReportList(@Query("lid") String lid, @Query("page") int page);

    /**
     * Although it reads a list, this call is a POST with goods_id and page in the form body; the
     * int page is always present.
     */
    @FormUrlEncoded
    @POST("usage_report?action=report_list")
    io.reactivex.Observable<HttpResult<GoodsReportModel>> getGoodsReports(@Field("goods_id") String gid, @Field("page") int page);

    @GET("weather_tide")
    io.reactivex.Observable<HttpResult<HomeWeatherModel>> getHomeWeather(@Query("action") String weatherHome, @Query("cityid") int idTemp);

    /**
     * The int page is the only query value.
     */
    @GET("shop_activity")
    io.reactivex.Observable<SelectionEventBean> getSelectionEvents(@Query("page") int page);

    @GET("friendrequest")
    io.reactivex.Observable<UserFriendBean> getFriendRequests();

    /**
     * action in the URL selects the friend operation, and the map supplies its form fields.
     */
    @FormUrlEncoded
    @POST("frienddeal")
    io.reactivex.Observable<HttpResult> postFriendDeal(@Query("action") String action, @FieldMap Map<String, Object> params);

    /**
     * A POST whose action goes in the URL while tid and total are form fields.
     */
    @FormUrlEncoded
    @POST("viewpost")
    io.reactivex.Observable<CommentMeBean> getViewPost(@Query("action") String viewNew, @Field("tid") String tid, @Field("total") String total);

    /**
     * type=android is fixed in the path; a null apiVersion or protect value is dropped from the
     * query.
     */
    @GET("hotfix?type=android")
    io.reactivex.Observable<HttpResult<HotfixModel>> getHotfix(@Query("api_version") String apiVersion, @Query("isProtected") String protect);

    /**
     * mute_duration is an int and is always sent; cancelMute below posts to the same group path
     * without it.
     */
    @FormUrlEncoded
    @POST("hx_group?action=mute")
    io.reactivex.Observable<HttpResult> muteGroupMember(@Field("group_id") String groupId, @Field("uid") String uid, @Field("mute_duration") int mute_duration);

    @FormUrlEncoded
    @POST("hx_group?action=cancel_mute")
    io.reactivex.Observable<HttpResult> cancelMute(@Field("group_id") String groupId, @Field("uid") String uid);

    @GET("hx_group?action=mute_list")
    io.reactivex.Observable<HttpResult<GroupMuteModel>> getGroupMuteList(@Query("group_id") String groupId);

    /**
     * All five values are form fields; null Strings are left out of the body.
     */
    @FormUrlEncoded
    @POST("hx_group?action=report")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> reportGroup(@Field("group_id") String groupID, @Field("report_uid") String uid, @Field("report_select") String report_select, @Field("report_message") String report_message, @Field("reason") String reason);

    /**
     * Group id, type and content are posted as form fields to the notice action.
     */
    @FormUrlEncoded
    @POST("hx_group?action=alter_notice")
    io.reactivex.Observable<HttpResult> alterGroupNotice(@Field("group_id") String groupID, @Field("type") String type, @Field("content") String content);

    @GET("hx_group?action=notice")
    io.reactivex.Observable<HttpResult> getGroupNotice(@Query("group_id") String groupID);

    /**
     * The boolean is rendered with toString, so reportsubmit is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("report")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> reportContent(@Field("formhash") String formhash, @Field("report_select") String report_select, @Field("message") String message, @Field("reportsubmit") boolean reportsubmit, @Field("rid") String rid, @Field("fid") String fid);

    /**
     * 推荐圈列表
     **/
    @GET("hx_group")
    io.reactivex.Observable<HttpResult<IMGroupModel>> getIMGroups(@Query("city_id") int cityid);

    @FormUrlEncoded
    @POST("hx_group?action=add_group")
    io.reactivex.Observable<HttpResult> addGroup(@Field("group_id") String groupID);

    /**
     * click is an int and is always sent alongside the group id.
     */
    @FormUrlEncoded
    @POST("hx_group?action=click_stat")
    io.reactivex.Observable<HttpResult> recordGroupClick(@Field("group_id") String groupID, @Field("click") int click);

    /**
     * credit_count and redpack_count are ints, so both are always present; the sign string is
     * dropped if null.
     */
    @FormUrlEncoded
    @POST("hx_group?action=send_redpack ")
    io.reactivex.Observable<HttpResult> sendRedPacket(@Field("group_id") String groupID, @Field("message") String message, @Field("credit_count") int credit_count, @Field("redpack_count") int redpack_count, @Field("sign") String sign);

    @GET("shop_activity?action=get_redpacks")
    io.reactivex.Observable<HttpResult> getRedPackets();

    /**
     * The relative path has two segments, so it resolves under the base URL's path the same way as
     * the single-segment paths.
     */
    @GET("local/hot")
    io.reactivex.Observable<HttpResult<FellowIndexModel>> getLocalHot(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("threadrate")
    io.reactivex.Observable<HttpResult> rateThread(@FieldMap Map<String, Object> map);

    /**
     * The bracketed topiclist[] key is sent with the single string passed; Retrofit does not
     * expand it into several values.
     */
    @FormUrlEncoded
    @POST("delpost")
    io.reactivex.Observable<HttpResult> deletePost(@Field("tid") String tid, @Field("topiclist[]") String topiclistList, @Field("formhash") String formhash, @Field("adminid") String adminid);
    /*
        帖子删除
     */
    @FormUrlEncoded
    @POST("delthread")
    io.reactivex.Observable<HttpResult> deleteModeratedThread(@Field("moderate[]") String tid, @Field("type") String type);

    /**
     * Posts to the same path as deleteModeratedThread but sends fid, formhash and moderate[] and
     * decodes a typed result.
     */
    @FormUrlEncoded
    @POST("delthread")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> deleteThread(@Field("fid") String fid, @Field("formhash") String formhash, @Field("moderate[]") String mate);

    /**
     * Same path as sendReplyDetail; this one discards the typed payload and reads an untyped
     * HttpResult.
     */
    @FormUrlEncoded
    @POST("sendreply")
    io.reactivex.Observable<HttpResult> sendReply(@FieldMap Map<String, Object> map);

    /**
     * All four values are Strings in the form body; null ones are omitted.
     */
    @FormUrlEncoded
    @POST("setdigest")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> setDigest(@Field("formhash") String formhash, @Field("fid") String fid, @Field("moderate") String moderate, @Field("digestlevel") String digestlevel);

    /**
     * The submit flag and id are the only fields for the delete-comment action.
     */
    @FormUrlEncoded
    @POST("share_post?action=delcomment")
    io.reactivex.Observable<HttpResult> deleteComment(@Field("delcommentsubmit") String delcommentsubmit, @Field("id") String id);

    @GET
    io.reactivex.Observable<TencentRealVideoModel> fetchTencentRealVideo(@Url String url);

    @GET
    io.reactivex.Observable<TencentVideoModel> fetchTencentVideoUrl(@Url String url);

    @GET
    io.reactivex.Observable<MangGuoVideoModel> fetchMangGuoVideo(@Url String url);

    @GET
    io.reactivex.Observable<MangGuoPlayModel> fetchMangGuoPlay(@Url String url);

    /**
     * Multipart upload from a part map, decoded into ImageAidBean like uploadImage.
     */
    @Multipart
    @POST("forumupload")
    io.reactivex.Observable<ImageAidBean> forumupload(@PartMap Map<String, RequestBody> imgs);

    /**
     * searchThreads below uses the same search path; the map contents decide the result, decoded
     * here as SearchAllModel.
     */
    @GET("search")
    io.reactivex.Observable<SearchAllModel> searchAll(@QueryMap Map<String, Object> paramsMap);

    @GET("search")
    io.reactivex.Observable<HttpResult<SearchThreadModel>> searchThreads(@QueryMap Map<String, Object> params);

    /**
     * Comment posting for diaochang and dianpu takes the whole form body from the caller's map.
     */
    @FormUrlEncoded
    @POST("diaochang?action=add_comment")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> addDiaochangComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dianpu?action=add_comment")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> addDianpuComment(@FieldMap Map<String, Object> params);

    /**
     * A POST that reads data, with the id sent as d_id here and as y_id in the dianpu variant
     * below.
     */
    @FormUrlEncoded
    @POST("diaochang?action=info_error_display")
    io.reactivex.Observable<InfoErrorDisplayModel> getInfoErrorDisplay(@Field("d_id") String cid);

    @FormUrlEncoded
    @POST("dianpu?action=info_error_display")
    io.reactivex.Observable<InfoErrorDisplayModel> getDianpuInfoError(@Field("y_id") String yid);

    /**
     * deleteDiaochangPic and deleteDianpuPic post formhash and p_id; deleteThreadPic below sends
     * aid and formhash to a separate path.
     */
    @FormUrlEncoded
    @POST("diaochang?action=delete_pic")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> deleteDiaochangPic(@Field("formhash") String formhash, @Field("p_id") String pid);

    @FormUrlEncoded
    @POST("dianpu?action=delete_pic")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> deleteDianpuPic(@Field("formhash") String formhash, @Field("p_id") String pid);

    @FormUrlEncoded
    @POST("delthreadpic")
    io.reactivex.Observable<HttpResult<FishingThreadModel>> deleteThreadPic(@Field("aid") String aid, @Field("formhash") String formhash);

    /**
     * tid, sign and type are all GET query values; null Strings are omitted.
     */
    @GET("task?action=share")
    io.reactivex.Observable<HttpResult> shareTask(@Query("tid") String tid, @Query("sign") String sign
            , @Query("type") String type);
}
