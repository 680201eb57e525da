/*
 * Click handler for a grid picture. It dispatches an action of type 200009 with the picture's uid
 * as an "&hpUid=" parameter, using the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * 【模块】 点击图片按hpUid打开对应页面
 */
final class HpUserClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;
    private PicItem item;

    HpUserClickListener(ImageGridAdapter adapter, PicItem item){
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.actionParam = "&hpUid=" + this.item.uid;
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.view), actionItem, null);
    }
}
