/*
 * Starts other apps through intents: launching an installed package or falling back to the Play
 * Store market URI, and opening URLs, a browser or a PDF viewer. Each intent is checked with
 * PackageManager before it is started. When nothing can handle the intent, openUrl returns
 * silently, while the store, browser and PDF helpers show a short toast.
 */
package jp.co.pridatia.portal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import jp.co.pridatia.portal.R;

public class ExternalAppLauncher {

    /**
     * Context が Intent を解決できるかどうか返す
     *
     * @param context コンテキスト
     * @param intent  Intent
     * @return Context が Intent を解決できる場合は true、そうでない場合は false
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        // A null context yields false, so callers that only check this return instead of starting
        // anything.
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        // True when at least one activity matches the intent.
        return !pm.queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 指定したパッケージ名のアプリケーションが起動可能かどうかを返す
     *
     * @param context     コンテキスト
     * @param packageName パッケージ名
     * @return アプリケーションが起動可能な場合は true、そうでない場合は false
     */
    public static boolean isPackageLaunchable(Context context, String packageName) {
        // Only the package name is null-checked; a null context would fail at getPackageManager.
        if (packageName == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        Intent targetAppLaunchIntent = pm.getLaunchIntentForPackage(packageName);
        // Launchable only when the package has a launch intent and that intent resolves to an
        // activity.
        return (targetAppLaunchIntent != null && targetAppLaunchIntent.resolveActivity(pm) != null);
    }

    /**
     * 指定したパッケージ名のアプリケーションが既にインストールされていれば起動し、
     * なければ Google Play へ遷移する。
     *
     * @param context     コンテキスト
     * @param packageName パッケージ名
     */
    public static void launchApp(Context context, String packageName) {
        if (packageName == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        Intent targetAppLaunchIntent = pm.getLaunchIntentForPackage(packageName);
        // Applies the same test as isPackageLaunchable before choosing between starting the app
        // and opening the store.
        if (targetAppLaunchIntent != null && targetAppLaunchIntent.resolveActivity(pm) != null) {
            // アプリが存在する場合
            context.startActivity(targetAppLaunchIntent);
        } else {
            // アプリが存在しない場合
            openGooglePlay(context, packageName);
        }
    }

    /**
     * URL を開く
     *
     * @param context コンテキスト
     * @param url     URL
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // 解決できない場合はなにもしない
        if (!canResolveIntent(context, intent)) {
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Google Play を開く
     *
     * @param context     コンテキスト
     * @param packageName 遷移先アプリケーションのパッケージ名
     */
    public static void openGooglePlay(Context context, String packageName) {
        // スキーマにmarketを指定
        Uri uri = Uri.parse("market://details?id=" + packageName + "&hl=ja");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            // Shown when no app can handle the market URI.
            Toast.makeText(context, R.string.suggestion_google_play_activation, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ブラウザで開く
     *
     * @param context コンテキスト
     * @param url     遷移先 URL
     */
    public static void openInBrowser(Context context, String url) {
        // Returns before parsing, so null input neither opens anything nor shows a toast.
        if (url == null || context == null) {
            return;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.suggestion_browser_app_activation, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openPdf(Context context, String url) {
        if (url == null || context == null) {
            return;
        }


        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting the MIME type limits matches to activities that accept PDF data for this URI.
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.suggestion_pdf_app_install, Toast.LENGTH_SHORT).show();
        }
    }
}
