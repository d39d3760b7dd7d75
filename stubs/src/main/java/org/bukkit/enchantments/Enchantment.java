// Stand-in for the server: the enchants that the plug-ins' config uses, with their 1.10/1.11 ids.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(0), DAMAGE_ALL(16);

	private final int id;

	Enchantment(int id) {
		this.id = id;
	}

	/** The enchant of that name, or null when there is none. */
	public static Enchantment getByName(String name) {
		for (Enchantment e : values()) {
			if (e.name().equals(name)) {
				return e;
			}
		}
		return null;
	}
}
