/*
 * Binds category entries to rows, each showing the entry's name in a title text and its thumbnail
 * image; convert hands every row to bindCategory, which subclasses can override.
 */
package com.norvetra.lanviria.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.StoreOtherBean.CateBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class CategoryAdapter2 extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        bindCategory(helper, item);
    }

    public CategoryAdapter2(int layoutResId, List<CateBean> categories) {
        super(layoutResId, categories);
    }

    protected void bindCategory(BaseViewHolder helper, CateBean bean) {
        helper.setText(R.id.tv_title, bean.getName());
        // The thumbnail goes through the shared image loader singleton, with img_loading shown
        // until it arrives, using the context the base adapter keeps.
        ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) helper.getView(R.id.iv_image), bean.getThumb(), R.drawable.img_loading, mContext);
    }
}
