package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The messages between the signed-in user and another one (Api.getMessageHistory), oldest first. */
public class MessageHistory {
	public final ResponseStatus status;
	public final ArrayList<Message> messages = new ArrayList<Message>();

	/** One message: who sent it, when, and its text. */
	public static class Message {
		public String from;
		public String time;
		public String text;
	}

	public MessageHistory(ApiResponse response) {
		status = response.status;
		Object list = response.getObject("messages");
		for (int i = 0; list instanceof JSONArray && i < ((JSONArray) list).length(); i++) {
			JSONObject json = ((JSONArray) list).optJSONObject(i);
			Message message = new Message();
			message.from = json.optString("from");
			message.time = json.optString("time");
			message.text = json.optString("text");
			messages.add(message);
		}
	}
}
