/*
 * Handles the /nick command for players holding the configured use permission, routing by argument
 * count to NickAPI. With no argument it toggles: a nicked player gets the real name back, and
 * anyone else gets a random name from EvsaLor.nicknames. The words help, list, auto and realname
 * are matched as subcommands, and any other single argument of up to 16 characters is taken as a
 * wanted nickname. Every path returns true, so Bukkit never prints the command's usage text.
 */
package de.evsalor.sourison.plugin.commands;

import de.evsalor.sourison.plugin.EvsaLor;
import de.evsalor.sourison.plugin.apis.NickAPI;
import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.messages.Messages;
import de.evsalor.sourison.plugin.mysql.Get_MySQl;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args) {
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			
			if(p.hasPermission(ConfigYML.get().getString("Nick_permission.use"))){
				
				
				if(args.length == 0) {
					
					if(EvsaLor.nickedPlayer.containsKey(p)) {
						NickAPI.removeNick(p);
					}else{
					// nextInt(size) yields an index from 0 to size-1, so with five free names one
					// of indices 0 to 4 is picked, and setNick then removes that name from the
					// pool.
					String name = EvsaLor.nicknames.get(new Random().nextInt(EvsaLor.nicknames.size()));
					NickAPI.setNick(p, name);
					}
				}else if(args.length == 1 && args[0].matches("(?i)help|list|auto|realname")) {
					
					if(args[0].equalsIgnoreCase("help")) {
					sendHelp(p);
					}else if(args[0].equalsIgnoreCase("list")) {
					sendList(p);
					}else if(args[0].equalsIgnoreCase("auto")) {
						if(ConfigYML.get().getBoolean("Use_MySQl")) {
							
						// A stored 0 turns auto nick on, a 1 turns it off, and any other returned
						// value is overwritten with 1.
						if(Get_MySQl.getBoolType(p.getUniqueId().toString()) == 0){
							
							Get_MySQl.setBoolType(p.getUniqueId().toString(),  1);
							p.sendMessage(Messages.Prefix + (Messages.Autonick_enable));
							
						}else if(Get_MySQl.getBoolType(p.getUniqueId().toString()) == 1){
							
							Get_MySQl.setBoolType(p.getUniqueId().toString(), 0);
							p.sendMessage(Messages.Prefix + (Messages.Autonick_disable));
							
						}else{
							Get_MySQl.setBoolType(p.getUniqueId().toString(), 1);
							p.sendMessage(Messages.Prefix + (Messages.Autonick_enable));
						}
						
						}else{
							p.sendMessage(Messages.Prefix +(Messages.No_MySQl));
						}
						
						
						
					}else if(args[0].equalsIgnoreCase("realname")){
						// Without the realname permission nothing is sent, and control falls
						// through to the final return true.
						if(p.hasPermission(ConfigYML.get().getString("Nick_permission.realname"))) {
							p.sendMessage(Messages.Prefix +"§aGenickte Spieler§7:");
							
							// The header is always sent first; if the map holds only players who
							// are no longer online, nothing follows the header.
							if(EvsaLor.nickedPlayer.isEmpty()) {
							p.sendMessage(Messages.No_nicked_players);
							}
							for(Player all : Bukkit.getOnlinePlayers()) {
								if(EvsaLor.nickedPlayer.containsKey(all)) {
									// Prints the stored real name, not the nickname, of each
									// online nicked player.
									p.sendMessage("§7- " + EvsaLor.nickedPlayer.get(all));
								}
							}
							
						return true;
						}
					}else{
						sendHelp(p);
					}
					
			}else if(args.length == 1){
					
					if(args[0].equalsIgnoreCase("help")) {
					sendHelp(p);
					}else if(args[0].equalsIgnoreCase(args[0])) {
						
					// A 17-character argument gets only the Max16 message and changes nothing.
					if(args[0].length() <= 16) {
					if(EvsaLor.nickedPlayer.containsKey(p)) {
						// While nicked, giving your own real name (ignoring case) removes the
						// nick; any other name renicks you unless Bukkit finds an online player by
						// that name.
						if(!EvsaLor.nickedPlayer.get(p).equalsIgnoreCase(args[0])){
						
							if(Bukkit.getPlayer(args[0]) == null) {
								NickAPI.setNick(p, args[0]);
							}else{
							p.sendMessage(Messages.Prefix + Messages.Not_allowed_name.replace("%name%", args[0]));
							}
						}else{
							NickAPI.removeNick(p);
						}
					}else if(Bukkit.getPlayer(args[0]) == null) {
						NickAPI.setNick(p, args[0]);
					}else{
						p.sendMessage(Messages.Prefix + Messages.Not_allowed_name.replace("%name%", args[0]));
					}
					
					}else{
						p.sendMessage(Messages.Prefix + Messages.Max16);
					}
					
					}else{
					p.sendMessage("§c/nick §8<name>");
					}
					
			}else{
			sendHelp(p);
				}
				
			}else{
			p.sendMessage(Messages.Prefix + Messages.No_permissions);
			}
		}else{
		sender.sendMessage(Messages.Prefix + Messages.Must_be_player);
		}
		return true;
		
		}
	
	private void sendHelp(Player p) {
		p.sendMessage(Messages.Prefix +"§5Evsalor§7-§cHilfe");
		p.sendMessage("");
		p.sendMessage("§7/§5nick §7Gebe dir einen zufälligen Nicknamen");
		p.sendMessage("§7/§5nick §ehelp " + Messages.Help1);
		p.sendMessage("§7/§5nick §elist " + Messages.Help2);
		p.sendMessage("§7/§5nick §e(Name) " + Messages.Help3);
		p.sendMessage("§7/§5nick §eauto " + Messages.Help5);
		p.sendMessage("§7/§5nick §erealname " + Messages.Help6);
		
		}
	
	private void sendList(Player p) {
		p.sendMessage(Messages.Prefix + "§6Nicklist");
		// Only names still in the free pool are listed, so nicknames currently held by nicked
		// players do not appear.
		for(int i = 0; i < EvsaLor.nicknames.size(); i++) {
		p.sendMessage("§7- " + EvsaLor.nicknames.get(i));
		}
		}
	
	
}
