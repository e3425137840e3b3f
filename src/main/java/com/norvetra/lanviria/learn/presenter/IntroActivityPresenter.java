/*
 * Drives a paged article list screen. loadData reads the category id, url and type from the
 * launching activity's intent, puts the list adapter inside a load-more wrapper and requests the
 * first page. Each page request picks one of three API calls from type and url. Responses land in
 * bindData, which appends articles, fills classifications and a summary header, and uses nextpage
 * to decide whether more can be loaded. The page counter, the loading flag and the two backing
 * lists are shared between the scroll-triggered load-more callback and the response handlers.
 */
package com.norvetra.lanviria.learn.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.IntroBean;
import com.norvetra.lanviria.learn.ArticleListAdapter;
import com.norvetra.lanviria.learn.contract.IntroContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.RecyclerDividerDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroActivityPresenter extends BasePresenter<IntroContract.View2> implements IntroContract.Presenter {
    MultipleStatusView statusView;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Last page requested. At 0 nothing is loaded yet, so the next loadPage clears the lists and
     * asks for page 1.
     */
    private int page;
    private LoadMoreWrapper adapter;
    private ArticleListAdapter classifyAdapter;
    private List<IntroBean.DataBean.ArticleListBean> articles;
    private List<IntroBean.DataBean.ClassifyBean> classifies;
    private IntroContract.View2 contractView;
    /**
     * Cleared when a response reports nextpage 0; checked together with loading before each
     * load-more.
     */
    private boolean hasNextPage = true;
    /**
     * True from loadPage until a response or error arrives, so the load-more callback cannot start
     * a second request while one is in flight.
     */
    private boolean loading;
    private String cateId, url;
    private String type;

    public IntroActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must run after the view is attached, because every view part comes from getView(). It also
     * reads the intent, so context must be the hosting Activity.
     */
    @Override
    public void loadData() {
        contractView = getView();
        statusView = contractView.getMultipleStatusView();
        statusView.showLoading();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 makes loadPage clear the shown data and start again from page 1.
                page = 0;
                loadData();
            }
        });
        recyclerView = contractView.getRecyclerView();

        cateId = ((Activity) context).getIntent().getStringExtra("CATE_ID");
        url = ((Activity) context).getIntent().getStringExtra("URL");
        type = ((Activity) context).getIntent().getStringExtra("type");

        // The lists are created only once and kept across retries. The adapter built next holds
        // these same instances, so later pages fill them in place.
        if (articles == null) articles = new ArrayList<>();
        if (classifies == null) classifies = new ArrayList<>();


        classifyAdapter = new ArticleListAdapter(context, articles, classifies);
        adapter = new LoadMoreWrapper<>(classifyAdapter);
        adapter.setLoadMoreView(contractView.getEmptyView());
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasNextPage stops requests past the last page, and loading stops duplicates
                // while a request is pending.
                if (hasNextPage && !loading) {
                    contractView.showContent();
                    loadPage();
                }
            }
        });
        recyclerView.addItemDecoration(RecyclerDividerDecoration.createVerticalSkipping(context, ResourceUtils.getColor(R.color.f5f5f5), CommonUtils.dp2px(context, 5.0F), 2));
        recyclerView.setAdapter(adapter);
        loadPage();
    }

    /**
     * Example: the first call from loadData sees page 0, clears both lists and requests page 1;
     * each later load-more raises page to 2, 3 and so on before the request goes out.
     */
    @Override
    public void loadPage() {
        if (page == 0) {
            articles.clear();
            classifies.clear();
            // Notifies before fetching so the cleared rows vanish at once rather than when the
            // next page arrives.
            adapter.notifyDataSetChanged();
        }
        page++;
        loading = true;
        fetchArticles();
    }

    private void fetchArticles() {
        // Without a type extra, the endpoint is chosen from url; with any type value, the intro
        // endpoint is called with the fixed "index" argument, the category id and the page.
        if (null == type) {
            fetchArticleList();
        } else {
            ApiRequests.getIntroByType("index", cateId, page)
                    .subscribe(IntroBeanConsumer.create(this), IntroErrorConsumer.create(this));
        }
    }

    /**
     * Static and package-private with the presenter passed in, so a separate callback object can
     * deliver the result. Success means the status string "SUCCESS"; anything else shows the error
     * state and the server message. loading is reset first on every path.
     */
    static void handleIntroResult(IntroActivityPresenter presenter, IntroBean bean) throws Exception {
        presenter.loading = false;
        if (bean.getStatus().equals("SUCCESS")) {
            presenter.statusView.showContent();
            presenter.bindData(bean);
        } else {
            presenter.statusView.showError();
            CommonUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Clears loading so load-more can fire again, then shows the error state and the exception
     * message.
     */
    static void handleIntroError(IntroActivityPresenter presenter, Throwable e) throws Exception {
        presenter.loading = false;
        presenter.statusView.showError();
        CommonUtils.showToast(e.getMessage());
    }

    /**
     * Builds the parameters from page and the category id. The key for the id depends on which url
     * marker matches, and "listing" is tested before "freelist".
     */
    private void fetchArticleList() {
        Observable<IntroBean> introBeanObservable = null;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (null != url && url.contains("listing")) {
            params.put("catid", cateId);
            introBeanObservable = ApiRequests.getArticleColumn(params);
        } else if (null != url && url.contains("freelist")) {
            params.put("tid", cateId);
            introBeanObservable = ApiRequests.getArticleTopic(params);
        }

        // On this path success is a numeric code of 200 and the message comes from getMsg, unlike
        // the type-based path.
        introBeanObservable.subscribe(new ErrorHandlingSubscriber() {
                                          @Override
                                          public void onNext(@NonNull Object o) {
                                              handleBean((IntroBean) o);
                                          }

                                          public void handleBean(@NonNull IntroBean data) {
                                              loading = false;
                                              if (data.getCode() == 200) {
                                                  statusView.showContent();
                                                  bindData(data);
                                              } else {
                                                  CommonUtils.showToast(data.getMsg());
                                                  statusView.showError();
                                              }
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                              super.onError(e);
                                              loading = false;
                                              statusView.showError();
                                          }

                                          @Override
                                          public void onSubscribe(@NonNull Disposable disposable) {
                                              // Adds the subscription to the presenter's
                                              // disposables so it is tracked with the presenter's
                                              // other subscriptions.
                                              disposables.add(disposable);
                                          }
                                      }
        );
    }

    /**
     * Merges one response into the screen. Articles are appended, so earlier pages stay. The empty
     * state appears only when page 1 has no article list at all. Classifications and the summary
     * header change only when the response carries them; otherwise the previous ones are kept.
     */
    private void bindData(IntroBean bean) {
        IntroBean.DataBean dataBean = bean.getData();
        if (CommonUtils.isNotEmpty(dataBean.getTitle()))
            contractView.showTitle(dataBean.getTitle());
        if (dataBean.getArticle_list() != null) {
            articles.addAll(dataBean.getArticle_list());
            adapter.notifyDataSetChanged();
        } else if (page == 1 && (dataBean.getArticle_list() == null
                || dataBean.getArticle_list().size() == 0)) {
            statusView.showEmpty();
        }

        if (dataBean.getClassify() != null && dataBean.getClassify().size() != 0) {
            classifyAdapter.setClassifies(dataBean.getClassify());
        }
        if (CommonUtils.isNotEmpty(dataBean.getSummary())) {
            classifyAdapter.setHeader(dataBean.getSummary(), dataBean.getCover());
        }
        adapter.notifyDataSetChanged();
        if (dataBean != null) {
            // nextpage 0 marks the last page: hasNextPage is cleared and the view is told to show
            // empty. Any other value re-enables load-more and tells the view to show loading.
            if (dataBean.getNextpage() == 0) {
                hasNextPage = false;
                contractView.showEmpty();
            } else {
                hasNextPage = true;
                contractView.showLoading();
            }
        }


    }
}
