package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Minecraft server: it makes the worlds named on its command line, starts the
 * Mojang stand-in, loads and enables the plug-in that plugin.yml names, then takes a line of
 * standard input for each thing that a player or the console does:
 * join NAME [PERMISSION...], quit NAME, kick NAME, NAME /COMMAND [ARGS], console /COMMAND [ARGS],
 * NAME say TEXT, NAME hold SLOT, NAME rightclick, NAME drop, NAME click SLOT (slots from 0).
 * After each line it runs the ticks until no task waits; at the end of the input it disables the
 * plug-in. What each client gets is printed as "NAME <- ...".
 */
public class Server {
	private static JavaPlugin plugin;
	private static Location spawn;
	private static HttpServer mojang;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			run(line);
		}
		plugin.onDisable();
		mojang.stop(0);
	}

	@SuppressWarnings("unchecked")
	public static void start(String... worlds) throws Exception {
		mojang = Mojang.start();
		for (String name : worlds) {
			Bukkit.worlds.put(name, new World());
		}
		spawn = Bukkit.worlds.get(worlds[0]).getSpawnLocation();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			plugin.commands.put(name, new Command());
		}
		plugin.onEnable();
		Bukkit.getScheduler().runTicks();
	}

	public static void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].equals("join")) {
				Player p = new CraftPlayer(w[1], Arrays.asList(w).subList(2, w.length), spawn);
				Bukkit.players.add(p);
				PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + w[1] + " joined the game.");
				Bukkit.getPluginManager().callEvent(e);
				broadcast(e.getJoinMessage());
			} else if (w[0].equals("quit") || w[0].equals("kick")) {
				Player p = player(w[1]);
				// Only the kick event fires; a real server follows a kick with the quit event.
				Bukkit.getPluginManager().callEvent(w[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
				Bukkit.players.remove(p);
			} else if (w[1].startsWith("/")) {
				CommandSender sender = w[0].equals("console") ? Bukkit.getConsoleSender() : player(w[0]);
				String label = w[1].substring(1);
				plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(w, 2, w.length));
			} else {
				Player p = player(w[0]);
				PlayerInventory inv = p.getInventory();
				if (w[1].equals("say")) {
					AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line.trim().split(" +", 3)[2]);
					Bukkit.getPluginManager().callEvent(e);
					// This goes to every player even when the event is cancelled or names other
					// recipients, and the event ran on this thread. The real server honours both
					// and fires chat asynchronously.
					broadcast(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
				} else if (w[1].equals("hold")) {
					inv.setHeldItemSlot(Integer.parseInt(w[2]));
				} else if (w[1].equals("rightclick")) {
					Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
				} else if (w[1].equals("drop") && inv.getItemInHand() != null) {
					ItemStack item = inv.getItemInHand();
					PlayerDropItemEvent e = new PlayerDropItemEvent(p, () -> item);
					Bukkit.getPluginManager().callEvent(e);
					if (!e.isCancelled()) inv.setItem(inv.getHeldItemSlot(), null);
				} else if (w[1].equals("click")) {
					int slot = Integer.parseInt(w[2]);
					InventoryClickEvent e = new InventoryClickEvent(inv.getItem(slot));
					Bukkit.getPluginManager().callEvent(e);
					if (!e.isCancelled()) inv.setItem(slot, null);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		Bukkit.getScheduler().runTicks();
	}

	/** The online player who joined with that name. */
	private static Player player(String login) {
		for (Player p : Bukkit.players) {
			if (((CraftPlayer) p).getHandle().playerConnection.login.equals(login)) return p;
		}
		throw new IllegalArgumentException("Kein Spieler " + login);
	}

	private static void broadcast(String message) {
		for (Player p : Bukkit.players) {
			p.sendMessage(message);
		}
	}
}
