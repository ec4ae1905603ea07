/*
 * Keeps chapter ids and names in a local SQLite table tagged with a domain, and lists or deletes
 * those of the domain taken from ShowAssisment when this manager is built. The constructor opens
 * the database once, and all methods share that handle until closeDB. Rows go in through
 * insertCHAPTER, are edited by their implicit rowid, and come out as one map per row.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterNameManagerforAssisment {
	ShowAssisment ass = new ShowAssisment();
	/**
	 * Captured once at construction; selectCHAPTER and deleteCHAPTER filter on this copy, so a
	 * later domain change needs a new manager.
	 */
	String Domain = ass.did.toString();
	Context mContext;
	SQLiteDatabase sqLiteDatabase;
	MyOpenHelper helper;

	public ChapterNameManagerforAssisment(Context context) {
		mContext = context;
		helper = new MyOpenHelper(mContext);
		sqLiteDatabase = helper.getWritableDatabase();
	}

	class MyOpenHelper extends SQLiteOpenHelper {

		public MyOpenHelper(Context context) {
			super(context, "ChapterASSISsavedata_db", null, 1);
			// 'context' is required
			// for accessing the file system for
			// storing database.
			// cursor factory is null
			// 1 specifies the database version.
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// database creating code
			String CREATE_STUDENT_TABLE = "Create table CHAPTERASSIStable (Chapid text, ChapName text, domain text)";
			// Runs only on first creation of the database file; no column is a key, so the
			// implicit rowid is the only handle on a single row, as updateCHAPTER uses it.
			sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);
			// execSql method actually creates the table and other queries

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

	public long insertCHAPTER(String Chapid, String ChapName,
			String domain) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Chapid", Chapid);
		contentValues.put("ChapName", ChapName);
		contentValues.put("domain", domain);
		System.out.println("Chapid=" + Chapid + "ChapName="
				+ ChapName + "domain="
				+ domain);
		// The returned rowid is the value updateCHAPTER expects; -1 signals a failed insert.
		return sqLiteDatabase.insert("CHAPTERASSIStable", null, contentValues);
		// insert method returns the long value which represents row id of
		// the last record inserted into database

	}

	public int deleteallCHAPTER() {
		int count = sqLiteDatabase.delete("CHAPTERASSIStable", null, null);
		System.out.println("record deleted >>>>>> " + count);
		return count;
	}

	public int deleteCHAPTER() {
		System.out.println("Domain0000000000="+ Domain);
		int count = sqLiteDatabase.delete("CHAPTERASSIStable", "domain= ?",
				new String[] { Domain });
		return count;

	}

	public void updateCHAPTER(long rowID, String mChapid,String mChapName) { // Method to
																// update
																// records in
																// the table

		ContentValues values = new ContentValues();

		values.put("Chapid", mChapid);
		values.put("ChapName", mChapName);
		// The domain column is left as it was, and a rowID that matches no row changes nothing.
		sqLiteDatabase.update("CHAPTERASSIStable", values,
				"rowid = ?", new String[] { String.valueOf(rowID) });

	}

	public ArrayList<HashMap<String, String>> selectCHAPTER() {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		System.out.println("Domain0000000000000000 = " + Domain);
		String selectQuery = "SELECT * FROM CHAPTERASSIStable " + "Where domain= ?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { Domain });
		cursor.moveToFirst();
		// Each row becomes one map, "train" holding the chapter id and "from" the name; rows (c1,
		// Algebra) and (c2, Geometry) give [{train=c1, from=Algebra}, {train=c2, from=Geometry}].
		for (int i = 0; i < cursor.getCount(); i++) {
			map.put("train", cursor.getString(cursor.getColumnIndex("Chapid")));
			map.put("from",
					cursor.getString(cursor.getColumnIndex("ChapName")));
			mylist.add(map);
			// A new map for each row keeps the entries already added from being overwritten by the
			// next row.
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
