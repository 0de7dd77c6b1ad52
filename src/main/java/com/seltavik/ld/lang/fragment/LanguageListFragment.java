/*
 * Shows the user's languages in a ListView and reports the tapped one to the hosting activity.
 * onCreateView loads the list from LanguageManager for the current ResourceHelper.userName, gives
 * that same list to a WordListAdapter, and keeps it in the languages field so the click handler
 * can read from it.
 */
package com.seltavik.ld.lang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.callbacks.LanguageCallback;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.adapter.WordListAdapter;
import app.common.ResourceHelper;
import app.model.LanguageItem;
import app.sync.LanguageManager;

/**
 * The list of languages of the tablet home screen (HomeTabActivity).
 */
public class LanguageListFragment extends Fragment {
    public ListView listView;
    public ArrayList languages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        listView = (ListView) view.findViewById(R.id.lv_categories);
        languages = LanguageManager.getInstance(getActivity()).getLanguageList(getActivity(), ResourceHelper.userName);
        listView.setAdapter(new WordListAdapter(languages, getActivity(), false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The click position indexes the same list the adapter shows. The host activity
                // must implement LanguageCallback, or the cast throws ClassCastException.
                LanguageItem language = (LanguageItem) languages.get(position);
                ((LanguageCallback) getActivity()).onLanguageSelected(language.id, language.name, language.code);
            }
        });
        return view;
    }
}
