/*
 * Completion callback for a Firestore save of one category that changes the local database only on
 * success. Type 0 handles an edited category: it looks up the id by name, deletes that staple
 * category, drops the word column named after the category and notifies
 * AccountDeleter.onCategoryEdited. Any other type marks the category as synced. Failures are only
 * printed.
 */
package app.sync;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.account.AccountDeleter;

import java.io.PrintStream;

public final class SaveCategoryListener implements OnCompleteListener {
    public final int type;
    public final String categoryName;
    public final Context context;

    public SaveCategoryListener(Context context, String str, int i) {
        this.type = i;
        this.context = context;
        this.categoryName = str;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.type;
        String str = this.categoryName;
        Context context = this.context;
        switch (i) {
            case 0:
                if (task.isSuccessful()) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Data saved for firebase with edit categoryName");
                    // The id must be read before deleteStapleCategory because that call takes the
                    // id, not the name.
                    AppDatabase instance = AppDatabase.getInstance(context);
                    AppDatabase.getInstance(context).getClass();
                    int categoryIdByName = AppDatabase.getCategoryIdByName(str);
                    instance.getClass();
                    AppDatabase.deleteStapleCategory(categoryIdByName);
                    AppDatabase.getInstance(context).getClass();
                    // The column is dropped by category name, so this must run with the same name
                    // used for the lookup.
                    AppDatabase.dropWordColumn(str);
                    AccountDeleter.onCategoryEdited(str);
                    // The message is built first but printed only after all local changes, so an
                    // exception in them skips the print.
                    printStream.println(sb.toString());
                    return;
                }
                System.out.println("Data not saved for firebase with edit categoryName :" + task.getException());
                return;
            default:
                if (task.isSuccessful()) {
                    System.out.println("Data saved for firebase");
                    AppDatabase.getInstance(context).getClass();
                    AppDatabase.markCategorySynced(str);
                    return;
                }
                System.out.println("Data not saved :" + task.getException());
                return;
        }
    }
}
