/*
 * A count field built as a row of a minus button, a number input and a plus button. The two button
 * listeners and the text watcher each get this range and reach its input, maximum and change
 * listener through the static getters, so the state lives here and the stepping and checking
 * happen in those helpers. The input starts at "1" and the maximum at 99999 until setMax is
 * called.
 */
package cn.zhui.client2965108.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.MyRangeDecrementListener;
import unnamed.MyRangeIncrementListener;
import unnamed.MyRangeTextWatcher;
import unnamed.OnRangeChangeListener;

/** A count from 1 up to a maximum: minus and plus buttons around the number, which can be typed too. */
public class MyRange extends LinearLayout {
	private final EditText input;
	private int max = 99999;
	private OnRangeChangeListener changeListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button minus = new Button(context);
		minus.setText("－");
		minus.setOnClickListener(new MyRangeDecrementListener(this));
		addView(minus);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText("1");
		input.addTextChangedListener(new MyRangeTextWatcher(this));
		// Width 0 with weight 1 lets the input take whatever width the two buttons leave.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button plus = new Button(context);
		plus.setText("＋");
		plus.setOnClickListener(new MyRangeIncrementListener(this));
		addView(plus);
	}

	public void setCount(int count) {
		// setText also fires the text watcher added in the constructor, so a count set here goes
		// through the same path as a typed one.
		input.setText(String.valueOf(count));
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setOnChange(OnRangeChangeListener listener) {
		changeListener = listener;
	}

	/** The number shown, 1 when it is not one. */
	public int getValue() {
		try {
			// parseInt also fails on empty text and on numbers past int range, so a cleared input
			// or 9999999999 both read as 1.
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static OnRangeChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}
}
