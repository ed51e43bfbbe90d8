/*
 * Wraps one SQLiteOpenHelper around medical.db with four tables. Every query method gets the
 * database through db(), which opens it on first use, so callers need not call open() first.
 * close() closes the helper and clears the handle, and the next call reopens it. Saving friends
 * rewrites the whole table in one transaction, cart writes update or insert by user and goods, and
 * name flags are replaced by user id. List queries return rows in _id order, which is the order
 * they were inserted.
 */
package com.zenlevio.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the friend list, each user's name-change count, the mall cart and
 * the bank cards. The database opens on first use; close() may be called more than once.
 */
public class MedicalDbAdapter {

    private static final String DATABASE_NAME = "medical.db";
    /**
     * onCreate runs only when the database file does not exist yet. A changed schema therefore
     * reaches existing installs only through a higher version and steps in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_FRIENDS = "friends";
    private static final String TABLE_NAME_FLAG = "name_flag";
    private static final String TABLE_CART = "cart";
    private static final String TABLE_BANK = "bank";

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // friendId holds the friend's userId. The autoincrement _id records the order of
            // saving, which loadFriends sorts by.
            db.execSQL("CREATE TABLE " + TABLE_FRIENDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, friendId INTEGER, "
                    + "userType TEXT, userName TEXT, photoId INTEGER, phone TEXT, appId TEXT)");
            // userId is the key, so each user has at most one flag row, which changeFlag replaces.
            db.execSQL("CREATE TABLE " + TABLE_NAME_FLAG + " (userId TEXT PRIMARY KEY, flag INTEGER)");
            // UNIQUE (userId, goodsId) allows one row per user and goods. Prices and quantities
            // are stored as TEXT, and SQLite converts them to numbers where the queries multiply
            // or sum them.
            db.execSQL("CREATE TABLE " + TABLE_CART + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, goodsId TEXT, "
                    + "goodsName TEXT, imageId TEXT, goodsPrice TEXT, goodsNum TEXT, flag TEXT, UNIQUE (userId, goodsId))");
            db.execSQL("CREATE TABLE " + TABLE_BANK + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, bankCartNumber TEXT, bankName TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }

    private final DatabaseHelper mHelper;
    private SQLiteDatabase mDb;

    public MedicalDbAdapter(Context context) {
        mHelper = new DatabaseHelper(context);
    }

    public void open() {
        // The handle is kept until close(), so later calls reuse the open database.
        if (mDb == null) {
            mDb = mHelper.getWritableDatabase();
        }
    }

    public void close() {
        mHelper.close();
        mDb = null;
    }

    private SQLiteDatabase db() {
        open();
        return mDb;
    }

    public List<User> loadFriends() {
        List<User> users = new ArrayList<>();
        // Ordered by _id, so friends come back in the order they were saved.
        Cursor cursor = db().query(TABLE_FRIENDS, User.FriendQuery.PROJECTION, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                users.add(User.from(cursor));
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /**
     * Replaces the stored friend list with the given one.
     */
    public void clearAndSave(List<User> users) {
        SQLiteDatabase db = db();
        // The delete and all inserts run in one transaction. If any step throws, endTransaction
        // runs without setTransactionSuccessful, the work is rolled back and the old list stays.
        db.beginTransaction();
        try {
            // Given an empty list, the table is left empty.
            db.delete(TABLE_FRIENDS, null, null);
            for (User user : users) {
                ContentValues values = new ContentValues();
                values.put("friendId", user.userId);
                values.put("userType", user.userType);
                values.put("userName", user.userName);
                values.put("photoId", user.photoId);
                values.put("phone", user.phone);
                values.put("appId", user.appId);
                db.insert(TABLE_FRIENDS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds one friend to the stored friend list.
     */
    public void addFriend(User user) {
        // Reads the whole list, appends the user and rewrites the table. The new friend therefore
        // ends up last.
        List<User> users = loadFriends();
        users.add(user);
        clearAndSave(users);
    }

    /**
     * How often the user has changed the name; 0 when never.
     */
    public int selectFlag(String userId) {
        Cursor cursor = db().query(TABLE_NAME_FLAG, new String[]{"flag"}, "userId = ?", new String[]{userId},
                null, null, null);
        try {
            // A user with no row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void changeFlag(String userId, int flag) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("flag", flag);
        // CONFLICT_REPLACE on the userId key deletes any existing row before inserting, so the
        // stored flag becomes exactly the given value.
        db().insertWithOnConflict(TABLE_NAME_FLAG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Number of items in the cart (the sum of the quantities).
     */
    public int cartNumber() {
        // Sums over every row of the table, across all users, with SQLite converting the TEXT
        // quantities; for example, "2" and "3" give 5. An aggregate query returns one row even
        // over an empty table.
        Cursor cursor = db().rawQuery("SELECT SUM(goodsNum) FROM " + TABLE_CART, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Sets the user's cart row for the goods to this quantity and flag ("1" selected for the
     * order, "0" not), adding the row when the goods is not in the cart yet. A changed row keeps
     * its place in the cart.
     */
    public void changeCart(String userId, String goodsId, String goodsName, String imageId, String goodsPrice,
                           String num, String flag) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("goodsId", goodsId);
        values.put("goodsName", goodsName);
        values.put("imageId", imageId);
        values.put("goodsPrice", goodsPrice);
        values.put("goodsNum", num);
        values.put("flag", flag);
        // Update first, matching on user and goods. If no row changed, the goods is not in the
        // cart and is inserted. For example, a row with quantity "1" updated to "3" reports 1
        // changed row, so nothing is inserted.
        if (db().update(TABLE_CART, values, "userId = ? AND goodsId = ?", new String[]{userId, goodsId}) == 0) {
            db().insert(TABLE_CART, null, values);
        }
    }

    public List<Goods> selectCart() {
        List<Goods> goodsList = new ArrayList<>();
        // No user filter, so the cart rows of every user are returned, in _id order.
        Cursor cursor = db().query(TABLE_CART, new String[]{"goodsId", "goodsName", "imageId", "goodsPrice", "goodsNum", "flag"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Goods goods = new Goods();
                goods.goodsId = cursor.getString(0);
                goods.goodsName = cursor.getString(1);
                goods.imageId = cursor.getString(2);
                goods.goodsPrice = cursor.getString(3);
                goods.goodsNum = cursor.getString(4);
                goods.flag = cursor.getString(5);
                goodsList.add(goods);
            }
        } finally {
            cursor.close();
        }
        return goodsList;
    }

    /**
     * Price times quantity over the selected cart rows.
     */
    public int totalMoney() {
        // Only rows with flag "1" count. For example, price "12" × quantity "2" plus price "5" ×
        // quantity "1" gives 29.
        Cursor cursor = db().rawQuery("SELECT SUM(goodsPrice * goodsNum) FROM " + TABLE_CART + " WHERE flag = ?",
                new String[]{"1"});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public List<Bank> selectBank() {
        List<Bank> banks = new ArrayList<>();
        // Cards come back in the order they were inserted.
        Cursor cursor = db().query(TABLE_BANK, new String[]{"bankCartNumber", "bankName"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Bank bank = new Bank();
                bank.bankCardNumber = cursor.getString(0);
                bank.bankName = cursor.getString(1);
                banks.add(bank);
            }
        } finally {
            cursor.close();
        }
        return banks;
    }

    public void insertBank(String bankCardNumber, String bankName) {
        ContentValues values = new ContentValues();
        // The schema column is spelled bankCartNumber, while the Bank field and this parameter say
        // bankCardNumber. The same mapping is used in selectBank.
        values.put("bankCartNumber", bankCardNumber);
        values.put("bankName", bankName);
        db().insert(TABLE_BANK, null, values);
    }

    public void clearBank() {
        // Removes every stored card at once. The table has no key besides _id, so insertBank alone
        // adds duplicates of an existing card.
        db().delete(TABLE_BANK, null, null);
    }
}
