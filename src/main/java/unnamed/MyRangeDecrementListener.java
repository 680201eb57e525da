/*
 * Lowers a MyRange counter by one on click, but only when its value is 2 or more, and moves the
 * cursor to the end. Text that is not a number is reset to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.component.MyRange;

public final class MyRangeDecrementListener implements View.OnClickListener{
	
	private MyRange range;

	public MyRangeDecrementListener(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void onClick(View v) {
		try{
			int inVal=Integer.parseInt(MyRange.getInput(range).getText().toString());
			// A value of 1 or less is left unchanged, so "1" stays "1" and "0" stays "0".
			if(inVal>=2){
				MyRange.getInput(range).setText((inVal-1)+"");
				MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			}
			if(MyRange.getChangeListener(range)!=null){
				MyRange.getChangeListener(range);
				// only validates the current text; throws on a non-numeric value
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
		}catch(NumberFormatException e){
			// An empty or non-numeric input lands here and becomes "1".
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}

}
