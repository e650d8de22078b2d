/*
 * Carries a user's notification settings, stations and train settings to and from the server as
 * Gson-mapped JSON, with setters used to fill it in before sending. The isChanged methods compare
 * this instance part by part against another by calling equals on this side's values, and toString
 * renders the whole object as JSON.
 */
package jp.co.pridatia.portal.infra.remote.model.setting;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.co.pridatia.portal.constant.NotificationLevel;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation;

public class MySetting implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set by the initializer, which runs in every constructor, including the no-arg one Gson uses,
     * so output carries it unless parsed JSON overrides it.
     */
    private String platform = "android";
    private String token;
    @SerializedName("week_setting")
    private DayOfWeekSetting dayOfWeekSetting;
    @SerializedName("hour_setting")
    private HourOfDaySetting hourOfDaySetting;
    @SerializedName("stations")
    private List<MyStation> myStationList;
    @SerializedName("train_setting")
    private List<MyTrainSetting> myTrainSettings;
    /**
     * Kept as the raw numeric id from the wire; getNotificationLevel converts it through
     * NotificationLevel.fromId on each read.
     */
    @SerializedName("notification_level")
    private int notificationLevel;
    @SerializedName("user")
    private UserInfo userInfo;

    /**
     * Chains to the three-argument constructor, so token, stations and train settings all start
     * null, as do the week, hour and user settings.
     */
    public MySetting() {
        this(null);
    }

    public MySetting(List<MyStation> myStationList) {
        this(null, myStationList, null);
    }

    public MySetting(String token, List<MyStation> myStationList, List<MyTrainSetting> myTrainSettings) {
        this.token = token;
        this.myStationList = myStationList;
        this.myTrainSettings = myTrainSettings;
    }

    public DayOfWeekSetting getDayOfWeekSetting() {
        return dayOfWeekSetting;
    }

    public HourOfDaySetting getHourOfDaySetting() {
        return hourOfDaySetting;
    }

    public List<MyStation> getMyStationList() {
        return myStationList;
    }

    public List<MyTrainSetting> getMyTrainSettings() {
        return myTrainSettings;
    }

    public NotificationLevel getNotificationLevel() {
        return NotificationLevel.fromId(notificationLevel);
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Throws NullPointerException if this instance has no week setting, since equals is called on
     * this side's value.
     */
    public boolean isChangedDayOfWeekSetting(MySetting mySetting) {
        return !getDayOfWeekSetting().equals(mySetting.getDayOfWeekSetting());
    }

    public boolean isChangedHourOfDaySetting(MySetting mySetting) {
        return !getHourOfDaySetting().equals(mySetting.getHourOfDaySetting());
    }

    /**
     * Short-circuits at the first differing part; the station list and token take no part in the
     * comparison.
     */
    public boolean isChangedMySetting(MySetting mySetting) {
        return isChangedMyTrainSetting(mySetting) || isChangedDayOfWeekSetting(mySetting) || isChangedHourOfDaySetting(mySetting)
                || isChangedNotificationLevel(mySetting) || isChangedUserInfo(mySetting);
    }

    public boolean isChangedMyTrainSetting(MySetting mySetting) {
        return !getMyTrainSettings().equals(mySetting.getMyTrainSettings());
    }

    public boolean isChangedNotificationLevel(MySetting mySetting) {
        return !getNotificationLevel().equals(mySetting.getNotificationLevel());
    }

    public boolean isChangedUserInfo(MySetting mySetting) {
        return !getUserInfo().equals(mySetting.getUserInfo());
    }

    public void setDayOfWeekSetting(DayOfWeekSetting dayOfWeekSetting) {
        this.dayOfWeekSetting = dayOfWeekSetting;
    }

    public void setHourOfDaySetting(HourOfDaySetting hourOfDaySetting) {
        this.hourOfDaySetting = hourOfDaySetting;
    }

    public void setMyStationList(List<MyStation> myStationList) {
        this.myStationList = myStationList;
    }

    public void setMyTrainSettings(List<MyTrainSetting> myTrainSettings) {
        this.myTrainSettings = myTrainSettings;
    }

    public void setNotificationLevel(int notificationLevel) {
        this.notificationLevel = notificationLevel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call and serializes every instance field, token included, under
        // the SerializedName keys.
        return new Gson().toJson(this);
    }
}
