// Stand-in for the server: runs the plug-ins' repeating tasks as the host's ticks pass.
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private final PrintStream log;
	private long tick;

	public BukkitScheduler(PrintStream log) {
		this.log = log;
	}

	/** Runs the task first after delay ticks, then every period ticks (at least every tick). */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, tick + delay, Math.max(1, period)));
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(t -> t.plugin == plugin);
	}

	/** Lets the ticks pass, running on each the tasks that fall due; one that throws is logged. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++, tick++) {
			for (Task t : new ArrayList<>(tasks)) {
				if (t.next <= tick) {
					t.next = tick + t.period;
					try {
						t.runnable.run();
					} catch (RuntimeException e) {
						log.println("error: task of " + t.plugin.getName() + " failed: " + e);
					}
				}
			}
		}
	}

	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
