/*
 * Binds the four DAOs to one database and one identity-scope setting. The constructor clones each
 * registered DaoConfig so this session's entity cache is its own, builds the DAOs on those clones,
 * and registers them by entity class for generic session calls. The getters return the same DAO
 * instances for the session's life, and clearAllIdentityScopes empties every cache at once.
 */
package com.cydevia.miks.greendao;

import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.api.entity.GlanceEntity;
import com.cydevia.miks.api.entity.SearchRecordEntity;
import com.cydevia.miks.api.entity.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articlePostBodyDaoConfig;
    private final DaoConfig glanceEntityDaoConfig;
    private final DaoConfig searchRecordEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final ArticlePostBodyDao articlePostBodyDao;
    private final GlanceEntityDao glanceEntityDao;
    private final SearchRecordEntityDao searchRecordEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's shared config unscoped; the class
        // must be registered in DaoMaster, or get returns null and clone throws.
        articlePostBodyDaoConfig = daoConfigMap.get(ArticlePostBodyDao.class).clone();
        articlePostBodyDaoConfig.initIdentityScope(type);

        glanceEntityDaoConfig = daoConfigMap.get(GlanceEntityDao.class).clone();
        glanceEntityDaoConfig.initIdentityScope(type);

        searchRecordEntityDaoConfig = daoConfigMap.get(SearchRecordEntityDao.class).clone();
        searchRecordEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        articlePostBodyDao = new ArticlePostBodyDao(articlePostBodyDaoConfig, this);
        glanceEntityDao = new GlanceEntityDao(glanceEntityDaoConfig, this);
        searchRecordEntityDao = new SearchRecordEntityDao(searchRecordEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Maps each entity class to its DAO so session methods that take only an entity, such as
        // insert or delete, reach the right table.
        registerDao(ArticlePostBody.class, articlePostBodyDao);
        registerDao(GlanceEntity.class, glanceEntityDao);
        registerDao(SearchRecordEntity.class, searchRecordEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Drops the cached entities in all four scopes, so later loads build objects from the database
     * again instead of returning instances already held.
     */
    public void clearAllIdentityScopes() {
        articlePostBodyDaoConfig.clearIdentityScope();
        glanceEntityDaoConfig.clearIdentityScope();
        searchRecordEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public ArticlePostBodyDao getArticlePostBodyDao() {
        return articlePostBodyDao;
    }

    public GlanceEntityDao getGlanceEntityDao() {
        return glanceEntityDao;
    }

    public SearchRecordEntityDao getSearchRecordEntityDao() {
        return searchRecordEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
