/*
 * Conversation screen: a ScrollView wrapping a MyScrollViewTo holds the message rows above a
 * MySendMessage box, and this view is the box's send listener. A HistoryListLoader built with this
 * view loads the history, starting in the constructor; showHistory rebuilds the rows from a
 * MessageHistory. onSend posts the box text on a worker thread and, if the server accepts it,
 * clears the box and reloads. The shown field remembers how many messages the last good showing
 * had, so only a longer history triggers the slide.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.MyScrollViewTo;
import cn.zhui.client2965108.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.DisplayUtil;
import unnamed.HistoryListLoader;
import unnamed.MessageHistory;
import unnamed.ResponseStatus;

/**
 * The messages with another user (the action's actionParam names the user), oldest first, and a
 * box to send one; after a send the conversation loads again and slides up into place.
 */
public class WeShopMessageHistroyListView extends LinearLayout implements MySendMessage.SendListener {
	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final HistoryListLoader loader = new HistoryListLoader(this);
	private final MyScrollViewTo messageList;
	private final MySendMessage sendBox;
	/**
	 * Message count from the last successful showHistory; 0 until then, so the first showing never
	 * slides.
	 */
	private int shown;

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		actionItem = item;
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(activity);
		messageList = new MyScrollViewTo(activity, null);
		scroll.addView(messageList);
		// Height 0 with weight 1 gives the scroll area whatever height the send box leaves.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		sendBox = new MySendMessage(activity, null);
		sendBox.setSendListener(this);
		addView(sendBox);
		activity.setHeaderTitle(item.name, null);
		loader.loadHistory();
	}

	/** Lists the messages; new ones since the last showing slide up into place. */
	public void showHistory(MessageHistory history) {
		// A failed load shows the server's message and leaves the rows and shown as they were.
		if (!history.status.success) {
			new AlertDialog.Builder(activity).setMessage(history.status.message).setPositiveButton(R.string.ok, null).show();
			return;
		}
		messageList.removeAllViews();
		for (MessageHistory.Message message : history.messages) {
			TextView row = new TextView(activity);
			row.setText(message.from + "  " + message.time + "\n" + message.text);
			row.setPadding(16, 12, 16, 12);
			messageList.addView(row);
		}
		// With 5 messages shown before and 6 now, the list calls scrollFrom with minus 40 dip in
		// pixels; on the first load, or with the same number or fewer, nothing moves.
		if (shown > 0 && history.messages.size() > shown) {
			messageList.scrollFrom(-DisplayUtil.dipToPx(activity, 40));
		}
		shown = history.messages.size();
	}

	/** Sends the text of the box, then loads the conversation again. */
	public void onSend() {
		// The text is read on the UI thread before the worker starts, because views must not be
		// read from the worker.
		final String text = MySendMessage.getInput(sendBox).getText().toString();
		new Thread(new Runnable() {
			public void run() {
				try {
					final ResponseStatus status = Api.sendMessage(activity, actionItem.actionParam, text);
					// The outcome is handled on the UI thread because it changes the box and may
					// show a dialog.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (status.success) {
								// The box is cleared only after the server accepts, so a rejected
								// send keeps the text.
								MySendMessage.getInput(sendBox).setText("");
								loader.loadHistory();
							} else {
								new AlertDialog.Builder(activity).setMessage(status.message).setPositiveButton(R.string.ok, null).show();
							}
						}
					});
				} catch (Exception e) {
					// An exception is only printed: the user sees no message and the text stays in
					// the box.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopMessageHistroyListView view) {
		return view.actionItem;
	}
}
