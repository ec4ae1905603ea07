/*
 * Stores question answers in a local SQLite table and reads them back, with some queries limited
 * to the concept name captured when the manager is built. The constructor opens the database
 * through the nested helper, which creates the table on first use. Every method then works on that
 * one open handle until closeDB closes it. deleteAnswer and selectStstusAnswer filter by the
 * captured concept, while selectAnswer and deleteallAnswer cover all rows.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class AnswerDataBaseManager {
	Context mContext;
	SQLiteDatabase sqLiteDatabase;
	MyOpenHelper helper;
	ShowOffline_Webview of = new ShowOffline_Webview();
	/**
	 * Read once at construction from a new ShowOffline_Webview, so a later change to that value is
	 * not seen here; a new manager picks it up.
	 */
	String conceptName = of.ConceptName;

	public AnswerDataBaseManager(Context context) {
		mContext = context;
		helper = new MyOpenHelper(mContext);
		sqLiteDatabase = helper.getWritableDatabase();
		System.out.println("resultttttttttttttt=" + conceptName);
	}

	class MyOpenHelper extends SQLiteOpenHelper {

		public MyOpenHelper(Context context) {
			super(context, "ANSWERsavedata_db", null, 1);
			// 'context' is required
			// for accessing the file system for
			// storing database.
			// cursor factory is null
			// 1 specifies the database version.
		}

		/**
		 * Runs only when the database file is first created, so editing the table here leaves an
		 * existing file unchanged while the version stays 1.
		 */
		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// database creating code
			String CREATE_STUDENT_TABLE = "Create table Answertable (QuestionNo text,QuestionAns text,Concept text,Status text)";
			sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);
			// execSql method actually creates the table and other queries

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

	/**
	 * Columns are free text with no key, so saving the same question twice stores two rows; -1
	 * comes back if the insert fails.
	 */
	public long insertAnswer(String QuestionNo, String QuestionAns,String Concept,String Status) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("QuestionNo", QuestionNo);
		contentValues.put("QuestionAns", QuestionAns);
		contentValues.put("Concept", Concept);
		contentValues.put("Status", Status);
		System.out.println("QuestionNo=" + QuestionNo + "QuestionAns="
				+ QuestionAns+"Concept="+Concept+"Status="+Status);
		return sqLiteDatabase.insert("Answertable", null, contentValues);
		// insert method returns the long value which represents row id of
		// the last record inserted into database

	}

	public int deleteallAnswer() {
		int count = sqLiteDatabase.delete("Answertable", null, null);
		System.out.println("record deleted >>>>>> " + count);
		return count;
	}

	public int deleteAnswer() {

		int count = sqLiteDatabase.delete("Answertable", "Concept= ?",
				new String[] { String.valueOf(conceptName) });

		return count;

	}

	/**
	 * Returns a flat list with two entries per row, question number then answer, so rows (1, A)
	 * and (2, B) give [1, A, 2, B]; an empty table gives an empty list.
	 */
	public ArrayList<String> selectAnswer() {
		ArrayList<String> mylist = new ArrayList<String>();

		String selectQuery = "SELECT * FROM Answertable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++) {
			mylist.add(cursor.getString(cursor
					.getColumnIndex("QuestionNo")));
			mylist.add(cursor.getString(cursor
					.getColumnIndex("QuestionAns")));
			cursor.moveToNext();
		}
		cursor.close();
		return mylist;
	}
	
	
	//-----select status-----//
	

public String selectStstusAnswer() {
		
		String mylist = null;
		String selectQuery = "SELECT Status FROM Answertable where Concept= ?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { String.valueOf(conceptName) });
		cursor.moveToFirst();
		// Each matching row overwrites the result, so the last row in SQLite's scan order wins,
		// and the result stays null when no row matches.
		for (int i = 0; i < cursor.getCount(); i++) {
			mylist = (cursor.getString(cursor
					.getColumnIndex("Status")));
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
