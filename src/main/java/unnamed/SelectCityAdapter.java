/*
 * Backs one level of the city picker. The view's level decides how many leading rows are drawn as
 * highlighted entries and how SelectCityClickListener treats a tap: one such row at level 1, and
 * two at level 2, with the second at half opacity. Every row gets a SelectCityTouchListener for
 * press feedback and a SelectCityClickListener for the choice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class SelectCityAdapter extends BaseAdapter {
	final WeShopSelectCityView selectCityView;
	/**
	 * Holds CityInfo entries. SelectCityClickListener and SelectCityLoadTask read the tapped city
	 * from it by position.
	 */
	public ArrayList cities = new ArrayList();
	private LayoutInflater inflater;

	public SelectCityAdapter(final WeShopSelectCityView view, Context context,
			ArrayList cities) {
		super();
		selectCityView = view;
		this.cities = cities;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this gets the
		// context's own inflater.
		inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityInfo city = (CityInfo) this.cities.get(position);
		if (city != null) {
			SelectCityViewHolder holder;
			// A recycled view is reused only when its tag is a SelectCityViewHolder; any other
			// view causes a new row to be inflated.
			if ((convertView == null)
					|| (convertView.getTag() == null)
					|| (!(convertView.getTag() instanceof SelectCityViewHolder))) {
				holder = new SelectCityViewHolder(this);
				convertView = this.inflater.inflate(R.layout.city_item, null);
				holder.nameView = ((TextView) convertView
						.findViewById(R.id.click_bounds_text_view));
				convertView.setTag(holder);
			} else {
				holder = (SelectCityViewHolder) convertView
						.getTag();
			}
			if (!(city.name.equals("")))
				holder.nameView.setText(city.name);
			// Listeners are replaced on every bind so that they carry the current position.
			convertView.setOnTouchListener(new SelectCityTouchListener(this,
					position));
			// The background is set on every bind, because a recycled row may have been one of the
			// highlighted leading rows.
			switch (WeShopSelectCityView.getLevel(selectCityView)) {
			case 1:
				if (position == 0) {
					convertView.setBackgroundResource(R.color.select_color);
				} else
					convertView.setBackgroundResource(R.color.bacground_color);
				break;
			// At level 2 the second row uses select_color with its "#ff" alpha prefix swapped for
			// "#7f". For example, "#ff3399cc" becomes "#7f3399cc", which is 127 of 255, about half
			// opaque.
			case 2:
				if (position == 0)
					convertView.setBackgroundResource(R.color.select_color);
				else if (position == 1)
					convertView
							.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(selectCityView)
									.getString(R.color.select_color).replace(
											"#ff", "#7f")));
				else
					convertView.setBackgroundResource(R.color.bacground_color);
				break;
			default:
				convertView.setBackgroundResource(R.color.bacground_color);
			}
			convertView.setOnClickListener(new SelectCityClickListener(this,
					position));
		}
		return convertView;
	}
}
