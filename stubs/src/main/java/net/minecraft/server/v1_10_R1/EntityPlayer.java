// Stand-in for the 1.10 server's internal player, which holds the player's connection.
package net.minecraft.server.v1_10_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
