/*
 * Converts settings between MySetting objects and stored values. loadMySetting builds a MySetting
 * from the "notification_config" preference file (level, eight day flags and twenty hour flags),
 * the train list from RMTrainDataHandler and user info from UserInfoStore. saveMySetting writes
 * back the level, day flags, hour flags and user info, but not the trains. The order of registered
 * routes is stored separately, one route id per ORDER_OF_REGISTERED key. Day and hour keys are
 * used by index, so the PreferenceKey lists must keep the length and order the build and save
 * methods expect.
 */
package jp.co.pridatia.portal.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.co.pridatia.portal.constant.NotificationLevel;
import jp.co.pridatia.portal.constant.PreferenceKey;
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler;
import jp.co.pridatia.portal.infra.local.model.TrainData;
import jp.co.pridatia.portal.infra.remote.model.setting.DayOfWeekSetting;
import jp.co.pridatia.portal.infra.remote.model.setting.HourOfDaySetting;
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting;
import jp.co.pridatia.portal.infra.remote.model.setting.MyTrainSetting;
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo;

/**
 * マイ設定データの変換ユーティリティ
 */
public class MySettingConverter {


    /**
     * TrainDataのリストをMyTrainSettingのリストに変換する。
     *
     * @param trainDataList TrainDataのリスト
     * @return MyTrainSettingのリスト
     */
    public static List<MyTrainSetting> toMyTrainSettings(List<TrainData> trainDataList) {
        // Produces one entry per TrainData, in input order; an empty list gives an empty result,
        // and a null list throws NullPointerException.
        List<MyTrainSetting> result = new ArrayList<>();

        for (TrainData trainData : trainDataList) {
            result.add(new MyTrainSetting(trainData.getRouteId(), trainData.isRegistered()));
        }

        return result;
    }

    /**
     * 登録曜日情報を構築する。
     *
     * @param context コンテキスト
     * @return 登録曜日情報
     */
    private static DayOfWeekSetting buildDayOfWeekSetting(Context context) {
        // The list needs at least eight keys; per saveDayOfWeekSetting, indices 0 to 6 are Monday
        // to Sunday and index 7 is holidays.
        List<String> days = PreferenceKey.NOTIFICATION_DAY_ARRAY;
        return new DayOfWeekSetting(
                loadNotificationFlag(context, days.get(0)),
                loadNotificationFlag(context, days.get(1)),
                loadNotificationFlag(context, days.get(2)),
                loadNotificationFlag(context, days.get(3)),
                loadNotificationFlag(context, days.get(4)),
                loadNotificationFlag(context, days.get(5)),
                loadNotificationFlag(context, days.get(6)),
                loadNotificationFlag(context, days.get(7))
        );
    }

    /**
     * 登録時刻情報を構築する。
     *
     * @param context コンテキスト
     * @return 登録時刻情報
     */
    private static HourOfDaySetting buildHourOfDaySetting(Context context) {
        // The list needs at least twenty keys; per saveHourOfDaySetting, index i holds hour i+5,
        // so index 0 is hour 5, index 7 is hour 12 and index 19 is hour 24.
        List<String> hours = PreferenceKey.NOTIFICATION_TIME_ARRAY;
        return new HourOfDaySetting(
                loadHourFlag(context, hours.get(0)),
                loadHourFlag(context, hours.get(1)),
                loadHourFlag(context, hours.get(2)),
                loadHourFlag(context, hours.get(3)),
                loadHourFlag(context, hours.get(4)),
                loadHourFlag(context, hours.get(5)),
                loadHourFlag(context, hours.get(6)),
                loadHourFlag(context, hours.get(7)),
                loadHourFlag(context, hours.get(8)),
                loadHourFlag(context, hours.get(9)),
                loadHourFlag(context, hours.get(10)),
                loadHourFlag(context, hours.get(11)),
                loadHourFlag(context, hours.get(12)),
                loadHourFlag(context, hours.get(13)),
                loadHourFlag(context, hours.get(14)),
                loadHourFlag(context, hours.get(15)),
                loadHourFlag(context, hours.get(16)),
                loadHourFlag(context, hours.get(17)),
                loadHourFlag(context, hours.get(18)),
                loadHourFlag(context, hours.get(19))
        );
    }

