/*
 * Keeps cookies and cached response bodies in one SQLite file, held by a single helper for the
 * current Application. HttpManager's cookie jar calls saveCookies after each response and
 * queryCookies before each request. The caching paths call saveCache when a response succeeds and
 * queryCache when the network call fails. Each read and write method is synchronized on the
 * instance, so calls from io threads do not interleave.
 */
package com.pelvalin.retrofit.utils;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvalin.retrofit.RxRetrofitApp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * SQLite store of the library: the cookies each host has set (sent back on later requests) and the
 * last good response body of each cached api.
 */
public class CookieDbUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "rx_retrofit.db";
    private static final String TABLE_COOKIE = "cookie";
    private static final String TABLE_CACHE = "cache";
    /**
     * Replaced whenever RxRetrofitApp returns a different Application, so a later call never gets
     * a helper opened with an earlier context.
     */
    private static CookieDbUtil instance;

    private final Application application;

    private CookieDbUtil(Application application) {
        super(application, DB_NAME, null, 1);
        this.application = application;
    }

    /**
     * Throws an IllegalStateException before any database is opened if RxRetrofitApp has no
     * Application yet. HttpManager's onError catches that RuntimeException and reports the network
     * error instead.
     */
    public static synchronized CookieDbUtil getInstance() {
        Application app = RxRetrofitApp.getApplication();
        if (app == null) {
            throw new IllegalStateException("RxRetrofitApp.init() has not been called");
        }
        if (instance == null || instance.application != app) {
            instance = new CookieDbUtil(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (host, name) key lets a new value of a cookie replace its old row. The cookie column
        // holds the full Set-Cookie form that queryCookies parses back.
        db.execSQL("CREATE TABLE " + TABLE_COOKIE + " (host TEXT NOT NULL, name TEXT NOT NULL, cookie TEXT NOT NULL, PRIMARY KEY (host, name))");
        db.execSQL("CREATE TABLE " + TABLE_CACHE + " (url TEXT PRIMARY KEY, body TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored cookie and cached body before both tables are
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COOKIE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        onCreate(db);
    }

    /**
     * Stores the cookies a response from host set; an expired cookie removes the stored one.
     */
    public synchronized void saveCookies(String host, List<Cookie> cookies) {
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            // An expired cookie arrives when a server asks for removal, so the stored row with
            // that name for this host is deleted. For example, expiresAt 1000 seen at now 2000
            // deletes the row.
            if (cookie.expiresAt() <= now) {
                db.delete(TABLE_COOKIE, "host = ? AND name = ?", new String[]{host, cookie.name()});
            } else {
                ContentValues values = new ContentValues();
                values.put("host", host);
                values.put("name", cookie.name());
                values.put("cookie", cookie.toString());
                db.insertWithOnConflict(TABLE_COOKIE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * The stored cookies of url's host that apply to url and have not expired.
     */
    public synchronized List<Cookie> queryCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        try (Cursor cursor = getReadableDatabase().query(TABLE_COOKIE, new String[]{"cookie"},
                "host = ?", new String[]{url.host()}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Parsing against url restores the cookie's domain and path for the match below. A
                // row that no longer parses gives null and is skipped.
                Cookie cookie = Cookie.parse(url, cursor.getString(0));
                // saveCookies removes rows only when a server resends them already expired, so
                // stale rows can stay in the table and are filtered out here.
                if (cookie != null && cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * One body is kept per key, together with the time it was saved. Saving again under the same
     * key replaces the earlier body.
     */
    public synchronized void saveCache(String url, String body) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("body", body);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The last good response body stored for url, or null.
     */
    public synchronized String queryCache(String url) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_CACHE, new String[]{"body"},
                "url = ?", new String[]{url}, null, null, null)) {
            // Only the first row is read; the primary key on url allows at most one.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Forgets every cookie and cached response.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_COOKIE, null, null);
        db.delete(TABLE_CACHE, null, null);
    }
}
