/*
 * Holds a single shared wrapper around the app's default SharedPreferences, with a getter and a
 * setter for each stored setting. Every setter writes through one shared editor and commits right
 * away. When a key is unset, string getters return null, long getters return 0 and boolean getters
 * return true.
 */
package com.base.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CommonSettings {

    /**
     * Created eagerly when the class first loads, so the field initializers below, including the
     * context lookup, run at that moment.
     */
    private final static CommonSettings singleton = new CommonSettings();

    private String KEY_USER_NAME = "com.progmaatic.KEY_USER_NAME";
    private String KEY_LOGIN_NAME = "com.progmaatic.KEY_LOGIN_NAME";
    private String KEY_PASSWORD = "com.progmaatic.KEY_PASSWORD";
    private String KEY_LAST_LOGIN_TIME = "com.progmaatic.KEY_LAST_LOGIN_TIME";
    private String KEY_LOGIN_TOKEN = "com.progmaatic.KEY_LOGIN_TOKEN";
    private String KEY_AUTO_SYNC = "com.progmaatic.KEY_AUTO_SYNC";
    private String KEY_LAST_KNOWN_ACTIVITY = "com.progmaatic.KEY_LAST_KNOWN_ACTIVITY";
    private String KEY_USER_CODE = "com.progmaatic.KEY_USER_CODE";
    private String KEY_FRIST_SYNC = "com.progmaatic.KEY_FRIST_SYNC";
    private String KEY_SD_CARD_STATE = "com.progmaatic.KEY_SD_CARD_STATE";
    private String KEY_STORAGE_ROOT_PATH = "com.progmaatic.KEY_STORAGE_ROOT_PATH";
    private String KEY_USER_ID = "com.progmaatic.KEY_USER_ID";

    /**
     * CommonAplication.getAppContext() must already return a usable context when this class is
     * first touched.
     */
    private SharedPreferences _prefs = PreferenceManager
            .getDefaultSharedPreferences(CommonAplication.getAppContext());
    /**
     * One editor is reused for every setter; each put is followed by commit, which writes
     * synchronously and persists the value before the setter returns.
     */
    private SharedPreferences.Editor _editor = _prefs.edit();

    private CommonSettings() {

    }

    public static CommonSettings getInstance() {
        return singleton;
    }

    /**
     * Throwing here keeps the instance single even if cloning is attempted.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public boolean getAutoSyncSetting() {
        // Auto sync counts as on until it is explicitly stored as false.
        return _prefs.getBoolean(KEY_AUTO_SYNC, true);
    }

    public void setAutoSyncSetting(boolean value) {
        _editor.putBoolean(KEY_AUTO_SYNC, value);
        _editor.commit();
    }

    public String getLoginName() {
        return _prefs.getString(KEY_LOGIN_NAME, null);
    }

    public void setLoginName(String value) {
        _editor.putString(KEY_LOGIN_NAME, value);
        _editor.commit();
    }

    public String getUserName() {
        return _prefs.getString(KEY_USER_NAME, null);
    }

    public void setUserName(String value) {
        _editor.putString(KEY_USER_NAME, value);
        _editor.commit();
    }

    public String getPassword() {
        return _prefs.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String value) {
        _editor.putString(KEY_PASSWORD, value);
        _editor.commit();
    }

    /**
     * The primitive long is boxed, so this never returns null and gives 0 when the key is unset.
     */
    public Long getLastLoginTime() {
        return _prefs.getLong(KEY_LAST_LOGIN_TIME, 0);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void setLastLoginTime(Long value) {
        _editor.putLong(KEY_LAST_LOGIN_TIME, value);
        _editor.commit();
    }

    public String getLoginToken() {
        return _prefs.getString(KEY_LOGIN_TOKEN, null);
    }

    public void setLoginToken(String value) {
        _editor.putString(KEY_LOGIN_TOKEN, value);
        _editor.commit();
    }

    public void setLastKnownActivity(String value) {
        _editor.putString(KEY_LAST_KNOWN_ACTIVITY, value);
        _editor.commit();
    }

    public String getLastKnownActivity() {
        return _prefs.getString(KEY_LAST_KNOWN_ACTIVITY, null);
    }

    public void setUserCode(String value) {
        _editor.putString(KEY_USER_CODE, value);
        _editor.commit();
    }

    /**
     * Reads the same key that setUserCode writes.
     */
    public String getUserCodes() {
        return _prefs.getString(KEY_USER_CODE, null);
    }

    public void setFirstSync(boolean value) {
        _editor.putBoolean(KEY_FRIST_SYNC, value);
        _editor.commit();
    }

    public boolean getFirstSync() {
        // With the true default, a fresh install reads as still needing its first sync.
        return _prefs.getBoolean(KEY_FRIST_SYNC,true);
    }

    public void setSDCardState(boolean value) {
        _editor.putBoolean(KEY_SD_CARD_STATE, value);
        _editor.commit();
    }

    public boolean getSDCardState() {
        return _prefs.getBoolean(KEY_SD_CARD_STATE,true);
    }

    public String getStorageRootPath() {
        return _prefs.getString(KEY_STORAGE_ROOT_PATH, null);
    }

    public void setStorageRootPath(String value) {
        _editor.putString(KEY_STORAGE_ROOT_PATH, value);
        _editor.commit();
    }

    public void setUserID(long value) {
        _editor.putLong(KEY_USER_ID, value);
        _editor.commit();
    }

    public long getUserID(){
        // Returns 0 when no user id has been stored.
        return _prefs.getLong(KEY_USER_ID,0);
    }
}
