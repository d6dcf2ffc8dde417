/*
 * Static helpers over the glance table through the shared DaoManager session: paged and full
 * reads, insert-or-replace, updates, deletes and a row count.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.cydevia.miks.api.entity.GlanceEntity;
import com.cydevia.miks.greendao.GlanceEntityDao;

import java.util.List;

public class GlanceDaoManager {
    /**
     * Pages are 500 rows with no ordering, so page 2 reads rows 1000 to 1499 in whatever order
     * SQLite returns them.
     */
    public static List<GlanceEntity> getGlance(Context context, int page) {
        return DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao()
                .queryBuilder().offset(page * 500).limit(500).build().list();
    }

    /**
     * Runs the same paged query as getGlance, with no extra filter.
     */
    public static List<GlanceEntity> getPushGlance(Context context, int page) {
        return DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao()
                .queryBuilder().offset(page * 500).limit(500).build().list();
    }

    /**
     * Reads every row at once, with no paging.
     */
    public static List<GlanceEntity> getPushGlance(Context context) {
        return DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao()
                .queryBuilder().build().list();
    }

    public static void insertGlance(Context context, GlanceEntity glanceEntity) {
        // A row with the same key is replaced rather than rejected.
        DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().insertOrReplaceInTx(glanceEntity);
    }

    /**
     * Deletes only rows whose Status is 1, in one SQL delete; the session has no identity scope,
     * so there are no cached entities to detach.
     */
    public static void delete(Context context) {
        DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().
                queryBuilder().where(GlanceEntityDao.Properties.Status.eq(1)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void delete(Context context, List<GlanceEntity> list) {
        DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().deleteInTx(list);
    }

    public static void updateGlance(Context context, List<GlanceEntity> list) {
        DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().updateInTx(list);
    }

    public static void clear(Context context) {
        DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().deleteAll();
    }

    public static long getGlanceCount(Context context) {
        return DaoManager.getInstance(context).getDaoSession().getGlanceEntityDao().count();
    }
}
