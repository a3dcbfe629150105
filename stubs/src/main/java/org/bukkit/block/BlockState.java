// Stand-in of the server API.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
