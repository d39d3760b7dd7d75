// Stand-in for the server: the item types that the plug-ins' config uses, with their 1.10/1.11 ids.
package org.bukkit;

public enum Material {
	AIR(0), WOOD_SWORD(268), DIAMOND_SWORD(276), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The type with that numeric id, or null when there is none. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
