/*
 * Sends comment requests through ApiRequests and passes each reply to the CommentMeContract view.
 * deleteComment fetches a CommentMeBean and either shows it or puts the view in its error state.
 * praiseComment and replyComment post a message and call onCommentSent on code 200. Every
 * subscription's Disposable is added to the disposables collection inherited from BasePresenter.
 * Any non-200 reply shows the server's message as a toast.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.CommentMeBean;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.model.ThreadDetailModel;
import com.norvetra.lanviria.user.contract.CommentMeContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommentMePresenter extends BasePresenter<CommentMeContract.View2> implements CommentMeContract.Presenter {

    private Activity activity;

    public CommentMePresenter(Activity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public void deleteComment(String get, String tid, String pid) {

        // Loading is turned off before the request. Only onError turns it back on, so after any
        // reply, success or not, it stays off.
        getView().setLoadEnabled(false);
        ApiRequests.getCommentMe(get, tid, pid).subscribe(new ErrorHandlingSubscriber<CommentMeBean>() {
            @Override
            public void onNext(@NonNull CommentMeBean commentMeBean) {
                // The refresh spinner is stopped before the code check, so it stops in both
                // branches.
                getView().getRefreshLayout().setRefreshing(false);
                // The code is joined with an empty string before the comparison, so the check does
                // not depend on getCode's type. A number 200 and a string "200" both match, and a
                // null becomes "null", which fails the check.
                if ("200".equals(commentMeBean.getCode() + "")) {
                    getView().showComments(commentMeBean);
                } else {
                    CommonUtils.showToast(commentMeBean.getMsg());
                    // A failure code shows the server message and also switches the status view to
                    // its error state.
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first. Then the spinner is stopped, the error state is
                // shown and loading is re-enabled.
                super.onError(e);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
                getView().setLoadEnabled(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The Disposable is kept in the inherited set instead of going to the base
                // onSubscribe.
                disposables.add(d);
            }
        });
    }


    @Override
    public void reportComment(String get, String tid, String pid, String uid) {

    }

    @Override
    public void praiseComment(String get, String tid, String pid) {
        Map<String, Object> params = new HashMap<>();
        // The location comes from DataModel's current city, falling back to a fixed city name
        // looked up in CityDao. If both are null, the location parameter is left out.
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        // The format is lng|lat|shortName. For example, lng 113.2, lat 23.1 and shortName X give
        // "113.2|23.1|X".
        final String local = city != null ? city.lng + "|" + city.lat + "|" + city.shortName : null;
        params.put("tid", tid);
        params.put("message", get);
        if (city != null) {
            params.put("location", local);
        }
        // pid is sent as repquote, the text in get as message, and tid names the thread.
        params.put("repquote", pid);

        ApiRequests.replyThread(params).subscribe(new ErrorHandlingSubscriber<ThreadDetailModel>() {
            @Override
            public void onNext(@NonNull ThreadDetailModel threadDetailModel) {
                if (threadDetailModel.getCode() == 200) {
                    // On success, onCommentSent() is called and its return value is ignored.
                    getView().onCommentSent();
                } else {
                    CommonUtils.showToast(threadDetailModel.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void replyComment(String get, String tid, CommentMeBean.DataBean.PostlistBean item) {
        // With a null item nothing happens: no request is made and the view is never called.
        if (item != null) {
            City city = DataModel.getInstance().getCity();
            if (city == null) {
                city = CityDao.getInstance().getCitySort("广州");
            }

            Map<String, Object> params = new HashMap<>(16);
            params.put("id", item.getId());
            // The literal is on the left of equals, so a null style is safe. Only "radv" maps to
            // rid; every other style, null included, maps to sid.
            if ("radv".equals(item.getStyle())) {
                params.put("idtype", "rid");
            } else {
                params.put("idtype", "sid");
            }
            if (city != null) {
                // Unlike praiseComment, only the city's shortName is sent here, with no
                // coordinates.
                params.put("location", city.shortName);
            }
            params.put("message", get);
            // The item's pid goes to the server as cid, and its id as id.
            params.put("cid", item.getPid());

            ApiRequests.getShareCommentsByMap(params).subscribe(new ErrorHandlingSubscriber<ShareCommentBean>() {
                @Override
                public void onNext(@NonNull ShareCommentBean shareCommentBean) {

                    if (shareCommentBean.getCode() == 200) {
                        getView().onCommentSent();
                    } else {
                        CommonUtils.showToast(shareCommentBean.getMsg());
                    }

                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });


        }


    }
}
