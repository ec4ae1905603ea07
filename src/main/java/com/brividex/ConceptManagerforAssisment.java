/*
 * Holds concept ids and names linked to a chapter id in a local SQLite table, and lists or deletes
 * the concepts of the chapter taken from ShowAssisment at construction. The constructor opens the
 * database, and every method uses that handle until closeDB. Rows are added with insertCONCEPT,
 * renamed by their implicit rowid, and returned as id/name maps.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ConceptManagerforAssisment {
	ShowAssisment ass  = new ShowAssisment();
	/**
	 * Copied once when the manager is created; selectCONCEPT and deleteCONCEPT filter on this
	 * copy, so a later chapter change needs a new manager.
	 */
	String Chapterid = ass.cid.toString();
	Context mContext;
	SQLiteDatabase sqLiteDatabase;
	MyOpenHelper helper;

	public ConceptManagerforAssisment(Context context) {
		mContext = context;
		helper = new MyOpenHelper(mContext);
		sqLiteDatabase = helper.getWritableDatabase();
		System.out.println("Chapteridddddddddd"+Chapterid);
	}

	class MyOpenHelper extends SQLiteOpenHelper {

		public MyOpenHelper(Context context) {
			super(context, "Conceptsavedata_db", null, 1);
			// 'context' is required
			// for accessing the file system for
			// storing database.
			// cursor factory is null
			// 1 specifies the database version.
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// database creating code
			String CREATE_STUDENT_TABLE = "Create table CONCEPTtable (Conid text, ConName text, Chapid text)";
			// Created only the first time the database file is opened; Chapid links each concept
			// to its chapter but is not enforced as a key.
			sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);
			// execSql method actually creates the table and other queries

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

	public long insertCONCEPT(String Conid, String ConName,
			String Chapid) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Conid", Conid);
		contentValues.put("ConName", ConName);
		contentValues.put("Chapid", Chapid);
		System.out.println("Conid=" + Conid + "ConName="
				+ ConName + "Chapid=" + Chapid);
		// Duplicates are kept as separate rows, and -1 comes back if the insert fails.
		return sqLiteDatabase.insert("CONCEPTtable", null, contentValues);
		// insert method returns the long value which represents row id of
		// the last record inserted into database

	}

	public int deleteallCONCEPT() {
		int count = sqLiteDatabase.delete("CONCEPTtable", null, null);
		System.out.println("record deleted >>>>>> " + count);
		return count;
	}

	public int deleteCONCEPT() {

		System.out.println("Chapteriddddd="+ Chapterid);
		int count = sqLiteDatabase.delete("CONCEPTtable", "Chapid= ?",
				new String[] { Chapterid });
		return count;

	}

	public void updateCONCEPT(long rowID, String mConid,
			String mConName) {
		ContentValues values = new ContentValues();

		values.put("Conid", mConid);
		values.put("ConName", mConName);
		// Chapid is not touched, so the concept stays under the same chapter.
		sqLiteDatabase.update("CONCEPTtable", values,
				"rowid = ?", new String[] { String.valueOf(rowID) });

	}

	public ArrayList<HashMap<String, String>> selectCONCEPT() {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map = new HashMap<String, String>();

		System.out.println("Chapteridddddd8888888 = " + Chapterid);
		String selectQuery = "SELECT * FROM CONCEPTtable " + "Where Chapid= ?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { Chapterid });

		cursor.moveToFirst();

		// For chapter "7" with concepts (k1, Fractions) and (k2, Ratios), the list is [{train=k1,
		// from=Fractions}, {train=k2, from=Ratios}]; a chapter with no concepts gives an empty
		// list.
		for (int i = 0; i < cursor.getCount(); i++) {
			map.put("train", cursor.getString(cursor.getColumnIndex("Conid")));
			map.put("from",
					cursor.getString(cursor.getColumnIndex("ConName")));
			mylist.add(map);
			// A fresh map for each row keeps the maps already added distinct.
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
