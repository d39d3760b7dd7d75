// Stand-in for the 1.10 server's chat packet; type 2 shows the text above the hotbar.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutChat {
	private final IChatBaseComponent text;
	private final byte type;

	public PacketPlayOutChat(IChatBaseComponent text, byte type) {
		this.text = text;
		this.type = type;
	}

	@Override
	public String toString() {
		return (type == 2 ? "action bar: " : "chat: ") + text.text;
	}
}
