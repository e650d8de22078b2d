/*
 * Runnable that shows a debug dialog and writes a turnaround-time log from the fragment's logging
 * text, reading mContext and mLoggingMessage when run rather than when built.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import jp.co.pridatia.portal.util.DebugLogger;

class TrainLocationLogTask implements Runnable {
    final TIDWebViewFragment fragment;

    TrainLocationLogTask(TIDWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DebugLogger.showDebugLogDialog(fragment.mContext, fragment.mLoggingMessage );
        DebugLogger.writeTurnAroundTimeLog(fragment.mContext, fragment.mLoggingMessage );
    }
}
