/*
 * Shows the meanings from a list of WordRecord objects in a RecyclerView, one row per record.
 * onCreateViewHolder inflates recycler_item and the holder finds its TextView once.
 * onBindViewHolder then fills that view for a position and attaches a click listener that carries
 * the same meaning. The constructor keeps the caller's list object itself, so the item count
 * follows that list.
 */
package com.lantavel.spanishkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;
import com.lantavel.spanishkeyboard.data.WordRecord;

import java.util.ArrayList;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    /**
     * This static field is overwritten on every bind, so it holds the meaning of whichever row was
     * bound last, across all adapters.
     */
    public static String currentWord;

    private ArrayList<WordRecord> words = new ArrayList<>();
    /**
     * This separate list is filled once in the constructor, so later changes to the caller's list
     * do not reach it.
     */
    private ArrayList<WordRecord> wordsCopy = new ArrayList<>();
    private LayoutInflater inflater;


    public WordAdapter(Context context, ArrayList<WordRecord> words) {

        inflater = LayoutInflater.from(context);

        this.words = words;

        this.wordsCopy.addAll(words);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int pos) {
        currentWord = words.get(pos).getMeaning();
        holder.itemView.setOnClickListener(new ItemClickListener(this, currentWord));
        holder.wordView.setText(currentWord);
    }




    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                inflater.inflate(R.layout.recycler_item,parent,false);

        WordViewHolder holder = new WordViewHolder(itemView);
        return holder;

    }







    public static class WordViewHolder extends RecyclerView.ViewHolder{

        TextView wordView;

        public WordViewHolder(View v) {

            super(v);

            wordView = (TextView) v.findViewById(R.id.tv);
        }
    }
}
