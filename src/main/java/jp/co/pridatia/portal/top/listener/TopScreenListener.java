/*
 * Callbacks for top-screen taps: show detail, register lines, setting and usage help,
 * line-location icons, and the settings button.
 */
package jp.co.pridatia.portal.top.listener;

import java.util.Map;

public interface TopScreenListener {
    void onClickShowDetail(int index, String STATE);
    void onClickLineRegisterButton();
    void onClickHowToSetting();
    void onClickHowToUse();
    void onClickLineLocationIcon(String lineStationId, Map<String, String> result);
    void onClickSettingButton();
}
