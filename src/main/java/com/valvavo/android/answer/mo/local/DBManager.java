/*
 * Gives the rest of the app one shared access point to stored data, using the two sessions taken
 * from DBHelper when it is first built. The question session supplies the question list, and the
 * record session stores four kinds of records. The quiz record and the daily task record each keep
 * a single row, because saving deletes every row before inserting. Luck draw records are refused
 * when one already exists for the same reward position. Statistics keep one row per subject
 * position, replaced inside a transaction. Most writes catch their exceptions and return normally.
 */
package com.valvavo.android.answer.mo.local;

import android.database.sqlite.SQLiteException;

import com.valvavo.android.answer.mo.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.mo.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.mo.bean.QuestionBean;
import com.valvavo.android.answer.mo.bean.QuizRecordBean;
import com.valvavo.android.answer.mo.bean.StatisticalRecordBean;
import com.valvavo.android.answer.mo.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.mo.gen.DaoSession;
import com.valvavo.android.answer.mo.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.mo.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.mo.gen.StatisticalRecordBeanDao;
import com.valvavo.android.answer.ut.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DB管理类
 */
public class DBManager {
    /**
     * Volatile for the same double-checked locking as in DBHelper.
     */
    private static volatile DBManager sInstance;
    private DaoSession mSession;
    private DaoSession mQuestionSession;

    /**
     * Sessions are read once here; if DBHelper's question session is null at this point, it stays
     * null in this instance.
     */
    private DBManager() {
        mSession = DBHelper.getInstance().getSession();
        mQuestionSession = DBHelper.getInstance().getQuestionSession();
    }

    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }
        return sInstance;
    }

    public List<QuestionBean> getQuestionList() {
        List<QuestionBean> questionBeans;
        try {
            // The cast makes the sort numeric, so "2" comes before "10", where a text sort would
            // put "10" first. Any exception, including one from a null question session, yields an
            // empty list.
            questionBeans = mQuestionSession.getQuestionBeanDao().queryBuilder().orderRaw("cast(question_id as decimal)").list();
        } catch (Exception e) {
            questionBeans = new ArrayList<>();
        }
        return questionBeans;
    }

    /**
     * 保存答题记录
     */
    public void saveQuizRecord(QuizRecordBean record) {
        QuizRecordBeanDao dao = mSession.getQuizRecordBeanDao();
        try {
            // Clearing the table first keeps at most one quiz record stored. If either step throws
            // SQLiteException, the method returns without rethrowing.
            dao.deleteAll();
            mSession.getQuizRecordBeanDao().insertOrReplace(record);
        } catch (SQLiteException e) {
        }
    }

    /**
     * 读取答题记录
     */
    public QuizRecordBean getQuizRecord() {
        QuizRecordBeanDao dao = mSession.getQuizRecordBeanDao();
        // Newest row by SaveTime; null when the table is empty.
        List<QuizRecordBean> list = dao.queryBuilder().orderDesc(QuizRecordBeanDao.Properties.SaveTime)
                .limit(1).list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 删除答题记录
     */
    public void delQuizRecord() {
        // Deletes rows with a SQL delete and leaves already loaded entity objects in the session's
        // identity scope.
        mSession.getQuizRecordBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 读取每日任务记录
     */
    public synchronized DailyTaskRecordBean getDailyTaskRecord(String time) {
        List<DailyTaskRecordBean> list = mSession.getDailyTaskRecordBeanDao()
                .queryBuilder().where(DailyTaskRecordBeanDao.Properties.RecordTime.eq(time))
                .limit(1).list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     *  保存每日任务完成情况
     */
    public void saveDailyTaskRecord(DailyTaskRecordBean record) {
        try {
            // Same single-row rule as the quiz record, so saving a record for a new time discards
            // the previous one.
            mSession.getDailyTaskRecordBeanDao().deleteAll();
            mSession.getDailyTaskRecordBeanDao().insertOrReplace(record);
        } catch (SQLiteException e) {
        }
    }

    /**
     * 删除每日任务记录
     */
    public void delDailyTaskRecord() {
        mSession.getDailyTaskRecordBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存抽奖记录
     */
    public void saveLuckDrwaRecord(LuckDrawRecordBean record) {
        // Any stored record with the same reward position, even one, makes this call log and
        // return without saving.
        List<LuckDrawRecordBean> list = mSession.getLuckDrawRecordBeanDao()
                .queryBuilder()
                .where(LuckDrawRecordBeanDao.Properties.RewardPos.eq(record.getRewardPos()))
                .list();
        if (list != null && list.size() >= 1) {
            LogUtil.e("111 已存在相同位置正在倒计时抽奖的记录");//已有相同位置的记录，则不保存进数据库
            return;
        }

        try {
            mSession.getLuckDrawRecordBeanDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取抽奖记录
     */
    public List<LuckDrawRecordBean> getLuckDrawRecord() {
        LuckDrawRecordBeanDao dao = mSession.getLuckDrawRecordBeanDao();
        // Returns every luck draw record, newest RecordTime first, and never filters them.
        return dao.queryBuilder()
                .orderDesc(LuckDrawRecordBeanDao.Properties.RecordTime)
                .list();
    }

    /**
     * 删除某个日期的抽奖记录
     */
    public void delLuckDraw(long time) {
        try {
            mSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.RecordTime.eq(time))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某个奖励id的抽奖记录
     */
    public void delLuckDraw(int rewardId) {
        try {
            mSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.RewardId.eq(rewardId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除全部抽奖记录
     */
    public void delLuckDrawAll() {
        mSession.getLuckDrawRecordBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存答题统计记录
     */
    public void saveStatisticalRecord(StatisticalRecordBean record) {
        try {
            StatisticalRecordBeanDao dao = mSession.getStatisticalRecordBeanDao();
            // Every row at this position is deleted, then the record is inserted in the same
            // transaction, so the position keeps one row and a read right after finds it.
            List<StatisticalRecordBean> beansInDb = dao.queryBuilder()
                    .where(StatisticalRecordBeanDao.Properties.RecordSubjectPos
                            .eq(record.getRecordSubjectPos())).list();
            // Running the delete and insert in one transaction means a failure in either leaves
            // the old rows in place.
            mSession.runInTx(() -> {
                dao.deleteInTx(beansInDb);
                mSession.getStatisticalRecordBeanDao().insertOrReplace(record);
            });
        } catch (Exception e) {
        }
    }

    /**
     * 读取答题统计记录
     */
    public StatisticalRecordBean getStatisticalRecord(long subjectPos) {
        // unique returns null when nothing matches and throws if more than one row matches, which
        // is why saving replaces all rows at that position.
        return mSession.getStatisticalRecordBeanDao().queryBuilder()
                .where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(subjectPos))
                .unique();
    }
}
