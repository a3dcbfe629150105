/*
 * Tests the Traffic plugin on the stub server: sign registration at enable and on writing,
 * refusals, breaking, and the repeating timer that recolours wool. signUnderWool places a sign
 * post with wool one block above at a given x, and load enables the plugin named in plugin.yml.
 * trafficSign then has admin, who holds traffic.admin, write the sign; guest holds no permission.
 * Timer tests poll with await, and disable shuts down any loaded plugin after each test.
 */
package me.lanlalix.Traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Test;

public class TrafficTest {
	private final Server server = new Server();
	private final World world = server.addWorld();
	private final Player admin = new Player("admin", "traffic.admin");
	private final Player guest = new Player("guest");
	/**
	 * Null until load runs, so disable skips tests that never load the plugin.
	 */
	private Traffic plugin;

	@After
	public void disable() {
		if(plugin != null){
			plugin.onDisable();
		}
	}

	@Test(timeout = 10000)
	public void enableTakesOnlyGoldSigns() throws Exception {
		// Both signs exist before loading, so only the start-up scan can find them; only the first
		// has the gold code, and its wool is then removed.
		Block gold = signUnderWool(0), plain = signUnderWool(40);
		wool(gold).setType(Material.AIR);
		sign(gold).setLine(0, ChatColor.GOLD + "[Traffic]");
		sign(gold).setLine(1, "white,5");
		sign(plain).setLine(0, "[Traffic]");
		load();
		assertEquals(Integer.valueOf(1), plugin.ampelnline.get(gold.getLocation()));
		assertTrue(plugin.ampeln.containsKey(gold.getLocation()));
		assertFalse(plugin.ampeln.containsKey(plain.getLocation()));
	}

	@Test
	public void adminCreatesSign() throws Exception {
		Block sign = trafficSign("[Traffic]", "green,10");
		// 13 is green's data, the colour of the first timing line.
		assertEquals(13, wool(sign).getData());
		assertEquals(ChatColor.GOLD + "[Traffic]", sign(sign).getLine(0));
		assertTrue(plugin.ampeln.containsKey(sign.getLocation()));
		assertEquals(ChatColor.GREEN + "[Traffic] Created TrafficSign", admin.messages.get(0));
	}

	@Test
	public void timerCyclesWool() throws Exception {
		Block wool = wool(trafficSign("[Traffic]", "red,1", "green,1"));
		// No wool at the first run, 2.5 s after enabling.
		wool.setType(Material.AIR);
		// Wool returns after that first run, so the awaits below need later runs to set green (13)
		// and then red (14).
		Thread.sleep(3000);
		wool.setType(Material.WOOL);
		await(() -> wool.getData() == 13);
		await(() -> wool.getData() == 14);
	}

	@Test
	public void adminBreaksSign() throws Exception {
		Block sign = trafficSign("[Traffic]", "red,10");
		admin.breakBlock(sign);
		assertFalse(plugin.ampeln.containsKey(sign.getLocation()));
		assertFalse(plugin.ampelnline.containsKey(sign.getLocation()));
		assertEquals(Material.AIR, sign.getType());
	}

	@Test
	public void disabledTimerChangesNoWool() throws Exception {
		Block wool = wool(trafficSign("[Traffic]", "red,1", "green,60")), other = wool(signUnderWool(20));
		// Another plugin's task, first run after 20 ticks (1 s) and then every tick, keeps setting
		// other to 5 and must outlive the Traffic plugin's onDisable.
		server.getScheduler().scheduleSyncRepeatingTask(new JavaPlugin(), () -> other.setData((byte) 5), 20L, 1L);
		plugin.onDisable();
		// Past the timer's first run, 2.5 s after enabling.
		Thread.sleep(4000);
		// Red (14) from creation stays, so no timer run switched it to green after onDisable.
		assertEquals(14, wool.getData());
		assertEquals(5, other.getData());
	}

	@Test(timeout = 10000)
	public void creatingIsRefused() throws Exception {
		load();
		assertRefused(guest, signUnderWool(0), "You are not allowed to create a Trafficsign", "red,1");
		// An empty timing line is wrong syntax, and so is a colour without a time below.
		assertRefused(admin, signUnderWool(20), "Wrong syntax", "");
		assertRefused(admin, signUnderWool(60), "Wrong syntax", "red,1", "green");
		// signUnderWool never ran at this spot, so no wool was placed near the sign.
		assertRefused(admin, world.getBlockAt(new Location(world, 40, 254, 0)), "No Wool found", "red,1");
	}

	@Test
	public void breakingWithoutPermissionIsCancelled() throws Exception {
		Block sign = trafficSign("[Traffic]", "red,10");
		guest.breakBlock(sign);
		assertEquals(Material.SIGN_POST, sign.getType());
		assertTrue(plugin.ampeln.containsKey(sign.getLocation()));
		assertEquals(ChatColor.RED + "[Traffic] You are not allowed to destroyed a Trafficsign", guest.messages.get(0));
	}

	@Test
	public void timerDropsSignThatBecameAir() throws Exception {
		Block sign = trafficSign("[Traffic]", "red,1");
		// setType fires no event, so the await waits for the timer to drop the sign from ampeln.
		sign.setType(Material.AIR);
		await(() -> !plugin.ampeln.containsKey(sign.getLocation()));
		assertFalse(plugin.ampelnline.containsKey(sign.getLocation()));
	}

	@Test
	public void colourNamesAndFallbacks() {
		assertEquals(13, Traffic.getData("green"));
		// violet is unknown and gives 0; 16 and -1 give null.
		assertEquals(0, Traffic.getData("violet"));
		assertEquals("red", Traffic.getColorName(14));
		assertNull(Traffic.getColorName(16));
		assertNull(Traffic.getColorName(-1));
	}

	@Test
	public void timeAtColourTakesFirstMatchingLine() {
		Sign s = sign(signUnderWool(0));
		s.setLine(1, "green,4");
		s.setLine(2, "red,7");
		s.setLine(3, "red,9");
		// Of the two red lines the earlier, 7, wins; blue is on no line and gives 1.
		assertEquals(Long.valueOf(7), Traffic.getTimeatcolor(s, "red"));
		assertEquals(Long.valueOf(1), Traffic.getTimeatcolor(s, "blue"));
	}

	private void load() throws ReflectiveOperationException {
		plugin = (Traffic) server.loadPlugin();
	}

	private Block trafficSign(String... lines) throws ReflectiveOperationException {
		load();
		Block sign = signUnderWool(0);
		admin.writeSign(sign, lines);
		return sign;
	}

	private Block signUnderWool(int x) {
		Block sign = world.getBlockAt(new Location(world, x, 64, 0));
		sign.setType(Material.SIGN_POST);
		wool(sign).setType(Material.WOOL);
		return sign;
	}

	private Block wool(Block sign) {
		return world.getBlockAt(sign.getLocation().add(0, 1, 0));
	}

	private static Sign sign(Block block) {
		return (Sign) block.getState();
	}

	private void assertRefused(Player player, Block sign, String message, String... lines) {
		player.messages.clear();
		player.writeSign(sign, "[Traffic]", lines[0], lines.length > 1 ? lines[1] : "");
		assertEquals(ChatColor.RED + "[Traffic] " + message, player.messages.get(0));
		// The event was cancelled, so nothing was written and nothing registered.
		assertEquals("", sign(sign).getLine(0));
		assertFalse(plugin.ampeln.containsKey(sign.getLocation()));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms and fails once ten seconds pass without the condition holding.
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean()){
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
