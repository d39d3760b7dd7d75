// Stand-in for the server: a player clicks a slot of its inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Built straight from player, slot, slot type and stack, unlike Bukkit's event, which takes an
 * inventory view and click details.
 */
public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final int slot;
	private final InventoryType.SlotType slotType;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, int slot, InventoryType.SlotType slotType, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.slot = slot;
		this.slotType = slotType;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public int getSlot() {
		return slot;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
