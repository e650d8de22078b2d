/*
 * WebView that keeps per-load state (initialized, finished and an HttpStatus), which other code
 * updates through the public setters. Every load entry point starts the load and then resets that
 * state to false, false and NON_ERROR. URL loads also send the user-id headers from
 * RequestHeaders.
 */
package jp.co.pridatia.portal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

import jp.co.pridatia.portal.network.api.RequestHeaders;

public class CustomWebView extends WebView {

    // 発生したエラーの種類を判定するための列挙型
    public enum HttpStatus {
        NON_ERROR,              // エラーなし
        CONNECTION_ERROR,       // 接続エラー
        CLIENT_SERVER_ERROR     // クライアント・サーバーエラー
    }

    private boolean finished;
    private boolean initialized;
    /**
     * Remains null until the first load or setStatus call.
     */
    private HttpStatus status;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context,attrs);

    }

    public boolean isFinished() { return finished; }

    public boolean isInitialized() { return initialized; }

    public HttpStatus getStatus() {return status;}

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        initialized = false;
        finished = false;
        status = HttpStatus.NON_ERROR;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        initialized = false;
        finished = false;
        status = HttpStatus.NON_ERROR;
    }


    @Override
    public void loadUrl(String url) {
        // Calls the superclass two-argument loadUrl directly rather than the override below, so
        // the headers are added and the state is reset only once.
        super.loadUrl(url, RequestHeaders.getHeadersWithUserId(getContext()));
        initialized = false;
        finished = false;
        status = HttpStatus.NON_ERROR;
    }

    @Override
    public void reload() {
        super.reload();
        initialized = false;
        finished = false;
        status = HttpStatus.NON_ERROR;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setInitialized(boolean initialized) { this.initialized = initialized; }

    public void setStatus(HttpStatus status) {this.status = status;}

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Adds to the caller's map, so the map must be mutable and non-null; RequestHeaders
        // entries replace any caller header with the same key.
        additionalHttpHeaders.putAll(RequestHeaders.getHeadersWithUserId(getContext()));
        super.loadUrl(url, additionalHttpHeaders);
        initialized = false;
        finished = false;
        status = HttpStatus.NON_ERROR;
    }

}
