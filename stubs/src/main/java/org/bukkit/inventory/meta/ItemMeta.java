// Stand-in for the server: an item's name, lore, enchants, hidden tooltip lines and unbreakable tag.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * A concrete class here, whereas Bukkit's ItemMeta is an interface that the server implements.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;

	public ItemMeta() {
	}

	/**
	 * Bukkit's meta has no public copy constructor; copies come from its clone method.
	 */
	public ItemMeta(ItemMeta from) {
		displayName = from.displayName;
		setLore(from.lore);
		enchants.putAll(from.enchants);
		flags.addAll(from.flags);
		unbreakable = from.unbreakable;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	/** Adds the enchant at that level; the server's level cap is not applied here. */
	public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchant, level);
		return true;
	}

	public void addItemFlags(ItemFlag... hidden) {
		flags.addAll(Arrays.asList(hidden));
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta other = (ItemMeta) o;
		return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
				&& enchants.equals(other.enchants) && flags.equals(other.flags) && unbreakable == other.unbreakable;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants, flags, unbreakable);
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\" lore " + lore + " enchants " + enchants + " hides " + flags
				+ (unbreakable ? " unbreakable" : "");
	}
}
