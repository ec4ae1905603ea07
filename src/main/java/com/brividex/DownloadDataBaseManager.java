/*
 * Stores downloaded assessment data in a local SQLite table, one row per download with twelve text
 * columns, and reads parts of it back for the concept id taken from ShowAssisment when the manager
 * is built. deleteDownload and the ques, option, answer-data and flag queries match that id
 * against the condition column. selectDownload, selectConditionDownload and deleteallDownload span
 * the whole table. The constructor opens the database once, and all methods share that handle
 * until closeDB closes it.
 */
package com.brividex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DownloadDataBaseManager {
	Context mContext;
	SQLiteDatabase sqLiteDatabase;
	MyOpenHelper helper;
	ShowAssisment sa = new ShowAssisment();
	/**
	 * String.valueOf turns coid into text once at construction, and the condition column is
	 * compared with that text; if coid is 42, only rows stored with condition "42" match.
	 */
	String conceptId = String.valueOf(sa.coid);
	
	public DownloadDataBaseManager(Context context) {
		mContext = context;
		helper = new MyOpenHelper(mContext);
		sqLiteDatabase = helper.getWritableDatabase();
		System.out.println("resultttttttttttttt=" + conceptId);
	}

	class MyOpenHelper extends SQLiteOpenHelper {

		public MyOpenHelper(Context context) {
			super(context, "DOWNLOADsavedata_db", null, 1);
			// 'context' is required
			// for accessing the file system for
			// storing database.
			// cursor factory is null
			// 1 specifies the database version.
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// database creating code
			String CREATE_STUDENT_TABLE = "Create table Downloadtable (assesmentDetails text,condition text,ques text,option text,ChapterID_save text,KeyConceptId_save text,QuestionSet_save text,TopicID_save text,TotalQuesNUMBER text,level_save text,subid_save text, Chapter_save text)";
// Runs only when the database file is first created; the table has no key, so the same download
// can be stored more than once.
sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);	
// execSql method actually creates the table and other queries

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		}
	}

/**
 * Each argument goes to the column of the same name; the value passed as condition is what the
 * per-concept queries later match. Returns the new rowid, or -1 on failure.
 */
public long insertDownload(String assesmentDetails,String condition, String ques,String option, String ChapterID_save, String KeyConceptId_save, String QuestionSet_save, String TopicID_save,String TotalQuesNUMBER,String level_save, String subid_save, String Chapter_save) {
	ContentValues contentValues = new ContentValues();
	contentValues.put("assesmentDetails", assesmentDetails);		
	contentValues.put("condition", condition);
	contentValues.put("ques", ques);
	contentValues.put("option", option);	
	contentValues.put("ChapterID_save", ChapterID_save);
	contentValues.put("KeyConceptId_save", KeyConceptId_save);
	contentValues.put("QuestionSet_save", QuestionSet_save);
	contentValues.put("TopicID_save", TopicID_save);
	contentValues.put("TotalQuesNUMBER", TotalQuesNUMBER);
	contentValues.put("level_save", level_save);
	contentValues.put("subid_save", subid_save);
	contentValues.put("Chapter_save", Chapter_save);
	System.out.println("assesmentDetails=" + assesmentDetails	+ "condition="+ condition+"ques="+ques+"option="+option);
	System.out.println("ChapterID_save="+ChapterID_save+"KeyConceptId_save="+KeyConceptId_save+"QuestionSet_save="+QuestionSet_save+"TopicID_save="+TopicID_save+"TotalQuesNUMBER="+TotalQuesNUMBER);
	System.out.println("level_save    "+level_save + " subid_save    " +subid_save);
	System.out.println("Chapter_save" +Chapter_save);
	return sqLiteDatabase.insert("Downloadtable", null, contentValues);
	// insert method returns the long value which represents row id of
	// the last record inserted into database

}

public int deleteallDownload() {
	int count = sqLiteDatabase.delete("Downloadtable", null, null);
			System.out.println("record deleted >>>>>> " + count);
	return count;
}

