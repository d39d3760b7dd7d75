// Stand-in for the server: a player's inventory. Slots 0-8 are the hotbar, 9-35 the rest, and
// 36-39 the armour (boots, leggings, chestplate, helmet), as the server numbers them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[40];
	private ItemStack offHand;
	private int heldItemSlot;

	/** The stack in that slot; an empty slot holds air. */
	public ItemStack getItem(int slot) {
		return slots[slot] == null ? new ItemStack(0, 0, (short) 0) : slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void setBoots(ItemStack item) {
		slots[36] = item;
	}

	public void setLeggings(ItemStack item) {
		slots[37] = item;
	}

	public void setChestplate(ItemStack item) {
		slots[38] = item;
	}

	public void setHelmet(ItemStack item) {
		slots[39] = item;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	/** Moves the held stack to the off hand and the off-hand stack to the held slot. */
	public void swapHands() {
		ItemStack held = slots[heldItemSlot];
		slots[heldItemSlot] = offHand;
		offHand = held;
	}

	/** Empties the inventory and gives back every stack it held, the off hand last. */
	public List<ItemStack> takeAll() {
		List<ItemStack> taken = new ArrayList<>();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				taken.add(slots[i]);
			}
			slots[i] = null;
		}
		if (offHand != null) {
			taken.add(offHand);
		}
		offHand = null;
		return taken;
	}
}
