package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

	public ActionViewCheckedChangeListener(ActionView layout, ItemRecord menuItem) {
		this.view = layout;
		this.menuItem = menuItem;
	}

	private ItemRecord menuItem;
	private ActionView view;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each checkbox carries its ActionOption as its tag.
		ActionOption option = (ActionOption) buttonView.getTag();
		if (isChecked) {
			// Selections are one comma-terminated string per field name, e.g. "a,b," for options a
			// and b.
			if (ActionView.getSelections(view) != null
					&& ActionView.getSelections(view).size() > 0) {
				for (int i = 0; i < ActionView.getSelections(view).size(); i++) {
					// Presence is tested on the whole value between commas before appending
					// "value,".
					if (((StringPair) ActionView.getSelections(view).get(i)).first.equals(
							menuItem.name)&&("," + ((StringPair) ActionView.getSelections(view).get(i)).second).indexOf("," + option.value + ",")<0) {
						((StringPair) ActionView.getSelections(view).get(i)).second += option.value + ",";
					}
				}
			} else {
				// When the list is empty the first pair is created for this field.
				ActionView.getSelections(view).add(new StringPair(view, menuItem.name, option.value + ","));
			}
		} else {
			for (int i = 0; i < ActionView.getSelections(view).size(); i++) {
				// Unchecking removes "value," from the field's string, e.g. "a,b," becomes "a,".
				if (((StringPair) ActionView.getSelections(view).get(i)).first.equals(menuItem.name) && ("," + ((StringPair) ActionView.getSelections(view).get(i)).second).indexOf("," + option.value + ",")>=0) {
						((StringPair) ActionView.getSelections(view).get(i)).second=("," + ((StringPair) ActionView.getSelections(view).get(i)).second).replace("," + option.value + ",", ",").substring(1);
				}	
			}
		}
	}
	

}
