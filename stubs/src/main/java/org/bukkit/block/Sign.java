// Stand-in of the server API.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return block.lines[index];
	}

	/**
	 * Writes to the block at once; Bukkit needs update().
	 */
	public void setLine(int index, String line) {
		block.lines[index] = line;
	}
}
