/*
 * Holds a note's index and its text, which starts empty; the constructor does nothing with its
 * argument.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderCartView;

public final class CartNote {
	public int index;
	public String text = "";

	public CartNote(WeShopOrderCartView weShopOrderCartView) {

	}
}
