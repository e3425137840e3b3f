/*
 * Binds advert entries to rows showing a name, info text and a thumbnail loaded as a bitmap with a
 * loading placeholder. Tapping the row root passes the bound entry and the context to
 * SkipHelper.skipBySkipable.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.StroreIndexBean.SectionBean.AdvertBean.ItemBean;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class StoreAdvertAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
    private List<ItemBean> items;

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        bindAdvertItem(helper, item);
    }

    public StoreAdvertAdapter(int layoutResId, List<ItemBean> data) {
        super(layoutResId, data);
        this.items = data;
    }

    protected void bindAdvertItem(BaseViewHolder helper, final ItemBean bean) {
        helper.setText(R.id.tv_title, bean.getName());
        helper.setText(R.id.tv_info, bean.getInfo());
        ImageLoaderProxy.getInstance().displayAsBitmap((ImageView) helper.getView(R.id.iv_image), bean.getThumb(), R.drawable.img_loading, mContext);

        // The handler captures the bean passed to this bind, so each bind gives a recycled row a
        // new handler that points at its current entry.
        helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipBySkipable(bean, mContext);
            }
        });
    }
}
