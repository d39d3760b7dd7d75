/*
 * Tests the /hubsword command, its tab completion, the repeating trail effect and the sorting of
 * players who are already online when the plug-in is enabled, all through the console host. Before
 * each test alice joins holding slot 0, so she is in PvP, and is made an operator, while bob joins
 * holding slot 4. edit() changes config.yml on disk, so only a later reload, reset or host reload
 * brings the change into the running plug-in.
 */
package me.lorvania.hubsword;

import static me.lorvania.hubsword.ListenerJobsTest.ENABLED_SWORD;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** 002's command, tab completion, trails and sorting on enable, run through the console host. */
public class CommandTrailsTest {
	/**
	 * Colour-coded message prefix; once plain() strips the colours, this is the "[HubSword] " it
	 * also removes.
	 */
	static final String PREFIX = "§8[§cHubSword§8] ";

	@Rule
	public ServerRun server = new ServerRun();

	@Before
	public void start() {
		// JUnit applies the rule around @Before methods, so the host exists and the plug-in is
		// enabled before these lines run.
		server.run("join alice 0", "join bob 4", "op alice");
	}

	/** Rewrites config.yml with one value replaced. */
	void edit(String from, String to) throws IOException {
		// Replaces every match, so "PvP Sword" renames both the enabled and the disabled sword.
		String config = new String(Files.readAllBytes(server.config.toPath()), StandardCharsets.UTF_8);
		Files.write(server.config.toPath(), config.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void hubswordAnswersEachSenderAndSubCommand() {
		// The console is refused before any permission check, bob fails on permission, and alice
		// gets usage with no sub-command and an error for an unknown one.
		assertEquals("console: " + PREFIX + "§cOnly players can use this command.\n", server.run("cmd console hubsword reload"));
		assertEquals("bob: message: " + PREFIX + "§cYou do not have permission.\n", server.run("cmd bob hubsword reload"));
		assertEquals("alice: message: " + PREFIX + "§7Usage: /hubsword <reload|reset>\n", server.run("cmd alice hubsword"));
		assertEquals("alice: message: " + PREFIX + "§cUnknown sub-command.\n", server.run("cmd alice hubsword foo"));
	}

	@Test
	public void reloadReappliesSwordsAndArmourByPvp() throws Exception {
		// After the reload, alice, who is in PvP, gets the renamed sword and boots, while bob gets
		// the renamed hub sword and still has no boots.
		edit("PvP Sword", "Hub Sword");
		edit("PvP Boots", "Hub Boots");
		assertEquals("alice: message: " + PREFIX + "§aConfig reloaded.\n", server.run("cmd alice hubsword reload"));
		String alice = server.run("show alice");
		assertThat(alice, containsString("hotbar 0: DIAMOND_SWORD x1 \"§cHub Sword\""));
		assertThat(alice, containsString("boots: IRON_BOOTS x1 \"§cHub Boots\""));
		String bob = server.run("show bob");
		assertThat(bob, containsString("hotbar 0: WOOD_SWORD x1 \"§aHub Sword\""));
		assertThat(bob, containsString("boots: AIR x0"));
	}

	@Test
	public void resetWritesTheBundledConfigBack() throws Exception {
		edit("PvP Sword", "Hub Sword");
		// Reset must also reload what the plug-in holds in memory: bob moving to slot 0 afterwards
		// gets the sword with its original name.
		assertEquals("alice: message: " + PREFIX + "§aConfig reset to the defaults.\n", server.run("cmd alice hubsword reset"));
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(server.config.toPath()));
		server.run("slot bob 0");
		assertThat(server.run("show bob"), containsString("hotbar 0: " + ENABLED_SWORD));
	}

	@Test
	public void tabCompletionOffersSubCommandsOnlyWithPermission() {
		assertEquals("completions: [reload, reset]\n", server.run("tab alice hubsword re"));
		assertEquals("completions: [reload]\n", server.run("tab alice hubsword rel"));
		// The trailing space splits into an empty last argument. The player names come from the
		// host's fallback when the plug-in offers null, and an empty prefix matches every online
		// name.
		assertEquals("completions: [alice, bob]\n", server.run("tab bob hubsword "));
	}

	@Test
	public void trailsPlayAtPvpPlayersEveryRepeatWhileEnabled() throws Exception {
		// The effect plays only at alice, who is in PvP, on ticks 1 and 41 and never in between,
		// so it repeats every 40 ticks.
		assertEquals("effect MOBSPAWNER_FLAMES data 0 at alice\n", server.run("tick 1"));
		assertEquals("", server.run("tick 39"));
		assertEquals("effect MOBSPAWNER_FLAMES data 0 at alice\n", server.run("tick 1"));
		// Anchoring on the following "effect:" key changes only the enabled flag that sits
		// directly above it; after the reload, 40 ticks show no effect.
		edit("  enabled: true\n  effect:", "  enabled: false\n  effect:");
		server.run("cmd alice hubsword reload");
		assertEquals("", server.run("tick 40"));
	}

	@Test
	public void enableSortsThePlayersAlreadyOnline() throws Exception {
		edit("PvP Sword", "Hub Sword");
		// The host's reload builds and enables a new plug-in instance while alice and bob stay
		// online; it prints the version from plugin.yml and restarts the trail.
		assertEquals("enabled HubSword 1.1\neffect MOBSPAWNER_FLAMES data 0 at alice\n", server.run("reload", "tick 1"));
		String alice = server.run("show alice");
		assertThat(alice, containsString("hotbar 0: DIAMOND_SWORD x1 \"§cHub Sword\""));
		assertThat(alice, containsString("helmet: IRON_HELMET x1 \"§cPvP Helmet\""));
		assertThat(server.run("show bob"), containsString("hotbar 0: WOOD_SWORD x1 \"§aHub Sword\""));
	}
}
