/*
 * Declares the app's HTTP endpoints as a Retrofit service, with each method mapping one path to a
 * typed response wrapped in an RxJava Observable, so nothing is sent until a subscriber arrives.
 * GET methods put their arguments in the URL query string, @FormUrlEncoded POSTs put them in a
 * url-encoded body, and @Multipart methods send RequestBody parts. Many replies come wrapped in
 * HttpResult<T>, while others are parsed straight into their own bean classes. Several paths are
 * declared more than once with different return types or parameters, for example user/setting,
 * user/favorites, share/smallvideo, local/groupchat and user/ratetotal, so the method a caller
 * picks decides how the same body is parsed.
 */
package com.norvetra.net;

import com.norvetra.lanviria.db.bean.ChangeNameBean;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.db.bean.CollectionLearnBean;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.lanviria.db.bean.GameIndexBean;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.lanviria.db.bean.GameScoreBean;
import com.norvetra.lanviria.db.bean.GatheringBean;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.IntroBean;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.MessageDataBean;
import com.norvetra.lanviria.db.bean.MusicBean;
import com.norvetra.lanviria.db.bean.MyCommentsBean;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.db.bean.NewAddMallBean;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.lanviria.db.bean.RealVideo;
import com.norvetra.lanviria.db.bean.SVideoData;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.lanviria.db.bean.SelectionEventBean;
import com.norvetra.lanviria.db.bean.SettingBean;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.bean.ShareDetailBean;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.lanviria.db.bean.SubjectBean;
import com.norvetra.lanviria.db.bean.TideBean;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.db.bean.TopicsBean;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.db.bean.UserLabelBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.ArticleDetailModel;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.FeedBackModel;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.model.FishSpotModel;
import com.norvetra.lanviria.model.FishingLiveModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.FootprintModel;
import com.norvetra.lanviria.model.ForumListModel;
import com.norvetra.lanviria.model.GoodsReportModel;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.H5TopicModel;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HomeWeatherModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.IMGroupModel;
import com.norvetra.lanviria.model.InfoErrorDisplayModel;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.lanviria.model.LuyaModel;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.lanviria.model.MallShareModel;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.ProblemHelpModel;
import com.norvetra.lanviria.model.QRCodeModel;
import com.norvetra.lanviria.model.RewardListModel;
import com.norvetra.lanviria.model.RewradModel;
import com.norvetra.lanviria.model.SearchAllModel;
import com.norvetra.lanviria.model.SearchThreadModel;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.lanviria.model.SkillSearchModel;
import com.norvetra.lanviria.model.StarManModel;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.model.ThreadScoreListModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.model.VersionModel;
import com.norvetra.lanviria.model.WeatherTideMode;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create; the paths have no leading
 * slash, so with a base URL ending in /api/ the path home/index resolves to /api/home/index.
 */
public interface NorvetraApi {

