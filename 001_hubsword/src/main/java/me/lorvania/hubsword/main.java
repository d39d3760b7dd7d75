/*
 * Switches each player between a fighting state and a protected state depending on whether the
 * configured hotbar slot is selected, and builds each item it hands out from config.yml afresh on
 * every event. The held-item handler is the main switch. Entering the slot equips an enabled sword
 * and four armour pieces and moves the player into the pvp list. Leaving it swaps in a disabled
 * sword, strips the armour and moves the player into the protect list. The damage handler reads
 * the protect list to cancel player hits, join, respawn and death rebuild the same stacks, and the
 * drop, swap and click handlers keep the swords and armour in place.
 */
package me.lorvania.hubsword;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_10_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One instance is both the plugin and the listener for every handler below, so the two lists are
 * shared by all handlers. They are held only in memory and start empty on each enable.
 */
public class main extends JavaPlugin implements Listener {
	
	/**
	 * Players currently in the fighting state. Entries are added when the sword slot is selected
	 * or a player joins holding it, and removed when the slot is left or the player quits. Lookups
	 * use contains, which compares with Player.equals.
	 */
	ArrayList<Player> pvp = new ArrayList<>();
	/**
	 * Players in the protected state; onEntityDamageByEntity cancels any player-on-player hit
	 * where the attacker or the target is in this list. A player who was online at enable and has
	 * not joined or changed slot since is in neither list and is not blocked.
	 */
	ArrayList<Player> protect = new ArrayList<>();
	
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		saveDefaultConfig();
	}
	
	/**
	 * Turns '&' colour codes into the section-sign codes the client renders, so "&cOn" becomes a
	 * red "On". It is used on names and messages read from config.
	 */
	public String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	/**
	 * Runs on every hotbar change. Nothing happens when the player selects the sword slot while
	 * already in pvp, or moves between two other slots while not in pvp, so only crossings into or
	 * out of the sword slot change state. Configuration is read on each call.
	 */
	@EventHandler
	public void onPlayerItemHeld(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		int slot = e.getNewSlot();
		// The config value counts slots from 1 while Bukkit counts from 0, so sword-slot: 1 gives
		// 0, the leftmost slot, and sword-slot: 9 gives 8.
		int swordSlot = getConfig().getInt("sword-slot")-1;
		if(slot == swordSlot) {
			// Entering the sword slot from outside pvp: all five stacks are built before any of
			// them is handed over.
			if(!pvp.contains(p)) {
				int helmetId = getConfig().getInt("helmet-on-enabled.id");
				int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
				int helmetCount = getConfig().getInt("helmet-on-enabled.count");
				String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
				Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
				Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
				Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");
				// Built from a numeric item id, an amount and a data value cast to short; a
				// data-value above 32767 wraps to a negative number on the cast.
				ItemStack helmet = new ItemStack(helmetId,helmetCount,(short)helmetData);
				ItemMeta helmetMeta = helmet.getItemMeta();
				helmetMeta.setDisplayName(helmetDisplayName);
				// The item is always made unbreakable. The hide-unbreakable flag set further down
				// only hides that line from the tooltip.
				helmetMeta.spigot().setUnbreakable(true);
				// Each lore line is colour-translated on its own, so an empty lore list in config
				// gives an item with no lore lines.
				List helmetlist = Lists.newArrayList();
				for(String s : getConfig().getStringList("helmet-on-enabled.lore")) {
					helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				helmetMeta.setLore(helmetlist);
				// enchant entries are written as NAME:level
				for(String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {
		        // An entry "DAMAGE_ALL:5" splits into ["DAMAGE_ALL", "5"] and level 5 is applied.
		        // An entry with no colon makes enl[1] throw, which ends the handler before any
		        // item is given.
		        String[] enl = enc.split("\\:");
		        // The final true lets levels above the enchantment's normal maximum through.
		        // getByName returns null for a name it does not know.
		        helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}
			// These flags only change what the tooltip shows; the enchantments, attributes and
			// unbreakable state stay on the item.
			if(helmetEnchants) helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			if(helmetAttributes) helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			if(helmetUnbreakable) helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
			helmet.setItemMeta(helmetMeta);
				// Chestplate, leggings and boots below repeat the helmet steps, each with its own
				// config section.
				int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
				int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
				int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
				String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
				Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
				Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
				Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");
				ItemStack chestplate = new ItemStack(chestplateId,chestplateCount,(short)chestplateData);
				ItemMeta chestplateMeta = chestplate.getItemMeta();
				chestplateMeta.setDisplayName(chestplateDisplayName);
				chestplateMeta.spigot().setUnbreakable(true);
				List chestplatelist = Lists.newArrayList();
				for(String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
					chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				chestplateMeta.setLore(chestplatelist);
				for(String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {
		        String[] enl = enc.split("\\:");
		        chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}
			if(chestplateEnchants) chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			if(chestplateAttributes) chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			if(chestplateUnbreakable) chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				chestplate.setItemMeta(chestplateMeta);
				int leggingsId = getConfig().getInt("leggings-on-enabled.id");
				int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
				int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
				String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
				Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
				Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
				Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");
				ItemStack leggings = new ItemStack(leggingsId,leggingsCount,(short)leggingsData);
				ItemMeta leggingsMeta = leggings.getItemMeta();
				leggingsMeta.setDisplayName(leggingsDisplayName);
				leggingsMeta.spigot().setUnbreakable(true);
				List leggingslist = Lists.newArrayList();
				for(String s : getConfig().getStringList("leggings-on-enabled.lore")) {
					leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				leggingsMeta.setLore(leggingslist);
				for(String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {
		        String[] enl = enc.split("\\:");
		        leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}
			if(leggingsEnchants) leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			if(leggingsAttributes) leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			if(leggingsUnbreakable) leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				leggings.setItemMeta(leggingsMeta);
				int bootsId = getConfig().getInt("boots-on-enabled.id");
				int bootsData = getConfig().getInt("boots-on-enabled.data-value");
				int bootsCount = getConfig().getInt("boots-on-enabled.count");
				String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
				Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
				Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
				Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");
				ItemStack boots = new ItemStack(bootsId,bootsCount,(short)bootsData);
				ItemMeta bootsMeta = boots.getItemMeta();
				bootsMeta.setDisplayName(bootsDisplayName);
				bootsMeta.spigot().setUnbreakable(true);
				List bootslist = Lists.newArrayList();
				for(String s : getConfig().getStringList("boots-on-enabled.lore")) {
					bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				bootsMeta.setLore(bootslist);
				for(String enc : getConfig().getStringList("boots-on-enabled.enchant")) {
		        String[] enl = enc.split("\\:");
		        bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}
			if(bootsEnchants) bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			if(bootsAttributes) bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			if(bootsUnbreakable) bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				boots.setItemMeta(bootsMeta);
				// The sword from sword-on-enabled replaces whatever is in the sword slot,
				// including the disabled sword placed there earlier.
				int eswordId = getConfig().getInt("sword-on-enabled.id");
				int eswordData = getConfig().getInt("sword-on-enabled.data-value");
				int eswordCount = getConfig().getInt("sword-on-enabled.count");
				String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
				Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
				Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
				Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");
				ItemStack esword = new ItemStack(eswordId,eswordCount,(short)eswordData);
				ItemMeta eswordMeta = esword.getItemMeta();
				eswordMeta.setDisplayName(eswordDisplayName);
				eswordMeta.spigot().setUnbreakable(true);
				List eswordlist = Lists.newArrayList();
				for(String s : getConfig().getStringList("sword-on-enabled.lore")) {
					eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				eswordMeta.setLore(eswordlist);
				for(String enc : getConfig().getStringList("sword-on-enabled.enchant")) {
		        String[] enl = enc.split("\\:");
		        eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}
			if(eswordEnchants) eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			if(eswordAttributes) eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			if(eswordUnbreakable) eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				esword.setItemMeta(eswordMeta);
				// Handing over starts only once every stack is built, so a bad entry in any
				// section throws before the player's inventory is touched. Armour already worn is
				// overwritten and not given back.
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(swordSlot, esword);
				// The action-bar text is colour-translated here because sendActionBar sends the
				// string unchanged.
				if(getConfig().getBoolean("action-bar.enabled")) sendActionBar(p,color(getConfig().getString("action-bar.msg-on-enabled")));
				if(getConfig().getBoolean("title.enabled")) {
					int fadeIn = getConfig().getInt("title.fade-in");
					int stay = getConfig().getInt("title.stay");
					int fadeOut = getConfig().getInt("title.fade-out");
					// The title strings are passed raw; sendTitle translates their colour codes
					// itself.
					String title = getConfig().getString("title.title-on-enabled");
					String subtitle = getConfig().getString("title.sub-title-on-enabled");
					sendTitle(p,fadeIn,stay,fadeOut,title,subtitle);
				}
				// The lists are switched after the items and messages. onEntityDamageByEntity only
				// reads protect, so from here on this player can hit, and be hit by, other players
				// outside protect.
				pvp.add(p);
				protect.remove(p);
				// Sound.valueOf needs the exact enum name and throws on anything else, but it is
				// reached only when sound-on-enabled.enabled is true. Volume and pitch are read
				// with getInt, so they are whole numbers.
				String sound = getConfig().getString("sound-on-enabled.sound");
			    int volume = getConfig().getInt("sound-on-enabled.volume");
			    int pitch = getConfig().getInt("sound-on-enabled.pitch");
			    if(getConfig().getBoolean("sound-on-enabled.enabled")) p.playSound(p.getLocation(), Sound.valueOf(sound), volume, pitch);
			    if(getConfig().getBoolean("potion-on-enabled.enabled")) {
			    	List<PotionEffect> effects = new ArrayList<>();
			    	// potion entries are written as id:level:seconds
			        for(String s : getConfig().getStringList("potion-on-enabled.potion")) {
			        	// Entry "1:2:30" yields effect id 1, amplifier 2 - 1 = 1 (level II) and a
			        	// duration of 30 * 20 = 600 ticks. The level is written from 1, while
			        	// PotionEffect counts amplifiers from 0.
			        	String[] effect = s.split("\\:");
			        	effects.add(new PotionEffect(PotionEffectType.getById(Integer.parseInt(effect[0])), Integer.parseInt(effect[2])*20, Integer.parseInt(effect[1])-1));
			        }
			        p.addPotionEffects(effects);
			    }
			}
		} else if(pvp.contains(p)) {
			// Leaving the sword slot while in pvp: only the disabled sword is built, because the
			// armour is removed rather than replaced.
			int dswordId = getConfig().getInt("sword-on-disabled.id");
			int dswordData = getConfig().getInt("sword-on-disabled.data-value");
			int dswordCount = getConfig().getInt("sword-on-disabled.count");
			String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
			Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
			Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
			Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");
			ItemStack dsword = new ItemStack(dswordId,dswordCount,(short)dswordData);
			ItemMeta dswordMeta = dsword.getItemMeta();
			dswordMeta.setDisplayName(dswordDisplayName);
			dswordMeta.spigot().setUnbreakable(true);
			List dswordlist = Lists.newArrayList();
			for(String s : getConfig().getStringList("sword-on-disabled.lore")) {
				dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
			}
			dswordMeta.setLore(dswordlist);
			for(String enc : getConfig().getStringList("sword-on-disabled.enchant")) {
	        String[] enl = enc.split("\\:");
	        dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		    }
		    if(dswordEnchants) dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		    if(dswordAttributes) dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		    if(dswordUnbreakable) dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
			dsword.setItemMeta(dswordMeta);
			// Clearing all four armour slots removes whatever is worn, whether it is plugin armour
			// or not.
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);
			// The disabled sword goes into the sword slot, which the player is moving away from at
			// this point.
			p.getInventory().setItem(swordSlot, dsword);
			if(getConfig().getBoolean("action-bar.enabled")) sendActionBar(p,color(getConfig().getString("action-bar.msg-on-disabled")));
			if(getConfig().getBoolean("title.enabled")) {
				int fadeIn = getConfig().getInt("title.fade-in");
				int stay = getConfig().getInt("title.stay");
				int fadeOut = getConfig().getInt("title.fade-out");
				String title = getConfig().getString("title.title-on-disabled");
				String subtitle = getConfig().getString("title.sub-title-on-disabled");
				sendTitle(p,fadeIn,stay,fadeOut,title,subtitle);
			}
			pvp.remove(p);
			// From here on onEntityDamageByEntity blocks this player's hits in both directions.
			protect.add(p);
			// Puts out any burning, so fire started while fighting does not go on after the
			// switch.
			p.setFireTicks(0);
			// Same sound rules as the enabling branch, read from the sound-on-disabled section.
			String sound = getConfig().getString("sound-on-disabled.sound");
		    int volume = getConfig().getInt("sound-on-disabled.volume");
		    int pitch = getConfig().getInt("sound-on-disabled.pitch");
		    if(getConfig().getBoolean("sound-on-disabled.enabled")) p.playSound(p.getLocation(), Sound.valueOf(sound), volume, pitch);
			// Removal reads the potion-on-enabled list, the same one used to give effects, and
			// takes away each listed effect type whatever its source. With
			// potion-on-enabled.enabled off, nothing was given and nothing is removed.
			if(getConfig().getBoolean("potion-on-enabled.enabled")) {
			    for(String s : getConfig().getStringList("potion-on-enabled.potion")) {
			    	String[] effect = s.split("\\:");
			    	p.removePotionEffect(PotionEffectType.getById(Integer.parseInt(effect[0])));
			    }
			}
		}
	}
	
	/**
	 * Only direct player-on-player hits reach the checks. A projectile arrives with itself as the
	 * damager, so arrows and similar hits pass through unchanged.
	 */
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Entity d = e.getDamager();
			Entity p = e.getEntity();
			// A protected attacker is checked first and the method returns, so only one message is
			// sent even when both players are protected. updateInventory resends the inventory to
			// the client after the cancelled hit.
			if(d instanceof Player && protect.contains(d)) {
				e.setCancelled(true);
				((Player) d).sendMessage(color(getConfig().getString("messages.player-not-in-pvp")));
				((Player) d).updateInventory();
				return;
			}
			// The target is protected: the hit is cancelled and the attacker is told, with
			// {target} in the message replaced by the target's name.
			if(p instanceof Player && protect.contains(p)) {
				e.setCancelled(true);
				((Player) d).sendMessage(color(getConfig().getString("messages.target-not-in-pvp").replace("{target}", p.getName())));
				((Player) d).updateInventory();
			} else if(!protect.contains(p)){
				e.setCancelled(false);
			}
		}
	}
	
	/**
	 * Stops the offhand swap key from moving the plugin's sword out of the sword slot. An item
	 * counts as the plugin's only when its material and its colour-translated display name both
	 * match one of the two configured swords, and the held slot is the sword slot.
	 */
	@EventHandler
	public void onPlayerSwapHandItemsEvent(PlayerSwapHandItemsEvent e) {
		Player p = e.getPlayer();
		// Material.getMaterial(int) returns null for an id with no material, and equals(null) is
		// false, so such a sword never matches.
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));
		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));
		int swordSlot = getConfig().getInt("sword-slot")-1;
		// getItemInHand gives the main-hand item, which is the one the swap would move.
		if(p.getItemInHand().getType().equals(eswordId) && p.getInventory().getHeldItemSlot() == swordSlot) {
			if(eswordDisplayname.equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				e.setCancelled(true);
			}
		}
		if(p.getItemInHand().getType().equals(dswordId) && p.getInventory().getHeldItemSlot() == swordSlot) {
			if(dswordDisplayname.equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * A joining player is placed into exactly one list, chosen by the slot they log in with. Both
	 * swords are built up front, although each branch uses only one of them.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");
		ItemStack esword = new ItemStack(eswordId,eswordCount,(short)eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);
		List eswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);
		for(String enc : getConfig().getStringList("sword-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}
		if(eswordEnchants) eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		if(eswordAttributes) eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		if(eswordUnbreakable) eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		esword.setItemMeta(eswordMeta);
		
		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");
		ItemStack dsword = new ItemStack(dswordId,dswordCount,(short)dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);
		List dswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);
		for(String enc : getConfig().getStringList("sword-on-disabled.enchant")) {
        String[] enl = enc.split("\\:");
        dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	    }
	    if(dswordEnchants) dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    if(dswordAttributes) dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    if(dswordUnbreakable) dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		dsword.setItemMeta(dswordMeta);
		
		int swordSlot = getConfig().getInt("sword-slot")-1;
		// Logging in on the sword slot puts the enabled sword there and enters pvp. No armour,
		// title, sound or potion is given in this branch; those come only from onPlayerItemHeld.
		if(p.getInventory().getHeldItemSlot() == swordSlot) {
			p.getInventory().setItem(swordSlot, esword);
			pvp.add(p);
			protect.remove(p);
		} else {
			// Otherwise the player starts protected, with armour removed and the disabled sword in
			// the sword slot, so the first selection of that slot runs the enabling path in
			// onPlayerItemHeld.
			pvp.remove(p);
			protect.add(p);
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);
			p.getInventory().setItem(swordSlot, dsword);
		}
		
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// A player who comes back is a new Player object, so the one leaving is let go of here.
		pvp.remove(p);
		// Removing the player from both lists is harmless for a list that does not hold them,
		// since ArrayList.remove then just returns false.
		protect.remove(p);
	}
	
	/**
	 * Stops the plugin's swords from being thrown out with the drop key while the sword slot is
	 * held. The dropped stack is compared, not the current slot contents.
	 */
	@EventHandler
	public void onPlayerDropItems(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		ItemStack sword = e.getItemDrop().getItemStack();
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));
		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));
		int swordSlot = getConfig().getInt("sword-slot")-1;
		// A stack with no meta gets a fresh meta whose display name is null, which never equals
		// the configured name.
		if(sword.getType().equals(eswordId) && p.getInventory().getHeldItemSlot() == swordSlot) {
			if(eswordDisplayname.equals(sword.getItemMeta().getDisplayName())) {
				e.setCancelled(true);
			}
		}
		if(sword.getType().equals(dswordId) && p.getInventory().getHeldItemSlot() == swordSlot) {
			if(dswordDisplayname.equals(sword.getItemMeta().getDisplayName())) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Cancels clicks that would take a plugin sword out of the sword slot, and any armour-slot
	 * click by a player in pvp, so the fighting set cannot be taken off.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		ItemStack sword = e.getCurrentItem();
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));
		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));
		int swordSlot = getConfig().getInt("sword-slot")-1;
		// getSlot is the index inside whichever inventory was clicked and counts from 0 like
		// swordSlot, so the same index in a chest window also matches here; the type and name
		// tests then decide.
		if(e.getSlot() == swordSlot && sword.getType().equals(eswordId)) {
			// hasItemMeta is checked first, so stacks without meta are skipped without building a
			// meta for them.
			if(sword.hasItemMeta()) {
				if(eswordDisplayname.equals(sword.getItemMeta().getDisplayName())) {
					e.setCancelled(true);
				}
			}
		}
		if(e.getSlot() == swordSlot && sword.getType().equals(dswordId)) {
			if(sword.hasItemMeta()) {
				if(dswordDisplayname.equals(sword.getItemMeta().getDisplayName())) {
					e.setCancelled(true);
				}
			}
		}
		// Protected players wear no plugin armour, so only pvp players are held back here.
		// getWhoClicked is compared with the Player entries through equals.
		if(e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
			if(pvp.contains(e.getWhoClicked())) e.setCancelled(true);
		}
	}
	
	/**
	 * The lists are not changed here: the player keeps the state they died in, and the items given
	 * follow the slot selected at respawn. Together with onPlayerDeath, which keeps these stacks
	 * out of the drops, this hands the set back after each death.
	 */
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
        int helmetId = getConfig().getInt("helmet-on-enabled.id");
		int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
		int helmetCount = getConfig().getInt("helmet-on-enabled.count");
		String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
		Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
		Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
		Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");
		ItemStack helmet = new ItemStack(helmetId,helmetCount,(short)helmetData);
		ItemMeta helmetMeta = helmet.getItemMeta();
		helmetMeta.setDisplayName(helmetDisplayName);
		helmetMeta.spigot().setUnbreakable(true);
		List helmetlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("helmet-on-enabled.lore")) {
			helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		helmetMeta.setLore(helmetlist);
		for(String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(helmetEnchants) helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(helmetAttributes) helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(helmetUnbreakable) helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
	helmet.setItemMeta(helmetMeta);
		int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
		int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
		int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
		String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
		Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
		Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
		Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");
		ItemStack chestplate = new ItemStack(chestplateId,chestplateCount,(short)chestplateData);
		ItemMeta chestplateMeta = chestplate.getItemMeta();
		chestplateMeta.setDisplayName(chestplateDisplayName);
		chestplateMeta.spigot().setUnbreakable(true);
		List chestplatelist = Lists.newArrayList();
		for(String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
			chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		chestplateMeta.setLore(chestplatelist);
		for(String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(chestplateEnchants) chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(chestplateAttributes) chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(chestplateUnbreakable) chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		chestplate.setItemMeta(chestplateMeta);
		int leggingsId = getConfig().getInt("leggings-on-enabled.id");
		int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
		int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
		String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
		Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
		Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
		Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");
		ItemStack leggings = new ItemStack(leggingsId,leggingsCount,(short)leggingsData);
		ItemMeta leggingsMeta = leggings.getItemMeta();
		leggingsMeta.setDisplayName(leggingsDisplayName);
		leggingsMeta.spigot().setUnbreakable(true);
		List leggingslist = Lists.newArrayList();
		for(String s : getConfig().getStringList("leggings-on-enabled.lore")) {
			leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		leggingsMeta.setLore(leggingslist);
		for(String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(leggingsEnchants) leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(leggingsAttributes) leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(leggingsUnbreakable) leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		leggings.setItemMeta(leggingsMeta);
		int bootsId = getConfig().getInt("boots-on-enabled.id");
		int bootsData = getConfig().getInt("boots-on-enabled.data-value");
		int bootsCount = getConfig().getInt("boots-on-enabled.count");
		String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
		Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
		Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
		Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");
		ItemStack boots = new ItemStack(bootsId,bootsCount,(short)bootsData);
		ItemMeta bootsMeta = boots.getItemMeta();
		bootsMeta.setDisplayName(bootsDisplayName);
		bootsMeta.spigot().setUnbreakable(true);
		List bootslist = Lists.newArrayList();
		for(String s : getConfig().getStringList("boots-on-enabled.lore")) {
			bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		bootsMeta.setLore(bootslist);
		for(String enc : getConfig().getStringList("boots-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(bootsEnchants) bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(bootsAttributes) bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(bootsUnbreakable) bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		boots.setItemMeta(bootsMeta);
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");
		ItemStack esword = new ItemStack(eswordId,eswordCount,(short)eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);
		List eswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);
		for(String enc : getConfig().getStringList("sword-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(eswordEnchants) eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(eswordAttributes) eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(eswordUnbreakable) eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		esword.setItemMeta(eswordMeta);
		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");
		ItemStack dsword = new ItemStack(dswordId,dswordCount,(short)dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);
		List dswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);
		for(String enc : getConfig().getStringList("sword-on-disabled.enchant")) {
        String[] enl = enc.split("\\:");
        dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	    }
	    if(dswordEnchants) dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    if(dswordAttributes) dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    if(dswordUnbreakable) dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		dsword.setItemMeta(dswordMeta);

		int swordSlot = getConfig().getInt("sword-slot")-1;
		// Same choice as the held-item handler, but without messages, sounds, potions or list
		// changes. The sword slot gets armour and the enabled sword; any other slot gets empty
		// armour slots and the disabled sword.
		if(p.getInventory().getHeldItemSlot() == swordSlot) {
			p.getInventory().setHelmet(helmet);
			p.getInventory().setChestplate(chestplate);
			p.getInventory().setLeggings(leggings);
			p.getInventory().setBoots(boots);
			p.getInventory().setItem(swordSlot, esword);
		} else {
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);
			p.getInventory().setItem(swordSlot, dsword);
		}
	}

	/**
	 * Rebuilds all six stacks exactly as they are handed out, so that they compare equal to the
	 * stacks in the drop list.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
        int helmetId = getConfig().getInt("helmet-on-enabled.id");
		int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
		int helmetCount = getConfig().getInt("helmet-on-enabled.count");
		String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
		Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
		Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
		Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");
		ItemStack helmet = new ItemStack(helmetId,helmetCount,(short)helmetData);
		ItemMeta helmetMeta = helmet.getItemMeta();
		helmetMeta.setDisplayName(helmetDisplayName);
		helmetMeta.spigot().setUnbreakable(true);
		List helmetlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("helmet-on-enabled.lore")) {
			helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		helmetMeta.setLore(helmetlist);
		for(String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(helmetEnchants) helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(helmetAttributes) helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(helmetUnbreakable) helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
	helmet.setItemMeta(helmetMeta);
		int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
		int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
		int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
		String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
		Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
		Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
		Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");
		ItemStack chestplate = new ItemStack(chestplateId,chestplateCount,(short)chestplateData);
		ItemMeta chestplateMeta = chestplate.getItemMeta();
		chestplateMeta.setDisplayName(chestplateDisplayName);
		chestplateMeta.spigot().setUnbreakable(true);
		List chestplatelist = Lists.newArrayList();
		for(String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
			chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		chestplateMeta.setLore(chestplatelist);
		for(String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(chestplateEnchants) chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(chestplateAttributes) chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(chestplateUnbreakable) chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		chestplate.setItemMeta(chestplateMeta);
		int leggingsId = getConfig().getInt("leggings-on-enabled.id");
		int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
		int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
		String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
		Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
		Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
		Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");
		ItemStack leggings = new ItemStack(leggingsId,leggingsCount,(short)leggingsData);
		ItemMeta leggingsMeta = leggings.getItemMeta();
		leggingsMeta.setDisplayName(leggingsDisplayName);
		leggingsMeta.spigot().setUnbreakable(true);
		List leggingslist = Lists.newArrayList();
		for(String s : getConfig().getStringList("leggings-on-enabled.lore")) {
			leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		leggingsMeta.setLore(leggingslist);
		for(String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(leggingsEnchants) leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(leggingsAttributes) leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(leggingsUnbreakable) leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		leggings.setItemMeta(leggingsMeta);
		int bootsId = getConfig().getInt("boots-on-enabled.id");
		int bootsData = getConfig().getInt("boots-on-enabled.data-value");
		int bootsCount = getConfig().getInt("boots-on-enabled.count");
		String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
		Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
		Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
		Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");
		ItemStack boots = new ItemStack(bootsId,bootsCount,(short)bootsData);
		ItemMeta bootsMeta = boots.getItemMeta();
		bootsMeta.setDisplayName(bootsDisplayName);
		bootsMeta.spigot().setUnbreakable(true);
		List bootslist = Lists.newArrayList();
		for(String s : getConfig().getStringList("boots-on-enabled.lore")) {
			bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		bootsMeta.setLore(bootslist);
		for(String enc : getConfig().getStringList("boots-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(bootsEnchants) bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(bootsAttributes) bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(bootsUnbreakable) bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		boots.setItemMeta(bootsMeta);
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");
		ItemStack esword = new ItemStack(eswordId,eswordCount,(short)eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);
		List eswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);
		for(String enc : getConfig().getStringList("sword-on-enabled.enchant")) {
        String[] enl = enc.split("\\:");
        eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	}
	if(eswordEnchants) eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	if(eswordAttributes) eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	if(eswordUnbreakable) eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		esword.setItemMeta(eswordMeta);
		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");
		ItemStack dsword = new ItemStack(dswordId,dswordCount,(short)dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);
		List dswordlist = Lists.newArrayList();
		for(String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);
		for(String enc : getConfig().getStringList("sword-on-disabled.enchant")) {
        String[] enl = enc.split("\\:");
        dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
	    }
	    if(dswordEnchants) dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    if(dswordAttributes) dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    if(dswordUnbreakable) dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		dsword.setItemMeta(dswordMeta);
		
		// keep the plugin's own items out of the death drops
		e.getDrops().remove(esword);
		e.getDrops().remove(dsword);
		e.getDrops().remove(helmet);
		e.getDrops().remove(chestplate);
		e.getDrops().remove(leggings);
		e.getDrops().remove(boots);
	}
	
	/**
	 * Shows text on the action bar with a raw packet from the server internals, so it depends on
	 * this server version's CraftPlayer and packet classes. The message is spliced into the JSON
	 * string literal without escaping, so it must not contain a double quote or backslash. It
	 * always returns false, and callers here ignore the result.
	 */
	public static boolean sendActionBar(Player player, String message) {
	    CraftPlayer p = (CraftPlayer) player;
	    IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
	    // type 2 shows the message above the hotbar
	    PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
	    p.getHandle().playerConnection.sendPacket(ppoc);
	    return false;
	}
	
	/**
	 * Sends title timing, subtitle and title as up to three packets. Durations are in ticks, so
	 * fade-in 10, stay 70 and fade-out 20 last 100 ticks, or 5 seconds. A null title or subtitle
	 * is skipped, and like the action bar, the texts are placed into JSON without escaping.
	 */
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle)
	{
	    PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
	    // Timing goes out first so that it applies to the texts sent after it.
	    PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
	    connection.sendPacket(packetPlayOutTimes);
	    // The subtitle is sent before the title because the client shows the title screen when the
	    // TITLE packet arrives, using the subtitle it already has stored.
	    if (subtitle != null) {
	        subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
	        IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
	        PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
	        connection.sendPacket(packetPlayOutSubTitle);
	    }
	    if (title != null) {
	        title = ChatColor.translateAlternateColorCodes('&', title);
	        IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
	        PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
	        connection.sendPacket(packetPlayOutTitle);
	    }
	}

}
