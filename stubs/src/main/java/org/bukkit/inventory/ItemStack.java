// Stand-in for the server: a stack of items, equal to another by type, amount, data value and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(int id, int amount, short data) {
		this.type = Material.getMaterial(id);
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta, or a new empty one. */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : new ItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : new ItemMeta(meta);
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && data == other.data && Objects.equals(meta, other.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, data, meta);
	}

	@Override
	public String toString() {
		return type + (data == 0 ? "" : ":" + data) + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
