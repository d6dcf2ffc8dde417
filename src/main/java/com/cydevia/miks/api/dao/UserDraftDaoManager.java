/*
 * Static helpers for saved post drafts through the shared DaoManager session, looked up and
 * deleted either by Out_id alone or by Out_id and Group_id together.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.greendao.ArticlePostBodyDao;

import java.util.List;

public class UserDraftDaoManager {

    /**
     * Overwrites an existing draft with the same key, so saving one draft repeatedly keeps a
     * single row.
     */
    public static void setUserDraft(Context context, ArticlePostBody draft) {
        DaoManager.getInstance(context).getDaoSession().getArticlePostBodyDao().
                insertOrReplace(draft);
    }

    /**
     * Returns all of the user's drafts, those with a Group_id included.
     */
    public static List<ArticlePostBody> getUserDraft(Context context, String outId) {
        return DaoManager.getInstance(context).getDaoSession().getArticlePostBodyDao().
                queryBuilder().where(ArticlePostBodyDao.Properties.Out_id.eq(outId)).build().list();
    }

    public static List<ArticlePostBody> getUserGroupDraft(Context context, String outId, String groupId) {
        return DaoManager.getInstance(context).getDaoSession().getArticlePostBodyDao().
                queryBuilder().where(ArticlePostBodyDao.Properties.Out_id.eq(outId),
                ArticlePostBodyDao.Properties.Group_id.eq(groupId)).build().list();
    }

    /**
     * Removes every draft of the user, group drafts too, in one SQL delete; deleteUserGroupDraft
     * keeps other groups.
     */
    public static void deleteUserDraft(Context context, String outId) {
        DaoManager.getInstance(context).getDaoSession().getArticlePostBodyDao().
                queryBuilder().where(ArticlePostBodyDao.Properties.Out_id.eq(outId)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Leaves the user's drafts in other groups in place.
     */
    public static void deleteUserGroupDraft(Context context, String outId, String groupId) {
        DaoManager.getInstance(context).getDaoSession().getArticlePostBodyDao().
                queryBuilder().where(ArticlePostBodyDao.Properties.Out_id.eq(outId),
                ArticlePostBodyDao.Properties.Group_id.eq(groupId)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
