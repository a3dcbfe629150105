// Stand-in of the server API, to build and try the plugin here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class Chunk {
	final List<Block> blocks = new ArrayList<Block>();

	public List<BlockState> getTileEntities() {
		List<BlockState> states = new ArrayList<BlockState>();
		for(Block b : blocks){
			BlockState state = b.getState();
			if(state instanceof Sign){
				states.add(state);
			}
		}
		return states;
	}
}
