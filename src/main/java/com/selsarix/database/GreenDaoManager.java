package com.selsarix.database;

import android.database.sqlite.SQLiteDatabase;

import com.selsarix.database.dao.DaoSession;
import com.selsarix.hcyandroid.BaseApplication;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the ICD10 database (databases/ICD10.db, copied there from the assets by
 * FtjVisceraDiseaseListActivity) once and hands out its greenDAO session.
 */
public class GreenDaoManager {

    public static final String DB_NAME = "ICD10.db";

    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            String path = BaseApplication.getContext().getDatabasePath(DB_NAME).getPath();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            daoSession = new DaoSession(new StandardDatabase(db));
        }
        return daoSession;
    }
}
