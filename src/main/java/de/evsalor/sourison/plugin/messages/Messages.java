/*
 * Loads the message texts through MessagesYML and caches them in public static fields that other
 * code reads directly. registerMessages must run before any field is read, because each field
 * starts as null. It reads one key per field and turns every '&' into the section sign '§', so a
 * value like "&cNo" becomes "§cNo".
 */
package de.evsalor.sourison.plugin.messages;

import de.evsalor.sourison.plugin.files.MessagesYML;

public class Messages {


    /**
     * Each field holds the converted text of the key with nearly the same name, for example Help1
     * from "Help.1"; calling registerMessages again overwrites all of them.
     */
    public static String Prefix;
    public static String Plugin_active;
    public static String Must_be_player;
    public static String No_permissions;
    public static String Help1;
    public static String Help2;
    public static String Help3;
    public static String Help4;
    public static String Help5;
    public static String Help6;
    public static String No_MySQl;
    public static String Autonick_enable;
    public static String Autonick_disable;
    public static String Nick_change;
    public static String Nick_delete;
    public static String No_Nick;
    public static String No_nicked_players;
    public static String No_skin;
    public static String Not_allowed_name;
    public static String Max16;


    public static void registerMessages() {

        // Called before the reads below, so get() is asked for values only after loading.
        MessagesYML.load();

        // replace changes every '&', even one meant as plain text; if getString yields null for a
        // missing key, replace throws a NullPointerException and the fields after it keep their
        // old values.
        Prefix = MessagesYML.get().getString("Prefix").replace('&', '§');
        Plugin_active = MessagesYML.get().getString("Plugin_active").replace('&', '§');
        Must_be_player = MessagesYML.get().getString("Must_be_player").replace('&', '§');
        No_permissions = MessagesYML.get().getString("No_permissions").replace('&', '§');
        Help1 = MessagesYML.get().getString("Help.1").replace('&', '§');
        Help2 = MessagesYML.get().getString("Help.2").replace('&', '§');
        Help3 = MessagesYML.get().getString("Help.3").replace('&', '§');
        Help4 = MessagesYML.get().getString("Help.4").replace('&', '§');
        Help5 = MessagesYML.get().getString("Help.5").replace('&', '§');
        Help6 = MessagesYML.get().getString("Help.6").replace('&', '§');
        No_MySQl = MessagesYML.get().getString("No_MySQl").replace('&', '§');
        Autonick_enable = MessagesYML.get().getString("Autonick_enable").replace('&', '§');
        Autonick_disable = MessagesYML.get().getString("Autonick_disable").replace('&', '§');
        Nick_change = MessagesYML.get().getString("Nick_change").replace('&', '§');
        Nick_delete = MessagesYML.get().getString("Nick_delete").replace('&', '§');
        No_Nick = MessagesYML.get().getString("No_Nick").replace('&', '§');
        No_nicked_players = MessagesYML.get().getString("No_nicked_players").replace('&', '§');
        No_skin = MessagesYML.get().getString("No_skin").replace('&', '§');
        Not_allowed_name = MessagesYML.get().getString("Not_allowed_name").replace('&', '§');
        Max16 = MessagesYML.get().getString("Max16").replace('&', '§');

    }





}
