// Stand-in for the server: the static door to the console host that runs the plug-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.ConsoleHost;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static ConsoleHost server;

	private Bukkit() {
	}

	public static void setServer(ConsoleHost host) {
		server = host;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
