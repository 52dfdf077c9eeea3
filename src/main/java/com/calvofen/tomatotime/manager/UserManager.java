/*
 * Holds the current user and info data, caching the user in memory and persisting both as JSON
 * strings through SPUtil under the keys user_info and info_model. getUser serves the cache and,
 * when it is empty, parses the stored string. saveUser and clearUserInfo keep the cache and the
 * stored value in step. Info data is saved the same way, but initInfoData parses it fresh from
 * storage on each call.
 */
package com.calvofen.tomatotime.manager;

import com.calvofen.tomatotime.model.InfoDataModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.SPUtil;
import com.google.gson.Gson;

public class UserManager {
    private final String TAG = "UserManager";
    private User mUser;
    private InfoDataModel mInfoDataModel;
    /**
     * volatile so a thread that sees a non-null reference also sees a fully built instance under
     * the double-checked locking below.
     */
    private static volatile UserManager mInstance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    public void clearUserInfo() {
        SPUtil.remove("user_info");
        mUser = null;
    }

    public User getUser() {
        if (mUser != null) {
            return mUser;
        } else {
            // Cache miss: parse the stored JSON; mUser may still be null afterwards if nothing
            // usable is stored, and the next call will try again.
            initUser();
        }
        return mUser;
    }

    public String getUserId() {
        User user = getUser();
        if (user == null) {
            // Fixed fallback id returned whenever no user can be loaded.
            return "youke666888";
        } else {
            return user.getOpenId();
        }
    }

    public InfoDataModel initInfoData() {
        String stringInfo = SPUtil.getValue("info_model");
        Gson gson = new Gson();
        try {
            // Any parse exception is swallowed and null returned; the parsed result is not stored
            // in mInfoDataModel.
            return gson.fromJson(stringInfo, InfoDataModel.class);
        } catch (Exception e) {

        }
        return null;
    }

    public void initUser() {
        String stringUser = SPUtil.getValue("user_info");

        Gson gson = new Gson();
        try {
            // On a parse exception mUser keeps its previous value instead of being reset.
            mUser = gson.fromJson(stringUser, User.class);
        } catch (Exception e) {
        }
    }

    public void saveInfoData(InfoDataModel infoDataModel) {
        // Null is ignored, so neither the cache nor the stored string changes.
        if (infoDataModel != null) {
            mInfoDataModel = infoDataModel;
            Gson gson = new Gson();
            String stringInfo = gson.toJson(infoDataModel);
            SPUtil.setValue("info_model", stringInfo);
        }
    }

    public void saveUser(User user) {
        if (user != null) {
            mUser = user;
            Gson gson = new Gson();
            String stringUser = gson.toJson(user);
            SPUtil.setValue("user_info", stringUser);
        }
    }
}
