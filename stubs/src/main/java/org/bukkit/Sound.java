// Stand-in for the server: the sounds that the plug-ins' config uses, by their 1.10/1.11 names.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_NOTE_BASS
}
