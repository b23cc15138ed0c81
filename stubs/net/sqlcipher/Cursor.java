/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (stubs/, see README): the cursor type that
 * net.sqlcipher.database.SQLiteDatabase.rawQuery returns; it is a plain android.database.Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
