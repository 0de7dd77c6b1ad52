/*
 * Shows the words of one category in a list: onActivityCreated reads categoryId from the fragment
 * arguments, queries pair_key rows of key type 1 in that category, wraps each key id and name in a
 * Cell and binds them through a LanguageAdapter. Item clicks go to an ItemClickListener with id 3.
 */
package app.game;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.sync.LanguageManager;
import app.listeners.ItemClickListener;
import app.adapter.LanguageAdapter;
import app.model.Cell;

public class WordListFragment extends androidx.fragment.app.Fragment {
	public ListView listView;
	public LanguageAdapter adapter;
	public ArrayList words;

	@Override
	public final void onActivityCreated(Bundle bundle) {
		this.listView = (ListView) getView().findViewById(R.id.lv_words);
		getArguments().getString("categoryName");
		LanguageManager.getInstance(getActivity());
		// A missing categoryId defaults to 0; getArguments must not return null.
		int categoryId = getArguments().getInt("categoryId", 0);
		// words of the category, stored as pair keys of type 1
		ArrayList list = new ArrayList();
		Cursor cursor = LanguageManager.database.rawQuery("select key_id, key_name, set_id from pair_key where key_type_id=1 and key_cat_id=" + categoryId, null);
		// On an empty result isAfterLast is true, so the loop is skipped and the list stays empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int keyId = cursor.getInt(cursor.getColumnIndex("key_id"));
			String keyName = cursor.getString(cursor.getColumnIndex("key_name"));
			Cell cell = new Cell(keyId, keyName);
			cursor.getInt(cursor.getColumnIndex("set_id"));
			list.add(cell);
			cursor.moveToNext();
		}
		// The cursor is closed once every row has been read, before the adapter is built from the
		// collected cells.
		cursor.close();
		words = list;
		adapter = new LanguageAdapter(getActivity(), words);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this, 3));
		super.onActivityCreated(bundle);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_word, container, false);
	}
}
