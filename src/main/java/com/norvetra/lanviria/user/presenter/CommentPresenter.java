/*
 * Handles a comment list and two kinds of reply for the attached view. loadComments fetches a
 * page, stops the refresh indicator, and either hands a "200" result to showComments or shows the
 * error state. postThreadReply and postCommentReply each build a parameter map, add location from
 * the current city or a fixed default city from CityDao, and post it. On code 200 they call
 * onCommentSent; otherwise they toast the server message. All three add their disposables to the
 * inherited disposables collection.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewCommentListBean;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.user.contract.NewCommentListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends BasePresenter<NewCommentListContract.View2> implements NewCommentListContract.Presenter {
    private Activity activity;

    public CommentPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComments(int page) {
        // Loading is switched off before the request; within this method only onError turns it
        // back on.
        getView().setLoadEnabled(false);
        ApiRequests.getNewComments(page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((NewCommentListBean) o);
            }

            public void handleResult(@NonNull NewCommentListBean newCommentListBean) {
                getView().getRefreshLayout().setRefreshing(false);
                // This bean's code is compared against the string "200".
                if ("200".equals(newCommentListBean.getCode())) {
                    getView().showComments(newCommentListBean);
                } else {
                    // A non-200 code shows the error state without a toast.
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
                getView().setLoadEnabled(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void postThreadReply(final String content, final String topicid, String key, String pid) {
        City city = DataModel.getInstance().getCity();
        // The default city is used only when DataModel has none. The lookup may still return null,
        // which is checked below.
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        // Location takes the form lng|lat|shortName, so lng 113.3, lat 23.1 and shortName "GZ"
        // give "113.3|23.1|GZ". It is sent only when a city was found.
        String location = city != null ? city.lng + "|" + city.lat + "|" + city.shortName : null;
        Map<String, Object> params = new HashMap<>();
        params.put("tid", key);
        params.put("message", content);
        if (city != null) {
            params.put("location", location);
        }
        params.put("repquote", pid);
        // There is no onError override here, so a failed post gets only the base subscriber's
        // error handling and the view is not told.
        ApiRequests.replyThread(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((ThreadDetailModel) o);
            }

            public void handleResult(@NonNull ThreadDetailModel body) {
                // Success calls onCommentSent on the view; other codes toast the server message.
                if (body.getCode() == 200) {
                    getView().onCommentSent();
                } else {
                    CommonUtils.showToast(body.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void postCommentReply(final String content, final String topicid, String message, NewCommentListBean.DataBean.ListBean sendId) {
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }

        Map<String, Object> params = new HashMap<>(16);
        // The reply targets the list item by its id. idtype below is "rid" for items whose style
        // is "radv" and "sid" for all others.
        params.put("id", sendId.getId());

        if ("radv".equals(sendId.getStyle())) {
            params.put("idtype", "rid");
        } else {
            params.put("idtype", "sid");
        }

        // The message argument is the posted text, and cid takes the item's pid.
        params.put("message", message);
        params.put("cid", sendId.getPid());
        if (city != null) {
            // Only the city's short name is sent here, not the lng|lat|name form used by
            // postThreadReply.
            params.put("location", city.shortName);
        }
        ApiRequests.getShareCommentsByMap(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((ShareCommentBean) o);
            }

            public void handleResult(@NonNull ShareCommentBean shareCommentBean) {
                // Success calls onCommentSent on the view; other codes toast the server message.
                if (shareCommentBean.getCode() == 200) {
                    getView().onCommentSent();
                } else {
                    CommonUtils.showToast(shareCommentBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
