/*
 * Keeps a comma-terminated list of checked option values per record name in the ActionView's
 * selections. Checking an option appends its value to the pair for that record, or creates the
 * first pair when the list is empty. Unchecking removes the value.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2965108.view.ActionView;

public final class ActionViewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

	public ActionViewCheckedChangeListener(ActionView layout, ItemRecord record) {
		this.view = layout;
		this.record = record;
	}

	private ItemRecord record;
	private ActionView view;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each checkbox must carry its ActionOption as its tag.
		ActionOption option = (ActionOption) buttonView.getTag();
		if (isChecked) {
			if (ActionView.getSelections(view) != null
					&& ActionView.getSelections(view).size() > 0) {
				for (int i = 0; i < ActionView.getSelections(view).size(); i++) {
					// Presence is tested on the whole value between commas before appending
					// "value,".
					if (ActionView.getSelections(view).get(i).first.equals(
							record.name)&&("," + ActionView.getSelections(view).get(i).second).indexOf("," + option.value + ",")<0) {
						ActionView.getSelections(view).get(i).second += option.value + ",";
					}
				}
			} else {
				ActionView.getSelections(view).add(new StringPair(view, record.name, option.value + ","));
			}
		} else {
			for (int i = 0; i < ActionView.getSelections(view).size(); i++) {
				if (ActionView.getSelections(view).get(i).first.equals(record.name) && ("," + ActionView.getSelections(view).get(i).second).indexOf("," + option.value + ",")>=0) {
						// A comma is prefixed so the first value also matches. For example,
						// "a,b,c," with option b becomes ",a,b,c,", then ",a,c,", and substring(1)
						// leaves "a,c,".
						ActionView.getSelections(view).get(i).second=("," + ActionView.getSelections(view).get(i).second).replace("," + option.value + ",", ",").substring(1);
				}	
			}
		}
	}
	

}
