/*
 * Static helpers for stored user accounts through the shared DaoManager session. LoginState marks
 * who is signed in: userQuit sets it to 0, getLoginUser finds the row with 1, and
 * deleteLogoutUsers removes rows with 0.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.greendao.UserEntityDao;

import java.util.List;

public class UserDaoManager {

    public static void insertOrReplaceUser(Context context, UserEntity userEntity) {
        // Replaces the row with the same key, so saving a known user twice keeps one row.
        DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                insertOrReplaceInTx(userEntity);
    }

    public static void updateUser(Context context, UserEntity userEntity) {
        DaoManager.getInstance(context).getDaoSession().getUserEntityDao().update(userEntity);
    }

    public static void updateUsers(Context context, List<UserEntity> users) {
        DaoManager.getInstance(context).getDaoSession().getUserEntityDao().updateInTx(users);
    }

    public static UserEntity getUsersByOutId(Context context, String outId) {
        // unique returns null when nothing matches and throws when more than one row has this
        // Out_uid.
        return DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                queryBuilder().where(UserEntityDao.Properties.Out_uid.eq(outId)).unique();
    }

    public static List<UserEntity> getUsersByEmil(Context context, String email) {
        return DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                queryBuilder().where(UserEntityDao.Properties.Email.eq(email)).build().list();
    }

    /**
     * Does nothing when no user has this Out_uid; otherwise marks the row signed out but keeps it.
     */
    public static void userQuit(Context context, String outId) {
        UserEntity userEntity = getUsersByOutId(context, outId);
        if (userEntity != null) {
            userEntity.setLoginState(0);
            UserDaoManager.updateUser(context, userEntity);
        }
    }

    public static void deleteAllUsers(Context context) {
        DaoManager.getInstance(context).getDaoSession().getUserEntityDao().deleteAll();
    }

    public static void deleteLogoutUsers(Context context) {
        DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                queryBuilder().where(UserEntityDao.Properties.LoginState.eq(0)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<UserEntity> getAllUsers(Context context) {
        return DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                queryBuilder().build().list();
    }

    /**
     * Returns null when no user is signed in; with two rows at LoginState 1 unique throws, so only
     * one row may hold 1.
     */
    public static UserEntity getLoginUser(Context context) {
        return  DaoManager.getInstance(context).getDaoSession().getUserEntityDao().
                queryBuilder().where(UserEntityDao.Properties.LoginState.eq(1)).build().unique();
    }
}
