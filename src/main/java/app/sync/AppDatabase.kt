/*
 * Keeps one shared SQLiteDatabase handle, opened from a path kept in shared preferences, and
 * offers static helpers that create, rebuild and query the app's local tables. These cover user
 * and staple categories, one 0/1 flag column per category on user_staple_word, favourite key tags
 * with sync flags, audio and content package records, purchase and subscription rows, string
 * values and high scores. getInstance or openDatabase has to run before any helper that touches
 * the database, because those helpers all read the lateinit mydatabase. createTables,
 * createFirebaseTables and the create*Table methods then lay out the schema. Rebuilds copy rows
 * through a renamed old table inside one transaction, and a separately created FirebaseAnalytics
 * handle backs the event-logging helpers.
 */
package app.sync

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.text.TextUtils
import android.util.Log
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.android.billingclient.api.Purchase
import com.seltavik.ld.lang.activity.SplashActivity
import com.seltavik.ld.lang.application.GlobalApplication
import com.google.android.gms.internal.ads.zzcbp
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.ResourceHelper
import app.model.SubscriptionDetail
import m7.t2_2
import m7.v2_2
import app.model.CategoryItem
import app.model.CategoryItem2
import app.model.Cell
import app.model.LanguageItem
import app.model.PackageInfo
import w5.u1_2
import java.lang.ref.Reference
import java.net.Socket
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale

/**
 * Instances carry no fields, so every AppDatabase is interchangeable; the instance methods below
 * serve the implemented interfaces, while all database and analytics work lives in the companion
 * object.
 */
