package me.lorvania.hubsword;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.ConsoleHost;
import org.junit.rules.TemporaryFolder;

/**
 * A test rule that runs the plug-in on the test class path in the console host, as the server
 * version named by the hubsword.server property, with its plugins folder in a temporary folder.
 */
class ServerRun extends TemporaryFolder {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ConsoleHost host;
	File config;

	@Override
	protected void before() throws Throwable {
		super.before();
		host = new ConsoleHost(System.getProperty("hubsword.server"), ServerRun.class.getClassLoader(), getRoot(),
				new PrintStream(printed, true, "UTF-8"));
		config = new File(getRoot(), "HubSword/config.yml");
	}

	/** Runs the host's lines and gives back all that was printed since the last call. */
	String run(String... lines) {
		for (String line : lines) {
			host.run(line);
		}
		String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		printed.reset();
		return text;
	}
}
