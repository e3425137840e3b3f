/*
 * BaseQuickAdapter for store menu entries. For each MenuBean it sizes the module layout, sets the
 * name and icon, and attaches a MenuClickListener. The screen width is read once at construction,
 * and each entry gets a quarter of it so four fit a row.
 */
package com.norvetra.lanviria.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.StroreIndexBean.SectionBean.MenuBean;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.system.ScreenUtil;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    /**
     * Holds the full screen width, not one item's width. Each entry is given a quarter of it.
     */
    private final int itemWidth;
    /**
     * Package-private so MenuClickListener can navigate with it.
     */
    Context context;

    public MenuAdapter(Activity context, int layoutResId, List<MenuBean> data) {
        super(layoutResId, data);
        this.context = context;
        itemWidth = ScreenUtil.getScreenWidth(this.context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        fillMenu(helper, item);
    }

    protected void fillMenu(BaseViewHolder helper, MenuBean item) {
        // four menu items share the row width unless they already fit exactly
        if (!(CommonUtils.dip2px(context, 90.0f) * 4 == itemWidth || itemWidth == 0)) {
            ViewGroup layout = (ViewGroup) helper.getView(R.id.ll_module);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = itemWidth / 4;
            layout.setLayoutParams(params);
        }
        helper.setText(R.id.tv_module, item.getName());
        ImageLoaderProxy.getInstance()
                .displayWithPlaceholder((ImageView) helper.getView(R.id.iv_module),
                        item.getIcon_2x(),
                        R.drawable.img_loading, new Context[]{context});
        // The listener is recreated on each convert, so a recycled row acts on the item shown
        // last.
        helper.setOnClickListener(R.id.ll_module,
                MenuClickListener.create(this, item));
    }
}
