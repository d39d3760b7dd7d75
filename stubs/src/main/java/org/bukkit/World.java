// Stand-in for the server: the one world of the console host, where all that happens is printed.
package org.bukkit;

import java.io.PrintStream;

public class World {
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public void print(String line) {
		out.println(line);
	}

	public void playEffect(Location at, Effect effect, int data) {
		print("effect " + effect + " data " + data + " at " + at);
	}
}
