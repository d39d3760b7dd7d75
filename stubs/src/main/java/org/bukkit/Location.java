// Stand-in for the server: a place, known here only by the player who stands there.
package org.bukkit;

public class Location {
	private final String where;

	public Location(String where) {
		this.where = where;
	}

	@Override
	public String toString() {
		return where;
	}
}