    /**
     * マイ設定を取得する。
     *
     * @param context コンテキスト
     * @return マイ設定
     */
    public static MySetting loadMySetting(Context context) {
        // A missing preference falls back to its default: MIDDLE for the level and true for each
        // flag.
        int notificationLevel = loadNotificationLevel(context);
        DayOfWeekSetting dayOfWeekSetting = buildDayOfWeekSetting(context);
        HourOfDaySetting hourOfDaySetting = buildHourOfDaySetting(context);
        List<MyTrainSetting> myTrainSettings = loadRegisteredTrains(context);
        UserInfo userInfo = UserInfoStore.loadUserInfo(context);

        MySetting mySetting = new MySetting();

        mySetting.setNotificationLevel(notificationLevel);
        mySetting.setDayOfWeekSetting(dayOfWeekSetting);
        mySetting.setHourOfDaySetting(hourOfDaySetting);
        mySetting.setMyTrainSettings(myTrainSettings);
        mySetting.setUserInfo(userInfo);

        return mySetting;
    }

    /**
     * 登録されている列車情報を取得する。
     *
     * @param context コンテキスト
     * @return 登録列車の設定一覧
     */
    private static List<MyTrainSetting> loadRegisteredTrains(Context context) {
        List<MyTrainSetting> myTrainSettings = new ArrayList<>();

        // Applies the same route id and registered flag mapping as toMyTrainSettings, but reads
        // from RMTrainDataHandler.
        List<TrainData> trainDataList = RMTrainDataHandler.getTrainDataList(context);

        for (TrainData trainData : trainDataList) {
            myTrainSettings.add(new MyTrainSetting(trainData.getRouteId(), trainData.isRegistered()));
        }

        return myTrainSettings;
    }

    /**
     * フラグを取得する。
     *
     * @param context コンテキスト
     * @param key     キー
     * @return フラグ
     */
    private static boolean loadNotificationFlag(Context context, String key) {
        // An unset day defaults to true, meaning notifications are on for that day.
        return PreferenceUtils.getBoolean(
                context,
                "notification_config",
                key,
                Boolean.TRUE
        );
    }

    /**
     * 通知設定レベルを取得する。
     *
     * @param context コンテキスト
     * @return 通知設定レベル
     */
    private static int loadNotificationLevel(Context context) {
        // Stored as the level's int id; saveMySetting writes getNotificationLevel().getId() back
        // under the same key.
        return PreferenceUtils.getInt(
                context,
                "notification_config",
                "notification_level",
                NotificationLevel.MIDDLE.getId()
        );
    }

    /**
     * フラグを取得する。
     *
     * @param context コンテキスト
     * @param key     キー
     * @return フラグ
     */
    private static boolean loadHourFlag(Context context, String key) {
        // Day and hour flags share one preference file, so only their distinct keys keep them
        // apart.
        return PreferenceUtils.getBoolean(
                context,
                "notification_config",
                key,
                Boolean.TRUE
        );
    }

    /**
     * 登録列車の順序情報getter
     */
    public static List<String> loadRegisteredOrder(Context context) {
        // Slots are read in order, and the first empty or missing slot ends the list; slots A, B,
        // empty, C give [A, B].
        List<String> idList = new ArrayList<>();

        List<String> keyList = PreferenceKey.ORDER_OF_REGISTERED;
        for (int i = 0; i < keyList.size(); i++) {
            String routeId = PreferenceUtils.getString(context, "notification_config", keyList.get(i), "");

            if (routeId.isEmpty()) {
                break;
            } else {
                idList.add(routeId);
            }
        }

        return idList;
    }

    /**
     * 曜日ごとの通知設定を保存する。
     *
     * @param context          コンテキスト
     * @param dayOfWeekSetting 曜日ごとの通知設定
     */
    private static void saveDayOfWeekSetting(Context context, @NonNull DayOfWeekSetting dayOfWeekSetting) {
        // The index order here must match the order in buildDayOfWeekSetting.
        List<String> days = PreferenceKey.NOTIFICATION_DAY_ARRAY;
        saveNotificationFlag(context, days.get(0), dayOfWeekSetting.isMon());
        saveNotificationFlag(context, days.get(1), dayOfWeekSetting.isTue());
        saveNotificationFlag(context, days.get(2), dayOfWeekSetting.isWed());
        saveNotificationFlag(context, days.get(3), dayOfWeekSetting.isThu());
        saveNotificationFlag(context, days.get(4), dayOfWeekSetting.isFri());
        saveNotificationFlag(context, days.get(5), dayOfWeekSetting.isSat());
        saveNotificationFlag(context, days.get(6), dayOfWeekSetting.isSun());
        saveNotificationFlag(context, days.get(7), dayOfWeekSetting.isHol());
    }

