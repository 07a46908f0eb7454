/*
 * Opens and holds the app's two greenDAO databases as one shared instance: the record database
 * "QuizGameDB", opened through this OpenHelper, and the question database, opened through a
 * separate DevOpenHelper. The constructor opens the record database for writing, builds its
 * DaoMaster and default session, then opens the question database right away so getQuestionSession
 * is ready for callers such as DBManager. If opening the question database throws, the error is
 * printed and the question session stays null. A schema version change on the record database is
 * handled by onUpgrade through MigrationHelper.
 */
package com.valvavo.android.answer.mo.local;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.mo.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.mo.gen.DaoMaster;
import com.valvavo.android.answer.mo.gen.DaoSession;
import com.valvavo.android.answer.mo.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.mo.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.mo.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * built helper.
     */
    private static volatile DBHelper sInstance;
    private static final String DB_NAME = "QuizGameDB";
    private DaoMaster mDaoMaster;
    private DaoSession mSession;
    /**
     * Question-database master and session, created on the first getDaoSession call and reused
     * from then on.
     */
    private DaoMaster mQuestionDaoMaster;
    private DaoSession mQuestionSession;
    public static final String DATABASE_QUESTION_NAME = "QuestionDB.db";
    private SQLiteDatabase mDb;

    private DBHelper() {
        super(AppApplication.getContext(), DB_NAME, null);
        // The first getWritableDatabase call creates the file or runs onUpgrade when the stored
        // schema version differs.
        mDb = getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();

        //题库数据库也由DBHelper打开管理
        try {
            // Must run in the constructor because DBManager reads getQuestionSession only once,
            // when it is built.
            getDaoSession(DATABASE_QUESTION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two waiting threads from each building one.
     */
    public static DBHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public DaoSession getQuestionSession() {
        return mQuestionSession;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /**
     * Each call returns a fresh session with its own entity cache over the same record database.
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }

    /**
     * The name matters only on the first call; after that the cached session is returned whatever
     * name is passed.
     */
    public DaoSession getDaoSession(String dbName) {
        if (mQuestionSession == null) {
            mQuestionSession = getQuestionDaoMaster(dbName).newSession();
        }
        return mQuestionSession;
    }

    private DaoMaster getQuestionDaoMaster(String dbName) {
        if (dbName == null) {
            return null;
        }
        if (mQuestionDaoMaster == null) {
            mQuestionDaoMaster = obtainMaster(dbName);
        }
        return mQuestionDaoMaster;
    }

    private static DaoMaster obtainMaster(String dbName) {
        // Opens the named file through its own helper, so the question database lives in a
        // separate SQLite file from "QuizGameDB".
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppApplication.getContext(), dbName, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        return new DaoMaster(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DailyTaskRecordBeanDao.class, LuckDrawRecordBeanDao.class, QuizRecordBeanDao.class,
                StatisticalRecordBeanDao.class);
    }
}
