/*
 * Click handler on a WordsActivity that logs a favourite-page selection event and then opens
 * FavouriteActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.WordsActivity;

import app.sync.AppDatabase;

public final class FavouriteNavigationListener implements View.OnClickListener{
    public final int action;
    public final WordsActivity activity;

    public  FavouriteNavigationListener(WordsActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // Case 0, case 1 and the default run the same steps with the same logged values, so the
        // action passed to the constructor does not change the outcome of a click.
        switch (action){
            case 0:
                AppDatabase mUserDatabase4 = AppDatabase.getInstance(activity);
                // The event is recorded through AppDatabase.getInstance with fixed category,
                // action and source values before startActivity is called.
                mUserDatabase4.logContentSelection("user_action","favourite_page_clicked","from_words_detail");
                Intent intent5 = new Intent(activity, FavouriteActivity.class);
                activity.startActivity(intent5);
                return;

                case 1:
                AppDatabase mUserDatabase5 = AppDatabase.getInstance(activity);
                mUserDatabase5.logContentSelection("user_action","favourite_page_clicked","from_words_detail");
                Intent intent6 = new Intent(activity, FavouriteActivity.class);
                activity.startActivity(intent6);
                return;

                default:
                AppDatabase mUserDatabase3 = AppDatabase.getInstance(activity);
                mUserDatabase3.logContentSelection("user_action","favourite_page_clicked","from_words_detail");
                Intent intent = new Intent(activity, FavouriteActivity.class);
                activity.startActivity(intent);
        }
    }
}
