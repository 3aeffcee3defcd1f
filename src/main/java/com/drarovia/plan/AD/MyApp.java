/*
 * Keeps process-wide handles: onCreate stores the application instance and its context for static
 * callers and sets up YYSDK, while ADSDK is set up only when initAD is called. Until onCreate
 * runs, getInstance and getContext return null.
 */
package com.drarovia.plan.AD;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarovia.plan.Bean.SQL.DbHelper;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * The application: holds the context, the database and the ad networks' setup.
 */
public class MyApp extends Application {

    private static MyApp mMyApp;
    private static Context mContext;
    private DbHelper mDbHelper;

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        YYSDK.init(mContext);
    }

    public void initAD() {
        ADSDK.getInstance().init(this);
    }

    /**
     * The method is synchronized so two threads can't each build a DbHelper. The helper is made on
     * the first call and reused after that. On the first open, getWritableDatabase creates the
     * tables through DbHelper.onCreate.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (mDbHelper == null) {
            mDbHelper = new DbHelper(this);
        }
        return mDbHelper.getWritableDatabase();
    }
}
