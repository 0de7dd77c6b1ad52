/*
 * Adapts a list of Cell entries to rows showing "languageName : word" above the phonetic text,
 * with the image view hidden. Setting playingPosition marks that row's arrow view with the audio
 * icon the next time rows are built. wordName and labels are stored but not read here.
 */
package com.seltavik.ld.lang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.Cell;

/* The older word screen's list (WordActivity): one word in each language, with its phonetic text. */
public final class WordListAdapter extends BaseAdapter {
    public final ArrayList<Cell> words;
    public final LayoutInflater inflater;
    public final String wordName;
    public final HashMap<String, String> labels;
    /**
     * -1 matches no row, so no row shows the audio icon until a caller sets a position and the
     * rows are rebuilt.
     */
    public int playingPosition = -1;

    public WordListAdapter(ArrayList<Cell> words, Context context, String wordName, HashMap<String, String> labels) {
        this.words = words;
        this.wordName = wordName;
        this.labels = labels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return words.size();
    }

    @Override
    public final Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row starts from
        // the layout's default arrow background.
        View row = inflater.inflate(R.layout.list_item_language, parent, false);
        Cell cell = words.get(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(cell.languageName + " : " + cell.word);
        ((TextView) row.findViewById(R.id.tv_number)).setText(cell.phonetic);
        row.findViewById(R.id.iv_image).setVisibility(View.GONE);
        // With playingPosition set to 2, only the third row gets the audio icon.
        if (position == playingPosition) {
            row.findViewById(R.id.iv_arrow).setBackgroundResource(R.drawable.ic_audio);
        }
        return row;
    }
}
