/*
 * Shows the device's local videos in a four-column grid and opens TrimVideoActivity for the video
 * that is tapped. onInitView first sets up the title bar, list and adapter, then starts the
 * asynchronous VideoFileLoader query, whose result replaces the adapter's items. The skip type
 * from the arguments is forwarded to the trim screen. Unless the skip type is "breast", the host
 * activity finishes right after launching it.
 */
package com.norvetra.lanviria.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanviria.commonlibrary.media.MediaInfo;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.adapter.VideoGridAdapter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.media.VideoFileLoader;
import com.norvetra.widget.DividerGridItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment implements VideoGridAdapter.OnGridItemClickListener {

    public static final String TAG = VideoSelectFragment.class.getSimpleName();
    /**
     * The same "SKIP_TYPE" string serves as this fragment's argument key and as the extra passed
     * on to TrimVideoActivity.
     */
    public static final String SELECT_SKIP_TYPE_KEY = "SKIP_TYPE";

    @BindView(R.id.title_bar_return)
    ImageView mIvReturn;
    @BindView(R.id.title_bar_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar_status_top)
    ImageView mTitleBarStatusTop;

    /**
     * Starts empty so the adapter can be built before the query returns; it is replaced, not
     * filled, when results arrive.
     */
    private List<MediaInfo> videoList = new ArrayList<>();
    private VideoGridAdapter adapter;
    //视频类型
    private String skipType;
    private int statusBarHeight;

    public static Fragment newInstance(String type){
        VideoSelectFragment fragment = new VideoSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SELECT_SKIP_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_select;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Order matters: loadVideos sets items on the adapter that initTitleBar creates.
        initTitleBar();
        loadVideos();
    }

    /**
     * 初始化顶部导航条
     */
    private void initTitleBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            mTitleBarStatusTop.setPadding(0,statusBarHeight,0,0);
        }
        // Read here, so the arguments must already be set, as newInstance does.
        skipType = getArguments().getString(SELECT_SKIP_TYPE_KEY);
        mTvTitle.setText(R.string.local_video);
        mIvReturn.setOnClickListener(VideoSelectClickListener.create(this));

        // Four items per row; the adapter starts out on the empty videoList.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(context));
        adapter = new VideoGridAdapter(context, videoList);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    static void onReturnClick(VideoSelectFragment fragment, View view) {
        fragment.getActivity().finish();
    }

    /**
     * 加载本地视频资源
     */
    private void loadVideos() {
        VideoFileLoader.queryVideos(context)
                .subscribe(new Observer<Object>() {
                    // Replaces videoList with the loaded list and hands that same list to the
                    // adapter.
                    public void setVideos(ArrayList<MediaInfo> files) {
                        videoList = files;
                        adapter.setItems(videoList);
                    }
                    public void onSubscribe(Disposable disposable) {
                        // Added to disposables so the query is tracked with the fragment's other
                        // subscriptions.
                        disposables.add(disposable);
                    }

                    public void onNext(Object value) {
                        // Each emission is cast to ArrayList<MediaInfo>; a value of any other type
                        // throws ClassCastException here.
                        setVideos((ArrayList<MediaInfo>) value);
                    }

                    // On failure the error is only printed and the grid stays as it was.
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onItemClick(int position, final MediaInfo mediaInfo) {
        //跳转到视频裁剪页面
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra("videoPath", mediaInfo.getPath());
        intent.putExtra(SELECT_SKIP_TYPE_KEY, skipType);
        // Request code 100; the result comes back to the host activity's onActivityResult, not to
        // this fragment.
        getActivity().startActivityForResult(intent, 100);
        // Outside "breast" mode, including a null skip type, the picker closes at once. In
        // "breast" mode the host stays open so it can receive the result for request 100.
        if(!("breast").equals(skipType)){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoList = null;
    }
}
