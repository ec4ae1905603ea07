/*
 * Caches chapter ids and names per level and domain in a local SQLite table, using the level and
 * domain read from ShowMPR when the manager is created. The constructor opens the database, and
 * all methods share that handle until closeDB. selectCHAPTER and deleteCHAPTER need a row to match
 * both captured values together. deleteallCHAPTER and updateCHAPTER ignore them.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterNameManagerforReport {
	ShowMPR  mpr = new ShowMPR();
	String Domain = mpr.Domain_ID;
	/**
	 * Both values are copied once at construction from a new ShowMPR, so later changes there do
	 * not reach this manager.
	 */
	String level = mpr.LEVEL;
	Context mContext;
	SQLiteDatabase sqLiteDatabase;
	MyOpenHelper helper;

	public ChapterNameManagerforReport(Context context) {
		mContext = context;
		helper = new MyOpenHelper(mContext);
		sqLiteDatabase = helper.getWritableDatabase();
		System.out.println("rollno1111111111111111111111111111111111111"+level);
		System.out.println("domainnnnnnnnnnnn"+Domain);
	}

	class MyOpenHelper extends SQLiteOpenHelper {

		public MyOpenHelper(Context context) {
			super(context, "ChapterNamesavedata_db", null, 1);
			// 'context' is required
			// for accessing the file system for
			// storing database.
			// cursor factory is null
			// 1 specifies the database version.
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// database creating code
			String CREATE_STUDENT_TABLE = "Create table CHAPTERtable (Chapid text, ChapName text, level text, domain text)";
			// Runs only when the database file is new, so a changed column list here is not
			// applied to an existing file while the version stays 1.
			sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);
			// execSql method actually creates the table and other queries

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

	/**
	 * Level and domain are stored as passed in, not taken from the captured fields, so a row saved
	 * with other values is not returned by selectCHAPTER.
	 */
	public long insertCHAPTER(String Chapid, String ChapName,
			String level, String domain) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Chapid", Chapid);
		contentValues.put("ChapName", ChapName);
		contentValues.put("level", level);
		contentValues.put("domain", domain);
		System.out.println("Chapid=" + Chapid + "ChapName="
				+ ChapName + "level=" + level + "domain="
				+ domain);
		return sqLiteDatabase.insert("CHAPTERtable", null, contentValues);
		// insert method returns the long value which represents row id of
		// the last record inserted into database

	}

	public int deleteallCHAPTER() {
		int count = sqLiteDatabase.delete("CHAPTERtable", null, null);
		System.out.println("record deleted >>>>>> " + count);
		return count;
	}

	public int deleteCHAPTER() {
		System.out.println("rollno0000="+ level);
		// A row is removed only when both conditions hold; String.valueOf turns a null level or
		// domain into the literal text "null".
		int count = sqLiteDatabase.delete("CHAPTERtable", "level= ?"
				+ " and domain= ?", new String[] { String.valueOf(level),
						String.valueOf(Domain) });
		return count;

	}

	public void updateCHAPTER(long rowID, String mChapid,
			String mChapName) { // Method to update records in the table

		ContentValues values = new ContentValues();

		values.put("Chapid", mChapid);
		values.put("ChapName", mChapName);
		// Only the id and name change; level and domain keep their stored values.
		sqLiteDatabase.update("CHAPTERtable", values,
				"rowid = ?", new String[] { String.valueOf(rowID) });

	}

	public ArrayList<HashMap<String, String>> selectCHAPTER() {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		System.out.println("rollnoooooooooooo = " + level);
		String selectQuery = "SELECT * FROM CHAPTERtable " + "Where level= ?"
				+ " and domain= ?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] {
				String.valueOf(level), String.valueOf(Domain) });
		cursor.moveToFirst();
		// One map per matching row, with "train" holding the chapter id and "from" the name; three
		// rows for level 2 and domain 5 give a list of three separate maps.
		for (int i = 0; i < cursor.getCount(); i++) {
			map.put("train", cursor.getString(cursor.getColumnIndex("Chapid")));
			map.put("from",
					cursor.getString(cursor.getColumnIndex("ChapName")));
			mylist.add(map);
			map = new HashMap<String, String>();
			cursor.moveToNext();
		}
		cursor.close();
		return mylist;
	}

	public void closeDB() {
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
			sqLiteDatabase.close();
	}

}