public int deleteDownload() {

	// Removes every row whose condition equals the captured concept id; the count is 0 when none
	// match.
	int count = sqLiteDatabase.delete("Downloadtable", "condition= ?", new String[] { conceptId });

	return count;

}

public ArrayList<String> selectDownload() {
	ArrayList<String> mylist = new ArrayList<String>();

			String selectQuery = "SELECT * FROM Downloadtable";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

			cursor.moveToFirst();
			// Collects only assesmentDetails, one entry per row, in cursor order.
			for (int i = 0; i < cursor.getCount(); i++) {
				mylist.add(cursor.getString(cursor
						.getColumnIndex("assesmentDetails")));
				cursor.moveToNext();
			}
	cursor.close();
			return mylist;
}

/**
 * The condition of every row, in the order selectDownload lists them.
 */
public ArrayList<String> selectConditionDownload() {
	ArrayList<String> mylist = new ArrayList<String>();
	Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Downloadtable", null);
	// On a fresh cursor, moveToNext moves to the first row, so this loop visits each row once and
	// does not run at all on an empty table.
	while (cursor.moveToNext()) {
		mylist.add(cursor.getString(cursor.getColumnIndex("condition")));
	}
	cursor.close();
	return mylist;
}
public String selectQuesDownload() {
	String mylist = null;
	String selectQuery = "SELECT ques FROM Downloadtable where condition=?";
	Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { conceptId });
	cursor.moveToFirst();
	// The result is overwritten at each matching row, so the ques of the last one is returned, or
	// null when nothing matches.
	for (int i = 0; i < cursor.getCount(); i++) {
		mylist = (cursor.getString(cursor
				.getColumnIndex("ques")));
		cursor.moveToNext();
	}
	cursor.close();
	return mylist;
}

public String selecttOTALoPTIONDownload() {
	String mylist = null;
	String selectQuery = "SELECT option FROM Downloadtable where condition=?";
	Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { conceptId });
	cursor.moveToFirst();
	// Same last-match rule as selectQuesDownload, applied to the option column.
	for (int i = 0; i < cursor.getCount(); i++) {
		mylist = (cursor.getString(cursor
				.getColumnIndex("option")));
		cursor.moveToNext();
	}
	cursor.close();
	return mylist;
}

public ArrayList<String> selectAnswerdata() {
	ArrayList<String> mylist = new ArrayList<String>();

			String selectQuery = "SELECT ChapterID_save, KeyConceptId_save, QuestionSet_save, TopicID_save,TotalQuesNUMBER, level_save, subid_save FROM Downloadtable where condition=?";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { conceptId });

			cursor.moveToFirst();
			// Seven values per row in a fixed order, so row n fills indices 7n to 7n+6; with one
			// match, index 0 is the chapter id and index 6 the subid. Callers that read by
			// position depend on this order.
			for (int i = 0; i < cursor.getCount(); i++) {
				mylist.add(cursor.getString(cursor
						.getColumnIndex("ChapterID_save")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("KeyConceptId_save")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("QuestionSet_save")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("TopicID_save")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("TotalQuesNUMBER")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("level_save")));
				mylist.add(cursor.getString(cursor
						.getColumnIndex("subid_save")));
				cursor.moveToNext();
			}
	cursor.close();
			return mylist;
}

public ArrayList<String> selectFlag() {
	ArrayList<String> mylistflag = new ArrayList<String>();

			String selectQuery = "SELECT Chapter_save, condition FROM Downloadtable where condition=?";
			Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { conceptId });

			cursor.moveToFirst();
			// Two values per row, Chapter_save then condition; two matching rows give four
			// entries, and each odd index holds the captured concept id.
			for (int i = 0; i < cursor.getCount(); i++) {
				mylistflag.add(cursor.getString(cursor
						.getColumnIndex("Chapter_save")));
			mylistflag.add(cursor.getString(cursor
						.getColumnIndex("condition")));

				cursor.moveToNext();
			}
	cursor.close();
			return mylistflag;
}
/**
 * Closes the shared handle, so call it after the last query.
 */
public void closeDB() {
	if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
		sqLiteDatabase.close();
}
}
