/*
 * Copies request headers into WebView cookies and persists them. On Lollipop and later the cookies
 * are set once, when the manager is built; before Lollipop they are set again at each real page
 * start. Pausing the hosting fragment flushes or syncs the cookie store, but only for a real page
 * URL.
 */
package jp.co.pridatia.portal.ui.screen.webview

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import jp.co.pridatia.portal.network.api.RequestHeaders

class WebViewCookieManager(private val context: Context) {
    companion object {
        /**
         * The trailing wildcard is part of the URL string passed to CookieManager.setCookie.
         */
        val COOKIE_TARGET_URL = jp.co.pridatia.portal.constant.Url.DOMAIN_PRIDATIA_APP + "/*"
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCookie(COOKIE_TARGET_URL)
        }
    }

    private fun createCookieList(): List<String> {
        // Each header entry becomes one cookie string, for example a header named K with value V
        // gives "K=V".
        val headers = RequestHeaders.getHeadersWithUserId(context)
        return headers.map { "${it.key}=${it.value}" }
    }

    private fun hasPageUrl(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        return pageUrl.isNotEmpty() && !pageUrl.startsWith("file://")
    }

    private fun setCookie(url: String) {
        CookieManager.getInstance().apply {
            // Cookies are accepted before any are set, so the WebView keeps and sends them.
            setAcceptCookie(true)
            createCookieList().forEach { cookie -> setCookie(url, cookie) }
        }
    }

    fun onPageStarted(url: String) {
        if (!hasPageUrl(url)) return
        // Before Lollipop, cookies are set again at each start rather than once in init.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setCookie(COOKIE_TARGET_URL)
        }
    }

    fun onPauseFragment(pageUrl: String?) {
        if (!hasPageUrl(pageUrl)) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // flush exists from Lollipop on; older versions use CookieSyncManager.sync instead.
            CookieManager.getInstance().flush()
        } else {
            CookieSyncManager.getInstance().sync()
        }
    }
}
