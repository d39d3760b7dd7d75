/*
 * Switches each player between a PvP mode and a protected mode, depending on whether they have
 * selected the configured hotbar slot. Event handlers build armour and two sword variants from
 * config.yml sections whenever they need them, then equip or strip those items. They record each
 * player's mode in two shared lists, pvp and protect, which the damage, inventory, drop, swap and
 * trail code then consult. onEnable must run checkPlayer before the check methods, because those
 * branch on pvp membership. Titles and action bars go straight out as server packets on the
 * player's connection, and the /hubsword command reloads or resets the configuration.
 */
package me.lorvania.hubsword;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutChat;
import net.minecraft.server.v1_11_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_11_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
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
import org.bukkit.util.StringUtil;

/**
 * Serves as both the plugin entry point and its own event listener. All state lives in the two
 * lists below and in the loaded configuration, which is read again on nearly every call, so a
 * reload shows on the next event.
 */
public class main extends JavaPlugin implements Listener {

	/**
	 * Players currently in PvP mode: added when they select the sword slot and removed when they
	 * leave it or quit. Trails, armour-slot locking, checkEsword and checkArmor act only on
	 * members.
	 */
	ArrayList<Player> pvp = new ArrayList<>();
	/**
	 * Players whose player-versus-player hits are cancelled, whether they deal or receive them. A
	 * player enters on leaving the sword slot or on joining elsewhere, and leaves on selecting the
	 * slot or quitting. At enable, players not holding the slot are in neither list.
	 */
	ArrayList<Player> protect = new ArrayList<>();

	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		// Registers this plugin instance as its own listener, so each @EventHandler method below
		// receives events.
		pm.registerEvents(this, this);

