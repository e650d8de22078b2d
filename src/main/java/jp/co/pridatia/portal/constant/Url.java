package jp.co.pridatia.portal.constant;

/**
 * url リスト
 */
public class Url {

    /** 基本url (the system property portal.baseUrl when set) */
    private static final String BASE_URL_DYNAMIC_CONTENT = System.getProperty("portal.baseUrl", "https://app.railportal.example");
    /** 基本url*/
    private static final String BASE_URL_STATIC_CONTENT = BASE_URL_DYNAMIC_CONTENT +"/static/v3.4";
    /** 基本url*/
    private static final String BASE_URL_ASSET = "file:///android_asset";
    /**
     * ドメイン
     */
    public static final String DOMAIN_PRIDATIA_APP = BASE_URL_DYNAMIC_CONTENT;
    /** 運行状況URL(一般用)*/
    public static final String DELAY_ROUTE_MAP = BASE_URL_DYNAMIC_CONTENT + "/realtime/delay_img_html/delay.html";
    /** 運行状況URL(英語用)*/
    public static final String TRAIN_STATUS_ENGLISH = "https://unkou.railgroup.example/en/";
    /** 遅延証明書URL */
    public static final String DELAY_CERTIFICATE = "https://www.railcorp.example/gyoumu/delay/";
    /** 特別乗車券URL */
    public static final String SPECIAL_TICKET = "https://www.railcorp.example/senden/Railway/eticket/";
    /** 時刻表URL */
    public static final String TIMETABLE = "https://eki.railcorp.example/norikae/sp/T1";
    /** ダイヤURL */
    public static final String DIAGRAM = "https://eki.railcorp.example/norikae/sp/N1";
    /** 駅情報URL */
    public static final String STATION_INFO = "https://www.railcorp.example/station/";
    /** 路線図URL */
    public static final String ROUTE_MAP = BASE_URL_ASSET + "/top/sp.html";
    /** 駅構内図URL */
    public static final String MAIN_STATION_MAP = "https://www.railcorp.example/soukatsu/kounai/A10009.html";
    /** プレミアムシートURL */
    public static final String EXPRESS_SEAT_TYPE_PREMIUM = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/premium.html";
    /** デラックスシートURL */
    public static final String EXPRESS_SEAT_TYPE_DELUXE = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/deluxe.html";
    /** サロンシートURL */
    public static final String EXPRESS_SEAT_TYPE_SALON = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/salon.html";
    /** レギュラーシートURL */
    public static final String EXPRESS_SEAT_TYPE_REGULAR = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/regular.html";
    /** 個室URL */
    public static final String EXPRESS_SEAT_TYPE_ROOM = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/room.html";
    /** ひのとり レギュラーシートURL */
    public static final String EXPRESS_SEAT_TYPE_REGULAR_HINOTORI = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/regular_hinotori.html";
    /** ひのとり プレミアムシートURL */
    public static final String EXPRESS_SEAT_TYPE_PREMIUM_HINOTORI = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/premium_hinotori.html";
    /** 階下席URL */
    public static final String EXPRESS_SEAT_TYPE_DOWNSTAIRS = BASE_URL_STATIC_CONTENT + "/help/express/condition/seats/downstairs.html";
    /** アーバンライナーURL */
    public static final String EXPRESS_CAR_CONDITION_URBAN = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/urban.html";
    /** しまかぜ URL */
    public static final String EXPRESS_CAR_CONDITION_SHIMALAZE = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/shimakaze.html";
    /** さくら URL*/
    public static final String EXPRESS_CAR_CONDITION_SAKURA = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/sakura.html";
    /** 伊勢志摩ライナー URL*/
    public static final String EXPRESS_CAR_CONDITION_ISESHIMA = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/iseshima.html";
    /** あをによし URL*/
    public static final String EXPRESS_CAR_CONDITION_AONIYOSHI = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/aoniyoshi.html";
    /** 青の交響曲 URL*/
    public static final String EXPRESS_CAR_CONDITION_BLUESYMPHONY = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/bluesymphony.html";
    /** HINOTORI URL*/
    public static final String EXPRESS_CAR_CONDITION_HINOTORI = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/hinotori.html";
    /** ビスタカー URL*/
    public static final String EXPRESS_CAR_CONDITION_VISTA = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/vista.html";
    /** 一般車両 URL*/
    public static final String EXPRESS_CAR_CONDITION_STANDARD = BASE_URL_STATIC_CONTENT + "/help/express/condition/car/regular.html";
    /** 特急の注意事項URL */
    public static final String EXPRESS_CAUTION = BASE_URL_STATIC_CONTENT + "/help/express/notice.html";
    /** アイコン説明URL */
    public static final String EXPRESS_ICON_DESCRIPTION = BASE_URL_STATIC_CONTENT + "/help/express/icon_description.html";
    /** 特急の使い方URL */
    public static final String HOW_TO_USE_EXPRESS = BASE_URL_STATIC_CONTENT + "/help/express/howto.html";
    /** 乗換案内の使い方URL*/
    public static final String HOW_TO_USE_TRANSFER = BASE_URL_STATIC_CONTENT + "/menu/howtouse_transfer.html";
    /** 列車走行位置の使い方URL*/
    public static final String HOW_TO_USE_TRAIN_LOCATION = BASE_URL_STATIC_CONTENT + "/menu/howtouse_tid.html";
    /** 時刻表の使い方URL*/
    public static final String HOW_TO_USE_TIMETABLE = BASE_URL_STATIC_CONTENT + "/menu/howtouse_timetable.html";
    /** 迂回ルート案内の使い方URL*/
    public static final String HOW_TO_USE_DETOURING = BASE_URL_STATIC_CONTENT + "/help/detour/howtouse.html";
    /** ハイキングトップURL */
    public static final String HIKING_TOP_URL = DOMAIN_PRIDATIA_APP + "/cms/menu/top/index.html";
    /** ハイキング情報URL */
    public static final String HIKING_INFO_URL = DOMAIN_PRIDATIA_APP + "/hiking/html/index.html";
    /** ネット予約・販売のご案内URL */
    public static final String INTERNET_RESERVE_AND_SALE = "https://www.ticket.railcorp.example/M/MZZ/MZZ20.do?op=pDisplayServiceMenu";
    /** ネット予約詳細ページURL */
    public static final String ABOUT_INTERNET_RESERVE = "https://www.ticket.railcorp.example/web/help/guide/index.html";
    /** 会員登録のご案内URL */
    public static final String ABOUT_MEMBER_REGISTRATION = "https://www.ticket.railcorp.example/web/help/menu.html";
    /** マイ駅検索用路線図URL */
    public static final String MY_STATION_SEARCH_ROUTE_MAP = BASE_URL_ASSET + "/mystation/sp.html";
    /** DeptApp */
    public static final String DEPT_APP_PACKAGE = "jp.co.kintetsudept.app.kintetsudept";
    /** Amima club app */
    public static final String AMIMA_APP_PACKAGE = "jp.co.pridatia.Amimaclub";
    /** 駅ナカアプリ */
    public static final String PRIDATIA_FUN_APP_PACKAGE = "com.pridatia_rs.ekinaka2";

