package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GPRDataBaseManager {

	SQLiteDatabase sqLiteDatabase;
	Context mContext;
	
	ShowGPR gpr = new ShowGPR();

	/**
	 * Domain and level are copied once, when this manager is built, from a fresh ShowGPR
	 * instance. Later changes there are not seen by deleteGPR or selectGPR.
	 */
	String Domain=gpr.Domain_ID;
	String level=gpr.LEVEL;
	
	public GPRDataBaseManager(Context context) {
		this.mContext = context;
		// Opening here creates the database on first use, before any other method runs.
		helper = new MyOpenHelper(mContext);

		// SQLiteOpenHelper.getWritableDatabase
		// return a database that can be used to do both query and updates
		sqLiteDatabase = helper.getWritableDatabase();
		System.out.println("rollno1111111111111111111111111111111111111" + level);
		System.out.println("domainnnnnnnnnnnn" + Domain);

	}

	class MyOpenHelper extends SQLiteOpenHelper {

		// The version of database
		private static final int DB_VERSION = 1;

		// The name of database
		private static final String DB_NAME = "GPRsavedata_db";

		// The name of Table
		private static final String TABLE_NAME = "GPRtable";

		// Attributes of Table
		private static final String COLUMN_SMS = "sms";
		private static final String COLUMN_DATE = "date";
		private static final String COLUMN_TIME = "time";
		private static final String COLUMN_CODE = "code";
		private static final String COLUMN_LEVEL="level";
	    private static final String COLUMN_DOMAIN="domain";
		
		public MyOpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * Runs only when the database file does not exist yet. Changing the schema needs a higher
		 * DB_VERSION, and onUpgrade leaves the old table as it is.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			String query = "Create table " + TABLE_NAME + " (" +

					COLUMN_SMS + " " + "text" + "," + COLUMN_DATE + " " + "text"
							+ "," + COLUMN_TIME + " " + "text" + " ," + COLUMN_CODE + " "+ "text"
							+","+COLUMN_LEVEL +" "+"text"+" ,"+COLUMN_DOMAIN+" "+"text"+ ")"; 
			// Execute Query
			db.execSQL(query);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	MyOpenHelper helper;
	
	// This method is used to insert record in the database table

	public long insertGPR(Double total,Double qualified, Double revise, Double unattempted,String level,String domain) {

		// ContentValues : insert queries
		// put(key, value)
		ContentValues contentValues = new ContentValues();
		contentValues.put(MyOpenHelper.COLUMN_SMS, total);
		contentValues.put(MyOpenHelper.COLUMN_DATE, qualified);
		contentValues.put(MyOpenHelper.COLUMN_TIME, revise);
		contentValues.put(MyOpenHelper.COLUMN_CODE, unattempted);
		contentValues.put(MyOpenHelper.COLUMN_LEVEL, level);
		contentValues.put(MyOpenHelper.COLUMN_DOMAIN, domain);
		System.out.println("sms="+total+"date="+qualified+"time="+revise+"code="+unattempted+"level="+level+"domain="+domain);
		// Return an long value
		return sqLiteDatabase.insert(MyOpenHelper.TABLE_NAME, null, contentValues);
	}

	// To delete all record of this table
	public int deleteallGPR() {

		// delete(name_of_table,conditions,conditional argument )
		// returns the number of records deleted

		int number = sqLiteDatabase.delete(MyOpenHelper.TABLE_NAME, null, null);
		System.out.println("record deleted >>>>>> " + number);
		return number;
	}
	
	//To delete records of the current level and domain
	
	public int deleteGPR() {
		System.out.println("rollno0000="+level);
		return sqLiteDatabase.delete(MyOpenHelper.TABLE_NAME, "level"+"= + ?"
								+" and "+"domain"+"= ?",
				new String[] { String.valueOf(level), String.valueOf(Domain) });
		
	
	}
	// To update the entry in Database

	public void updateGPR(long rowID, String msms, String mdate) {

		// ContentValues : insert queries
		// put(key, value)

		ContentValues values = new ContentValues();
		values.put(MyOpenHelper.COLUMN_SMS, msms);
		values.put(MyOpenHelper.COLUMN_DATE, mdate);

		// update(name_of_table, values, conditions, ... )
		sqLiteDatabase.update(MyOpenHelper.TABLE_NAME, values, "rowid = ?",
				new String[] { String.valueOf(rowID) });
	}

	
	// Return value type : ArrayList<String> this return an arraylist 
	// Method name : selectGPR
	public ArrayList<String> selectGPR() { 
		//this will returned list.
		ArrayList<String> mylist = new ArrayList<String>();
		System.out.println("rollnoooooooooooo = "+level);
		String selectQuery = "SELECT * FROM "+ MyOpenHelper.TABLE_NAME+" Where " +MyOpenHelper.COLUMN_LEVEL+"= "
				+"?"+" and "+MyOpenHelper.COLUMN_DOMAIN+"= "
				+"?";
		
		// Selection arguments are bound as text, and String.valueOf turns a null level or domain
		// into the literal "null".
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery,
				new String[] { String.valueOf(level), String.valueOf(Domain) });
		cursor.moveToFirst();
		// The result is a flat list with four entries per row, in the order sms, date, time, code.
		// Level and domain are left out, so 3 matching rows give 12 entries. With no match the
		// count is 0 and the list is empty.
		for (int i = 0; i <cursor.getCount(); i++) {
			mylist.add(cursor.getString(cursor.getColumnIndex(MyOpenHelper.COLUMN_SMS)));
			mylist.add(cursor.getString(cursor.getColumnIndex(MyOpenHelper.COLUMN_DATE)));
			mylist.add(cursor.getString(cursor.getColumnIndex(MyOpenHelper.COLUMN_TIME)));
			mylist.add(cursor.getString(cursor.getColumnIndex(MyOpenHelper.COLUMN_CODE)));
			cursor.moveToNext();
		}
		cursor.close();
		return mylist;
	}
	

	// Method name : closeDB()
	public void closeDB() {
		// The guard lets closeDB be called more than once without error.
		if (sqLiteDatabase != null
				&& sqLiteDatabase.isOpen()) {
			// This will close database
			sqLiteDatabase.close();
		}
	}

}
