// Stand-in for the server: an online player, shared by both server versions; each version's
// CraftPlayer adds its own handle. What reaches the player is printed as "name: what".
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class Player implements Entity, CommandSender {
	private final String name;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private int fireTicks;
	private boolean op;

	protected Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	/** Prints what the player is shown or hears. */
	public void show(String what) {
		world.print(name + ": " + what);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		show("message: " + message);
	}

	/** An operator has every permission; no one else has any. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** The client is sent its whole inventory again; nothing to print. */
	public void updateInventory() {
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(name);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound: " + sound + " volume " + volume + " pitch " + pitch);
	}

	public void addPotionEffects(Collection<PotionEffect> given) {
		for (PotionEffect effect : given) {
			effects.put(effect.getType(), effect);
			show("effect: " + effect);
		}
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			show("effect removed: " + type);
		}
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
		show("fire ticks: " + ticks);
	}
}