		// Writes the bundled config.yml only if none exists yet. It must come before the calls
		// below, which all read from getConfig().
		saveDefaultConfig();
		// The repeat period is read here once. Later reloads change what runTrails shows but not
		// how often it runs.
		runnableTrails();
		// checkPlayer fills pvp first because the three check methods decide per player by pvp
		// membership. Run after them, it would leave every online player with the disabled sword
		// and no armour.
		checkPlayer();
		checkEsword();
		checkDsword();
		checkArmor();

	}

	public String color(String s) {
		// Turns '&'-prefixed colour codes into Minecraft's section-sign codes, so "&aHi" becomes a
		// green "Hi". Every config string shown to players passes through this or an equal inline
		// call.
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	// ENABLE & DISABLE
	@EventHandler
	public void onPlayerItemHeld(PlayerItemHeldEvent e) {
		// Runs on every hotbar selection change. Selecting the sword slot while not in pvp enables
		// PvP mode, and selecting any other slot while in pvp disables it. Any other change does
		// nothing, so scrolling between two non-sword slots leaves protected players untouched.
		Player p = e.getPlayer();
		int slot = e.getNewSlot();
		// sword-slot is 1-based in the config while hotbar indices run from 0 to 8, so a value of
		// 1 gives index 0. A missing key reads as 0, giving -1, which no selection ever matches.
		int swordSlot = getConfig().getInt("sword-slot") - 1;

		if (slot == swordSlot) {
			// Keeps a player already in PvP mode from being equipped and announced a second time.
			if (!pvp.contains(p)) {

				// GET HELMET ON ENABLED
				int helmetId = getConfig().getInt("helmet-on-enabled.id");
				int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
				int helmetCount = getConfig().getInt("helmet-on-enabled.count");
				String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
				Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
				Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
				Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");

				// The id, data-value and count values feed the numeric ItemStack constructor.
				// data-value is narrowed to short, so a value such as 40000 wraps to -25536.
				ItemStack helmet = new ItemStack(helmetId, helmetCount, (short) helmetData);
				ItemMeta helmetMeta = helmet.getItemMeta();
				helmetMeta.setDisplayName(helmetDisplayName);
				// Armour and swords are always made unbreakable. The hide-unbreakable option below
				// only hides that tooltip line.
				helmetMeta.spigot().setUnbreakable(true);

				// Lore lines are colour-translated one by one. An absent lore key gives an empty
				// list, so the item gets empty lore rather than keeping a default.
				List<String> helmetlist = Lists.newArrayList();
				for (String s : getConfig().getStringList("helmet-on-enabled.lore")) {
					helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				helmetMeta.setLore(helmetlist);

				for (String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {

					// Each enchant entry has the form NAME:LEVEL: "NAME:3" splits into ["NAME",
					// "3"] and adds level 3, and the final true lets levels exceed the normal cap.
					// An entry without a colon throws ArrayIndexOutOfBoundsException and a
					// non-numeric level throws NumberFormatException, either of which aborts the
					// whole handler before anything is equipped.
					String[] enl = enc.split("\\:");
					helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				// Each hide-* option adds its own item flag independently, so any combination of
				// the three is possible.
				if (helmetEnchants) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (helmetAttributes) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (helmetUnbreakable) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				// getItemMeta hands out a copy, so the changes above reach the item only through
				// this setItemMeta call.
				helmet.setItemMeta(helmetMeta);

				// GET CHESTPLATE ON ENABLED
				int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
				int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
				int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
				String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
				Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
				Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
				Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");

				// Same recipe as the helmet, read from the chestplate-on-enabled section.
				ItemStack chestplate = new ItemStack(chestplateId, chestplateCount, (short) chestplateData);
				ItemMeta chestplateMeta = chestplate.getItemMeta();
				chestplateMeta.setDisplayName(chestplateDisplayName);
				chestplateMeta.spigot().setUnbreakable(true);

				List<String> chestplatelist = Lists.newArrayList();
				for (String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
					chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				chestplateMeta.setLore(chestplatelist);

				for (String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (chestplateEnchants) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (chestplateAttributes) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (chestplateUnbreakable) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				chestplate.setItemMeta(chestplateMeta);

				// GET LEGGINGS ON ENABLED
				int leggingsId = getConfig().getInt("leggings-on-enabled.id");
				int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
				int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
				String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
				Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
				Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
				Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");

				// All four armour pieces and both swords share one key layout under their section:
				// id, data-value, count, displayname, the three hide-* flags, lore and enchant.
				ItemStack leggings = new ItemStack(leggingsId, leggingsCount, (short) leggingsData);
				ItemMeta leggingsMeta = leggings.getItemMeta();
				leggingsMeta.setDisplayName(leggingsDisplayName);
				leggingsMeta.spigot().setUnbreakable(true);

				List<String> leggingslist = Lists.newArrayList();
				for (String s : getConfig().getStringList("leggings-on-enabled.lore")) {
					leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				leggingsMeta.setLore(leggingslist);

				for (String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (leggingsEnchants) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (leggingsAttributes) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (leggingsUnbreakable) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				leggings.setItemMeta(leggingsMeta);

				// GET BOOTS ON ENABLED
				int bootsId = getConfig().getInt("boots-on-enabled.id");
				int bootsData = getConfig().getInt("boots-on-enabled.data-value");
				int bootsCount = getConfig().getInt("boots-on-enabled.count");
				String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
				Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
				Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
				Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");

				// Boots follow the same recipe; a missing count reads as 0, giving a zero-sized
				// stack.
				ItemStack boots = new ItemStack(bootsId, bootsCount, (short) bootsData);
				ItemMeta bootsMeta = boots.getItemMeta();
				bootsMeta.setDisplayName(bootsDisplayName);
				bootsMeta.spigot().setUnbreakable(true);

				List<String> bootslist = Lists.newArrayList();
				for (String s : getConfig().getStringList("boots-on-enabled.lore")) {
					bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				bootsMeta.setLore(bootslist);

				for (String enc : getConfig().getStringList("boots-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (bootsEnchants) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (bootsAttributes) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (bootsUnbreakable) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				boots.setItemMeta(bootsMeta);

				// GET SWORD ON ENABLED
				int eswordId = getConfig().getInt("sword-on-enabled.id");
				int eswordData = getConfig().getInt("sword-on-enabled.data-value");
				int eswordCount = getConfig().getInt("sword-on-enabled.count");
				String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
				Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
				Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
				Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");

				// The other handlers recognise the enabled sword only by its material and coloured
				// display name. Changing either in config stops swords handed out earlier from
				// being recognised, until a reload or an event re-issues them.
				ItemStack esword = new ItemStack(eswordId, eswordCount, (short) eswordData);
				ItemMeta eswordMeta = esword.getItemMeta();
				eswordMeta.setDisplayName(eswordDisplayName);
				eswordMeta.spigot().setUnbreakable(true);

				List<String> eswordlist = Lists.newArrayList();
				for (String s : getConfig().getStringList("sword-on-enabled.lore")) {
					eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				eswordMeta.setLore(eswordlist);

				for (String enc : getConfig().getStringList("sword-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (eswordEnchants) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (eswordAttributes) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (eswordUnbreakable) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				esword.setItemMeta(eswordMeta);

				// Equipping overwrites whatever was in the four armour slots and in the sword
				// slot; the previous items are not kept anywhere.
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(swordSlot, esword);

				// ACTION-BAR
				if (getConfig().getBoolean("action-bar.enabled")) {
					// The action-bar text is colour-translated here, because sendActionBar does no
					// translation of its own.
					sendActionBar(p, color(getConfig().getString("action-bar.msg-on-enabled")));
				}

				// TITLE
				if (getConfig().getBoolean("title.enabled")) {
					// The three title timings are passed through unchanged into the times packet,
					// which the client reads as ticks.
					int fadeIn = getConfig().getInt("title.fade-in");
					int stay = getConfig().getInt("title.stay");
					int fadeOut = getConfig().getInt("title.fade-out");

					// Title strings are fetched raw because sendTitle translates '&' codes itself.
					// A missing key yields null, and sendTitle then skips that line.
					String title = getConfig().getString("title.title-on-enabled");
					String subtitle = getConfig().getString("title.sub-title-on-enabled");

					sendTitle(p, fadeIn, stay, fadeOut, title, subtitle);
				}

				// The lists change only after the items are equipped and the messages sent. From
				// here the player is out of protect, so they can hit and be hit at once.
				pvp.add(p);
				protect.remove(p);

				// SOUND ON ENABLED

				String sound = getConfig().getString("sound-on-enabled.sound");
				// Volume and pitch are read as whole numbers and widened to float for playSound.
				int volume = getConfig().getInt("sound-on-enabled.volume");
				int pitch = getConfig().getInt("sound-on-enabled.pitch");

				// The sound name is read even when the sound is switched off, but it is only
				// resolved when switched on. Sound.valueOf throws IllegalArgumentException for a
				// name that is not a Sound constant.
				if (getConfig().getBoolean("sound-on-enabled.enabled")) {
					p.playSound(p.getLocation(), Sound.valueOf(sound), volume, pitch);
				}

				// POTION ON ENABLED
				if (getConfig().getBoolean("potion-on-enabled.enabled")) {

					// Effects are collected first and applied in a single call below. A malformed
					// entry therefore throws before any of them reach the player.
					List<PotionEffect> effects = new ArrayList<>();
					List<String> potionlist = getConfig().getStringList("potion-on-enabled.potion");
					for (String s : potionlist) {
						// Each potion entry has the form ID:LEVEL:SECONDS. For "1:2:30" the type
						// is looked up by numeric id 1, the duration is 30 * 20 = 600 ticks, and
						// the amplifier is 2 - 1 = 1 because amplifiers count from zero.
						String[] effect = s.split("\\:");
						effects.add(new PotionEffect(PotionEffectType.getById(Integer.parseInt(effect[0])),
								Integer.parseInt(effect[2]) * 20, Integer.parseInt(effect[1]) - 1));
					}

					p.addPotionEffects(effects);
				}
			}
		} else if (pvp.contains(p)) {

			// GET SWORD ON DISABLED
			int dswordId = getConfig().getInt("sword-on-disabled.id");
			int dswordData = getConfig().getInt("sword-on-disabled.data-value");
			int dswordCount = getConfig().getInt("sword-on-disabled.count");
			String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
			Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
			Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
			Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");

			ItemStack dsword = new ItemStack(dswordId, dswordCount, (short) dswordData);
			ItemMeta dswordMeta = dsword.getItemMeta();
			dswordMeta.setDisplayName(dswordDisplayName);
			dswordMeta.spigot().setUnbreakable(true);

			List<String> dswordlist = Lists.newArrayList();
			for (String s : getConfig().getStringList("sword-on-disabled.lore")) {
				dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
			}
			dswordMeta.setLore(dswordlist);

			for (String enc : getConfig().getStringList("sword-on-disabled.enchant")) {

				String[] enl = enc.split("\\:");
				dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
			}

			if (dswordEnchants) {
				dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
			if (dswordAttributes) {
				dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			}
			if (dswordUnbreakable) {
				dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
			}
			dsword.setItemMeta(dswordMeta);

			// REMOVE ARMOR FUNCTION
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);
			// The disabled sword replaces the enabled one at the same slot index. The four armour
			// slots above are emptied whatever they held, plugin items or not.
			p.getInventory().setItem(swordSlot, dsword);

			if (getConfig().getBoolean("action-bar.enabled")) {
				sendActionBar(p, color(getConfig().getString("action-bar.msg-on-disabled")));
			}

			if (getConfig().getBoolean("title.enabled")) {
				int fadeIn = getConfig().getInt("title.fade-in");
				int stay = getConfig().getInt("title.stay");
				int fadeOut = getConfig().getInt("title.fade-out");

				String title = getConfig().getString("title.title-on-disabled");
				String subtitle = getConfig().getString("title.sub-title-on-disabled");

				sendTitle(p, fadeIn, stay, fadeOut, title, subtitle);
			}

			// Joining protect makes the damage handler cancel this player's hits in both
			// directions.
			pvp.remove(p);
			protect.add(p);
			// Fire ticks are zeroed so any burning from the fight stops right away.
			p.setFireTicks(0);

			// SOUND ON DISABLED

			String sound = getConfig().getString("sound-on-disabled.sound");
			int volume = getConfig().getInt("sound-on-disabled.volume");
			int pitch = getConfig().getInt("sound-on-disabled.pitch");

			if (getConfig().getBoolean("sound-on-disabled.enabled")) {
				// Resolved only when enabled, like the enabling sound; an unknown name throws here
				// too.
				p.playSound(p.getLocation(), Sound.valueOf(sound), volume, pitch);
			}

			// REMOVE POTIONS GIVEN ON ENABLED
			if (getConfig().getBoolean("potion-on-enabled.enabled")) {

				// Walks the same potion-on-enabled list and removes each listed effect type,
				// whatever its source. Only the id field is parsed, so the level and duration
				// parts are not checked. If the section was switched off after enabling, the
				// effects stay on the player.
				List<String> potionlist = getConfig().getStringList("potion-on-enabled.potion");
				for (String s : potionlist) {
					String[] effect = s.split("\\:");
					p.removePotionEffect(PotionEffectType.getById(Integer.parseInt(effect[0])));
				}

			}
		}

	}

	// ATTACK FUNCTION
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {

		// Only player-on-player hits are examined. When a projectile or mob deals the damage,
		// getDamager is not a Player and the event passes untouched.
		if ((e.getDamager() instanceof Player) && (e.getEntity() instanceof Player)) {
			Entity d = e.getDamager();
			Entity p = e.getEntity();

			// The attacker is checked first, so when both sides are protected the attacker sees
			// messages.player-not-in-pvp rather than the target message.
			if ((d instanceof Player) && (protect.contains(d))) {
				e.setCancelled(true);
				((Player) d).sendMessage(color(
						getConfig().getString("messages.player-not-in-pvp").replace("{prefix}", getConfig().getString("messages.prefix"))));

				((Player) d).updateInventory();
				return;

			} else if ((p instanceof Player) && (protect.contains(p))) {
				// The hit is cancelled and the attacker is told through
				// messages.target-not-in-pvp, with {target} replaced by the victim's name and
				// {prefix} by messages.prefix.
				e.setCancelled(true);
				((Player) d).sendMessage(color(getConfig().getString("messages.target-not-in-pvp")
						.replace("{target}", p.getName()).replace("{prefix}", getConfig().getString("messages.prefix"))));

				((Player) d).updateInventory();

			} else if (!protect.contains(p)) {
				// Reached whenever neither side is in protect, since p is always a Player at this
				// point. Marking the event not cancelled overrides a cancel set by an earlier
				// listener. Membership in pvp is not required, so two players in neither list can
				// hit each other.
				e.setCancelled(false);
				return;

			}
		}
	}

	// SWAP HANDS FUNCTION
	@EventHandler
	public void onPlayerSwapHandItemsEvent(PlayerSwapHandItemsEvent e) {
		// Cancels moving the plugin's sword to the off hand. A held item counts as that sword only
		// if three things match: its material equals the configured id, the selected slot is the
		// sword slot, and its display name equals the coloured configured name.
		Player p = e.getPlayer();
		// Material.getMaterial(int) looks up a material by its numeric id. An unknown id yields
		// null, which no item type equals, so that variant never matches.
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));

		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));
		// Same 1-based to 0-based conversion as in onPlayerItemHeld; for example, 5 becomes 4.
		int swordSlot = getConfig().getInt("sword-slot") - 1;

		if ((p.getItemInHand().getType().equals(eswordId) && p.getInventory().getHeldItemSlot() == swordSlot)
				&& (eswordDisplayname.equals(p.getItemInHand().getItemMeta().getDisplayName()))) {

			e.setCancelled(true);
		}
		// A separate check for the disabled variant; a match on either variant cancels the swap.
		if ((p.getItemInHand().getType().equals(dswordId) && p.getInventory().getHeldItemSlot() == swordSlot)
				&& (dswordDisplayname.equals(p.getItemInHand().getItemMeta().getDisplayName()))) {

			e.setCancelled(true);
		}
	}

	// JOIN GET ITEM
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Builds both sword variants and places the one matching the slot held at join time. A
		// player on the sword slot gets the enabled sword and enters pvp, but unlike
		// onPlayerItemHeld this path applies no armour, title, sound or potion. Everyone else goes
		// into protect with their armour slots emptied.
		Player p = e.getPlayer();

		// GET SWORD
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");

		// Built exactly as in onPlayerItemHeld, from the sword-on-enabled section.
		ItemStack esword = new ItemStack(eswordId, eswordCount, (short) eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);

		List<String> eswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);

		for (String enc : getConfig().getStringList("sword-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (eswordEnchants) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (eswordAttributes) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (eswordUnbreakable) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}

		esword.setItemMeta(eswordMeta);

		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");

		// The disabled variant is built from sword-on-disabled even when the player will get the
		// enabled one.
		ItemStack dsword = new ItemStack(dswordId, dswordCount, (short) dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);

		List<String> dswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);

		for (String enc : getConfig().getStringList("sword-on-disabled.enchant")) {

			String[] enl = enc.split("\\:");
			dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (dswordEnchants) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (dswordAttributes) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (dswordUnbreakable) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		dsword.setItemMeta(dswordMeta);

		int swordSlot = getConfig().getInt("sword-slot") - 1;

		if (p.getInventory().getHeldItemSlot() == swordSlot) {

			// Only the sword is placed here; the armour slots keep whatever the player had on at
			// join.
			p.getInventory().setItem(swordSlot, esword);

			pvp.add(p);
			protect.remove(p);

		} else {
			// Players joining off the sword slot are protected, so they cannot hit or be hit by
			// players until they select it.
			pvp.remove(p);
			protect.add(p);

			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);

			// The disabled sword overwrites whatever occupies the sword slot.
			p.getInventory().setItem(swordSlot, dsword);

		}
	}

	// QUIT
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// A player who comes back is a new Player object, so the one leaving is let go of here.
		Player p = e.getPlayer();
		pvp.remove(p);
		protect.remove(p);
	}

	// DROP ITEM
	@EventHandler
	public void onPlayerDropItems(PlayerDropItemEvent e) {
		// Stops the plugin's sword from being dropped. The dropped stack is compared by material
		// and coloured display name, and only while the selected slot is the sword slot. A
		// matching sword dropped while another slot is selected is let through.
		Player p = e.getPlayer();

		ItemStack sword = e.getItemDrop().getItemStack();
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));

		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));

		// Converted to the 0-based hotbar index, as in the other handlers.
		int swordSlot = getConfig().getInt("sword-slot") - 1;

		if ((sword.getType().equals(eswordId) && p.getInventory().getHeldItemSlot() == swordSlot)
				&& (eswordDisplayname.equals(sword.getItemMeta().getDisplayName()))) {
			e.setCancelled(true);

		}
		// Checks the disabled variant separately; either match cancels the drop.
		if ((sword.getType().equals(dswordId) && p.getInventory().getHeldItemSlot() == swordSlot)
				&& (dswordDisplayname.equals(sword.getItemMeta().getDisplayName()))) {
			e.setCancelled(true);

		}
	}

	// INVENTORY CLICK
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		// getCurrentItem is the stack in the clicked slot. e.getSlot() is an index within
		// whichever inventory was clicked, so the same index in another open inventory is checked
		// as well.
		ItemStack sword = e.getCurrentItem();
		Material eswordId = Material.getMaterial(getConfig().getInt("sword-on-enabled.id"));
		String eswordDisplayname = color(getConfig().getString("sword-on-enabled.displayname"));

		Material dswordId = Material.getMaterial(getConfig().getInt("sword-on-disabled.id"));
		String dswordDisplayname = color(getConfig().getString("sword-on-disabled.displayname"));

		// Converted to the 0-based index that e.getSlot() is compared with.
		int swordSlot = getConfig().getInt("sword-slot") - 1;

		// This unbraced if takes the next if as its only body, so the item check runs only for
		// clicks on the sword-slot index. The hasItemMeta check comes before getItemMeta so the
		// display name is read only from items that carry meta.
		if(e.getSlot()==swordSlot)
		if (sword.getType().equals(eswordId) && sword.hasItemMeta() && (eswordDisplayname.equals(sword.getItemMeta().getDisplayName()))) {
			e.setCancelled(true);

		}
		// Same slot guard for the disabled variant; a click on either sword variant there is
		// cancelled.
		if(e.getSlot()==swordSlot)
		if (sword.getType().equals(dswordId) && sword.hasItemMeta() && (dswordDisplayname.equals(sword.getItemMeta().getDisplayName()))) {
			e.setCancelled(true);

		}

		// Armour-slot clicks are blocked for every pvp member whatever the item, so the enabled
		// armour cannot be taken off. Protected players and players in neither list can move
		// armour freely.
		if (e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {

			// getWhoClicked returns a HumanEntity, and contains compares by equals, so it finds
			// the same Player object stored in pvp.
			if (pvp.contains(e.getWhoClicked())) {
				e.setCancelled(true);

			}
		}
	}

	// GET ITEM ON RESPAWN
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		// Rebuilds all six items and re-equips by the currently held slot, which matters because
		// onPlayerDeath strips these items from the drops. pvp and protect are not touched, so the
		// player keeps the mode held before death.
		Player p = e.getPlayer();

		// GET HELMET ON ENABLED
		int helmetId = getConfig().getInt("helmet-on-enabled.id");
		int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
		int helmetCount = getConfig().getInt("helmet-on-enabled.count");
		String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
		Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
		Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
		Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");

		// Same build recipe as in onPlayerItemHeld; respawn reads the config again, so a reload
		// changes what is given out here.
		ItemStack helmet = new ItemStack(helmetId, helmetCount, (short) helmetData);
		ItemMeta helmetMeta = helmet.getItemMeta();
		helmetMeta.setDisplayName(helmetDisplayName);
		helmetMeta.spigot().setUnbreakable(true);

		List<String> helmetlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("helmet-on-enabled.lore")) {
			helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		helmetMeta.setLore(helmetlist);

		for (String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (helmetEnchants) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (helmetAttributes) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (helmetUnbreakable) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		helmet.setItemMeta(helmetMeta);

		// GET CHESTPLATE ON ENABLED
		int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
		int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
		int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
		String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
		Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
		Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
		Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");

		ItemStack chestplate = new ItemStack(chestplateId, chestplateCount, (short) chestplateData);
		ItemMeta chestplateMeta = chestplate.getItemMeta();
		chestplateMeta.setDisplayName(chestplateDisplayName);
		chestplateMeta.spigot().setUnbreakable(true);

		List<String> chestplatelist = Lists.newArrayList();
		for (String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
			chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		chestplateMeta.setLore(chestplatelist);

		for (String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (chestplateEnchants) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (chestplateAttributes) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (chestplateUnbreakable) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		chestplate.setItemMeta(chestplateMeta);

		// GET LEGGINGS ON ENABLED
		int leggingsId = getConfig().getInt("leggings-on-enabled.id");
		int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
		int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
		String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
		Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
		Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
		Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");

		ItemStack leggings = new ItemStack(leggingsId, leggingsCount, (short) leggingsData);
		ItemMeta leggingsMeta = leggings.getItemMeta();
		leggingsMeta.setDisplayName(leggingsDisplayName);
		leggingsMeta.spigot().setUnbreakable(true);

		List<String> leggingslist = Lists.newArrayList();
		for (String s : getConfig().getStringList("leggings-on-enabled.lore")) {
			leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		leggingsMeta.setLore(leggingslist);

		for (String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (leggingsEnchants) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (leggingsAttributes) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (leggingsUnbreakable) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		leggings.setItemMeta(leggingsMeta);

		// GET BOOTS ON ENABLED
		int bootsId = getConfig().getInt("boots-on-enabled.id");
		int bootsData = getConfig().getInt("boots-on-enabled.data-value");
		int bootsCount = getConfig().getInt("boots-on-enabled.count");
		String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
		Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
		Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
		Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");

		ItemStack boots = new ItemStack(bootsId, bootsCount, (short) bootsData);
		ItemMeta bootsMeta = boots.getItemMeta();
		bootsMeta.setDisplayName(bootsDisplayName);
		bootsMeta.spigot().setUnbreakable(true);

		List<String> bootslist = Lists.newArrayList();
		for (String s : getConfig().getStringList("boots-on-enabled.lore")) {
			bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		bootsMeta.setLore(bootslist);

		for (String enc : getConfig().getStringList("boots-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (bootsEnchants) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (bootsAttributes) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (bootsUnbreakable) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		boots.setItemMeta(bootsMeta);

		// GET SWORD ON ENABLED
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");

		// The enabled sword is built here even if the player ends up with the disabled one.
		ItemStack esword = new ItemStack(eswordId, eswordCount, (short) eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);

		List<String> eswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);

		for (String enc : getConfig().getStringList("sword-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (eswordEnchants) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (eswordAttributes) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (eswordUnbreakable) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		esword.setItemMeta(eswordMeta);

		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");

		ItemStack dsword = new ItemStack(dswordId, dswordCount, (short) dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);

		List<String> dswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);

		for (String enc : getConfig().getStringList("sword-on-disabled.enchant")) {

			String[] enl = enc.split("\\:");
			dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (dswordEnchants) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (dswordAttributes) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (dswordUnbreakable) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		dsword.setItemMeta(dswordMeta);

		// Converted to the 0-based index compared with the held slot below.
		int swordSlot = getConfig().getInt("sword-slot") - 1;

		// With the sword slot held, the full armour set and the enabled sword go on. Otherwise the
		// armour slots are cleared and the disabled sword is placed.
		if (p.getInventory().getHeldItemSlot() == swordSlot) {
			p.getInventory().setHelmet(helmet);
			p.getInventory().setChestplate(chestplate);
			p.getInventory().setLeggings(leggings);
			p.getInventory().setBoots(boots);

			p.getInventory().setItem(swordSlot, esword);

		} else {

			// Clearing to null removes any armour, plugin-made or not.
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);

			p.getInventory().setItem(swordSlot, dsword);

		}

	}

	// REMOVE PLUGIN ITEMS FROM DEATH DROPS
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {

		// GET HELMET ON ENABLED
		int helmetId = getConfig().getInt("helmet-on-enabled.id");
		// Rebuilds all six plugin items exactly as they are handed out, so they can be found in
		// the death drops by equality.
		int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
		int helmetCount = getConfig().getInt("helmet-on-enabled.count");
		String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
		Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
		Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
		Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");

		ItemStack helmet = new ItemStack(helmetId, helmetCount, (short) helmetData);
		ItemMeta helmetMeta = helmet.getItemMeta();
		helmetMeta.setDisplayName(helmetDisplayName);
		helmetMeta.spigot().setUnbreakable(true);

		List<String> helmetlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("helmet-on-enabled.lore")) {
			helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		helmetMeta.setLore(helmetlist);

		for (String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (helmetEnchants) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (helmetAttributes) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (helmetUnbreakable) {
			helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		helmet.setItemMeta(helmetMeta);

		// GET CHESTPLATE ON ENABLED
		int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
		int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
		int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
		String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
		Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
		Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
		Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");

		ItemStack chestplate = new ItemStack(chestplateId, chestplateCount, (short) chestplateData);
		ItemMeta chestplateMeta = chestplate.getItemMeta();
		chestplateMeta.setDisplayName(chestplateDisplayName);
		chestplateMeta.spigot().setUnbreakable(true);

		List<String> chestplatelist = Lists.newArrayList();
		for (String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
			chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		chestplateMeta.setLore(chestplatelist);

		for (String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (chestplateEnchants) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (chestplateAttributes) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (chestplateUnbreakable) {
			chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		chestplate.setItemMeta(chestplateMeta);

		// GET LEGGINGS ON ENABLED
		int leggingsId = getConfig().getInt("leggings-on-enabled.id");
		int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
		int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
		String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
		Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
		Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
		Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");

		ItemStack leggings = new ItemStack(leggingsId, leggingsCount, (short) leggingsData);
		ItemMeta leggingsMeta = leggings.getItemMeta();
		leggingsMeta.setDisplayName(leggingsDisplayName);
		leggingsMeta.spigot().setUnbreakable(true);

		List<String> leggingslist = Lists.newArrayList();
		for (String s : getConfig().getStringList("leggings-on-enabled.lore")) {
			leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		leggingsMeta.setLore(leggingslist);

		for (String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (leggingsEnchants) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (leggingsAttributes) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (leggingsUnbreakable) {
			leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		leggings.setItemMeta(leggingsMeta);

		// GET BOOTS ON ENABLED
		int bootsId = getConfig().getInt("boots-on-enabled.id");
		int bootsData = getConfig().getInt("boots-on-enabled.data-value");
		int bootsCount = getConfig().getInt("boots-on-enabled.count");
		String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
		Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
		Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
		Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");

		ItemStack boots = new ItemStack(bootsId, bootsCount, (short) bootsData);
		ItemMeta bootsMeta = boots.getItemMeta();
		bootsMeta.setDisplayName(bootsDisplayName);
		bootsMeta.spigot().setUnbreakable(true);

		List<String> bootslist = Lists.newArrayList();
		for (String s : getConfig().getStringList("boots-on-enabled.lore")) {
			bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		bootsMeta.setLore(bootslist);

		for (String enc : getConfig().getStringList("boots-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (bootsEnchants) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (bootsAttributes) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (bootsUnbreakable) {
			bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		boots.setItemMeta(bootsMeta);

		// GET SWORD ON ENABLED
		int eswordId = getConfig().getInt("sword-on-enabled.id");
		int eswordData = getConfig().getInt("sword-on-enabled.data-value");
		int eswordCount = getConfig().getInt("sword-on-enabled.count");
		String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
		Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
		Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
		Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");

		ItemStack esword = new ItemStack(eswordId, eswordCount, (short) eswordData);
		ItemMeta eswordMeta = esword.getItemMeta();
		eswordMeta.setDisplayName(eswordDisplayName);
		eswordMeta.spigot().setUnbreakable(true);

		List<String> eswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-enabled.lore")) {
			eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		eswordMeta.setLore(eswordlist);

		for (String enc : getConfig().getStringList("sword-on-enabled.enchant")) {

			String[] enl = enc.split("\\:");
			eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (eswordEnchants) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (eswordAttributes) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (eswordUnbreakable) {
			eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		esword.setItemMeta(eswordMeta);

		int dswordId = getConfig().getInt("sword-on-disabled.id");
		int dswordData = getConfig().getInt("sword-on-disabled.data-value");
		int dswordCount = getConfig().getInt("sword-on-disabled.count");
		String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
		Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
		Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
		Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");

		ItemStack dsword = new ItemStack(dswordId, dswordCount, (short) dswordData);
		ItemMeta dswordMeta = dsword.getItemMeta();
		dswordMeta.setDisplayName(dswordDisplayName);
		dswordMeta.spigot().setUnbreakable(true);

		List<String> dswordlist = Lists.newArrayList();
		for (String s : getConfig().getStringList("sword-on-disabled.lore")) {
			dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		dswordMeta.setLore(dswordlist);

		for (String enc : getConfig().getStringList("sword-on-disabled.enchant")) {

			String[] enl = enc.split("\\:");
			dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
		}

		if (dswordEnchants) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		if (dswordAttributes) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		if (dswordUnbreakable) {
			dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		}
		dsword.setItemMeta(dswordMeta);

		// List.remove drops only the first stack equal to each item, and ItemStack equality covers
		// material, data, amount and meta. A sword given under an older config, or a stack with a
		// different count, therefore stays in the drops.
		e.getDrops().remove(esword);
		e.getDrops().remove(dsword);
		// Armour pieces are removed the same way. A player who died in protected mode wore none of
		// them, so these removals find nothing.
		e.getDrops().remove(helmet);
		e.getDrops().remove(chestplate);
		e.getDrops().remove(leggings);
		e.getDrops().remove(boots);
	}

	// TITLE & ACTION BAR
	public static boolean sendActionBar(Player player, String message) {
		// The cast to CraftPlayer reaches the server-side player handle, whose connection can send
		// raw packets.
		CraftPlayer p = (CraftPlayer) player;
		// The message is placed verbatim as the text of a JSON chat component. It must already be
		// colour-translated, because no translation happens here.
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
		// Position byte 2 shows the text above the hotbar instead of in the chat window.
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(ppoc);
		// Always returns false; both callers ignore the result.
		return false;
	}

	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title,
			String subtitle) {
		// Sends up to three packets in order: the fade-in, stay and fade-out times first, then the
		// subtitle, then the title. A null subtitle or title only skips its own packet.
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// The Integer timings are unboxed when the packet is built, so a null timing would throw
		// NullPointerException.
		PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null,
				fadeIn, stay, fadeOut);
		connection.sendPacket(packetPlayOutTimes);
		if (subtitle != null) {
			// Unlike sendActionBar, this method translates '&' codes itself, which is why callers
			// pass the raw config strings.
			subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
			IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
			PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			connection.sendPacket(packetPlayOutSubTitle);
		}
		if (title != null) {
			title = ChatColor.translateAlternateColorCodes('&', title);
			// The translated title is embedded as plain JSON text, like the subtitle above.
			IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
			PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			connection.sendPacket(packetPlayOutTitle);
		}
	}

	// COMMAND
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Console senders are refused with messages.no-console before the command name is checked.
		if (!(s instanceof Player)) {
			s.sendMessage(color(
					getConfig().getString("messages.no-console").replace("{prefix}", getConfig().getString("messages.prefix"))));
			return true;
		}

		Player p = (Player) s;

		// Only /hubsword is handled. Any other command routed here falls through to return true,
		// so Bukkit prints no usage text.
		if (cmd.getName().equalsIgnoreCase("hubsword")) {

			// Without hubsword.command.use, the sender gets messages.no-permission and nothing
			// else happens.
			if (!p.hasPermission("hubsword.command.use")) {
				p.sendMessage(color(
						getConfig().getString("messages.no-permission").replace("{prefix}", getConfig().getString("messages.prefix"))));
				return true;
			}
			// With no arguments, the messages.usage text is shown.
			if (args.length == 0) {
				p.sendMessage(color(getConfig().getString("messages.usage").replace("{prefix}", getConfig().getString("messages.prefix"))));
				return true;
			} else if (args[0].equalsIgnoreCase("reload")) {

				// The bundled default is written only when the whole data folder is missing.
				// reloadConfig then re-reads config.yml from disk, and the check methods re-equip
				// online players from the new values using the current pvp list.
				if (!this.getDataFolder().exists()) {
					saveDefaultConfig();
				}
				reloadConfig();
				checkEsword();
				checkDsword();
				checkArmor();

				p.sendMessage(
						color(getConfig().getString("messages.reload").replace("{prefix}", getConfig().getString("messages.prefix"))));

				return true;
			} else if (args[0].equalsIgnoreCase("reset")) {

				// Reset deletes config.yml and writes the bundled default in its place, then loads
				// it. Unlike reload it does not re-equip anyone, so players' items change only
				// when a later event rebuilds them.
				File configFile = new File(this.getDataFolder(), "config.yml");
				configFile.delete();
				saveDefaultConfig();
				reloadConfig();

				p.sendMessage(
						color(getConfig().getString("messages.reset").replace("{prefix}", getConfig().getString("messages.prefix"))));

				return true;
			} else if (args[0].length() == 0) {
				return true;
			} else {

				// Any other first argument gets messages.unknown-sub-command; extra arguments
				// after the first are never looked at.
				p.sendMessage(color(getConfig().getString("messages.unknown-sub-command")
						.replace("{prefix}", getConfig().getString("messages.prefix"))));
				return true;
			}
		}

		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args) {

		// Without the permission, null is returned, which lets Bukkit fall back to its default
		// completion.
		if (s.hasPermission("hubsword.command.use")) {
			List<String> completions = new ArrayList<>();

			// Only the first argument is completed; for the second and later arguments the list
			// stays empty.
			if (args.length == 1) {

				String partialCommand = args[0];
				List<String> commands = new ArrayList<>(Arrays.asList("reload", "reset"));
				// copyPartialMatches keeps the sub-commands that start with the typed text,
				// ignoring case. "re" yields both reload and reset, while "rel" yields only
				// reload.
				StringUtil.copyPartialMatches(partialCommand, commands, completions);
			}

			// Sorted alphabetically, so "reload" is listed before "reset".
			Collections.sort(completions);
			return completions;
		} else {

			return null;

		}
	}

	// RUNNABLE TRAILS
	public void runnableTrails() {

		// Schedules runTrails on the main server thread with no initial delay. The period is
		// effect-on-enabled.repeat seconds converted to ticks, so a repeat of 2 gives 40 ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {

				runTrails();

			}

		}, 0L, getConfig().getInt("effect-on-enabled.repeat") * 20);

	}

	public void runTrails() {

		// Plays the configured Effect at the location of each online pvp member. The value read as
		// pitch is passed as the effect's data argument.
		for (Player p : Bukkit.getOnlinePlayers()) {

			if (pvp.contains(p)) {
				String effect = getConfig().getString("effect-on-enabled.effect");
				// Config is read again on every run, so a reload changes the effect, its data
				// value and the enabled flag at once; only the period stays fixed.
				int pitch = getConfig().getInt("effect-on-enabled.pitch");

				if (getConfig().getBoolean("effect-on-enabled.enabled")) {

					// Effect.valueOf throws IllegalArgumentException for a name that is not an
					// Effect constant, which aborts the run for the remaining players.
					p.getWorld().playEffect(p.getLocation(), Effect.valueOf(effect), pitch);

				}

			}
		}

	}

	/**
	 * Used at enable to rebuild pvp from who is holding the sword slot. Players not holding it are
	 * added to neither list, and no items are handed out here.
	 */
	public void checkPlayer() {
		for (Player p : Bukkit.getOnlinePlayers()) {

			int swordSlot = getConfig().getInt("sword-slot") - 1;
			// Compares against the 0-based index; with sword-slot 3, a player holding index 2 is
			// counted.
			if (p.getInventory().getHeldItemSlot() == swordSlot) {
				pvp.add(p);
				protect.remove(p);
			}
		}

	}

	// CHECK ENABLED SWORD
	public void checkEsword() {

		// Re-gives the enabled sword, built from the current config, to every online pvp member.
		// Called at enable and on reload so their swords match the config.
		for (Player p : Bukkit.getOnlinePlayers()) {

			if (pvp.contains(p)) {

				int swordSlot = getConfig().getInt("sword-slot") - 1;
				int eswordId = getConfig().getInt("sword-on-enabled.id");
				int eswordData = getConfig().getInt("sword-on-enabled.data-value");
				int eswordCount = getConfig().getInt("sword-on-enabled.count");
				String eswordDisplayName = color(getConfig().getString("sword-on-enabled.displayname"));
				Boolean eswordEnchants = getConfig().getBoolean("sword-on-enabled.hide-enchants");
				Boolean eswordAttributes = getConfig().getBoolean("sword-on-enabled.hide-attributes");
				Boolean eswordUnbreakable = getConfig().getBoolean("sword-on-enabled.hide-unbreakable");

				ItemStack esword = new ItemStack(eswordId, eswordCount, (short) eswordData);
				ItemMeta eswordMeta = esword.getItemMeta();
				eswordMeta.setDisplayName(eswordDisplayName);
				eswordMeta.spigot().setUnbreakable(true);

				List<String> eswordlist = Lists.newArrayList();
				for (String s : getConfig().getStringList("sword-on-enabled.lore")) {
					eswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				eswordMeta.setLore(eswordlist);

				for (String enc : getConfig().getStringList("sword-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					eswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (eswordEnchants) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (eswordAttributes) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (eswordUnbreakable) {
					eswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				esword.setItemMeta(eswordMeta);

				// Overwrites the sword slot unconditionally, replacing whatever item sits there.
				p.getInventory().setItem(swordSlot, esword);

			}
		}
	}

	// CHECK DISABLED SWORD
	public void checkDsword() {

		// Counterpart for everyone not in pvp, including players in neither list: each gets the
		// disabled sword in the sword slot.
		for (Player p : Bukkit.getOnlinePlayers()) {

			if (!pvp.contains(p)) {

				int swordSlot = getConfig().getInt("sword-slot") - 1;
				int dswordId = getConfig().getInt("sword-on-disabled.id");
				int dswordData = getConfig().getInt("sword-on-disabled.data-value");
				int dswordCount = getConfig().getInt("sword-on-disabled.count");
				String dswordDisplayName = color(getConfig().getString("sword-on-disabled.displayname"));
				Boolean dswordEnchants = getConfig().getBoolean("sword-on-disabled.hide-enchants");
				Boolean dswordAttributes = getConfig().getBoolean("sword-on-disabled.hide-attributes");
				Boolean dswordUnbreakable = getConfig().getBoolean("sword-on-disabled.hide-unbreakable");

				ItemStack dsword = new ItemStack(dswordId, dswordCount, (short) dswordData);
				ItemMeta dswordMeta = dsword.getItemMeta();
				dswordMeta.setDisplayName(dswordDisplayName);
				dswordMeta.spigot().setUnbreakable(true);

				List<String> dswordlist = Lists.newArrayList();
				for (String s : getConfig().getStringList("sword-on-disabled.lore")) {
					dswordlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				dswordMeta.setLore(dswordlist);

				for (String enc : getConfig().getStringList("sword-on-disabled.enchant")) {

					String[] enl = enc.split("\\:");
					dswordMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (dswordEnchants) {
					dswordMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (dswordAttributes) {
					dswordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (dswordUnbreakable) {
					dswordMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				dsword.setItemMeta(dswordMeta);
				// The slot index is read per player inside the loop, but it is the same for
				// everyone.
				p.getInventory().setItem(swordSlot, dsword);

			}
		}
	}

	/**
	 * Re-equips the four enabled armour pieces on pvp members only; the armour slots of other
	 * players are left as they are.
	 */
	public void checkArmor() {

		for (Player p : Bukkit.getOnlinePlayers()) {

			if (pvp.contains(p)) {

				// GET HELMET ON ENABLED
				int helmetId = getConfig().getInt("helmet-on-enabled.id");
				int helmetData = getConfig().getInt("helmet-on-enabled.data-value");
				int helmetCount = getConfig().getInt("helmet-on-enabled.count");
				String helmetDisplayName = color(getConfig().getString("helmet-on-enabled.displayname"));
				Boolean helmetEnchants = getConfig().getBoolean("helmet-on-enabled.hide-enchants");
				Boolean helmetAttributes = getConfig().getBoolean("helmet-on-enabled.hide-attributes");
				Boolean helmetUnbreakable = getConfig().getBoolean("helmet-on-enabled.hide-unbreakable");

				ItemStack helmet = new ItemStack(helmetId, helmetCount, (short) helmetData);
				ItemMeta helmetMeta = helmet.getItemMeta();
				helmetMeta.setDisplayName(helmetDisplayName);
				helmetMeta.spigot().setUnbreakable(true);

				List<String> helmetlist = Lists.newArrayList();
				for (String s : getConfig().getStringList("helmet-on-enabled.lore")) {
					helmetlist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				helmetMeta.setLore(helmetlist);

				for (String enc : getConfig().getStringList("helmet-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					helmetMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (helmetEnchants) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (helmetAttributes) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (helmetUnbreakable) {
					helmetMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				helmet.setItemMeta(helmetMeta);

				// GET CHESTPLATE ON ENABLED
				int chestplateId = getConfig().getInt("chestplate-on-enabled.id");
				int chestplateData = getConfig().getInt("chestplate-on-enabled.data-value");
				int chestplateCount = getConfig().getInt("chestplate-on-enabled.count");
				String chestplateDisplayName = color(getConfig().getString("chestplate-on-enabled.displayname"));
				Boolean chestplateEnchants = getConfig().getBoolean("chestplate-on-enabled.hide-enchants");
				Boolean chestplateAttributes = getConfig().getBoolean("chestplate-on-enabled.hide-attributes");
				Boolean chestplateUnbreakable = getConfig().getBoolean("chestplate-on-enabled.hide-unbreakable");

				ItemStack chestplate = new ItemStack(chestplateId, chestplateCount, (short) chestplateData);
				ItemMeta chestplateMeta = chestplate.getItemMeta();
				chestplateMeta.setDisplayName(chestplateDisplayName);
				chestplateMeta.spigot().setUnbreakable(true);

				List<String> chestplatelist = Lists.newArrayList();
				for (String s : getConfig().getStringList("chestplate-on-enabled.lore")) {
					chestplatelist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				chestplateMeta.setLore(chestplatelist);

				for (String enc : getConfig().getStringList("chestplate-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					chestplateMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (chestplateEnchants) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (chestplateAttributes) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (chestplateUnbreakable) {
					chestplateMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				chestplate.setItemMeta(chestplateMeta);

				// GET LEGGINGS ON ENABLED
				int leggingsId = getConfig().getInt("leggings-on-enabled.id");
				int leggingsData = getConfig().getInt("leggings-on-enabled.data-value");
				int leggingsCount = getConfig().getInt("leggings-on-enabled.count");
				String leggingsDisplayName = color(getConfig().getString("leggings-on-enabled.displayname"));
				Boolean leggingsEnchants = getConfig().getBoolean("leggings-on-enabled.hide-enchants");
				Boolean leggingsAttributes = getConfig().getBoolean("leggings-on-enabled.hide-attributes");
				Boolean leggingsUnbreakable = getConfig().getBoolean("leggings-on-enabled.hide-unbreakable");

				ItemStack leggings = new ItemStack(leggingsId, leggingsCount, (short) leggingsData);
				ItemMeta leggingsMeta = leggings.getItemMeta();
				leggingsMeta.setDisplayName(leggingsDisplayName);
				leggingsMeta.spigot().setUnbreakable(true);

				List<String> leggingslist = Lists.newArrayList();
				for (String s : getConfig().getStringList("leggings-on-enabled.lore")) {
					leggingslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				leggingsMeta.setLore(leggingslist);

				for (String enc : getConfig().getStringList("leggings-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					leggingsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (leggingsEnchants) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (leggingsAttributes) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (leggingsUnbreakable) {
					leggingsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				leggings.setItemMeta(leggingsMeta);

				// GET BOOTS ON ENABLED
				int bootsId = getConfig().getInt("boots-on-enabled.id");
				int bootsData = getConfig().getInt("boots-on-enabled.data-value");
				int bootsCount = getConfig().getInt("boots-on-enabled.count");
				String bootsDisplayName = color(getConfig().getString("boots-on-enabled.displayname"));
				Boolean bootsEnchants = getConfig().getBoolean("boots-on-enabled.hide-enchants");
				Boolean bootsAttributes = getConfig().getBoolean("boots-on-enabled.hide-attributes");
				Boolean bootsUnbreakable = getConfig().getBoolean("boots-on-enabled.hide-unbreakable");

				ItemStack boots = new ItemStack(bootsId, bootsCount, (short) bootsData);
				ItemMeta bootsMeta = boots.getItemMeta();
				bootsMeta.setDisplayName(bootsDisplayName);
				bootsMeta.spigot().setUnbreakable(true);

				List<String> bootslist = Lists.newArrayList();
				for (String s : getConfig().getStringList("boots-on-enabled.lore")) {
					bootslist.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				bootsMeta.setLore(bootslist);

				for (String enc : getConfig().getStringList("boots-on-enabled.enchant")) {

					String[] enl = enc.split("\\:");
					bootsMeta.addEnchant(Enchantment.getByName(enl[0]), Integer.parseInt(enl[1]), true);
				}

				if (bootsEnchants) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				if (bootsAttributes) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				}
				if (bootsUnbreakable) {
					bootsMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				}
				boots.setItemMeta(bootsMeta);

				// Each piece replaces whatever the member was wearing in that slot.
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
			}
		}
	}
}
