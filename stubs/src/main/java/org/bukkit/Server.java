// Stand-in of the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final List<World> worlds = new ArrayList<World>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();

	public List<World> getWorlds() {
		return worlds;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World addWorld() {
		World world = new World();
		worlds.add(world);
		return world;
	}

	/**
	 * Reads only main from plugin.yml and enables at once; Bukkit loads the plugin first and calls
	 * onLoad.
	 */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Scanner yml = new Scanner(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8");
		yml.findWithinHorizon("main:\\s*(\\S+)", 0);
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.match().group(1)).newInstance();
		plugin.onEnable();
		return plugin;
	}
}
