// Stand-in for the server: a console host that loads one plug-in, enables it, and turns each typed
// line into a player's action, printing what the plug-in does in answer.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.StringUtil;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	private static final String USAGE = "usage: join NAME [SLOT] | quit NAME | slot NAME SLOT | hit NAME TARGET | swap NAME | drop NAME"
			+ " | click NAME SLOT | die NAME | respawn NAME | give NAME SLOT ID [COUNT] | cmd NAME|console COMMAND [ARGS]"
			+ " | tab NAME|console COMMAND [ARGS] | op NAME | tick TICKS | show NAME | reload";
	private static final String[] ARMOUR = { "boots", "leggings", "chestplate", "helmet" };

	private final ClassLoader loader;
	private final File pluginsFolder;
	private final PrintStream out;
	private final World world;
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler;
	private final Constructor<?> craftPlayer;
	private final Map<?, ?> description;
	private final List<Player> players = new ArrayList<>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("console: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Loads the plug-in whose plugin.yml the class loader serves, as a server of that version, and enables it. */
	public ConsoleHost(String version, ClassLoader loader, File pluginsFolder, PrintStream out) throws IOException {
		this.loader = loader;
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		world = new World(out);
		pluginManager = new PluginManager(out);
		scheduler = new BukkitScheduler(out);
		try {
			craftPlayer = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer").getConstructor(String.class, World.class);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no server version " + version, e);
		}
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Bukkit.setServer(this);
		enable();
	}

	/** java -jar server-stub.jar VERSION PLUGIN.jar, then one action a line on standard input. */
	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.out.println("usage: java -jar server-stub.jar v1_10_R1|v1_11_R1 PLUGIN.jar");
			return;
		}
		URL jar = new File(args[1]).toURI().toURL();
		ConsoleHost host = new ConsoleHost(args[0], new URLClassLoader(new URL[] { jar }, ConsoleHost.class.getClassLoader()),
				new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			host.run(line);
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	private void enable() {
		String name = (String) description.get("name");
		try {
			plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot load " + name, e);
		}
		plugin.init(name, new File(pluginsFolder, name));
		try {
			plugin.onEnable();
			out.println("enabled " + name + " " + description.get("version"));
		} catch (RuntimeException e) {
			out.println("error: could not enable " + name + ": " + e);
		}
	}

	/** Carries out one typed action. */
	public void run(String line) {
		String[] a = line.replaceFirst("^\\s+", "").split(" +", -1);
		Player p;
		try {
			switch (a[0]) {
			case "":
				return;
			case "join":
				Player joined = newPlayer(a[1]);
				joined.getInventory().setHeldItemSlot(a.length > 2 ? Integer.parseInt(a[2]) : 0);
				players.add(joined);
				out.println(a[1] + " joined");
				call(new PlayerJoinEvent(joined));
				break;
			case "quit":
				p = player(a[1]);
				call(new PlayerQuitEvent(p));
				players.remove(p);
				out.println(a[1] + " left");
				break;
			case "slot":
				p = player(a[1]);
				int slot = Integer.parseInt(a[2]);
				if (outcome(call(new PlayerItemHeldEvent(p, slot)), a[1] + " selects slot " + slot)) {
					p.getInventory().setHeldItemSlot(slot);
				}
				break;
			case "hit":
				outcome(call(new EntityDamageByEntityEvent(player(a[1]), player(a[2]))), a[1] + " hits " + a[2]);
				break;
			case "swap":
				p = player(a[1]);
				if (outcome(call(new PlayerSwapHandItemsEvent(p)), a[1] + " swaps hands")) {
					p.getInventory().swapHands();
				}
				break;
			case "drop":
				p = player(a[1]);
				ItemStack held = p.getItemInHand();
				if (outcome(call(new PlayerDropItemEvent(p, new Item(held))), a[1] + " drops " + held)) {
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
				}
				break;
			case "click":
				p = player(a[1]);
				slot = Integer.parseInt(a[2]);
				SlotType type = slot >= 36 ? SlotType.ARMOR : slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
				outcome(call(new InventoryClickEvent(p, slot, type, p.getInventory().getItem(slot))), a[1] + " clicks slot " + slot + " " + type);
				break;
			case "die":
				PlayerDeathEvent death = new PlayerDeathEvent(player(a[1]).getInventory().takeAll());
				call(death);
				out.println(a[1] + " died, drops: " + death.getDrops());
				break;
			case "respawn":
				out.println(a[1] + " respawns");
				call(new PlayerRespawnEvent(player(a[1])));
				break;
			case "give":
				ItemStack given = new ItemStack(Integer.parseInt(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 1, (short) 0);
				player(a[1]).getInventory().setItem(Integer.parseInt(a[2]), given);
				out.println(a[1] + " gets " + given + " in slot " + a[2]);
				break;
			case "cmd":
			case "tab":
				command(a);
				break;
			case "op":
				player(a[1]).setOp(true);
				out.println(a[1] + " is an operator");
				break;
			case "tick":
				scheduler.tick(Integer.parseInt(a[1]));
				break;
			case "show":
				show(player(a[1]));
				break;
			case "reload":
				// Unlike the server's /reload, this calls no onDisable before the plug-in is built
				// again.
				pluginManager.unregisterEvents(plugin);
				scheduler.cancelTasks(plugin);
				enable();
				break;
			default:
				out.println(USAGE);
			}
		} catch (NoSuchElementException e) {
			out.println(e.getMessage());
		} catch (RuntimeException e) {
			out.println(USAGE);
		}
	}

	private Player newPlayer(String name) {
		try {
			return (Player) craftPlayer.newInstance(name, world);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private Player player(String name) {
		for (Player p : players) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		throw new NoSuchElementException("no player " + name + " online");
	}

	/** Calls the listeners; true when the event was not cancelled. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}

	private boolean outcome(boolean done, String what) {
		out.println(what + (done ? "" : ": cancelled"));
		return done;
	}

	/** cmd or tab: the command goes to the plug-in if its plugin.yml declares it. */
	private void command(String[] a) {
		CommandSender sender = a[1].equals("console") ? console : player(a[1]);
		String label = a[2];
		String[] args = Arrays.copyOfRange(a, 3, a.length);
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		// Only command names are matched here; aliases that plugin.yml declares are not, unlike
		// the server.
		if (commands == null || !commands.containsKey(label.toLowerCase())) {
			out.println("unknown command: " + label);
			return;
		}
		Command command = new Command(label.toLowerCase());
		try {
			if (a[0].equals("cmd")) {
				// The result of onCommand is ignored and no permission from plugin.yml is tested,
				// whereas the server sends the declared usage text when onCommand returns false.
				plugin.onCommand(sender, command, label, args);
				return;
			}
			List<String> offered = plugin.onTabComplete(sender, command, label, args);
			if (offered == null) {
				List<String> names = new ArrayList<>();
				for (Player p : players) {
					names.add(p.getName());
				}
				// Unlike the server, the fallback names are neither sorted nor limited to players
				// the sender can see; they stay in join order.
				offered = StringUtil.copyPartialMatches(args.length == 0 ? "" : args[args.length - 1], names, new ArrayList<String>());
			}
			out.println("completions: " + offered);
		} catch (RuntimeException e) {
			out.println("error: " + label + " failed in " + plugin.getName() + ": " + e);
		}
	}

	private void show(Player p) {
		PlayerInventory inventory = p.getInventory();
		p.show("holds slot " + inventory.getHeldItemSlot());
		for (int i = 0; i < 9; i++) {
			if (inventory.getItem(i).getType() != Material.AIR) {
				p.show("hotbar " + i + ": " + inventory.getItem(i));
			}
		}
		for (int i = 0; i < 4; i++) {
			p.show(ARMOUR[i] + ": " + inventory.getItem(36 + i));
		}
		if (inventory.getItemInOffHand() != null) {
			p.show("off hand: " + inventory.getItemInOffHand());
		}
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.show("has effect: " + effect);
		}
		p.show("fire ticks: " + p.getFireTicks());
	}
}
