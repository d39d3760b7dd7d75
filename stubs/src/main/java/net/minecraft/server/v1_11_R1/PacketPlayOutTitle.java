// Stand-in for the 1.11 server's title packet: a title, a subtitle, or the times in ticks.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutTitle {
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final String shown;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, 0, 0, 0);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		shown = action == EnumTitleAction.TIMES ? "title times: fade-in " + fadeIn + " stay " + stay + " fade-out " + fadeOut
				: action.name().toLowerCase() + ": " + text.text;
	}

	@Override
	public String toString() {
		return shown;
	}
}