    /**
     * 時間帯ごとの通知設定を保存する。
     *
     * @param context          コンテキスト
     * @param hourOfDaySetting 時間帯ごとの通知設定
     */
    private static void saveHourOfDaySetting(Context context, @NonNull HourOfDaySetting hourOfDaySetting) {
        List<String> hours = PreferenceKey.NOTIFICATION_TIME_ARRAY;
        saveHourFlag(context, hours.get(0), hourOfDaySetting.isHour5());
        saveHourFlag(context, hours.get(1), hourOfDaySetting.isHour6());
        saveHourFlag(context, hours.get(2), hourOfDaySetting.isHour7());
        saveHourFlag(context, hours.get(3), hourOfDaySetting.isHour8());
        saveHourFlag(context, hours.get(4), hourOfDaySetting.isHour9());
        saveHourFlag(context, hours.get(5), hourOfDaySetting.isHour10());
        saveHourFlag(context, hours.get(6), hourOfDaySetting.isHour11());
        saveHourFlag(context, hours.get(7), hourOfDaySetting.isHour12());
        saveHourFlag(context, hours.get(8), hourOfDaySetting.isHour13());
        saveHourFlag(context, hours.get(9), hourOfDaySetting.isHour14());
        saveHourFlag(context, hours.get(10), hourOfDaySetting.isHour15());
        saveHourFlag(context, hours.get(11), hourOfDaySetting.isHour16());
        saveHourFlag(context, hours.get(12), hourOfDaySetting.isHour17());
        saveHourFlag(context, hours.get(13), hourOfDaySetting.isHour18());
        saveHourFlag(context, hours.get(14), hourOfDaySetting.isHour19());
        saveHourFlag(context, hours.get(15), hourOfDaySetting.isHour20());
        saveHourFlag(context, hours.get(16), hourOfDaySetting.isHour21());
        saveHourFlag(context, hours.get(17), hourOfDaySetting.isHour22());
        saveHourFlag(context, hours.get(18), hourOfDaySetting.isHour23());
        saveHourFlag(context, hours.get(19), hourOfDaySetting.isHour24());
    }

    /**
     * マイ設定の内容を保存する。
     *
     * @param context   コンテキスト
     * @param mySetting 保存するマイ設定
     */
    public static void saveMySetting(Context context, @NonNull MySetting mySetting) {
        // The train list is not written here; the order of registered routes is saved through
        // saveRegisteredOrder.
        saveNotificationLevel(context, mySetting.getNotificationLevel().getId());
        saveDayOfWeekSetting(context, mySetting.getDayOfWeekSetting());
        saveHourOfDaySetting(context, mySetting.getHourOfDaySetting());
        UserInfoStore.saveUserInfo(context, mySetting.getUserInfo());
    }

    /**
     * フラグを保存する。
     *
     * @param context コンテキスト
     * @param key     キー
     * @param flag    保存するフラグ
     */
    private static void saveNotificationFlag(Context context, String key, boolean flag) {
        PreferenceUtils.putBoolean(
                context,
                "notification_config",
                key,
                flag
        );
    }

    /**
     * 通知設定レベルを保存する。
     *
     * @param context コンテキスト
     * @param level   保存する通知設定レベル
     */
    private static void saveNotificationLevel(Context context, int level) {
        PreferenceUtils.putInt(
                context,
                "notification_config",
                "notification_level",
                level
        );
    }

    /**
     * フラグを保存する。
     *
     * @param context コンテキスト
     * @param key     キー
     * @param flag    保存するフラグ
     */
    private static void saveHourFlag(Context context, String key, boolean flag) {
        PreferenceUtils.putBoolean(
                context,
                "notification_config",
                key,
                flag
        );
    }

    /**
     * 登録列車の順序情報setter
     */
    public static void saveRegisteredOrder(Context context, List<TrainData> trainDataList) {
        // Clearing first removes slots left from a longer earlier list; with 5 routes saved before
        // and 3 now, slots 3 and 4 are removed so loading stops after 3.
        List<String> keyList = PreferenceKey.ORDER_OF_REGISTERED;
        clearRegisteredOrder(context, keyList);

        // The list must not be longer than ORDER_OF_REGISTERED, or keyList.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < trainDataList.size(); i++) {
            PreferenceUtils.putString(
                    context,
                    "notification_config",
                    keyList.get(i),
                    trainDataList.get(i).getRouteId()
            );
        }
    }

    /**
     * 登録列車の順序情報をクリア
     */
    private static void clearRegisteredOrder(Context context, List<String> keyList) {
        for (String key : keyList) {
            PreferenceUtils.remove(context, "notification_config", key);
        }
    }

}
