/*
 * Holds the key strings the app saves and reads its preferences under. Some are single String
 * constants; others are fixed-order lists that callers index by position. Each list is wrapped by
 * Collections.unmodifiableList, so get and iteration work but add, remove or set throw
 * UnsupportedOperationException. The day list has eight keys, Monday to Sunday then a holiday key.
 * The time list has twenty hourly keys, from the 5–6 slot to the 24–25 slot, so index 0 of each
 * list means Monday and 5–6.
 */
package jp.co.pridatia.portal.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * アプリで使うPreferenceのkey名リスト
 */
public class PreferenceKey {

    // Receiver登録用ID
    public static final String PROPERTY_REG_ID = "property_reg_id";
    // バージョン
    public static final String VERSION_CODE = "version_code";
    // 検索条件 並び順
    public static final String SEARCH_CONDITION_SORT_TYPE = "search_condition_sort_type";
    // 検索条件 特急を利用するかどうか
    public static final String SEARCH_CONDITION_USE_EXPRESS = "search_condition_use_express";
    // 徒歩速度
    public static final String SEARCH_CONDITION_WALK_SPEED = "search_condition_walk_speed";
    // 通知する曜日
    public static final List<String> NOTIFICATION_DAY_ARRAY = Collections.unmodifiableList(Arrays.asList(
            "notification_monday",
            "notification_tuesday",
            "notification_wednesday",
            "notification_thursday",
            "notification_friday",
            "notification_saturday",
            "notification_sunday",
            "notification_holiday"
    ));
    // 通知する時間帯
    public static final List<String> NOTIFICATION_TIME_ARRAY = Collections.unmodifiableList(Arrays.asList(
            "notification_between5to6",
            "notification_between6to7",
            "notification_between7to8",
            "notification_between8to9",
            "notification_between9to10",
            "notification_between10to11",
            "notification_between11to12",
            "notification_between12to13",
            "notification_between13to14",
            "notification_between14to15",
            "notification_between15to16",
            "notification_between16to17",
            "notification_between17to18",
            "notification_between18to19",
            "notification_between19to20",
            "notification_between20to21",
            "notification_between21to22",
            "notification_between22to23",
            "notification_between23to24",
            "notification_between24to25"
    ));
    /**
     * Data already saved under these strings is only found again if the strings stay exactly as
     * written, so changing one loses the stored value behind it.
     */
    public static final String NOTIFICATION_LEVEL = "notification_level";

    public static final String NOTIFICATION_SETTING = "notification_setting";
    // 初回起動判定用のkey
    public static final String FIRST_BOOT = "first_boot";

    public static final String DELAY_ROUTE_MAP = "delay_route_map";
    // ユーザー設定
    public static final String USER_INFO_SETTING_SEX = "user_settings_sex";
    /**
     * The constant names start with USER_INFO_SETTING but the stored strings start with
     * user_settings, so refer to the constant rather than rebuilding the string from its name.
     */
    public static final String USER_INFO_SETTING_BIRTH_YEAR = "user_settings_birth_year";
    public static final String USER_INFO_NOTIFICATION = "user_settings_notification";

    /**
     * Twenty ordinal strings, so indexes 0 to 19 map to "1st" to "20th" (index 2 gives "3rd"), and
     * get with index 20 or more throws IndexOutOfBoundsException.
     */
    public static final List<String> ORDER_OF_REGISTERED = Collections.unmodifiableList(Arrays.asList(
            "1st",
            "2nd",
            "3rd",
            "4th",
            "5th",
            "6th",
            "7th",
            "8th",
            "9th",
            "10th",
            "11th",
            "12th",
            "13th",
            "14th",
            "15th",
            "16th",
            "17th",
            "18th",
            "19th",
            "20th"
    ));

    /**
     * Same strings as ORDER_OF_REGISTERED but only fifteen of them, so only indexes 0 to 14 are
     * valid here; index 14 gives "15th" in both lists.
     */
    public static final List<String> ORDER_OF_MENU_ITEM = Collections.unmodifiableList(Arrays.asList(
            "1st",
            "2nd",
            "3rd",
            "4th",
            "5th",
            "6th",
            "7th",
            "8th",
            "9th",
            "10th",
            "11th",
            "12th",
            "13th",
            "14th",
            "15th"
    ));
}
