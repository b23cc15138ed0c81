/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException (stubs/, see README): an SQL error reported
 * by the stand-in database classes.
 */
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}
