/*
 * Stores favorited news in the newskeep table, one row per FavoriteNews whose columns mirror its
 * six fields, and read maps a row back into an object. Every query and write goes through the db
 * field, which only open sets, so open must run before any other call. fetchAll orders rows by
 * descending _id, so the most recently inserted row comes first.
 */
package com.fx678.finace.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.model.FavoriteNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：表 newskeep 的读写。先 open，用完 close。
 */
public class FavoritesStore {

	private NewsDbHelper dbHelper;
	/**
	 * Null until open runs, and every method below dereferences it.
	 */
	private SQLiteDatabase db;

	public FavoritesStore(Context context) {
		dbHelper = new NewsDbHelper(context);
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closes the database that db points to; call open again before making any further query.
		dbHelper.close();
	}

	/**
	 * 插入一条收藏，newsid 已存在时不插入，返回 -1
	 */
	public long insert(FavoriteNews news) {
		// These column names must stay the same as the ones read in read(), or the stored values
		// will not come back.
		ContentValues values = new ContentValues();
		values.put("newsid", news.getNewsId());
		values.put("author", news.getAuthor());
		values.put("newscontent", news.getContent());
		values.put("newstime", news.getTime());
		values.put("newstitle", news.getTitle());
		values.put("type", news.getType());
		return db.insert("newskeep", null, values);
	}

	/**
	 * 按新闻ID删除收藏
	 */
	public int delete(String newsid) {
		return db.delete("newskeep", "newsid = ?", new String[] { newsid });
	}

	public boolean contains(String newsid) {
		// Only _id is fetched because the answer is just whether any row matches; several rows
		// with one newsid still give true.
		Cursor cursor = db.query("newskeep", new String[] { "_id" }, "newsid = ?", new String[] { newsid }, null, null, null);
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	/**
	 * 全部收藏，最近收藏的在前
	 */
	public List<FavoriteNews> fetchAll() {
		List<FavoriteNews> list = new ArrayList<FavoriteNews>();
		Cursor cursor = db.query("newskeep", null, null, null, null, null, "_id desc");
		while (cursor.moveToNext()) {
			list.add(read(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * 按新闻ID读取一条收藏，没有时返回 null
	 */
	public FavoriteNews fetch(String newsid) {
		Cursor cursor = db.query("newskeep", null, "newsid = ?", new String[] { newsid }, null, null, null);
		// If several rows share the newsid, the first row the cursor returns is used.
		FavoriteNews news = cursor.moveToFirst() ? read(cursor) : null;
		cursor.close();
		return news;
	}

	/**
	 * Expects a cursor positioned on a row that has all six columns, as the full-column queries in
	 * fetchAll and fetch provide.
	 */
	private FavoriteNews read(Cursor cursor) {
		FavoriteNews news = new FavoriteNews();
		news.setNewsId(cursor.getString(cursor.getColumnIndex("newsid")));
		news.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
		news.setContent(cursor.getString(cursor.getColumnIndex("newscontent")));
		news.setTime(cursor.getString(cursor.getColumnIndex("newstime")));
		news.setTitle(cursor.getString(cursor.getColumnIndex("newstitle")));
		news.setType(cursor.getString(cursor.getColumnIndex("type")));
		return news;
	}
}
