/*
 * Caches the views of one two-column product row, with a matching set for each half.
 * ShopHomeAdapter finds them once per inflation and reuses them through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2965108.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	// 商品左侧布局
	LinearLayout leftLayout; 
	// 左侧项目相册
	ImageView leftImage;
	// 左侧相册包装
	RelativeLayout leftRelative;
	// 左侧项目标题
	TextView leftTitle;
	// 左侧项目价格
	TextView leftPrice;
	// 商品右侧布局
	LinearLayout rightLayout;
	// 右侧相册包装
	RelativeLayout rightRelative;
	// 右侧项目相册
	ImageView rightImage;
	// 右侧项目标题
	TextView rightTitle;
	// 右侧项目价格
	TextView rightPrice;

	ShopHomeViewHolder(final WeShopShopHomeView view) {
			super();
	}
}
