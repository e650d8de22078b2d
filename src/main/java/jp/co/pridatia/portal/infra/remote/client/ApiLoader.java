/*
 * Base for API request classes. It keeps the context and session key that subclasses pass to the
 * API client, and a DisposableBag that gathers their subscriptions so that dispose() can cancel
 * them together.
 */
package jp.co.pridatia.portal.infra.remote.client;

import android.content.Context;

import jp.co.pridatia.portal.util.DisposableBag;

/**
 * APIローダーの基底クラス
 */
public abstract class ApiLoader {

    // コンテキスト
    final Context context;

    // セッションキー
    final String sessionKey;

    DisposableBag disposables = new DisposableBag();

    public ApiLoader(Context context, String sessionKey) {
        this.context = context;
        this.sessionKey = sessionKey;
    }

    public void dispose() {
        disposables.clear();
    }

}
