/*
 * Creates the SQLite database that stores saved news in a single newskeep table. Every column is
 * text and not null, and newsid is unique, so two rows cannot share the same news id. Upgrading
 * drops the table and recreates it, discarding all saved rows.
 */
package com.fx678.finace.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDbHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "newsdb.db";
	/**
	 * Raising this number triggers onUpgrade, which clears the table.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public NewsDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table newskeep (_id integer primary key AUTOINCREMENT, "
				+ "newsid text not null UNIQUE, "
				+ "author text not null, "
				+ "newscontent text not null, "
				+ "newstime text not null, "
				+ "newstitle text not null, "
				+ "type text not null );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS newskeep");
		onCreate(db);
	}
	
}
