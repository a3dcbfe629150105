/*
 * Drives sign-controlled traffic lights by keeping, for each tracked sign location, a due time in
 * ampeln and the sign line last applied in ampelnline. On enable it registers the listener,
 * collects the gold-tagged signs in loaded chunks, and starts a repeating task. When a sign's due
 * time has passed, the task moves to the next filled line, recolours the first wool block above
 * the sign, and stores a new due time. The listener adds and removes entries in the same two maps.
 */
package me.lanlalix.Traffic;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.plugin.java.JavaPlugin;

public class Traffic extends JavaPlugin{
	public TrafficListener listener = new TrafficListener(this);
	/**
	 * Due time in epoch milliseconds for each sign location; the task acts on an entry only once
	 * this time has passed.
	 */
	public Map<Location, Long> ampeln = new HashMap<Location, Long>();
	/**
	 * Index, from 1 to 3, of the sign line last applied; every put and remove in the shown code
	 * touches both maps together.
	 */
	public Map<Location, Integer> ampelnline = new HashMap<Location, Integer>();
	
	@Override
	public void onDisable() {
		System.out.println("[Traffic] v. 1.0 disabled!");
		this.getServer().getScheduler().cancelTasks(this);
	}

	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this.listener, this);
		// Runs before timer(), so the task's first pass already sees the signs collected here.
		getSigns();
		System.out.println("[Traffic] Found " + ampeln.size() + " signs");
		timer();
		System.out.println("[Traffic] v. 1.1 enabled!");
	}
	
	public void getSigns(){	
		for(World world : Bukkit.getWorlds()){
			for(Chunk c : world.getLoadedChunks()){
				for(BlockState o : c.getTileEntities()){
					if(o instanceof Sign){
					Sign s = (Sign) o;
					// The gold colour code is part of the match, so only signs the listener has
					// stamped count; plain typed "[Traffic]" text does not.
					if(s.getLine(0).equals(ChatColor.GOLD + "[Traffic]")){
						Block b = s.getLocation().getWorld().getBlockAt(s.getLocation().add(0, 1, 0));
						// Climbs one block at a time until it finds wool or reaches height 255;
						// the block it stops on is used even if it is not wool.
						if(!b.getType().equals(Material.WOOL)){
							do{
								b = b.getWorld().getBlockAt(b.getLocation().add(0, 1, 0));
							}while(!b.getType().equals(Material.WOOL) && b.getLocation().getBlockY() < 255);
						}
						
						// The wool's current data picks the line that sets the first wait, while
						// the line counter starts at 1 whatever colour is showing.
						String currentColor = getColorName(b.getData());			
						// The number from getTimeatcolor is added without scaling, as
						// milliseconds.
						Long later = System.currentTimeMillis() + getTimeatcolor(s, currentColor);
							
						ampeln.put(s.getLocation(), later);
						ampelnline.put(s.getLocation(), 1);
					}		
				}				
			}		
		}	
	}
	}
	
	public void timer(){
		// Runs on the main thread, first after 50 ticks and then every 25 ticks, and checks every
		// tracked sign on each pass.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			@Override
			public void run(){
				for(Location l : ampeln.keySet()){
					if(ampeln.get(l) < System.currentTimeMillis()){
						// If the block is no longer a sign, the entry is dropped from both maps
						// and the whole pass ends at once.
						if(l.getWorld().getBlockAt(l).getType().equals(Material.WALL_SIGN) || l.getWorld().getBlockAt(l).getType().equals(Material.SIGN_POST)){
							Sign s = (Sign) l.getWorld().getBlockAt(l).getState();
							Integer currentline = ampelnline.get(l);
							String nextline = "";
							// Cycle through the filled sign lines 1 -> 2 -> 3 -> 1
							if(currentline == 3){
								currentline = 1;
								nextline = s.getLine(1);
							}else if(currentline == 2){
								if(!s.getLine(3).equals("")){
									currentline = 3;
									nextline = s.getLine(3);
								}else{
									currentline = 1;
									nextline = s.getLine(1);
								}
							}else if(currentline == 1){
								if(!s.getLine(2).equals("")){
									currentline = 2;
									nextline = s.getLine(2);
								}else{
									nextline = s.getLine(1);
								}
							}
							String[] parts = nextline.split(",");
							// parts[1] is the number after the comma. Multiplying by 1000 treats it
							// as seconds, so "red,10" holds the colour for 10000 ms.
							Long later = System.currentTimeMillis() + Long.valueOf(parts[1]) * 1000;

							Block b = s.getLocation().getWorld().getBlockAt(s.getLocation().add(0, 1, 0));
							if(!b.getType().equals(Material.WOOL)){
								do{
									b = b.getWorld().getBlockAt(b.getLocation().add(0, 1, 0));
								}while(!b.getType().equals(Material.WOOL) && b.getLocation().getBlockY() < 255);
							}	
						
							// With no wool up to height 255 the cycle goes on unseen.
							if(b.getType().equals(Material.WOOL)){
								// A colour name that getData does not know sets data 0.
								b.setData((byte) getData(parts[0]));
							}
		
							ampeln.put(l, later);
							ampelnline.put(l, currentline);
						}else{
							ampeln.remove(l);
							ampelnline.remove(l);
							return;
						}
					}
				}
			}
		}, 50L, 25L);
	}
	
	/**
	 * Maps a colour name to wool data 0 to 15 by exact match; any other spelling, such as "Red",
	 * yields 0.
	 */
	public static int getData(String color){
		if(color.equals("white")){
			return 0;
		}else if(color.equals("orange")){
			return 1;
		}else if(color.equals("magenta")){
			return 2;
		}else if(color.equals("lightblue")){
			return 3;
		}else if(color.equals("yellow")){
			return 4;
		}else if(color.equals("lime")){
			return 5;
		}else if(color.equals("pink")){
			return 6;
		}else if(color.equals("gray")){
			return 7;
		}else if(color.equals("lightgray")){
			return 8;
		}else if(color.equals("cyan")){
			return 9;
		}else if(color.equals("purple")){
			return 10;
		}else if(color.equals("blue")){
			return 11;
		}else if(color.equals("brown")){
			return 12;
		}else if(color.equals("green")){
			return 13;
		}else if(color.equals("red")){
			return 14;
		}else if(color.equals("black")){
			return 15;
		}
		return 0;
	}
	
	/**
	 * Inverse of getData; any value outside 0 to 15 yields null.
	 */
	public static String getColorName(int data){
		if(data == 0){
			return "white";
		}else if(data == 1){
			return "orange";
		}else if(data == 2){
			return "magenta";
		}else if(data == 3){
			return "lightblue";
		}else if(data == 4){
			return "yellow";
		}else if(data == 5){
			return "lime";
		}else if(data == 6){
			return "pink";
		}else if(data == 7){
			return "gray";
		}else if(data == 8){
			return "lightgray";
		}else if(data == 9){
			return "cyan";
		}else if(data == 10){
			return "purple";
		}else if(data == 11){
			return "blue";
		}else if(data == 12){
			return "brown";
		}else if(data == 13){
			return "green";
		}else if(data == 14){
			return "red";
		}else if(data == 15){
			return "black";
		}else{
			return null;
		}
	}
	
	public static Long getTimeatcolor(Sign s, String currentcolor){
		if(s.getLine(1).contains(currentcolor)){
			String[] parts = s.getLine(1).split(",");
			return Long.valueOf(parts[1]);
		}else if(s.getLine(2).contains(currentcolor)){
			String[] parts = s.getLine(2).split(",");
			return Long.valueOf(parts[1]);
		}else if(s.getLine(3).contains(currentcolor)){
			String[] parts = s.getLine(3).split(",");
			return Long.valueOf(parts[1]);
		}
		return 1L;
		
	}
}
