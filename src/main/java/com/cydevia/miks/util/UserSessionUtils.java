/*
 * Keeps the logged-in user's session in two places: static fields on MiksApplication for the
 * running process, and a UserEntity row through UserDaoManager for restarts. saveLoginUser writes
 * both after a login. restoreLoginUser rebuilds the in-memory state from the stored row and then
 * calls initApi, which reinitialises ApiClient with the session key and org id as headers.
 * updateNodeInfo and updateUserInfo patch the stored row, and updateUserInfo also patches the
 * in-memory bean. The current organisation is taken as the last entry of the org list.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.text.TextUtils;

import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.network.HeaderInterceptor;
import com.cydevia.miks.network.RequestInterceptor;

import java.util.HashMap;

import okhttp3.Interceptor;

public class UserSessionUtils {
    private static final String TAG = "InitializationUtil";

    /**
     * 是否已经登录
     *
     * @return 返回是否已经登录
     */
    public static boolean isLoggedIn() {
        return MiksApplication.isLogin();
    }

    /**
     * 是否已经有本地登录用户, 且没有退出用户
     *
     * @return 返回是否已经登录
     */
    public static boolean hasLocalLogin(Context context) {
        // A stored user counts only if it has both an out_uid and a session key; a row missing
        // either means there is no session to resume.
        final UserEntity entity = UserDaoManager.getLoginUser(context);
        if (entity == null || TextUtils.isEmpty(entity.getOut_uid())
                || TextUtils.isEmpty(entity.getSessionkey())) {
            return false;
        }

        return true;
    }

    /**
     * 注销登录
     */
    public static void logout(Context context) {
        // Marks the stored user as quit using the in-memory out_uid, so getUserInfoBean must
        // already be set; the login flag is cleared afterwards.
        UserDaoManager.userQuit(context, MiksApplication.getUserInfoBean().getOut_uid());
        setLoggedIn(false);
    }

    /**
     * 设置是否已经登录
     */
    public static synchronized void setLoggedIn(boolean log) {
        MiksApplication.setLogin(log);
    }

    /**
     * 登录时，保存用户信息
     */
    public static void saveLoginUser(Context context, UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }

        MiksApplication.setUserInfoBean(userInfoBean);

        // Reuses the existing row for this out_uid, so stored fields survive when the bean leaves
        // them empty. Only a non-empty name, user_name, email or password overwrites them. This
        // object is loaded before deleteAllUsers runs below and is reinserted afterwards, so its
        // values outlive the clear.
        UserEntity userEntity = UserDaoManager.getUsersByOutId(context, userInfoBean.getOut_uid());
        if (userEntity == null) {
            userEntity = new UserEntity();
        }

        if (!TextUtils.isEmpty(userInfoBean.getName())) {
            userEntity.setName(userInfoBean.getName());
        }
        if (!TextUtils.isEmpty(userInfoBean.getUser_name())) {
            userEntity.setUser_name(userInfoBean.getUser_name());
        }
        if (!TextUtils.isEmpty(userInfoBean.getEmail())) {
            userEntity.setEmail(userInfoBean.getEmail());
        }
        if (!TextUtils.isEmpty(userInfoBean.getPassword())) {
            userEntity.setPassword(userInfoBean.getPassword());
        }

        // These three are copied even when empty, unlike the fields above.
        userEntity.setIn_type(userInfoBean.getIn_type());
        userEntity.setSessionkey(userInfoBean.getSession_key());
        userEntity.setOut_uid(userInfoBean.getOut_uid());

        // 设置API地址
        userEntity.setApi(MiksApplication.getApi());

        userEntity.setLoginState(1);

        // 设置组织
        if (userInfoBean.getOrg_list()!=null && userInfoBean.getOrg_list().size() > 0) {
            // With three orgs, for example, index 2 (the last) becomes the current org in both the
            // row and MiksApplication; a null or empty list leaves both unchanged.
            userEntity.setOrg_list(userInfoBean.getOrg_list());
            userEntity.setCurrentOrg(userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1));

            MiksApplication.setCurrentOrg(userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1));
        }

        // 清除数据
        UserDaoManager.deleteAllUsers(context);
        // 往数据库插入或修改数据
        UserDaoManager.insertOrReplaceUser(context, userEntity);

        //是否已经登录
        setLoggedIn(true);
    }

    /**
     * 恢复本地登录用户的登录状态
     */
    public static void restoreLoginUser(Context context) {
        // entity is dereferenced without a null check, so call this only after hasLocalLogin
        // returns true. Logged-out rows are deleted before the state is rebuilt.
        final UserEntity entity = UserDaoManager.getLoginUser(context);
        UserDaoManager.deleteLogoutUsers(context);

        MiksApplication.setUserInfoBean(UserInfoBean.parse(entity));
        MiksApplication.setCurrentOrg(entity.getCurrentOrg());

        // 若没有获取到节点信息，设置节点
        if (entity.getCurrentNode() == null || TextUtils.isEmpty(entity.getCurrentNode().getApi())) {
            // When no node with an API address was stored, one is rebuilt from the flat node
            // fields on the entity, preferring its saved api over MiksApplication.getApi().
            NodeInfo node = new NodeInfo();
            if (!TextUtils.isEmpty(entity.getApi())) {
                node.setApi(entity.getApi());
            } else {
                node.setApi(MiksApplication.getApi());
            }
            node.setId(entity.getNode_id());
            node.setNode_address(entity.getNode_address());
            node.setWeb(entity.getWeb());
            node.setName(entity.getMiks_name());

            MiksApplication.setCurrentNode(node);
        } else {
            MiksApplication.setCurrentNode(entity.getCurrentNode());
        }

        // Holds the last org's id, or "" when there is none; with "", initApi sends no OrgID
        // header.
        String orgId = "";
        if(entity.getOrg_list() != null && entity.getOrg_list().size() > 0){
            orgId = entity.getOrg_list().get(entity.getOrg_list().size() - 1).getOrg_id();
        }

        // 用户变成已登录状态
        setLoggedIn(true);
        // ApiClient is reinitialised here on restore; saveLoginUser does not call initApi.
        initApi(MiksApplication.getApi(), entity.getSessionkey(), orgId);
    }

    /**
     * Each header is added only when its value is non-empty, so a session key with an empty orgId
     * yields only Sessionkey. HeaderInterceptor comes before RequestInterceptor in the array given
     * to ApiClient.init.
     */
    public static void initApi(String apiUrl, String sessionKey, String orgId){
        HashMap<String, String> sessionToken = new HashMap<>();
        if (!TextUtils.isEmpty(sessionKey)) {
            sessionToken.put("Sessionkey", sessionKey);
        }
        if (!TextUtils.isEmpty(orgId)) {
            sessionToken.put("OrgID", orgId);
        }
        // 初始化服务器API
        ApiClient.init(apiUrl, new Interceptor[] {
                new HeaderInterceptor(sessionToken),
                new RequestInterceptor()
        });
    }

    public static void updateNodeInfo(Context context, NodeInfo node){
        UserEntity userInfo = UserDaoManager.getLoginUser(context);
        if (node != null && userInfo != null) {
            // Both the flat node fields and the nested current node are updated. That way
            // restoreLoginUser finds the same values whichever of its two paths it takes.
            userInfo.setNode_id(node.getId());
            userInfo.setMiks_name(node.getName());
            userInfo.setApi(node.getApi());
            userInfo.setWeb(node.getWeb());
            userInfo.setNode_address(node.getNode_address());

            // An existing current node is updated field by field rather than replaced.
            if (userInfo.getCurrentNode() != null) {
                userInfo.getCurrentNode().setId(node.getId());
                userInfo.getCurrentNode().setApi(node.getApi());
                userInfo.getCurrentNode().setWeb(node.getWeb());
                userInfo.getCurrentNode().setName(node.getName());
                userInfo.getCurrentNode().setNode_address(node.getNode_address());
            } else {
                // 如果当前节点不存在，则直接使用传入的节点
                userInfo.setCurrentNode(node);
            }
        }
        UserDaoManager.insertOrReplaceUser(context, userInfo);
    }

    public static void updateUserInfo(Context context, UserInfoBean userInfoBean){
        if(userInfoBean == null){
            return;
        }

        UserEntity userInfo = UserDaoManager.getLoginUser(context);
        if(userInfo != null) {
            // In the stored row, in_type and org_list are always overwritten, while user_name,
            // name and out_uid change only when the new value is non-empty.
            userInfo.setIn_type(userInfoBean.getIn_type());
            userInfo.setOrg_list(userInfoBean.getOrg_list());
            if(!TextUtils.isEmpty(userInfoBean.getUser_name())){
                userInfo.setUser_name(userInfoBean.getUser_name());
            }
            if(!TextUtils.isEmpty(userInfoBean.getName())){
                userInfo.setName(userInfoBean.getName());
            }
            if(!TextUtils.isEmpty(userInfoBean.getOut_uid())){
                userInfo.setOut_uid(userInfoBean.getOut_uid());
            }
            UserDaoManager.updateUser(MiksApplication.getInstance(), userInfo);
        }

        // The in-memory bean gets the same updates, so it must already be set, as it is after
        // saveLoginUser or restoreLoginUser.
        MiksApplication.getUserInfoBean().setIn_type(userInfoBean.getIn_type());
        MiksApplication.getUserInfoBean().setOrg_list(userInfoBean.getOrg_list());
        // 更新当前机构
        OrgBean currentOrg = (userInfoBean.getOrg_list() != null && userInfoBean.getOrg_list().size() != 0)
                ? userInfoBean.getOrg_list().get(userInfoBean.getOrg_list().size() - 1): null;
        // A null or empty org list sets the current org to null, unlike saveLoginUser, which
        // leaves it unchanged.
        MiksApplication.setCurrentOrg(currentOrg);
        if(!TextUtils.isEmpty(userInfoBean.getUser_name())){
            MiksApplication.getUserInfoBean().setUser_name(userInfoBean.getUser_name());
        }
        if(!TextUtils.isEmpty(userInfoBean.getName())){
            MiksApplication.getUserInfoBean().setName(userInfoBean.getName());
        }
        if(!TextUtils.isEmpty(userInfoBean.getOut_uid())){
            MiksApplication.getUserInfoBean().setOut_uid(userInfoBean.getOut_uid());
        }
    }
}
