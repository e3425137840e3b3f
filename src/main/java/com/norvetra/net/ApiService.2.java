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

import io.reactivex.y;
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

public interface ApiService {

    /**
     * 校验验证码
     */
    @GET("auth/verifycode")
    y<UserBean> verifyCode(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * Paged by int page, so page is always present in the query.
     */
    @GET("home/index")
    y<HttpResult<HomeIndexModel>> getHomeIndex(@Query("page") int page);

    /**
     * 直播视频源
     */
    @GET("shipin/live")
    y<HttpResult<FishingLiveModel>> getLiveVideo(@Query("act") String act);

    /**
     * 视频列表
     */
    @GET("shipin/list")
    y<HttpResult<ArticleListModel>> getVideoList(@Query("catid") String catid, @Query("page") int page);

    /**
     * 小视频列表
     */
    @GET("shipin/small")
    y<HttpResult<ArticleListModel>> getSmallVideoList(@Query("aid") String aid, @Query("page") int page);

    /**
     * 热门视频
     */
    @GET("shipin/hot")
    y<HttpResult<ArticleListModel>> getHotVideos(@Query("page") int page);

    /**
     * 视频首页
     */
    @GET("shipin/index")
    y<HomeVideoBean> getVideoIndex(@Query("page") int page);

    /**
     * 视频详情
     */
    @GET("shipin/show")
    y<ArticleDetailModel> getVideoDetail(@Query("aid") String aid);

    /**文章专题*/
    @GET("article/topic")
    y<IntroBean> getArticleTopic(@QueryMap Map<String, Object> params);

    /**文章栏目*/
    @GET("article/column")
    y<IntroBean> getArticleColumn(@QueryMap Map<String, Object> params);

    /**技巧文章列表*/
    @GET("article/jiqiao")
    y<NewArticleListBean> getTipsArticles(@Query("page") int page);

    /**饵料文章列表*/
    @GET("article/erliao")
    y<NewArticleListBean> getErliaoArticles(@Query("page") int page);

    /**文章详情*/
    @GET("article/show")
    y<ArticleDetailModel>  getArticleDetail(@Query("aid") String aid);

    /**天气信息*/
    @GET("weather/info")
    y<HttpResult<HomeWeatherModel>>  getWeatherInfo(@Query("city_code") int city_code);


    /**文章栏目-评论列表*/
    @GET("article/comment")
    y<CommentDataBean> getArticleComments(@Query("aid") String aid,
                                          @Query("page") int page
            , @Query("idtype") String idtype);

    /**文章栏目-评论文章*/
    @POST("article/comment")
    @FormUrlEncoded
    y<CommentDataBean>  commentArticle(@FieldMap Map<String, Object> params);

    /**文章栏目-推荐文章*/
    @FormUrlEncoded
    @POST("article/recommend")
    y<HttpResult>      recommendArticle(@Field("id") String id,
                                                  @Field("idtype") String idtype);

    /**文章栏目-推荐评论*/
    @FormUrlEncoded
    @POST("article/commentrecommend")
    y<HttpResult>   recommendComment(@Field("cid") String id);

    /**初始化配置*/
    @GET("init/config")
    y<HttpResult<ConfigModel>> getConfig(@QueryMap Map<String, Object> params);

    /**鱼获列表*/
    @GET("fishings/index")
    y<NewMallModel>  getFishingIndex(@QueryMap Map<String, Object> params);

    /**渔具店列表*/
    @GET("fishshops/index")
    y<NewMallModel>  getFishShopIndex(@QueryMap Map<String, Object> params);

    /**搜索鱼获*/
    @GET("fishings/search")
    y<NewMallModel>  searchFishings(@QueryMap Map<String, Object> params);
    /**搜索渔具店*/
    @GET("fishshops/search")
    y<NewMallModel>  searchFishShops(@QueryMap Map<String, Object> params);


    /**鱼获详情*/
    @GET("fishings/show")
    y<HttpResult<MallDetailModel>> getFishingDetail(@QueryMap Map<String, Object> params);

    /**渔具店详情*/
    @GET("fishshops/show")
    y<HttpResult<MallDetailModel>> getFishShopDetail(@QueryMap Map<String, Object> params);
    @GET
    y<HttpResult> getRawUrlResult(@Url String url, @QueryMap Map<String, Object> params);

    /**鱼获评论列表*/
    @GET("fishings/comment")
    y<HttpResult<MallCommentModel>> getFishingComments(@Query("id") String id, @Query("page") int page);

    /**条件查询**/
    @GET("thread/subject")
    y<HttpResult<ForumListModel>> getThreadSubjects(@QueryMap Map<String, Object> params);

    /**评论鱼获**/
    @FormUrlEncoded
    @POST("fishings/comment")
    y<HttpResult<FishingThreadModel>> commentFishing(@FieldMap Map<String, Object> params);
    /**提交鱼获*/
    @FormUrlEncoded
    @POST("fishings/publish")
    y<HttpResult<FishingThreadModel>> publishFishing(@FieldMap Map<String, Object> params);
    /**按地址请求，返回原始字符串*/
    @GET
    y<String> getByUrl(@Url String url, @QueryMap Map<String, Object> params);

    /*
    鱼获编辑信息
     */
    @GET("fishings/editinfo")
    y<InfoErrorDisplayModel> getFishingEditInfo(@Query("id")String id);

    /*
    个人资料
     */
    @GET("user/profile")
    y<HttpResult<GatheringBean>> getProfile(@Query("act") String act);

    /**提交编辑鱼获*/
    @FormUrlEncoded
    @POST("fishings/edit")
    y<HttpResult<FishingThreadModel>> editFishing(@FieldMap Map<String, Object> params);

    /**删除鱼获 图片*/
    @FormUrlEncoded
    @POST("fishings/delimg")
    y<HttpResult>   deleteFishingImage(@Field("id")String id);
    /**删除鱼获 视频*/
    @FormUrlEncoded
    @POST("fishings/delvod")
    y<HttpResult>   deleteFishingVideo(@Field("id")String id);

    /*
    渔具店编辑信息
     */
    @GET("fishshops/editinfo")
    y<InfoErrorDisplayModel> getFishShopEditInfo(@Query("id")String id);

    /*删除帖子图片*/
    @FormUrlEncoded
    @POST("thread/delpic")
    y<HttpResult<FishingThreadModel>> deleteThreadPic(@Field("aid")String aid);

    /**提交渔具店*/
    @FormUrlEncoded
    @POST("fishshops/publish")
    y<HttpResult<FishingThreadModel>> publishFishShop(@FieldMap Map<String, Object> params);
    /**编辑渔具店*/
    @FormUrlEncoded
    @POST("fishshops/edit")
    y<HttpResult<FishingThreadModel>> editFishShop(@FieldMap Map<String, Object> params);

    /**渔具店评论列表*/
    @GET("fishshops/comment")
    y<HttpResult<MallCommentModel>> getFishShopComments(@Query("id") String id, @Query("page") int page);

    /**评论渔具店*/
    @FormUrlEncoded
    @POST("fishshops/comment")
    y<HttpResult<FishingThreadModel>> commentFishShop(@FieldMap Map<String, Object> params);

    /**举报渔具店*/
    @FormUrlEncoded
    @POST("fishshops/report")
    y<HttpResult<FishingThreadModel>> reportFishShop(@FieldMap Map<String, Object> params);
    /**举报鱼获*/
    @FormUrlEncoded
    @POST("fishings/report")
    y<HttpResult<FishingThreadModel>> reportFishing(@FieldMap Map<String, Object> params);


    /**删除渔具店*/
    @FormUrlEncoded
    @POST("fishshops/delete")
    y<HttpResult>   deleteFishShop(@FieldMap Map<String, Object> params);
    /**删除鱼获*/
    @FormUrlEncoded
    @POST("fishings/delete")
    y<HttpResult>   deleteFishing(@FieldMap Map<String, Object> params);

    /**
     * Only id and act are posted. The same pair of fields is sent to fishshops/follow.
     */
    @FormUrlEncoded
    @POST("fishings/follow")
    y<HttpResult> followFishing(@Field("id") String id,
                                @Field("act") String act);
    /**
     * Mirrors followFishing for fish shops.
     */
    @FormUrlEncoded
    @POST("fishshops/follow")
    y<HttpResult> followFishShop(@Field("id") String id,
                                @Field("act") String act);

    /*上传渔具店图片*/
    @Multipart
    @POST("fishshops/uploadimg")
    y<HttpResult<FishingThreadModel>>  uploadFishShopImage(@PartMap Map<String, RequestBody> params);
    /*上传鱼获图片*/
    @Multipart
    @POST("fishings/uploadimg")
    y<HttpResult<FishingThreadModel>>  uploadFishingImage(@PartMap Map<String, RequestBody> params);

    /*
    鱼获 上传文件
     */
    @FormUrlEncoded
    @POST("fishings/upload")
    y<HttpResult<UploadModel>> uploadFishingFile(@Field("idtype") int idtype, @Field("url") String url, @Field("size") String size, @Field("type") int type);

    /*
    鱼获 上传文件，参数由表单映射给出
     */
    @FormUrlEncoded
    @POST("fishings/upload")
    y<HttpResult<UploadModel>> uploadFishingMedia(@FieldMap Map<String, Object> params);

    /*
    渔具店 上传文件
     */
    @FormUrlEncoded
    @POST("fishshops/upload")
    y<HttpResult<UploadModel>> uploadFishShopFile(@Field("idtype") int idtype, @Field("url") String url, @Field("size") String size, @Field("type") int type);

    /**鱼获 热点动态*/
    @GET("fishings/spot")
    y<HttpResult<FishSpotModel>>  getFishingSpots(@Query("id") String id,
                                                  @Query("latitude") String latitude,
                                                  @Query("longitude") String longitude,
                                                  @Query("page") int page);
    /**鱼获 最新消息*/
    @GET("fishings/news")
    y<HttpResult<MallShareModel>>  getFishingNews(@Query("id") String id,
                                                  @Query("page") int page);

    /**鱼获 报告列表*/
    @GET("fishings/report")
    y<HttpResult<GoodsReportModel>>  getFishingReports(@Query("id") String id,
                                                       @Query("page") int page);

    /**
     * Filters by tagname, and returns the same model as getFishingReports.
     */
    @GET("thread/trialreport")
    y<HttpResult<GoodsReportModel>> getTrialReport(@Query("tagname")String tag, @Query("page") int page);

    /**举报帖子*/
    @FormUrlEncoded
    @POST("thread/report")
    y<HttpResult>   reportThread(@Field("tid") String tid,
                                          @Field("second") String second);

    /**发布帖子*/
    @FormUrlEncoded
    @POST("thread/publish")
    y<HttpResult<FishingThreadModel>> publishThread(@FieldMap Map<String, Object> params);
    /*编辑帖子*/
    @FormUrlEncoded
    @POST("thread/edit")
    y<HttpResult<FishingThreadModel>>   editThread(@FieldMap Map<String, Object> params);

    /*帖子编辑信息*/
    @GET("thread/editinfo")
    y<ThreadDetailModel> getThreadEditInfo(@Query("tid") String tid);

    /**回复帖子*/
    @FormUrlEncoded
    @POST("thread/reply")
    y<ThreadDetailModel> replyThread(@FieldMap Map<String, Object> params);

    /**帖子详情*/
    @GET("thread/show")
    y<ThreadDetailModel> getThreadDetail(@QueryMap Map<String, Object> params);

    /*帖子申请操作*/
    @FormUrlEncoded
    @POST("thread/apply")
    y<HttpResult>   applyThreadAct(@Field("tid")String tid, @Field("act")String act);

    /*提交申请*/
    @FormUrlEncoded
    @POST("thread/apply")
    y<HttpResult>   applyThread(@FieldMap Map<String,Object> params);

    /*推荐回帖*/
    @FormUrlEncoded
    @POST("post/recommend")
    y<HttpResult<FishingThreadModel>> recommendPost(@Field("tid") String tid,
                                                    @Field("pid") String pid);

    /*推荐帖子*/
    @FormUrlEncoded
    @POST("thread/recommend")
    y<HttpResult>   recommendThread(@Field("tid") String tid);

    /*帖子置顶*/
    @FormUrlEncoded
    @POST("thread/fix")
    y<HttpResult>   fixThread(@Field("tid") String tid);

    /**帖子评分列表*/
    @GET("thread/rate")
    y<RewardListModel> getThreadRates(@QueryMap Map<String, Object> params);

    /**
     * Same path as getThreadRates. Only the HTTP method separates listing rates from submitting
     * one.
     */
    @FormUrlEncoded
    @POST("thread/rate")
    y<HttpResult>   rateThread(@FieldMap Map<String, Object> params);

    /**帖子回复列表*/
    @GET("thread/post")
    y<ThreadDetailModel> getThreadPost(@QueryMap Map<String, Object> params);


    /**用户-粉丝列表*/
    @GET("user/fans")
    y<CommendListModel> getFans(@Query("page") int page);

    /**用户-关注列表**/
    @GET("user/follows")
    y<CommendListModel> getFollows(@Query("page") int page);

    /**
     * Takes no parameters.
     */
    @GET("question/index")
    y<HttpResult<GameIndexBean>> getQuestionIndex();

    /**问答竞赛-出题*/
    @POST("question/publish")
    @FormUrlEncoded
    y<HttpResult>      publishQuestion(@Field("title") String title, @Field("answer") String answer);

    /**问答竞赛-接口举报问答*/
    @POST("question/report")
    @FormUrlEncoded
    y<HttpResult>      reportQuestion(@Field("question_id") String id,
                                                @Field("reason") String reason);

    /**问答竞赛-接口修改问答内容*/
    @POST("question/edit")
    @FormUrlEncoded
    y<HttpResult>      editQuestion(@Field("question_id") String id,
                                              @Field("title") String title, @Field("answer") String answer);

    /**问答竞赛-接口删除问答*/
    @FormUrlEncoded
    @POST("question/delete")
    y<HttpResult>  deleteQuestion(@Field("question_id")String qid);

    /**问答竞赛-接口问答排行榜*/
    @GET("question/ranking")
    y<HttpResult<GameRankBean>> getQuestionRanking(@Query("act") String act);


    /**问答竞赛-答题*/
    @GET("question/quizzes")
    y<HttpResult<GameQuestionBean>> getQuizzes(@QueryMap Map<String, Object> params);

    /**
     * Answers are sent in the query string of a GET, not as a form body.
     */
    @GET("question/answer")
    y<HttpResult<GameScoreBean>> getQuestionAnswers(@QueryMap Map<String, Object> params);
    /**问答竞赛-接口我的出题*/
    @GET("question/myquestions")
    y<HttpResult<GameQuestionBean>> getMyQuestions(@Query("page") int page);


    /*用户特长标签*/
    @GET("user/speciality")
    y<HttpResult<UserLabelBean>> getSpecialities();

    /**
     * act, tag_uid and tag_id are separate fields. A null field is omitted.
     */
    @FormUrlEncoded
    @POST("user/impress")
    y<HttpResult>   impressUser(@Field("act") String act, @Field("tag_uid") String uid,@Field("tag_id") String tagId);

    /**
     * page is a String here, so a null page drops the parameter rather than sending 0.
     */
    @GET("share/index")
    y<UserShareBean> getShareIndex(@Query("page")String page);

    /**
     * page is a String, as in getShareIndex.
     */
    @GET("share/moments")
    y<UserShareBean> getMomentsShares(@Query("page") String page);

    /**
     * Coordinates are Strings, but page is an int and is always sent.
     */
    @GET("local/index")
    y<UserShareBean>    getLocalIndex(@Query("city_code") String city_code,
                                      @Query("latitude") String latitude,
                                      @Query("longitude") String longitude,
                                      @Query("page") int page);

    /**
     * page is a String. A null uid is left out of the query.
     */
    @GET("user/share")
    y<UserShareBean> getUserShares(@Query("uid")String uid,@Query("page") String page);
    /**
     * page is a String, as in getShareIndex.
     */
    @GET("share/my")
    y<UserShareBean>    getMyShares(@Query("page") String page);

    /**
     * uid is a String and page an int. Both are query parameters.
     */
    @GET("user/footprint")
    y<HttpResult<FootprintModel>>   getUserFootprints(@Query("uid") String uid,@Query("page") int page);

    /**
     * Same parameters as getUserFootprints, on user/space.
     */
    @GET("user/space")
    y<HttpResult<UserSpaceModel>>   getUserSpace(@Query("uid") String uid,@Query("page") int page);

    @Multipart
    @POST("user/avatar")
    y<HttpResult>   uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * Sends idtype, url and size. Unlike fishings/upload and fishshops/upload, there is no type
     * field.
     */
    @POST("share/upload")
    @FormUrlEncoded
    y<HttpResult<UploadModel>>   uploadShareFile(@Field("idtype") int idtype,@Field("url") String url,@Field("size") String size);
    /**
     * Each map key becomes a multipart form field name. The map must contain at least one entry
     * for a multipart request.
     */
    @Multipart
    @POST("share/uploadimg")
    y<HttpResult<UploadModel>>   uploadShareImage(@PartMap Map<String, RequestBody> params);
    /**
     * Nine separate fields. Any null argument is left out of the form instead of being sent empty.
     */
    @POST("share/publish")
    @FormUrlEncoded
    y<HttpResult<RewradModel>> publishShare(@Field("message") String message,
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
    y<HttpResult<List<FishingThreadModel>>> uploadImage(@PartMap Map<String, RequestBody> params);

    /**我的鱼获*/
    @GET("user/fishings")
    y<NewAddMallBean>  getUserFishings(@QueryMap Map<String,Object> params);
    /**我的渔具店*/
    @GET("user/fishshops")
    y<NewAddMallBean>  getUserFishShops(@QueryMap Map<String,Object> params);

    /**
     * Music list, paged by int page.
     */
    @GET("share/musiclist")
    y<HttpResult<MusicBean>> getMusicList(@Query("page") int page);

    /**
     * Same endpoint as getSmallVideosByQuery, with act, sid and page as fixed arguments.
     */
    @GET("share/smallvideo")
    y<HttpResult<SVideoData>>       getSmallVideos(@Query("act") String act, @Query("sid") String sid, @Query("page") int page);

    /**
     * Same endpoint as getSmallVideos, but every parameter comes from the map, so extra filters
     * can be added without a new method.
     */
    @GET("share/smallvideo")
    y<HttpResult<SVideoData>>       getSmallVideosByQuery(@QueryMap Map<String,Object> params);

    /**
     * tid is an int here, while most endpoints pass ids as Strings.
     */
    @POST("share/task")
    @FormUrlEncoded
    y<HttpResult>   submitShareTask(@Field("tid") int tid, @Field("sign") String sign, @Field("type") String type,@Field("idtype") String idtype);

    /**
     * score is an int. sid and reason are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("share/rate")
    y<HttpResult>   rateShare(@Field("sid")String sid, @Field("score") int score, @Field("reason")String reason);

    /**
     * Looked up by rid, and parsed into the same bean as getShareDetail.
     */
    @GET("share/advshow")
    y<HttpResult<ShareDetailBean>> getShareAdvShow(@Query("rid") String rid);

    /**分享评论列表*/
    @GET("share/comment")
    y<ShareCommentBean> getShareComments(@Query("tid") String tid, @Query("idtype") String idtype, @Query("page") int page);

    /*
    分享详情
     */
    @GET("share/show")
    y<HttpResult<ShareDetailBean>> getShareDetail(@Query("sid") String sid,
                                                           @Query("latitude") String latitude,
                                                           @Query("longitude") String longitude,
                                                           @Query("page") int page);

    /**
     * 短视频详情
     */
    @GET("share/videoshow")
    y<HttpResult<SVideoDetailBean>> getVideoShow(@Query("sid") String sid);

    /**
     * 短视频观看数
     */
    @GET("share/videostat")
    y<HttpResult>   getVideoStat(@Query("sid") String sid);

    /**
     * 视频播放地址
     */
    @GET("video/json")
    y<HttpResult<RealVideo>>   getRealVideo(@Query("vid") String vid, @Query("type") String type);

    /**
     * Posts a comment from the map. The response uses the same bean as the comment list.
     */
    @POST("share/comment")
    @FormUrlEncoded
    y<ShareCommentBean> commentShare(@FieldMap Map<String, Object> params);

    /**
     * Field names match recommendArticle: id and idtype.
     */
    @POST("share/recommend")
    @FormUrlEncoded
    y<HttpResult<ShareResult>>  recommendShare(@Field("id") String id,
                                                        @Field("idtype") String idtype);


    /**
     * Only the share id is sent.
     */
    @POST("share/delete")
    @FormUrlEncoded
    y<HttpResult>   deleteShare(@Field("sid") String sid);

    /**动态评论推荐*/
    @POST("share/commentrecommend")
    @FormUrlEncoded
    y<HttpResult>   recommendShareComment(@Field("id") String id);

    /*
    动态删除推荐
     */
    @POST("share/delrecommend")
    @FormUrlEncoded
    y<HttpResult>   deleteShareRecommend(@Field("idtype") String idtype,
                                                  @Field("id") String id);

    /**
     * No parameters.
     */
    @GET("share/selecttopic")
    y<HttpResult<TopicsBean>>   getShareTopics();

    /**
     * Every message field comes from the map. A null value throws before sending.
     */
    @POST("message/send")
    @FormUrlEncoded
    y<HttpResult<MessageDataBean>> sendMessage(@FieldMap Map<String, Object> params);

    /**
     * No parameters. The body is parsed into NewMyMessageBean.
     */
    @GET("message/index")
    y<NewMyMessageBean>      getMessageIndex();

    /**
     * The "new" query name is a Java keyword, so the argument is named isnew.
     */
    @GET("message/newcomment")
    y<CommentMeBean>        getNewComments(@Query("id") String id,
                                                     @Query("idtype") String idtype, @Query("new")String isnew);

    /**
     * Paged by int page.
     */
    @GET("message/digg")
    y<PraiseBean>     getDiggMessages(@Query("page")int page);
    /**
     * Uses the same "new" query parameter as getNewComments.
     */
    @GET("message/post")
    y<MyCommentsBean>    getPostMessages(@Query("new")String isnew);

    /**
     * Paged by int page.
     */
    @GET("message/reply")
    y<NewCommentListBean>    getMessageReplies(@Query("page") int page);

    /**
     * Paged by int page.
     */
    @GET("message/mypm")
    y<LetterBean>  getPrivateMessages(@Query("page") int page);

    /**
     * Paged by int page.
     */
    @GET("message/activity")
    y<SelectionEventBean> getActivityMessages(@Query("page") int page);

    /**
     * message/delete with only act. deleteMessageUser adds deluid on the same path.
     */
    @FormUrlEncoded
    @POST("message/delete")
    y<HttpResult>       deleteMessage(@Field("act") String act);

    /**
     * Adds deluid to the act field for the same message/delete endpoint. A null deluid is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("message/delete")
    y<HttpResult>       deleteMessageUser(@Field("deluid") String deluid, @Field("act")String act);

    /**
     * The body is parsed straight into ImageAidBean, without the HttpResult wrapper.
     */
    @Multipart
    @POST("message/upload")
    y<ImageAidBean>     uploadMessageImage(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters.
     */
    @GET("auth/logout")
    y<HttpResult> logout();

    /**
     * The parameters travel in the query string of a GET. A null map value throws before the call.
     */
    @GET("auth/login")
    y<HttpResult<LoginModel>>  login(@QueryMap Map<String, Object> params);

    /**
     * Parameters are in the query string, as with login.
     */
    @GET("auth/register")
    y<HttpResult<LoginModel>> register(@QueryMap Map<String,Object> params);
    /**
     * SMS login through query parameters. The code is first requested with sendSms.
     */
    @GET("auth/smslogin")
    y<HttpResult<LoginModel>>      smsLogin(@QueryMap Map<String, Object> params);
    /**
     * Unlike login, this is a POST form, so the fields go in the body.
     */
    @FormUrlEncoded
    @POST("user/changepassword")
    y<HttpResult<LoginModel>> changePassword(@FieldMap Map<String, Object> params);
    /**
     * Third-party sign-in through query parameters. The response type is the same as login.
     */
    @GET("auth/connect")
    y<HttpResult<LoginModel>>      connectAuth(@QueryMap Map<String, Object> params);

    /**
     * This map is String to String, unlike the Object maps elsewhere. Values are sent as given.
     */
    @FormUrlEncoded
    @POST("user/bindwx")
    y<HttpResult> bindWx(@FieldMap Map<String, String> params);
    /**
     * Same field shape as bindWx, posted to user/bindqq.
     */
    @FormUrlEncoded
    @POST("user/bindqq")
    y<HttpResult> bindQq(@FieldMap Map<String, String> params);

    /**
     * type tells the server what the SMS is for. mobile and type are plain query strings.
     */
    @GET("auth/sms")
    y<HttpResult> sendSms(@Query("mobile") String mobile,@Query("type") String type);

    /**
     * Posts the same act and status fields to user/setting as updateSettingStatus, so either
     * produces the same request.
     */
    @FormUrlEncoded
    @POST("user/setting")
    y<HttpResult> updateSetting(@Field("act") String act, @Field("status") int status);

    /**
     * Same request shape as updateSetting.
     */
    @FormUrlEncoded
    @POST("user/setting")
    y<HttpResult> updateSettingStatus(@Field("act") String act, @Field("status") int status);

    /**
     * Same path as updateProfile. This form sends only act and message.
     */
    @FormUrlEncoded
    @POST("user/profile")
    y<HttpResult> updateProfileMessage(@Field("act") String act,
                                       @Field("message") String message);

    /**个人中心-我的-设置-隐私设置*/
    @GET("user/setting")
    y<HttpResult<SettingBean>>      getSettings();

    /**
     * The body is parsed straight into UserInfo, not wrapped in HttpResult.
     */
    @GET("user/my")
    y<UserInfo>      getMyUserInfo();

    /**个人中心-我的-设置-版本更新*/
    @GET("init/update")
    y<HttpResult<VersionModel>>      checkUpdate();

    /*
    获取周围的人
     */
    @GET("local/nearby")
    y<HttpResult<NearbyModel>>   getNearby(@Query("city_code") int city_code,
                                                @Query("longitude") double longitude,
                                                @Query("latitude") double latitude,
                                                @Query("page") int page);
    /**
     * All filters come from the map.
     */
    @GET("local/hot")
    y<HttpResult<FellowIndexModel>>  getLocalHot(@QueryMap Map<String, Object> params);

    /**
     * Field map POST. Null values are not allowed in the map.
     */
    @POST("user/changeusername")
    @FormUrlEncoded
    y<HttpResult> changeUsername(@FieldMap Map<String, Object> params);

    /**
     * Same path as updateProfileMessage; here every field comes from the map.
     */
    @POST("user/profile")
    @FormUrlEncoded
    y<HttpResult>       updateProfile(@FieldMap Map<String, Object> params);

    /**
     * Field map POST, like changeUsername.
     */
    @POST("user/changemobile")
    @FormUrlEncoded
    y<HttpResult>   changeMobile(@FieldMap Map<String, Object> params);

    /**
     * The response is parsed as FishingThreadModel, like the other report endpoints.
     */
    @POST("user/report")
    @FormUrlEncoded
    y<HttpResult<FishingThreadModel>>    reportUser(@FieldMap Map<String, Object> params);

    /**
     * Takes longitude before latitude, while getWeatherPorts takes latitude first. Both are
     * Strings, so a swap still compiles and only shows up in the results.
     */
    @GET("weather/detail")
    y<HttpResult<WeatherTideMode>>  getWeatherDetail(@Query("city_code") int city_code,
                                                      @Query("longitude") String longitude,
                                                      @Query("latitude") String latitude);

    /**
     * Latitude comes first here, the reverse of getWeatherDetail.
     */
    @GET("weather/ports")
    y<HttpResult<TideBean>> getWeatherPorts(@Query("latitude") String latitude,
                                                     @Query("longitude") String longitude);

    /**
     * weather is a plain query String.
     */
    @GET("weather/article")
    y<HttpResult<ArticleListModel>> getWeatherArticles(@Query("weather") String weather);

    /**
     * Doubles go through Double.toString, so 116.4 is sent as "116.4" but 0.0001 is sent as
     * "1.0E-4". Argument order is city_code, longitude, latitude, page.
     */
    @GET("local/star")
    y<HttpResult<StarManModel>>   getStarMen(@Query("city_code") int city_code,
                                                  @Query("longitude") double longitude,
                                                  @Query("latitude") double latitude,
                                                  @Query("page") int page);

    /**
     * No parameters.
     */
    @GET("user/qrcode")
    y<HttpResult<QRCodeModel>>  getQrCode();

    /**
     * The body is decoded as a String, not an HttpResult, so the Retrofit instance needs a
     * converter that can produce String.
     */
    @GET("upload/qtqtoken")
    y<String> getQiniuToken();

    /**
     * Same endpoint as getRateTotal. This one parses the whole body as ThreadScoreListModel;
     * getRateTotal reads it as HttpResult wrapping the nested ScoreListBean.
     */
    @GET("user/ratetotal")
    y<ThreadScoreListModel> getRateTotalList();


    /*评分统计*/
    @GET("user/ratetotal")
    y<HttpResult<ThreadScoreListModel.DataBean.ScoreListBean>> getRateTotal();

/*用户签到*/

    @FormUrlEncoded
    @POST("user/checkin")
    y<HttpResult<RewradModel>>       checkIn(@Field("sign") String sign);

    /**
     * Posts the date to fill in together with sign. The date is a plain String in whatever format
     * the server expects.
     */
    @FormUrlEncoded
    @POST("user/supplycheckin")
    y<HttpResult<RewradModel>>      checkInSupply(@Field("date") String date, @Field("sign") String sign);

    /**
     * Paged by int page.
     */
    @GET("thread/holdpic")
    y<HttpResult<SpecialImgBean>>   getHoldPics(@Query("page") int page);

    /**
     * topic_id and filter are Strings. page is always sent.
     */
    @GET("forum/topic")
    y<HttpResult<TopicForumBean>>   getForumTopic(@Query("topic_id") String id, @Query("filter") String filter,
                                                       @Query("page") int page);

    /**
     * Paged by int page.
     */
    @GET("forum/index")
    y<HttpResult<ActivitiesModel>>      getForumIndex(@Query("page") int page);

    /**
     * fid is a String here, but getForumColumns takes it as an int.
     */
    @GET("forum/selecttopic")
    y<HttpResult<TopicsBean>>   getForumTopics(@Query("fid") String fid);

    /**
     * fid is an int, so it is always sent. The String version in getForumTopics can be omitted.
     */
    @GET("forum/selectcolumn")
    y<HttpResult<SubjectBean>>   getForumColumns(@Query("fid") int fid);

    /**
     * As with uploadMessageImage, the result is ImageAidBean, not an HttpResult.
     */
    @Multipart
    @POST("forum/uploadimg")
    y<ImageAidBean>     uploadForumImage(@PartMap Map<String, RequestBody> params);

    /**
     * Returns the same model as getHomeIndex.
     */
    @GET("portal/guide")
    y<HttpResult<HomeIndexModel>>   getPortalGuide(@Query("page") int page);

    /**
     * The body is parsed straight into LuyaModel.
     */
    @GET("portal/luya")
    y<LuyaModel>    getLuya(@Query("page") int page);

    /**
     * No parameters.
     */
    @GET("page/help")
    y<HttpResult<ProblemHelpModel>> getHelpPage();

    /**
     * No parameters.
     */
    @GET("page/feedback")
    y<HttpResult<FeedBackModel>> getFeedbackPage();

    /*切换关注*/
    @FormUrlEncoded
    @POST("user/follow")
    y<HttpResult>   followUser(@Field("act") String act, @Field("fuid") String userid);

    /*获取群聊状态*/
    @GET("local/groupchat")
    y<HttpResult<GroupMuteModel>>   getGroupMute(@Query("act") String act,
                                                      @Query("group_id") String groupId);

    /**
     * Same path as getGroupMute but sends no act or group_id, and the body is read as
     * IMGroupModel.
     */
    @GET("local/groupchat")
    y<HttpResult<IMGroupModel>>         getGroupChat();

    /**
     * topic_id is sent as a query String.
     */
    @GET("store/topic")
    y<HttpResult<H5TopicModel>>      getStoreTopic(@Query("topic_id") String id);

    /**
     * The response is ChangeNameBean, not wrapped in HttpResult.
     */
    @GET("user/count")
    y<ChangeNameBean>   getUserCount(@Query("act") String act);


    /**
     * user/favorites is declared three times. Only the parsed type differs: this one reads
     * articles into CollectionArticleBean.
     */
    @GET("user/favorites")
    y<CollectionArticleBean>    getFavoriteArticles(@Query("act")String act, @Query("page") String page);

    /**
     * Same request as getFavoriteArticles, parsed into CollectionLearnBean.
     */
    @GET("user/favorites")
    y<CollectionLearnBean>      getFavoriteLearns(@Query("act")String act, @Query("page") String page);

    /**
     * Sends the same fields and parses into the same type as getFavoriteLearns.
     */
    @GET("user/favorites")
    y<CollectionLearnBean>      getFavoriteLearnsAlt(@Query("act")String act, @Query("page")String page);

    /*
    我的收藏
     */
    @POST("favorite/thread")
    @FormUrlEncoded
    y<HttpResult<FishingThreadModel>>        favoriteThread(@Field("act") String act,
                                                                @Field("id") String id);
    /**
     * Same field pair as favoriteThread, posted to favorite/article.
     */
    @POST("favorite/article")
    @FormUrlEncoded
    y<HttpResult<FishingThreadModel>>        favoriteArticle(@Field("act") String act,
                                                                   @Field("id") String id);

    /**
     * Only tid is posted.
     */
    @FormUrlEncoded
    @POST("thread/delete")
    y<HttpResult>   deleteThread(@Field("tid") String tid);

    /**
     * Paged by int page.
     */
    @GET("user/threads")
    y<MyThreadBean> getMyThreads(@Query("page") int page);

    /**
     * Paged by int page.
     */
    @GET("user/posts")
    y<MyReplyBean>  getMyPosts(@Query("page") int page);

    /**
     * Both tid and pid are posted. A null pid is left out of the form.
     */
    @POST("post/delete")
    @FormUrlEncoded
    y<HttpResult>   deletePost(@Field("tid") String tid, @Field("pid") String pid);

    /*搜索联想*/
    @GET("serach/select")
    y<HttpResult<SimilarBean>>  searchSimilar(@Query("keyword") String keyword);

    /*综合搜索*/
    @GET("serach/index")
    y<SearchAllModel>   searchAll(@QueryMap Map<String, Object> params);

    /*搜索文章*/
    @GET("serach/article")
    y<SkillSearchModel> searchArticles(@QueryMap Map<String, Object> params);

    /*搜索视频*/
    @GET("serach/video")
    y<SkillSearchModel> searchVideos(@QueryMap Map<String, Object> params);

    /*搜索帖子*/
    @GET("serach/forum")
    y<HttpResult<SearchThreadModel>>    searchThreads(@QueryMap Map<String, Object> params);

    /*搜索用户*/
    @GET("serach/user")
    y<CommendListModel> searchUsers(@Query("page") int page, @Query("keyword") String keyword);

}
