/*
 * Opens an encrypted SQLCipher copy of InstaTag.db and reads sub-category rows from it as
 * DataModel lists. On construction it probes the file at the app's database path: if the file
 * opens, a read-write handle is kept; otherwise a blank database is created and overwritten byte
 * for byte with the asset of the same name. The single myDataBase field is shared state:
 * openDataBase, checkLock and every query replace it with a fresh handle on the same file, and
 * close releases it along with the helper's own connection.
 */
package com.rennerel.instatag.DataBase;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "";
    private static final String DB_NAME = "InstaTag.db";
    /**
     * Key given to every openDatabase call and to getReadableDatabase, so the asset that
     * copyDataBase writes over the blank file must open under this same key.
     */
    private static final String PASSWORD = "YOUR_DB_PASSWORD";

    /**
     * Handle shared by all methods below; after checkDataBase returns, it refers to an already
     * closed database until something reopens it.
     */
    private SQLiteDatabase myDataBase;
    private SQLiteDatabase checkDB;
    private Context myContext;
    private static final int DATABASE_VERSION = 1;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, DATABASE_VERSION);

        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir
                    + "/databases/";

        }
        else {
            DB_PATH = "/data/data/" + context.getPackageName()
                    + "/databases/";
        }

        // The context must be stored before checkDataBase runs, since every path lookup and the
        // asset copy go through myContext.
        this.myContext = context;
        DB_PATH = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        // A file that opens with the key gets a read-write handle kept in myDataBase; an
        // SQLException there is only printed and construction still succeeds. Otherwise the asset
        // is copied in and myDataBase is not reopened, so the first query opens it.
        if (checkDataBase()) {
            try {
                openDataBase();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        } else {
            this.createDataBase();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() {
        // Probes again, so calling this when the database already opens does nothing.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase(PASSWORD);
            // An IOException while copying becomes an Error, which passes through catch
            // (Exception) handlers up the call chain.
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // Without a create flag a missing file is not created, so the open throws SQLiteException
        // and myDataBase keeps its previous value.
        try {
            final String myPath1 = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
            myDataBase = SQLiteDatabase.openDatabase(myPath1, PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        // The handle is closed at once, so this only probes. On the constructor's calls the field
        // starts out null, so true means this open succeeded.
        if (myDataBase != null) {
            myDataBase.close();
        }

        return myDataBase != null ? true : false;
    }

    /**
     * Clears the lock on every sub_category row by turning isLocked '1' into '0', and returns
     * true; an SQL failure throws rather than returning false. The handle used here stays in
     * myDataBase for later calls.
     */
    public boolean checkLock(){
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        // Empty branch: with no file there, or a folder at that path, the update runs on whatever
        // handle myDataBase already held.
        if (!database.exists() || database.isDirectory()) {

        } else {
            myDataBase = SQLiteDatabase.openDatabase(myPath, PASSWORD,
                    null, SQLiteDatabase.OPEN_READWRITE);
        }

        String data = "UPDATE sub_category SET isLocked='0' WHERE isLocked='1'";
        myDataBase.execSQL(data);
        return true;
    }

    @Override
	public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        final String outFileName = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop, and each pass writes only the
        // bytes just read. Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Closes any held handle, then reopens it read-write with the key if a regular file exists at
     * the database path; otherwise myDataBase keeps the handle just closed, or null.
     */
    public void openDataBase() {

        if (myDataBase != null)
            myDataBase.close();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            myDataBase =   SQLiteDatabase.openDatabase(myPath, PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }
    }



    /**
     * Left empty: when getReadableDatabase makes the blank file in createDataBase, no tables are
     * built, because copyDataBase then replaces the whole file with the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * Empty as well; the schema and rows come only from the copied asset, not from version steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Every query method reopens the file and reassigns myDataBase, closing the handle it held
     * before.
     */
    public List<DataModel> getAllCat() {
        // Returns every sub_category row in cursor order; an empty table yields an empty list, not
        // null.
        List<DataModel> listData = new ArrayList<DataModel>();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }

        String selectQuery = "select * from sub_category";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DataModel objData = new DataModel();
                    // Columns are read by position: 1 hash tags, 2 sub-category name, 3 lock flag,
                    // 4 category id, so the table's column order must match. Column 0 is not read
                    // here, so each model's id stays 0.
                    objData.setHashTags(cursor.getString(1));
                    objData.setSubCategoryName(cursor.getString(2));
                    objData.setIsLocked(cursor.getString(3));
                    objData.setCat_id(cursor.getInt(4));
                    listData.add(objData);
                    cursor.moveToNext();
                }
            }
        } finally {
            // The cursor is closed even if a getter throws partway through a row.
            cursor.close();
        }

        return listData;
    }

    /**
     * The argument is matched as a substring of the HashTags column: travel becomes the pattern
     * %travel% and matches a row whose tags are #travel #trip. Any % or _ inside it also act as
     * LIKE wildcards. Unlike getAllCat, column 0 is copied into id.
     */
    public List<DataModel> getHashTag(String cat_id) {
        List<DataModel> list_catdetail = new ArrayList<DataModel>();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }
        String selectQuery = "select * from sub_category WHERE HashTags LIKE ?";
        Cursor cursor_catdetail = myDataBase.rawQuery(selectQuery, new String[]{"%" + cat_id + "%"});

        try {
            if (cursor_catdetail.moveToFirst()) {
                while (!cursor_catdetail.isAfterLast()) {
                    DataModel objData = new DataModel();
                    objData.setId(cursor_catdetail.getInt(0));
                    objData.setHashTags(cursor_catdetail.getString(1));
                    objData.setSubCategoryName(cursor_catdetail.getString(2));
                    objData.setIsLocked(cursor_catdetail.getString(3));
                    objData.setCat_id(cursor_catdetail.getInt(4));
                    list_catdetail.add(objData);
                    cursor_catdetail.moveToNext();
                }
            }
        } finally {
            cursor_catdetail.close();
        }
        return list_catdetail;
    }

    /**
     * Returns the rows whose cat_id equals the given number, written into the SQL as a quoted
     * literal such as cat_id='3'. As in getAllCat, column 0 is skipped, so id stays 0.
     */
    public List<DataModel> getSubCatDetails(int cat_id) {
        List<DataModel> list_catdetail = new ArrayList<DataModel>();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }
        String selectQuery = "select * from sub_category where cat_id='" + cat_id + "'";
        Cursor cursor_catdetail = myDataBase.rawQuery(selectQuery, null);

        try {
            if (cursor_catdetail.moveToFirst()) {
                while (!cursor_catdetail.isAfterLast()) {
                    DataModel objData = new DataModel();
                    objData.setHashTags(cursor_catdetail.getString(1));
                    objData.setSubCategoryName(cursor_catdetail.getString(2));
                    objData.setIsLocked(cursor_catdetail.getString(3));
                    objData.setCat_id(cursor_catdetail.getInt(4));
                    list_catdetail.add(objData);
                    cursor_catdetail.moveToNext();
                }
            }
        } finally {
            cursor_catdetail.close();
        }
        return list_catdetail;
    }


    /**
     * Applies both filters: the category must equal cat_id and the name must contain key_word.
     * Example: food with cat_id 2 runs cat_id='2' AND SubCategoryName LIKE %food%. An empty
     * key_word gives %%, which matches every row in that category with a non-null name.
     */
    public List<DataModel> getSearchSubCatTag(String key_word, int cat_id) {
        List<DataModel> list_catdetail = new ArrayList<DataModel>();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath,PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }
        String selectQuery = "select * from sub_category WHERE cat_id='" + cat_id + "'AND SubCategoryName  LIKE ?";
        Cursor cursor_catdetail = myDataBase.rawQuery(selectQuery, new String[]{"%" + key_word + "%"});

        try {
            if (cursor_catdetail.moveToFirst()) {
                while (!cursor_catdetail.isAfterLast()) {
                    DataModel objData = new DataModel();
                    objData.setId(cursor_catdetail.getInt(0));
                    objData.setHashTags(cursor_catdetail.getString(1));
                    objData.setSubCategoryName(cursor_catdetail.getString(2));
                    objData.setIsLocked(cursor_catdetail.getString(3));
                    objData.setCat_id(cursor_catdetail.getInt(4));
                    list_catdetail.add(objData);
                    cursor_catdetail.moveToNext();
                }
            }
        } finally {
            cursor_catdetail.close();
        }
        return list_catdetail;
    }

    /**
     * Runs the same name substring search without the category filter, so it can return rows from
     * any category; column 0 is read into id.
     */
    public List<DataModel> getSearchTags(String key_word) {
        List<DataModel> list_catdetail = new ArrayList<DataModel>();
        final String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath,PASSWORD,
                    null ,SQLiteDatabase.OPEN_READWRITE);
        }
        String selectQuery = "select * from sub_category WHERE SubCategoryName LIKE ?";
        Cursor cursor_catdetail = myDataBase.rawQuery(selectQuery, new String[]{"%" + key_word + "%"});

        try {
            if (cursor_catdetail.moveToFirst()) {
                while (!cursor_catdetail.isAfterLast()) {
                    DataModel objData = new DataModel();
                    objData.setId(cursor_catdetail.getInt(0));
                    objData.setHashTags(cursor_catdetail.getString(1));
                    objData.setSubCategoryName(cursor_catdetail.getString(2));
                    objData.setIsLocked(cursor_catdetail.getString(3));
                    objData.setCat_id(cursor_catdetail.getInt(4));
                    list_catdetail.add(objData);
                    cursor_catdetail.moveToNext();
                }
            }
        } finally {
            cursor_catdetail.close();
        }
        return list_catdetail;
    }

}
