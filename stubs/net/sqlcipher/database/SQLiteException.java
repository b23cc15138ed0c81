/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (stubs/, see README): thrown when
 * a database file can't be opened or read.
 */
package net.sqlcipher.database;

import net.sqlcipher.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException(String error, Throwable cause) {
        super(error, cause);
    }
}
