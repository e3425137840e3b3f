/*
 * Resolves a playable video address from a VideoModel and hands it to a listener as a string.
 * fetch stores the model, and init picks one path. A fetch value of "0" goes to the short-video
 * service. Otherwise fromtype selects Youku (a utid request followed by a stream request),
 * Tencent, or MangGuo (two requests chained with flatMap). Any other type passes the model's own
 * URL straight through. Every subscription is added to _disposables, which release disposes. The
 * listener field is read when each reply is delivered, and some failure paths send it "".
 */
package com.norvetra.lanviria.model.manager;

import android.text.TextUtils;

import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.db.bean.ShortVideoRealUrl;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.VideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;


import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class VideoFetchManger {
    /**
     * Replaced by each fetch and read again inside later callbacks, so requestYoukuUrl builds its
     * address from whichever model was stored most recently.
     */
    private VideoModel mVideoModel;
    private ClickEventListener<String> eventListener;
    /**
     * Shared by every request this class starts. Once release has disposed it, RxJava disposes
     * anything added later straight away, so requests started after release are cancelled as they
     * subscribe.
     */
    public CompositeDisposable _disposables = new CompositeDisposable();

    /**
     * The model must be non-null, because init dereferences it at once.
     */
    public void fetch(VideoModel model) {
        mVideoModel = model;
        init();
        LogUtil.logInfo("VideoFetchMangerfetch");
    }

    private void init() {
        // fetch "0" is tested first, so such a model goes to the short-video service whatever its
        // fromtype is.
        if ("0".equals(mVideoModel.getFetch())) {
            requestRealVideoUrl();
        } else if ("youku".equals(mVideoModel.getFromtype())) {
            requestYoukuId();
        } else if ("qq".equals(mVideoModel.getFromtype())) {
            requestTencentUrl();
        } else if ("mangguo".equals(mVideoModel.getFromtype())) {
            requestMangGuoUrl();
        } else {
            // The fallback delivers getUrl unchanged, with no request and no check for an empty
            // value.
            if (eventListener != null) {
                eventListener.onEvent(mVideoModel.getUrl());
            }
        }
    }

    private void requestYoukuId() {
        // This is the first Youku step. Only the utid of the reply is used, and errors end in the
        // base subscriber with no listener call.
        ApiRequests.getStringModel("https://log.mmstat.com/eg.js").subscribe(new ErrorHandlingSubscriber<StringModel>() {
            @Override
            public void onNext(StringModel utid) {
                requestYoukuUrl(utid.getUtid());
            }

            @Override
            public void onSubscribe(@NonNull Disposable subscription) {
                _disposables.add(subscription);
            }
        });
    }

    private void requestYoukuUrl(String utid) {
        String mUrl = "";
        // With no URL on the model, the query is built from getReal as vid. The current
        // millisecond time is used for both client_ts and the trailing "_" parameter.
        if (TextUtils.isEmpty(mVideoModel.getUrl())) {
            mUrl = "https://ups.youku.com/ups/get.json?vid=" + mVideoModel.getReal() + "&ccode=0501&client_ts=" + System.currentTimeMillis() + "&client_ip=0.0.0.0&utid=" + utid + "&_=" + System.currentTimeMillis();
        } else {
            // The URL must contain "utid=". For example, "a?utid=X&b=1" becomes
            // "a?utid=<encoded>&b=1", and "a?b=1&utid=X" becomes "a?b=1&utid=<encoded>".
            String[] urls = mVideoModel.getUrl().split("utid=");
            int i = urls[1].indexOf("&");
            mUrl = urls[0] + "utid=" + CommonUtils.encodeUtid(utid) + (i < 0 ? "" : urls[1].substring(i));
        }
        ApiRequests.getYoukuVideo(mUrl).subscribe(new ErrorHandlingSubscriber<YoukuVideoModel>() {
            @Override
            public void onNext(YoukuVideoModel youkuVideoModel) {
                // A non-empty stream list is required. The entry picked is the one at the index
                // given by controller.stream_model, and its m3u8_url is delivered.
                if (youkuVideoModel != null && youkuVideoModel.getData().getStream() != null && youkuVideoModel.getData().getStream().size() != 0) {
                    String real_url = youkuVideoModel.getData().getStream()
                            .get(youkuVideoModel.getData().getController().getStream_model())
                            .getM3u8_url();
                    LogUtil.info("Youku---realVideoUrl:" + real_url);
                    if (eventListener != null) {
                        eventListener.onEvent(real_url);
                    }
                } else if (youkuVideoModel != null) {
                    // A reply with a null or empty stream list shows the error note as a toast,
                    // and the listener is not called.
                    CommonUtils.showToast(youkuVideoModel.getData().getError().getNote());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable subscription) {
                _disposables.add(subscription);
            }
        });
    }

    private void requestTencentUrl() {
        ApiRequests.getTencentVideo(mVideoModel.getUrl()).subscribe(new ErrorHandlingSubscriber<TencentVideoModel>() {
            @Override
            public void onNext(TencentVideoModel tencentVideoModel) {
                if (tencentVideoModel != null && tencentVideoModel.getVl() != null && tencentVideoModel.getVl().getVi() != null && tencentVideoModel.getVl().getVi().size() != 0) {
                    List<TencentVideoModel.VlBean.ViBean.UlBean.UiBean> ui = tencentVideoModel.getVl().getVi().get(0).getUl().getUi();
                    String real_url = ui.get(ui.size() - 1).getUrl() + tencentVideoModel.getVl().getVi().get(0).getFn() + "?vkey=" + tencentVideoModel.getVl().getVi().get(0).getFvkey() + "&br=" + tencentVideoModel.getFl().getFi().get(tencentVideoModel.getFl().getFi().size() - 1).getBr() + "&platform=11001&fmt=mp4&level=0&type=mp4";
                    if (eventListener != null) {
                        eventListener.onEvent(real_url);
                    }
                } else {
                    // A reply without vi entries shows its msg as a toast and does not call the
                    // listener.
                    CommonUtils.showToast(tencentVideoModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed lookup is not re-issued: the error is shown and the listener receives "".
                super.onError(t);
                if (eventListener != null) {
                    eventListener.onEvent("");
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable subscription) {
                _disposables.add(subscription);
            }
        });
    }

    private void requestRealVideoUrl() {
        // The model's URL and fromtype are both sent, and the service returns the playable
        // address.
        ApiRequests.getShortVideoUrl(mVideoModel.getUrl(), mVideoModel.getFromtype()).subscribe(new ErrorHandlingSubscriber<ShortVideoRealUrl>() {
            @Override
            public void onNext(ShortVideoRealUrl shortVideo) {
                // The code is compared as the string "200". On success, only the first url_list
                // entry is used.
                if (shortVideo.getCode().equals("200")) {
                    String real_url = shortVideo.getData().getUrl_list().get(0).getUrl();
                    LogUtil.info("Service---realVideoUrl:" + real_url);
                    if (eventListener != null) {
                        eventListener.onEvent(real_url);
                    }
                } else {
                    CommonUtils.showToast(shortVideo.getMessage());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable subscription) {
                _disposables.add(subscription);
            }
        });
    }

    private void requestMangGuoUrl() {
        // The first reply supplies a domain and a source path. Their concatenation is the address
        // for the second request, whose info field is what the listener receives.
        ApiRequests.getMangGuoVideo(mVideoModel.getUrl()).flatMap(new Function<MangGuoVideoModel, ObservableSource<MangGuoPlayModel>>() {
            @Override
            public ObservableSource<MangGuoPlayModel> apply(MangGuoVideoModel mangGuoVideoModel) throws Exception {
                // When any part is missing the function returns null. RxJava 2 turns a null source
                // from flatMap into an error, so this case ends in onError and the listener
                // receives "".
                if (mangGuoVideoModel == null || mangGuoVideoModel.getData() == null || mangGuoVideoModel.getData().getVideoDomains().size() == 0 || mangGuoVideoModel.getData().getVideoSources().size() == 0) {
                    return null;
                }
                String info = mangGuoVideoModel.getData().getVideoDomains().get(0) + mangGuoVideoModel.getData().getVideoSources().get(0).getUrl();
                return ApiRequests.getMangGuoPlay(info)
                        .map(new Function<MangGuoPlayModel, MangGuoPlayModel>() {
                            @Override
                            public MangGuoPlayModel apply(MangGuoPlayModel mangGuoPlayModel) throws Exception {
                                if (mangGuoPlayModel == null) {
                                    return null;
                                }
                                return mangGuoPlayModel;
                            }
                        });
            }
        }).subscribe(new ErrorHandlingSubscriber<MangGuoPlayModel>() {
            @Override
            public void onNext(MangGuoPlayModel mangGuoPlayModel) {
                if (mangGuoPlayModel != null) {
                    if (eventListener != null) {
                        eventListener.onEvent(mangGuoPlayModel.getInfo());
                    }
                } else {
                    if (eventListener != null) {
                        eventListener.onEvent("");
                    }
                }
            }

            // super.onError is not called here, so unlike the Tencent path the base subscriber's
            // error handling does not run.
            @Override
            public void onError(Throwable t) {
                // The listener receives ""; the lookup is not issued again.
                if (eventListener != null) {
                    eventListener.onEvent("");
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Only this path also calls super.onSubscribe before adding the subscription to
                // the shared container.
                super.onSubscribe(d);
                _disposables.add(d);
            }
        });
    }


    public void setOnEventListener(ClickEventListener<String> eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Disposing cancels every pending request. The guard skips a container that is already
     * disposed, and a disposed container stays disposed for any later fetch.
     */
    public void release() {
        if (_disposables != null && !_disposables.isDisposed()) {
            _disposables.dispose();
            _disposables.clear();
        }
    }
}
