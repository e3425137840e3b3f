/*
 * Renders a shop or fishing-spot detail page from data passed in its arguments rather than fetched
 * here. The page covers address, phone, publisher, summary, tips, an advert, an optional
 * horizontal strip of spots and a list of nearby places. onInitArgs unpacks the bundle written by
 * newInstance, and the first loadData runs fillViews once, which shows or hides each section
 * depending on whether its data is present. Taps on the address row, phone row, summary text and
 * advert go to onClick, which opens a map, a dial flow, a text page or the advert target. mIsShop
 * chooses the nearby title, decides whether the fish-type line appears, and is passed on when a
 * nearby entry is opened.
 */
package com.norvetra.lanviria.mall.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.HideoutAdapter;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.mall.InfoActivity;
import com.norvetra.lanviria.mall.MallSpotListActivity;
import com.norvetra.lanviria.mall.ShopMapActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.mall.adapter.NearbyShopAdapter;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.widget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店面信息
 */

public class MallInfoFragment extends BaseLazyFragment {
    //  地址
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.mall_address)
    TextView mTvAddress;

    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhone;

    // 发布者信息
    @BindView(R.id.ll_publish)
    LinearLayout mLlPublish;
    @BindView(R.id.iv_publisher)
    ImageView mIvPublisher;
    @BindView(R.id.tv_publisher)
    TextView mTvPublisher;

    //  钓店相关信息
    @BindView(R.id.tv_fish_type)
    TextView mTvFishType;
    @BindView(R.id.info_tv)
    TextView mTvInfo;

    //  广告
    @BindView(R.id.adv_iv)
    ImageView mIvAdv;

    //  窝点信息
    @BindView(R.id.vs_hideout)
    ViewStub mVsHideout;

    //  推荐店面
    @BindView(R.id.near_to)
    TextView mTvNearTitle;
    @BindView(R.id.recommend_list)
    RecyclerView mRvRecommend;

    //  贴士
    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_summary)
    LinearLayout mLlSummary;

    /**
     * fillViews reads this shop's fields without a null check, so the arguments must carry a shop.
     */
    Shop mShop;
    private MallDetailModel.AdvertisingBean mAdvertising;
    private List<MallDetailModel.NearbyBean> mNearbyList;
    private List<MallDetailModel.FishSpotBean> mFishSpots;
    private List<String> mFishTips;

    /**
     * Keeps fillViews to a single run; a second run would call inflate on the ViewStub again after
     * it has already been replaced.
     */
    private boolean mLoaded = false;
    private boolean mIsShop;

    /**
     * The list arguments are cast to ArrayList for the bundle, so callers must pass ArrayList
     * instances or null; any other List type throws ClassCastException here.
     */
    public static MallInfoFragment newInstance(Shop shop,
                                               MallDetailModel.AdvertisingBean advertising,
                                               List<MallDetailModel.NearbyBean> nearbyList,
                                               List<MallDetailModel.FishSpotBean> fishSpotList,
                                               List<String> fishTips, boolean isShop){

        MallInfoFragment fragment = new MallInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        bundle.putParcelable("adv", advertising);
        bundle.putParcelableArrayList("nearby", (ArrayList<? extends Parcelable>) nearbyList);
        bundle.putParcelableArrayList("fishspot", (ArrayList<? extends Parcelable>) fishSpotList);
        bundle.putStringArrayList("fish_tips", (ArrayList<String>) fishTips);
        bundle.putBoolean("is_shop", isShop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_info;
    }

    @Override
    protected void onInitArgs() {
        // The keys match those written by newInstance; without arguments every field stays null
        // and mIsShop stays false.
        if (getArguments() != null){
            mShop = (Shop)getArguments().getSerializable("shop");
            mAdvertising = getArguments().getParcelable("adv");
            mNearbyList = getArguments().getParcelableArrayList("nearby");
            mFishSpots = getArguments().getParcelableArrayList("fishspot");
            mFishTips = getArguments().getStringArrayList("fish_tips");
            mIsShop = getArguments().getBoolean("is_shop");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!mLoaded) {
            mLoaded = true;

            fillViews();

            initListeners();
        }
    }

    private void fillViews(){

        //  地址
        if (mShop.address == null || mShop.address.length() == 0){
            mRlAddress.setVisibility(View.GONE);
        }else{
            mTvAddress.setText(mShop.address);
        }

        //  电话显示逻辑
        if ("1".equals(mShop.identify)){
            if (!TextUtils.isEmpty(mShop.tel)){   //  店主设有电话
                mRlPhone.setVisibility(View.VISIBLE);
                mTvPhone.setText(mShop.tel);
            }
        }


        // The publisher block needs both an avatar and a name; if either is empty, it is left as
        // the layout sets it.
        if (!TextUtils.isEmpty(mShop.public_avatar) && !TextUtils.isEmpty(mShop.publish_name)){
            mLlPublish.setVisibility(View.VISIBLE);
            mTvPublisher.setText(mShop.publish_name);
            ImageLoaderProxy.getInstance().displayCircle(mIvPublisher, mShop.public_avatar, R.drawable.user_default_icon, AppContext.application);
        }

        //  钓店基本信息
        if (!TextUtils.isEmpty(mShop.info) || !TextUtils.isEmpty(mShop.fishData)){
            mLlSummary.setVisibility(View.VISIBLE);
            mTvInfo.setText(mShop.info);
            if (!mIsShop){
                mTvFishType.setVisibility(View.VISIBLE);
                mTvFishType.setText(String.format("有什么鱼: %s", mShop.fishData));
            }
        }

        //  钓友贴士
        if (mFishTips == null || mFishTips.size() == 0){
            mLlTips.setVisibility(View.GONE);
        }else{
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mFishTips.size(); i++){
                if (i == mFishTips.size() - 1){
                    builder.append(mFishTips.get(i));
                }else{
                    builder.append(mFishTips.get(i) + "\n");
                }
            }
            mTvTips.setText(builder.toString());
        }

        //  广告位
        if (mAdvertising != null && !TextUtils.isEmpty(mAdvertising.getThumb())){
            mIvAdv.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayWithSize(mIvAdv, mAdvertising.getThumb(), R.drawable.img_loading, CommonUtils.getScreenWidth(AppContext.application), 0, new Context[]{AppContext.application});
        }

        //  窝点
        if (!(mFishSpots == null || mFishSpots.size() == 0)){
            initHideoutView();
        }

        //  我的推荐&推荐钓场店
        if (mIsShop){
            mTvNearTitle.setText("周边渔具店推荐");
        }else{
            mTvNearTitle.setText("周边钓场推荐");
        }
        if (!(mNearbyList == null || mNearbyList.size() <= 0)){
            initRecommendList();
        }

    }

    @OnClick({R.id.adv_iv, R.id.rl_phone, R.id.rl_address, R.id.info_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.adv_iv:
                // The whole advert bean is handed to SkipHelper, which decides where the tap
                // leads.
                SkipHelper.skipBySkipable(mAdvertising, AppContext.application);
                break;
            case R.id.rl_address:   //  跳转地图
                if(mShop!=null){
                    Intent intent = new Intent(context, ShopMapActivity.class);
                    intent.putExtra("SHOP",mShop);
                    startActivity(intent);
                }
                break;
            case R.id.rl_phone:
                callPhone(mShop.tel);
                break;
            case R.id.info_tv:
                Intent intent = new Intent(context, InfoActivity.class);
                if(mShop!=null){
                    intent.putExtra("INFO",mShop.info);
                }
                startActivity(intent);
                break;
        }
    }

    private void initListeners(){

    }

    private void initHideoutView(){
        // inflate replaces the stub in the layout and returns the inflated root, which holds the
        // "all spots" link and the list.
        View view = mVsHideout.inflate();
        TextView tvMore = (TextView) view.findViewById(R.id.tv_all_hideout);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id and coordinates are passed on as strings.
                MallSpotListActivity.start(context, String.valueOf(mShop.id), String.valueOf(mShop.lat),
                        String.valueOf(mShop.lng));
            }
        });
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.HORIZONTAL, R.drawable.item_hor_divider_white));
        // The horizontal list uses the same mFishSpots list that decided whether the stub was
        // inflated.
        rv.setAdapter(new HideoutAdapter(context, mFishSpots));
    }

    private void initRecommendList(){
        // Nested scrolling is turned off so this list does not scroll separately from its parent.
        mRvRecommend.setNestedScrollingEnabled(false);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        NearbyShopAdapter adapter = new NearbyShopAdapter(R.layout.item_shop, mNearbyList);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, MallDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("is_shop",mIsShop);
                // position indexes mNearbyList directly, which is the same list given to the
                // adapter.
                intent.putExtra("id", mNearbyList.get(position).getId());
                context.startActivity(intent);
            }
        });
        mRvRecommend.setAdapter(adapter);
    }

    private void callPhone(String number) {
        // A comma-separated value such as "123,456" yields two numbers and a chooser dialog, while
        // a single number dials directly; null or empty shows a toast.
        if (number != null && number.length() > 0) {
            String[] numbers = number.split(",");
            showCallDialog(numbers);
        } else {
            CommonUtils.showToast("未提供号码");
        }
    }

    private void showCallDialog(final String[] numbers) {
        // Devices reported as unable to call get a toast and no dial attempt.
        if (CommonUtils.isCallUnsupported(getActivity())) {
            CommonUtils.showToast("您的设备不支持拨打电话");
            return;
        }
        try {
            if (numbers.length == 1) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Uri uri = Uri.parse("tel:" + numbers[0]);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } else {
                AlertDialog mCallPhoneDialog = new AlertDialog.Builder(
                        context).setTitle("拨打电话").setItems(numbers,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface ,
                                                int paramInt) {
                                // paramInt is the index of the tapped entry in numbers, because
                                // the same array was passed to setItems.
                                Uri uri = Uri.parse("tel:" + numbers[paramInt]);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface ,
                                                int paramInt) {
                                paramDialogInterface.dismiss();
                            }
                        }).create();
                mCallPhoneDialog.getWindow().setGravity(Gravity.CENTER);
                mCallPhoneDialog.getWindow()
                        .setWindowAnimations(R.style.popwin_anim_style);
                mCallPhoneDialog.show();
            }
        } catch (Exception e) {
            CommonUtils.showToast("您的设备不支持拨打电话");
        }
    }
}
