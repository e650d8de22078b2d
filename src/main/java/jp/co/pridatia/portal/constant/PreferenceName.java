package jp.co.pridatia.portal.constant;

/**
 * 設定保存用のプリファレンス名のリスト
 */
@Deprecated
public class PreferenceName {
    // 通知設定用
    public static final String NOTIFICATION_CONFIG = "notification_config";
    // 走行位置情報設定の順序用のname
    public static final String TRAIN_LOCATION_ORDER = "train_location_order";
}
