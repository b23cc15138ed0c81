package com.rennerel.instatag.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain SQLite helper for the user's custom and favourite tags, seeded once from the
 * FavouriteDatabase.db asset.
 */
public class DataBaseHelper1 extends SQLiteOpenHelper {

    private static String DB_PATH = "";
    private static final String DB_NAME = "FavouriteDatabase.db";
    //database table
    private static final String TABLE_ITEMS = "customtags",COLUMN_TITLE="title", COLUMN_TAGS="tags",TABLE_ITEMS_favourite="favtags",COLUMN_TITLE1="title",COLUMN_TAGS1="tags";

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
    public DataBaseHelper1(Context context) throws IOException {
        super(context, DB_NAME, null, DATABASE_VERSION);

        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH =  context.getApplicationInfo().dataDir
                    + "/databases/";

        }
        else {
            DB_PATH = "/data/data/" + context.getPackageName()
                    + "/databases/";
        }

        this.myContext = context;
        DB_PATH = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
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
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Closes the empty database created by getReadableDatabase before the asset copy
            // overwrites its file.
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Wraps the copy failure so the constructor fails rather than leaving the helper
                // with no tables.
                throw new RuntimeException(e);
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
        try {
            String myPath1 = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
            myDataBase = SQLiteDatabase.openDatabase(myPath1, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (myDataBase != null) {
            myDataBase.close();
        }
        // myDataBase stays non-null after close, so true means the open succeeded on this call or
        // on an earlier one.
        return myDataBase != null ? true : false;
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
        String outFileName = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        // Logs the full destination path of the copied database.
        Log.d("createpathss", outFileName);
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() {
        if (myDataBase != null)
            myDataBase.close();

        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<DataModelCustom> getCustomTags() {
        List<DataModelCustom> listData = new ArrayList<DataModelCustom>();
        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        String selectQuery = "select * from customtags";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);

        // These cursors are closed only after the loop finishes, so an exception while reading
        // leaves them open.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                DataModelCustom objData = new DataModelCustom();
                // Column order is assumed to be id, title, tags.
                objData.setId(cursor.getInt(0));
                objData.setTitle(cursor.getString(1));
                objData.setTags(cursor.getString(2));
                listData.add(objData);
                cursor.moveToNext();
            }

        }
        cursor.close();

        return listData;
    }

    public List<DataModelFavourite> getFavouriteTags() {
        List<DataModelFavourite> listData = new ArrayList<DataModelFavourite>();
        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        String selectQuery = "select * from favtags";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                DataModelFavourite objData = new DataModelFavourite();
                objData.setId(cursor.getInt(0));
                objData.setTitleFavourite(cursor.getString(1));
                objData.setTagsFavourite(cursor.getString(2));
                listData.add(objData);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return listData;
    }

    //for adding customtags
    public void insertcustomTags(DataModelCustom dataModelCustom) {
        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        // Inserts go through the helper's own handle; the myDataBase handle opened just above is
        // not used for the write, and is closed after it.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TITLE, dataModelCustom.getTitle());
        cv.put(COLUMN_TAGS, dataModelCustom.getTags());
        // title and tags are stored as passed; insert returns -1 on failure, and that result is
        // ignored.
        sqLiteDatabase.insert(TABLE_ITEMS, null, cv);
        sqLiteDatabase.close();
        if (myDataBase != null)
            myDataBase.close();
    }


    //for adding favouritetags
    public void insertFavouriteTags(DataModelFavourite dataModelFavourite){

        String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        File database = new File(myPath);
        if (!database.exists() || database.isDirectory()) {

        } else {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        SQLiteDatabase sldb = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TITLE1, dataModelFavourite.getTitleFavourite());
        cv.put(COLUMN_TAGS1, dataModelFavourite.getTagsFavourite());
        sldb.insert(TABLE_ITEMS_favourite,null,cv);
        sldb.close();
        if (myDataBase != null)
            myDataBase.close();
    }

    public void deleteRecord(int selectedID) {

        // Only favtags rows are deleted here, matched on the ID column; a missing ID changes
        // nothing. The handle held before is closed first.
        if (myDataBase != null)
            myDataBase.close();
        myDataBase = getWritableDatabase();
        myDataBase.delete(TABLE_ITEMS_favourite, " ID = ?", new String[]{String.valueOf(selectedID)});
        myDataBase.close();

    }

}
