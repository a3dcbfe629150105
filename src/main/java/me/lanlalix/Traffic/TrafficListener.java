package me.lanlalix.Traffic;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class TrafficListener implements Listener{
	
	private Traffic plugin;
	
	public TrafficListener(Traffic instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event){
		// Only its location is used; the typed text is read from the event.
		Sign s = (Sign) event.getBlock().getState();
		Player p = event.getPlayer();
		
		if(event.getLine(0).equals("[Traffic]")){
			if(p.hasPermission("traffic.admin")){
				// Line 1 must hold "color,number", lines 2 and 3 the same or nothing; parts[0] is the colour and parts[1] the number.
				if(event.getLine(1).matches("[^,]*,\\d+") && event.getLine(2).matches("([^,]*,\\d+)?") && event.getLine(3).matches("([^,]*,\\d+)?")){
					String[] parts = event.getLine(1).split(",");
	
					Block b = s.getLocation().getWorld().getBlockAt(s.getLocation().add(0, 1, 0));
					// Search upwards for wool; cancel if none is found below height 255
					search: {
						if(!b.getType().equals(Material.WOOL)){
							do{
								if(b.getType().equals(Material.WOOL)){
									break search;
								}
								b = b.getWorld().getBlockAt(b.getLocation().add(0, 1, 0));
							}while(b.getLocation().getBlockY() < 255);
							event.setCancelled(true);
							p.sendMessage(ChatColor.RED + "[Traffic] No Wool found");
							return;
						}
					}
					b.setType(Material.WOOL);
					b.setData((byte) Traffic.getData(parts[0]));
			
					// The number is added as is, in milliseconds.
					Long later = System.currentTimeMillis() + Long.valueOf(parts[1]);
			
					plugin.ampeln.put(s.getLocation(), later);
					plugin.ampelnline.put(s.getLocation(), 1);
					
					// Replaces the plain tag with the gold one, which the other code matches on.
					event.setLine(0, ChatColor.GOLD + "[Traffic]");
					p.sendMessage(ChatColor.GREEN + "[Traffic] Created TrafficSign");
				}else{
					p.sendMessage(ChatColor.RED + "[Traffic] Wrong syntax");
					event.setCancelled(true);
				}
			}else{
				event.setCancelled(true);
				p.sendMessage(ChatColor.RED + "[Traffic] You are not allowed to create a Trafficsign");
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		Player p = event.getPlayer();
		Block b = event.getBlock();
		
		if(b.getType().equals(Material.SIGN_POST) || b.getType().equals(Material.WALL_SIGN)){
			Sign s = (Sign) b.getState();
			// Only gold-tagged signs are guarded; other signs break without any check.
			if(s.getLine(0).equals(ChatColor.GOLD + "[Traffic]")){
				if(p.hasPermission("traffic.admin")){
					plugin.ampeln.remove(s.getLocation());
					plugin.ampelnline.remove(s.getLocation());
					p.sendMessage(ChatColor.GREEN + "[Traffic] Destroyed Trafficsign");
				}else{
					event.setCancelled(true);
					p.sendMessage(ChatColor.RED + "[Traffic] You are not allowed to destroyed a Trafficsign");
				}
			}
		}
	}

}
