/*
 * Gathers the app's network calls into static one-line wrappers. Each method takes a service from
 * one of six ApiRegistry getters (Bbs, Api, their Authed variants, Store or App) and calls one
 * endpoint with the caller's arguments, sometimes adding fixed literals or AppConstants.storeKey.
 * Nearly every wrapper then composes schedulers(), so the request is subscribed on the io
 * scheduler and its items, error or completion arrive on the Android main thread. The class keeps
 * no state, and wrapper names often differ from the endpoint they reach, so the service call in
 * each body is the reliable guide. A few wrappers return the service Observable as is, with no
 * scheduler applied.
 */
package com.norvetra.event.api;

import android.support.annotation.Nullable;

import com.norvetra.net.ApiRegistry;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.ChangeNameBean;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.db.bean.CollectionLearnBean;
import com.norvetra.lanviria.db.bean.CommentDataBean;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.lanviria.db.bean.DiscountCouPonBean;
import com.norvetra.lanviria.db.bean.ExpressBean;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.db.bean.GameIndexBean;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.lanviria.db.bean.GameScoreBean;
import com.norvetra.lanviria.db.bean.GatheringBean;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.GoodsSkipBean;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.IndentCountBean;
import com.norvetra.lanviria.db.bean.IntroBean;
import com.norvetra.lanviria.db.bean.LearnNewBean;
import com.norvetra.lanviria.db.bean.LearnNewClassifyBean;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.LogisticsBean;
import com.norvetra.lanviria.db.bean.MallCommentBean;
import com.norvetra.lanviria.db.bean.MessageDataBean;
import com.norvetra.lanviria.db.bean.MusicBean;
import com.norvetra.lanviria.db.bean.MyCommentsBean;
import com.norvetra.lanviria.db.bean.MyIndentBean;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.db.bean.NearByManBean;
import com.norvetra.lanviria.db.bean.NewAddMallBean;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.db.bean.NewStyleShopBean;
import com.norvetra.lanviria.db.bean.NewWeatherBean;
import com.norvetra.lanviria.db.bean.OpinionBean;
import com.norvetra.lanviria.db.bean.OrderCommentsBean;
import com.norvetra.lanviria.db.bean.OrderRefundBean;
import com.norvetra.lanviria.db.bean.PayInfoBean;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.lanviria.db.bean.RealVideo;
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.lanviria.db.bean.RefundDetailBean;
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.lanviria.db.bean.SVideoData;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.lanviria.db.bean.SelectionEventBean;
import com.norvetra.lanviria.db.bean.SettingBean;
import com.norvetra.lanviria.db.bean.ShareBean;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.bean.ShareDetailBean;
import com.norvetra.lanviria.db.bean.ShopCategoryBean;
import com.norvetra.lanviria.db.bean.ShortVideoBean;
import com.norvetra.lanviria.db.bean.ShortVideoRealUrl;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.lanviria.db.bean.StarManBean;
import com.norvetra.lanviria.db.bean.StoreOtherBean;
import com.norvetra.lanviria.db.bean.StroreIndexBean;
import com.norvetra.lanviria.db.bean.SubjectBean;
import com.norvetra.lanviria.db.bean.TideBean;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.db.bean.TopicsBean;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.db.bean.UserFriendBean;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.db.bean.UserLabelBean;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.db.bean.UserSpaceBean;
import com.norvetra.lanviria.home.search.bean.ForumResultBean;
import com.norvetra.lanviria.home.search.bean.SearchGoodsBean;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.home.search.bean.StoreResultBean;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.ActivityInfoModel;
import com.norvetra.lanviria.model.AddCartModel;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.ArticleDetailModel;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.BreastListModel;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.BuyStepTwoModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.CartNumModel;
import com.norvetra.lanviria.model.ClassifyModel;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.lanviria.model.CommodityModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.CouponListModel;
import com.norvetra.lanviria.model.EvaAgainModel;
import com.norvetra.lanviria.model.FeedBackModel;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.model.FishSpotModel;
import com.norvetra.lanviria.model.FishingLiveModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.FootprintModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.ForumListModel;
import com.norvetra.lanviria.model.FullSpecialModel;
import com.norvetra.lanviria.model.GoodsBundleModel;
import com.norvetra.lanviria.model.GoodsClassModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.GoodsEvaListModel;
import com.norvetra.lanviria.model.GoodsPackageModel;
import com.norvetra.lanviria.model.GoodsReportModel;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.H5TopicModel;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HomeWeatherModel;
import com.norvetra.lanviria.model.HotfixModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.HttpResult3;
import com.norvetra.lanviria.model.IMGroupModel;
import com.norvetra.lanviria.model.InfoErrorDisplayModel;
import com.norvetra.lanviria.model.IntroModel;
import com.norvetra.lanviria.model.LimitSpecialModel;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.lanviria.model.LogisticPackageModel;
import com.norvetra.lanviria.model.LuyaModel;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.lanviria.model.MallModel;
import com.norvetra.lanviria.model.MallShareModel;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.OrderDetailModel;
import com.norvetra.lanviria.model.OtherVideoModel;
import com.norvetra.lanviria.model.PaySuccessModel;
import com.norvetra.lanviria.model.PaymentInfoModel;
import com.norvetra.lanviria.model.PaymentModel;
import com.norvetra.lanviria.model.PortalCommentModel;
import com.norvetra.lanviria.model.ProblemHelpModel;
import com.norvetra.lanviria.model.QRCodeModel;
import com.norvetra.lanviria.model.RefundFormModel;
import com.norvetra.lanviria.model.RefundPostModel;
import com.norvetra.lanviria.model.RewardListModel;
import com.norvetra.lanviria.model.RewradModel;
import com.norvetra.lanviria.model.SearchAllModel;
import com.norvetra.lanviria.model.SearchThreadModel;
import com.norvetra.lanviria.model.SelectorAddressModel;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.lanviria.model.ShopListModel;
import com.norvetra.lanviria.model.ShortVideoDetailModel;
import com.norvetra.lanviria.model.SkillSearchModel;
import com.norvetra.lanviria.model.SpecStorageModel;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.lanviria.model.StarManModel;
import com.norvetra.lanviria.model.StoreSubjectModel;
import com.norvetra.lanviria.model.StringJsonModel;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.lanviria.model.TencentRealVideoModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.model.ThreadScoreListModel;
import com.norvetra.lanviria.model.TopicForumModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.model.VersionModel;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.lanviria.model.XiGuaVideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * All members are static and there are no fields, so calls from any thread share nothing here
 * beyond what ApiRegistry and AppConstants hold.
 */
public class ApiRequests {

    /**
     * The raw ObservableSource and Observable types let this one function serve every response
     * type. subscribeOn(io) moves the subscription, and so the work it starts, onto the io pool.
     * observeOn(main) then re-posts each onNext, onError and onComplete onto the Android main
     * thread. observeOn has to sit downstream of the source, or signals would reach subscribers on
     * whichever thread produced them.
     */
    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Subscribes on the io scheduler and delivers results on the main thread
    static ObservableTransformer schedulers() {
        // The method reference fits ObservableTransformer's single apply method. Because the
        // transformer is raw, compose needs an unchecked conversion and yields a raw Observable.
        // The compiler therefore does not check that a wrapper's declared return type matches the
        // type its service method emits.
        return ApiRequests::applySchedulers;
    }

