/*
 * Shows what the server returns for an action: a form with a field for each record and action
 * buttons, or a list of rows. setup stores the screen, item and group, hooks the screen's data,
 * save-state and activity-result callbacks to helper objects and posts the layout builder. The
 * public static methods expose this view's state and its building steps (addField, onFieldsAdded,
 * buildList, performAction) to code outside it. Network calls run on plain threads and post their
 * results back through handler, so views are only changed on the main thread. The one loading
 * dialog is shown before each call and dismissed in the posted result.
 */
package cn.zhui.client2965108.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionOption;
import unnamed.ActionRowClickListener;
import unnamed.ActionViewActivityResultListener;
import unnamed.ActionViewCallback;
import unnamed.ActionViewCameraListener;
import unnamed.ActionViewCheckedChangeListener;
import unnamed.ActionViewClearFileListener;
import unnamed.ActionViewClearPhotoListener;
import unnamed.ActionViewEditorListener;
import unnamed.ActionViewFileSelectListener;
import unnamed.ActionViewImageClickListener;
import unnamed.ActionViewLayoutBuilder;
import unnamed.ActionViewLongTextEditorListener;
import unnamed.ActionViewNumberEditorListener;
import unnamed.ActionViewSaveStateListener;
import unnamed.ActionViewSpinnerListener;
import unnamed.Api;
import unnamed.ApiResponse;
import unnamed.CharCountWatcher;
import unnamed.CheckBoxItemView;
import unnamed.CommentInputView;
import unnamed.FormField;
import unnamed.ItemRecord;
import unnamed.LoadingDialog;
import unnamed.ResponseStatus;
import unnamed.StringPair;

/**
 * A form or a list of actions as the server describes it (ActionGroup), built by
 * ActionViewLayoutBuilder. A form has a field for each record (see ItemRecord for the kinds; a choice
 * with a catalogId takes its options from the choice before it) and a button for each action,
 * which sends the form's values with it (performAction). A list has a row for each of its groups,
 * whose button runs the group's first action; the list is loaded again after each.
 */
public class ActionView extends ScrollView {
	/** The photo field's preview and its delete button. */
	public static final class PhotoHolder {
		/**
		 * There is one holder per view, so the photo record built last by addField owns these.
		 */
		public ImageView imageView;
		public View deleteButton;
	}

	/**
	 * Bound to the main looper so blocks posted from the worker threads below change views on the
	 * UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/** The state the screen kept (ActionViewSaveStateListener): it goes back into the fields as they are built. */
	public Bundle savedState;
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionGroup group;
	private final LinearLayout container;
	/**
	 * One entry per field addField built, in build order; onFieldsAdded relies on that order to
	 * pair each choice with the one before it, and performAction reads its values from here.
	 */
	private final ArrayList<FormField> formFields = new ArrayList<FormField>();
	/**
	 * One pair per checkbox record, holding the record's name and its chosen values; putValue
	 * copies the second part for type 4.
	 */
	private final ArrayList<StringPair> selections = new ArrayList<StringPair>();
	private final PhotoHolder photoHolder = new PhotoHolder();
	/**
	 * Set when the camera returns (request 1) or through setPhotoUri; while null, a photo field
	 * sends nothing.
	 */
	private Uri photoUri;
	private Uri fileUri;
	private View fileSelectView;
	private TextView selectedFileView;
	private boolean loaded;
	private int requestCode;
	private int resultCode;
	private Intent resultData;
	private boolean pendingResult;
	private LoadingDialog loadingDialog;
	/** Loads the group again and builds it anew; a failed status offers its actions, a retry and close. */
	private final Runnable loadMoreRunnable = new Runnable() {
		public void run() {
			Object result;
			try {
				result = Api.requestAction(activity, actionItem.zid, actionItem.actionId, actionItem.sourceId, actionItem.actionParam, actionItem, true);
			} catch (Exception e) {
				e.printStackTrace();
				// On failure result becomes the network-error text, which the posted block shows
				// as the message.
				result = activity.getString(R.string.network_error);
			}
			final Object answer = result;
			handler.post(new Runnable() {
				public void run() {
					loadingDialog.dismiss();
					if (answer instanceof ActionGroup && ((ActionGroup) answer).status.success) {
						group = (ActionGroup) answer;
						// Views, fields and selections are all cleared before the rebuild, so
						// formFields holds no records of the old group that performAction would
						// read.
						container.removeAllViews();
						formFields.clear();
						selections.clear();
						// Run directly, not posted, because this block already runs on the main
						// thread.
						new ActionViewLayoutBuilder(ActionView.this).run();
					} else if (answer instanceof ActionGroup) {
						// A failed status is offered as a dialog of its choices plus close.
						showStatus(((ActionGroup) answer).status);
					} else {
						ActionDispatcher.showError(activity, (String) answer, null);
					}
				}
			});
		}
	};

