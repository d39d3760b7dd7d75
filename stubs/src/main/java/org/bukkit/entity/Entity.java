// Stand-in for the server: something in the world that can hit or be hit.
package org.bukkit.entity;

public interface Entity {
	String getName();
}
