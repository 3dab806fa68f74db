package de.evsalor.sourison.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.messages.Messages;
import de.evsalor.sourison.plugin.mysql.Get_MySQl;
import de.evsalor.sourison.plugin.mysql.MySQl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

/** The plug-in as the stand-in server loads it, driven by the server's input lines. */
class EvsaLorTest {

	@BeforeAll
	static void start() throws Exception {
		// Runs once for the whole class, so all tests share one plug-in instance, its static state
		// and the database.
		Server.start("world", "Skinworld");
		// An earlier run of the server may have left autonick on for Alex or Kevin.
		run("join Alex", "join Kevin");
		// Setting the stored flag to 0 keeps Alex and Kevin from being nicked automatically when
		// later tests join them.
		for (Player p : Bukkit.getOnlinePlayers()) {
			Get_MySQl.setBoolType(p.getUniqueId().toString(), 0);
		}
		run("quit Alex", "quit Kevin");
	}

	@AfterEach
	void quitAll() throws Exception {
		// The list is copied first because each quit removes a player from the live list being
		// looped over.
		for (Player p : new ArrayList<>(Bukkit.getOnlinePlayers())) {
			// login is the name the player joined with; after a nick, getName gives the nickname
			// instead, so it cannot be used for the quit line.
			run("quit " + ((CraftPlayer) p).getHandle().playerConnection.login);
		}
		// Undoes what autoTogglesTheStoredValueAndNeedsMySQl and autonickOnJoinButNotInALobby
		// change, so the next test starts with the database on and the default group.
		ConfigYML.get().set("Use_MySQl", true);
		System.clearProperty("cloudnet.group");
	}

