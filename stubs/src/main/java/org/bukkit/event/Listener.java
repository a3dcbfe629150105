// Stand-in of the server API, to build and try the plugin here.
package org.bukkit.event;

public interface Listener {
}
