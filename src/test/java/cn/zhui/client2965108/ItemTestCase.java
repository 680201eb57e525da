package cn.zhui.client2965108;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/** Opens the shop item page from the launcher; signs in as zhangsan (user 1) on the server. */
public abstract class ItemTestCase extends DetailTestCase {
	protected WeShopDetailPageView openItem() throws Exception {
		return pageView(openModule("店铺商品"));
	}

	/** The comments the server keeps, newest first. */
	protected JSONArray stored() throws Exception {
		return server.data.getJSONArray("itemComments");
	}

	/** Like waitFor, with the main looper's clock running, so that animations end. */
	protected static void settle(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		waitFor(condition);
	}

	/** The row of the list that shows the text. */
	protected static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}
}
