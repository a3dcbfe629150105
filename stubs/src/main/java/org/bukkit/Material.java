// Stand-in of the server API.
package org.bukkit;

public enum Material {
	AIR, WOOL, SIGN_POST, WALL_SIGN
}
