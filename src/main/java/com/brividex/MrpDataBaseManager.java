/*
 * Stores and reads concept/result pairs in a local SQLite table, tagged by chapter, level and
 * domain. The constructor opens the database, and the chapter, level and domain fields are read
 * once from a new ShowMPR when the manager is built. deleteMRP and selectMRP filter by those
 * fields, while insertMRP tags rows with whatever values it is passed. Call closeDB last, because
 * every other method uses the same open handle.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MrpDataBaseManager {
	MyOpenHelper helper;
	SQLiteDatabase sqLiteDatabase;
	
	
	ShowMPR mpr=new ShowMPR();
 /**
  * Read once here, so later changes to the ShowMPR values are not seen by this manager.
  */
 String chapterId= mpr.cid.toString();

String level=mpr.LEVEL;
String Domain=mpr.Domain_ID;



Context mContext;
	public MrpDataBaseManager(Context context) {
		mContext=context;
		 helper = new MyOpenHelper(context);
		// Opening a writable database creates the file on first use, which runs onCreate.
		sqLiteDatabase = helper.getWritableDatabase();
		
		
		System.out.println("rollno1111111111111111111111111111111111111"+chapterId);
		System.out.println("NAMEeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"+level);
		
		System.out.println("Domainnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn"+Domain);
		
		

		
	}
	class MyOpenHelper extends SQLiteOpenHelper{
		public MyOpenHelper(Context context) {
			super(context,"MRPsavedata_db", null, 1);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created; with version 1 and an empty
			// onUpgrade, the schema is never changed afterwards.
			String tbl_train = "Create table MRPtable ("+"sms text, "+"date text, "+"time text, "+"level text, "+"domain text)";
			db.execSQL(tbl_train);
		} 

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}	
	}
	
	/**
	 * These parameters hide the fields of the same names. Concept goes to sms, conceptResult to
	 * date and chapterId to time. Returns the new row ID, or -1 if the insert fails.
	 */
	public long insertMRP(String concept, String conceptResult,String chapterId, String level, String Domain){
		

		ContentValues initialValues=new ContentValues();
		initialValues.put("sms",concept);
		initialValues.put("date",conceptResult);
		
		initialValues.put("time",chapterId);
		
		initialValues.put("level",level);
		initialValues.put("domain",Domain);
	
		
		

		System.out.println("sms="+concept+"date="+conceptResult+"time="+chapterId+"level="+level);
		
		return sqLiteDatabase.insert("MRPtable",null, initialValues);
		
	}	
	public int deleteallMRP() {
		
		// A null where clause deletes every row, and the count of deleted rows is returned.
		int returnstate=sqLiteDatabase.delete("MRPtable", null, null);
		System.out.println("record deleted >>>>>> "+returnstate);
		return returnstate;
	}


	public int deleteMRP() {

		System.out.println("rollno0000="+ chapterId);
		
		
		// values are bound as arguments instead of being pasted into the SQL text
		int returnstate=sqLiteDatabase.delete("MRPtable", "time= + ?"+" and level= ?"+" and domain= ?",
				new String[] {chapterId, String.valueOf(level), String.valueOf(Domain)});

		return returnstate;
	}



	public void updateMRP(long rowID,String msms,String mdate) {
		ContentValues values = new ContentValues();
		values.put("sms", msms);
		values.put("date", mdate);
		String[] args = new String[] { String.valueOf(rowID) };
		// Matches SQLite's implicit rowid, the same value that insertMRP returns.
		sqLiteDatabase.update("MRPtable", values, "rowid = ?", args);
	}


	public  ArrayList<HashMap<String, String>> selectMRP() {
		ArrayList<HashMap<String, String>> mylist=new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map=new HashMap<String, String>();

		System.out.println("rollnoooooooooooo = "+chapterId);
		
		
		
		
	    

		String selectQuery = "SELECT * FROM MRPtable Where time= ?"+" and level= ?"+" and domain= ?"; 


		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,
				new String[] {chapterId, String.valueOf(level), String.valueOf(Domain)});
		// On an empty result moveToFirst returns false and the count is zero, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			map.put("train",cursor.getString(cursor.getColumnIndex("sms")));
			map.put("from",cursor.getString(cursor.getColumnIndex("date")));
			mylist.add(map);
			// A fresh map for each row keeps rows from sharing the same map already added to the
			// list.
			map=new HashMap<String, String>();





			String sms= cursor.getString(cursor.getColumnIndex("sms"));
			String date= cursor.getString(cursor.getColumnIndex("date"));






			System.out.println("sms : " + sms + "  date : " + date);





			cursor.moveToNext();
		}
		
		cursor.close();
		return mylist;
	}
	
	public void closeDB() {
		// The null and isOpen checks let closeDB be called more than once without error.
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
			sqLiteDatabase.close();

		}
	}

}
