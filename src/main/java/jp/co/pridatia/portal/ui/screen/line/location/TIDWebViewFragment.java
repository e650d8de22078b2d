/*
 * Shows a train-location web page in a WebView with a collapsible line-information banner over it.
 * Each page start asks TrainInfoRequest for the line named by the URL's last path segment, and
 * onSuccess or onError decide whether the banner shows. After each page finishes, injected script
 * hands the page HTML to checkServerError, which shows the server error panel when the JsonCreate
 * tag is missing or its time is five minutes or more from now. Link clicks are routed by scheme to
 * other apps, the destination guide, in-place loading or the browser.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.Product;
import jp.co.pridatia.portal.infra.remote.client.TrainInfoRequest;
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam;
import jp.co.pridatia.portal.infra.remote.model.line.info.OneLineInfo;
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListFragment;
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment;
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewFragment;
import jp.co.pridatia.portal.util.DateUtils;
import jp.co.pridatia.portal.util.ExternalAppLauncher;

public class TIDWebViewFragment extends BaseWebViewFragment implements TrainInfoRequest.OneLineInfoListener {
    /**
     * Argument flag; when false the banner stays hidden whatever the line data says.
     */
    private static final String KEY_IS_SHOW_LINE_INFO_BUTTON = "key_is_show_line_info_button";

    private static final String LOGGING_TITLE_HTML_LOADING = "HTML読込開始: ";
    private static final String LOGGING_TITLE_HTML_LOADED = "HTML読込終了: ";
    private static final String LOGGING_TITLE_JSON_CREATE = "JSON生成終了: ";
    private static final String LOGGING_TITLE_HTML_CREATE = "HTML生成終了: ";

    /**
     * Attribute text that checkServerError looks for in each line of the page HTML.
     */
    private static final String TAG_NAME_JSON_CREATE = "name=\"JsonCreate\"";
    private static final String TAG_NAME_HTML_CREATE = "name=\"HtmlCreate\"";

    /**
     * Prefix of in-app function links, handled by handlingFunctionLink.
     */
    private static final String SCHEME_STRING = "launchkintetsuapp://";
    private static final String QUERY_PARAM_LINE_ID = "line_id";

    @BindView(R.id.tid_web_view_progress_bar)
    View mProgress;

    @BindView(R.id.tid_web_view_internet_error_view)
    View mInternetError;

    @BindView(R.id.tid_web_view_line_info_button)
    View mLineInfoButton;

    @BindView(R.id.tid_web_view_line_info_button_open)
    View mLineInfoButtonOpen;

    @BindView(R.id.tid_web_view_line_info_button_close)
    View mLineInfoButtonClose;

    @BindView(R.id.tid_web_view_line_info_message)
    TextView mLineInfoMessage;

    private Handler mHandler;

    private TrainInfoRequest mLoader;

    private OneLineInfo mLineInfoData;

    /**
     * Package-visible so TrainLocationLogTask can read it; reset at each page start.
     */
    String mLoggingMessage = "";

    private static final String KEY_URL = "key_url";
    private static final String KEY_INNER_LINK = "innerLink";

    public static TIDWebViewFragment newInstance(String url, boolean isShowLineInfoButton) {
        TIDWebViewFragment fragment = new TIDWebViewFragment();

        //set arguments
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_IS_SHOW_LINE_INFO_BUTTON, isShowLineInfoButton);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tid_web_view, container, false);
        mUnBinder = ButterKnife.bind(this, view);

        //setup webView
        webView = view.findViewById(R.id.tid_web_view_webview);
        webView.setWebViewClient(getWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this fragment to page scripts as window.TIDWebViewFragment, the name used by the
        // script injected in onPageFinished.
        webView.addJavascriptInterface(this, "TIDWebViewFragment");
        //handler
        mHandler = new Handler();
        //load page
        loadPage(this.getArguments().getString(KEY_URL));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarHelper.addDrawerNavigationIcon();
        mToolbarHelper.addRefreshButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = getArguments();
                if (args == null) return;
                String url = webView.getUrl();
                if (url == null) return;

                // Drops everything from the first &myeki= to the end, e.g. page?x=1&myeki=5&y=3
                // becomes page?x=1.
                url = url.replaceAll("&myeki=.*", "");

                webView.loadUrl(url);

                //trainInfo
                loadTrainInfo(url);
            }
        });
        //閉じるボタン
        mToolbarHelper.addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageController.backPage();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //loader
        mLoader = new TrainInfoRequest(mContext, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER);
        mLoader.setOneLineListener(this);
    }

    @Override
    public void onBackKeyPressed() {
        super.onBackKeyPressed();
        mPageController.backPage();
    }

    protected void loadPage(String url) {
        if (TextUtils.isEmpty(url)) return;
        webView.loadUrl(url);
    }

    @Override
    public void onPageStarted(String url) {
        // The bound views are null before binding and after unbind, so late WebView callbacks do
        // nothing then.
        if (mInternetError == null || mProgress == null) return;

        // Only a start with isInitialized false shows the spinner; the flag stays true until
        // onPageFinished clears it, so later starts before that skip this block.
        if (!webView.isInitialized()) {
            mInternetError.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            webView.setInitialized(true);
            webView.setFinished(false);
        }

        // Every page start, including in-place link loads, refetches line info for the new URL.
        loadTrainInfo(url);

        mLoggingMessage = "";
        createLoggingMessage(LOGGING_TITLE_HTML_LOADING, DateUtils.formatNow(DateUtils.FormatType.yyyyMMddHHmmss));
    }

    private void loadTrainInfo(String url) {
        // The line id is the last path segment, e.g. lines/A12?x=1 gives A12.
        if (mLoader != null && !TextUtils.isEmpty(url))
            mLoader.loadOneLineInfo(Uri.parse(url).getLastPathSegment());
        if (mLineInfoButton != null
                && mLineInfoButtonOpen != null && mLineInfoButtonClose != null) {
            // Until a new result arrives the banner is hidden and reset so the close view shows
            // and the open view is hidden.
            mLineInfoButton.setVisibility(View.GONE);
            mLineInfoButtonOpen.setVisibility(View.GONE);
            mLineInfoButtonClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (mProgress == null) return;
        mProgress.setVisibility(View.GONE);
        //setup view
        if (!webView.isFinished()) {
            switch (webView.getStatus()) {
                // Server and connection failures hide the page and banner and show the error panel
                // with a matching message; any other status shows the page.
                case CLIENT_SERVER_ERROR:
                    webView.setVisibility(View.GONE);
                    mLineInfoButton.setVisibility(View.GONE);
                    mInternetError.setVisibility(View.VISIBLE);
                    ((TextView) mInternetError.findViewById(R.id.internet_error_text)).setText(R.string.error_server);
                    break;
                case CONNECTION_ERROR:
                    webView.setVisibility(View.GONE);
                    mLineInfoButton.setVisibility(View.GONE);
                    mInternetError.setVisibility(View.VISIBLE);
                    ((TextView) mInternetError.findViewById(R.id.internet_error_text)).setText(R.string.common_error_connection);
                    break;
                default:
                    webView.setVisibility(View.VISIBLE);
                    mInternetError.setVisibility(View.GONE);
                    break;
            }
            webView.setFinished(true);
            // Clearing isInitialized lets the next page start show the spinner again.
            webView.setInitialized(false);
        }
        //ActionBarのタイトルを更新
        mToolbarHelper.setTitle(webView.getTitle());

        //読み込んだHTMLをJavaScriptインターフェース経由で検査する
        webView.loadUrl("javascript:window.TIDWebViewFragment.checkServerError(document.documentElement.outerHTML);");
        createLoggingMessage(LOGGING_TITLE_HTML_LOADED, DateUtils.formatNow(DateUtils.FormatType.yyyyMMddHHmmss));
        outputLogging();
    }

    private boolean checkUrlScheme(String url) {
        Uri uri = Uri.parse(url);
        Product product = Product.from(uri.getScheme());
        // Two Product values open their app when it can be launched, or its store page otherwise,
        // and always report the URL as handled.
        switch (product) {
            case HANSHIN_APP:
            case NANKAI_APP:
                if (ExternalAppLauncher.isPackageLaunchable(getContext(), product.getPackageName()))
                    ExternalAppLauncher.openUrl(getContext(), url);
                else
                    ExternalAppLauncher.openGooglePlay(getContext(), product.getPackageName());
                return true;
            default:
                break;
        }
        // Function links are consumed only if recognised; returning false lets the WebView load
        // the URL itself.
        if (url.startsWith(SCHEME_STRING)) {
            return handlingFunctionLink(url);
        }
        return handlingLinkUrl(url);
    }

    private boolean handlingFunctionLink(String url) {
        // For SCHEME_STRING followed by ikisakiannai?a=1, path is ikisakiannai and query is a=1; a
        // link with no ? is rejected.
        int num = SCHEME_STRING.length();
        int queryIndex = url.indexOf("?");
        if (queryIndex < 0) return false;
        String path = url.substring(num, queryIndex);
        String query = url.substring(queryIndex + 1);
        // ikisakiannai is the only path handled; it opens the destination guide list when the
        // query yields parameters, and any other path returns false.
        switch (path) {
            case "ikisakiannai":
                DestinationGuideParam param = DestinationGuideParam.createFromQuery(query);
                if (param == null) return false;
                DestinationGuideListFragment fragment = DestinationGuideListFragment.newInstance(param);
                mPageController.addPage(fragment);
                return true;
        }
        return false;
    }

    private boolean handlingLinkUrl(String url) {
        Uri uri = Uri.parse(url);
        // Absent innerLink counts as false, and so does a value of false or 0.
        boolean isLinkPage = uri.getBooleanQueryParameter(KEY_INNER_LINK, false);

        if (isLinkPage) {
            // The arguments are replaced so KEY_URL holds the page now shown, carrying over the
            // banner flag; getArguments must be non-null here.
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            args.putBoolean(KEY_IS_SHOW_LINE_INFO_BUTTON, getArguments().getBoolean(KEY_IS_SHOW_LINE_INFO_BUTTON));
            setArguments(args);
            return false;
        }
        // Any other link leaves the app for the browser and is not loaded in the WebView.
        ExternalAppLauncher.openInBrowser(mContext, url);
        return true;
    }

    @JavascriptInterface
    public void checkServerError(String src) {
        if (mHandler == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] lines = src.split("\n");
                boolean isJsonCheckFinished = false;
                boolean isHtmlCheckFinished = false;
                for (String line : lines) {
                    // Only the first JsonCreate and first HtmlCreate lines count; because of
                    // else-if, a line holding both counts only as JsonCreate.
                    if (!isJsonCheckFinished && line.contains(TAG_NAME_JSON_CREATE)) {
                        // The JsonCreate value is the time checked for staleness.
                        checkExpired(extractDateFromHtmlTag(line));
                        createLoggingMessage(LOGGING_TITLE_JSON_CREATE, extractDateFromHtmlTag(line));
                        isJsonCheckFinished = true;
                    } else if (!isHtmlCheckFinished && line.contains(TAG_NAME_HTML_CREATE)) {
                        createLoggingMessage(LOGGING_TITLE_HTML_CREATE, extractDateFromHtmlTag(line));
                        isHtmlCheckFinished = true;
                    }

                    // Scanning stops as soon as both tags have been seen.
                    if (isJsonCheckFinished && isHtmlCheckFinished) {
                        webView.setFinished(true);
                        break;
                    }

                }

                //JsonCreateタグがなければサーバーエラーを表示
                if (!isJsonCheckFinished) {
                    // Marked finished so the status layout in onPageFinished is skipped while the
                    // flag stays set.
                    webView.setFinished(true);
                    webView.setVisibility(View.GONE);
                    mLineInfoButton.setVisibility(View.GONE);
                    mInternetError.setVisibility(View.VISIBLE);
                    ((TextView) mInternetError.findViewById(R.id.internet_error_text)).setText(R.string.error_server);
                }
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return checkUrlScheme(url);
    }

    /**
     * 日時が現在時刻から5分以上離れているか判定する
     *
     * @param urlDate 日時文字列. yyyyMMddHHmmss
     * @return 5分以上離れていればtrue
     */
    private boolean isExpired(String urlDate) {
        try {
            // Parsed in the Japan time zone.
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.FormatType.yyyyMMddHHmmss.getFormat());
            format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            // Parsed as Asia/Tokyo time, so the result does not depend on the device's time zone.
            Date paramDateJst = format.parse(urlDate);
            Date currentDate = new Date();
            // The gap is absolute, so future times count too; e.g. 299999 ms is not expired and
            // 300000 ms is. An unparsable string returns false.
            long millis = Math.abs(currentDate.getTime() - paramDateJst.getTime());
            //5分以上
            if ((1000 * 60 * 5) <= millis) {
                return true;
            }
        } catch (ParseException ignore) {
        }
        return false;
    }

    private void checkExpired(String date) {
        // Stale data hides the page and banner and shows the server error panel; a null
        // mInternetError means the views are unbound, and then nothing changes.
        if (mInternetError != null && isExpired(date)) {
            webView.setVisibility(View.GONE);
            mLineInfoButton.setVisibility(View.GONE);
            mInternetError.setVisibility(View.VISIBLE);
            ((TextView) mInternetError.findViewById(R.id.internet_error_text)).setText(R.string.error_server);
        }
    }

    @OnClick(R.id.reload_button)
    void onClickUpdate() {
        // Reloads whatever page the WebView currently holds.
        webView.reload();
    }

    @OnClick(R.id.tid_web_view_line_info_button_open)
    void onClickOpenedLineInfoButton() {
        // Uses the line data stored by the most recent onSuccess.
        LineInfoDetailFragment fragment = LineInfoDetailFragment.newInstance(mLineInfoData.getConditionId(), mLineInfoData.getLineCode());
        mPageController.addPage(fragment);
    }

    @OnClick(R.id.tid_web_view_line_info_button_close)
    void onClickClosedLineInfoButton() {
        // Swaps the two banner forms; onClickDoubleArrowIcon swaps them back.
        mLineInfoButtonOpen.setVisibility(View.VISIBLE);
        mLineInfoButtonClose.setVisibility(View.GONE);
    }

    @OnClick(R.id.tid_web_view_line_info_button_double_arrow_left)
    void onClickDoubleArrowIcon() {
        mLineInfoButtonOpen.setVisibility(View.GONE);
        mLineInfoButtonClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        // A failed lookup only hides the banner; the page is left as it is.
        mLineInfoButton.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(OneLineInfo oneLineInfo) {
        mLineInfoData = oneLineInfo;
        // Shown only when both the argument flag and the line data allow it.
        mLineInfoButton.setVisibility(getArguments().getBoolean(KEY_IS_SHOW_LINE_INFO_BUTTON) &&
                mLineInfoData.isShowLineInfoButton() ? View.VISIBLE : View.GONE);
        mLineInfoMessage.setText(mLineInfoData.getCondition().getConditionNameResId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pending line-info request while the fragment is off screen.
        if (mLoader != null) mLoader.dispose();
    }

    /**
     * Tagのvalue属性の値を抜き取って返す.
     *
     * @param line Tag名を含む文字列
     * @return value属性の文字列
     */
    private String extractDateFromHtmlTag(String line) {
        // Takes the text after the first value=, then removes all double quotes and > signs, e.g.
        // name="JsonCreate" value="abc"> gives abc; a line without value= throws
        // ArrayIndexOutOfBoundsException.
        String results = line.split("value=")[1];
        results = results.replace("\"", "");
        return results.replace(">", "");
    }

    /**
     * ログ出力は行わない
     *
     * @param startMsg ログ文字列
     * @param endMsg   ログ文字列
     */
    private void createLoggingMessage(String startMsg, String endMsg) {}

    /**
     * ログ出力は行わない
     */
    private void outputLogging() {}
}
