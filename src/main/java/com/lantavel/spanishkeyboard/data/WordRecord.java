/*
 * Plain holder for one keyboardspanish row: its id, word and meaning. WordDatabase fills it from a
 * cursor, or reads it in insertWord. The fields are public and can also be set through the
 * setters.
 */
package com.lantavel.spanishkeyboard.data;

public class WordRecord {

    public int rowId;
    public String word;
    public String meaning;

    public String getMeaning() {
        return meaning;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setMeaning(String meaning) {
        this.meaning= meaning;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word= word;
    }

    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + rowId +
                ", date='" + word + '\'' +
                ", descipton='" + meaning + '\'' +
                '}';
    }


}
