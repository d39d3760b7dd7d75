/*
 * Tests the plug-in's event listeners by typing actions into the console host and checking what it
 * prints back. The ServerRun rule builds a fresh host, plugins folder and enabled plug-in for each
 * test method, so nothing carries over between tests. Holding hotbar slot 0 puts a player in PvP,
 * and any other slot takes them out. Most tests first join players at a given held slot, then
 * assert on whole transcripts or on lines that must appear in them.
 */
package me.lorvania.hubsword;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;

/** The listener jobs, shared by both plug-ins, each run through the console host. */
public class ListenerJobsTest {
	/**
	 * Written as the host prints an ItemStack: type, " x" and count, then the quoted display name;
	 * §c marks the PvP sword and §a the hub sword.
	 */
	static final String ENABLED_SWORD = "DIAMOND_SWORD x1 \"§cPvP Sword\"";
	static final String DISABLED_SWORD = "WOOD_SWORD x1 \"§aPvP Sword\"";

	/**
	 * JUnit creates this rule anew for each test, so every test starts with an empty temporary
	 * folder and a freshly enabled plug-in.
	 */
	@Rule
	public ServerRun server = new ServerRun();

	@Test
	public void enablingWritesTheBundledConfigIntoTheDataFolder() throws Exception {
		// Called with no lines, run() just returns what the host printed while it was built and
		// enabled the plug-in in the rule's setup.
		assertThat(server.run(), containsString("enabled HubSword"));
		// Compares, byte for byte, the config.yml on the test class path with the copy that
		// enabling wrote into the HubSword data folder.
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(server.config.toPath()));
	}

	@Test
	public void enteringTheSwordSlotArmsAndLeavingItDisarms() {
		// Slot 4 joins alice outside PvP, so moving to slot 0 is what arms her; each expected line
		// only has to appear somewhere in the output, in any order.
		server.run("join alice 4");
		String armed = server.run("slot alice 0", "show alice");
		for (String line : new String[] { "alice: action bar: §cPvP enabled", "alice: title times: fade-in 10 stay 40 fade-out 10",
				"alice: subtitle: §7enabled", "alice: title: §cPvP", "alice: sound: ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0",
				"alice: effect: SPEED amplifier 1 for 600 ticks", "alice: hotbar 0: " + ENABLED_SWORD,
				"alice: helmet: IRON_HELMET x1 \"§cPvP Helmet\"", "alice: boots: IRON_BOOTS x1 \"§cPvP Boots\"" }) {
			assertThat(armed, containsString(line));
		}
		// Any slot other than 0 disarms, so moving to slot 3 takes the same path as slot 4 would.
		String disarmed = server.run("slot alice 3", "show alice");
		for (String line : new String[] { "alice: action bar: §aPvP disabled", "alice: title: §aPvP",
				"alice: sound: BLOCK_NOTE_BASS", "alice: fire ticks: 0", "alice: effect removed: SPEED",
				"alice: hotbar 0: " + DISABLED_SWORD, "alice: helmet: AIR x0", "alice: boots: AIR x0" }) {
			assertThat(disarmed, containsString(line));
		}
		// show prints one "has effect" line per active potion effect, so no such line means the
		// speed effect was really removed.
		assertThat(disarmed, not(containsString("has effect")));
	}

	@Test
	public void playersWhoQuitAreLetGoAndSortedAgainOnRejoin() {
		server.run("join alice 0", "join bob 4");
		// The references are taken in a separate method so that no loop variable in this frame
		// keeps a player strongly reachable during the collection below.
		List<WeakReference<Player>> left = online();
		server.run("quit alice", "quit bob", "join alice 4");
		int kept = left.size();
		// A single System.gc() call does not promise to collect, so the loop asks up to 20 times
		// and stops as soon as every reference is clear. The rejoined alice is a new object, so
		// both old players must go.
		for (int i = 0; i < 20 && kept > 0; i++) {
			System.gc();
			kept = 0;
			for (WeakReference<Player> player : left) {
				kept += player.get() == null ? 0 : 1;
			}
		}
		assertEquals(0, kept);
		// The rejoined alice is still sorted: moving to slot 0 arms her as it would any first-time
		// player.
		assertThat(server.run("slot alice 0"), containsString("alice: action bar: §cPvP enabled"));
	}

	/** Weak references to the players online now, taken in a frame of their own. */
	private static List<WeakReference<Player>> online() {
		List<WeakReference<Player>> players = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			players.add(new WeakReference<>(p));
		}
		return players;
	}

	@Test
	public void movesThatChangeNoSideDoNothing() {
		server.run("join alice 0", "join bob 4");
		// alice already holds slot 0 and bob moves from 4 to 5, so neither changes side and the
		// host's own lines are the whole output.
		assertEquals("alice selects slot 0\nbob selects slot 5\n", server.run("slot alice 0", "slot bob 5"));
	}

	@Test
	public void hitsByOrOnProtectedPlayersAreCancelled() {
		// alice and bob hold slot 0 and are in PvP; carol and dave hold slot 4 and are not.
		server.run("join alice 0", "join bob 0", "join carol 4", "join dave 4");
		assertEquals("alice hits bob\n", server.run("hit alice bob"));
		// An attacker outside PvP is told so; an attacker in PvP who hits someone outside it is
		// told the target's name.
		assertEquals("carol: message: You are not in pvp.\ncarol hits alice: cancelled\n",
				plain(server.run("hit carol alice")));
		assertEquals("alice: message: carol is not in pvp.\nalice hits carol: cancelled\n",
				plain(server.run("hit alice carol")));
		// Only checks that the message naming carol is absent; whether this hit is cancelled is
		// not asserted.
		assertThat(server.run("hit dave carol"), not(containsString("carol is not in pvp")));
	}

	/** The text without colours or 002's message prefix. */
	static String plain(String printed) {
		// "§." drops each section sign together with the code character after it, so "§cYou are"
		// becomes "You are".
		return printed.replaceAll("§.", "").replace("[HubSword] ", "");
	}

	@Test
	public void pluginSwordsStayInTheSwordSlotAndOtherItemsMove() {
		// Item id 276 puts a plain DIAMOND_SWORD, without the plug-in's name, into slot 5.
		server.run("join alice 0", "give alice 5 276");
		assertThat(server.run("swap alice"), containsString("alice swaps hands: cancelled"));
		assertThat(server.run("drop alice"), containsString(": cancelled"));
		// The plug-in's sword in slot 0 cannot be swapped, dropped or clicked, while the plain
		// sword in slot 5 can be clicked.
		assertThat(server.run("click alice 0"), containsString("alice clicks slot 0 QUICKBAR: cancelled"));
		assertEquals("alice clicks slot 5 QUICKBAR\n", server.run("click alice 5"));
		server.run("slot alice 5");
		// Slot 0 stays locked even while another slot is held.
		assertEquals("alice clicks slot 0 QUICKBAR: cancelled\n", server.run("click alice 0"));
		assertEquals("alice swaps hands\n", server.run("swap alice"));
		// The swap moved the held sword into the off hand, so the held slot is empty and the drop
		// prints AIR x0.
		assertEquals("alice drops AIR x0\n", server.run("drop alice"));
	}

	@Test
	public void armourSlotsAreLockedOnlyInPvp() {
		server.run("join alice 4", "slot alice 0");
		// The host gives slots 36 and up the ARMOR type, and 39 is the helmet slot (36 + 3) in
		// show's order.
		assertEquals("alice clicks slot 39 ARMOR: cancelled\n", server.run("click alice 39"));
		server.run("slot alice 4");
		assertEquals("alice clicks slot 39 ARMOR\n", server.run("click alice 39"));
	}

	@Test
	public void joinGivesTheSwordByTheHeldSlot() {
		server.run("join alice 0", "join bob 4");
		assertThat(server.run("show alice"), containsString("alice: hotbar 0: " + ENABLED_SWORD));
		String bob = server.run("show bob");
		assertThat(bob, containsString("bob: hotbar 0: " + DISABLED_SWORD));
		assertThat(bob, containsString("bob: helmet: AIR x0"));
	}

	@Test
	public void respawnReequipsByTheHeldSlot() {
		// Both players die and respawn still holding their join slots, so alice gets her full PvP
		// kit back, chestplate included, and bob only the hub sword.
		server.run("join alice 0", "join bob 4", "die alice", "die bob", "respawn alice", "respawn bob");
		String alice = server.run("show alice");
		assertThat(alice, containsString("alice: hotbar 0: " + ENABLED_SWORD));
		assertThat(alice, containsString("alice: chestplate: IRON_CHESTPLATE x1 \"§cPvP Chestplate\""));
		assertThat(server.run("show bob"), containsString("bob: hotbar 0: " + DISABLED_SWORD));
	}

	@Test
	public void deathDropsOnlyTheItemsThatAreNotThePluginsOwn() {
		server.run("join alice 4", "slot alice 0", "give alice 5 276");
		// Only the plain sword from slot 5 drops; the named sword and armour are left out of the
		// drops.
		assertEquals("alice died, drops: [DIAMOND_SWORD x1]\n", server.run("die alice"));
		// bob held only the plug-in's hub sword, so his drops are empty.
		assertEquals("bob joined\nbob died, drops: []\n", server.run("join bob 4", "die bob"));
	}
}
