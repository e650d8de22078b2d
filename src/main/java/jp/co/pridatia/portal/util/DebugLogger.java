/*
 * Shows debug text in a dismissable dialog and appends timestamped text to files in app-specific
 * external storage, or in the external storage root before KitKat. Write errors are ignored.
 */
package jp.co.pridatia.portal.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import jp.co.pridatia.portal.R;

public class DebugLogger {
    public static void showDebugLogDialog(Context context, String debugLog) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.debug_log)
                .setCancelable(true)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setMessage(debugLog)
                .show();
    }

    public static void writeTurnAroundTimeLog(Context context, String log) {
        // The file name begins with the current time to the second, so calls within the same
        // second append to one file and later calls start a new one.
        appendToLogFile(context, DateUtils.formatNow(DateUtils.FormatType.yyyyMMddHHmmss) + "TIDTurnAroundTime.txt", log);
    }

    private static void appendToLogFile(Context context, String name, String postScript) {

        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = context.getExternalFilesDir(null) + "/" + name;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/" + name;
        }

        final File file = new File(path);
        // mkdir creates only the last missing directory level.
        file.getParentFile().mkdir();

        try {
            // Opened in append mode, so earlier entries in the file are kept.
            FileOutputStream fileOutputstream = new FileOutputStream(file, true);
            try {
                // Each entry is a timestamp line followed by the text and a newline.
                String reqString = DateUtils.formatNow(DateUtils.FormatType.yyyyMMddHHmmss) + "\n" + postScript + "\n";
                fileOutputstream.write(reqString.getBytes(Charset.forName("UTF-8")));
            } finally {
                fileOutputstream.close();
            }
        } catch (IOException ignored) {
        }
    }
}