    /***************************************************************************************
     * APIサーバー
     **************************************************************************************/
    public static final String BASE_URL_API_SERVER = BASE_URL_DYNAMIC_CONTENT + "/production/v3/";


    /***************************************************************************************
     * Navigation URL List
     **************************************************************************************/
    // 機能一覧
    public static final String FEATURE_URL = BASE_URL_STATIC_CONTENT + "/menu/howtouse.html";
    // サービス概要
    public static final String SERVICE_OUTLINE_URL = BASE_URL_STATIC_CONTENT + "/menu/about.html";
    // お知らせ・更新情報
    public static final String INFORMATION_URL = BASE_URL_STATIC_CONTENT + "/menu/notice.html";
    // Q&A
    public static final String QA_URL = BASE_URL_STATIC_CONTENT + "/menu/qa.html";
    // お問い合わせ
    public static final String ASK_URL = "https://www.railgroup.example/cs/otoiawase.html";
    // 利用規約
    public static final String POLICY_URL = BASE_URL_STATIC_CONTENT + "/menu/terms_of_service.html";
    // 設定方法
    public static final String HOW_TO_SETTING = BASE_URL_STATIC_CONTENT + "/help/howtoset.html";
    // ホームページ
    public static final String HOME_PAGE = "https://www.railcorp.example";


}
