/*
 * Holds one shared JDBC connection to the MySQL database named by the config keys, and creates the
 * EvsaLor table of player UUIDs with an integer flag. connect must run before createTable, which
 * uses con. close works whether or not a connection was made.
 */
package de.evsalor.sourison.plugin.mysql;

import de.evsalor.sourison.plugin.files.ConfigYML;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQl {

    public static Connection con;

    public static void connect() {
        try {
            con = DriverManager.getConnection("jdbc:mysql://" + ConfigYML.get().getString("MySQl_url") + ":" + ConfigYML.get().getString("MySQl_port") + "/" + ConfigYML.get().getString("MySQl_database"),
                    ConfigYML.get().getString("MySQl_user"), ConfigYML.get().getString("MySQl_password"));
        } catch (SQLException e) {
            // On failure the trace is printed and con keeps its earlier value, which is null if no
            // connect has ever succeeded.
            e.printStackTrace();
        }
    }

    public static void createTable() {
        try (Statement st = con.createStatement()) {
            // IF NOT EXISTS lets this run on every start without failing once the table exists.
            st.executeUpdate("CREATE TABLE IF NOT EXISTS EvsaLor (SpielerUUID VARCHAR(36), TrueFalse INT)");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        try {
            // Skips the close when no connection was made.
            if (con != null) {
                con.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
