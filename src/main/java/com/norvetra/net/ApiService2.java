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
     * Interface fields are implicitly public static final. Retrofit never reads this constant;
     * only the URL given to its builder counts.
     */
    String baseUrl = AppConstants.BASE_URL;

    /**
     * 登录接口
     * post formdata方式传参
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.y<HttpResult<LoginModel>> loginMember(
            @FieldMap Map<String, Object> map);

    /**
     * The int is posted as its decimal text, e.g. 1500 becomes time=1500. The action stays in the
     * URL.
     */
    @FormUrlEncoded
    @POST("member?action=set_login_status")
    io.reactivex.y<HttpResult> setLoginStatus(@Field("time") int time);

    /**
     * Path shared with many methods below. The action comes only from the map, and the declared
     * return type alone decides how the body is parsed.
     */
    @GET("member")
    io.reactivex.y<MallCommentBean> getMallComments(
            @QueryMap Map<String, Object> map);

    @GET("member")
    io.reactivex.y<NewAddMallBean> getNewAddMall(
            @QueryMap Map<String, Object> map);

    /**
     * Each map key becomes the form-data part name. An empty map gives a multipart body with no
     * parts, which OkHttp refuses to build, so the call fails before anything is sent.
     */
    @Multipart
    @POST("uploadun")
    io.reactivex.y<ImageAidBean> uploadImage(@PartMap Map<String, RequestBody> imgs);

    @GET("weathers?")
    io.reactivex.y<NewWeatherBean> getWeathers(@Query("cityid") String cityId);

    @GET("tongcheng?action=special_users")
    io.reactivex.y<StarManBean> getSpecialUsers();

    @GET("portal_list?")
    io.reactivex.y<IntroBean> getPortalListPage(@Query("cid") String cid, @Query("page") int page);

    @GET("portal_list?")
    io.reactivex.y<IntroBean> getPortalListByCid(@Query("action") String action, @Query("cid") String cid, @Query("page") int page);

    @GET("portal_list?")
    io.reactivex.y<IntroBean> getPortalList(@Query("action") String action, @Query("cid") String cid, @Query("page") int page);

    @GET("portal_index?")
    io.reactivex.y<NewArticleListBean> getPortalIndex(@Query("action") String action, @Query("page") int page);

    @GET("portal_list?")
    io.reactivex.y<IntroBean> getPortalListByTid(@Query("action") String action, @Query("tid") String tid, @Query("page") int page, @Query("android") String android);

    @GET("portal_list")
    io.reactivex.y<IntroBean> getPortalListMap(@QueryMap Map<String, Object> map);
    /*
    文章详情
     */
    @GET("portal_view?")
    io.reactivex.y<ArticleDetailModel> getArticleDetail(@Query("action") String action, @Query("aid") String aid);

    @GET
    io.reactivex.y<String> fetchUrlString(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Same dynamic-URL rules as fetchUrlString, but the body is parsed as HttpResult.
     */
    @GET
    io.reactivex.y<HttpResult> fetchUrlResult(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("member")
    io.reactivex.y<HttpResult>  updateMember(@FieldMap Map<String, Object> map);

    /*
    提交评论
     */
    @POST("portal_comment?")
    @Multipart
    io.reactivex.y<HttpResult> submitPortalComment(@Part("action") RequestBody action, @Part("cid") RequestBody cid);

    @FormUrlEncoded
    @POST("portal_comment?action=add")
    io.reactivex.y<PortalCommentModel> addPortalComment(@FieldMap Map<String, Object> map);
    /*
    评论列表
     */
    @GET("portal_comment")
    io.reactivex.y<CommentDataBean> getPortalComments(@Query("aid") String aid, @Query("page") int page, @Query("type") String type);

    @GET("portal_favorite")
    io.reactivex.y<HttpResult> getPortalFavorite(@Query("action") String action, @Query("aid") String aid);

    @POST("portal_favorite")
    @FormUrlEncoded
    io.reactivex.y<HttpResult> postPortalFavorite(@Query("action") String action, @Field("aid") String aid);

    /*
    收藏文章
     */
    @GET("portal_favorite?action=article")
    io.reactivex.y<CollectionLearnBean> getCollectedArticles(@Query("page") String page, @Query("uid") String uid);

    /*
   收藏视频
    */
    @GET("portal_favorite?action=videos")
    io.reactivex.y<CollectionLearnBean> getCollectedVideos(@Query("page") String page, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("sendreply")
    io.reactivex.y<ThreadDetailModel> sendReplyDetail(@FieldMap Map<String, Object> map);

    //收藏文章bean
    @GET("member")
    io.reactivex.y<CollectionArticleBean> getCollectionArticles(@Query("action") String action, @Query("page") String page);

    /**
     * The caller supplies the whole URL, and nothing from the base URL is kept when it is
     * absolute.
     */
    @GET
    io.reactivex.y<StringModel> fetchStringModel(@Url String url);

    @GET
    io.reactivex.y<HttpResult<StringJsonModel>> fetchStringJson(@Url String url);

    @GET("setting")
    io.reactivex.y<HttpResult> getSetting(@QueryMap Map<String, Object> map);
    /*
        主题评论
     */
    @GET("portal_comment")
    io.reactivex.y<CommentDataBean> getTopicComments(@Query("topic_id") String topicId, @Query("page") int page, @Query("type") String type);

    /*
        图片上传
     */
    @Multipart
    @POST("share_post?action=uploadimg")
    io.reactivex.y<HttpResult<UploadModel>> uploadShareImage(@PartMap Map<String, RequestBody> imgs);

    /*
        视频 上传
     */
    @Multipart
    @POST("share_post?action=uploadvod")
    io.reactivex.y<HttpResult<UploadModel>> uploadShareVideo(@PartMap Map<String, RequestBody> videoFile);

    /*
   想法添加
    */
    @GET("share_post?action=add")
    io.reactivex.y<HttpResult<RewradModel>> addShare(@Query("postsubmit") int i
            , @Query("message") String message
            , @Query("attach") String videoUrl
            , @Query("idtype") int idType
            , @Query("location") String location
            , @Query("thumb") String thumb);

    /**
     * Map fields are posted after the named fields. A map key equal to one of those names, for
     * example "message", sends that key twice rather than replacing it. A null mallId is just
     * omitted, but a null value inside the map throws.
     */
    @POST("share_post?action=add")
    @FormUrlEncoded
    io.reactivex.y<HttpResult<RewradModel>> addShareForm(@Field("postsubmit") int i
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
    io.reactivex.y<HttpResult<ShareResult>> postShareComment(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint and body as postShareComment; only the declared result type differs. Choose
     * the method by the response shape wanted, not by the request.
     */
    @FormUrlEncoded
    @POST("share_post?action=comment")
    io.reactivex.y<PortalCommentModel> postShareCommentModel(@FieldMap Map<String, Object> map);

    /*
    签到
     */
    @GET("sign?action=checkin")
    io.reactivex.y<HttpResult<RewradModel>> checkin();

    @GET("notelist?")
    io.reactivex.y<HttpResult> getNoteList(@Query("delete") int type, @Query("from_idtype") String comtent);

    /*
    上传头像
     */
    @Multipart
    @POST("uploadavatar")
    io.reactivex.y<HttpResult> uploadAvatar(@Part MultipartBody.Part bodyPart);

    @GET("config")
    io.reactivex.y<HttpResult<ConfigModel>> getConfig();

    @GET("qrcode?action=friend")
    io.reactivex.y<HttpResult<QRCodeModel>> getFriendQRCode(@Query("uid") String uid);

    @GET("search_prefix?")
    io.reactivex.y<ForumResultBean<SimilarBean>> searchPrefixSearch(@Query("keyword") String keyword);

    @GET("member?action=search")
    io.reactivex.y<ForumResultBean<SearchManBean>> searchManInfo(@Query("srchtxt")String srchtxt
            , @Query("page") int page);

    /**
     * 获取附近好钓友列表
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    @GET("tongcheng?action=nearby_user")
    io.reactivex.y<NearByManBean> getNearbyUsers(@Query("city_code") int cityCode
            , @Query("longitude") double longitude
            , @Query("latitude") double latitude
            , @Query("page") int page);

    @GET("portal_comment?")
    io.reactivex.y<HttpResult> getPortalCommentByCid(@Query("action") String action, @Query("cid") String cid);

    @GET("portal_index?")
    io.reactivex.y<HomeVideoBean> getHomeVideo(@Query("action") String action);

    @GET("portal_index?")
    io.reactivex.y<OtherVideoModel> getOtherVideos(@Query("action") String action, @Query("cid") String cid);

    @GET("video?")
    io.reactivex.y<ShortVideoBean> getVideoList(@Query("page") int page);

    /**
     * Retrofit percent-encodes the query value, so pass the raw video URL. Text that is already
     * encoded gets encoded a second time, and "%" becomes "%25".
     */
    @GET("video?action=real")
    io.reactivex.y<ShortVideoRealUrl> getVideoRealUrl(@Query("real") String realVideoUrl, @Query("type") String type);

    @GET("portal_index?")
    io.reactivex.y<LuyaModel> getLuyaList(@Query("action") String action, @Query("page") int page);

    @GET
    io.reactivex.y<XiGuaVideoModel> fetchXiGuaVideo(@Url String url);

    @GET
    io.reactivex.y<YoukuVideoModel> fetchYoukuVideo(@Url String url);

    @GET("portal_recommend?action=show")
    io.reactivex.y<CommendListModel> getPortalRecommend(@Query("id") String vId, @Query("page") int page);

    @GET("member")
    io.reactivex.y<NewMyMessageBean> getMyMessages(@Query("action") String action);

    @GET("forumindex?action=new")
    io.reactivex.y<ForumBean> getForumIndex();

    /*
     我打过分的list
     */
    @GET("member?action=thread_score_list")
    io.reactivex.y<ThreadScoreListModel> getThreadScoreList();

    @GET("share_member?action=my_share")
    io.reactivex.y<HttpResult<BreastListModel>> getMyShareList(@Query("page") int page);

    /**
     * 获取周边信息
     *
     * @param lon 当前经纬度
     */
    @GET("weather_tide")
    io.reactivex.y<HttpResult<WeatherTideMode>> getWeatherTide(@Query("cityid") int cityId
            , @Query("tides") int tides
            , @Query("longitude") double lon
            , @Query("latitude") double lat);

    @GET("share_member?action=space ")
    io.reactivex.y<UserSpaceBean> getUserSpace(@QueryMap Map<String, Object> params);

    @GET("recommendlist?")
    io.reactivex.y<CommendListModel> getRecommendList(@Query("tid") String tid, @Query("page") int page);

    @GET("friend?")
    io.reactivex.y<CommendListModel> getFriendRecommend(@Query("page") int page);

    @GET("share_member?action=info")
    io.reactivex.y<UserShareBean> getShareInfo(@Query("id") String id, @Query("type") String type, @Query("notice") String notice);

    @GET("share_member?action=member_share")
    io.reactivex.y<UserShareBean> getMemberShare(@Query("uid") String uid, @Query("page") String page);

    @GET("share_member?action=follow")
    io.reactivex.y<UserShareBean> getShareFollow(@Query("page") String page);

    @GET("share_member?action=sharelist")
    io.reactivex.y<UserShareBean> getShareList(@Query("page") String page);

    @GET("share_member?action=my_share")
    io.reactivex.y<UserShareBean> getMyShares(@Query("page") String page);
    /*
    同城钓友
     */
    @GET("tongcheng?action=index")
    io.reactivex.y<UserShareBean> listTongchengByCity(@Query("city_code") String cityCode, @Query("page") String page);

    /**
     * All three values are form fields, and a null one is dropped from the body instead of being
     * sent empty.
     */
    @FormUrlEncoded
    @POST("recommend")
    io.reactivex.y<HttpResult> recommendThread(@Field("tid") String tid
            , @Field("hash") String hash
            , @Field("op") String op);

    /*
    取域名动态参数
     */
    @FormUrlEncoded
    @POST("{method}")
    io.reactivex.y<String> postByMethod(@Path("method") String method, @FieldMap Map<String, Object> params);

    @GET("member?action=follow")
    io.reactivex.y<HttpResult> followUsers(@Query("fuids") String fuid);

    /**
     * Action is a URL query while formhash and fuid go in the form body. Moving action into the
     * body would change what the endpoint receives.
     */
    @FormUrlEncoded
    @POST("follow")
    io.reactivex.y<HttpResult> postFollow(@Field("formhash") String formhash, @Query("action") String action, @Field("fuid") String fuid);

    /*
        发消息
     */
    @FormUrlEncoded
    @POST("sendpm")
    io.reactivex.y<HttpResult<MessageDataBean>> sendPrivateMessage(@FieldMap Map<String, Object> map);

    @GET("mypm")
    io.reactivex.y<LetterBean> getPrivateMessages(@Query("page") int page);
    /*
        删除私信
     */
    @GET("deletepm")
    io.reactivex.y<HttpResult> deletePm(@Query("deletepm_deluid[]") String deletepm_deluid,@Query("formhash") String formhash);

    /*
         我的帖子
          */
    @GET("member?action=my_thread")
    io.reactivex.y<MyThreadBean> getMyThreads(@Query("page") int page);

    @GET("member?")
    io.reactivex.y<CommendListModel> getMemberList(@Query("action") String action, @Query("page") int page);

    /**
     * Both the action and the map go into the URL query. An "action" key in the map adds a second
     * action parameter instead of overriding this one.
     */
    @GET("member")
    io.reactivex.y<MallModel> getMemberMall(@Query("action") String action, @QueryMap Map<String, Object> params);

    /*
    我的回复
     */
    @GET("member?action=my_reply")
    io.reactivex.y<MyReplyBean> getMyReplies(@Query("page") int page);

    /**
     * formhash and sign are posted exactly as passed; nothing in this call builds or checks them.
     */
    @FormUrlEncoded
    @POST("member?action=send_sms")
    io.reactivex.y<HttpResult> sendSms(@Field("mobile") String phone, @Field("type") String type
           , @Field("formhash") String formhash, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("member?action=login")
    io.reactivex.y<UserBean> loginByAccount(@FieldMap Map<String, Object> params);

    /**
     * Action goes in the URL and the map goes in the form body, so an "action" entry in the map is
     * posted separately and does not change the URL.
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.y<HttpResult<LoginModel>> postMemberAction(@Query("action") String action, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("member?action=verify_sms_code")
    io.reactivex.y<UserBean> verifySmsCode(@Field("mobile") String phone, @Field("sms_code") String code);
    /*
        获取用户信息
     */
    @GET("member")
    io.reactivex.y<UserInfo> getUserInfo();

    @FormUrlEncoded
    @POST("member?action=delete_favorite_thread")
    io.reactivex.y<HttpResult<FishingThreadModel>> deleteFavoriteThread(@Field("tid") String tid);

    @FormUrlEncoded
    @POST("favthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> favoriteThread(@Field("formhash") String formhash, @Field("id") String id);

    @GET("recommend")
    io.reactivex.y<HttpResult> getRecommendStatus(@Query("tid") String tid, @Query("hash") String hash);

    @GET("update")
    io.reactivex.y<HttpResult<VersionModel>> getVersion();

    @GET("forumdisplay")
    io.reactivex.y<HttpResult<ForumListModel>> getForumList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("newthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> createThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("newfishingthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> createFishingThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("editfishingthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> editFishingThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("editthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> editThread(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("postreview")
    io.reactivex.y<HttpResult<FishingThreadModel>> postReview(@Field("tid") String tid, @Field("pid") String pid, @Field("hash") String hash);

    @GET("member?action=get_formhash")
    io.reactivex.y<FormhashModel> getFormhash();

    @FormUrlEncoded
    @POST("share_post?action=recommend")
    io.reactivex.y<HttpResult<ShareResult>> recommendShare(@Field("recommendsubmit") String rateSubmit, @Field("id") String id, @Field("idtype") String idType);

    @FormUrlEncoded
    @POST("share_post?action=delrecommend")
    io.reactivex.y<HttpResult> deleteRecommend(@Field("delrecommendsubmit") String delrecommendsubmit, @Field("id") String id);

    /**
     * 分享删除
     */
    @FormUrlEncoded
    @POST("share_post?action=del")
    io.reactivex.y<HttpResult> deleteShare(@Field("sid") String shareId, @Field("delsubmit") String delsubmit);

    @GET("small_video?")
    io.reactivex.y<HttpResult> getSmallVideoList(@Query("action") String action, @Query("cid") String cid);

    @GET("skill?action=index")
    io.reactivex.y<HttpResult<IntroModel>> getIntro(@Query("cid") String cid);

    /*
    钓技首页
     */
    @GET("skill?action=index")
    io.reactivex.y<LearnNewBean> getSkillIndex(@Query("page") int page);

    @GET("skill?action=index")
    io.reactivex.y<SkillSearchModel> searchSkillIndex(@Query("cid") String cid, @Query("page") int page);

    @GET("skill?action=search")
    io.reactivex.y<SkillSearchModel> searchSkill(@QueryMap Map<String, Object> params);

    @GET("skill?action=classify")
    io.reactivex.y<HttpResult<ClassifyModel>> getSkillClassify(@Query("cid") String cid);

    @GET("know")
    io.reactivex.y<RecommendListBean> getKnowList(@Query("city_code") String cityCode);

    @GET("member?action=logout")
    io.reactivex.y<HttpResult> logout(@Query("token") String token);

    @GET("invite")
    io.reactivex.y<ShareBean> getInvite(@Query("action") String action, @Query("page") String page);

    @GET("skill?")
    io.reactivex.y<LearnNewClassifyBean> getSkillClassifyItems(@Query("action") String action, @Query("cid") String cid);

    @FormUrlEncoded
    @POST("skill")
    io.reactivex.y<HttpResult> postSkill(@Query("action") String action, @Field("uid") String uid, @Field("aid") String aid);

    @GET("setting?action=list")
    io.reactivex.y<SettingBean> getSettingList(@Query("type") String mode);

    @GET("video")
    io.reactivex.y<ShortVideoDetailModel> getShortVideoDetailModel(@Query("action") String info, @Query("aid") String shortVideoId);

    @GET("notelist")
    io.reactivex.y<NewCommentListBean> getNoteListView(@Query("view") String view, @Query("from_idtype") String fromType, @Query("page") int page);

    @GET("notelist")
    io.reactivex.y<PraiseBean> getPraiseList(@Query("view") String view, @Query("from_idtype") String fromType, @Query("page") int page);

    /**
     * This form map holds only Strings, while the other member posts use Object values. Values are
     * sent as their text, and a null value still throws.
     */
    @FormUrlEncoded
    @POST("member")
    io.reactivex.y<HttpResult> submitMember(@FieldMap Map<String, String> params);

    /**
     * 渔钓直播
     */
    @GET("video?action=live")
    io.reactivex.y<HttpResult<FishingLiveModel>> getLiveList(@Query("type") String type);

    @GET("sign?action=lasted_sign")
    io.reactivex.y<HttpResult> getLastedSign(@Query("bq_day") String bqDay);

    @GET("portal_view?")
    io.reactivex.y<HttpResult<ArticleDetailModel.DataBean>> getArticleDetailData(@Query("action") String action, @Query("aid") String aid);

    @GET("portal")
    io.reactivex.y<HttpResult<HomeIndexModel>> getHomeIndex(@Query("action") String action, @QueryMap Map<String, Object> map);

    @GET("diaochang")
    io.reactivex.y<MallModel> getDiaochangList(@QueryMap Map<String, Object> map);

    @GET("diaochang?action=search")
    io.reactivex.y<MallModel> searchDiaochang(@QueryMap Map<String, Object> map);

    @GET("diaochang?action=detail")
    io.reactivex.y<HttpResult<MallDetailModel>> getDiaochangDetail(@QueryMap Map<String, Object> map);

    @GET("dianpu?action=detail")
    io.reactivex.y<HttpResult<MallDetailModel>> getDianpuDetail(@QueryMap Map<String, Object> map);

    @GET("topic")
    io.reactivex.y<HttpResult<H5TopicModel>> getH5Topic(@Query("topic_id") String topicId);

    /**
     * This form uses y_id, while postDiaochang uses d_id. Calling the wrong one of the pair posts
     * the id under a key the other endpoint does not use.
     */
    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.y<HttpResult> postDianpu(@Query("action") String action, @Field("formhash") String formhash, @Field("y_id") String id);

    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.y<HttpResult<FishingThreadModel>> postDianpuForm(@Query("action") String action, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dianpu")
    io.reactivex.y<HttpResult> postDianpuMap(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.y<HttpResult> postDiaochang(@Query("action") String action, @Field("formhash") String formhash, @Field("d_id") String id);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.y<HttpResult<FishingThreadModel>> postDiaochangForm(@Query("action") String action, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang")
    io.reactivex.y<HttpResult> postDiaochangMap(@FieldMap Map<String, Object> params);

    @GET("dianpu")
    io.reactivex.y<MallModel> getDianpuList(@QueryMap Map<String, Object> map);

    @GET("dianpu?action=search")
    io.reactivex.y<MallModel> searchDianpu(@QueryMap Map<String, Object> map);

    @GET("feedback")
    io.reactivex.y<OpinionBean> getFeedback();

    @GET("member?action=check_modifycount")
    io.reactivex.y<ChangeNameBean> getChangeNameCount();

    /**
     * The upload_pic endpoints are parsed as FishingThreadModel and the upload_vod ones as
     * UploadModel. Keep each upload paired with the model its reply matches.
     */
    @Multipart
    @POST("diaochang?action=upload_pic")
    io.reactivex.y<HttpResult<FishingThreadModel>> uploadDiaochangPic(@PartMap Map<String, RequestBody> imgs);

    @Multipart
    @POST("diaochang?action=upload_vod")
    io.reactivex.y<HttpResult<UploadModel>> uploadDiaochangVideo(@PartMap Map<String, RequestBody> videoFile);

    @Multipart
    @POST("dianpu?action=upload_pic")
    io.reactivex.y<HttpResult<FishingThreadModel>> uploadDianpuPic(@PartMap Map<String, RequestBody> imgs);

    @Multipart
    @POST("dianpu?action=upload_vod")
    io.reactivex.y<HttpResult<UploadModel>> uploadMallVideo(@PartMap Map<String, RequestBody> videoFile);

    @GET("thread_handle?action=apply_delete")
    io.reactivex.y<HttpResult> applyDelete(@Query("tid") String tid);

    @GET("ports")
    io.reactivex.y<HttpResult<TideBean>> getTidePorts(@Query("cityid") String cityid, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Same multipart rule as the other uploads: the map needs at least one entry, and a null body
     * in it throws.
     */
    @POST("small_video?action=create")
    @Multipart
    io.reactivex.y<HttpResult<RewradModel>> uploadSmallVideo(@PartMap Map<String, RequestBody> mapMedia);

    @GET("rate_list")
    io.reactivex.y<RewardListModel> getRewardList(@QueryMap Map<String, Object> map);

    @GET("small_video?action=info")
    io.reactivex.y<HttpResult<ShortVideoDetailBean>> getShortVideoDetail(@Query("id") String id);

    /**
     * Three methods share weather_tide. The action query selects the reply, and getWeatherTide
     * sends no action at all, so each method must keep its own action value.
     */
    @GET("weather_tide")
    io.reactivex.y<HttpResult<ArticleListModel>> getWeatherArticles(@Query("action") String weatherWholePort, @Query("weather") String weatherId);

    /**
     * The int is posted as its decimal text, e.g. 42 becomes c_id=42. The dianpu twin below uses
     * the same field name.
     */
    @FormUrlEncoded
    @POST("diaochang?action=add_support")
    io.reactivex.y<HttpResult> addDiaochangSupport(@Field("c_id") int cid, @Field("formhash") String formHash);

    @FormUrlEncoded
    @POST("dianpu?action=add_support")
    io.reactivex.y<HttpResult> addDianpuSupport(@Field("c_id") int cid, @Field("formhash") String formHash);

    @GET("portal_recommend?action=add")
    io.reactivex.y<HttpResult> addPortalRecommend(@Query("id") String id, @Query("type") String translate);

    @GET("topic_forum?action=index")
    io.reactivex.y<HttpResult<TopicForumModel>> getTopicForumIndex(@Query("page") int page);

    @GET("topic_forum?action=info")
    io.reactivex.y<HttpResult<TopicForumBean>> getTopicForumInfo(@Query("tf_id") String tfId, @Query("filter") String filter, @Query("page") int page);

    @GET("small_video?action=recommend")
    io.reactivex.y<HttpResult> getShortVideoRecommend(@Query("sv_id") String sv_id, @Query(" idtype") String idtype);

    @GET("thread_handle?action=apply_digest")
    io.reactivex.y<HttpResult> applyDigest(@Query("tid") String tid);

    @GET("member_speciality?action=list")
    io.reactivex.y<HttpResult<UserLabelBean>> getMemberSpecialityList();

    @GET("small_video?action=comment_list")
    io.reactivex.y<CommentDataBean> getShortVideoComments(@Query("id") String sid, @Query("page") int page);

    @FormUrlEncoded
    @POST("member_speciality?action=save")
    io.reactivex.y<HttpResult> saveMemberSpeciality(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("member_speciality?action=save")
    io.reactivex.y<HttpResult> saveSpecialityIds(@Field("ids") String ids, @Field("fish_time") String fish_time);

    @FormUrlEncoded
    @POST("thread_handle?action=check_rockon")
    io.reactivex.y<HttpResult> checkRockon(@Field("sign") String sign, @Field("tid") String tid, @Field("second") String second);

    @GET("diaochang?action=report_list")
    io.reactivex.y<HttpResult<ReportListModel>> getReportList(@Query("lid") String lid, @Query("page") int page);

    @FormUrlEncoded
    @POST("usage_report?action=report_list")
    io.reactivex.y<HttpResult<GoodsReportModel>> getGoodsReports(@Field("goods_id") String gid, @Field("page") int page);

    /**
     * Same weather_tide path, with an action value for the home view. The int city id is sent as
     * its decimal text, e.g. 101 becomes cityid=101.
     */
    @GET("weather_tide")
    io.reactivex.y<HttpResult<HomeWeatherModel>> getHomeWeather(@Query("action") String weatherHome, @Query("cityid") int idTemp);

    @GET("shop_activity")
    io.reactivex.y<SelectionEventBean> getSelectionEvents(@Query("page") int page);

    @GET("friendrequest")
    io.reactivex.y<UserFriendBean> getFriendRequests();

    /**
     * Action stays in the URL and every map entry is sent as a form field.
     */
    @FormUrlEncoded
    @POST("frienddeal")
    io.reactivex.y<HttpResult> postFriendDeal(@Query("action") String action, @FieldMap Map<String, Object> params);

    /**
     * Only tid and total go in the body; the action value is appended to the URL.
     */
    @FormUrlEncoded
    @POST("viewpost")
    io.reactivex.y<CommentMeBean> getViewPost(@Query("action") String viewNew, @Field("tid") String tid, @Field("total") String total);

    /**
     * type=android is fixed in the path, and the two query values are appended after it. A null
     * apiVersion or protect is dropped from the URL rather than sent empty.
     */
    @GET("hotfix?type=android")
    io.reactivex.y<HttpResult<HotfixModel>> getHotfix(@Query("api_version") String apiVersion, @Query("isProtected") String protect);

    /**
     * mute_duration is posted as a bare integer, and no unit is added here.
     */
    @FormUrlEncoded
    @POST("hx_group?action=mute")
    io.reactivex.y<HttpResult> muteGroupMember(@Field("group_id") String groupId, @Field("uid") String uid, @Field("mute_duration") int mute_duration);

    @FormUrlEncoded
    @POST("hx_group?action=cancel_mute")
    io.reactivex.y<HttpResult> cancelMute(@Field("group_id") String groupId, @Field("uid") String uid);

    @GET("hx_group?action=mute_list")
    io.reactivex.y<HttpResult<GroupMuteModel>> getGroupMuteList(@Query("group_id") String groupId);

    @FormUrlEncoded
    @POST("hx_group?action=report")
    io.reactivex.y<HttpResult<FishingThreadModel>> reportGroup(@Field("group_id") String groupID, @Field("report_uid") String uid, @Field("report_select") String report_select, @Field("report_message") String report_message, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("hx_group?action=alter_notice")
    io.reactivex.y<HttpResult> alterGroupNotice(@Field("group_id") String groupID, @Field("type") String type, @Field("content") String content);

    /**
     * The boolean is sent as the text "true" or "false", not as 1 or 0.
     */
    @FormUrlEncoded
    @POST("report")
    io.reactivex.y<HttpResult<FishingThreadModel>> reportContent(@Field("formhash") String formhash, @Field("report_select") String report_select, @Field("message") String message, @Field("reportsubmit") boolean reportsubmit, @Field("rid") String rid, @Field("fid") String fid);

    /**
     * 推荐圈列表
     **/
    @GET("hx_group")
    io.reactivex.y<HttpResult<IMGroupModel>> getIMGroups(@Query("city_id") int cityid);

    @FormUrlEncoded
    @POST("hx_group?action=add_group")
    io.reactivex.y<HttpResult> addGroup(@Field("group_id") String groupID);

    @FormUrlEncoded
    @POST("hx_group?action=click_stat")
    io.reactivex.y<HttpResult> recordGroupClick(@Field("group_id") String groupID, @Field("click") int click);

    @FormUrlEncoded
    @POST("hx_group?action=send_redpack ")
    io.reactivex.y<HttpResult> sendRedPacket(@Field("group_id") String groupID, @Field("message") String message, @Field("credit_count") int credit_count, @Field("redpack_count") int redpack_count, @Field("sign") String sign);

    @GET("shop_activity?action=get_redpacks")
    io.reactivex.y<HttpResult> getRedPackets();

    @GET("local/hot")
    io.reactivex.y<HttpResult<FellowIndexModel>> getLocalHot(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("threadrate")
    io.reactivex.y<HttpResult> rateThread(@FieldMap Map<String, Object> map);

    /**
     * The brackets are part of the field name, and exactly one value is posted under it. Sending
     * several topic ids would need repeated fields with the same key, which this signature cannot
     * produce.
     */
    @FormUrlEncoded
    @POST("delpost")
    io.reactivex.y<HttpResult> deletePost(@Field("tid") String tid, @Field("topiclist[]") String topiclistList, @Field("formhash") String formhash, @Field("adminid") String adminid);
    /*
        帖子删除
     */
    @FormUrlEncoded
    @POST("delthread")
    io.reactivex.y<HttpResult> deleteModeratedThread(@Field("moderate[]") String tid, @Field("type") String type);

    /**
     * Same single-value rule as deletePost: moderate[] carries one value per call.
     */
    @FormUrlEncoded
    @POST("delthread")
    io.reactivex.y<HttpResult<FishingThreadModel>> deleteThread(@Field("fid") String fid, @Field("formhash") String formhash, @Field("moderate[]") String mate);

    @FormUrlEncoded
    @POST("sendreply")
    io.reactivex.y<HttpResult> sendReply(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("setdigest")
    io.reactivex.y<HttpResult<FishingThreadModel>> setDigest(@Field("formhash") String formhash, @Field("fid") String fid, @Field("moderate") String moderate, @Field("digestlevel") String digestlevel);

    @FormUrlEncoded
    @POST("share_post?action=delcomment")
    io.reactivex.y<HttpResult> deleteComment(@Field("delcommentsubmit") String delcommentsubmit, @Field("id") String id);

    /**
     * The four fetch methods here take full external URLs. Each body is parsed into its own model,
     * so a URL must go to the method whose model matches its response.
     */
    @GET
    io.reactivex.y<TencentRealVideoModel> fetchTencentRealVideo(@Url String url);

    @GET
    io.reactivex.y<TencentVideoModel> fetchTencentVideoUrl(@Url String url);

    @GET
    io.reactivex.y<MangGuoVideoModel> fetchMangGuoVideo(@Url String url);

    @GET
    io.reactivex.y<MangGuoPlayModel> fetchMangGuoPlay(@Url String url);

    /**
     * Multipart like uploadImage but to forumupload, parsed into the same ImageAidBean type.
     */
    @Multipart
    @POST("forumupload")
    io.reactivex.y<ImageAidBean> forumupload(@PartMap Map<String, RequestBody> imgs);

    /**
     * Same "search" path as searchThreads. Here the body is parsed straight into SearchAllModel,
     * while searchThreads expects it wrapped in HttpResult, so the map must ask for the matching
     * kind of result.
     */
    @GET("search")
    io.reactivex.y<SearchAllModel> searchAll(@QueryMap Map<String, Object> paramsMap);

    @GET("search")
    io.reactivex.y<HttpResult<SearchThreadModel>> searchThreads(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang?action=add_comment")
    io.reactivex.y<HttpResult<FishingThreadModel>> addDiaochangComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dianpu?action=add_comment")
    io.reactivex.y<HttpResult<FishingThreadModel>> addDianpuComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("diaochang?action=info_error_display")
    io.reactivex.y<InfoErrorDisplayModel> getInfoErrorDisplay(@Field("d_id") String cid);

    @FormUrlEncoded
    @POST("dianpu?action=info_error_display")
    io.reactivex.y<InfoErrorDisplayModel> getDianpuInfoError(@Field("y_id") String yid);

    @FormUrlEncoded
    @POST("diaochang?action=delete_pic")
    io.reactivex.y<HttpResult<FishingThreadModel>> deleteDiaochangPic(@Field("formhash") String formhash, @Field("p_id") String pid);

    @FormUrlEncoded
    @POST("dianpu?action=delete_pic")
    io.reactivex.y<HttpResult<FishingThreadModel>> deleteDianpuPic(@Field("formhash") String formhash, @Field("p_id") String pid);

    @FormUrlEncoded
    @POST("delthreadpic")
    io.reactivex.y<HttpResult<FishingThreadModel>> deleteThreadPic(@Field("aid") String aid, @Field("formhash") String formhash);

    /**
     * Every argument, sign included, is sent as a URL query on a GET, and null values are omitted.
     */
    @GET("task?action=share")
    io.reactivex.y<HttpResult> shareTask(@Query("tid") String tid, @Query("sign") String sign
            , @Query("type") String type);
}
