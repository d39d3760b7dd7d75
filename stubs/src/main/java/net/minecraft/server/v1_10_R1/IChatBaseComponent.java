// Stand-in for the 1.10 server's chat component: the text of a JSON chat message.
package net.minecraft.server.v1_10_R1;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
	final String text;

	IChatBaseComponent(String text) {
		this.text = text;
	}

	public static class ChatSerializer {
		/** Parses the JSON; malformed JSON throws. */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
		}
	}
}
