/*
 * Checks WordDatabase against a Robolectric application context. It covers inserting records,
 * testing whether a word is present, listing every record stored under a word, and looking up a
 * single meaning. Duplicate words are kept as separate rows, and the test fixes their order and
 * which meaning findMeaning returns.
 */
package com.lantavel.spanishkeyboard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {
    private static WordRecord record(String word, String meaning) {
        WordRecord record = new WordRecord();
        record.setWord(word);
        record.setMeaning(meaning);
        return record;
    }

    @Test
    public void storesWordsAndFindsThemByWord() {
        WordDatabase database = new WordDatabase(RuntimeEnvironment.getApplication());
        assertTrue(database.insertWord(record("hola", "hello")));
        database.insertWord(record("gato", "cat"));
        // Inserting the same word again adds a second row instead of replacing the first.
        database.insertWord(record("hola", "hi"));

        assertTrue(database.containsWord("gato"));
        assertFalse(database.containsWord("perro"));

        ArrayList<WordRecord> found = database.findWords("hola");
        assertEquals(2, found.size());
        // Rows come back in insertion order, each with its own rowId.
        assertEquals("hello", found.get(0).getMeaning());
        assertEquals("hi", found.get(1).getMeaning());
        assertTrue(found.get(0).rowId != found.get(1).rowId);
        assertTrue(database.findWords("perro").isEmpty());

        // With two rows for "hola", findMeaning returns the meaning of the later one; a word that
        // is absent gives null.
        assertEquals("hi", database.findMeaning("hola"));
        assertNull(database.findMeaning("perro"));
    }
}
