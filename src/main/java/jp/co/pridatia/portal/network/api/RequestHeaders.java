/*
 * Builds the map of common request headers from device build data, the stored app version, the
 * saved user profile and the user's registered stations. Two variants differ only in the charset
 * header and in the name under which the device UUID is sent. Each call builds a fresh map from
 * current storage, so later changes show up only in maps built afterwards.
 */
package jp.co.pridatia.portal.network.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam;
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo;
import jp.co.pridatia.portal.util.AppVersionStore;
import jp.co.pridatia.portal.util.UserInfoStore;
import jp.co.pridatia.portal.util.UuidStore;

public class RequestHeaders {

    private static Map<String, String> buildHeaders(Context context, boolean includeCharset) {
        Map<String, String> headers = new HashMap<>();
        // Only getHeaders asks for the charset header; getHeadersWithUserId leaves it out.
        if (includeCharset) {
            headers.put("accept-charset", "UTF-8");
        }
        UserInfo userInfo;
        headers.put("pridatia-user-id", UuidStore.getUuid(context));
        headers.put("x-up-device-os", Build.VERSION.RELEASE);
        headers.put("x-up-device-model", Build.MODEL);
        headers.put("x-up-devcap-releaseversion", AppVersionStore.getVersionName(context));
        userInfo = UserInfoStore.loadUserInfo(context);
        headers.put("GENDER", userInfo.getGenderType().getStringValue());
        int year = userInfo.getBirthYear();
        // A birth year of 0 or below is sent as an empty string, never as a number; 1985 becomes
        // "1985" and 0 becomes "".
        headers.put("BIRTH-YEAR", (year > 0) ? String.valueOf(year) : "");
        // The registered stations are read when the map is built, so a map held by an interceptor
        // keeps this snapshot.
        headers.put("MYSTATIONS", new MyStationParam(RMMyStationHandler.getAllMyStationList()).getValue());
        return headers;
    }

    /**
     * リクエスト共通ヘッダの取得
     */
    public static Map<String, String> getHeaders(Context context) {
        return buildHeaders(context, true);
    }

    /**
     * USER-IDヘッダを含むリクエスト共通ヘッダの取得
     */
    public static Map<String, String> getHeadersWithUserId(Context context) {
        Map<String, String> headers = buildHeaders(context, false);
        String userId = headers.get("pridatia-user-id");
        headers.remove("pridatia-user-id");
        // The same UUID value is sent under USER-ID instead of pridatia-user-id; only one of the
        // two names is present.
        headers.put("USER-ID", userId);
        return headers;
    }
}
