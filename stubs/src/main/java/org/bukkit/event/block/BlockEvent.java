// Stand-in of the server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * In Bukkit, BlockEvent holds no player or cancel flag; its subclasses do.
 */
public class BlockEvent {
	private final Block block;
	private final Player player;
	private boolean cancelled;

	BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