	/** Runs the lines in the stand-in server and gives what the clients and the console got. */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		System.setOut(new PrintStream(got, true, "UTF-8"));
		try {
			for (String line : lines) {
				Server.run(line);
			}
		} finally {
			System.setOut(out);
		}
		return got.toString("UTF-8");
	}

	/** A name that has no row in the database yet. */
	private static String newName(String start) {
		// A random suffix below 1000000000 makes the name, and the UUID derived from it, very
		// likely new to the database.
		return start + new Random().nextInt(1000000000);
	}

	@Test
	void startWritesTheFilesAndNickHelpAnswers() throws Exception {
		// The defaults written at start are checked both in the files and in Messages.Prefix,
		// where each & became §: '&f[&5Nick&f] &7' turns into "§f[§5Nick§f] §7".
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/EvsaLor/config.yml")), "UTF-8").contains("Nick_Skinworld: Skinworld"));
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/EvsaLor/messages.yml")), "UTF-8").contains("Prefix: '&f[&5Nick&f] &7'"));
		assertEquals("§f[§5Nick§f] §7", Messages.Prefix);
		// "join NAME PERMS" joins a player holding the listed permissions; a line that starts with
		// a player's name runs that player's command or action.
		String out = run("join Alex nick.use", "Alex /nick help");
		assertTrue(out.contains("Alex <- §f[§5Nick§f] §7§5Evsalor§7-§cHilfe"));
		assertTrue(out.contains("Alex <- §7/§5nick §ehelp " + Messages.Help1));
		assertTrue(out.contains("Alex <- §7/§5nick §erealname " + Messages.Help6));
	}

	@Test
	void nickTakesAPoolNameAndNickAgainGivesItBack() throws Exception {
		run("join Alex nick.use", "join Kevin");
		Player alex = Bukkit.getPlayer("Alex");
		String out = run("Alex /nick");
		// alex stays the same Player object, and its name now reads the nickname from its profile.
		String nick = alex.getName();
		// A nickname drawn from the pool leaves it, and goes back once the second /nick ends the
		// nick.
		assertFalse(EvsaLor.nicknames.contains(nick));
		// The text of the ADD_PLAYER packet that the other player receives carries the new profile
		// name.
		assertTrue(out.contains("Kevin <- packet tab ADD_PLAYER " + nick + " "));
		assertTrue(out.contains("Alex <- \n" + Messages.Prefix + Messages.Nick_change.replace("%name%", nick)));
		assertTrue(Bukkit.getScoreboardManager().getMainScoreboard().getTeam("zzzzzNick").players.contains(nick));
		assertEquals("§7[Prefix] §f", Bukkit.getScoreboardManager().getMainScoreboard().getTeam("zzzzzNick").prefix);

		out = run("Alex /nick");
		assertEquals("Alex", alex.getName());
		assertTrue(EvsaLor.nicknames.contains(nick));
		assertTrue(out.contains("Kevin <- packet tab ADD_PLAYER Alex "));
		assertTrue(out.contains("Alex <- " + Messages.Prefix + Messages.Nick_delete));
	}

	@Test
	void nickNameRefusesLongAndOnlineNamesAndTheRealNameRemovesIt() throws Exception {
		run("join Alex nick.use", "join Kevin");
		Player alex = Bukkit.getPlayer("Alex");
		// Abcdefghijklmnopq has 17 letters, one more than the limit of 16.
		assertTrue(run("Alex /nick Abcdefghijklmnopq").contains("Alex <- " + Messages.Prefix + Messages.Max16));
		// "kevin" differs only in case from the online Kevin and is still refused; the message
		// repeats the name as it was typed.
		assertTrue(run("Alex /nick kevin").contains(Messages.Not_allowed_name.replace("%name%", "kevin")));
		assertEquals("Alex", alex.getName());

		run("Alex /nick Bob");
		assertEquals("Bob", alex.getName());
		// Nicking to one's own real name, even in another case, ends the nick and removes the
		// player from nickedPlayer.
		run("Alex /nick alex");
		assertEquals("Alex", alex.getName());
		assertFalse(EvsaLor.nickedPlayer.containsKey(alex));
	}

	@Test
	void listShowsTheFreeNicknames() throws Exception {
		run("join Alex nick.use");
		String out = run("Alex /nick list");
		for (String name : EvsaLor.nicknames) {
			// Each free name appears on its own line, after a grey dash.
			assertTrue(out.contains("Alex <- §7- " + name + "\n"));
		}
	}

	@Test
	void autoTogglesTheStoredValueAndNeedsMySQl() throws Exception {
		String name = newName("Auto");
		run("join " + name + " nick.use");
		String uuid = Bukkit.getPlayer(name).getUniqueId().toString();
		// getBoolType reads the integer stored for the UUID: three toggles give 1, 0 and then 1
		// again.
		assertTrue(run(name + " /nick auto").contains(Messages.Autonick_enable));
		assertEquals(1, Get_MySQl.getBoolType(uuid));
		assertTrue(run(name + " /nick auto").contains(Messages.Autonick_disable));
		assertEquals(0, Get_MySQl.getBoolType(uuid));
		run(name + " /nick auto");
		assertEquals(1, Get_MySQl.getBoolType(uuid));
		// Counting the rows directly shows that the toggles update one row rather than adding a
		// row per toggle.
		PreparedStatement rows = MySQl.con.prepareStatement("SELECT COUNT(*) FROM EvsaLor WHERE SpielerUUID = ?");
		rows.setString(1, uuid);
		ResultSet rs = rows.executeQuery();
		rs.next();
		assertEquals(1, rs.getInt(1));

		// With Use_MySQl off, the command answers No_MySQl instead of toggling.
		ConfigYML.get().set("Use_MySQl", false);
		assertTrue(run(name + " /nick auto").contains(Messages.Prefix + Messages.No_MySQl));
	}

	@Test
	void realnameListsTheRealNamesOnce() throws Exception {
		run("join Alex nick.use nick.realname", "join Kevin nick.use", "join Lena");
		String out = run("Alex /nick realname");
		// Splitting on the quoted message counts how often it occurs: one occurrence gives two
		// parts, so the result is 1. The limit -1 keeps trailing empty parts, so a message at the
		// very end still counts.
		assertEquals(1, out.split(Pattern.quote(Messages.No_nicked_players), -1).length - 1);

		run("Kevin /nick Jonas");
		out = run("Alex /nick realname");
		// While Kevin is nicked as Jonas, the list shows his real name, and the no-nicked-players
		// message is gone.
		assertTrue(out.contains("Alex <- §7- Kevin\n"));
		assertFalse(out.contains(Messages.No_nicked_players));
	}

	@Test
	void withoutPermissionOrAsConsole() throws Exception {
		run("join Lena");
		// Without nick.use the command is refused; "console" sends as the console, which is
		// refused because it is not a player.
		assertTrue(run("Lena /nick").contains("Lena <- " + Messages.Prefix + Messages.No_permissions));
		assertTrue(run("console /nick").contains("console <- " + Messages.Prefix + Messages.Must_be_player));
	}

	@Test
	void autonickOnJoinButNotInALobby() throws Exception {
		String name = newName("Join");
		// Autonick is switched on and stored, then the player quits so that the next join tests
		// it.
		run("join " + name + " nick.use", name + " /nick auto", "quit " + name);
		String out = run("join " + name + " nick.use");
		assertTrue(EvsaLor.nickedPlayer.containsValue(name));
		// Only this player is online, so index 0 is them, now under the nickname the join gave
		// them.
		String nick = Bukkit.getOnlinePlayers().get(0).getName();
		assertTrue(out.contains(name + " <- §e" + nick + " joined the game."));

		run("quit " + name);
		// With the group set to Lobby-1, the same join keeps the real name even though the stored
		// flag is on.
		System.setProperty("cloudnet.group", "Lobby-1");
		out = run("join " + name + " nick.use");
		assertFalse(EvsaLor.nickedPlayer.containsValue(name));
		assertTrue(out.contains(name + " <- §e" + name + " joined the game."));
	}

	@Test
	void quitAndKickGiveTheNicknameBack() throws Exception {
		run("join Alex nick.use", "join Kevin nick.use", "Alex /nick Jonas", "Kevin /nick Leonie");
		assertFalse(EvsaLor.nicknames.contains("Jonas"));
		// Both a quit and a kick give the nickname back to the pool and remove the player from
		// nickedPlayer.
		run("quit Alex", "kick Kevin");
		assertTrue(EvsaLor.nicknames.containsAll(Arrays.asList("Jonas", "Leonie")));
		assertTrue(EvsaLor.nickedPlayer.isEmpty());
	}

	@Test
	void chatOfANickedPlayerTakesTheChatformat() throws Exception {
		// The % in "Al%x" checks that a nickname is not read as a format code when the chat line
		// is formatted.
		run("join Alex nick.use", "join Kevin", "Alex /nick Al%x");
		String out = run("Alex say hallo", "Kevin say hi");
		assertTrue(out.contains("Kevin <- §7[Prefix] §fAl%x §e[Suffix] §7\ufffd §fhallo\n"));
		// Kevin is not nicked, so his line keeps the default format "<name> message".
		assertTrue(out.contains("Alex <- <Kevin> hi\n"));
	}

	@Test
	void nickTagStaysInItsSlotAndTogglesAutonick() throws Exception {
		String name = newName("Tag");
		run("join " + name + " nick.use");
		PlayerInventory inventory = Bukkit.getPlayer(name).getInventory();
		// Slot 2 holds the tag for the test to compare against; the melons in slots 0 and 1 are
		// there to show that other items can still be moved and dropped.
		ItemStack tag = inventory.getItem(2);
		assertEquals("§8•● §5Autonick", tag.getItemMeta().getDisplayName());
		inventory.setItem(0, new ItemStack(Material.MELON));
		inventory.setItem(1, new ItemStack(Material.MELON));

		run(name + " click 2", name + " hold 2", name + " drop", name + " click 1", name + " hold 0", name + " drop");
		// After the clicks, holds and drops, the same tag object is still in slot 2, while both
		// melons are gone.
		assertSame(tag, inventory.getItem(2));
		assertNull(inventory.getItem(1));
		assertNull(inventory.getItem(0));

		// Right-clicking while holding the tag toggles autonick as /nick auto does; the fresh name
		// has no stored flag, so it turns on.
		assertTrue(run(name + " hold 2", name + " rightclick").contains(Messages.Autonick_enable));
	}

	@Test
	void skinOfTheAccountOrSteves() throws Exception {
		run("join Alex nick.use", "join Kevin");
		// The decoded textures for Jonas point to a skin path ending in /skin/Jonas; Qwertz gets
		// the No_skin message and the path ending in /skin/steve.
		assertTrue(run("Alex /nick Jonas").matches("(?s).*Kevin <- packet tab ADD_PLAYER Jonas textures \\S+/skin/Jonas\".*"));
		String out = run("Alex /nick Qwertz");
		assertTrue(out.contains("Alex <- " + Messages.Prefix + Messages.No_skin));
		assertTrue(out.matches("(?s).*Kevin <- packet tab ADD_PLAYER Qwertz textures \\S+/skin/steve\".*"));
	}
}
