// Stand-in for the server: the kinds of inventory slot.
package org.bukkit.event.inventory;

public final class InventoryType {
	private InventoryType() {
	}

	public enum SlotType {
		QUICKBAR, CONTAINER, ARMOR
	}
}
