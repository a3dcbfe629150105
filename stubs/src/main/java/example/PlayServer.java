// Example that plays the server, on the stand-in of the server API.
package example;

import me.lanlalix.Traffic.Traffic;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayServer {
	public static void main(String[] args) throws Exception {
		// Unlike Bukkit, where Server is an interface handed out by the running server, this stub
		// constructs it directly with new.
		Server server = new Server();
		World world = server.addWorld();
		// As in a saved world: two signs, wool two blocks above each.
		Block first = signPost(world, 0), second = signPost(world, 5);
		Block firstWool = wool(first), secondWool = wool(second);
		Sign traffic = (Sign) first.getState();
		traffic.setLine(0, ChatColor.GOLD + "[Traffic]");
		traffic.setLine(1, "red,2");
		traffic.setLine(2, "green,2");
		firstWool.setData((byte) Traffic.getData("red"));

		JavaPlugin plugin = server.loadPlugin();
		// Player is likewise a Bukkit interface, but this stub builds one from a name and
		// permission strings.
		Player admin = new Player("admin", "traffic.admin");
		admin.writeSign(second, args.length > 0 ? args : new String[] {"[Traffic]", "green,2", "yellow,1", "red,2"});
		new Player("guest").breakBlock(first);
		for(int s = 1; s <= 10; s++){
			Thread.sleep(1000);
			System.out.println(s + " s: wools " + Traffic.getColorName(firstWool.getData()) + " and " + Traffic.getColorName(secondWool.getData()));
		}
		admin.breakBlock(second);
		plugin.onDisable();
	}

	private static Block signPost(World world, int x) {
		Block sign = world.getBlockAt(new Location(world, x, 64, 0));
		sign.setType(Material.SIGN_POST);
		wool(sign).setType(Material.WOOL);
		return sign;
	}

	private static Block wool(Block sign) {
		return sign.getWorld().getBlockAt(sign.getLocation().add(0, 2, 0));
	}
}
