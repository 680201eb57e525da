/*
 * A message box laid out as a row: a text input that takes the free width, then a send button. The
 * button's click listener gets this view and reaches the input, the input method manager and the
 * send listener through the static getters. The send listener stays null until the screen calls
 * setSendListener.
 */
package cn.zhui.client2965108.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2965108.R;
import unnamed.SendMessageClickListener;

/** A message box: the text input and its send button, which hands the message to the send listener. */
public class MySendMessage extends LinearLayout {
	/** Sends what the input holds. */
	public interface SendListener {
		void onSend();
	}

	private final EditText input;
	private final InputMethodManager inputMethodManager;
	private SendListener sendListener;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send);
		// Fetched once here so the click helper can reach the keyboard service through
		// getInputMethodManager without its own context.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void setSendListener(SendListener sendListener) {
		this.sendListener = sendListener;
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	public static EditText getInput(MySendMessage view) {
		return view.input;
	}
}
