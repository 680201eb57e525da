/*
 * Raises a MyRange counter by one on click while it is below both 99999 and the range's maximum,
 * and keeps the cursor at the end. Text that is not a number is reset to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.component.MyRange;

public final class MyRangeIncrementListener implements View.OnClickListener{

	public MyRangeIncrementListener(MyRange myRange) {
		this.range = myRange;
	}

	private MyRange range;  
	
	@Override
	public final void onClick(View v) {
		try{
			// With a maximum of 10, "9" becomes "10" and "10" stays. The 99999 cap keeps the value
			// within the five characters the text watcher allows.
			if(Integer.parseInt(MyRange.getInput(range).getText().toString())<99999&&
					Integer.parseInt(MyRange.getInput(range).getText().toString())<MyRange.getMax(range)){
				MyRange.getInput(range).setText((Integer.parseInt(MyRange.getInput(range).getText().toString())+1)+"");
			}
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			if(MyRange.getChangeListener(range)!=null){
				MyRange.getChangeListener(range);
				// only validates the current text; throws on a non-numeric value
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
		}catch(NumberFormatException e){
			// Empty or non-numeric input falls back to "1".
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
	

}
