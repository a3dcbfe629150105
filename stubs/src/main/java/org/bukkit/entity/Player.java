// Stand-in of the server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class Player {
	private final String name;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	/**
	 * Only the names given count; Bukkit falls back to each permission's default.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		// The screen shows colours, not their codes.
		System.out.println(name + " sees: " + message.replaceAll("§.", ""));
	}

	public void writeSign(Block block, String... lines) {
		synchronized(Bukkit.getServer()){
			block.setType(Material.SIGN_POST);
			SignChangeEvent event = new SignChangeEvent(block, this, Arrays.copyOf(lines, 4));
			Bukkit.getServer().getPluginManager().callEvent(event);
			if(!event.isCancelled()){
				Sign sign = (Sign) block.getState();
				for(int i = 0; i < 4; i++){
					sign.setLine(i, event.getLine(i));
				}
			}
		}
	}

	public void breakBlock(Block block) {
		synchronized(Bukkit.getServer()){
			BlockBreakEvent event = new BlockBreakEvent(block, this);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if(!event.isCancelled()){
				block.setType(Material.AIR);
			}
		}
	}
}
