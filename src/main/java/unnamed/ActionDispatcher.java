package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.MediaPlayerActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.LayoutRelative;

/**
 * Runs an action by its type code. The route of every code is in run(); codes without a route
 * show that the action is not supported.
 */
public final class ActionDispatcher {
	/** Opens the page whose address is the action's sourceId. */
	public static final int OPEN_URL = 10;
	/** Opens the phone-code login (WeShopLoginView). */
	public static final int PHONE_LOGIN = 200001;
	/** Opens a detail page (OpenDetailTask): an article, a commodity, a weibo post or a person, by the action's viewType. */
	public static final int OPEN_DETAIL = 20;
	/** Opens the web page whose address is the action's sourceId in the app (InnerWebView). */
	public static final int INNER_WEB = 31;
	/** Opens the web-app mode that the server sets up for the action (HtmlModeActivity). */
	public static final int HTML_MODE = 32;
	/** Plays the media whose address is the action's sourceId (MediaPlayerActivity). */
	public static final int MEDIA_PLAYER = 33;
	/** Opens the module page of the action's pageUrl (ActionTask2). */
	public static final int MODULE_PAGE = 34;
	/** Opens the form or list of actions of the action (ActionExecuteTask). */
	public static final int ACTION_FORM = 35;

	private ActionDispatcher() {
	}

	public static void dispatch(Context context, ActionItem item, InnerItem innerItem) {
		run(context, item, "", innerItem);
	}

	/** The same, with a flag that goes after the action's parameters. */
	public static void dispatchWithFlag(Activity activity, ActionItem item, String flag, InnerItem innerItem, LayoutRelative container) {
		run(activity, item, flag, innerItem);
	}

	private static void run(Context context, ActionItem item, String param, InnerItem innerItem) {
		switch (item.type) {
		case OPEN_URL:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceId));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			break;
		case PHONE_LOGIN:
		case INNER_WEB:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
			break;
		case HTML_MODE:
			context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item));
			break;
		case MEDIA_PLAYER:
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item));
			break;
		case OPEN_DETAIL:
			new OpenDetailTask(context, item, param, 0, innerItem, null, null).execute();
			break;
		case MODULE_PAGE:
			new ActionTask2(context, item, param, 0, innerItem, null, null).execute();
			break;
		case ACTION_FORM:
			new ActionExecuteTask(context, item, param, 0, 0, innerItem, null, null).execute();
			break;
		default:
			showError((Activity) context, context.getString(R.string.unsupported_action), null);
			break;
		}
	}

	/**
	 * Shows the message; with a status that offers actions, they are listed under it and a pick
	 * runs one.
	 */
	public static void showError(final Activity activity, String message, final ResponseStatus status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (status != null && !status.actions.isEmpty()) {
			CharSequence[] names = new CharSequence[status.actions.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = status.actions.get(i).name;
			}
			builder.setTitle(message).setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dispatch(activity, status.actions.get(which), null);
				}
			});
		} else {
			builder.setMessage(message);
		}
		builder.setPositiveButton(R.string.ok, null).show();
	}
}
