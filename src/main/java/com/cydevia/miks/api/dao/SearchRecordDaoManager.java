/*
 * Static helpers for search history rows through the shared DaoManager session: insert-or-replace,
 * deletes, and lookups by email and text or by Out_uid and the Overall value. Rows are split into
 * three lists by Overall, 0, 1 or 2; a row with any other value is returned by none of them.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.cydevia.miks.api.entity.SearchRecordEntity;
import com.cydevia.miks.greendao.SearchRecordEntityDao;

import java.util.List;

public class SearchRecordDaoManager {

    public static void insert(Context context, SearchRecordEntity searchRecordEntity) {
        // Replaces an existing row with the same key instead of failing.
        DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().insertOrReplace(searchRecordEntity);
    }

    public static void delete(Context context, SearchRecordEntity searchRecordEntity) {
        DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().delete(searchRecordEntity);
    }

    public static void deleteAll(Context context, List<SearchRecordEntity> list) {
        // Removes only the entities in list, by key, in one transaction; other rows stay.
        DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().deleteInTx(list);
    }

    /**
     * Needs both email and record text to match exactly; an empty list means that text is not
     * stored for that email.
     */
    public static List<SearchRecordEntity> getRecord(Context context, String email, String record) {
        return DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().
                queryBuilder().where(SearchRecordEntityDao.Properties.Email.eq(email),
                SearchRecordEntityDao.Properties.Record.eq(record)).build().list();
    }

    /**
     * Overall 0 rows for the user; getGroupRecord and getTopicRecord differ only in the value.
     */
    public static List<SearchRecordEntity> getOverallRecord(Context context, String out_uid) {
        return DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().
                queryBuilder().where(SearchRecordEntityDao.Properties.Out_uid.eq(out_uid),
                SearchRecordEntityDao.Properties.Overall.eq(0)).build().list();
    }

    public static List<SearchRecordEntity> getGroupRecord(Context context, String out_uid) {
        return DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().
                queryBuilder().where(SearchRecordEntityDao.Properties.Out_uid.eq(out_uid),
                SearchRecordEntityDao.Properties.Overall.eq(1)).build().list();
    }

    /**
     * Topic search records, stored with overall 2.
     */
    public static List<SearchRecordEntity> getTopicRecord(Context context, String out_uid) {
        return DaoManager.getInstance(context).getDaoSession().getSearchRecordEntityDao().
                queryBuilder().where(SearchRecordEntityDao.Properties.Out_uid.eq(out_uid),
                SearchRecordEntityDao.Properties.Overall.eq(2)).build().list();
    }
}
