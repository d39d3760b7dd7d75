// Stand-in for the 1.11 server's player: the shared player with its v1_11_R1 handle.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, World world) {
		super(name, world);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
