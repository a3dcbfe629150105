// Stand-in of the server API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/**
 * Bukkit's is abstract and made only by its plugin class loader; this one can be made with new.
 */
public class JavaPlugin {
	private final Server server = Bukkit.getServer();

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
