/*
 * Stores word and meaning pairs in an SQLite table named keyboardspanish inside the keyboards.sql
 * database. SQLiteOpenHelper calls onCreate to build the table the first time the file is opened,
 * and onUpgrade when the version stored in the file is below 3. Rows written by insertWord are
 * later matched by their exact word text. The lookup methods return a match as a yes or no, as
 * WordRecord objects, or as a bare meaning string.
 */
package com.lantavel.spanishkeyboard.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class WordDatabase extends SQLiteOpenHelper {




    public WordDatabase(Context context) {
        // Version 3 is compared with the version stored in the file, and a lower stored version
        // triggers onUpgrade.
        super(context, "keyboards.sql", null, 3);
    }

    public boolean insertWord(WordRecord wordRecord) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values =  new ContentValues();
        values.put("word", wordRecord.getWord());
        values.put("meaning", wordRecord.getMeaning());
        Log.d("contentValu",values.toString());
        // The id column is left out, so SQLite assigns it as the integer primary key.
        db.insert("keyboardspanish", null, values);
        return true;
    }




    public boolean containsWord(String word) {
        String[] columns = {"word"};
        String[] selectionArgs = new String[] {word};
        // The limit of 1 stops the query after the first match, so the count is only ever 0 or 1.
        Cursor cursor = getReadableDatabase().query("keyboardspanish", columns, "word =?", selectionArgs , null, null, null, "1");
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    // Returns all records stored for the given word
    public ArrayList<WordRecord> findWords(String searchedWord) {


        String selectQuery = "select * from keyboardspanish where word=?";
        SQLiteDatabase database = this.getReadableDatabase();
        // The word is passed as a bound argument rather than joined into the SQL text.
        Cursor cursor = database.rawQuery(selectQuery, new String[] {searchedWord});
        ArrayList<WordRecord> wordRecordList = new ArrayList<>();
        ArrayList<Placeholder> wordList = new ArrayList<>();
          if (cursor != null && cursor.moveToFirst()) {
              do {
                  WordRecord wordRecord = new WordRecord();
                  Placeholder placeholder = new Placeholder();


                  // The id is read from the cursor as text and parsed back to an int.
                  wordRecord.setRowId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));

                  wordRecord.setWord(cursor.getString(cursor.getColumnIndex("word")));
                  wordRecord.setMeaning(cursor.getString(cursor.getColumnIndex("meaning")));

                  wordRecordList.add(wordRecord);
              } while (cursor.moveToNext());
          }
        cursor.close();
        database.close();
         return wordRecordList;

    }
    // Returns the meaning of the last row stored for the given word, or null
    public String findMeaning(String searchedWord) {

        String selectQuery = "select * from keyboardspanish where word=?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, new String[] {searchedWord});
        String meaning = null ;
        ArrayList<WordRecord> wordRecordList = new ArrayList<>();
        ArrayList<Placeholder> wordList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                meaning = cursor.getString(cursor.getColumnIndex("meaning")) ;

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return meaning;

    }




    @Override
    public void onCreate(SQLiteDatabase db) {

        // These column names must match the keys written in insertWord and read in findWords.
        String QUERY = "create table keyboardspanish(id integer primary key unique, word text,meaning text)";
        db.execSQL(QUERY);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored row is discarded on a version change, and the table is then rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS keyboardspanish");
        onCreate(db);
    }



}
