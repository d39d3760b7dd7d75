// Stand-in for the 1.10 server's connection to a player's client: a packet sent is what the player is shown.
package net.minecraft.server.v1_10_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Object packet) {
		player.show(packet.toString());
	}
}