    /**
     * 校验验证码
     */
    @GET("auth/verifycode")
    Observable<UserBean> verifyCode(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * page is a primitive int, so it is always present in the query, as page=1 for 1; only a null
     * String query value would be dropped.
     */
    @GET("home/index")
    Observable<HttpResult<HomeIndexModel>> getHomeIndex(@Query("page") int page);

    /**
     * 直播视频源
     */
    @GET("shipin/live")
    Observable<HttpResult<FishingLiveModel>> getLiveVideo(@Query("act") String act);

    /**
     * 视频列表
     */
    @GET("shipin/list")
    Observable<HttpResult<ArticleListModel>> getVideoList(@Query("catid") String catid, @Query("page") int page);

    /**
     * 小视频列表
     */
    @GET("shipin/small")
    Observable<HttpResult<ArticleListModel>> getSmallVideoList(@Query("aid") String aid, @Query("page") int page);

    /**
     * 热门视频
     */
    @GET("shipin/hot")
    Observable<HttpResult<ArticleListModel>> getHotVideos(@Query("page") int page);

    /**
     * 视频首页
     */
    @GET("shipin/index")
    Observable<HomeVideoBean> getVideoIndex(@Query("page") int page);

    /**
     * 视频详情
     */
    @GET("shipin/show")
    Observable<ArticleDetailModel> getVideoDetail(@Query("aid") String aid);

    /**文章专题*/
    @GET("article/topic")
    Observable<IntroBean> getArticleTopic(@QueryMap Map<String, Object> params);

    /**文章栏目*/
    @GET("article/column")
    Observable<IntroBean> getArticleColumn(@QueryMap Map<String, Object> params);

    /**技巧文章列表*/
    @GET("article/jiqiao")
    Observable<NewArticleListBean> getTipsArticles(@Query("page") int page);

    /**饵料文章列表*/
    @GET("article/erliao")
    Observable<NewArticleListBean> getErliaoArticles(@Query("page") int page);

    /**文章详情*/
    @GET("article/show")
    Observable<ArticleDetailModel>  getArticleDetail(@Query("aid") String aid);

    /**天气信息*/
    @GET("weather/info")
    Observable<HttpResult<HomeWeatherModel>>  getWeatherInfo(@Query("city_code") int city_code);


    /**文章栏目-评论列表*/
    @GET("article/comment")
    Observable<CommentDataBean> getArticleComments(@Query("aid") String aid,
                                          @Query("page") int page
            , @Query("idtype") String idtype);

    /**文章栏目-评论文章*/
    @POST("article/comment")
    @FormUrlEncoded
    Observable<CommentDataBean>  commentArticle(@FieldMap Map<String, Object> params);

    /**文章栏目-推荐文章*/
    @FormUrlEncoded
    @POST("article/recommend")
    Observable<HttpResult>      recommendArticle(@Field("id") String id,
                                                  @Field("idtype") String idtype);

    /**文章栏目-推荐评论*/
    @FormUrlEncoded
    @POST("article/commentrecommend")
    Observable<HttpResult>   recommendComment(@Field("cid") String id);

    /**初始化配置*/
    @GET("init/config")
    Observable<HttpResult<ConfigModel>> getConfig(@QueryMap Map<String, Object> params);

    /**鱼获列表*/
    @GET("fishings/index")
    Observable<NewMallModel>  getFishingIndex(@QueryMap Map<String, Object> params);

    /**渔具店列表*/
    @GET("fishshops/index")
    Observable<NewMallModel>  getFishShopIndex(@QueryMap Map<String, Object> params);

    /**搜索鱼获*/
    @GET("fishings/search")
    Observable<NewMallModel>  searchFishings(@QueryMap Map<String, Object> params);
    /**搜索渔具店*/
    @GET("fishshops/search")
    Observable<NewMallModel>  searchFishShops(@QueryMap Map<String, Object> params);


    /**鱼获详情*/
    @GET("fishings/show")
    Observable<HttpResult<MallDetailModel>> getFishingDetail(@QueryMap Map<String, Object> params);

    /**渔具店详情*/
    @GET("fishshops/show")
    Observable<HttpResult<MallDetailModel>> getFishShopDetail(@QueryMap Map<String, Object> params);
    @GET
    Observable<HttpResult> getRawUrlResult(@Url String url, @QueryMap Map<String, Object> params);

    /**鱼获评论列表*/
    @GET("fishings/comment")
    Observable<HttpResult<MallCommentModel>> getFishingComments(@Query("id") String id, @Query("page") int page);

    /**条件查询**/
    @GET("thread/subject")
    Observable<HttpResult<ForumListModel>> getThreadSubjects(@QueryMap Map<String, Object> params);

    /**评论鱼获**/
    @FormUrlEncoded
    @POST("fishings/comment")
    Observable<HttpResult<FishingThreadModel>> commentFishing(@FieldMap Map<String, Object> params);
    /**提交鱼获*/
    @FormUrlEncoded
    @POST("fishings/publish")
    Observable<HttpResult<FishingThreadModel>> publishFishing(@FieldMap Map<String, Object> params);
    /**按地址请求，返回原始字符串*/
    @GET
    Observable<String> getByUrl(@Url String url, @QueryMap Map<String, Object> params);

    /*
    鱼获编辑信息
     */
    @GET("fishings/editinfo")
    Observable<InfoErrorDisplayModel> getFishingEditInfo(@Query("id")String id);

    /*
    个人资料
     */
    @GET("user/profile")
    Observable<HttpResult<GatheringBean>> getProfile(@Query("act") String act);

    /**提交编辑鱼获*/
    @FormUrlEncoded
    @POST("fishings/edit")
    Observable<HttpResult<FishingThreadModel>> editFishing(@FieldMap Map<String, Object> params);

    /**删除鱼获 图片*/
    @FormUrlEncoded
    @POST("fishings/delimg")
    Observable<HttpResult>   deleteFishingImage(@Field("id")String id);
    /**删除鱼获 视频*/
    @FormUrlEncoded
    @POST("fishings/delvod")
    Observable<HttpResult>   deleteFishingVideo(@Field("id")String id);

    /*
    渔具店编辑信息
     */
    @GET("fishshops/editinfo")
    Observable<InfoErrorDisplayModel> getFishShopEditInfo(@Query("id")String id);

    /*删除帖子图片*/
    @FormUrlEncoded
    @POST("thread/delpic")
    Observable<HttpResult<FishingThreadModel>> deleteThreadPic(@Field("aid")String aid);

    /**提交渔具店*/
    @FormUrlEncoded
    @POST("fishshops/publish")
    Observable<HttpResult<FishingThreadModel>> publishFishShop(@FieldMap Map<String, Object> params);
    /**编辑渔具店*/
    @FormUrlEncoded
    @POST("fishshops/edit")
    Observable<HttpResult<FishingThreadModel>> editFishShop(@FieldMap Map<String, Object> params);

    /**渔具店评论列表*/
    @GET("fishshops/comment")
    Observable<HttpResult<MallCommentModel>> getFishShopComments(@Query("id") String id, @Query("page") int page);

    /**评论渔具店*/
    @FormUrlEncoded
    @POST("fishshops/comment")
    Observable<HttpResult<FishingThreadModel>> commentFishShop(@FieldMap Map<String, Object> params);

    /**举报渔具店*/
    @FormUrlEncoded
    @POST("fishshops/report")
    Observable<HttpResult<FishingThreadModel>> reportFishShop(@FieldMap Map<String, Object> params);
    /**举报鱼获*/
    @FormUrlEncoded
    @POST("fishings/report")
    Observable<HttpResult<FishingThreadModel>> reportFishing(@FieldMap Map<String, Object> params);


    /**删除渔具店*/
    @FormUrlEncoded
    @POST("fishshops/delete")
    Observable<HttpResult>   deleteFishShop(@FieldMap Map<String, Object> params);
    /**删除鱼获*/
    @FormUrlEncoded
    @POST("fishings/delete")
    Observable<HttpResult>   deleteFishing(@FieldMap Map<String, Object> params);

    /**
     * Both values go in the form body; a null String for either field is left out of the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("fishings/follow")
    Observable<HttpResult> followFishing(@Field("id") String id,
                                @Field("act") String act);
    /**
     * Same two fields as followFishing, posted under the fishshops path instead of the fishings
     * one.
     */
    @FormUrlEncoded
    @POST("fishshops/follow")
    Observable<HttpResult> followFishShop(@Field("id") String id,
                                @Field("act") String act);

    /*上传渔具店图片*/
    @Multipart
    @POST("fishshops/uploadimg")
    Observable<HttpResult<FishingThreadModel>>  uploadFishShopImage(@PartMap Map<String, RequestBody> params);
    /*上传鱼获图片*/
    @Multipart
    @POST("fishings/uploadimg")
    Observable<HttpResult<FishingThreadModel>>  uploadFishingImage(@PartMap Map<String, RequestBody> params);

    /*
    鱼获 上传文件
     */
    @FormUrlEncoded
    @POST("fishings/upload")
    Observable<HttpResult<UploadModel>> uploadFishingFile(@Field("idtype") int idtype, @Field("url") String url, @Field("size") String size, @Field("type") int type);

    /*
    鱼获 上传文件，参数由表单映射给出
     */
    @FormUrlEncoded
    @POST("fishings/upload")
    Observable<HttpResult<UploadModel>> uploadFishingMedia(@FieldMap Map<String, Object> params);

    /*
    渔具店 上传文件
     */
    @FormUrlEncoded
    @POST("fishshops/upload")
    Observable<HttpResult<UploadModel>> uploadFishShopFile(@Field("idtype") int idtype, @Field("url") String url, @Field("size") String size, @Field("type") int type);

    /**鱼获 热点动态*/
    @GET("fishings/spot")
    Observable<HttpResult<FishSpotModel>>  getFishingSpots(@Query("id") String id,
                                                  @Query("latitude") String latitude,
                                                  @Query("longitude") String longitude,
                                                  @Query("page") int page);
    /**鱼获 最新消息*/
    @GET("fishings/news")
    Observable<HttpResult<MallShareModel>>  getFishingNews(@Query("id") String id,
                                                  @Query("page") int page);

    /**鱼获 报告列表*/
    @GET("fishings/report")
    Observable<HttpResult<GoodsReportModel>>  getFishingReports(@Query("id") String id,
                                                       @Query("page") int page);

    /**
     * The Java parameter is named tag but goes out under the tagname query key; passing null drops
     * the key from the URL.
     */
    @GET("thread/trialreport")
    Observable<HttpResult<GoodsReportModel>> getTrialReport(@Query("tagname")String tag, @Query("page") int page);

    /**举报帖子*/
    @FormUrlEncoded
    @POST("thread/report")
    Observable<HttpResult>   reportThread(@Field("tid") String tid,
                                          @Field("second") String second);

    /**发布帖子*/
    @FormUrlEncoded
    @POST("thread/publish")
    Observable<HttpResult<FishingThreadModel>> publishThread(@FieldMap Map<String, Object> params);
    /*编辑帖子*/
    @FormUrlEncoded
    @POST("thread/edit")
    Observable<HttpResult<FishingThreadModel>>   editThread(@FieldMap Map<String, Object> params);

    /*帖子编辑信息*/
    @GET("thread/editinfo")
    Observable<ThreadDetailModel> getThreadEditInfo(@Query("tid") String tid);

    /**回复帖子*/
    @FormUrlEncoded
    @POST("thread/reply")
    Observable<ThreadDetailModel> replyThread(@FieldMap Map<String, Object> params);

    /**帖子详情*/
    @GET("thread/show")
    Observable<ThreadDetailModel> getThreadDetail(@QueryMap Map<String, Object> params);

    /*帖子申请操作*/
    @FormUrlEncoded
    @POST("thread/apply")
    Observable<HttpResult>   applyThreadAct(@Field("tid")String tid, @Field("act")String act);

    /*提交申请*/
    @FormUrlEncoded
    @POST("thread/apply")
    Observable<HttpResult>   applyThread(@FieldMap Map<String,Object> params);

    /*推荐回帖*/
    @FormUrlEncoded
    @POST("post/recommend")
    Observable<HttpResult<FishingThreadModel>> recommendPost(@Field("tid") String tid,
                                                    @Field("pid") String pid);

    /*推荐帖子*/
    @FormUrlEncoded
    @POST("thread/recommend")
    Observable<HttpResult>   recommendThread(@Field("tid") String tid);

    /*帖子置顶*/
    @FormUrlEncoded
    @POST("thread/fix")
    Observable<HttpResult>   fixThread(@Field("tid") String tid);

    /**帖子评分列表*/
    @GET("thread/rate")
    Observable<RewardListModel> getThreadRates(@QueryMap Map<String, Object> params);

    /**
     * Shares the thread/rate path with getThreadRates: this POST sends a form body, the GET reads
     * the list. Every map value must be non-null, or the call fails before it is sent.
     */
    @FormUrlEncoded
    @POST("thread/rate")
    Observable<HttpResult>   rateThread(@FieldMap Map<String, Object> params);

    /**帖子回复列表*/
    @GET("thread/post")
    Observable<ThreadDetailModel> getThreadPost(@QueryMap Map<String, Object> params);


    /**用户-粉丝列表*/
    @GET("user/fans")
    Observable<CommendListModel> getFans(@Query("page") int page);

    /**用户-关注列表**/
    @GET("user/follows")
    Observable<CommendListModel> getFollows(@Query("page") int page);

    /**
     * Takes no parameters, so the request is a bare GET of question/index.
     */
    @GET("question/index")
    Observable<HttpResult<GameIndexBean>> getQuestionIndex();

    /**问答竞赛-出题*/
    @POST("question/publish")
    @FormUrlEncoded
    Observable<HttpResult>      publishQuestion(@Field("title") String title, @Field("answer") String answer);

    /**问答竞赛-接口举报问答*/
    @POST("question/report")
    @FormUrlEncoded
    Observable<HttpResult>      reportQuestion(@Field("question_id") String id,
                                                @Field("reason") String reason);

    /**问答竞赛-接口修改问答内容*/
    @POST("question/edit")
    @FormUrlEncoded
    Observable<HttpResult>      editQuestion(@Field("question_id") String id,
                                              @Field("title") String title, @Field("answer") String answer);

    /**问答竞赛-接口删除问答*/
    @FormUrlEncoded
    @POST("question/delete")
    Observable<HttpResult>  deleteQuestion(@Field("question_id")String qid);

    /**问答竞赛-接口问答排行榜*/
    @GET("question/ranking")
    Observable<HttpResult<GameRankBean>> getQuestionRanking(@Query("act") String act);


    /**问答竞赛-答题*/
    @GET("question/quizzes")
    Observable<HttpResult<GameQuestionBean>> getQuizzes(@QueryMap Map<String, Object> params);

    /**
     * The answers travel as a GET query map, so every entry ends up in the URL; each value is
     * turned into its string form, so an Integer 3 is sent as 3.
     */
    @GET("question/answer")
    Observable<HttpResult<GameScoreBean>> getQuestionAnswers(@QueryMap Map<String, Object> params);
    /**问答竞赛-接口我的出题*/
    @GET("question/myquestions")
    Observable<HttpResult<GameQuestionBean>> getMyQuestions(@Query("page") int page);


    /*用户特长标签*/
    @GET("user/speciality")
    Observable<HttpResult<UserLabelBean>> getSpecialities();

    /**
     * The uid argument is sent under the tag_uid key and tagId under tag_id; null Strings are
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/impress")
    Observable<HttpResult>   impressUser(@Field("act") String act, @Field("tag_uid") String uid,@Field("tag_id") String tagId);

    /**
     * page is a String here, unlike the int pages in many other methods, so a null page leaves the
     * key out of the query.
     */
    @GET("share/index")
    Observable<UserShareBean> getShareIndex(@Query("page")String page);

    /**
     * Parsed into the same UserShareBean as getShareIndex, with the page again given as a String.
     */
    @GET("share/moments")
    Observable<UserShareBean> getMomentsShares(@Query("page") String page);

    /**
     * city_code, latitude and longitude are Strings and drop out of the query when null, while
     * page is an int and is always sent.
     */
    @GET("local/index")
    Observable<UserShareBean>    getLocalIndex(@Query("city_code") String city_code,
                                      @Query("latitude") String latitude,
                                      @Query("longitude") String longitude,
                                      @Query("page") int page);

    /**
     * Both uid and page are Strings; either one is omitted from the URL when null.
     */
    @GET("user/share")
    Observable<UserShareBean> getUserShares(@Query("uid")String uid,@Query("page") String page);
    /**
     * Unlike getUserShares this sends no uid, only the page.
     */
    @GET("share/my")
    Observable<UserShareBean>    getMyShares(@Query("page") String page);

    /**
     * uid is a String and page an int, the same key pair used by getUserSpace below.
     */
    @GET("user/footprint")
    Observable<HttpResult<FootprintModel>>   getUserFootprints(@Query("uid") String uid,@Query("page") int page);

    /**
     * Same uid and page query as getUserFootprints, parsed into a UserSpaceModel instead.
     */
    @GET("user/space")
    Observable<HttpResult<UserSpaceModel>>   getUserSpace(@Query("uid") String uid,@Query("page") int page);

    @Multipart
    @POST("user/avatar")
    Observable<HttpResult>   uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * A url-encoded form, so no file bytes travel in this request; it carries only idtype as an
     * int, plus url and size as text.
     */
    @POST("share/upload")
    @FormUrlEncoded
    Observable<HttpResult<UploadModel>>   uploadShareFile(@Field("idtype") int idtype,@Field("url") String url,@Field("size") String size);
    /**
     * Each map key becomes the part name in that part's Content-Disposition header and each
     * RequestBody its content; a null value in the map throws before sending.
     */
    @Multipart
    @POST("share/uploadimg")
    Observable<HttpResult<UploadModel>>   uploadShareImage(@PartMap Map<String, RequestBody> params);
    /**
     * Nine form fields in a fixed argument order; idtype is an int and always sent, while any null
     * String among the other eight is left out of the body.
     */
    @POST("share/publish")
    @FormUrlEncoded
    Observable<HttpResult<RewradModel>> publishShare(@Field("message") String message,
                                                     @Field("idtype") int idtype,
                                                     @Field("attach") String attach,
                                                     @Field("thumb") String thumb,
                                                     @Field("location") String location,
                                                     @Field("locale_id") String locale_id,
                                                     @Field("share") String share,
                                                     @Field("tags") String tags,
                                                     @Field("music_id") String music_id);

    /**
     * 上传图片
     * @param params
     * @return
     */
    @POST("upload/image")
    @Multipart
    Observable<HttpResult<List<FishingThreadModel>>> uploadImage(@PartMap Map<String, RequestBody> params);

    /**我的鱼获*/
    @GET("user/fishings")
    Observable<NewAddMallBean>  getUserFishings(@QueryMap Map<String,Object> params);
    /**我的渔具店*/
    @GET("user/fishshops")
    Observable<NewAddMallBean>  getUserFishShops(@QueryMap Map<String,Object> params);

    /**
     * Only a page number is sent, as an int, so it is never omitted.
     */
    @GET("share/musiclist")
    Observable<HttpResult<MusicBean>> getMusicList(@Query("page") int page);

    /**
     * Same path and response type as getSmallVideosByQuery; this form fixes the query keys to act,
     * sid and page.
     */
    @GET("share/smallvideo")
    Observable<HttpResult<SVideoData>>       getSmallVideos(@Query("act") String act, @Query("sid") String sid, @Query("page") int page);

    /**
     * The map form sends whatever keys the caller puts in, so it can carry keys the fixed-argument
     * version cannot; null values throw.
     */
    @GET("share/smallvideo")
    Observable<HttpResult<SVideoData>>       getSmallVideosByQuery(@QueryMap Map<String,Object> params);

    /**
     * tid is an int here, whereas the tid parameters of the thread methods are Strings; sign, type
     * and idtype go as text fields.
     */
    @POST("share/task")
    @FormUrlEncoded
    Observable<HttpResult>   submitShareTask(@Field("tid") int tid, @Field("sign") String sign, @Field("type") String type,@Field("idtype") String idtype);

    /**
     * score is an int and always sent; sid and reason drop out of the body when null.
     */
    @FormUrlEncoded
    @POST("share/rate")
    Observable<HttpResult>   rateShare(@Field("sid")String sid, @Field("score") int score, @Field("reason")String reason);

    /**
     * Parsed into the same ShareDetailBean as getShareDetail, but keyed by rid instead of sid.
     */
    @GET("share/advshow")
    Observable<HttpResult<ShareDetailBean>> getShareAdvShow(@Query("rid") String rid);

    /**分享评论列表*/
    @GET("share/comment")
    Observable<ShareCommentBean> getShareComments(@Query("tid") String tid, @Query("idtype") String idtype, @Query("page") int page);

    /*
    分享详情
     */
    @GET("share/show")
    Observable<HttpResult<ShareDetailBean>> getShareDetail(@Query("sid") String sid,
                                                           @Query("latitude") String latitude,
                                                           @Query("longitude") String longitude,
                                                           @Query("page") int page);

    /**
     * 短视频详情
     */
    @GET("share/videoshow")
    Observable<HttpResult<SVideoDetailBean>> getVideoShow(@Query("sid") String sid);

    /**
     * 短视频观看数
     */
    @GET("share/videostat")
    Observable<HttpResult>   getVideoStat(@Query("sid") String sid);

    /**
     * 视频播放地址
     */
    @GET("video/json")
    Observable<HttpResult<RealVideo>>   getRealVideo(@Query("vid") String vid, @Query("type") String type);

    /**
     * POSTs to the same share/comment path that getShareComments reads with GET, and both
     * responses are parsed as ShareCommentBean.
     */
    @POST("share/comment")
    @FormUrlEncoded
    Observable<ShareCommentBean> commentShare(@FieldMap Map<String, Object> params);

    /**
     * Unlike recommendArticle, which uses the raw HttpResult, this parses the reply's data into a
     * ShareResult.
     */
    @POST("share/recommend")
    @FormUrlEncoded
    Observable<HttpResult<ShareResult>>  recommendShare(@Field("id") String id,
                                                        @Field("idtype") String idtype);


    /**
     * Only the sid field is posted.
     */
    @POST("share/delete")
    @FormUrlEncoded
    Observable<HttpResult>   deleteShare(@Field("sid") String sid);

    /**动态评论推荐*/
    @POST("share/commentrecommend")
    @FormUrlEncoded
    Observable<HttpResult>   recommendShareComment(@Field("id") String id);

    /*
    动态删除推荐
     */
    @POST("share/delrecommend")
    @FormUrlEncoded
    Observable<HttpResult>   deleteShareRecommend(@Field("idtype") String idtype,
                                                  @Field("id") String id);

    /**
     * No parameters; the reply is parsed into the same TopicsBean type that getForumTopics uses.
     */
    @GET("share/selecttopic")
    Observable<HttpResult<TopicsBean>>   getShareTopics();

    /**
     * All message fields come from the map; a null value in it throws before the request is built.
     */
    @POST("message/send")
    @FormUrlEncoded
    Observable<HttpResult<MessageDataBean>> sendMessage(@FieldMap Map<String, Object> params);

    /**
     * No parameters; the body is parsed directly into NewMyMessageBean, not an HttpResult wrapper.
     */
    @GET("message/index")
    Observable<NewMyMessageBean>      getMessageIndex();

    /**
     * The isnew argument is sent under the query key new, a word Java cannot use as a parameter
     * name.
     */
    @GET("message/newcomment")
    Observable<CommentMeBean>        getNewComments(@Query("id") String id,
                                                     @Query("idtype") String idtype, @Query("new")String isnew);

    /**
     * Paged by an int page, parsed into a PraiseBean.
     */
    @GET("message/digg")
    Observable<PraiseBean>     getDiggMessages(@Query("page")int page);
    /**
     * Sends only the new flag and no page number.
     */
    @GET("message/post")
    Observable<MyCommentsBean>    getPostMessages(@Query("new")String isnew);

    /**
     * Paged by an int page; replies are parsed into NewCommentListBean.
     */
    @GET("message/reply")
    Observable<NewCommentListBean>    getMessageReplies(@Query("page") int page);

    /**
     * Paged by an int page; the body is parsed into LetterBean.
     */
    @GET("message/mypm")
    Observable<LetterBean>  getPrivateMessages(@Query("page") int page);

    /**
     * Paged by an int page and parsed into SelectionEventBean.
     */
    @GET("message/activity")
    Observable<SelectionEventBean> getActivityMessages(@Query("page") int page);

    /**
     * Posts only act; deleteMessageUser uses the same path with a deluid field added.
     */
    @FormUrlEncoded
    @POST("message/delete")
    Observable<HttpResult>       deleteMessage(@Field("act") String act);

    /**
     * Same path as deleteMessage, adding the deluid field alongside act.
     */
    @FormUrlEncoded
    @POST("message/delete")
    Observable<HttpResult>       deleteMessageUser(@Field("deluid") String deluid, @Field("act")String act);

    /**
     * Multipart like uploadShareImage, but its body is parsed into ImageAidBean, the same type
     * uploadForumImage returns.
     */
    @Multipart
    @POST("message/upload")
    Observable<ImageAidBean>     uploadMessageImage(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters or body.
     */
    @GET("auth/logout")
    Observable<HttpResult> logout();

    /**
     * A POST form, so the fields (with the password) go in the body. A null map value throws before the call.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<HttpResult<LoginModel>>  login(@FieldMap Map<String, Object> params);

    /**
     * A POST form, as with login, so the password goes in the body.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Observable<HttpResult<LoginModel>> register(@FieldMap Map<String,Object> params);
    /**
     * A GET with a query map, so every entry is placed in the URL query string rather than in a
     * body as login does.
     */
    @GET("auth/smslogin")
    Observable<HttpResult<LoginModel>>      smsLogin(@QueryMap Map<String, Object> params);
    /**
     * Like login, this is a POST form, so the fields go in the body.
     */
    @FormUrlEncoded
    @POST("user/changepassword")
    Observable<HttpResult<LoginModel>> changePassword(@FieldMap Map<String, Object> params);
    /**
     * Like smsLogin, a GET whose map entries all go into the URL query; a null value throws.
     */
    @GET("auth/connect")
    Observable<HttpResult<LoginModel>>      connectAuth(@QueryMap Map<String, Object> params);

    /**
     * Takes a Map of Strings, unlike the Object-valued maps elsewhere, so callers must stringify
     * values themselves.
     */
    @FormUrlEncoded
    @POST("user/bindwx")
    Observable<HttpResult> bindWx(@FieldMap Map<String, String> params);
    /**
     * Same String-valued form map as bindWx, posted to a different path.
     */
    @FormUrlEncoded
    @POST("user/bindqq")
    Observable<HttpResult> bindQq(@FieldMap Map<String, String> params);

    /**
     * mobile and type go in the URL query; a null type is dropped from it.
     */
    @GET("auth/sms")
    Observable<HttpResult> sendSms(@Query("mobile") String mobile,@Query("type") String type);

    /**
     * Declares the same request as updateSettingStatus: same path, same field keys and same types.
     */
    @FormUrlEncoded
    @POST("user/setting")
    Observable<HttpResult> updateSetting(@Field("act") String act, @Field("status") int status);

    /**
     * Identical in path, fields and return type to updateSetting above.
     */
    @FormUrlEncoded
    @POST("user/setting")
    Observable<HttpResult> updateSettingStatus(@Field("act") String act, @Field("status") int status);

    /**
     * Posts act and message to user/profile, the same path that getProfile reads with GET and
     * updateProfile posts to with a map.
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<HttpResult> updateProfileMessage(@Field("act") String act,
                                       @Field("message") String message);

    /**个人中心-我的-设置-隐私设置*/
    @GET("user/setting")
    Observable<HttpResult<SettingBean>>      getSettings();

    /**
     * Parsed directly into UserInfo with no HttpResult wrapper.
     */
    @GET("user/my")
    Observable<UserInfo>      getMyUserInfo();

    /**个人中心-我的-设置-版本更新*/
    @GET("init/update")
    Observable<HttpResult<VersionModel>>      checkUpdate();

    /*
    获取周围的人
     */
    @GET("local/nearby")
    Observable<HttpResult<NearbyModel>>   getNearby(@Query("city_code") int city_code,
                                                @Query("longitude") double longitude,
                                                @Query("latitude") double latitude,
                                                @Query("page") int page);
    /**
     * All query keys come from the map, so nothing is sent unless the caller adds it.
     */
    @GET("local/hot")
    Observable<HttpResult<FellowIndexModel>>  getLocalHot(@QueryMap Map<String, Object> params);

    /**
     * Every field comes from the map, whose values must all be non-null.
     */
    @POST("user/changeusername")
    @FormUrlEncoded
    Observable<HttpResult> changeUsername(@FieldMap Map<String, Object> params);

    /**
     * Map form of the same user/profile POST that updateProfileMessage makes with two fixed
     * fields.
     */
    @POST("user/profile")
    @FormUrlEncoded
    Observable<HttpResult>       updateProfile(@FieldMap Map<String, Object> params);

    /**
     * All form fields come from the map; a null value fails the call before sending.
     */
    @POST("user/changemobile")
    @FormUrlEncoded
    Observable<HttpResult>   changeMobile(@FieldMap Map<String, Object> params);

    /**
     * The reply is parsed as HttpResult<FishingThreadModel>, the same type used by the fishing and
     * shop report calls.
     */
    @POST("user/report")
    @FormUrlEncoded
    Observable<HttpResult<FishingThreadModel>>    reportUser(@FieldMap Map<String, Object> params);

    /**
     * Argument order is city_code, longitude, latitude, whereas getWeatherPorts takes latitude
     * first, so callers must match positions carefully.
     */
    @GET("weather/detail")
    Observable<HttpResult<WeatherTideMode>>  getWeatherDetail(@Query("city_code") int city_code,
                                                      @Query("longitude") String longitude,
                                                      @Query("latitude") String latitude);

    /**
     * Takes latitude before longitude, the reverse of getWeatherDetail and getStarMen.
     */
    @GET("weather/ports")
    Observable<HttpResult<TideBean>> getWeatherPorts(@Query("latitude") String latitude,
                                                     @Query("longitude") String longitude);

    /**
     * Sends a single weather query value; a null one is dropped, leaving a bare GET.
     */
    @GET("weather/article")
    Observable<HttpResult<ArticleListModel>> getWeatherArticles(@Query("weather") String weather);

    /**
     * Same parameter order and types as getNearby, with doubles such as 120.5 sent as their
     * decimal string 120.5.
     */
    @GET("local/star")
    Observable<HttpResult<StarManModel>>   getStarMen(@Query("city_code") int city_code,
                                                  @Query("longitude") double longitude,
                                                  @Query("latitude") double latitude,
                                                  @Query("page") int page);

    /**
     * No parameters; the reply's data is parsed as QRCodeModel.
     */
    @GET("user/qrcode")
    Observable<HttpResult<QRCodeModel>>  getQrCode();

    /**
     * Returns the body as a plain String, so the Retrofit instance needs a converter that can
     * yield String for this call.
     */
    @GET("upload/qtqtoken")
    Observable<String> getQiniuToken();

    /**
     * Shares the user/ratetotal path with getRateTotal below; this one parses the whole body into
     * ThreadScoreListModel, the other reads it as HttpResult holding the nested ScoreListBean.
     */
    @GET("user/ratetotal")
    Observable<ThreadScoreListModel> getRateTotalList();


    /*评分统计*/
    @GET("user/ratetotal")
    Observable<HttpResult<ThreadScoreListModel.DataBean.ScoreListBean>> getRateTotal();

/*用户签到*/

    @FormUrlEncoded
    @POST("user/checkin")
    Observable<HttpResult<RewradModel>>       checkIn(@Field("sign") String sign);

    /**
     * date is passed as a String together with sign; a null date is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/supplycheckin")
    Observable<HttpResult<RewradModel>>      checkInSupply(@Field("date") String date, @Field("sign") String sign);

    /**
     * Paged by an int page; the data is parsed into SpecialImgBean.
     */
    @GET("thread/holdpic")
    Observable<HttpResult<SpecialImgBean>>   getHoldPics(@Query("page") int page);

    /**
     * topic_id and filter are Strings that drop out when null; page is an int and always sent.
     */
    @GET("forum/topic")
    Observable<HttpResult<TopicForumBean>>   getForumTopic(@Query("topic_id") String id, @Query("filter") String filter,
                                                       @Query("page") int page);

    /**
     * Only an int page is sent.
     */
    @GET("forum/index")
    Observable<HttpResult<ActivitiesModel>>      getForumIndex(@Query("page") int page);

    /**
     * fid is a String here, while getForumColumns sends the same key as an int.
     */
    @GET("forum/selecttopic")
    Observable<HttpResult<TopicsBean>>   getForumTopics(@Query("fid") String fid);

    /**
     * fid is an int and so always present, unlike the String fid of getForumTopics.
     */
    @GET("forum/selectcolumn")
    Observable<HttpResult<SubjectBean>>   getForumColumns(@Query("fid") int fid);

    /**
     * Multipart upload parsed into ImageAidBean, like uploadMessageImage.
     */
    @Multipart
    @POST("forum/uploadimg")
    Observable<ImageAidBean>     uploadForumImage(@PartMap Map<String, RequestBody> params);

    /**
     * Paged like getHomeIndex and parsed into the same HomeIndexModel.
     */
    @GET("portal/guide")
    Observable<HttpResult<HomeIndexModel>>   getPortalGuide(@Query("page") int page);

    /**
     * Paged by an int page; the body is parsed directly into LuyaModel.
     */
    @GET("portal/luya")
    Observable<LuyaModel>    getLuya(@Query("page") int page);

    /**
     * No parameters; the data is parsed as ProblemHelpModel.
     */
    @GET("page/help")
    Observable<HttpResult<ProblemHelpModel>> getHelpPage();

    /**
     * No parameters; the data is parsed as FeedBackModel.
     */
    @GET("page/feedback")
    Observable<HttpResult<FeedBackModel>> getFeedbackPage();

    /*切换关注*/
    @FormUrlEncoded
    @POST("user/follow")
    Observable<HttpResult>   followUser(@Field("act") String act, @Field("fuid") String userid);

    /*获取群聊状态*/
    @GET("local/groupchat")
    Observable<HttpResult<GroupMuteModel>>   getGroupMute(@Query("act") String act,
                                                      @Query("group_id") String groupId);

    /**
     * Same path as getGroupMute but sent with no parameters, and the reply is parsed as
     * IMGroupModel.
     */
    @GET("local/groupchat")
    Observable<HttpResult<IMGroupModel>>         getGroupChat();

    /**
     * The id argument is sent under the topic_id key.
     */
    @GET("store/topic")
    Observable<HttpResult<H5TopicModel>>      getStoreTopic(@Query("topic_id") String id);

    /**
     * Only act is sent, and the body is parsed directly into ChangeNameBean.
     */
    @GET("user/count")
    Observable<ChangeNameBean>   getUserCount(@Query("act") String act);


    /**
     * One of three methods on user/favorites; all send act and page as Strings, and only the
     * return type tells them apart.
     */
    @GET("user/favorites")
    Observable<CollectionArticleBean>    getFavoriteArticles(@Query("act")String act, @Query("page") String page);

    /**
     * Same path, parameters and return type as getFavoriteLearnsAlt.
     */
    @GET("user/favorites")
    Observable<CollectionLearnBean>      getFavoriteLearns(@Query("act")String act, @Query("page") String page);

    /**
     * Identical request and response type to getFavoriteLearns.
     */
    @GET("user/favorites")
    Observable<CollectionLearnBean>      getFavoriteLearnsAlt(@Query("act")String act, @Query("page")String page);

    /*
    我的收藏
     */
    @POST("favorite/thread")
    @FormUrlEncoded
    Observable<HttpResult<FishingThreadModel>>        favoriteThread(@Field("act") String act,
                                                                @Field("id") String id);
    /**
     * Same act and id fields as favoriteThread, posted to favorite/article.
     */
    @POST("favorite/article")
    @FormUrlEncoded
    Observable<HttpResult<FishingThreadModel>>        favoriteArticle(@Field("act") String act,
                                                                   @Field("id") String id);

    /**
     * Posts only the tid field.
     */
    @FormUrlEncoded
    @POST("thread/delete")
    Observable<HttpResult>   deleteThread(@Field("tid") String tid);

    /**
     * Paged by an int page; parsed into MyThreadBean.
     */
    @GET("user/threads")
    Observable<MyThreadBean> getMyThreads(@Query("page") int page);

    /**
     * Paged by an int page; parsed into MyReplyBean.
     */
    @GET("user/posts")
    Observable<MyReplyBean>  getMyPosts(@Query("page") int page);

    /**
     * Both tid and pid are posted; a null String for either is left out of the form.
     */
    @POST("post/delete")
    @FormUrlEncoded
    Observable<HttpResult>   deletePost(@Field("tid") String tid, @Field("pid") String pid);

    /*搜索联想*/
    @GET("serach/select")
    Observable<HttpResult<SimilarBean>>  searchSimilar(@Query("keyword") String keyword);

    /*综合搜索*/
    @GET("serach/index")
    Observable<SearchAllModel>   searchAll(@QueryMap Map<String, Object> params);

    /*搜索文章*/
    @GET("serach/article")
    Observable<SkillSearchModel> searchArticles(@QueryMap Map<String, Object> params);

    /*搜索视频*/
    @GET("serach/video")
    Observable<SkillSearchModel> searchVideos(@QueryMap Map<String, Object> params);

    /*搜索帖子*/
    @GET("serach/forum")
    Observable<HttpResult<SearchThreadModel>>    searchThreads(@QueryMap Map<String, Object> params);

    /*搜索用户*/
    @GET("serach/user")
    Observable<CommendListModel> searchUsers(@Query("page") int page, @Query("keyword") String keyword);

}
