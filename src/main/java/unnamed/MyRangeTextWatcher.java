/*
 * Keeps a MyRange input to at most five characters and at most the range's maximum while the user
 * types, and keeps the cursor at the end. After each change it reports the parsed value to the
 * change listener, if one is set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2965108.component.MyRange;

public final class MyRangeTextWatcher implements TextWatcher{

	public MyRangeTextWatcher(MyRange myRange) {
		this.range = myRange;
	}

	private MyRange range;

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// For example, "123456" becomes "12345". Calling setText here fires this watcher again
		// with the shorter text.
		if(s.length()>5){
			MyRange.getInput(range).setText(s.subSequence(0, 5));
		}
		try{
			// With a maximum of 50, typing "75" replaces the text with "50".
			if(s.length()!=0&&Integer.parseInt(s.toString())>MyRange.getMax(range))
				MyRange.getInput(range).setText(MyRange.getMax(range)+"");
		}catch(NumberFormatException e){
			// too long a run of digits (cut above) or non-numeric text is not clamped
		}
		// Puts the cursor after the last character, whatever text the steps above left.
		MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	}

	@Override
	public final void afterTextChanged(Editable s) {
		try {
				if (MyRange.getChangeListener(range) != null) {
					MyRange.getChangeListener(range).onRangeChange(Integer.parseInt(MyRange.getInput(range).getText().toString()));
				}
			} catch (NumberFormatException e) {
				// non-numeric text is ignored
			}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	
}
