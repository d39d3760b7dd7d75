// Stand-in for the server: the world effects that the plug-ins' config uses, with their 1.10/1.11 ids.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES(2004);

	private final int id;

	Effect(int id) {
		this.id = id;
	}
}
