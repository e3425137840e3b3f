/*
 * Binds SpecialImgBean.SpecialImg items to rows showing an image, a title from getInfo and a check
 * icon visible only on the row at selectedPosition. The image view, picture value and img_loading
 * placeholder drawable are handed to ImageLoaderProxy.
 */
package com.norvetra.lanviria.add;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class SpecialImgAdapter extends BaseQuickAdapter {

    /**
     * -1 matches no row, so no icon shows.
     */
    private int selectedPosition = -1;

    public SpecialImgAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * 设置选中位置
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Does not notify, so rows change only when rebound.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SpecialImgBean.SpecialImg) item);
    }

    /**
     * 绑定数据
     *
     * @param helper
     */
    protected void bindItem(BaseViewHolder helper, SpecialImgBean.SpecialImg img) {
        // Set on both branches because a recycled row may still show the icon.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.iv_checked_icon, true);
        } else {
            helper.setVisible(R.id.iv_checked_icon, false);
        }
        helper.setText(R.id.tv_title, img.getInfo());
        ImageLoaderProxy.getInstance().displayWithPlaceholder(
				(ImageView) helper.getView(R.id.iv_image),
				img.getPic(),
				R.drawable.img_loading,
                mContext);
    }
}