    /**
     * The caller's map goes through unchanged to the Bbs getConfig call, and the result is
     * HttpResult<ConfigModel>.
     */
    public static Observable<HttpResult<ConfigModel>> getConfig(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getConfig(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments: the version check is the Bbs checkUpdate call. getHotfix differs in two
     * ways: it goes to the Api service and needs the platform and app version.
     */
    public static Observable<HttpResult<VersionModel>> getVersion() {
        return ApiRegistry.getBbsService()
                .checkUpdate()
                .compose(ApiRequests.schedulers());
    }

    /**
     * platform and appVersion are forwarded in that order; because both are Strings, a swapped
     * call still compiles.
     */
    public static Observable<HttpResult<HotfixModel>> getHotfix(String platform, String appVersion) {
        return ApiRegistry.getApiService()
                .getHotfix(platform, appVersion)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<QRCodeModel>> getQrCode() {
        return ApiRegistry.getBbsService()
                .getQrCode()
                .compose(ApiRequests.schedulers());
    }

    /**
     * Three wrappers yield the same HomeIndexModel from different endpoints. This one calls the
     * Api getHomeIndex with a tab and a query map, getHomeIndexByPage calls the Bbs getHomeIndex
     * with an int page, and getHomeIndexByOffset calls the Bbs getPortalGuide with an offset.
     */
    public static Observable<HttpResult<HomeIndexModel>> getHomeIndexByTab(String tab, Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .getHomeIndex(tab, map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Uses the same service method name as the tab variant, but on the Bbs service and with only
     * an int, so the two overloads are not interchangeable.
     */
    public static Observable<HttpResult<HomeIndexModel>> getHomeIndexByPage(int page) {
        return ApiRegistry.getBbsService()
                .getHomeIndex(page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The offset is sent as given to the Bbs getPortalGuide endpoint, with no conversion from a
     * page number.
     */
    public static Observable<HttpResult<HomeIndexModel>> getHomeIndexByOffset(int offset) {
        return ApiRegistry.getBbsService()
                .getPortalGuide(offset)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Returns a bare UserBean rather than an HttpResult, so there is no wrapper to unpack.
     * verifyCode returns the same bare type.
     */
    public static Observable<UserBean> loginByAccount(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .loginByAccount(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The only wrapper that uses the authed Api service. loginBy goes first, then the params map,
     * to postMemberAction.
     */
    public static Observable<HttpResult<LoginModel>> loginByType(String loginBy, Map<String, Object> params) {
        return ApiRegistry.getAuthedApiService()
                .postMemberAction(loginBy, params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * loginByPhone, loginByCode and loginByThird are the only wrappers that use the authed Bbs
     * service, and each returns HttpResult<LoginModel>.
     */
    public static Observable<HttpResult<LoginModel>> loginByPhone(Map<String, Object> params) {
        return ApiRegistry.getAuthedBbsService()
                .login(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * A code login reaches the Bbs smsLogin endpoint. It shares the LoginModel result with the
     * other login wrappers, so one success path can handle every login style.
     */
    public static Observable<HttpResult<LoginModel>> loginByCode(Map<String, Object> params) {
        return ApiRegistry.getAuthedBbsService()
                .smsLogin(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * A third-party login sends its params to the Bbs connectAuth endpoint. The result type
     * matches the other login wrappers.
     */
    public static Observable<HttpResult<LoginModel>> loginByThird(Map<String, Object> params) {
        return ApiRegistry.getAuthedBbsService()
                .connectAuth(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Although named as a read, it calls the Api setLoginStatus endpoint with the int id. The raw
     * HttpResult carries no typed payload.
     */
    public static Observable<HttpResult> getSubscribeStatus(int id) {
        return ApiRegistry.getApiService()
                .setLoginStatus(id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<UserBean> verifyCode(String uid, String userName) {
        // Goes to the Bbs service with uid first and userName second. It returns the same bare
        // UserBean type as loginByAccount.
        return ApiRegistry.getBbsService()
                .verifyCode(uid, userName)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Reaches the Bbs followUser endpoint rather than a separate read endpoint, with id first and
     * type second.
     */
    public static Observable<HttpResult> getFollowState(String id, String type) {
        return ApiRegistry.getBbsService()
                .followUser(id, type)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getNearByMen, getNearbyList and getStarManList all take page, x, y and k in the same order,
     * but they hit different endpoints and return different types. This one uses the Api
     * getNearbyUsers and returns a bare NearByManBean.
     */
    public static Observable<NearByManBean> getNearByMen(int page, double x, double y, int k) {
        return ApiRegistry.getApiService()
                .getNearbyUsers(page, x, y, k)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes the same four arguments as getNearByMen, sent to the Bbs getNearby endpoint and
     * wrapped as HttpResult<NearbyModel>.
     */
    public static Observable<HttpResult<NearbyModel>> getNearbyList(int page, double x, double y, int k) {
        return ApiRegistry.getBbsService()
                .getNearby(page, x, y, k)
                .compose(ApiRequests.schedulers());
    }

    /**
     * key goes before page. The response is the generic ForumResultBean parameterised with
     * SearchManBean, not an HttpResult.
     */
    public static Observable<ForumResultBean<SearchManBean>> searchMen(String key, int page) {
        return ApiRegistry.getApiService()
                .searchManInfo(key, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The id goes to the Bbs searchSimilar endpoint.
     */
    public static Observable<HttpResult<SimilarBean>> getSimilar(String id) {
        return ApiRegistry.getBbsService()
                .searchSimilar(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and reads the Api getSpecialUsers list. getStarManList is the paged Bbs
     * variant, with the same four arguments as getNearByMen.
     */
    public static Observable<StarManBean> getStarMen() {
        return ApiRegistry.getApiService()
                .getSpecialUsers()
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<StarManModel>> getStarManList(int page, double x, double y, int k) {
        return ApiRegistry.getBbsService()
                .getStarMen(page, x, y, k)
                .compose(ApiRequests.schedulers());
    }

    /**
     * location is forwarded unchanged to the Api getWeathers call, and the result is a bare
     * NewWeatherBean.
     */
    public static Observable<NewWeatherBean> getWeather(String location) {
        return ApiRegistry.getApiService()
                .getWeathers(location)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The Api getVideoList takes only a page here. The Bbs service has its own getVideoList(type,
     * page), used by getArticleListByType, and the two return unrelated types.
     */
    public static Observable<ShortVideoBean> getShortVideos(int page) {
        return ApiRegistry.getApiService()
                .getVideoList(page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Despite the article name, it reaches the Bbs getVideoList endpoint with type and page.
     */
    public static Observable<HttpResult<ArticleListModel>> getArticleListByType(String type, int page) {
        return ApiRegistry.getBbsService()
                .getVideoList(type, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Key-based variant of the same ArticleListModel list, served by the Bbs getSmallVideoList
     * endpoint.
     */
    public static Observable<HttpResult<ArticleListModel>> getArticleListByKey(String key, int page) {
        return ApiRegistry.getBbsService()
                .getSmallVideoList(key, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * path comes before id, and both are forwarded as given to the Api getVideoRealUrl call.
     */
    public static Observable<ShortVideoRealUrl> getShortVideoUrl(String path, String id) {
        return ApiRegistry.getApiService()
                .getVideoRealUrl(path, id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * src and quality go to the Bbs getRealVideo endpoint. The result is wrapped in HttpResult,
     * unlike the bare ShortVideoRealUrl returned by getShortVideoUrl.
     */
    public static Observable<HttpResult<RealVideo>> getRealVideo(String src, String quality) {
        return ApiRegistry.getBbsService()
                .getRealVideo(src, quality)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getForums and getActivities both call a method named getForumIndex, but on different
     * services. The Api one takes no arguments and returns ForumBean; the Bbs one takes a page and
     * returns ActivitiesModel.
     */
    public static Observable<ForumBean> getForums() {
        return ApiRegistry.getApiService().getForumIndex().compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<ActivitiesModel>> getActivities(int page) {
        return ApiRegistry.getBbsService().getForumIndex(page).compose(ApiRequests.schedulers());
    }

    /**
     * page is passed as a String here, not an int, and name follows it to the Api
     * getSkillClassifyItems call.
     */
    public static Observable<LearnNewClassifyBean> getLearnClassify(String page, String name) {
        return ApiRegistry.getApiService().getSkillClassifyItems(page, name)
                .compose(ApiRequests.schedulers());
    }

    /**
     * page is a String and index an int. getNewArticlesPage and getNewArticlesOffset return the
     * same NewArticleListBean from two other Bbs endpoints, getTipsArticles and getErliaoArticles.
     */
    public static Observable<NewArticleListBean> getNewArticles(String page, int index) {
        return ApiRegistry.getApiService().getPortalIndex(page, index)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewArticleListBean> getNewArticlesPage(int page) {
        return ApiRegistry.getBbsService().getTipsArticles(page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewArticleListBean> getNewArticlesOffset(int offset) {
        return ApiRegistry.getBbsService().getErliaoArticles(offset)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The IntroBean wrappers differ only in endpoint and arguments. getIntro uses
     * getPortalListPage(id, page), getIntroWithFlag uses getPortalListByTid, getIntroByPage uses
     * getPortalListByCid and getIntroByType uses getPortalList. The map-based ones take whatever
     * keys their endpoint reads.
     */
    public static Observable<IntroBean> getIntro(String id, int page) {
        return ApiRegistry.getApiService().getPortalListPage(id, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The literal "1" is always sent as the last argument, so callers cannot vary it. For example,
     * getIntroWithFlag("5", "9", 2) calls getPortalListByTid("5", "9", 2, "1").
     */
    public static Observable<IntroBean> getIntroWithFlag(String id, String aid, int page) {
        return ApiRegistry.getApiService().getPortalListByTid(id, aid, page, "1")
                .compose(ApiRequests.schedulers());
    }

    /**
     * id, then tid, then the int page go to the Api getPortalListByCid call.
     */
    public static Observable<IntroBean> getIntroByPage(String id, String tid, int page) {
        return ApiRegistry.getApiService().getPortalListByCid(id, tid, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Reads the Bbs getVideoIndex page into a bare HomeVideoBean.
     */
    public static Observable<HomeVideoBean> getHomeVideos(int page) {
        return ApiRegistry.getBbsService().getVideoIndex(page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * id and name go to the Api getOtherVideos call. The result is a bare OtherVideoModel, not an
     * HttpResult.
     */
    public static Observable<OtherVideoModel> getOtherVideo(String id, String name) {
        return ApiRegistry.getApiService().getOtherVideos(id, name)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and returns a bare FormhashModel. postDianpu, postDiaochang,
     * recommendThread(tid, hash, op) and the four-argument deletePost each expect a formhash-style
     * string from their caller.
     */
    public static Observable<FormhashModel> getFormhash() {
        return ApiRegistry.getApiService().getFormhash()
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> checkRockon(String id, String s, String f) {
        return ApiRegistry.getApiService().checkRockon(id, s, f)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The id goes to the Bbs deleteFishingImage endpoint, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> deleteFishingImage(String id) {
        return ApiRegistry.getBbsService().deleteFishingImage(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * action comes before aid here, whereas getPortalFavorite takes id and then fav. Both go to
     * the Api service and return a raw HttpResult.
     */
    public static Observable<HttpResult> postPortalFavorite(String action, String aid) {
        return ApiRegistry.getApiService().postPortalFavorite(action, aid).compose(ApiRequests.schedulers());
    }

    /**
     * The int page goes to the Bbs getLuya call, and the result is a bare LuyaModel.
     */
    public static Observable<LuyaModel> getLuya(int page) {
        return ApiRegistry.getBbsService().getLuya(page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<IntroBean> getIntroByType(String id, String tid, int key) {
        return ApiRegistry.getApiService().getPortalList(id, tid, key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getArticleDetail and getArticleDetailById both return ArticleDetailModel from the Bbs
     * service. The second reaches getVideoDetail, so the endpoint, not the name, decides which
     * content the id is looked up in.
     */
    public static Observable<ArticleDetailModel> getArticleDetail(String id) {
        return ApiRegistry.getBbsService().getArticleDetail(id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<ArticleDetailModel> getArticleDetailById(String id) {
        return ApiRegistry.getBbsService().getVideoDetail(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Sends the literal "shipin" with id to the Api getArticleDetailData call. It returns the
     * service Observable without schedulers(), so the request runs, and delivers, on whatever
     * thread subscribes unless the caller adds its own subscribeOn and observeOn.
     */
    public static Observable<HttpResult<ArticleDetailModel.DataBean>> getVideoData(String id) {
        return ApiRegistry.getApiService().getArticleDetailData("shipin", id);
    }

    /**
     * Sends the fixed first argument "detail" with id, and returns a bare ShortVideoDetailModel.
     */
    public static Observable<ShortVideoDetailModel> getShortVideoDetail(String id) {
        return ApiRegistry.getApiService().getShortVideoDetailModel("detail", id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The int idx goes to the Bbs getHotVideos call, and the result shares the ArticleListModel
     * type with the article list wrappers.
     */
    public static Observable<HttpResult<ArticleListModel>> getHotVideos(int idx) {
        return ApiRegistry.getBbsService().getHotVideos(idx)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The id goes to the Bbs getLiveVideo endpoint, and the result is wrapped as
     * HttpResult<FishingLiveModel>.
     */
    public static Observable<HttpResult<FishingLiveModel>> getFishingLive(String id) {
        return ApiRegistry.getBbsService().getLiveVideo(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * id then user, both Strings, so a swapped call still compiles. The Bbs sendSms endpoint
     * receives them in this order.
     */
    public static Observable<HttpResult> sendSms(String id, String user) {
        return ApiRegistry.getBbsService().sendSms(id, user)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The id goes to the Api followUsers endpoint, while getFollowState sends its id and type to
     * the Bbs followUser endpoint.
     */
    public static Observable<HttpResult> followUsers(String id) {
        return ApiRegistry.getApiService().followUsers(id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> getPortalFavorite(String id, String fav) {
        return ApiRegistry.getApiService().getPortalFavorite(id, fav)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> recommendComment(String id, String aid) {
        return ApiRegistry.getBbsService().recommendComment(aid)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getCommendList sends page as a String and tid as an int. getCommendListPage uses the other
     * pairing, a String id and an int page, and goes to getPortalRecommend.
     */
    public static Observable<CommendListModel> getCommendList(String page, int tid) {
        return ApiRegistry.getApiService().getRecommendList(page, tid)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<CommendListModel> getCommendListPage(String id, int page) {
        return ApiRegistry.getApiService().getPortalRecommend(id, page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> getAidResult(String item) {
        // Delegates to recommendArticle, which already composes schedulers(). Composing again here
        // would only repeat the same thread switch. The fixed "aid" goes into the fid slot, and
        // item goes into the tid slot.
        return recommendArticle(item, "aid");
    }

    /**
     * Shared by getAidResult and likeTopic, which fix fid to "aid" and "topic_id" respectively.
     * For example, likeTopic("42") becomes recommendArticle("42", "topic_id").
     */
    public static Observable<HttpResult> recommendArticle(String tid, String fid) {
        return ApiRegistry.getBbsService().recommendArticle(tid, fid)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The follow, fan, user-search and friend-recommend wrappers all yield CommendListModel. Of
     * these, getFriendRecommend is the only one that uses the Api service.
     */
    public static Observable<CommendListModel> getFollows(int key) {
        return ApiRegistry.getBbsService()
                .getFollows(key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The int typeId goes before the type string to the Bbs searchUsers call.
     */
    public static Observable<CommendListModel> searchUsers(int typeId, String type) {
        return ApiRegistry.getBbsService()
                .searchUsers(typeId, type)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<CommendListModel> getFans(int tid) {
        return ApiRegistry.getBbsService()
                .getFans(tid)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<CommendListModel> getFriendRecommend(int tid) {
        return ApiRegistry.getApiService()
                .getFriendRecommend(tid)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Named for replies, but the endpoint is the Bbs getMyPosts; getMyThread is its getMyThreads
     * counterpart.
     */
    public static Observable<MyReplyBean> getMyReply(int page) {
        return ApiRegistry.getBbsService()
                .getMyPosts(page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<MyThreadBean> getMyThread(int page) {
        return ApiRegistry.getBbsService()
                .getMyThreads(page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * type, id and fid go to the Api getPortalComments endpoint in that order. getCommentsDefault
     * calls this with an empty fid.
     */
    public static Observable<CommentDataBean> getCommentsByType(String type, int id, String fid) {
        return ApiRegistry.getApiService()
                .getPortalComments(type, id, fid)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Delegates so that schedulers() is composed once, inside getCommentsByType. For example,
     * getCommentsDefault("article", 7) is the same call as getCommentsByType("article", 7, "").
     */
    public static Observable<CommentDataBean> getCommentsDefault(String type, int id) {
        return getCommentsByType(type, id, "");
    }

    /**
     * Has the same three-argument shape as getCommentsByType, but the third String is order and
     * the call goes to the Bbs getArticleComments endpoint.
     */
    public static Observable<CommentDataBean> getCommentsByTypeBbs(String type, int id, String order) {
        return ApiRegistry.getBbsService()
                .getArticleComments(type, id, order)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Despite the get prefix, it calls the Api addPortalComment endpoint with the map.
     * postShareComment returns the same PortalCommentModel type.
     */
    public static Observable<PortalCommentModel> getPortalComments(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .addPortalComment(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Posting a comment through Bbs commentArticle yields a CommentDataBean, the same type the
     * comment list wrappers return.
     */
    public static Observable<CommentDataBean> commentArticle(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .commentArticle(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Uses the plain Api service, not an authed one, and calls the getTopicComments endpoint with
     * type, page and order.
     */
    public static Observable<CommentDataBean> getCommentsAuth(String type, int page, String order) {
        return ApiRegistry.getApiService()
                .getTopicComments(type, page, order)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The url-taking wrappers from here to getMangGuoPlay pass url straight to an Api fetch
     * method, each with its own result model. No parsing or checking of the url happens in this
     * class.
     */
    public static Observable<YoukuVideoModel> getYoukuVideo(String url) {
        return ApiRegistry.getApiService().fetchYoukuVideo(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<TencentRealVideoModel> getTencentRealVideo(String url) {
        return ApiRegistry.getApiService().fetchTencentRealVideo(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<StringModel> getStringModel(String url) {
        return ApiRegistry.getApiService().fetchStringModel(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<TencentVideoModel> getTencentVideo(String url) {
        return ApiRegistry.getApiService().fetchTencentVideoUrl(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<XiGuaVideoModel> getXiGuaVideo(String url) {
        return ApiRegistry.getApiService().fetchXiGuaVideo(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<MangGuoVideoModel> getMangGuoVideo(String url) {
        return ApiRegistry.getApiService().fetchMangGuoVideo(url)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<MangGuoPlayModel> getMangGuoPlay(String url) {
        return ApiRegistry.getApiService().fetchMangGuoPlay(url)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The int id goes first, then item, to the Api getNoteList call.
     */
    public static Observable<HttpResult> getNoteList(int id, String item) {
        return ApiRegistry.getApiService().getNoteList(id, item)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The key goes to the Bbs deleteFishingVideo endpoint, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> deleteFishingVideo(String key) {
        return ApiRegistry.getBbsService().deleteFishingVideo(key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * No schedulers() here. year, cityCode and key go to getWeatherDetail, and the caller decides
     * which threads subscription and delivery use.
     */
    public static Observable<HttpResult<WeatherTideMode>> getWeatherTide(int year, String cityCode, String key) {
        return ApiRegistry.getBbsService().getWeatherDetail(year, cityCode, key);
    }

    /**
     * The int key alone selects what the Bbs getWeatherInfo call returns as
     * HttpResult<HomeWeatherModel>.
     */
    public static Observable<HttpResult<HomeWeatherModel>> getHomeWeather(int key) {
        return ApiRegistry.getBbsService()
                .getWeatherInfo(key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Also returned without schedulers(), and url is forwarded untouched to the Bbs
     * getWeatherArticles call.
     */
    public static Observable<HttpResult<ArticleListModel>> getWeatherArticles(String url) {
        return ApiRegistry.getBbsService()
                .getWeatherArticles(url);
    }

    /**
     * commentFishing, publishFishing, createThread, createFishingThread, editFishing and the
     * fish-shop wrappers below share the HttpResult<FishingThreadModel> result. One handler type
     * can therefore process any of them, while the map carries the form fields for the chosen
     * endpoint.
     */
    public static Observable<HttpResult<FishingThreadModel>> commentFishing(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .commentFishing(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> publishFishing(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .publishFishing(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * createThread and createFishingThread go to the Api service, while publishFishing and
     * publishThread use the Bbs service.
     */
    public static Observable<HttpResult<FishingThreadModel>> createThread(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .createThread(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> createFishingThread(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .createFishingThread(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * deleteThreadPic has two overloads on different services. This one takes a single id and
     * calls the Bbs method, while the (date, user) overload calls the Api method, so a
     * one-argument call always resolves here.
     */
    public static Observable<HttpResult<FishingThreadModel>> deleteThreadPic(String id) {
        return ApiRegistry.getBbsService().deleteThreadPic(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The RequestBody map is handed to Bbs uploadForumImage. The result is an ImageAidBean, the
     * same type uploadImageAid gets from uploadMessageImage.
     */
    public static Observable<ImageAidBean> uploadImages(Map<String, RequestBody> params) {
        return ApiRegistry.getBbsService()
                .uploadForumImage(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to the Bbs editFishing endpoint, the same one the two-argument overload
     * reaches.
     */
    public static Observable<HttpResult<FishingThreadModel>> editFishing(Map<String, Object> map) {
        return ApiRegistry.getBbsService().editFishing(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> editFishing(String path, Map<String, Object> map) {
        // Reaches the same Bbs editFishing method as editFishing.
        return ApiRegistry.getBbsService().editFishing(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * publishFishShop and editFishShop take only a map and differ in the Bbs endpoint they reach.
     */
    public static Observable<HttpResult<FishingThreadModel>> publishFishShop(Map<String, Object> map) {
        return ApiRegistry.getBbsService().publishFishShop(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> editFishShop(Map<String, Object> map) {
        return ApiRegistry.getBbsService().editFishShop(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * uploadFishing and uploadFishingList both send a RequestBody map but reach different Bbs
     * methods. uploadFishingImage yields one FishingThreadModel, while uploadImage yields a List
     * of them.
     */
    public static Observable<HttpResult<FishingThreadModel>> uploadFishing(Map<String, RequestBody> params) {
        return ApiRegistry.getBbsService().uploadFishingImage(params)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<List<FishingThreadModel>>> uploadFishingList(Map<String, RequestBody> params) {
        return ApiRegistry.getBbsService().uploadImage(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * page is forwarded first, then the map, to the Api postDiaochangForm endpoint.
     */
    public static Observable<HttpResult<FishingThreadModel>> postDiaochangForm(String page, Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .postDiaochangForm(page, map)
                .compose(ApiRequests.schedulers());
    }
    /**
     * commentFishShop, reportFishShop and reportFishing each forward a map to their own Bbs
     * endpoint and share the FishingThreadModel result.
     */
    public static Observable<HttpResult<FishingThreadModel>> commentFishShop(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .commentFishShop(map)
                .compose(ApiRequests.schedulers());
    }
    public static Observable<HttpResult<FishingThreadModel>> reportFishShop(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .reportFishShop(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> reportFishing(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .reportFishing(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Unlike the publish and edit wrappers, the delete returns a raw HttpResult with no typed
     * payload.
     */
    public static Observable<HttpResult> deleteFishing(Map<String, Object> params) {
        return ApiRegistry.getBbsService()
                .deleteFishing(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The RequestBody map goes to Bbs uploadFishShopImage, which returns one FishingThreadModel
     * like uploadFishing.
     */
    public static Observable<HttpResult<FishingThreadModel>> uploadFishShopImage(Map<String, RequestBody> params) {
        return ApiRegistry.getBbsService()
                .uploadFishShopImage(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getFishingEditInfo and getFishShopEditInfo both return a bare InfoErrorDisplayModel rather
     * than an HttpResult wrapper.
     */
    public static Observable<InfoErrorDisplayModel> getFishingEditInfo(String key) {
        return ApiRegistry.getBbsService()
                .getFishingEditInfo(key)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> deleteFishShop(@FieldMap Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .deleteFishShop(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getUserFishings and getUserFishShops take only a map, go to two Bbs endpoints and share the
     * bare NewAddMallBean result.
     */
    public static Observable<NewAddMallBean> getUserFishings(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getUserFishings(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewAddMallBean> getUserFishShops(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getUserFishShops(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to the Api getMallComments call, and the result is a bare MallCommentBean.
     */
    public static Observable<MallCommentBean> getMallComment(@FieldMap Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .getMallComments(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<InfoErrorDisplayModel> getFishShopEditInfo(String id) {
        return ApiRegistry.getBbsService().getFishShopEditInfo(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * favThread uses the Api favoriteThread(page, user), while favoriteThread below uses the Bbs
     * method of the same name. Choose the wrapper by the service that should receive the call.
     */
    public static Observable<HttpResult<FishingThreadModel>> favThread(String page, String user) {
        return ApiRegistry.getApiService()
                .favoriteThread(page, user)
                .compose(ApiRequests.schedulers());
    }

    /**
     * This overload sends date and user to the Api deleteThreadPic, unlike the one-argument Bbs
     * overload.
     */
    public static Observable<HttpResult<FishingThreadModel>> deleteThreadPic(String date, String user) {
        return ApiRegistry.getApiService()
                .deleteThreadPic(date, user)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to Bbs getThreadRates, and the result is a bare RewardListModel.
     */
    public static Observable<RewardListModel> getThreadRates(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getThreadRates(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * fid, userId and token are three Strings forwarded in this order to the Api postSkill call,
     * so their order must match.
     */
    public static Observable<HttpResult> postSkill(String fid, String userId, String token) {
        return ApiRegistry.getApiService()
                .postSkill(fid, userId, token)
                .compose(ApiRequests.schedulers());
    }

    /**
     * id goes before the params map to the Api postFriendDeal endpoint.
     */
    public static Observable<HttpResult> postFriendDeal(String id, Map<String, Object> params) {
        return ApiRegistry.getApiService()
                .postFriendDeal(id, params)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> applyThreadAct(String url,
                                               String forumId,
                                               String point,
                                               String type) {
        return ApiRegistry.getBbsService()
                .applyThreadAct(url, forumId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getThreadDetail, getThreadDetailById, replyThread and getThreadPost all return
     * ThreadDetailModel from the Bbs service. A reply response can therefore be handled with the
     * same model as a detail load.
     */
    public static Observable<ThreadDetailModel> getThreadDetail(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getThreadDetail(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Despite the name, the id goes to the Bbs getThreadEditInfo endpoint.
     */
    public static Observable<ThreadDetailModel> getThreadDetailById(String id) {
        return ApiRegistry.getBbsService().getThreadEditInfo(id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<ThreadDetailModel> replyThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .replyThread(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Six positional arguments, five Strings and one boolean, are forwarded in the same order to
     * the Api reportContent call. A misordered String compiles without notice.
     */
    public static Observable<HttpResult<FishingThreadModel>> reportContent(String c, String index, String share, boolean d, String t, String url) {
        return ApiRegistry.getApiService()
                .reportContent(c, index, share, d, t, url)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Four Strings are passed in declaration order to the Api setDigest call, and the result is
     * HttpResult<FishingThreadModel>.
     */
    public static Observable<HttpResult<FishingThreadModel>> setDigest(String c, String index, String shareid, String shareuid) {
        return ApiRegistry.getApiService()
                .setDigest(c, index, shareid, shareuid)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<ThreadDetailModel> getThreadPost(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getThreadPost(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The reply map goes to the Api sendReply endpoint, while replyThread posts through Bbs and
     * returns ThreadDetailModel.
     */
    public static Observable<HttpResult> sendReply(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .sendReply(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * createID then shareNumId go to the Bbs favoriteThread. favoriteArticle has the same
     * two-String shape with shareNumId first.
     */
    public static Observable<HttpResult<FishingThreadModel>> favoriteThread(String createID,
                                                                       String shareNumId) {
        return ApiRegistry.getBbsService()
                .favoriteThread(createID, shareNumId)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> favoriteArticle(String shareNumId,
                                                                       String userId) {
        return ApiRegistry.getBbsService()
                .favoriteArticle(shareNumId, userId)
                .compose(ApiRequests.schedulers());
    }

    @Deprecated
    public static Observable<HttpResult<FishingThreadModel>> deleteFavoriteThread(String tid) {
        return ApiRegistry.getApiService()
                .deleteFavoriteThread(tid)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Three Strings in the order shareNumId, userId, timestamp reach the Api deleteThread method.
     * The one-argument deleteThread(key) further down uses the Bbs service instead.
     */
    public static Observable<HttpResult<FishingThreadModel>> deleteThread(String shareNumId,
                                                                       String userId,
                                                                       String timestamp) {
        return ApiRegistry.getApiService()
                .deleteThread(shareNumId, userId, timestamp)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The text goes to Bbs deleteQuestion, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> deleteQuestion(String text) {
        return ApiRegistry.getBbsService()
                .deleteQuestion(text)
                .compose(ApiRequests.schedulers());
    }

    /**
     * tid then userId go to Bbs recommendPost. Unlike most recommend wrappers, this one returns
     * HttpResult<FishingThreadModel>.
     */
    public static Observable<HttpResult<FishingThreadModel>> recommendPost(String tid, String userId) {
        return ApiRegistry.getBbsService()
                .recommendPost(tid, userId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getThreadScores reads the Bbs getRateTotalList and returns the whole ThreadScoreListModel.
     * getThreadScoreList reads getRateTotal and returns only the nested ScoreListBean inside
     * HttpResult.
     */
    public static Observable<ThreadScoreListModel> getThreadScores() {
        return ApiRegistry.getBbsService()
                .getRateTotalList()
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<ThreadScoreListModel.DataBean.ScoreListBean>> getThreadScoreList() {
        return ApiRegistry.getBbsService()
                .getRateTotal()
                .compose(ApiRequests.schedulers());
    }

    /**
     * path, the int userId and thanks go to Bbs rateShare in that order. rateThread rates through
     * a map instead.
     */
    public static Observable<HttpResult> rateShare(String path, int userId, String thanks) {
        return ApiRegistry.getBbsService().rateShare(path, userId, thanks)
                .compose(ApiRequests.schedulers()
                );
    }

    /**
     * The map goes to Bbs applyThread, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> applyThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .applyThread(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getPortalListMap uses the Api service, while getArticleTopic and getArticleColumn use Bbs.
     * All three take only a map and return IntroBean.
     */
    public static Observable<IntroBean> getPortalListMap(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .getPortalListMap(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<IntroBean> getArticleTopic(Map<String, Object> map) {
        return ApiRegistry.getBbsService().getArticleTopic(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<IntroBean> getArticleColumn(Map<String, Object> map) {
        return ApiRegistry.getBbsService().getArticleColumn(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getRecommendStatus and getShortVideoRecommend take the same (key, type) pair and reach two
     * Api endpoints with raw HttpResult results.
     */
    public static Observable<HttpResult> getRecommendStatus(String key, String type) {
        return ApiRegistry.getApiService().getRecommendStatus(key, type)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> getShortVideoRecommend(String key, String type) {
        return ApiRegistry.getApiService().getShortVideoRecommend(key, type)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Named for classification, and served by the Api getSkillClassify endpoint with type.
     */
    public static Observable<HttpResult<ClassifyModel>> getClassify(String type) {
        return ApiRegistry.getApiService().getSkillClassify(type)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getIntroModel calls the Api getIntro endpoint and returns HttpResult<IntroModel>, which is
     * unrelated to the IntroBean wrappers above.
     */
    public static Observable<HttpResult<IntroModel>> getIntroModel(String id) {
        return ApiRegistry.getApiService().getIntro(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getLearnNew reads the Api getSkillIndex by page, and getSkillSearch reads searchSkillIndex
     * with a key and page.
     */
    public static Observable<LearnNewBean> getLearnNew(int page) {
        return ApiRegistry.getApiService().getSkillIndex(page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<SkillSearchModel> getSkillSearch(String key, int page) {
        return ApiRegistry.getApiService().searchSkillIndex(key, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * searchArticles and searchVideos reach separate Bbs endpoints, yet both return
     * SkillSearchModel, as do getSkillSearch and searchSkillArticles on the Api service.
     */
    public static Observable<SkillSearchModel> searchArticles(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchArticles(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<SkillSearchModel> searchVideos(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchVideos(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * searchAll sends the map to Bbs searchAll and returns a bare SearchAllModel.
     */
    public static Observable<SearchAllModel> searchAll(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchAll(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * searchThread reaches Bbs searchThreads and wraps SearchThreadModel in HttpResult.
     */
    public static Observable<HttpResult<SearchThreadModel>> searchThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchThreads(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getFishingIndex, getFishShopIndex, searchFishings and searchFishShops all return a bare
     * NewMallModel from the Bbs service, with the map as their only input.
     */
    public static Observable<NewMallModel> getFishingIndex(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getFishingIndex(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The one-argument recommendThread goes to the Bbs service. The (tid, hash, op) overload
     * further down goes to the Api service.
     */
    public static Observable<HttpResult> recommendThread(String id) {
        return ApiRegistry.getBbsService()
                .recommendThread(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The string after goes to Bbs fixThread, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> fixThread(String after) {
        return ApiRegistry.getBbsService()
                .fixThread(after)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewMallModel> getFishShopIndex(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getFishShopIndex(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewMallModel> searchFishings(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchFishings(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<NewMallModel> searchFishShops(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .searchFishShops(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * page is forwarded before params to the Api getMemberMall endpoint, and the result is a bare
     * MallModel.
     */
    public static Observable<MallModel> getMall(String page, Map<String, Object> params) {
        return ApiRegistry.getApiService()
                .getMemberMall(page, params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The two arguments are swapped on the way to the service. followFishing("12", "abc") calls
     * followFishing("abc", "12") on the Bbs service, so callers pass key first here even though
     * the service takes afterKey first.
     */
    public static Observable<HttpResult> followFishing(String key, String afterKey) {
        return ApiRegistry.getBbsService()
                .followFishing(afterKey, key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Same swap as followFishing: key and afterKey are sent as (afterKey, key).
     */
    public static Observable<HttpResult> followFishShop(String key, String afterKey) {
        return ApiRegistry.getBbsService()
                .followFishShop(afterKey, key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getFishShopComments and getFishingComments share MallCommentModel and the (id, page) shape;
     * only the Bbs endpoint differs.
     */
    public static Observable<HttpResult<MallCommentModel>> getFishShopComments(String id, int page) {
        return ApiRegistry.getBbsService()
                .getFishShopComments(id, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Named for sharing, but it reads the Bbs getFishingNews endpoint and wraps MallShareModel.
     */
    public static Observable<HttpResult<MallShareModel>> getMallShare(String id, int page) {
        return ApiRegistry.getBbsService()
                .getFishingNews(id, page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<MallCommentModel>> getFishingComments(String id, int page) {
        return ApiRegistry.getBbsService()
                .getFishingComments(id, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getGoodsReport reads getFishingReports and getReportByPage reads getTrialReport. Both return
     * HttpResult<GoodsReportModel> and take (tid, page).
     */
    public static Observable<HttpResult<GoodsReportModel>> getGoodsReport(String tid, int page) {
        return ApiRegistry.getBbsService()
                .getFishingReports(tid, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * publishThread and editThread forward a map to their own Bbs endpoints and return
     * HttpResult<FishingThreadModel>.
     */
    public static Observable<HttpResult<FishingThreadModel>> publishThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .publishThread(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FishingThreadModel>> editThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService().editThread(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * aId is an int and was a String, and the order follows the Api addDiaochangSupport call.
     */
    public static Observable<HttpResult> addDiaochangSupport(int aId, String was) {
        return ApiRegistry.getApiService()
                .addDiaochangSupport(aId, was)
                .compose(ApiRequests.schedulers());
    }

    /**
     * gid is an int and gmap a String, in the same int-then-String order as addDiaochangSupport.
     */
    public static Observable<HttpResult> addDianpuSupport(int gid, String gmap) {
        return ApiRegistry.getApiService()
                .addDianpuSupport(gid, gmap)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getFishingDetail and getFishShopDetail take a map and reach Bbs. getDianpuDetail and
     * getDiaochangDetail return the same MallDetailModel through the Api service.
     */
    public static Observable<HttpResult<MallDetailModel>> getFishingDetail(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getFishingDetail(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Latitude and longitude travel as Strings in that order, followed by location and the int
     * typeId. Passing longitude first would still compile.
     */
    public static Observable<HttpResult<FishSpotModel>> getFishSpot(String latitude, String longitude, String location, int typeId) {
        return ApiRegistry.getBbsService().getFishingSpots(latitude, longitude, location, typeId)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<MallDetailModel>> getFishShopDetail(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getFishShopDetail(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getFellowIndex reads the Bbs getLocalHot endpoint.
     */
    public static Observable<HttpResult<FellowIndexModel>> getFellowIndex(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getLocalHot(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getForumList reads the Bbs getThreadSubjects endpoint with the map.
     */
    public static Observable<HttpResult<ForumListModel>> getForumList(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .getThreadSubjects(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * uploadShareImage here uses the Api service, while uploadFile below calls a method of the
     * same name on the Bbs service.
     */
    public static Observable<HttpResult<UploadModel>> uploadShareImage(Map<String, RequestBody> params) {
        return ApiRegistry.getApiService()
                .uploadShareImage(params)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UploadModel>> uploadShareVideo(Map<String, RequestBody> params) {
        return ApiRegistry.getApiService()
                .uploadShareVideo(params)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getTopicForum reads the Api getTopicForumIndex by page. getTopicForumBean reads the Bbs
     * getForumTopic with key, id and page.
     */
    public static Observable<HttpResult<TopicForumModel>> getTopicForum(int page) {
        return ApiRegistry.getApiService()
                .getTopicForumIndex(page)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<TopicForumBean>> getTopicForumBean(String key, String id, int page) {
        return ApiRegistry.getBbsService()
                .getForumTopic(key, id, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getProblemHelp and getFeedBack take no arguments and read Bbs pages. getOpinion instead
     * reads the Api getFeedback endpoint into OpinionBean.
     */
    public static Observable<HttpResult<ProblemHelpModel>> getProblemHelp() {
        return ApiRegistry.getBbsService()
                .getHelpPage()
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FeedBackModel>> getFeedBack() {
        return ApiRegistry.getBbsService()
                .getFeedbackPage()
                .compose(ApiRequests.schedulers());
    }

    /**
     * The store calls from here on do not share one wrapper type. The Store service mostly answers
     * with HttpResult, while the App service also returns HttpResult2, HttpResult3,
     * StoreResultBean and bare models, so check the declared type before reusing a handler.
     */
    public static Observable<HttpResult<StroreIndexBean>> getStoreIndex(int page) {
        return ApiRegistry.getStoreService()
                .getStoreIndex(page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map here is Map<String, String>, not the Object maps used by the Bbs calls, and the int
     * id goes first.
     */
    public static Observable<HttpResult<StoreOtherBean>> getStoreOther(int id, Map<String, String> map) {
        return ApiRegistry.getStoreService()
                .getGoodsCategory(id, map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Passes AppConstants.storeKey as the only argument, so no caller input reaches this request.
     */
    public static Observable<IndentCountBean> getIndentCount() {
        return ApiRegistry.getAppService().getIndentCount(AppConstants.storeKey)
                .compose(ApiRequests.schedulers());
    }

    /**
     * searchGoods on the Store service takes an Object map and wraps SearchGoodsBean in
     * HttpResult.
     */
    public static Observable<HttpResult<SearchGoodsBean>> getSearchGoods(Map<String, Object> map) {
        return ApiRegistry.getStoreService()
                .searchGoods(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * claimStoreCoupon is overloaded on the argument type. claimStoreCoupon(5) calls the Store
     * claimStoreCouponById, while claimStoreCoupon("5") calls the Store claimStoreCoupon, so the
     * literal's type decides the endpoint.
     */
    public static Observable<HttpResult> claimStoreCoupon(int id) {
        return ApiRegistry.getStoreService().claimStoreCouponById(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * userid then usertoken go to the App getEvaluateList call, and the result is
     * StoreResultBean<GoodsEvaluateBean>.
     */
    public static Observable<StoreResultBean<GoodsEvaluateBean>> getGoodsEvaluate(String userid, String usertoken) {
        return ApiRegistry.getAppService().getEvaluateList(userid, usertoken)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<OrderCommentsBean>> getOrderComments(String orderId) {
        return ApiRegistry.getStoreService().getOrderComments(orderId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * goodsId and imageType are each wrapped as a text/plain RequestBody and passed after the map.
     * OkHttp encodes them as UTF-8 because the media type names no charset, and both must be
     * non-null to be turned into bytes.
     */
    public static Observable<StoreResultBean<UploadImageBean>> uploadImage(Map<String, RequestBody> map, String goodsId, String imageType) {
        return ApiRegistry.getAppService().uploadAlbumImage(map, RequestBody.create(MediaType.parse("text/plain"), goodsId),
                RequestBody.create(MediaType.parse("text/plain"), imageType))
                .compose(ApiRequests.schedulers());
    }

    /**
     * submitEvaluation posts an Object map to the Store method, while saveAgain reaches an App
     * method of the same name.
     */
    public static Observable<HttpResult> submitEvaluation(Map<String, Object> map) {
        return ApiRegistry.getStoreService().submitEvaluation(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Builds three text/plain bodies in a fixed order: the literal "save_again",
     * AppConstants.storeKey and commentInfo. They are passed after the map to App
     * submitEvaluation, which differs from the Store method used by submitEvaluation.
     */
    public static Observable<StoreResultBean<Object>> saveAgain(Map<String, RequestBody> map, String commentInfo) {
        return ApiRegistry.getAppService()
                .submitEvaluation(map,
                        RequestBody.create(MediaType.parse("text/plain"), "save_again"),
                        RequestBody.create(MediaType.parse("text/plain"), AppConstants.storeKey),
                        RequestBody.create(MediaType.parse("text/plain"), commentInfo))
                .compose(ApiRequests.schedulers());

    }

    /**
     * userId then orderId go to the App getOrderPackages endpoint, and the result is a bare
     * OrderDetailModel.
     */
    public static Observable<OrderDetailModel> getOrderDetail(String userId, String orderId) {
        return ApiRegistry.getAppService().getOrderPackages(userId, orderId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeKey is inserted before orderId, so callers supply only the order.
     */
    public static Observable<LogisticsBean> getLogistics(String orderId) {
        return ApiRegistry.getAppService()
                .getOrderDeliver(AppConstants.storeKey, orderId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeKey comes first, then userId and odrerId, to App getPackageDeliver.
     */
    public static Observable<LogisticPackageModel> getLogisticPackage(String userId, String odrerId) {
        return ApiRegistry.getAppService()
                .getPackageDeliver(AppConstants.storeKey, userId, odrerId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Both package wrappers send userId, orderId and the literal "array". This one composes
     * schedulers() and returns the bare GoodsPackageModel from getBundling.
     */
    public static Observable<GoodsPackageModel> getGoodsPackage(String userId, String orderId) {
        return ApiRegistry.getAppService()
                .getBundling(userId, orderId, "array")
                .compose(ApiRequests.schedulers());
    }

    /**
     * getBundlingData receives the same three arguments as getGoodsPackage, but no schedulers() is
     * applied, so the thread choice is left to the caller. The result is only the DatasBean part,
     * wrapped in HttpResult3.
     */
    public static Observable<HttpResult3<GoodsPackageModel.DatasBean>> getGoodsPackage3(String userId, String orderId) {
        return ApiRegistry.getAppService().getBundlingData(userId, orderId, "array");
    }

    /**
     * The String map goes to Store getBundleGoods and comes back as HttpResult<GoodsBundleModel>.
     */
    public static Observable<HttpResult<GoodsBundleModel>> getGoodsBundle(Map<String, String> map) {
        return ApiRegistry.getStoreService().getBundleGoods(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult2<ActivityInfoModel>> getActivityInfo() {
        return ApiRegistry.getAppService().getActivityInfo()
                .compose(ApiRequests.schedulers());
    }

    /**
     * The String map goes before the int page to Store getShopCategories.
     */
    public static Observable<HttpResult<ShopCategoryBean>> getShopCategory(Map<String, String> map, int page) {
        return ApiRegistry.getStoreService().getShopCategories(map, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The op literal "cart_add" and storeKey lead, then goodsId, quantity and specKey, all as
     * Strings, so callers convert numbers themselves.
     */
    public static Observable<HttpResult2<CartNumModel>> addCart(String goodsId, String quantity, String specKey) {
        return ApiRegistry.getAppService().addCartWithCollocation("cart_add", AppConstants.storeKey,
                goodsId, quantity, specKey)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Sends "cart_add_bundling", storeKey and the bundle id to App addBundleCart.
     */
    public static Observable<HttpResult2<CartNumModel>> addBundling(String id) {
        return ApiRegistry.getAppService().addBundleCart("cart_add_bundling", AppConstants.storeKey, id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<CartListModel>> getCartList(int act) {
        // act is passed as an int. The map-based checkCart, removeCartItem and changeCart
        // return the same CartListModel.
        return ApiRegistry.getStoreService().getCartIndex(act)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getCartNum reads the count from the Store service as HttpResult<CartNumModel>. The App cart
     * edits return the same model inside HttpResult2.
     */
    public static Observable<HttpResult<CartNumModel>> getCartNum() {
        return ApiRegistry.getStoreService().getCartNum()
                .compose(ApiRequests.schedulers());
    }

    /**
     * editCartQuantity and deleteCart share the App updateCartQuantity method and differ in the op
     * literal. For example, editCartQuantity("a", "b") sends ("cart_edit_quantity", storeKey, "a",
     * "b").
     */
    public static Observable<HttpResult2<CartNumModel>> editCartQuantity(String urlName, String userId) {
        return ApiRegistry.getAppService().updateCartQuantity("cart_edit_quantity", AppConstants.storeKey, urlName, userId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Sends "cart_edit_bundling", storeKey, bundlingGoodsId and used in that order.
     */
    public static Observable<HttpResult2<CartNumModel>> editBundling(String bundlingGoodsId, String used) {
        return ApiRegistry.getAppService().updateBundleCart("cart_edit_bundling", AppConstants.storeKey, bundlingGoodsId, used)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeKey is prepended to userId and mobile for App addToCart, which yields
     * HttpResult2<AddCartModel>.
     */
    public static Observable<HttpResult2<AddCartModel>> getCartAdd(String userId, String mobile) {
        return ApiRegistry.getAppService().addToCart(AppConstants.storeKey, userId, mobile)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Reuses updateCartQuantity with op "cart_del", id in the third slot and a fixed empty String
     * in the fourth, where editCartQuantity passes its second argument.
     */
    public static Observable<HttpResult2<CartNumModel>> deleteCart(String id) {
        return ApiRegistry.getAppService().updateCartQuantity("cart_del", AppConstants.storeKey, id, "")
                .compose(ApiRequests.schedulers());
    }

    /**
     * Reaches the App deleteCart method with only cartId. deleteCart above does not call it.
     */
    public static Observable<HttpResult2> deleteCartItem(String cartId) {
        return ApiRegistry.getAppService().deleteCart(cartId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeKey is prepended, then the five arguments follow in declaration order to App
     * buyStepOne.
     */
    public static Observable<HttpResult2<BuyStepOneModel>> getBuyStepOne(String s, int p, String regionId, String quantity, String goodsId) {
        return ApiRegistry.getAppService().buyStepOne(AppConstants.storeKey, s, p, regionId, quantity, goodsId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Map-based step one goes to Store confirmBuy and returns HttpResult, while getBuyStepOne uses
     * App buyStepOne and returns HttpResult2.
     */
    public static Observable<HttpResult<BuyStepOneModel>> getBuyStepOneMap(Map<String, String> map) {
        return ApiRegistry.getStoreService().confirmBuy(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getBuyStepTwo and buyStepTwo both end at Store submitOrder; this one takes an Object map
     * directly.
     */
    public static Observable<BuyStepTwoModel> getBuyStepTwo(Map<String, Object> map) {
        return ApiRegistry.getStoreService().submitOrder(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Seventeen positional arguments reach App buyStepTwo: storeKey, then the sixteen parameters
     * in declaration order. Only addressId, pushOwnerId, usePack and useCard are ints, so a
     * misplaced String among the other twelve compiles.
     */
    public static Observable<BuyStepTwoModel> getBuyStepTwoFull(int addressId, String communityName,
                                                       String buildingName, String floorName,
                                                       String couponIds,
                                                       String usePoint, String pushOwner, int pushOwnerId,
                                                       String price, String payType, String rec_id,
                                                       String ifCart, String trade_code,
                                                       String invoice,
                                                       int usePack, int useCard) {
        return ApiRegistry.getAppService().buyStepTwo(AppConstants.storeKey, addressId, communityName, buildingName,
                floorName, couponIds, usePoint, pushOwner, pushOwnerId, price,
                payType, rec_id, ifCart, trade_code, invoice, usePack,
                useCard)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getPaymentInfo calls App getPayment(orderId, storeKey), while getPayment below calls App
     * getPaymentInfo. The wrapper and service names are crossed, and storeKey comes second here.
     */
    public static Observable<HttpResult2<PaymentInfoModel>> getPaymentInfo(String orderId) {
        return ApiRegistry.getAppService().getPayment(orderId, AppConstants.storeKey)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The String map goes to Store getPayInfo and comes back as HttpResult<PayInfoBean>.
     */
    public static Observable<HttpResult<PayInfoBean>> getPayInfo(Map<String, String> map) {
        return ApiRegistry.getStoreService().getPayInfo(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Returns BuyStepTwoModel from the Store getPayment endpoint, the same bare type submitOrder
     * yields.
     */
    public static Observable<BuyStepTwoModel> getBuyStepTwoMap(Map<String, String> map) {
        return ApiRegistry.getStoreService().getPayment(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeKey, afterKey, orderId and the fixed "android" literal are sent in that order to App
     * getPaymentInfo.
     */
    public static Observable<HttpResult2<PaymentModel>> getPayment(String afterKey, String orderId) {
        return ApiRegistry.getAppService().getPaymentInfo(AppConstants.storeKey, afterKey, orderId, "android")
                .compose(ApiRequests.schedulers());
    }

    /**
     * id is a String, while payType and type are ints, passed in that order to Store
     * getPaySuccess.
     */
    public static Observable<HttpResult<PaySuccessModel>> getPaySuccess(String id, int payType, int type) {
        return ApiRegistry.getStoreService().getPaySuccess(id, payType, type)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getGoodsDetail, getGoodsSpec and getCartSpec all return HttpResult<GoodsDetailModel> from
     * three Store endpoints, so spec data arrives in the detail model.
     */
    public static Observable<HttpResult<GoodsDetailModel>> getGoodsDetail(String id) {
        return ApiRegistry.getStoreService().getGoodsDetail(id).compose(ApiRequests.schedulers());
    }

    /**
     * storeKey goes before id to App getCommodityModel.
     */
    public static Observable<HttpResult2<CommodityModel>> getCommodity(String id) {
        return ApiRegistry.getAppService().getCommodityModel(AppConstants.storeKey, id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GoodsDetailModel>> getGoodsSpec(String goodsId) {
        return ApiRegistry.getStoreService().getGoodsSpec(goodsId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * storeId goes to the App getGoodsStorage endpoint, and the result is a bare NewStyleShopBean.
     */
    public static Observable<NewStyleShopBean> getNewStyleShop(String storeId) {
        return ApiRegistry.getAppService().getGoodsStorage(storeId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * No schedulers() here. id, specId and the int quantity reach getSpecStorage, and the caller's
     * own scheduling, if any, picks the thread. getSpecStorage2 is a composed variant with a
     * different argument list.
     */
    public static Observable<HttpResult2<SpecStorageModel>> getSpecStorage(String id, String specId, int quantity) {
        return ApiRegistry.getAppService().getSpecStorage(id, specId, quantity);
    }

    /**
     * commonId, format and the int specId go to App getSpecStorageV2, and the result is a bare
     * SpecStorageModel2.
     */
    public static Observable<SpecStorageModel2> getSpecStorage2(String commonId, String format, int specId) {
        return ApiRegistry.getAppService().getSpecStorageV2(commonId, format, specId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The int type comes before goodsId and mobile for Store postArrivalNotice.
     */
    public static Observable<HttpResult> postArrivalNotice(int type, String goodsId, String mobile) {
        return ApiRegistry.getStoreService().postArrivalNotice(type, goodsId, mobile)
                .compose(ApiRequests.schedulers());
    }

    /**
     * goodsId, the int type and the int page go to Store getGoodsEvaluations.
     */
    public static Observable<HttpResult<GoodsEvaListModel>> getGoodsEva(String goodsId, int type, int page) {
        return ApiRegistry.getStoreService().getGoodsEvaluations(goodsId, type, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * isSelf and shopKeeperTypename are Strings and pageSize an int, forwarded in that order to
     * App getShopList.
     */
    public static Observable<HttpResult2<ShopListModel>> getShopList(String isSelf, String shopKeeperTypename, int pageSize) {
        return ApiRegistry.getAppService().getShopList(isSelf, shopKeeperTypename, pageSize)
                .compose(ApiRequests.schedulers());
    }

    /**
     * quantity goes before the map to App getRefundForm, which yields
     * HttpResult2<RefundFormModel>.
     */
    public static Observable<HttpResult2<RefundFormModel>> getRefundForm(String quantity, Map<String, Object> map) {
        return ApiRegistry.getAppService().getRefundForm(quantity, map).compose(ApiRequests.schedulers());
    }

    /**
     * getRefundDetail, getOrderRefund and getReturnList read refund data from App, Store and App
     * respectively, each with its own result type.
     */
    public static Observable<RefundDetailBean> getRefundDetail(Map<String, Object> map) {
        return ApiRegistry.getAppService().getRefundDetail(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<OrderRefundBean>> getOrderRefund(Map<String, String> map) {
        return ApiRegistry.getStoreService().getOrderRefund(map).compose(ApiRequests.schedulers());
    }

    public static Observable<ReturnListBean> getReturnList(String alphaVersionName, int refundId) {
        return ApiRegistry.getAppService().getReturnList(alphaVersionName, refundId).compose(ApiRequests.schedulers());
    }

    /**
     * uploadGoodsPic reaches the App uploadRefundPic endpoint with the RequestBody map.
     */
    public static Observable<HttpResult2<GoodsUploadPicModel>> uploadGoodsPic(Map<String, RequestBody> map) {
        return ApiRegistry.getAppService().uploadRefundPic(map).compose(ApiRequests.schedulers());
    }

    /**
     * getRefundPost goes to App submitRefund with quantity and a map. getGoodsSkip goes to Store
     * submitRefund with only a map and returns GoodsSkipBean.
     */
    public static Observable<HttpResult2<RefundPostModel>> getRefundPost(String quantity, Map<String, Object> map) {
        return ApiRegistry.getAppService().submitRefund(quantity, map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GoodsSkipBean>> getGoodsSkip(Map<String, Object> map) {
        return ApiRegistry.getStoreService().submitRefund(map).compose(ApiRequests.schedulers());
    }

    /**
     * before goes first and storeKey second to App getChildClasses.
     */
    public static Observable<HttpResult2<GoodsClassModel>> getGoodsClass(String before) {
        return ApiRegistry.getAppService().getChildClasses(before, AppConstants.storeKey).compose(ApiRequests.schedulers());
    }

    /**
     * storeKey is placed between id and quantity for App getShopSubjects.
     */
    public static Observable<HttpResult2<StoreSubjectModel>> getStoreSubject(String id, int quantity) {
        return ApiRegistry.getAppService().getShopSubjects(id, AppConstants.storeKey, quantity).compose(ApiRequests.schedulers());
    }

    /**
     * getDiscountCoupon reaches App getRedPacketList and returns a bare DiscountCouPonBean.
     */
    public static Observable<DiscountCouPonBean> getDiscountCoupon(Map<String, Object> map) {
        return ApiRegistry.getAppService().getRedPacketList(map).compose(ApiRequests.schedulers());
    }

    /**
     * getCouponList, getFullSpecial, getLimitSpecial and getGoodsAddOn share the (int id, int
     * quantity) shape on the Store service. getLimitSpecial reaches getCouponGoods, not
     * getCoupons.
     */
    public static Observable<HttpResult<CouponListModel>> getCouponList(int id, int quantity) {
        return ApiRegistry.getStoreService().getCoupons(id, quantity).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<FullSpecialModel>> getFullSpecial(int id, int quantity) {
        return ApiRegistry.getStoreService().getFullCutGoods(id, quantity).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<LimitSpecialModel>> getLimitSpecial(int id, int quantity) {
        return ApiRegistry.getStoreService().getCouponGoods(id, quantity).compose(ApiRequests.schedulers());
    }

    @Deprecated
    public static Observable<HttpResult2> cancelOrder(String orderId) {
        return ApiRegistry.getAppService().cancelOrder("order_cancel", orderId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * reason goes before orderId to Store cancelOrder, the opposite order from App cancelOrder's
     * op-then-orderId.
     */
    public static Observable<HttpResult> cancelStoreOrder(String reason, String orderId) {
        return ApiRegistry.getStoreService()
                .cancelOrder(reason, orderId).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> claimStoreCoupon(String id) {
        return ApiRegistry.getStoreService().claimStoreCoupon(id)
                .compose(ApiRequests.schedulers());
    }

    @Deprecated
    public static Observable<HttpResult2> deleteOrder(String orderId) {
        return ApiRegistry.getAppService().cancelOrder("order_delete", orderId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * removeOrder and receiveOrder each send one id to their own Store endpoint and return a raw
     * HttpResult.
     */
    public static Observable<HttpResult> removeOrder(String id) {
        return ApiRegistry.getStoreService().removeOrder(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * state_type then the int id go to App getOrderList, and the result is a bare MyIndentBean.
     */
    public static Observable<MyIndentBean> getMyIndent(String state_type, int id) {
        return ApiRegistry.getAppService().getOrderList(state_type, id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<IndentBean>> getIndent(String v, int key) {
        return ApiRegistry.getStoreService().getOrders(v, key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to App getExpressInfo, and the result is a bare ExpressBean.
     */
    public static Observable<ExpressBean> getExpress(Map<String, Object> map) {
        return ApiRegistry.getAppService().getExpressInfo(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Despite the get prefix, it submits the map to App submitIndexForm and returns a raw
     * HttpResult2.
     */
    public static Observable<HttpResult2> getOrderAction(Map<String, Object> map) {
        return ApiRegistry.getAppService().submitIndexForm(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GoodsReportModel>> getReportByPage(String tid, int page) {
        return ApiRegistry.getBbsService()
                .getTrialReport(tid, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Although on the App service, this call returns a raw HttpResult rather than HttpResult2.
     */
    public static Observable<HttpResult> deleteEvaluation(String key) {
        return ApiRegistry.getAppService().deleteEvaluation(key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * recId goes to App getAgainEvaluation, and the result is wrapped in HttpResult3.
     */
    public static Observable<HttpResult3<EvaAgainModel>> getEvaAgain(String recId) {
        return ApiRegistry.getAppService().getAgainEvaluation(recId)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GoodsAddOnBean>> getGoodsAddOn(int id, int quantity) {
        return ApiRegistry.getStoreService().getSpellUpGoods(id, quantity)
                .compose(ApiRequests.schedulers());
    }

    /**
     * A fixed address string is passed ahead of the file part, so only the part comes from the
     * caller. The result is the FilesBean nested in GoodsUploadPicModel.
     */
    public static Observable<HttpResult<GoodsUploadPicModel.FilesBean>> getUploadDiy(MultipartBody.Part file) {
        return ApiRegistry.getStoreService().uploadPic("https://app.example/ajax/upload/diy", file)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> receiveOrder(String orderId) {
        return ApiRegistry.getStoreService().receiveOrder(orderId)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GoodsDetailModel>> getCartSpec(String id) {
        return ApiRegistry.getStoreService().getCartSpec(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * checkCart, removeCartItem and changeCart post a String map to the Store service and return
     * HttpResult<CartListModel>, the same type as getCartList and addToCart. buyAgain returns a
     * raw HttpResult.
     */
    public static Observable<HttpResult<CartListModel>> checkCart(Map<String, String> map) {
        return ApiRegistry.getStoreService().checkCart(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<CartListModel>> removeCartItem(Map<String, String> map) {
        return ApiRegistry.getStoreService().removeCartItem(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> buyAgain(Map<String, String> map) {
        return ApiRegistry.getStoreService().buyAgain(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<CartListModel>> changeCart(Map<String, String> map) {
        return ApiRegistry.getStoreService().changeCart(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and reads the Bbs getMessageIndex into a bare NewMyMessageBean.
     */
    public static Observable<NewMyMessageBean> getNewMyMessage() {
        return ApiRegistry.getBbsService()
                .getMessageIndex()
                .compose(ApiRequests.schedulers());
    }

    /**
     * sort goes to Bbs getPostMessages, and the result is a bare MyCommentsBean.
     */
    public static Observable<MyCommentsBean> getMyComments(String sort) {
        return ApiRegistry.getBbsService().getPostMessages(sort)
                .compose(ApiRequests.schedulers());
    }


    /**
     * getNewComments reaches Bbs getMessageReplies with pagesize. The Bbs method named
     * getNewComments is reached by getCommentMe instead.
     */
    public static Observable<NewCommentListBean> getNewComments(int pagesize) {
        return ApiRegistry.getBbsService().getMessageReplies(pagesize)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult2> submitAddressAction(String op, Map<String, Object> map) {
        // op goes first, then the map. The result is a raw HttpResult2.
        return ApiRegistry.getAppService().submitAddressAction(op, map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * addAddress and editAddress take Object maps and return raw HttpResult from the Store
     * service, while submitAddressAction goes to the App service.
     */
    public static Observable<HttpResult> addAddress(Map<String, Object> map) {
        return ApiRegistry.getStoreService().addAddress(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> editAddress(Map<String, Object> map) {
        return ApiRegistry.getStoreService().editAddress(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<AddressListModel>> getAddressList() {
        return ApiRegistry.getStoreService().getAddresses()
                .compose(ApiRequests.schedulers());
    }

    /**
     * removeAddress needs only the id, and getSelectorAddress reads area data from Store
     * getAddressArea by key.
     */
    public static Observable<HttpResult> removeAddress(String id) {
        return ApiRegistry.getStoreService().removeAddress(id)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<SelectorAddressModel>> getSelectorAddress(String key) {
        return ApiRegistry.getStoreService()
                .getAddressArea(key).compose(ApiRequests.schedulers());
    }

    public static Observable<OpinionBean> getOpinion() {
        return ApiRegistry.getApiService()
                .getFeedback()
                .compose(ApiRequests.schedulers());
    }

    /**
     * The int id goes to Bbs getDiggMessages, and the result is a bare PraiseBean.
     */
    public static Observable<PraiseBean> getPraise(int id) {
        return ApiRegistry.getBbsService().getDiggMessages(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getRecommendList reaches the Api getKnowList endpoint with id.
     */
    public static Observable<RecommendListBean> getRecommendList(String id) {
        return ApiRegistry.getApiService().getKnowList(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * typeId then sortBy go to Bbs getFavoriteArticles.
     */
    public static Observable<CollectionArticleBean> getCollectionArticle(String typeId, String sortBy) {
        return ApiRegistry.getBbsService().getFavoriteArticles(typeId, sortBy)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Learn and video favourites share CollectionLearnBean but reach two Bbs methods:
     * getFavoriteLearns with "article" and getFavoriteLearnsAlt with "video". typeId follows the
     * literal in both.
     */
    public static Observable<CollectionLearnBean> getCollectionLearn(String typeId) {
        return ApiRegistry.getBbsService().getFavoriteLearns("article", typeId)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<CollectionLearnBean> getCollectionVideo(String typeId) {
        return ApiRegistry.getBbsService().getFavoriteLearnsAlt("video", typeId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getSubject reaches Bbs getForumColumns with the int id.
     */
    public static Observable<HttpResult<SubjectBean>> getSubject(int id) {
        return ApiRegistry.getBbsService()
                .getForumColumns(id)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to the Api getUserSpace, and the result is a bare UserSpaceBean.
     */
    public static Observable<UserSpaceBean> getUserSpace(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .getUserSpace(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * The parameters are swapped on the way: getUserSpaceModel(3, "u1") calls the Bbs
     * getUserSpace("u1", 3). Unlike getUserSpace, this one wraps UserSpaceModel in HttpResult.
     */
    public static Observable<HttpResult<UserSpaceModel>> getUserSpaceModel(int key, String uid) {
        return ApiRegistry.getBbsService()
                .getUserSpace(uid, key)
                .compose(ApiRequests.schedulers());
    }

    /**
     * uid then the int page go to Bbs getUserFootprints.
     */
    public static Observable<HttpResult<FootprintModel>> getFootprint(String uid, int page) {
        return ApiRegistry.getBbsService()
                .getUserFootprints(uid, page)
                .compose(ApiRequests.schedulers());
    }

    /**
     * updateMember posts through the Api service, while updateProfile posts through Bbs; both
     * return a raw HttpResult.
     */
    public static Observable<HttpResult> updateMember(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .updateMember(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> rateThread(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .rateThread(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> changeUsername(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .changeUsername(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> updateProfile(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .updateProfile(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * loginMember uses the plain Api service, not the authed one loginByType uses, though both
     * return HttpResult<LoginModel>.
     */
    public static Observable<HttpResult<LoginModel>> loginMember(Map<String, Object> map) {
        return ApiRegistry.getApiService()
                .loginMember(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<LoginModel>> register(Map<String, Object> map) {
        // Returns a LoginModel through the plain Bbs service; changePassword has the same shape.
        return ApiRegistry.getBbsService()
                .register(map)
                .compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<LoginModel>> changePassword(Map<String, Object> map) {
        return ApiRegistry.getBbsService()
                .changePassword(map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and reads the Bbs getMyUserInfo into a bare UserInfo.
     */
    public static Observable<UserInfo> getCurrentUserInfo() {
        return ApiRegistry.getBbsService().getMyUserInfo().compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> logout() {
        return ApiRegistry.getBbsService().logout().compose(ApiRequests.schedulers());
    }

    /**
     * bindWx and bindQq take a String-only map, unlike the other Bbs map calls here, which take
     * Map<String, Object> or Map<String, RequestBody>.
     */
    public static Observable<HttpResult> bindWx(Map<String, String> map) {
        return ApiRegistry.getBbsService().bindWx(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> bindQq(Map<String, String> map) {
        return ApiRegistry.getBbsService().bindQq(map).compose(ApiRequests.schedulers());
    }

    /**
     * The single multipart part goes to Bbs uploadAvatar.
     */
    public static Observable<HttpResult> uploadPart(MultipartBody.Part part) {
        return ApiRegistry.getBbsService().uploadAvatar(part).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult2> redeemRedPacket(String file, String platform, String fileName) {
        return ApiRegistry.getAppService().redeemRedPacket(file, platform, fileName).compose(ApiRequests.schedulers());
    }

    /**
     * The only input is the literal "modifys", and the result comes back as a bare ChangeNameBean.
     */
    public static Observable<ChangeNameBean> getUserCount() {
        return ApiRegistry.getBbsService().getUserCount("modifys").compose(ApiRequests.schedulers());
    }

    /**
     * page, sort and isDesc are all Strings, passed in that order to the Bbs getNewComments
     * method.
     */
    public static Observable<CommentMeBean> getCommentMe(String page, String sort, String isDesc) {
        return ApiRegistry.getBbsService().getNewComments(page, sort, isDesc).compose(ApiRequests.schedulers());
    }

    /**
     * getShare reaches the Api getInvite endpoint with chaHao and type.
     */
    public static Observable<ShareBean> getShare(String chaHao, String type) {
        return ApiRegistry.getApiService().getInvite(chaHao, type).compose(ApiRequests.schedulers());
    }

    /**
     * The int page goes to Bbs getPrivateMessages, and the result is a bare LetterBean.
     */
    public static Observable<LetterBean> getLetters(int page) {
        return ApiRegistry.getBbsService().getPrivateMessages(page).compose(ApiRequests.schedulers());
    }

    /**
     * key goes before account to Bbs updateProfileMessage.
     */
    public static Observable<HttpResult> updateProfileMessage(String key, String account) {
        return ApiRegistry.getBbsService().updateProfileMessage(key, account).compose(ApiRequests.schedulers());
    }

    /**
     * Despite the get prefix, the map is posted to Bbs sendMessage and the reply is
     * HttpResult<MessageDataBean>.
     */
    public static Observable<HttpResult<MessageDataBean>> getMessageData(Map<String, Object> map) {
        return ApiRegistry.getBbsService().sendMessage(map).compose(ApiRequests.schedulers());
    }

    /**
     * The RequestBody map goes to Bbs uploadMessageImage, which returns the same ImageAidBean as
     * uploadImages.
     */
    public static Observable<ImageAidBean> uploadImageAid(Map<String, RequestBody> map) {
        return ApiRegistry.getBbsService().uploadMessageImage(map).compose(ApiRequests.schedulers());
    }

    /**
     * getSetting reads Bbs getSettings. getThreadStatic sends a map to the Api getSetting method,
     * and updateSetting and updateSettingStatus both write through Bbs with a String and an int.
     */
    public static Observable<HttpResult<SettingBean>> getSetting() {
        return ApiRegistry.getBbsService().getSettings().compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UserLabelBean>> getUserLabel() {
        return ApiRegistry.getBbsService().getSpecialities().compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> getThreadStatic(Map<String, Object> map) {
        return ApiRegistry.getApiService().getSetting(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> updateSetting(String id, int cirlcle) {
        return ApiRegistry.getBbsService().updateSetting(id, cirlcle).compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and reads the Api getFriendRequests into a bare UserFriendBean.
     */
    public static Observable<UserFriendBean> getFriendRequests() {
        return ApiRegistry.getApiService().getFriendRequests().compose(ApiRequests.schedulers());
    }

    /**
     * checkIn and checkInSupply both return HttpResult<RewradModel>; the supply variant adds uid
     * after id.
     */
    public static Observable<HttpResult<RewradModel>> checkIn(String id) {
        return ApiRegistry.getBbsService().checkIn(id).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<RewradModel>> checkInSupply(String id, String uid) {
        return ApiRegistry.getBbsService().checkInSupply(id, uid).compose(ApiRequests.schedulers());
    }

    /**
     * reportUser posts a map to Bbs and reuses the FishingThreadModel result of the other report
     * wrappers.
     */
    public static Observable<HttpResult<FishingThreadModel>> reportUser(Map<String, Object> map) {
        return ApiRegistry.getBbsService().reportUser(map).compose(ApiRequests.schedulers());
    }

    /**
     * editQuestion sends id, type and value, while publishQuestion sends only id and value, both
     * to Bbs.
     */
    public static Observable<HttpResult> editQuestion(String id, String type, String value) {
        return ApiRegistry.getBbsService().editQuestion(id, type, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> publishQuestion(String id, String value) {
        return ApiRegistry.getBbsService().publishQuestion(id, value).compose(ApiRequests.schedulers());
    }

    /**
     * The int id and int count sit in the first and fourth positions among String type, money,
     * message and payType. All six go to Api addShare in declaration order.
     */
    public static Observable<HttpResult<RewradModel>> addShare(int id, String type, String money, int count,
                                                            String message, String payType) {
        return ApiRegistry.getApiService().addShare(id, type, money, count, message, payType)
                .compose(ApiRequests.schedulers());
    }

    /**
     * Deprecated. It sends the same six values as addShare, followed by extra and the whole map,
     * to a separate service method.
     */
    @Deprecated
    public static Observable<HttpResult<RewradModel>> addShareForm(int id, String type, String money, int count,
                                                                   String message, String payType, String extra,
                                                                   Map<String, Object> map) {
        return ApiRegistry.getApiService().addShareForm(id, type, money, count, message, payType, extra, map)
                .compose(ApiRequests.schedulers());
    }

    /**
     * id and the int count lead, then seven Strings named first to seventh, forwarded in order to
     * Bbs publishShare: nine arguments in all.
     */
    public static Observable<HttpResult<RewradModel>> publishShare(String id, int count, String first, String second,
                                                                  String third, String fourth, String fifth,
                                                                  String sixth, String seventh) {
        return ApiRegistry.getBbsService().publishShare(id, count, first, second, third, fourth, fifth, sixth, seventh)
                .compose(ApiRequests.schedulers());
    }

    /**
     * uploadFile, uploadFileToApi and uploadReward each send a RequestBody map, to Bbs
     * uploadShareImage, Api uploadDiaochangVideo and Api uploadSmallVideo respectively. Only the
     * last returns RewradModel.
     */
    public static Observable<HttpResult<UploadModel>> uploadFile(Map<String, RequestBody> map) {
        return ApiRegistry.getBbsService().uploadShareImage(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UploadModel>> uploadFileToApi(Map<String, RequestBody> map) {
        return ApiRegistry.getApiService().uploadDiaochangVideo(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<RewradModel>> uploadReward(Map<String, RequestBody> map) {
        return ApiRegistry.getApiService().uploadSmallVideo(map).compose(ApiRequests.schedulers());
    }

    /**
     * The id goes to Bbs getVideoStat, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> getVideoStat(String id) {
        return ApiRegistry.getBbsService().getVideoStat(id).compose(ApiRequests.schedulers());
    }

    /**
     * The uploadBy variants pick the endpoint by method, not by the int type. uploadByType calls
     * uploadShareFile, uploadByTypeWithIndex calls uploadFishingFile with a trailing index,
     * uploadByTypeWithCount calls uploadFishShopFile with a trailing count, and uploadByMap calls
     * uploadFishingMedia.
     */
    public static Observable<HttpResult<UploadModel>> uploadByType(int type, String id, String value) {
        return ApiRegistry.getBbsService().uploadShareFile(type, id, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UploadModel>> uploadByTypeWithIndex(int type, String id, String value, int index) {
        return ApiRegistry.getBbsService().uploadFishingFile(type, id, value, index).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UploadModel>> uploadByTypeWithCount(int type, String id, String value, int count) {
        return ApiRegistry.getBbsService().uploadFishShopFile(type, id, value, count).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<UploadModel>> uploadByMap(Map<String, Object> map) {
        return ApiRegistry.getBbsService().uploadFishingMedia(map).compose(ApiRequests.schedulers());
    }

    /**
     * getBreastList reaches the Api getMyShareList endpoint by page.
     */
    public static Observable<HttpResult<BreastListModel>> getBreastList(int page) {
        return ApiRegistry.getApiService().getMyShareList(page).compose(ApiRequests.schedulers());
    }

    /**
     * Five Bbs wrappers return UserShareBean from different endpoints: getShareIndex,
     * getMomentsShares, getMyShares, getUserShares and getLocalIndex. getUserShareByApi returns
     * the same type from the Api getShareInfo.
     */
    public static Observable<UserShareBean> getUserShare(String id) {
        return ApiRegistry.getBbsService().getShareIndex(id).compose(ApiRequests.schedulers());
    }

    public static Observable<UserShareBean> getUserShareById(String id) {
        return ApiRegistry.getBbsService().getMomentsShares(id).compose(ApiRequests.schedulers());
    }

    public static Observable<UserShareBean> getUserShareByKey(String key) {
        return ApiRegistry.getBbsService().getMyShares(key).compose(ApiRequests.schedulers());
    }

    public static Observable<UserShareBean> getUserSharePair(String id, String uid) {
        return ApiRegistry.getBbsService().getUserShares(id, uid).compose(ApiRequests.schedulers());
    }

    public static Observable<UserShareBean> getUserSharePage(String id, String uid, String type, int page) {
        return ApiRegistry.getBbsService().getLocalIndex(id, uid, type, page).compose(ApiRequests.schedulers());
    }

    /**
     * id, uid and the int page go to Bbs getShareComments, and the result is a bare
     * ShareCommentBean.
     */
    public static Observable<ShareCommentBean> getShareComments(String id, String uid, int page) {
        return ApiRegistry.getBbsService().getShareComments(id, uid, page).compose(ApiRequests.schedulers());
    }

    /**
     * getShareDetailPage reaches Bbs getShareDetail, while getShareDetail reaches getShareAdvShow.
     * Both yield HttpResult<ShareDetailBean>.
     */
    public static Observable<HttpResult<ShareDetailBean>> getShareDetailPage(String id, String uid, String type, int page) {
        return ApiRegistry.getBbsService().getShareDetail(id, uid, type, page).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<ShareDetailBean>> getShareDetail(String id) {
        return ApiRegistry.getBbsService().getShareAdvShow(id).compose(ApiRequests.schedulers());
    }

    @Deprecated
    public static Observable<HttpResult<ShareResult>> postShare(Map<String, Object> map) {
        return ApiRegistry.getApiService().postShareComment(map).compose(ApiRequests.schedulers());
    }

    /**
     * Although named as a read, it reaches the Bbs commentShare endpoint with the map.
     */
    public static Observable<ShareCommentBean> getShareCommentsByMap(Map<String, Object> map) {
        return ApiRegistry.getBbsService().commentShare(map).compose(ApiRequests.schedulers());
    }

    /**
     * id then value go to the Api addPortalRecommend endpoint.
     */
    public static Observable<HttpResult> addPortalRecommend(String id, String value) {
        return ApiRegistry.getApiService().addPortalRecommend(id, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<ShareResult>> shareResult(@Nullable String type, String id, String value) {
        return ApiRegistry.getBbsService().recommendShare(id, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> reportQuestion(String id, String value) {
        return ApiRegistry.getBbsService().reportQuestion(id, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> deleteShare(String id, String value) {
        return ApiRegistry.getBbsService().deleteShare(id).compose(ApiRequests.schedulers());
    }

    /** A tackle shop's detail on the old api (dianpu?action=detail: id, city, latitude, longitude). */
    public static Observable<HttpResult<MallDetailModel>> getDianpuDetail(Map<String, Object> map) {
        // Both detail wrappers share MallDetailModel with getFishingDetail and getFishShopDetail,
        // which use the Bbs service instead.
        return ApiRegistry.getApiService().getDianpuDetail(map).compose(ApiRequests.schedulers());
    }

    /** A fishing spot's detail on the old api (diaochang?action=detail). */
    public static Observable<HttpResult<MallDetailModel>> getDiaochangDetail(Map<String, Object> map) {
        return ApiRegistry.getApiService().getDiaochangDetail(map).compose(ApiRequests.schedulers());
    }

    /** An action on a tackle shop (y_id) with the formhash, for example following it. */
    public static Observable<HttpResult> postDianpu(String action, String formhash, String id) {
        // action, formhash and id are forwarded in that order. postDiaochang has the same shape,
        // so only the method chosen picks the target.
        return ApiRegistry.getApiService().postDianpu(action, formhash, id).compose(ApiRequests.schedulers());
    }

    /** An action on a fishing spot (d_id) with the formhash. */
    public static Observable<HttpResult> postDiaochang(String action, String formhash, String id) {
        return ApiRegistry.getApiService().postDiaochang(action, formhash, id).compose(ApiRequests.schedulers());
    }

    /** A form action on a tackle shop, for example report_error. */
    public static Observable<HttpResult<FishingThreadModel>> postDianpuForm(String action, Map<String, Object> params) {
        // action is sent before the params map, and the result reuses FishingThreadModel.
        return ApiRegistry.getApiService().postDianpuForm(action, params).compose(ApiRequests.schedulers());
    }

    /** Recommends (likes) a thread on the old api with the formhash. */
    public static Observable<HttpResult> recommendThread(String tid, String hash, String op) {
        // This overload reaches the Api service; tid, hash and op are passed in that order.
        return ApiRegistry.getApiService().recommendThread(tid, hash, op).compose(ApiRequests.schedulers());
    }

    /** The short video list from the one with the given aid. */
    public static Observable<ShortVideoBean> getShortVideosByAid(String aid) {
        // Returns the same bare ShortVideoBean type as getShortVideos, from the Api getVideoByAid
        // endpoint.
        return ApiRegistry.getApiService().getVideoByAid(aid).compose(ApiRequests.schedulers());
    }

    /** Deletes a comment of a share (share_post?action=delcomment). */
    public static Observable<HttpResult> deleteShareComment(String delcommentsubmit, String id) {
        // delcommentsubmit is passed first, then id, to the Api deleteComment call.
        return ApiRegistry.getApiService().deleteComment(delcommentsubmit, id).compose(ApiRequests.schedulers());
    }

    /**
     * id, uid and type go to the Api getShareInfo, and the result is the same UserShareBean the
     * Bbs share wrappers return.
     */
    public static Observable<UserShareBean> getUserShareByApi(String id, String uid, String type) {
        return ApiRegistry.getApiService().getShareInfo(id, uid, type).compose(ApiRequests.schedulers());
    }

    /**
     * The map goes to Bbs changeMobile, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> changeMobile(Map<String, Object> map) {
        return ApiRegistry.getBbsService().changeMobile(map).compose(ApiRequests.schedulers());
    }

    /**
     * getApiString and getBbsString return the body as a plain String rather than a model, with
     * path and map forwarded untouched. getRawUrlResult takes the same pair but returns a raw
     * HttpResult.
     */
    public static Observable<String> getApiString(String path, Map<String, Object> map) {
        return ApiRegistry.getApiService().fetchUrlString(path, map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> getRawUrlResult(String path, Map<String, Object> map) {
        return ApiRegistry.getBbsService().getRawUrlResult(path, map).compose(ApiRequests.schedulers());
    }

    public static Observable<String> getBbsString(String path, Map<String, Object> map) {
        return ApiRegistry.getBbsService().getByUrl(path, map).compose(ApiRequests.schedulers());
    }

    /**
     * The int page goes to Bbs getMusicList, and the result is HttpResult<MusicBean>.
     */
    public static Observable<HttpResult<MusicBean>> getMusic(@Query("page") int page) {
        return ApiRegistry.getBbsService().getMusicList(page).compose(ApiRequests.schedulers());
    }

    /**
     * type goes to Bbs getStoreTopic, and the result is HttpResult<H5TopicModel>.
     */
    public static Observable<HttpResult<H5TopicModel>> getStoreTopic(String type) {
        return ApiRegistry.getBbsService().getStoreTopic(type).compose(ApiRequests.schedulers());
    }

    /**
     * Named for a balance transform, but it sends userId to Api fetchStringJson and returns
     * HttpResult<StringJsonModel>.
     */
    public static Observable<HttpResult<StringJsonModel>> getBalanceTransform(String userId) {
        return ApiRegistry.getApiService().fetchStringJson(userId).compose(ApiRequests.schedulers());
    }

    /**
     * Sends the fixed "delete" as the second argument to deleteMessageUser, so deleteById("7") is
     * the same request as deleteMessages("7", "delete").
     */
    public static Observable<HttpResult> deleteById(String id) {
        return ApiRegistry.getBbsService().deleteMessageUser(id, "delete").compose(ApiRequests.schedulers());
    }

    /**
     * getSVideoDetail reads Bbs getVideoShow. getSVideoData and getSVideoDataPage read the
     * small-video lists by map or by id, type and page.
     */
    public static Observable<HttpResult<SVideoDetailBean>> getSVideoDetail(String id) {
        return ApiRegistry.getBbsService().getVideoShow(id).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<SVideoData>> getSVideoData(Map<String, Object> map) {
        return ApiRegistry.getBbsService().getSmallVideosByQuery(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<SVideoData>> getSVideoDataPage(String id, String type, int page) {
        return ApiRegistry.getBbsService().getSmallVideos(id, type, page).compose(ApiRequests.schedulers());
    }

    /**
     * getTopics reads Bbs getForumTopics by key, while getAllTopics reads getShareTopics with no
     * arguments; both return HttpResult<TopicsBean>.
     */
    public static Observable<HttpResult<TopicsBean>> getTopics(String key) {
        return ApiRegistry.getBbsService().getForumTopics(key).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<TopicsBean>> getAllTopics() {
        return ApiRegistry.getBbsService().getShareTopics().compose(ApiRequests.schedulers());
    }

    /**
     * The int id goes to Bbs getHoldPics, and the result is HttpResult<SpecialImgBean>.
     */
    public static Observable<HttpResult<SpecialImgBean>> getSpecialImg(int id) {
        return ApiRegistry.getBbsService().getHoldPics(id).compose(ApiRequests.schedulers());
    }

    /**
     * id then value go to the Api deletePm call.
     */
    public static Observable<HttpResult> deletePm(String id, String value) {
        return ApiRegistry.getApiService().deletePm(id, value).compose(ApiRequests.schedulers());
    }

    /**
     * Posts the map to Api postShareCommentModel and returns the PortalCommentModel that
     * getPortalComments also yields.
     */
    public static Observable<PortalCommentModel> postShareComment(Map<String, Object> map) {
        return ApiRegistry.getApiService().postShareCommentModel(map).compose(ApiRequests.schedulers());
    }

    /**
     * id and the int page go to the Api getShortVideoComments, and the result is a bare
     * CommentDataBean.
     */
    public static Observable<CommentDataBean> getShortVideoComments(String id, int page) {
        return ApiRegistry.getApiService().getShortVideoComments(id, page).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> recommendShareComment(String id, String value) {
        return ApiRegistry.getBbsService().recommendShareComment(value).compose(ApiRequests.schedulers());
    }

    /**
     * The literal "agree" is the only argument, and the profile comes back as
     * HttpResult<GatheringBean>.
     */
    public static Observable<HttpResult<GatheringBean>> getProfile() {
        return ApiRegistry.getBbsService().getProfile("agree").compose(ApiRequests.schedulers());
    }

    /**
     * key then value go to Bbs deleteShareRecommend.
     */
    public static Observable<HttpResult> deleteShareRecommend(String key, String value) {
        return ApiRegistry.getBbsService().deleteShareRecommend(key, value).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> updateSettingStatus(String key, int value) {
        return ApiRegistry.getBbsService().updateSettingStatus(key, value).compose(ApiRequests.schedulers());
    }

    /**
     * The one-argument deleteThread uses Bbs; the three-argument overload uses Api with
     * shareNumId, userId and timestamp.
     */
    public static Observable<HttpResult> deleteThread(String key) {
        return ApiRegistry.getBbsService().deleteThread(key).compose(ApiRequests.schedulers());
    }

    /**
     * getImGroup reads Bbs getGroupChat with no arguments.
     */
    public static Observable<HttpResult<IMGroupModel>> getImGroup() {
        return ApiRegistry.getBbsService().getGroupChat().compose(ApiRequests.schedulers());
    }

    /**
     * postGroupAction and impressUser both take (id, gid, cid) but go to Api alterGroupNotice and
     * Bbs impressUser respectively.
     */
    public static Observable<HttpResult> postGroupAction(String id, String gid, String cid) {
        return ApiRegistry.getApiService().alterGroupNotice(id, gid, cid).compose(ApiRequests.schedulers());
    }

    /**
     * Five Strings pass in declaration order to the Api reportGroup call, so a swapped pair
     * compiles without notice.
     */
    public static Observable<HttpResult<FishingThreadModel>> reportGroup(String key, String now, String encryptMobile, String mobile, String currentTime) {
        return ApiRegistry.getApiService()
                .reportGroup(key, now, encryptMobile, mobile, currentTime).compose(ApiRequests.schedulers());
    }

    /**
     * id, gid and the int uid go to Api muteGroupMember. cancelMute takes gid before id, the
     * opposite order, so check each call site.
     */
    public static Observable<HttpResult> postGroupMember(String id, String gid, int uid) {
        return ApiRegistry.getApiService().muteGroupMember(id, gid, uid).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> cancelMute(String gid, String id) {
        return ApiRegistry.getApiService().cancelMute(gid, id).compose(ApiRequests.schedulers());
    }

    /**
     * gid then uid go to Bbs getGroupMute, and the result is HttpResult<GroupMuteModel>.
     */
    public static Observable<HttpResult<GroupMuteModel>> getGroupMute(String gid, String uid) {
        return ApiRegistry.getBbsService().getGroupMute(gid, uid).compose(ApiRequests.schedulers());
    }

    /**
     * postGroupUser reaches Api recordGroupClick with id and the int uid.
     */
    public static Observable<HttpResult> postGroupUser(String id, int uid) {
        return ApiRegistry.getApiService().recordGroupClick(id, uid).compose(ApiRequests.schedulers());
    }

    /**
     * The int uid comes first here, then online_status, gid and id, to Bbs submitShareTask.
     */
    public static Observable<HttpResult> submitShareTask(int uid, String online_status, String gid, String id) {
        return ApiRegistry.getBbsService().submitShareTask(uid, online_status, gid, id).compose(ApiRequests.schedulers());
    }

    /**
     * id and gid are Strings, type and authority ints, and key a String, forwarded in that order
     * to Api sendRedPacket.
     */
    public static Observable<HttpResult> sendRedPacket(String id, String gid, int type, int authority, String key) {
        return ApiRegistry.getApiService().sendRedPacket(id, gid, type, authority, key).compose(ApiRequests.schedulers());
    }

    /**
     * getActivityMessages (Bbs, by uid) and getEventList (Api getSelectionEvents, by page) both
     * return a bare SelectionEventBean, each from a single int.
     */
    public static Observable<SelectionEventBean> getActivityMessages(int uid) {
        return ApiRegistry.getBbsService().getActivityMessages(uid).compose(ApiRequests.schedulers());
    }

    /**
     * getTide reaches Bbs getWeatherPorts with key and id.
     */
    public static Observable<HttpResult<TideBean>> getTide(String key, String id) {
        return ApiRegistry.getBbsService().getWeatherPorts(key, id).compose(ApiRequests.schedulers());
    }

    /**
     * Takes no arguments and returns a raw HttpResult from Api getRedPackets.
     */
    public static Observable<HttpResult> getRedPackets() {
        return ApiRegistry.getApiService().getRedPackets().compose(ApiRequests.schedulers());
    }

    /**
     * deletePost(key, id) uses Bbs; the four-argument overload uses Api with tid, topic, formhash
     * and adminId.
     */
    public static Observable<HttpResult> deletePost(String key, String id) {
        return ApiRegistry.getBbsService().deletePost(key, id).compose(ApiRequests.schedulers());
    }

    /**
     * The key goes to the Api addGroup call, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> addGroup(String key) {
        return ApiRegistry.getApiService().addGroup(key).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult> impressUser(String id, String gid, String cid) {
        return ApiRegistry.getBbsService().impressUser(id, gid, cid).compose(ApiRequests.schedulers());
    }

    /**
     * deleteMessage sends one key to Bbs deleteMessage, while deleteMessages goes to
     * deleteMessageUser with an act.
     */
    public static Observable<HttpResult> deleteMessage(String key) {
        return ApiRegistry.getBbsService().deleteMessage(key).compose(ApiRequests.schedulers());
    }

    /**
     * The game wrappers map onto question endpoints: getGameQuestions to getQuizzes, getGameScore
     * to getQuestionAnswers, getGameIndex to getQuestionIndex, getGameQuestion to getMyQuestions
     * and getGameRank to getQuestionRanking.
     */
    public static Observable<HttpResult<GameQuestionBean>> getGameQuestions(Map<String, Object> map) {
        return ApiRegistry.getBbsService().getQuizzes(map).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GameScoreBean>> getGameScore(@QueryMap Map<String, Object> map) {
        return ApiRegistry.getBbsService().getQuestionAnswers(map).compose(ApiRequests.schedulers());
    }

    /**
     * key then user go to Bbs reportThread, and the response is a raw HttpResult.
     */
    public static Observable<HttpResult> reportThread(String key, String user) {
        return ApiRegistry.getBbsService().reportThread(key, user).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GameIndexBean>> getGameIndex() {
        return ApiRegistry.getBbsService().getQuestionIndex().compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GameQuestionBean>> getGameQuestion(int tid) {
        return ApiRegistry.getBbsService().getMyQuestions(tid).compose(ApiRequests.schedulers());
    }

    public static Observable<HttpResult<GameRankBean>> getGameRank(String key) {
        return ApiRegistry.getBbsService().getQuestionRanking(key).compose(ApiRequests.schedulers());
    }

    /**
     * Returns the token as a bare String with no HttpResult wrapper, so the caller reads the body
     * value directly.
     */
    public static Observable<String> getQiniuToken() {
        return ApiRegistry.getBbsService()
                .getQiniuToken()
                .compose(ApiRequests.schedulers());
    }

    /**
     * addToCart posts a String map to Store addCart and returns the cart list. addCart above takes
     * three Strings and calls App addCartWithCollocation.
     */
    public static Observable<HttpResult<CartListModel>> addToCart(Map<String, String> map) {
        return ApiRegistry.getStoreService().addCart(map).compose(ApiRequests.schedulers());
    }

    /**
     * The copy is taken at call time, so later changes to the caller's map do not reach this
     * request. It ends at the same Store submitOrder as getBuyStepTwo.
     */
    public static Observable<BuyStepTwoModel> buyStepTwo(Map<String, String> map) {
        // buy/order takes an Object map, so the String entries are copied into one.
        return ApiRegistry.getStoreService().submitOrder(new HashMap<String, Object>(map))
                .compose(ApiRequests.schedulers());
    }

    /**
     * deluid then act go to Bbs deleteMessageUser; deleteById is this call with act fixed to
     * "delete".
     */
    public static Observable<HttpResult> deleteMessages(String deluid, String act) {
        return ApiRegistry.getBbsService().deleteMessageUser(deluid, act).compose(ApiRequests.schedulers());
    }

    /**
     * tid, topic, formhash and adminId are four Strings in this order for Api deletePost, so a
     * misordered argument compiles.
     */
    public static Observable<HttpResult> deletePost(String tid, String topic, String formhash, String adminId) {
        return ApiRegistry.getApiService().deletePost(tid, topic, formhash, adminId)
                .compose(ApiRequests.schedulers());
    }

    /**
     * getAnnouncement reaches Api getGroupNotice with groupId.
     */
    public static Observable<HttpResult> getAnnouncement(String groupId) {
        return ApiRegistry.getApiService().getGroupNotice(groupId).compose(ApiRequests.schedulers());
    }

    public static Observable<SelectionEventBean> getEventList(int page) {
        return ApiRegistry.getApiService().getSelectionEvents(page).compose(ApiRequests.schedulers());
    }

    /**
     * No compose here: recommendArticle already applies schedulers(), and the fixed "topic_id"
     * fills its fid slot.
     */
    public static Observable<HttpResult> likeTopic(String id) {
        return recommendArticle(id, "topic_id");
    }

    /**
     * searchSkillArticles uses Api searchSkill, while searchArticles sends its map to the Bbs
     * service; both return SkillSearchModel.
     */
    public static Observable<SkillSearchModel> searchSkillArticles(Map<String, Object> map) {
        return ApiRegistry.getApiService().searchSkill(map).compose(ApiRequests.schedulers());
    }
}
