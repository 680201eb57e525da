package unnamed;

import android.widget.TextView;

/** The name view of a city picker row. */
final class SelectCityViewHolder {
	TextView nameView;

	SelectCityViewHolder(SelectCityAdapter adapter) {
	}
}
