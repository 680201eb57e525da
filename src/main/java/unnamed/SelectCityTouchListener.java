/*
 * Gives press feedback on a city row. On ACTION_DOWN the row takes item_selected_background_color.
 * On any action other than down or move, the background goes back by the same level rules that
 * SelectCityAdapter uses. Returning false leaves the event unconsumed, so the row's click listener
 * still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopSelectCityView;

final class SelectCityTouchListener implements View.OnTouchListener {
	private SelectCityAdapter adapter;
	private int position;

	SelectCityTouchListener(SelectCityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 如果按下,修改背景颜色
			v.setBackgroundColor(v.getResources().getColor(
					R.color.item_selected_background_color));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else {
			// Both up and cancel land here, so a press that slides off the row also gets its
			// colour restored.
			switch (WeShopSelectCityView.getLevel(this.adapter.selectCityView)) {
			case 1:
				if (this.position == 0) {
					v.setBackgroundColor(Color
							.parseColor(WeShopSelectCityView.getActivity(
									this.adapter.selectCityView).getString(
									2131230814)));
				} else
					v.setBackgroundColor(-1);
				break;
			case 2:
				if (this.position == 0)
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(this.adapter.selectCityView).getString(
									R.color.select_color)));
				else if (this.position == 1)
					v.setBackgroundColor(Color
							.parseColor(WeShopSelectCityView.getActivity(
									this.adapter.selectCityView).getString(
									R.color.select_color).replace("#ff",
									"#7f")));
				else
					v.setBackgroundColor(-1);
				break;
			default:
				v.setBackgroundColor(-1);
			}
		}
		// Never consumes the event, so clicks still reach SelectCityClickListener.
		return false;
	}
}
