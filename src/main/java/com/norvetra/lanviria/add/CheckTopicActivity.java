/*
 * Lets the user pick forum topics and returns them to the caller. initView reads the fid and topic
 * type extras and sets the selection limit. loadTopics then fetches a topic list, and on success
 * showTopics inflates one checkable chip per topic into the flexbox. Each chip click rebuilds
 * selectedTopics from the checked flags on the topic beans, and updateSubmitState records whether
 * the confirm button may fire. Confirm calls returnSelection to send the selection back as the
 * result; the left title action finishes with no result.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.TopicsBean;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** 类描述:话题选择 */

public class CheckTopicActivity extends BaseMvpActivity {


    /** flag to pass the fid extra */
    public static final String FID_EXTRA = "FID";
    /** flag to pass the return selected topics extra */
    public static final String RETURN_EXTRA = "RETURN";
    @BindView(R.id.flexboxlayout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.tv_checked)
    RoundTextView mTvChecked;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    //最大可选择的话题个数
    private static int maxSelect = 2;
    /**
     * The list last shown by showTopics; the checked flag on each bean is the only record of the
     * selection.
     */
    private List<ActivitiesModel.ForumBean.TopicBean> topics = new ArrayList<>();
    /**
     * Rebuilt from topics by syncSelectedTopics. It is an ArrayList because returnSelection puts
     * it as a parcelable array list extra.
     */
    private ArrayList<ActivitiesModel.ForumBean.TopicBean> selectedTopics = new ArrayList<>();
    private String topicType;
    private String fid = "";
    /**
     * Mirrors the last updateSubmitState call; the confirm click listener reads this flag rather
     * than the button colour.
     */
    boolean submitEnabled;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_topic;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "话题");
        titleBarReturn.setVisibility(View.GONE);
        setLeftText("取消");
        fid = getIntent().getStringExtra(FID_EXTRA);
        topicType = getIntent().getStringExtra("topic_type");

        // maxSelect is static, so it is shared by every instance; it is reset here on each start,
        // before any chip can be clicked. The same "yuhuo" check in loadTopics picks the
        // all-topics request, so the type drives both the limit and the data source.
        if ("yuhuo".equals(topicType)){
            maxSelect = 1;
        }else {
            maxSelect = 2;
        }
        mTvTip.setText(String.format("最多只能选择%d个话题",maxSelect));
        loadTopics();
        // Starts disabled because nothing has been clicked yet.
        updateSubmitState(false);
        mTvChecked.setOnClickListener(view -> {
            if (submitEnabled) {
                returnSelection();
            }
        });
    }

    private void showTopics(List<ActivitiesModel.ForumBean.TopicBean> topics) {
        FrameLayout frameLayout;
        this.topics = topics;
        int size = topics.size();
        mFlexboxLayout.setDividerDrawableVertical(getResources().getDrawable(R.drawable.item_divider_transparent15));
        mFlexboxLayout.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.item_divider_transparent15));
        for (int i = 0; i < size; i++) {
            final ActivitiesModel.ForumBean.TopicBean topic = topics.get(i);
            // Inflated with no parent and added as-is to the flexbox below; each click listener
            // keeps its own topic bean and chip view.
            frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_topic, null);
            final CheckedTextView checkedText = frameLayout.findViewById(R.id.tv_topic);
            checkedText.setText(topic.getTitle());
            // The initial state comes from the bean as received. A pre-checked topic shows as
            // selected, but selectedTopics only picks it up on the next sync, and submit stays
            // disabled until a click.
            checkedText.setChecked(topic.isChecked());
            checkedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Syncs before the limit check so the count reflects the checked flags before
                    // this click changes anything.
                    syncSelectedTopics();
                    // Only checking a new chip is blocked at the limit; unchecking is always
                    // allowed. With maxSelect 2 and two chips checked, clicking a third shows the
                    // toast and changes nothing.
                    if (selectedTopics.size() >= maxSelect && !checkedText.isChecked()){
                        //选中了maxSelect个话题后，再次点击话题弹出提示。
                        CommonUtils.showToast("最多只能选择" + maxSelect + "个话题");
                    }else {
                        checkedText.toggle();
                        topic.setChecked(checkedText.isChecked());

                        // selectedTopics still holds the pre-toggle count. A count of 1 with this
                        // chip now unchecked means the last selection was removed, so submit is
                        // disabled. Any other outcome leaves at least one selection, e.g. a count
                        // of 2 with one unchecked leaves 1, so submit stays enabled.
                        if (selectedTopics.size() == 1 && !checkedText.isChecked()){
                            updateSubmitState(false);
                        }else {
                            updateSubmitState(true);
                        }
                        // Resync after the toggle so returnSelection returns the current selection.
                        syncSelectedTopics();
                    }
                }
            });
            mFlexboxLayout.addView(frameLayout);
        }
    }

    /**
     * Colours the button through the RoundTextView delegate, one colour for each state, and stores
     * the flag the click listener checks.
     */
    private void updateSubmitState(boolean enabled) {
        if (enabled) {
            mTvChecked.getDelegate().setBackgroundColor(Color.parseColor("#ff43bd1f"));
        } else {
            mTvChecked.getDelegate().setBackgroundColor(Color.parseColor("#ffdddddd"));
        }
        submitEnabled = enabled;
    }

    /**
     * Clears then refills in topic order, so repeated calls never duplicate entries; a null or
     * empty topics list leaves it empty.
     */
    private void syncSelectedTopics() {
        selectedTopics.clear();
        if (!ListUtils.isEmpty(topics)) {
            for (ActivitiesModel.ForumBean.TopicBean topic : topics) {
                if (topic.isChecked()) {
                    selectedTopics.add(topic);
                }
            }

        }
    }

    /**
     * Returns RESULT_OK with whatever selectedTopics last held; the confirm button only calls this
     * while submitEnabled is true.
     */
    public void returnSelection() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(RETURN_EXTRA, selectedTopics);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Only a response code of 200 shows content; any other code toasts the server message and
     * shows the error state.
     */
    private void loadTopics() {
        mMultipleStatusView.showLoading();
        Observable<HttpResult<TopicsBean>> observable;
        if ("yuhuo".equals(topicType)) {
            observable = ApiRequests.getAllTopics();
        } else {
            observable = ApiRequests.getTopics(fid);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object value) {
                handleResult((HttpResult<TopicsBean>) value);
            }

            public void handleResult(HttpResult<TopicsBean> result) {
                if (200 == result.getCode()) {
                    mMultipleStatusView.showContent();
                    // A 200 with no data or an empty topic list still shows content, but with no
                    // chips, so nothing can be selected.
                    if (result.getData() != null && !ListUtils.isEmpty(result.getData().getTopics())) {
                        showTopics(result.getData().getTopics());
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription joins the inherited disposables collection after the base
                // subscriber handles it.
                disposables.add(d);
            }
        });


    }


}
