package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A field of a form as ActionView built it: its view, its record and the options it offers now. */
public class FormField {
	public View view;
	public ItemRecord record;
	public ArrayList<ActionOption> options;

	public FormField(View view, ItemRecord record, ArrayList<ActionOption> options) {
		this.view = view;
		this.record = record;
		this.options = options;
	}
}
