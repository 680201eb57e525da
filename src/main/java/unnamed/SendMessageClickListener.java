/*
 * On click, when a send listener is set, calls its onSend and then hides the soft keyboard from
 * the input's window. With no listener, nothing happens, the keyboard included.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener{

	public SendMessageClickListener(MySendMessage sendMessage) {
		this.sendMessage = sendMessage;
	}

	private MySendMessage sendMessage; 
	
	@Override
	public final void onClick(View v) {
		if (MySendMessage.getSendListener(sendMessage) != null) {
			MySendMessage.getSendListener(sendMessage).onSend();
			MySendMessage.getInputMethodManager(sendMessage).hideSoftInputFromWindow(MySendMessage.getInput(sendMessage).getWindowToken(), 0);
		}
	}

	

}
