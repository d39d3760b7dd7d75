// Stand-in for the server: the potion effect types that the plug-ins' config uses, with their ids.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED(1);

	private final int id;

	PotionEffectType(int id) {
		this.id = id;
	}

	/** The type with that id, or null when there is none. */
	public static PotionEffectType getById(int id) {
		for (PotionEffectType t : values()) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}
}