	public ActionView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(16, 16, 16, 16);
		addView(container);
	}

	/** Shows the group; shareType, how the screen was opened, is not used by the view. */
	public void setup(BaseActivity activity, ActionItem item, ActionGroup group, int shareType) {
		this.activity = activity;
		actionItem = item;
		this.group = group;
		// Created once here; performAction and loadMoreRunnable show and dismiss this same dialog,
		// so setup must run before either.
		loadingDialog = LoadingDialog.create(activity);
		// Each helper gets this view, so the screen's later callbacks come back to it.
		activity.dataCallback = new ActionViewCallback(this, group);
		activity.saveStateCallback = new ActionViewSaveStateListener(this);
		activity.resultListener = new ActionViewActivityResultListener(this);
		// Posted rather than run, so the layout is built on the main thread after setup has
		// returned.
		handler.post(new ActionViewLayoutBuilder(this));
	}

	/** The camera's photo (request 1) and the picked file (request 3) go into their fields. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 reads the photo from the fixed camera file and shows its delete button;
		// request 3 needs data, whose Uri's path replaces the file button.
		if (requestCode == 1) {
			File photo = getCameraFile(this);
			photoUri = Uri.fromFile(photo);
			photoHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
			photoHolder.deleteButton.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && data != null) {
			fileUri = data.getData();
			// The path shows in the clear_file text; a tap on that text goes to
			// ActionViewClearFileListener.
			selectedFileView.setText(activity.getString(R.string.clear_file, fileUri.getPath()));
			selectedFileView.setVisibility(View.VISIBLE);
			fileSelectView.setVisibility(View.GONE);
		}
	}

	/** Where the camera puts the photo field's picture: one file of the app's external files, which each capture overwrites. */
	public static File getCameraFile(ActionView v) {
		// For package a.b this is <external storage>/Android/data/a.b/files/camera.jpg.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + v.activity.getPackageName() + "/files/camera.jpg");
	}

	private void showStatus(ResponseStatus status) {
		CharSequence[] choices = status.choices(activity);
		// The status's own choices come first and close is appended last, so close sits at index
		// choices.length; the click listener gets the full array.
		CharSequence[] options = Arrays.copyOf(choices, choices.length + 1);
		options[choices.length] = activity.getString(R.string.action_close);
		new AlertDialog.Builder(activity).setTitle(status.message).setItems(options, new ActionDialogClickListener(this, status, options)).show();
	}

	/**
	 * Sends the values of the fields given with the action (a photo or file as its name and, under
	 * name_data, its content in Base64) and shows the server's answer; a list is loaded again after
	 * a success.
	 */
	public static void performAction(final ActionView v, Context context, final ActionItem action, ArrayList<ItemRecord> fields) {
		// A LinkedHashMap keeps the fields' build order in the request, with a photo's or file's
		// _data entry right after its name.
		final Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			for (FormField field : v.formFields) {
				// Only fields whose record is among those given are sent; the comment's send
				// button passes the group's whole field list.
				if (fields.contains(field.record)) {
					putValue(v, field, values);
				}
			}
		} catch (Exception e) {
			// A read error, such as a file that can't be read, stops here before any dialog or
			// request.
			ActionDispatcher.showError(v.activity, e.toString(), null);
			return;
		}
		v.loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				// result stays null on any exception, which the posted block reports as a network
				// error.
				ApiResponse result = null;
				try {
					result = Api.performAction(v.activity, action, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ApiResponse answer = result;
				v.handler.post(new Runnable() {
					public void run() {
						v.loadingDialog.dismiss();
						if (answer == null) {
							ActionDispatcher.showError(v.activity, v.activity.getString(R.string.network_error), null);
							return;
						}
						// The server's message is shown whether or not the action succeeded.
						ActionDispatcher.showError(v.activity, answer.status.message, answer.status);
						// After a success, a group whose showType is not 0 is loaded again by
						// loadMoreRunnable on a new thread, with the dialog shown once more.
						if (answer.status.success && v.group.showType != 0) {
							v.loadingDialog.show();
							new Thread(v.loadMoreRunnable).start();
						}
					}
				});
			}
		}).start();
	}

	private static void putValue(ActionView v, FormField field, Map<String, String> values) throws Exception {
		String name = field.record.name;
		switch (field.record.type) {
		// Choice: the selected option's value; no selection (position -1) or a position past the
		// options sends empty text.
		case 3:
			int position = ((Spinner) field.view).getSelectedItemPosition();
			values.put(name, position >= 0 && position < field.options.size() ? field.options.get(position).value : "");
			break;
		// Checkboxes: the value kept for this name in selections; if several pairs share the name,
		// the last one wins.
		case 4:
			for (StringPair pair : v.selections) {
				if (pair.first.equals(name)) {
					values.put(name, pair.second);
				}
			}
			break;
		// Photo (5) or file (6): nothing is sent when none was chosen; otherwise the Uri's last
		// segment is the value and the whole file goes, Base64 without line breaks, under
		// name_data, e.g. camera.jpg and camera.jpg_data for a photo.
		case 5:
		case 6:
			Uri uri = field.record.type == 5 ? v.photoUri : v.fileUri;
			if (uri != null) {
				values.put(name, uri.getLastPathSegment());
				values.put(name + "_data", Base64.encodeToString(Files.readAllBytes(new File(uri.getPath()).toPath()), Base64.NO_WRAP));
			}
			break;
		// An image link carries no value.
		case 7:
			break;
		// Every other type, the comment box included, is read as EditText text; for type 8 the
		// stored view is the comment's inner input.
		default:
			values.put(name, ((EditText) field.view).getText().toString());
			break;
		}
	}

	/** Builds the field of a record under its title (a " *" marks it required). */
	public static void addField(final ActionView v, ViewGroup container, ItemRecord record, int index) {
		TextView title = new TextView(v.activity);
		// A required "Name" shows as "Name *".
		title.setText(record.required ? record.title + " *" : record.title);
		container.addView(title);
		// The copy is both the spinner's adapter list and the FormField's options, so putValue's
		// positions index the same list the spinner shows.
		ArrayList<ActionOption> options = new ArrayList<ActionOption>(record.options);
		View view;
		switch (record.type) {
		case 3:
			Spinner spinner = new Spinner(v.activity);
			spinner.setAdapter(new ArrayAdapter<ActionOption>(v.activity, R.layout.action_spinner_item, options));
			// getInt gives 0 for a name that wasn't saved, so such a choice starts at its first
			// option.
			if (v.savedState != null) {
				spinner.setSelection(v.savedState.getInt(record.name));
			}
			view = spinner;
			break;
		case 4:
			LinearLayout boxes = new LinearLayout(v.activity);
			boxes.setOrientation(LinearLayout.VERTICAL);
			// The pair starts empty, so a record with nothing ticked sends empty text.
			v.selections.add(new StringPair(v, record.name, ""));
			for (ActionOption option : options) {
				CheckBoxItemView box = new CheckBoxItemView(v, v.activity);
				box.checkBox.setText(option.text);
				// The tag is the box's only link to its option.
				box.checkBox.setTag(option);
				box.checkBox.setOnCheckedChangeListener(new ActionViewCheckedChangeListener(v, record));
				boxes.addView(box);
			}
			view = boxes;
			break;
		case 5:
			LinearLayout photo = new LinearLayout(v.activity);
			photo.addView(button(v, R.string.take_photo, new ActionViewCameraListener(v)));
			v.photoHolder.imageView = new ImageView(v.activity);
			// A 160×160 preview, empty until the camera returns.
			photo.addView(v.photoHolder.imageView, 160, 160);
			v.photoHolder.deleteButton = button(v, R.string.delete_photo, new ActionViewClearPhotoListener(v));
			// Hidden until onActivityResult has a photo to show.
			v.photoHolder.deleteButton.setVisibility(View.GONE);
			photo.addView(v.photoHolder.deleteButton);
			view = photo;
			break;
		case 6:
			LinearLayout file = new LinearLayout(v.activity);
			v.fileSelectView = button(v, R.string.select_file, new ActionViewFileSelectListener(v));
			file.addView(v.fileSelectView);
			v.selectedFileView = new TextView(v.activity);
			v.selectedFileView.setOnClickListener(new ActionViewClearFileListener(v));
			// Hidden until a file is chosen; it then takes the select button's place.
			v.selectedFileView.setVisibility(View.GONE);
			file.addView(v.selectedFileView);
			view = file;
			break;
		case 7:
			view = button(v, R.string.view_image, new ActionViewImageClickListener(v, record));
			break;
		case 8:
			CommentInputView comment = new CommentInputView(v, v.activity);
			comment.input.addTextChangedListener(new CharCountWatcher(v, comment));
			// The watcher is added before setText so it sees the starting text; saved text wins
			// over the record's value.
			comment.input.setText(v.savedState != null ? v.savedState.getString(record.name, record.value) : record.value);
			// The counter is the input's length followed by the content_limit text.
			comment.counter.setText(comment.input.length() + v.getResources().getString(R.string.content_limit));
			// With no actions there is nothing to send, so the button is hidden; otherwise it
			// sends the group's first action with all of the group's fields.
			if (v.group.actions.isEmpty()) {
				comment.sendButton.setVisibility(View.GONE);
			} else {
				final ActionItem send = v.group.actions.get(0);
				comment.sendButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View button) {
						performAction(v, v.activity, send, v.group.fields);
					}
				});
			}
			view = comment;
			break;
		default:
			EditText edit = new EditText(v.activity);
			// Type 1 is a number, type 2 a text of at least three lines, any other a single line;
			// each gets its own editor-action helper.
			if (record.type == 1) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new ActionViewNumberEditorListener(v));
			} else if (record.type == 2) {
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new ActionViewLongTextEditorListener(v));
			} else {
				edit.setSingleLine();
				edit.setOnEditorActionListener(new ActionViewEditorListener(v));
			}
			// The default argument gives record.value when the name wasn't saved.
			edit.setText(v.savedState != null ? v.savedState.getString(record.name, record.value) : record.value);
			view = edit;
			break;
		}
		container.addView(view);
		// For a comment the stored view is its inner EditText, so putValue's default case can cast
		// it.
		v.formFields.add(new FormField(view instanceof CommentInputView ? ((CommentInputView) view).input : view, record, options));
	}

	private static Button button(ActionView v, int text, View.OnClickListener listener) {
		Button button = new Button(v.activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** A choice with a catalog takes its options from the choice before it, as that one changes. */
	public static void onFieldsAdded(ActionView v) {
		// Starts at 1 because the first field has nothing before it; for fields [choice A, choice
		// B with a catalogId], A's selection listener refills B.
		for (int i = 1; i < v.formFields.size(); i++) {
			FormField field = v.formFields.get(i);
			FormField before = v.formFields.get(i - 1);
			// Only a catalog choice directly after a Spinner is linked; one after any other field
			// keeps the options it was built with.
			if (field.record.type == 3 && field.record.catalogId.length() > 0 && before.view instanceof Spinner) {
				((Spinner) before.view).setOnItemSelectedListener(new ActionViewSpinnerListener(v, field, before));
			}
		}
	}

	/** A row for each group of the list: its title, and a button that runs its first action. */
	public static void buildList(ActionView v, ViewGroup container, ActionGroup group) {
		for (ActionGroup row : group.rows) {
			ActionItemView item = new ActionItemView(v, v.activity);
			TextView title = new TextView(v.activity);
			title.setText(row.title);
			// -2 is WRAP_CONTENT for both sides; the title sits right of the row's left image,
			// centred vertically.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.item_left_image);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			item.leftPanel.addView(title, params);
			// Each row must have at least one action: its first gives the icon, the button's text
			// and what a tap runs.
			ActionItem first = row.actions.get(0);
			// An empty icon address loads no icon.
			if (first.iconUrl.length() > 0) {
				v.activity.imageLoader.loadImage(v.activity, first.iconUrl, item.image, v.activity.defaultImage, 64, 64, null, 0);
			}
			item.button.setText(first.name);
			// The listener gets the whole row, not only its first action.
			item.button.setOnClickListener(new ActionRowClickListener(v, row));
			container.addView(item);
		}
	}

	public static BaseActivity getActivity(ActionView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(ActionView v) {
		return v.actionItem;
	}

	public static ActionGroup getActionGroup(ActionView v) {
		return v.group;
	}

	public static ViewGroup getContainer(ActionView v) {
		return v.container;
	}

	public static ArrayList<FormField> getFormFields(ActionView v) {
		return v.formFields;
	}

	public static ArrayList<StringPair> getSelections(ActionView v) {
		return v.selections;
	}

	public static LoadingDialog getLoadingDialog(ActionView v) {
		return v.loadingDialog;
	}

	/**
	 * Lets code outside this view start the reload on its own thread, as performAction does.
	 */
	public static Runnable getLoadMoreRunnable(ActionView v) {
		return v.loadMoreRunnable;
	}

	public static PhotoHolder getPhotoHolder(ActionView v) {
		return v.photoHolder;
	}

	public static void setPhotoUri(ActionView v, Uri uri) {
		v.photoUri = uri;
	}

	public static void setFileUri(ActionView v, Uri uri) {
		v.fileUri = uri;
	}

	public static View getFileSelectView(ActionView v) {
		return v.fileSelectView;
	}

	public static View getSelectedFileView(ActionView v) {
		return v.selectedFileView;
	}

	public static boolean isLoaded(ActionView v) {
		return v.loaded;
	}

	public static void setLoaded(ActionView v, boolean loaded) {
		v.loaded = loaded;
	}

	public static void setRequestCode(ActionView v, int requestCode) {
		v.requestCode = requestCode;
	}

	public static int getRequestCode(ActionView v) {
		return v.requestCode;
	}

	public static void setResultCode(ActionView v, int resultCode) {
		v.resultCode = resultCode;
	}

	public static int getResultCode(ActionView v) {
		return v.resultCode;
	}

	public static void setResultData(ActionView v, Intent data) {
		v.resultData = data;
	}

	public static Intent getResultData(ActionView v) {
		return v.resultData;
	}

	public static void setPendingResult(ActionView v, boolean pending) {
		v.pendingResult = pending;
	}

	public static boolean hasPendingResult(ActionView v) {
		return v.pendingResult;
	}
}
