// Stand-in of the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockState;

public class Chunk {
	final List<BlockState> tileEntities = new ArrayList<BlockState>();

	/**
	 * Bukkit returns an array; this hands out the stub's own list.
	 */
	public List<BlockState> getTileEntities() {
		return tileEntities;
	}
}
