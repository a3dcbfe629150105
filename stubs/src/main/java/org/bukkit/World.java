// Stand-in of the server API.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class World {
	// Each block asked for, by its position.
	private final Map<Location, Block> blocks = new ConcurrentHashMap<Location, Block>();

	public Block getBlockAt(Location l) {
		Location at = new Location(this, Math.floor(l.x), Math.floor(l.y), Math.floor(l.z));
		return blocks.computeIfAbsent(at, k -> new Block(this, k.x, k.y, k.z));
	}

	/**
	 * Only chunks with blocks once asked for, with signs their only tile entities; Bukkit lists
	 * all loaded chunks.
	 */
	public Collection<Chunk> getLoadedChunks() {
		Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();
		blocks.forEach((l, b) -> {
			BlockState state = b.getState();
			Chunk chunk = chunks.computeIfAbsent(Arrays.asList((int) l.x >> 4, (int) l.z >> 4), k -> new Chunk());
			if(state instanceof Sign){
				chunk.tileEntities.add(state);
			}
		});
		return chunks.values();
	}
}