class AppDatabase() : t2_2, SuccessContinuation<Any?, Bundle?>,
    zzcbp {

    /**
     * Both secondary constructors ignore their arguments and delegate to the empty primary
     * constructor.
     */
    constructor(source: Any?) : this()

    constructor(specs: IntArray?, animator: ValueAnimator?) : this()

    companion object {
        // Assigned by getInstance and replaced whenever the database handle has not been opened
        // yet.
        var gInstance: AppDatabase? = null
        // Assigned by openDatabase; its stored extraction path is the prefix of the database file
        // name.
        lateinit var preferences: SharedPreferences
        // Set only by openDatabase; the isInitialized checks on this property decide whether
        // getInstance reopens and whether the read methods return null instead of querying.
        lateinit var mydatabase: SQLiteDatabase
        // Points at the same handle as mydatabase once openDatabase has run; the helpers here use
        // mydatabase.
        lateinit var database: SQLiteDatabase
        var secondaryInstance: AppDatabase? = null

        // @Synchronized keeps two concurrent first calls from opening at once. gInstance is
        // assigned before the open, so if openDatabase throws, the error is only printed and
        // mydatabase stays uninitialized; the next call sees that and retries the open.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            if (gInstance == null || !this::mydatabase.isInitialized) {
                gInstance = AppDatabase()
                try {
                    openDatabase(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The cast cannot fail, because gInstance was assigned above on this call or on an
            // earlier one.
            return gInstance as AppDatabase
        }

        // Builds the file name by appending userDB.db to the stored prefix with no separator
        // added, so a prefix of /data/x/ gives /data/x/userDB.db, while /data/x gives
        // /data/xuserDB.db. openOrCreateDatabase creates the file when it is missing and throws
        // when the location cannot be opened; getInstance catches that.
        @JvmStatic
        fun openDatabase(mContext: Context){
            preferences = mContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
            val myPrefUserDirc = preferences.getString("mainDBextractionPath", "")
            val dbFile: String
            dbFile = myPrefUserDirc + "userDB" + ".db"
            println(" db path : $dbFile")
            AppDatabase.mydatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null)
            database = mydatabase
        }

        // Runs the schema setup in a fixed order: it drops the two temporary word tables, adds
        // isUpdated to installed_audio_package, resets every key_tag sync flag, recreates
        // cross_promotion and contribution empty, drops subscription_detail and finally rebuilds
        // inapp_detail. Because cross_promotion, contribution and subscription_detail are dropped
        // on each call, any rows they held are gone afterwards.
        @JvmStatic
        fun createTables() {
            dropTable("add_db_words")//drop table in db
            dropTable("edit_db_words")

            // addColumnIfMissing catches its own exceptions, so a repeat run where isUpdated
            // already exists is logged inside that method rather than in this catch.
            try {
                addColumnIfMissing("installed_audio_package","isUpdated", "boolean")
            } catch (e: Exception) {
                println("Column already exists in table")
                e.printStackTrace()
            }
            // clearFavWordSyncStatus does not catch a failing select, such as one on a missing
            // key_tag table; this catch lets the rest of the setup continue.
            try {
                clearFavWordSyncStatus()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var sql = "CREATE TABLE if not exists [cross_promotion] (" +
                    "   [id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "   [appName] varchar(255)," +
                    "   [imageUrl] VARCHAR(255)," +
                    "   [storeUrl] VARCHAR(255)," +
                    "   [description] VARCHAR(255)," +
                    "   [featuredApp] INTEGER," +
                    "   [downloads] VARCHAR(255)," +
                    "   [ratings] VARCHAR(255)," +
                    "   [productLine] VARCHAR(255)," +
                    "   [status] INTEGER);"
            // The drop runs first, so the IF NOT EXISTS create always yields a fresh, empty table
            // with exactly this column list.
            try {
                dropTable("cross_promotion")
                AppDatabase.mydatabase.execSQL(sql)
            } catch (_: Exception) {}
            // Same drop-then-create pattern as cross_promotion, so contribution also starts empty
            // on every call.
            dropTable("contribution")
            sql = "CREATE TABLE if not exists [contribution] (" +
                    "  [c_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
                    "   [title] varchar(255)," +
                    "   [imagePath] VARCHAR(255)," +
                    "   [audioPath] VARCHAR(255)," +
                    "   [post_details] VARCHAR(255)," +
                    "   [c_date] VARCHAR(255)," +
                    "   [product_line] VARCHAR(255)," +
                    "   [cat_name] VARCHAR(255)," +
                    "   [status] INTEGER);"
            try {
                AppDatabase.mydatabase.execSQL(sql)
            } catch (_: Exception) {}

            // Only dropped here, which clears stored subscription rows each time createTables
            // runs.
            dropTable("subscription_detail")

            AppDatabase.migrateInappDetailTable()
        }

        // Either creates inapp_detail fresh or rebuilds an existing one, so that the table ends up
        // with exactly these six columns in this order. The rebuild has a try/finally with no
        // catch. If the old table lacks any of the six named columns, the copy throws, the
        // transaction rolls back, and the exception reaches the caller with inapp_detail still
        // under its original name.
        @JvmStatic
        fun migrateInappDetailTable() {
            val tempTableExist = tableExists("inapp_detail")
            if (!tempTableExist) {
                println("inapp_detail : inapp_detail detail table is not exist")
                val sql = "CREATE TABLE IF NOT EXISTS 'inapp_detail' ('order_id' STRING NOT NULL," +
                        "'purchase_token' STRING NOT NULL,'product_id' STRING," +
                        "'purchase_time' STRING NOT NULL,'expire_time' STRING NOT NULL," +
                        "'is_auto_renewing' INTEGER NOT NULL)"
                try {

                        mydatabase.execSQL(sql)
                } catch (e: SQLException) {
                    e.printStackTrace()
                    println("inapp_detail : create inapp_detail detail table get SQLException:- $e")
                } catch (e: Exception) {
                    println("inapp_detail : create inapp_detail detail table get Exception:- $e")
                }
            } else {
                // The transaction makes rename, create, copy and drop all-or-nothing;
                // endTransaction commits only if setTransactionSuccessful was reached.
                mydatabase.beginTransaction()
                try {
                    var sql = "ALTER TABLE 'inapp_detail'  RENAME TO 'inapp_detail_old';"
                    mydatabase.execSQL(sql)

                    sql = "CREATE TABLE IF NOT EXISTS 'inapp_detail' ('order_id' STRING NOT NULL," +
                            "'purchase_token' STRING NOT NULL,'product_id' STRING," +
                            "'purchase_time' STRING NOT NULL,'expire_time' STRING NOT NULL," +
                            "'is_auto_renewing' INTEGER NOT NULL)"
                    mydatabase.execSQL(sql)

                    var columns = "order_id,purchase_token,product_id,purchase_time,expire_time,is_auto_renewing"

                    // The INSERT has no target column list, so it depends on the new table
                    // declaring its columns in the same order as $columns.
                    var insertSql = "INSERT INTO 'inapp_detail' SELECT $columns FROM 'inapp_detail_old';"
                    mydatabase.execSQL(insertSql)


                    var dropSql = "DROP TABLE inapp_detail_old;"
                    mydatabase.execSQL(dropSql)

                    mydatabase.setTransactionSuccessful()
                } finally {
                    mydatabase.endTransaction()
                }
                println("inapp_detail : inapp_detail detail table is  exist")

            }
        }

        // Unlike createTables, nothing is dropped here, so existing rows survive. The plain CREATE
        // TABLE for cross_promotion fails once the table exists, and the empty catch hides that.
        // ADD COLUMN cat_order also fails after its first success and is only printed, and it
        // needs user_category to exist already.
        @JvmStatic
        fun createFirebaseTables() {
            var sql = "CREATE TABLE [cross_promotion] (" +
                    "[id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "[appName] varchar(255)," +
                    "[imageUrl] VARCHAR(255)," +
                    "[storeUrl] VARCHAR(255)," +
                    "[description] VARCHAR(255)," +
                    "[featuredApp] INTEGER," +
                    "[downloads] VARCHAR(255)," +
                    "[ratings] VARCHAR(255), " +
                    "[productLine] VARCHAR(255)," +
                    "[status] INTEGER);"
            try {
                AppDatabase.mydatabase.execSQL(sql)
            } catch (_: Exception) {}

            sql = "ALTER TABLE  `user_category` ADD COLUMN cat_order INTEGER DEFAULT 0"
            try {
                AppDatabase.mydatabase.execSQL(sql)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // IF NOT EXISTS makes this create a no-op on later calls, so firebase_contribution
            // keeps its rows.
            sql = "CREATE TABLE IF NOT EXISTS `firebase_contribution` (" +
                    " `c_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `entity_id` INTEGER NOT NULL, `category` varchar(255), " +
                    "`imagePath` VARCHAR(255), " +
                    "`videoPath` VARCHAR(255), " +
                    "`audioPath` VARCHAR(255), " +
                    "`post_details` VARCHAR(255), " +
                    "`timestamp` VARCHAR(255), " +
                    "`table_name` VARCHAR(255), " +
                    "`status` INTEGER)"
            try {
                AppDatabase.mydatabase.execSQL(sql)
            } catch (e: SQLException) {
                e.printStackTrace()

            }

        }

        // Returns null only when the database was never opened; otherwise it returns a list, which
        // is empty or partial if the query fails. Columns are read by position: 0 is the id, 1 the
        // name, 2 the English name and 4 becomes month_num. A row is kept only when
        // LanguageManager reports a non-zero word count for the name in column 1, so categories
        // without words are left out.
        @JvmStatic
        fun getUserCategories(): java.util.ArrayList<CategoryItem2>? {
            if (this::mydatabase.isInitialized) {
                val categoryList = java.util.ArrayList<CategoryItem2>()
                try {
                    var query = "select * from user_category"
                    val cursor = AppDatabase.mydatabase.rawQuery(query, null)


                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val cat_id = cursor.getInt(0)
                        val cat_name = cursor.getString(1)
                        val cat_english_name = cursor.getString(2)
                        val is_active = cursor.getInt(3)
                        val month_num = cursor.getInt(4)

                        val categoryItem = CategoryItem2(cat_id, month_num, cat_name, cat_english_name)

                        // The returned instance is discarded; the call only runs before the static
                        // word-count lookup that follows.
                        LanguageManager.getInstance(GlobalApplication.getInstance())
                        val application = GlobalApplication.getInstance()
                        if (LanguageManager.getCategoryWordCount(application, cursor.getString(1)) != 0) {
                            categoryList.add(categoryItem)
                        }
                        cursor.moveToNext()


                    }
                    cursor.close()
                } catch (e: SQLiteException) {
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return categoryList
            }
            return null
        }


        // Reuses one ContentValues for the whole loop; each pass overwrites all five keys before
        // inserting, so no value carries over between rows. wod_active is forced to 1 for every
        // category. insert reports a rejected row by returning -1 rather than throwing, and that
        // value is not checked.
        @JvmStatic
        fun insertUserCategories(cats: java.util.ArrayList<CategoryItem>) {
            val cv = ContentValues()
            for (j in cats.indices) {
                // The column names are passed in single quotes; SQLite accepts a single-quoted
                // name where a column identifier is expected, so these map to the plain columns.
                cv.put("'id_cat'", cats[j].id)
                cv.put("'Cat_name_english'", cats[j].englishName)
                cv.put("'name_cat'", cats[j].name)
                cv.put("'is_active'", cats[j].isActive)
                cv.put("'wod_active'", 1)
                println("category name: ${cats[j].englishName} ${cats[j].name}")
                try {

                        mydatabase.insert("`user_category`", null, cv)
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }

        }


        // Inserts one user_category row like a single pass of insertUserCategories, except that
        // wod_active comes from the caller instead of being fixed at 1.
        @JvmStatic
        fun insertUserCategory(id_cat: Int, is_active: Int, wod_active: Int, Cat_name_english: String,
                               name_cat: String) {
            val cv = ContentValues()
            cv.put("'id_cat'", id_cat)
            cv.put("'Cat_name_english'", Cat_name_english)
            cv.put("'name_cat'", name_cat)
            cv.put("'is_active'", is_active)
            cv.put("'wod_active'", wod_active)
            try {

                    mydatabase.insert("`user_category`", null, cv)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

        // Collects column index 2 of each key_tag row whose db_name matches the fixed value, the
        // same position that syncKeyTagsWithOldIds and clearFavWordSyncStatus treat as
        // pair_key_id. LIKE with no wildcard acts as a case-insensitive equality for ASCII. There
        // is no try here, so a failing query reaches the caller.
        @JvmStatic
        fun getFavouriteWords():java.util.ArrayList<Cell>{
            val favouriteList = java.util.ArrayList<Cell>()

                val selectQuery ="SELECT * FROM key_tag where db_name like 'pkg_iLP_ldprodlangpkg'"
                val cursor = AppDatabase.mydatabase.rawQuery(selectQuery, null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val set_id1 = cursor.getInt(2)
                    favouriteList.add(Cell(set_id1))
                    println("favourite Words :$set_id1")
                    cursor.moveToNext()
                }
                cursor.close()

            return favouriteList
        }


        // Deletes every key_tag row with this pair_key_id, whatever its user_cat_id; the id goes
        // in as a bound argument.
        @JvmStatic
        fun deleteKeyTag(setId : Int) {
            val whereClause = "pair_key_id = ?"
            val whereArgs = with(arrayOf("" + setId)) { this }
            try {
                mydatabase.delete("key_tag",whereClause,whereArgs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Starts user_staple_word with only set_id and word_name; addStapleColumn later adds one
        // flag column per category, named by the normalisation shared with markWordInSet,
        // isWordInSet and the others.
        @JvmStatic
        fun createStapleWordTable(){
            val sql = "CREATE TABLE IF NOT EXISTS 'user_staple_word' ('set_id' INTEGER NOT NULL," +
                    "'word_name' TEXT, PRIMARY KEY ('set_id'))"
            try {
                mydatabase.execSQL(sql)
            } catch (e: SQLException) {
                e.printStackTrace()

            }
        }


        // The table has no primary key or unique constraint, so inserting the same id_cat twice
        // keeps both rows; deleteUserCategoryTable empties it when a full reload is wanted.
        @JvmStatic
        fun createCategoryTable() {
            val sql = "CREATE TABLE IF NOT EXISTS `user_category` (`id_cat` INTEGER NOT NULL, `name_cat` TEXT," +
                    " `Cat_name_english` TEXT, `is_active` INTEGER DEFAULT 1, `wod_active` INTEGER DEFAULT 1)"
            try {
                mydatabase.execSQL(sql)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }

        // Removes every row but keeps the table and its columns, so later inserts need no create
        // step.
        @JvmStatic
        fun deleteUserCategoryTable() {
            try {
                mydatabase.delete("`user_category`", null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // cat_id is the primary key of user_staple_category, so inserting an id that already
        // exists is rejected and insert returns -1 without throwing. is_syn takes its default of
        // 0.
        @JvmStatic
        fun insertNewCat(catId: Int, catName: String) {
            val contentvalues = ContentValues()
            contentvalues.put("cat_id", catId)
            contentvalues.put("cat_name", catName)
            contentvalues.put("new_category_status", 1)
            try {
                mydatabase.insert("user_staple_category", null, contentvalues)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The column order (cat_id, cat_name, new_category_status, is_syn) is what
        // getAllCategories relies on when it reads positions 0 to 3.
        @JvmStatic
        fun createStapleCategoryTable(){
            val sql = "CREATE TABLE IF NOT EXISTS 'user_staple_category' ('cat_id' INTEGER NOT NULL," +
                    "'cat_name' TEXT, 'new_category_status' INTEGER NOT NULL,'is_syn' INTEGER " +
                    "DEFAULT 0, PRIMARY KEY ('cat_id'))"
            try {
                mydatabase.execSQL(sql)
            } catch (e: SQLException) {
                e.printStackTrace()
                println("sql exception table exist :- $e")
            }
        }



        // Reads all pair ids and closes the cursor before changing any rows, so the updates and
        // deletes never run while a cursor over key_tag is open. A non-zero value from
        // getnSetIdFromOldId, stored in oldId, replaces the id on every row that has it. A zero
        // means no mapping, and the rows are then deleted only when getIsInMaster also reports the
        // id missing. For example, id 40 mapped to 812 rewrites every row with pair_key_id 40 to
        // 812. An id 41 with no mapping but present in master stays as it is.
        @JvmStatic
        fun syncKeyTagsWithOldIds(activity: SplashActivity) {
           val idList =  ArrayList<Int>()

            val selectQuery ="SELECT * FROM key_tag"
            val cursor = mydatabase.rawQuery(selectQuery, null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                idList.add(cursor.getInt(2))
                cursor.moveToNext()
            }
            cursor.close()

            for (i in idList.indices){
                val oldId =  LanguageManager.getInstance(activity).getnSetIdFromOldId(idList[i])
                if(oldId==0){  // no new_id match with old id
                    val isExist = LanguageManager.getInstance(activity).getIsInMaster(idList[i])
                    if (!isExist){ // old word is not exist in master word table
                        deleteKeyTag(idList[i]) // delete key tag for that set id
                    }
                }
                else{
                    try {
                        val contentvalues = ContentValues()
                        contentvalues.put("pair_key_id", oldId)

                        mydatabase.update("key_tag",
                            contentvalues,
                            "pair_key_id = ${idList[i]}",
                            null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }

        // Sets is_sync to 1 on every row with this pair_key_id, across all user categories.
        @JvmStatic
        fun markKeyTagSynced(setId : Int) {
            val contentvalues = ContentValues()
            contentvalues.put("is_sync", 1)
            try {
                    mydatabase.update("key_tag",
                            contentvalues, "pair_key_id = $setId", null)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }


        // Walks key_tag and, for each row, sets is_sync to 0 on all rows sharing that row's
        // pair_key_id; a pair id that occurs several times is simply updated again with the same
        // result. A failing update is printed and the walk goes on, while a failing select reaches
        // the caller.
        @JvmStatic
        fun clearFavWordSyncStatus(){
            val selectQuery ="SELECT * FROM key_tag"
            val cursor = AppDatabase.mydatabase.rawQuery(selectQuery, null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                println("favourite Words : ${cursor.getInt(2)}")
                val whereClause = "pair_key_id = " + cursor.getInt(2)
                val contentvalues = ContentValues()
                contentvalues.put("is_sync", 0)
                try {
                    mydatabase.update("key_tag",
                        contentvalues, whereClause, null)
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                cursor.moveToNext()
            }
            println("favourite count : ${cursor.count}")
            cursor.close()
        }

        // A zero-length name is skipped. Any other name is wrapped in brackets and dropped if
        // present, and failures are only printed.
        @JvmStatic
        fun dropTable(tableName: String) {
            val dropTableQuery: String
                if (!tableName.equals("", ignoreCase = true)) {
                    dropTableQuery = "drop table if exists [$tableName]"
                    try {
                        mydatabase.execSQL(dropTableQuery)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
        }


        // Sets the category's flag column to 1 for one set_id. If the column has not been added
        // yet, the update throws and the error is only printed.
        @JvmStatic
        fun markWordInSet(setId:Int,colName:String) {
            // Turns the category name into a column name: each non-alphanumeric character becomes
            // a space, each space an underscore, then the result is lower-cased. For example,
            // "Food & Drink" becomes "food___drink", because the space, ampersand and space each
            // turn into one underscore. Every method touching these columns repeats these three
            // steps, so they must stay identical or the column will not be found.
            val colStaple = colName.replace("[^a-zA-Z0-9]".toRegex(), " ").
            replace(" ", "_").lowercase(Locale.getDefault())
            val contentvalues = ContentValues()
            contentvalues.put(colStaple,1)
            try {
                    mydatabase.update("user_staple_word",
                            contentvalues, "set_id = $setId", null)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

        // set_id is the primary key, so inserting a word that is already stored leaves the table
        // unchanged and insert returns -1, which is not checked.
        @JvmStatic
        fun insertWord(w: Cell) {
            val contentvalues = ContentValues()
            contentvalues.put("set_id",w.setId)
            contentvalues.put("word_name",w.wordName)

            mydatabase.insert("user_staple_word", null,contentvalues)
        }

        // Works as a toggle. When a row for this user_cat_id and pairKeyId exists, deleteKeyTag
        // removes every key_tag row with that pairKeyId, in any category. Otherwise one row is
        // inserted with the given db_name and is_sync. For example, calling it twice with category
        // 3 and pair 57 first adds the tag and then removes it.
        @JvmStatic
        fun insertKeyTagIfAbsent(userCatId:Int,pairKeyId:Int, dbName:String,isSync:Int){

            val selectQuery ="SELECT * FROM key_tag where user_cat_id="+userCatId+" AND pair_key_id in ("+pairKeyId+")"

            val cursor = AppDatabase.mydatabase.rawQuery(selectQuery, null)
            if(cursor.count>0){
                deleteKeyTag(pairKeyId)
            }
            else{
                val contentvalues = ContentValues()
                contentvalues.put("user_cat_id",userCatId)
                contentvalues.put("pair_key_id",pairKeyId)
                contentvalues.put("db_name",dbName)
                contentvalues.put("is_sync",isSync)
                mydatabase.insert("key_tag", null,contentvalues)
            }
        }

        // True when at least one set_id has the category's flag set to 1. A column that does not
        // exist makes the query throw, which is caught and reported as false, so a category
        // without a column counts as having no words.
        @JvmStatic
        fun isWordInSet(colName:String):Boolean {
            val selectQuery = StringBuilder()
            val columnVal :String
            val colStaple = colName.replace("[^a-zA-Z0-9]".toRegex(), " ")
                            .replace(" ", "_").lowercase(Locale.getDefault())
           columnVal= colStaple
            selectQuery.append("SELECT  set_id from user_staple_word where [")
            selectQuery.append(columnVal)
            selectQuery.append("] = 1")
            return try {
                val cursor = mydatabase.rawQuery(selectQuery.toString(), null)
                if (cursor.count > 0) {
                    cursor.close()
                    true

                } else {
                    cursor.close()
                    false
                }

            } catch (e: Exception) {
                e.printStackTrace()
                false

            }

        }

        // Adds the flag column with default 0, so existing words start unmarked. Adding a name
        // that normalises to an existing column fails with SQLException and is only printed. For
        // example, "A-B" and "a b" both become "a_b".
        @JvmStatic
        fun addStapleColumn(name:String){

            println("Category name :- $name")
            val colStaple = name.replace("[^a-zA-Z0-9]".toRegex(), " ")
                .replace(" ", "_").lowercase(Locale.getDefault())
            println("Category name after replace:- $colStaple")

            var dbquery = ""
            dbquery = "ALTER TABLE user_staple_word ADD COLUMN [$colStaple] INTEGER DEFAULT 0 "

            try {
                mydatabase.execSQL(dbquery)


            } catch (e: SQLException) {
                e.printStackTrace()

            }

        }

        @JvmStatic
        fun dropWordColumn(name:String){

            val colStaple = name.replace("[^a-zA-Z0-9]".toRegex(), " ").replace(
                " ", "_"
            ).lowercase(Locale.getDefault())

            val columns = java.util.ArrayList<String>()
            val values = java.util.ArrayList<String>()
            val primaryKeys = java.util.ArrayList<String>()
            val c = mydatabase.rawQuery("pragma table_info(user_staple_word);", null)
            while (c.moveToNext()) {
                val columnName = c.getString(c.getColumnIndex("name"))
                val type = c.getString(c.getColumnIndex("type"))
                val notNull: Boolean = c.getInt(c.getColumnIndex("notnull")) == 1
                val pk: Boolean = c.getInt(c.getColumnIndex("pk")) == 1

                // The comparison ignores case, in line with how SQLite treats column names.
                if (!columnName.equals(colStaple, ignoreCase = true)) {
                    columns.add(columnName)
                }

                // The definition is built for every column but is kept below only for columns
                // other than the removed one.
                var value = "`$columnName` $type "

                if (notNull) {
                    value += " NOT NULL "
                }


                // Cursor.getType gives 1 for integer, 2 for float and 3 for text, and a NULL
                // default adds no DEFAULT clause. table_info reports a default as the text of its
                // SQL expression, so a DEFAULT 0 column arrives as type 3 and is copied back as
                // DEFAULT 0.
                when (c.getType(c.getColumnIndex("dflt_value"))) {
                    3 -> value += " DEFAULT " + c.getString(c.getColumnIndex("dflt_value")) + " "
                    1 -> value += " DEFAULT " + c.getInt(c.getColumnIndex("dflt_value")) + " "
                    2 -> value += " DEFAULT " + c.getFloat(c.getColumnIndex("dflt_value")) + " "
                }

                if (!columnName.equals(colStaple, ignoreCase = true)) {
                    values.add(value)
                }

                if (pk) {
                    primaryKeys.add("`$columnName`")
                }
            }

            c.close()

           // The kept-column list is used on both sides of the copy, so data in the removed column
           // is discarded and every other column keeps its values.
           val columnsSeperated = TextUtils.join(", ", columns)

            // For user_staple_word, set_id carries the pk marker, so the rebuilt table gets
            // PRIMARY KEY(`set_id`).
            if (primaryKeys.size > 0) {
               values.add("PRIMARY KEY(" + TextUtils.join(", ", primaryKeys) + ")")
            }

           val valueSeperated = TextUtils.join(", ", values)

            // Rename, create, copy and drop run in one transaction. If any step throws,
            // endTransaction rolls everything back and the exception reaches the caller with the
            // original table intact.
            mydatabase.beginTransaction()
            try {

                val ALTER_TBL = "ALTER TABLE " + "user_staple_word" +
                        " RENAME TO " + "user_staple_word" + "_old;"
                mydatabase.execSQL(ALTER_TBL)

                val newTableQueryString = "CREATE TABLE " + "user_staple_word" +
                        " (" + valueSeperated + ");"
                mydatabase.execSQL(newTableQueryString)

                val INSERT_SQL = (
                        "INSERT INTO " + "user_staple_word" + " (" + columnsSeperated + ") SELECT " + columnsSeperated + " FROM " + "user_staple_word" + "_old;")
                mydatabase.execSQL(INSERT_SQL)

                val DROP_SQL = "DROP TABLE " + "user_staple_word" + "_old;"
                mydatabase.execSQL(DROP_SQL)
                mydatabase.setTransactionSuccessful()
            } finally {
                mydatabase.endTransaction()
            }
        }

        // Sets this category's flag to 0 on every row of user_staple_word, because the update
        // carries no condition; the column itself stays.
        @JvmStatic
        fun resetWordColumn(name:String){

            val colStaple = name.replace("[^a-zA-Z0-9]".toRegex(), " ")
                .replace(" ", "_").lowercase(Locale.getDefault())

            val contentvalues = ContentValues()
            contentvalues.put(colStaple,0)
            try {
                mydatabase.update("user_staple_word", contentvalues, "", null)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        // Removes only the user_staple_category row; the category's flag column in
        // user_staple_word stays until dropWordColumn runs.
        @JvmStatic
        fun deleteStapleCategory(catId:Int) {
            try {

            mydatabase.delete("user_staple_category", "cat_id = $catId", null)
                println("SyncQuickList: cat id is deleted :- $catId")
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

        // Matches cat_name with LIKE against the lower-cased name, which SQLite compares
        // case-insensitively for ASCII, so "Food" matches a stored "food" or "FOOD". A % or _ in
        // the name acts as a wildcard.
        @JvmStatic
        fun markCategorySynced(catName:String) {
            val contentvalues = ContentValues()
            contentvalues.put("is_syn", 1)
            try {
                mydatabase.update("user_staple_category",contentvalues, " cat_name LIKE ?", arrayOf(catName.lowercase()))
                println("SyncQuickList: category status change in userDb is syned. catName :- $catName")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Runs ALTER TABLE ADD without checking first; an existing column makes it throw, and that
        // is caught and printed. Only a type spelled "integer", in any case, gets DEFAULT 0, so
        // other types leave existing rows NULL. For example, ("installed_audio_package",
        // "isUpdated", "boolean") runs ALTER TABLE [installed_audio_package] ADD [isUpdated]
        // boolean. A zero-length table or column name skips the statement.
        @JvmStatic
        fun addColumnIfMissing(tableName:String,columnName:String,type:String) {
            try {
                if (!tableName.equals("", ignoreCase = true) && !columnName.equals("", true)) {
                    var dbquery = ""
                    if (type.equals("integer", ignoreCase = true)) {
                        dbquery = "ALTER TABLE [" + tableName + "] ADD [" + columnName +
                                "] " + type + " DEFAULT 0"

                    } else {
                        dbquery = "ALTER TABLE [" + tableName + "] ADD [" + columnName +
                                "] " + type
                    }
                    mydatabase.execSQL(dbquery)
                    println("user_staple_category : user staple category table column name added. ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                println("user_staple_category : user staple category table column name not added. $e")
            }
        }

        // True when sqlite_master has any entry whose tbl_name equals the name; a query failure is
        // printed and gives false.
        @JvmStatic
        fun tableExists(tableName:String):Boolean {
            val rawQuery = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"
            try {
                val c = mydatabase.rawQuery(rawQuery, arrayOf(tableName))
                if (c != null && c.count > 0) {
                    c.close()
                    return true
                } else false

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }


        // Returns up to three distinct scores, highest first, for one gaming and game pair. Equal
        // scores collapse, so stored scores 9, 9, 7, 5, 4 give [9, 7, 5], and no rows give an
        // empty list.
        @JvmStatic
        fun getTopHighScores(gaming: Int, game: Int):ArrayList<Float>{
            val scoreList = ArrayList<Float>()
            val selectQuery = "SELECT distinct score FROM highscore where gaming=" +
                    gaming + " AND game=" + game + " order by score desc limit 3"
            val cursor = mydatabase.rawQuery(selectQuery, null)

            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                scoreList.add(cursor.getFloat(0))
                cursor.moveToNext()
            }
            cursor.close()

            return scoreList
        }


        // Each call adds a new row; nothing is replaced or trimmed, and the ranking happens only
        // when getTopHighScores reads.
        @JvmStatic
        fun insertHighScore(gaming:Int, score:Float, game:Int) {
            val values = ContentValues()
            values.put("score", score)
            values.put("gaming", gaming)
            values.put("game", game)
            mydatabase.insert("highscore", null, values)
        }

        // With a non-empty key list, the method builds an IN list of quoted, lower-cased keys and
        // compares it to lower(key), so the lookup ignores case while the map keeps each key as
        // stored. Single quotes are doubled, so a key it's becomes 'it''s' inside the list. A null
        // or empty list returns every stored pair. A query error returns whatever was collected
        // before it.
        @JvmStatic
        fun getStringValues(keys: List<String>?): HashMap<String, String> {
            val stringValues = HashMap<String, String>()
            var rawQuery: String = if (keys != null && keys.size > 0) {
                val keyString = StringBuilder("")
                for (i in keys.indices) {
                    if (i > 0) {
                        keyString.append(", ")
                    }
                    keyString.append("'" + keys[i].replace("'", "''") + "'")
                }
                "select key, value from string_values where lower(key) in (" + keyString.toString().lowercase(Locale.getDefault()) + ")"
            } else {
                "select key, value from string_values"
            }
            var cursor: Cursor? = null
            try {
                cursor = mydatabase.rawQuery(rawQuery, null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    stringValues[cursor.getString(0)] = cursor.getString(1)
                    cursor.moveToNext()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cursor?.close()
            return stringValues
        }


        // Clears string_values when it already has rows, then inserts key/value pairs from the map
        // left in itemData. One ContentValues is reused, with both keys overwritten before each
        // insert.
        @JvmStatic
        fun replaceStringValues(strings:ArrayList<HashMap<String,String>>) {
            val rawQuery = "SELECT * FROM string_values"
            val c = mydatabase.rawQuery(rawQuery, null)
            val values = ContentValues()
            if (c.count > 0) {
                try {
                    mydatabase.delete("string_values", null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            var itemData: HashMap<String, String> = hashMapOf()
            for (i in strings.indices) {
                itemData = strings[i]
            }

            var count = 0
            for (key in itemData.keys) {
                val value = itemData[key]
                println("keys and values : $key ${++count}")

                values.put("key", key)
                values.put("value", value)
                try {
                    mydatabase.insert("string_values", null, values)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }


        // Clears string_values the same way, then inserts every entry of every map in list order;
        // a key repeated in a later map is inserted again.
        @JvmStatic
        fun replaceStringValuesFromMaps(strings:ArrayList<HashMap<String,String>>) {
            val rawQuery = "SELECT * FROM string_values"
            val c = mydatabase.rawQuery(rawQuery, null)
            val values = ContentValues()
            if (c.count > 0) {
                try {
                    mydatabase.delete("string_values", null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            for (i in strings.indices) {
                val itemData = strings[i]
                val it: MutableIterator<Map.Entry<String, String?>> = itemData.entries.iterator()
                while (it.hasNext()) {
                    val entry = it.next() as Map.Entry<String, String>
                    values.put("key", entry.key)
                    values.put("value", entry.value)
                    try {
                        mydatabase.insert("string_values", null, values)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // Sends two events. The first is the standard select_content event carrying content type
        // and item id, with the id also used as item name. The second is a custom event named
        // event_name with one parameter, whose name is content_type with spaces turned into
        // underscores and lower-cased. For example, ("open_pack", "Word List", "42") logs
        // open_pack with word_list=42. If getAnalyticsInstance has not set analytics yet, the
        // resulting exception is caught and printed.
        @JvmStatic
        fun logContentSelection(event_name:String, content_type:String, item_id:String) {
            try {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type)
                params.putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, item_id)
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
                val firebaseParamTerm = content_type+""
                val firebaseParamValue = item_id
                val contentSelectionParams = Bundle()
                contentSelectionParams.putString(firebaseParamTerm.replace(" ", "_").lowercase(Locale.getDefault()), firebaseParamValue)
                analytics.logEvent(event_name, contentSelectionParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // Reads columns by position in the order createStapleCategoryTable declares: 0 cat_id, 1
        // cat_name (capitalized through ResourceHelper), 2 new_category_status, 3 is_syn.
        @JvmStatic
        fun getAllCategories(): ArrayList<CategoryItem> {
            val catList = ArrayList<CategoryItem>()
            val selectQuery = "select * from user_staple_category"
            val c = mydatabase.rawQuery(selectQuery, null)
            c.moveToFirst()
            while (!c.isAfterLast) {
                val cat_id = c.getInt(0)
                val cat_name = ResourceHelper.toCapitalized(c.getString(1))
                val cat_status = c.getInt(2)
                val isSync = c.getInt(3)

                val cat = CategoryItem(cat_id, cat_status, cat_name,isSync)
                catList.add(cat)
                println("duplicate cat name :- ${c.getString(1)}")
                c.moveToNext()
            }
            println("duplicate cursor count :- ${c.count}")
            c.close()

            return catList
        }

        // Passes the capitalized name as both name arguments and a fixed 0 as the status argument.
        @JvmStatic
        fun getStapleCategoryItems():ArrayList<CategoryItem> {
            val catList = java.util.ArrayList<CategoryItem>()
            val selectQuery = "select cat_id, cat_name from user_staple_category"
            val c = mydatabase.rawQuery(selectQuery, null)
            c.moveToFirst()
            while (!c.isAfterLast) {
                val cat = CategoryItem(c.getInt(0), 0, ResourceHelper.toCapitalized(c.getString(1)),
                    ResourceHelper.toCapitalized(c.getString(1)))
                catList.add(cat)
                println("duplicate cat name :- ${c.getString(1)}")
                c.moveToNext()
            }
            println("duplicate cursor count :- ${c.count}")
            c.close()
            return catList
        }

        // Returns names exactly as stored, with no capitalization, unlike the two methods above.
        @JvmStatic
        fun getStapleCategoryNames():ArrayList<String> {
            val catList = java.util.ArrayList<String>()
            val selectQuery = "select cat_name from user_staple_category"
            val cursor = mydatabase.rawQuery(selectQuery, null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                catList.add(cursor.getString(0))
                cursor.moveToNext()
            }
            cursor.close()
            return catList
        }

        // Returns the cat_id of the last matching row, or 0 when none matches; the lower-cased
        // name is matched with LIKE, so ASCII case does not matter.
        @JvmStatic
        fun getCategoryIdByName(catName:String):Int {
            var containingCatName = 0
            var tempCatName:String = catName.lowercase(Locale.getDefault())
            val selectQuery = "select cat_id from user_staple_category where cat_name LIKE ?"
            val cursor = mydatabase.rawQuery(selectQuery, arrayOf(tempCatName))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                containingCatName = cursor.getInt(0)
                cursor.moveToNext()
            }
            println("SyncQuickList: delete cat id and name :- $containingCatName , $tempCatName")
            return containingCatName
        }


        // Uses the same LIKE matching as markCategorySynced but writes the given is_syn value, so
        // passing 0 clears the flag again.
        @JvmStatic
        fun setCategorySyncStatus(isSync:Int,catName:String) {
            val contentvalues = ContentValues()
            contentvalues.put("is_syn", isSync)
            try {
                mydatabase.update("user_staple_category",contentvalues, " cat_name LIKE ?", arrayOf(catName.lowercase()))
                println("SyncQuickList: category status change in userDb is syned. catName :- $catName")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Writes one update per category, storing 1 for checked and 0 for unchecked on every row
        // with that id_cat; a failing update is printed and the remaining categories are still
        // written.
        @JvmStatic
        fun setWodActiveStates(cats: java.util.ArrayList<CategoryItem2>) {
            for (i in cats.indices) {
                val contentvalues = ContentValues()
                contentvalues.put("wod_active", if (cats[i].checked) 1 else 0)
                try {
                    mydatabase.update("`user_category`", contentvalues, "id_cat = " + cats[i].id, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // True only when user_staple_category has no rows.
        @JvmStatic
        fun isStapleCategoryEmpty():Boolean {
            var isEmpty = false
            val c = mydatabase.rawQuery("SELECT * FROM user_staple_category", null)
            if (c.count >0){
                isEmpty= false
            }
            else{
                isEmpty = true
            }
            c.close()
            return isEmpty
        }

        // Inserts a not-installed row only when no stored name matches by LIKE, so names differing
        // only in ASCII case are not added twice. ContentValues stores the boolean false as 0,
        // which is what isAudioInstalled compares against.
        @JvmStatic
        fun insertAudioIfAbsent(mContext: Context,name:String) {
            val myEdit = mContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).edit()
            val currentTime = System.currentTimeMillis()
            val c1 = mydatabase.rawQuery("select count(*) from installed_audio_package where name like ?", arrayOf(name))
            c1.moveToFirst()
            val loopCount1 = c1.getInt(0)
            c1.close()
            if (loopCount1 <= 0) {
                val cv2 = ContentValues()
                cv2.put("name", name)
                cv2.put("installed", false)
                try {
                    mydatabase.insert("installed_audio_package", null, cv2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myEdit.commit()
            }

        }


        // Branches on whether a row for this name exists. For an existing row, the current time
        // and from_alert 1 are written only when the from_switch_lingo_alert preference is set;
        // when it is not set, the method returns at once. For a missing row, one is inserted as
        // not installed and gets the stamp only when the preference is set. Each path that reaches
        // the end clears the preference, so one setting of the flag stamps at most once.
        @JvmStatic
        fun markAudioAlertDate(mContext: Context, name:String) {
            val preference = mContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
            val myEdit = preference.edit()
            val currentTime = System.currentTimeMillis()
            var loopCount = 0
            val c = mydatabase.rawQuery("select count(*) from installed_audio_package where name like ?", arrayOf(name))
            if (c != null && c.count > 0) {
                c.moveToFirst()
                loopCount = c.getInt(0)
            }
            c.close()
            if (loopCount > 0) {
                if (!preference.getBoolean("from_switch_lingo_alert", false)) {
                    return
                }
                val cv2 = ContentValues()
                cv2.put("date", currentTime)
                cv2.put("from_alert", 1)
                try {
                    mydatabase.update("installed_audio_package", cv2, " name like ?", arrayOf(name))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val cv2 = ContentValues()
                cv2.put("name", name)
                cv2.put("installed", 0)
                if (preference.getBoolean("from_switch_lingo_alert", false)) {
                    cv2.put("date", currentTime)
                    cv2.put("from_alert", 1)
                }
                try {
                    mydatabase.insert("installed_audio_package", null, cv2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // apply writes the cleared flag asynchronously, but the in-memory preference already
            // reads false for the next call.
            myEdit.putBoolean("from_switch_lingo_alert", false)
            myEdit.apply()
        }


        // Inserts without checking for an existing row; insertInstalledAudioLanguages makes that
        // check before calling it.
        @JvmStatic
        fun insertInstalledAudio(name:String) {
            val cv2 = ContentValues()
            cv2.put("name", name)
            cv2.put("installed", false)
            try {
                mydatabase.insert("installed_audio_package", null, cv2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Skips the entry named english in any case, and adds a not-installed row for each other
        // language that has no row yet, matching names through LIKE.
        @JvmStatic
        fun insertInstalledAudioLanguages(pkInfo: java.util.ArrayList<LanguageItem>) {
            for (i in pkInfo.indices) {
                val pii = pkInfo[i]
                if (!pii.name
                        .equals("english", ignoreCase = true)
                ) {
                    val c1 =
                        mydatabase.rawQuery("select count(*) from installed_audio_package where name like ?", arrayOf(pii.name))
                    c1.moveToFirst()
                    val loopCount1 = c1.getInt(0)
                    c1.close()
                    if (loopCount1 <= 0) insertInstalledAudio(pii.name)
                }
            }
        }

        // Matches the capitalized form of name with =, which is case-sensitive, and only rows with
        // from_alert 1. Reading from an empty cursor throws, and the catch leaves date null, so no
        // match returns null. A millisecond count stored by markAudioAlertDate comes back as its
        // decimal text.
        @JvmStatic
        fun getInstalledAudioDate(name:String):String? {
            var date:String? = null
            try {
                val selectQuery = "select date from installed_audio_package where name = ? and from_alert = 1"
                val cursor = mydatabase.rawQuery(selectQuery, arrayOf(ResourceHelper.toCapitalized(name)))
                cursor.moveToFirst()
                date = cursor.getString(0)
                println("date:- $date")
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date
        }

        // When a row with this product_id exists, only latest_version is updated, so the installed
        // version stays behind until markPackageInstalled. Otherwise a full row is inserted with
        // null description and icon and installed false. getOutdatedPackage later picks up rows
        // where the two versions differ.
        @JvmStatic
        fun upsertPackage(pi: PackageInfo) {
            val c1 = mydatabase.rawQuery(
                "select * from all_package where product_id like ?", arrayOf(pi.productId.toString())
            )
            if (c1.count > 0) {
                //update packages
                val contentvalues = ContentValues()
                contentvalues.put("latest_version", pi.latestVersion)
                try {
                    mydatabase.update("all_package", contentvalues, "product_id=?", arrayOf(pi.productId.toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                val contentvalues = ContentValues()
                contentvalues.put("product_id", pi.productId)
                contentvalues.put("type", pi.type)
                contentvalues.put("name", pi.name)
                contentvalues.put("description", null as String?)
                contentvalues.put("icon_image",null  as String?)
                contentvalues.put("latest_version", pi.latestVersion)
                contentvalues.put("zip_name", pi.zipName)
                contentvalues.put("installed", false)
                try {
                    mydatabase.insert("all_package", null, contentvalues)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        // Setting version and latest_version to the same value takes the package out of
        // getOutdatedPackage's results until upsertPackage raises latest_version again.
        @JvmStatic
        fun markPackageInstalled(product_id:String,version:String) {
            val contentvalues = ContentValues()
            contentvalues.put("installed", 1)
            contentvalues.put("version", version)
            contentvalues.put("latest_version", version)
            contentvalues.put("is_package", true)
            mydatabase.update("all_package", contentvalues, "product_id=?", arrayOf(product_id))
        }

        // Maps LangPackInfo into inapp_detail by position: packageId to order_id, langName to
        // purchase_token, version to product_id, fileName to purchase_time, token to expire_time
        // and enabled to is_auto_renewing. getInappDetails reads them back in the same order. A
        // null in any NOT NULL column makes insert return -1.
        @JvmStatic
        fun insertInappDetail(pihm: LangPackInfo) {
            val cv = ContentValues()
            cv.put("'order_id'", pihm.packageId)
            cv.put("'purchase_token'", pihm.langName)
            cv.put("'product_id'", pihm.version)
            cv.put("'purchase_time'", pihm.fileName)
            cv.put("'expire_time'", pihm.token)
            cv.put("'is_auto_renewing'", if (pihm.enabled) 1 else 0)

            try {
                mydatabase.insert("`inapp_detail`", null, cv)
                Log.i("inapp_detail", "get inapp_detail insert")
            } catch (e: Exception) {
                e.printStackTrace()

            }


        }

        // Stores the first product of the purchase and the caller's timestamp as expire_time;
        // purchaseTime from the billing library is in epoch milliseconds.
        @JvmStatic
        fun insertSubscriptionFromPurchase(purchase: Purchase, timestamp: Long) {

            val cv = ContentValues()
            cv.put("'order_id'", purchase.orderId)
            cv.put("'purchase_token'", purchase.purchaseToken)
            cv.put("'product_id'", purchase.products[0])
            cv.put("'purchase_time'", purchase.purchaseTime)
            cv.put("'expire_time'", timestamp)
            cv.put("'is_auto_renewing'", if (purchase.isAutoRenewing) 1 else 0)
            Log.i("NewSubscriptions","subscrption detail updated from db " + purchase.products[0])
            try {
                val row = mydatabase.insert("`subscription_detail`", null, cv)
                // insert returns -1 when SQLite rejects the row, for example when
                // subscription_detail is missing, and that is the case this log line separates.
                Log.i("NewSubscriptions", if (row == -1L )"subscrption detail not insert successfully." else "subscrption detail insert successfully.")

            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

        // Writes the same six columns as insertSubscriptionFromPurchase, taken from a stored
        // SubscriptionDetail, with isAutoRenewing written as 1 or 0.
        @JvmStatic
        fun insertSubscription(model: SubscriptionDetail) {

            val cv = ContentValues()
            cv.put("'order_id'", model.orderId)
            cv.put("'purchase_token'", model.purchaseToken)
            cv.put("'product_id'", model.productId)
            cv.put("'purchase_time'", model.purchaseTime)
            cv.put("'expire_time'", model.expireTime)
            cv.put("'is_auto_renewing'", if (model.isAutoRenewing) 1 else 0)
            try {
                mydatabase.insert("`subscription_detail`", null, cv)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }
        // Deletes every subscription_detail row for this product id; an error is printed and not
        // rethrown.
        @JvmStatic
        fun deleteSubscriptionDetail(productId:String){
            try {
                mydatabase.delete("subscription_detail","product_id = ?",arrayOf(productId))
                Log.i("NewSubscriptions","subscrption detail deleted from db $productId")
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }

        // Walks every row but keeps only the last one read, so several rows yield the last one in
        // scan order. It returns null when the table is empty, when the query fails or when the
        // database was never opened. Column 5 equal to 1 becomes isAutoRenewing true, and columns
        // 3 and 4 are read as longs.
        @JvmStatic
        fun getSubscriptionDetail(): SubscriptionDetail? {
            var subscriptionModel :SubscriptionDetail? =null
            if (this::mydatabase.isInitialized) {
                try {
                    val query = "select * from subscription_detail"
                    val cursor = mydatabase.rawQuery(query, null)
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        var model: SubscriptionDetail?

                        model = if (cursor.getInt(5) == 1)
                            SubscriptionDetail(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getLong(3),
                            cursor.getLong(4), true)
                        else
                            SubscriptionDetail(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getLong(3),
                            cursor.getLong(4), false)


                        subscriptionModel = model
                        cursor.moveToNext()
                    }

                    cursor.close()
                } catch (e: SQLiteException) {
                    Log.i("NewSubscriptions", "get subscrption detail SQLiteException:- $e")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("NewSubscriptions", "get subscrption detail Exception:- $e")
                }
            }


            return subscriptionModel
        }


        // EXISTS yields 1 when any row is present and 0 otherwise, so the method returns true
        // exactly for 0. There is no try here, so a failing query reaches the caller.
        @JvmStatic
        fun isSubscriptionTableEmpty(): Boolean {
            var isEmptyOrNot = false
            val selectQuery = "select exists(select 1 from subscription_detail );"
            val c = mydatabase.rawQuery(selectQuery, null)
            c.moveToFirst()

            isEmptyOrNot = c.getInt(0) != 1
            c.close()

            return isEmptyOrNot
        }

        // Returns null when the database was never opened or an SQLiteException occurs, such as
        // for a missing table, but a partial list on any other exception.
        @JvmStatic
        fun getInappDetails(): java.util.ArrayList<LangPackInfo>? {
            if (this::mydatabase.isInitialized) {
                val langPackInfoList = java.util.ArrayList<LangPackInfo>()
                try {
                    val query = "select * from inapp_detail"
                    val cursor = mydatabase.rawQuery(query, null)
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        var langDetail: LangPackInfo


                        // Column 5 equal to 1 becomes the enabled flag; any other value, including
                        // 0, becomes false.
                        langDetail = if (cursor.getInt(5) == 1)
                            LangPackInfo(
                                cursor.getString(0), cursor.getString(1),
                                cursor.getString(2), cursor.getString(3),
                                cursor.getString(4), true
                            )
                        else
                            LangPackInfo(
                                cursor.getString(0), cursor.getString(1),
                                cursor.getString(2), cursor.getString(3), cursor.getString(4), false
                            )


                        langPackInfoList.add(langDetail)
                        cursor.moveToNext()
                    }

                    cursor.close()
                } catch (e: SQLiteException) {
                    Log.i("inapp_detail", "get inapp_detail SQLiteException:- $e")
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("inapp_detail", "get inapp_detail Exception:- $e")
                }
                return langPackInfoList
            }

            return null

        }

        // Returns only the product_id column, with the same null and partial-list rules as
        // getInappDetails.
        @JvmStatic
        fun getInappProductIds(): java.util.ArrayList<String>? {

            if (this::mydatabase.isInitialized) {
                val langPackInfoList = java.util.ArrayList<String>()
                try {
                    val query = "select product_id from inapp_detail"
                    val cursor = mydatabase.rawQuery(query, null)
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {


                        langPackInfoList.add(cursor.getString(0))
                        Log.i("inapp_detail", "get inapp_detail product id :- " + cursor.getString(0))
                        cursor.moveToNext()
                    }

                    cursor.close()
                } catch (e: SQLiteException) {
                    Log.i("inapp_detail", "get inapp_detail SQLiteException:- $e")
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("inapp_detail", "get inapp_detail Exception:- $e")
                }
                return langPackInfoList
            }

            return null

        }

        // Counts rows whose wod_active is 1 and returns true when every row is active, which
        // includes an empty table. When exactly one row is active, its English name is saved as
        // wordOfTheDayCategoryName. For example, 5 rows with 1 active gives false and stores that
        // name, while 5 of 5 gives true and stores nothing.
        @JvmStatic
        fun allCategoriesSelected(mContext: Context):Boolean {
            var allSelected = false
            val editor =
                mContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).edit()
            var cursor: Cursor? = null
            val selectQuery = " select id_cat ,name_cat,Cat_name_english, wod_active from `user_category`"
            cursor = mydatabase.rawQuery(selectQuery, null)
            cursor.moveToFirst()
            var activeCatCount1 = 0
            var wodCatname:String?=null
            while (!cursor.isAfterLast) {
                if (cursor.getInt(3) == 1) {
                    activeCatCount1++
                    wodCatname = cursor.getString(2)
                }
                cursor.moveToNext()
            }
            println("count categories: ${cursor.count} $activeCatCount1")
            if (cursor.count == activeCatCount1) {
                allSelected= true
            } else {
                if(activeCatCount1==1)
                    editor.putString("wordOfTheDayCategoryName", wodCatname).apply()

            }

            cursor.close()
            return allSelected
        }

        // Uses the same column normalisation and query as isWordInSet but returns every matching
        // set_id; a missing column gives an empty list.
        @JvmStatic
        fun getSetIdsByColumn(colName:String):ArrayList<Int> {
            val selectQuery: java.lang.StringBuilder
            val setIdList = java.util.ArrayList<Int>()
            var columnVal = ""
            val colStaple = colName.replace("[^a-zA-Z0-9]".toRegex(), " ")
                .replace(" ", "_").lowercase(Locale.getDefault())
            columnVal = colStaple
            selectQuery = StringBuilder()
            selectQuery.append("SELECT  set_id from user_staple_word where [")
            selectQuery.append(columnVal)
            selectQuery.append("] = 1")
            try {
                val cursor = mydatabase.rawQuery(selectQuery.toString(), null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    setIdList.add(cursor.getInt(0))
                    cursor.moveToNext()
                }
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()

            }
            return setIdList
        }


        // The lookup ignores case, because the column is lower-cased in SQL and the argument in
        // Kotlin. Only the first matching row counts, and the result is false when no row matches
        // or installed is not 1.
        @JvmStatic
        fun isAudioInstalled(lang_name:String):Boolean {
            var isInstalled = false
            var temp=false
            val rawQuery  = "select installed from installed_audio_package where lower(name) like ?"
            val c2 =mydatabase.rawQuery(rawQuery, arrayOf(lang_name.lowercase(Locale.getDefault())))
            isInstalled = c2.moveToFirst() && c2.getInt(0) == 1
            c2.close()
            temp = isInstalled
            return temp
        }

        // Starts as true and becomes false only when the first matching row has isUpdated equal to
        // 1; a missing row or a query error leaves it true. A null langName is turned into the
        // text null before lower-casing.
        @JvmStatic
        fun canStartGame(langName: String?): Boolean {
            var canStart = true
            try {
                val c = mydatabase.rawQuery("select isUpdated from installed_audio_package where lower(name) like ?",
                    arrayOf(langName.toString().lowercase(Locale.getDefault())))
                if (c.moveToFirst()) {
                    canStart = c.getInt(0) != 1
                }
                c.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return canStart
        }

        // True when any key_tag row in any category has this pair_key_id.
        @JvmStatic
        fun isKeyTagExist(set_id: Int):Boolean {
            var exist = true
            val selectQuery = "SELECT * FROM key_tag where pair_key_id in (" + set_id + ")"
            val cursor = mydatabase.rawQuery(selectQuery, null)
            if (cursor.count == 0) {
                exist = false
            }
            cursor.close()
            return exist
        }

        // Requires from_alert = 1, so a row added without the alert stamp does not count. Both
        // sides are lower-cased, so the name match ignores case.
        @JvmStatic
        fun isAudioDownloaded(name: String?):Boolean {
            var exists = false
            val selectQuery = "SELECT * FROM installed_audio_package where lower(name) = lower(?) and from_alert = 1"
            val cursor = mydatabase.rawQuery(selectQuery, arrayOf(name.toString()))
            if (cursor.count > 0) {
                exists = true
            }
            cursor.close()
            return exists
        }


        // Reverses markWordInSet for one set_id by writing 0 into the category's flag column.
        @JvmStatic
        fun clearWordFlag(setId:Int,colName:String) {
            val colStaple = colName.replace("[^a-zA-Z0-9]".toRegex(), " ").replace(" ", "_").lowercase(Locale.getDefault())

            val contentvalues = ContentValues()
            contentvalues.put(colStaple,0)
            try {
                mydatabase.update("user_staple_word", contentvalues, "set_id = $setId", null)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        // Returns column 2 of the first row with installed 0. When no row exists, reading the
        // empty cursor throws and the catch resets the result to a zero-length string.
        @JvmStatic
        fun getFirstUninstalledPackage(): String {
            var pack_name = ""
            try {
                val rawQuery = "select * from installed_audio_package where installed=0 limit 1"
                val c1 = mydatabase.rawQuery(rawQuery, null)
                c1.moveToFirst()
                pack_name = c1.getString(2)

            } catch (e: Exception) {
                pack_name = ""
            }
            return pack_name
        }

        // IS NOT treats NULL as a value, so a row with version NULL and latest_version set counts
        // as outdated, while two NULLs do not. Fields come by position: 0 product id, 1 type, 2
        // name, 8 is_package and 9 installed. No match or any read error returns null.
        @JvmStatic
        fun getOutdatedPackage():PackageInfo? {
            var pk:PackageInfo? =null
            try {
                val rawQuery = "select * from all_package where installed = 1 and version is not latest_version limit 1"
                val c1 = mydatabase.rawQuery(rawQuery, null)
                c1.moveToFirst()
                val productId = c1.getString(0)
                val type = c1.getString(1)
                val name = c1.getString(2)
                c1.getString(5)
                pk = PackageInfo(productId, type, name)
                pk.installed = c1.getInt(9) > 0
                pk.isPackage = c1.getInt(8) > 0

            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return pk
        }

        // Prints column 2 of each row whose isUpdated is 1.
        @JvmStatic
        fun logInstalledLanguages(){
            val rawQuery = "select * from installed_audio_package where isUpdated = 1 "
            val c1 = mydatabase.rawQuery(rawQuery,null)
            c1.moveToFirst()
            while (!c1.isAfterLast) {
                println("cur lang :" + c1.getString(2))
                c1.moveToNext()
            }
        }

        // Set only by getAnalyticsInstance; logContentSelection and logEvent catch the exception
        // raised while it is unset.
        lateinit var analytics: FirebaseAnalytics
        var fInstance: AppDatabase? = null
        // Creates the analytics handle on the first call only; later calls return the cached
        // instance and ignore context.
        @JvmStatic
        fun getAnalyticsInstance(context: Context): AppDatabase? {
            if (fInstance == null) {
                fInstance = AppDatabase()
                analytics = FirebaseAnalytics.getInstance(context)
            }

            return fInstance
        }
        // Each of these vals holds its own AppDatabase, created when the companion object is
        // initialised; like every instance, they carry no state.
        val logger = AppDatabase()
        val openHelperFactory = AppDatabase()
        val messengerFilter = AppDatabase()
        val flagSupplier = AppDatabase()
        val testerCreatorConverter = AppDatabase()
        val connectionHelper = AppDatabase()
        val migrationKey = AppDatabase()
        val passThroughResolver = AppDatabase()
        val nullTranslator = AppDatabase()

        // Spaces become underscores and case is kept, so "Open Pack" is logged as Open_Pack with
        // an empty bundle. A null name logs nothing.
        @JvmStatic
        fun logEvent(name: String?) {
            if (name != null) {
                try {
                    val selectContentBundle = Bundle()
                    analytics.logEvent(name.replace(" ", "_"), selectContentBundle)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        // Accepts 0 <= fromIndex <= toIndex <= size. For example, (2, 5, 5) passes, (2, 6, 5)
        // throws IndexOutOfBoundsException and (4, 2, 5) throws IllegalArgumentException. The
        // bounds check runs first, so (-1, -3, 5) reports the index error.
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        // Walks the pool's d collection in order. The first connection for which g(address, route)
        // returns true goes to streamAllocation.a with true, and the loop stops; if none matches,
        // nothing happens.
        @JvmStatic
        fun acquireFromPool(connectionPool: fe.o_2, address: fe.a_2, streamAllocation: ie.d_2, route: fe.j0_2?) {
            for (connection in connectionPool.d as ArrayDeque<ie.a_2>) {
                if (connection.g(address, route)) {
                    streamAllocation.a(connection, true)
                    return
                }
            }
        }

        // Takes the first pooled connection for which g(address, null) is true, h is non-null and
        // it is not allocation.b(). Before moving, allocation.n must be null and allocation.j.n
        // must hold exactly one entry, or an IllegalStateException is thrown. The socket from
        // c(true, false, false) is returned after allocation.j is repointed. The result is null
        // when no connection qualifies.
        @JvmStatic
        fun reuseConnection(connectionPool: fe.o_2, address: fe.a_2, allocation: ie.d_2): Socket? {
            for (connection in connectionPool.d as ArrayDeque<ie.a_2>) {
                if (connection.g(address, null) && connection.h != null && connection !== allocation.b()) {
                    var socket: Socket?
                    if (allocation.n != null || allocation.j.n.size != 1) throw IllegalStateException()

                    // moves the single stream reference over to the pooled connection
                    val onlyStream = allocation.j.n[0] as Reference<*>
                    socket = allocation.c(true, false, false)

                    allocation.j = connection
                    connection.n.add(onlyStream)
                    return socket
                }
            }
            return null
        }
    }

    /**
     * Returns the bundle unchanged when it is null or lacks the google.messenger key, and a null
     * result when that key is present.
     */
    override fun then(emptyValue: Any?): Task<Bundle?> {
        val data = emptyValue as Bundle?
        // loads the messaging helper class before the check
        u6.b_2.h
        return if (data == null || !data.containsKey("google.messenger")) {
            Tasks.forResult(data)
        } else Tasks.forResult(null)
    }

    /**
     * Copies the request's fields a to e, in that order, into a new n2.g_2.
     */
    fun b(dHttpRequest: m2.d_2): m2.f_2 {
        return n2.g_2(dHttpRequest.a, dHttpRequest.b, dHttpRequest.c, dHttpRequest.d, dHttpRequest.e)
    }

    /**
     * A null binder gives null. Otherwise the binder is asked for a local interface under the
     * fixed descriptor: a local u1_2 is returned as is, and anything else is wrapped as
     * u1_2(iBinder).
     */
    override fun zza(iBinder: Any?): Any? {
        if (iBinder == null) {
            return null
        }
        val local: IInterface? = (iBinder as IBinder)
            .queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
        return if (local is u1_2) local else u1_2(iBinder)
    }

    /**
     * Ignores both arguments and always returns null.
     */
    fun a(key: String?, fallback: String?): String? {
        return null
    }

    /**
     * Returns level unchanged and ignores tag.
     */
    fun d(level: Int, tag: String?): Int {
        return level
    }

    override fun zza(): Any? {
        // loads the flag defaults class before reading the value
        v2_2.a
        return zzoj.zzc()
    }

    /**
     * Written only when isLoggable passes for DEBUG, which with the threshold below needs the
     * FirebaseCrashlytics tag enabled at debug level.
     */
    fun logDebug(msg: String?){
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    /**
     * Levels from INFO (4) upward always pass, and lower levels pass only when Log.isLoggable
     * enables them for the FirebaseCrashlytics tag. For example, WARN (5) always logs, while DEBUG
     * (3) depends on the tag setting.
     */
    fun isLoggable(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    /**
     * VERBOSE is below INFO, so this writes only when the tag is enabled at verbose level.
     */
    fun logVerbose(msg: String?){
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    /**
     * WARN is 5, so isLoggable always passes, and the warning is written with the exception
     * attached.
     */
    fun logWarning(msg: String?, e: Exception?){
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", msg, e)
        }
    }

    /**
     * Runs all migrations inside one DataStore updateData call, passing the data through them in
     * list order. Each migration whose shouldMigrate returns true transforms the current value and
     * queues its cleanUp, and the others pass the value on. If updateData throws, the exception
     * leaves the method before any cleanup runs.
     */
    suspend fun <T> runSuspendBlocks(migrations: List<DataMigration<T>>, api: DataStore<T>) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        api.updateData { startingData ->
            migrations.fold(startingData) { data, migration ->
                if (migration.shouldMigrate(data)) {
                    // The cleanup is queued at the moment the migration is chosen, so cleanups
                    // later run in the same order as the migrations that were applied.
                    cleanUps.add { migration.cleanUp() }
                    migration.migrate(data)
                } else {
                    data
                }
            }
        }

        // Every cleanup runs even when an earlier one throws; the first failure is kept and later
        // ones are attached to it as suppressed.
        var exception: Throwable? = null
        cleanUps.forEach {
            try {
                it()
            } catch (e: Throwable) {
                if (exception == null) {
                    exception = e
                } else {
                    exception!!.addSuppressed(e)
                }
            }
        }

        // Cleanup failures surface only after all cleanups have had their turn, and the data
        // already written by updateData is kept.
        exception?.let { throw it }
    }
}
