/*
 * Reads and writes one integer flag per player UUID in the EvsaLor table over the shared MySQl.con
 * connection, which must be open before either method is called. setBoolType first asks
 * getBoolType whether a row exists and then inserts or updates.
 */
package de.evsalor.sourison.plugin.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Get_MySQl {

    // Returns -1 when the player has no row yet or the query fails
    public static int getBoolType(String spielerUUID) {
        try (PreparedStatement ps = MySQl.con.prepareStatement("SELECT TrueFalse FROM EvsaLor WHERE SpielerUUID = ?")) {
            ps.setString(1, spielerUUID);
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                // Only the first matching row is read.
                return rs.getInt("TrueFalse");
            } else {
                return -1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void setBoolType(String spielerUUID, int input) {
        // -1 stands for both a missing row and a failed lookup, and either case takes the INSERT
        // branch.
        if (getBoolType(spielerUUID) == -1) {
            try (PreparedStatement ps = MySQl.con.prepareStatement("INSERT INTO EvsaLor (SpielerUUID,TrueFalse) VALUES (?,?)")) {
                ps.setString(1, spielerUUID);
                ps.setInt(2, input);
                ps.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try (PreparedStatement ps = MySQl.con.prepareStatement("UPDATE EvsaLor SET TrueFalse = ? WHERE SpielerUUID = ?")) {
                // Indexes follow the placeholder order in the SQL, where TrueFalse comes first and
                // the UUID second.
                ps.setString(2, spielerUUID);
                ps.setInt(1, input);
                ps.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }
}
