/*
 * Reads and writes the user database through the static AppDatabase.database handle: user
 * categories in user_staple_category, the cross promotion rows as PromoApp objects, and label
 * strings through AppDatabase. getInstance and init call AppDatabase.getInstance before anything
 * else. Each query method catches exceptions, prints them and returns whatever it gathered up to
 * the failure, so the result is an empty list if the query itself fails. Replacing the promotion
 * list means calling clearPromoApps and then insertPromoApps.
 */
package com.seltavik.ld.lang.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltavik.ld.lang.model.PromoApp;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.Category;
import app.sync.AppDatabase;

/**
 * The older screens' helper over the user DB: the cross promotion list (table cross_promotion),
 * the user's own categories and the labels.
 */
public final class PromoDataHelper {
    public static PromoDataHelper instance;

    public static PromoDataHelper getInstance(Context context) {
        // AppDatabase.getInstance runs on every call, even when the helper already exists, ahead
        // of the static methods that use AppDatabase.database.
        AppDatabase.getInstance(context);
        if (instance == null) {
            instance = new PromoDataHelper();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static HashMap<String, String> getLabels(ArrayList<String> keys) {
        return AppDatabase.getStringValues(keys);
    }

    // the user's own categories (quick lists)
    public static ArrayList<Category> getCategories(String dbName) {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            Cursor cursor = AppDatabase.database.rawQuery("select cat_id, cat_name from user_staple_category", null);
            // On an empty result the cursor is already after the last row once moved to the first,
            // so the loop does not run and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each row becomes a Category of its id, its name and an empty third string.
                categories.add(new Category(cursor.getInt(0), cursor.getString(1), ""));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    public static void renameCategory(int categoryId, String name) {
        ContentValues values = new ContentValues();
        values.put("cat_name", name);
        try {
            // The id is joined into the where clause as a number; an id with no matching row
            // updates nothing and raises no error.
            AppDatabase.database.update("user_staple_category", values, "cat_id = " + categoryId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // the product lines of the classic apps, or of the games
    public static ArrayList<String> getPromoCategories(boolean classic) {
        ArrayList<String> productLines = new ArrayList<>();
        // With classic true the filter is appCategory not like '%game%', and with false it is like
        // '%game%'; only rows with featuredApp = 0 are considered, and distinct with order by
        // gives each product line once, sorted.
        String query = "select distinct productLine from cross_promotion where featuredApp = 0 and appCategory "
                + (classic ? "not " : "") + "like '%game%' order by productLine";
        try {
            Cursor cursor = AppDatabase.database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Null and empty product lines are skipped, so a row without a line adds no entry.
                if (cursor.getString(0) != null && !cursor.getString(0).equalsIgnoreCase("")) {
                    productLines.add(cursor.getString(0));
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productLines;
    }

    // featured = 1: the featured apps, 0: the more apps; productLine null: all of them
    public static ArrayList<PromoApp> getPromoApps(int featured, String productLine) {
        ArrayList<PromoApp> apps = new ArrayList<>();
        // The int featured is joined into the SQL, while a non-null productLine is bound as the ?
        // argument; for example, getPromoApps(1, null) returns the featured apps of every product
        // line.
        String query = "select appName, imageUrl, storeUrl, description, featuredApp, downloads, ratings, productLine, appCategory, kidsFlag"
                + " from cross_promotion where featuredApp = " + featured + (productLine != null ? " and productLine = ?" : "");
        try {
            Cursor cursor = AppDatabase.database.rawQuery(query, productLine != null ? new String[]{productLine} : null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The select's column order must match the PromoApp constructor: columns 4 and 9
                // (featuredApp, kidsFlag) are read as ints, and all the others as strings.
                apps.add(new PromoApp(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getInt(9)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

    public static void clearPromoApps() {
        try {
            // A null where clause deletes every row of the table.
            AppDatabase.database.delete("cross_promotion", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertPromoApps(ArrayList<PromoApp> apps) {
        for (int i = 0; i < apps.size(); i++) {
            PromoApp app = apps.get(i);
            ContentValues values = new ContentValues();
            values.put("appName", app.appName);
            values.put("imageUrl", app.imageUrl);
            // androidId is stored in storeUrl, extraInfo in downloads and extraTag in ratings;
            // these are the columns getPromoApps reads back at positions 2, 5 and 6.
            values.put("storeUrl", app.androidId);
            values.put("description", app.description);
            values.put("featuredApp", app.featured);
            values.put("downloads", app.extraInfo);
            values.put("ratings", app.extraTag);
            values.put("productLine", app.productLine);
            // status is always written as 1, and getPromoApps does not select it.
            values.put("status", 1);
            values.put("appCategory", app.appCategory);
            values.put("kidsFlag", app.kidsFlag);
            try {
                // Each insert has its own try, so a failing row is printed and skipped while the
                // remaining rows are still inserted.
                AppDatabase.database.insert("cross_promotion", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
