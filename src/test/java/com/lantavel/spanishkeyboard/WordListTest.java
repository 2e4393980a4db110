/*
 * Tests for the word list. WordAdapter shows each record's meaning as a TextView row, a row click
 * logs that meaning under the "name" tag, and RecyclerTouchListener turns raw touches into item
 * click and long-click callbacks carrying the adapter position. A bare Activity hosts one
 * RecyclerView: showWords fills it and lets layout run before any row is read, and touch sends
 * synthetic events at a row's centre.
 */
package com.lantavel.spanishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.spanishkeyboard.adapter.WordAdapter;
import com.lantavel.spanishkeyboard.data.WordRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    /**
     * Fresh for each test; the RecyclerView becomes the activity's content only when showWords
     * runs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);

    private void showWords(String... meanings) {
        // Only the meaning is set, since that is all the rows display.
        ArrayList<WordRecord> records = new ArrayList<>();
        for (String meaning : meanings) {
            WordRecord record = new WordRecord();
            record.setMeaning(meaning);
            records.add(record);
        }
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new WordAdapter(activity, records));
        activity.setContentView(list);
        // Idling lets layout run, so the rows exist as children of the list before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void touch(int action, View child) {
        // getLeft and getTop are relative to the list, so these are the row's centre in the list's
        // own coordinates; e.g. a row at top 100 with height 50 is touched at y = 125.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The event goes to the list rather than the row, so item touch listeners see it first.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void adapterShowsEachMeaningAndRowClickLogsIt() {
        showWords("hello", "cat");
        assertEquals(2, list.getChildCount());
        assertEquals("hello", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("cat", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("name");
        // The newest entry under the tag must match the row just clicked.
        assertEquals("cat", logs.get(logs.size() - 1).msg);
        list.getChildAt(0).performClick();
        logs = ShadowLog.getLogsForTag("name");
        assertEquals("hello", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void tapAndLongPressReachTheItemListenerWithPosition() {
        showWords("hello", "cat");
        List<String> calls = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerTouchListener(activity, list, new RecyclerTouchListener.RecyclerItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                calls.add("click " + ((TextView) view).getText() + " " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                calls.add("long " + ((TextView) view).getText() + " " + position);
            }
        }));
        // Down then up at once is a tap on row 1. Down on row 0, held past the long-press timeout,
        // then up is a long press, and the expected list shows it must not also count as a click.
        touch(MotionEvent.ACTION_DOWN, list.getChildAt(1));
        touch(MotionEvent.ACTION_UP, list.getChildAt(1));
        touch(MotionEvent.ACTION_DOWN, list.getChildAt(0));
        // Idling for the long-press timeout plus 100 ms lets the long press fire before the up
        // event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(MotionEvent.ACTION_UP, list.getChildAt(0));
        assertEquals(List.of("click cat 1", "long hello 0"), calls);
    }
}
