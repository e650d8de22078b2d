/*
 * Keeps a user-chosen order of lines in the "train_location_order" preference file as lineCode to
 * position, and sorts LineDelay lists by it. saveLocationOrder clears the file and then writes
 * each line's index. sortByLocationOrder places lines with a stored position first, in ascending
 * position, followed by the rest in input order. When no line has a stored position, the order of
 * lineCode entries in the bundled "allRouteJson" asset is used instead.
 */
package jp.co.pridatia.portal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.remote.model.line.location.LineDelay;

/**
 * 走行位置情報の路線順
 */
public class TrainLocationOrder {
    /**
     * 設定保存のクリア
     */
    private static void clearLocationOrder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "train_location_order",
                Context.MODE_PRIVATE
        );
        // commit writes synchronously, so the clear is finished before saveLocationOrder writes
        // new values.
        preferences.edit().clear().commit();
    }

    /**
     * 保存された順序で路線を並べ替える
     */
    public static List<LineDelay> sortByLocationOrder(Context context, List<LineDelay> lineDelays) {
        // The TreeMap returns values in ascending stored position; two lines with the same code
        // share a position, and the later one replaces the earlier.
        Map<Integer, LineDelay> lineDelayMap = new TreeMap<>();
        List<LineDelay> sortedList = new ArrayList<>();
        List<LineDelay> lineDelayWithoutOrderList = new ArrayList<>();

        for (LineDelay lineDelay : lineDelays) {
            int order = PreferenceUtils.getInt(
                    context,
                    "train_location_order",
                    lineDelay.getLineCode(),
                    -1
            );

            // -1 is the default for lines that were never saved, so those go to the unordered
            // tail.
            if (order != -1) {
                lineDelayMap.put(order, lineDelay);
            } else {
                lineDelayWithoutOrderList.add(lineDelay);
            }
        }

        // Only when no line has a saved position is the asset order used.
        if (lineDelayMap.isEmpty()) {
            // 順序データがない場合はデフォルトの並び順を返す
            return loadDefaultOrder(context, lineDelays);
        }

        sortedList.addAll(lineDelayMap.values());
        sortedList.addAll(lineDelayWithoutOrderList);

        return sortedList;
    }

    /**
     * 設定保存のsetter
     */
    public static void saveLocationOrder(Context context, List<LineDelay> newDelays) {
        clearLocationOrder(context);
        SharedPreferences preferences = context.getSharedPreferences(
                "train_location_order",
                Context.MODE_PRIVATE
        );
        for (int i = 0; i < newDelays.size(); i++) {
            String lineCode = newDelays.get(i).getLineCode();
            // Position is the list index, so [X, Y, Z] stores X=0, Y=1, Z=2; each put is committed
            // separately.
            preferences.edit().putInt(lineCode, i).commit();
        }
    }

    private static List<LineDelay> loadDefaultOrder(Context context, List<LineDelay> lineDelays) {
        List<String> orderedLineCodes = new ArrayList<>();
        List<LineDelay> sortedList = new ArrayList<>();

        // アプリ内に格納されている「allRouteJson」から取得
        AssetManager assets = context.getAssets();
        try {
            // The asset is scanned line by line rather than parsed as JSON.
            InputStream inputStream = assets.open("allRouteJson");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("lineCode")) {
                    // Strips the exact four-space-indented prefix and the trailing quote and
                    // comma, so the line     "lineCode": "ABC", yields ABC; other indentation
                    // leaves text that matches no line.
                    String key = line.replace("    \"lineCode\": \"", "")
                            .replace("\",", "");

                    orderedLineCodes.add(key);
                }
            }

            inputStream.close();
            inputStreamReader.close();
            bufferedReader.close();
        } catch (IOException e) {
            // If the asset cannot be read, the input list is returned in its original order.
            return lineDelays;
        }

        // For each asset code, the first line with an equal code is added; under the OSAKA code,
        // every OSAKA_WEST or OSAKA_EAST line met before a match is also added at that point.
        for (String orderedLineCode : orderedLineCodes) {
            for (LineDelay lineDelay : lineDelays) {
                if (lineDelay.getLineCode().equals(orderedLineCode)) {
                    sortedList.add(lineDelay);
                    break;
                }
                else if (orderedLineCode.equals(RouteEnum.OSAKA.getRouteID())) {
                    if (lineDelay.getLineCode().equals(RouteEnum.OSAKA_WEST.getRouteID())
                            || lineDelay.getLineCode().equals(RouteEnum.OSAKA_EAST.getRouteID())) {
                        sortedList.add(lineDelay);
                    }
                }
            }
        }

        // Lines not matched by any asset code are appended in input order; contains relies on
        // LineDelay equality.
        for (LineDelay lineDelay : lineDelays) {
            if (!sortedList.contains(lineDelay)) {
                sortedList.add(lineDelay);
            }
        }

        return sortedList;
    }
}
