/*
 * Builds the line lists for the two line status views: one of all lines, one of the user's
 * registered lines.
 */
package jp.co.pridatia.portal.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler;
import jp.co.pridatia.portal.infra.local.model.TrainData;
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo;
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus;

/**
 * 運行情報の路線一覧の並び替え
 */
public class LineStatusFilter {

    /**
     * 全路線: lines with a change first, then the lines running normally, each newest update first.
     */
    public static List<LineStatus> sortLines(Context context, AllTrainInfo allTrainInfo) {
        // The sort runs on allTrainInfo before its lists are read, so the copied lines come out in
        // that order.
        allTrainInfo.sortLinesByLatestUpdateTime();
        List<LineStatus> lines = new ArrayList<>(allTrainInfo.getDelayLines());
        if (allTrainInfo.getNotDelayLines() != null) {
            // Lines running normally are appended only when that list exists.
            lines.addAll(allTrainInfo.getNotDelayLines());
        }
        return lines;
    }

    /**
     * 登録路線: only the registered lines, in the order the user saved.
     */
    public static List<LineStatus> orderLines(Context context, List<LineStatus> lines) {
        List<LineStatus> ordered = new ArrayList<>();
        // A null input gives an empty list rather than null.
        if (lines == null) {
            return ordered;
        }
        List<TrainData> registered = TrainDataSorter.sortByRegisteredOrder(
                context, RMTrainDataHandler.getRegisteredTrainDataList(context));
        // Walking the registered lines in the outer loop gives the output their order: registered
        // B then A with lines A, B, C gives B, A, and C is dropped.
        for (TrainData trainData : registered) {
            for (LineStatus lineStatus : lines) {
                if (trainData.getRouteId().equals(lineStatus.getLineCode())) {
                    ordered.add(lineStatus);
                }
            }
        }
        return ordered;
    }
}
