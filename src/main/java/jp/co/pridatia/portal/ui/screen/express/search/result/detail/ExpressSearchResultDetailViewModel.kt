/*
 * ViewModel for the detail screen of one express search result, driving a navigator that shows
 * dialogs, toasts and pages. It has two flows: registering a seat-availability notification, which
 * first fetches a push token through FirebaseTokenHelper and then calls the register use case, and
 * saving the result as a favorite, which creates a new entry or overwrites an existing one
 * depending on favExpId. Each flow keeps its subscription in its own Disposable slot. The
 * progress-dialog cancel button and onCleared end that work by disposing the slots. A counter
 * makes token callbacks that arrive after a cancel or a newer request do nothing.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result.detail

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.infra.remote.model.FailureType
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressIndexUpdateUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressRegisterUseCase
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.binding.DisposableUtils

class ExpressSearchResultDetailViewModel(
    var navigator: ExpressSearchResultDetailNavigator?,
    private val registerExpressNotification: ExpressNotificationRegisterUseCase,
    private val registerFavoriteExpress: FavoriteExpressRegisterUseCase,
    private val updateFavoriteExpress: FavoriteExpressIndexUpdateUseCase,
    private val registeredExpressSetting: ExpressNotificationStorage,
    private val expNotificationCautionFlagPref: ExpNotificationCautionStorage,
    private val expressData: ExpressData,
    private val favExpId: Int?
) : ViewModel() {

    // 差し替え時に前のDisposableを破棄する
    private var expressNotificationDisposable: Disposable? = null
        set(value) {
            DisposableUtils.dispose(field)
            field = value
        }
    private var favExpRegistrationDisposable: Disposable? = null
        set(value) {
            DisposableUtils.dispose(field)
            field = value
        }
    private var favExpUpdateDisposable: Disposable? = null
        set(value) {
            DisposableUtils.dispose(field)
            field = value
        }
    /**
     * Generation counter for token requests: each request captures the incremented value, and its
     * callbacks act only while it still matches. Example: a request captures 1, cancel raises the
     * counter to 2, and the late success sees 1 != 2 and returns without touching the UI.
     */
    private var tokenRequestId = 0

    /**
     * Read once from the route at construction; later changes to the route are not reflected.
     */
    val isVisibleFavExpView: Boolean = expressData.route.isAvailableFavExpRegistration

    override fun onCleared() {
        super.onCleared()
        // With navigator null, every later navigator?. call becomes a no-op, so callbacks that
        // still fire after clearing cannot reach the released screen.
        navigator = null
        DisposableUtils.dispose(expressNotificationDisposable)
        DisposableUtils.dispose(favExpRegistrationDisposable)
        DisposableUtils.dispose(favExpUpdateDisposable)
    }

    // 「空席照会」タップしたときの処理
    fun onClickVacantSeatInquiryButton() {
        // 通知登録できない路線は空席照会サイトを表示
        if (!expressData.route.isAvailableExpNotificationRegistration) {
            // Routes that cannot take a notification go straight to the reservation URL, skipping
            // both the caution and the registration dialogs.
            navigator?.showVacantSeatInquirySite(expressData.route.reservationUrl)
            return
        }

        // With the caution flag set, the caution dialog comes first, and its OK handler opens the
        // same registration dialog, so both branches end at the registration dialog.
        if (expNotificationCautionFlagPref.isExpNotificationCaution()) {
            navigator?.showExpressNotificationCautionDialog()
        } else {
            navigator?.showNotificationRegistrationDialog()
        }
    }

    // 「通知設定」ダイアログで選択肢を選んだときの処理
    fun onSelectedRegistrationSetting(type: NotificationSettingType?) {
        // A null selection ends the handler with no UI change.
        type ?: return
        if (type == NotificationSettingType.NOT_RECEIVE) {
            // Choosing not to receive skips the token fetch and network call and opens the
            // reservation site, as unsupported routes do.
            navigator?.showVacantSeatInquirySite(expressData.route.reservationUrl)
            return
        }

        // The progress dialog goes up before the token fetch, and every non-stale outcome below
        // dismisses it.
        navigator?.showProgressDialog()
        // Pre-increment, so the first request captures 1 and each later request or cancel moves
        // the counter past it.
        val requestId = ++tokenRequestId
        FirebaseTokenHelper.requestTokenWithCallbacks(
                onSuccess@{ instanceIdResult ->
                    if (requestId != tokenRequestId) return@onSuccess
                    // The request carries exactly one notification entry built from this screen's
                    // data, paired with the freshly obtained token.
                    val data = listOf(expressData.convertToNotificationData())
                    val token = instanceIdResult.token

                    // Assigning through the setter passes any earlier notification subscription to
                    // DisposableUtils.dispose before storing this one.
                    expressNotificationDisposable = registerExpressNotification.registerExpressNotification(
                            ExpressNotificationRequest(data, token)
                    ).subscribeBy(
                            onError = {
                                navigator?.dismissProgressDialog()
                                navigator?.showNetworkErrorDialog()
                            },
                            onSuccess = {
                                it.fold({
                                    registeredExpressSetting.setExpressNotification(false)
                                    navigator?.dismissProgressDialog()
                                    navigator?.showRegistrationSuccessToast()
                                    navigator?.showVacantSeatInquirySite(expressData.route.reservationUrl)
                                }, { type ->
                                    when (type) {
                                        // Only REACHED_LIMIT gets its own dialog. Every other
                                        // failure type falls back to the network error dialog, as
                                        // a thrown error does.
                                        FailureType.REACHED_LIMIT -> {
                                            navigator?.dismissProgressDialog()
                                            navigator?.showExpNotificationReachedLimitErrorDialog()
                                        }
                                        else -> {
                                            navigator?.dismissProgressDialog()
                                            navigator?.showNetworkErrorDialog()
                                        }
                                    }
                                })
                            }
                    )
                },
                onFailure@{
                    // Token failure and cancellation (below) run the same stale check and then
                    // show the same network error.
                    if (requestId != tokenRequestId) return@onFailure
                    navigator?.dismissProgressDialog()
                    navigator?.showNetworkErrorDialog()
                }
        ) onCanceled@{
            if (requestId != tokenRequestId) return@onCanceled
            navigator?.dismissProgressDialog()
            navigator?.showNetworkErrorDialog()
        }
    }

    fun onClickFavoriteExpressRegistrationButton() {
        // The request wraps a single favorite entry converted from this result.
        val favoriteData = FavoriteExpressRequest(listOf(expressData.convertToFavoriteData()))
        // 新規登録しているか、favExpId = -1のときは新規登録処理
        if (favExpId == null || favExpId == -1) {
            registerFavExp(favoriteData)
        } else {
            // 更新登録
            updateFavExp(favoriteData, favExpId)
        }
    }

    // 注意ダイアログのOKを選択したとき
    fun onClickCautionDialogPositiveButton() {
        navigator?.showNotificationRegistrationDialog()
    }

    // アイコンの説明を見る
    fun onClickIconDescription() {
        navigator?.showIconDescription()
    }

    /**
     * Bumping the counter makes pending token callbacks return early, and all three subscriptions
     * are disposed. This handler makes no navigator call itself.
     */
    fun onClickProgressDialogCancelButton() {
        // お気に入り登録・通知登録を中断
        tokenRequestId++
        DisposableUtils.dispose(favExpRegistrationDisposable)
        DisposableUtils.dispose(favExpUpdateDisposable)
        DisposableUtils.dispose(expressNotificationDisposable)
    }

    private fun registerFavExp(favoriteExpressRequest: FavoriteExpressRequest) {
        // The progress dialog is shown from doOnSubscribe, when subscribeBy subscribes, rather
        // than before the call as in the notification flow.
        favExpRegistrationDisposable = registerFavoriteExpress.registerFavoriteExpress(favoriteExpressRequest)
                .doOnSubscribe { navigator?.showProgressDialog() }
                .subscribeBy(
                        onError = {
                            navigator?.dismissProgressDialog()
                            navigator?.showNetworkErrorDialog()
                        },
                        onSuccess = { result ->
                            result.fold({
                                navigator?.dismissProgressDialog()
                                navigator?.showRegistrationSuccessToast()
                                // A successful new registration clears the page after the toast.
                                navigator?.clearPage()
                            }, {
                                when (it) {
                                    FailureType.REACHED_LIMIT -> {
                                        navigator?.dismissProgressDialog()
                                        navigator?.showFavExpReachedLimitErrorDialog()
                                    }
                                    else -> {
                                        navigator?.dismissProgressDialog()
                                        navigator?.showNetworkErrorDialog()
                                    }
                                }
                            })
                        }
                )
    }

    private fun updateFavExp(request: FavoriteExpressRequest, favExpId: Int) {
        // Unlike registration, onSuccess does not inspect the emitted value, so any emission
        // counts as success and only onError leads to the error dialog.
        favExpUpdateDisposable = updateFavoriteExpress.updateFavoriteExpressAt(request, favExpId)
                .doOnSubscribe { navigator?.showProgressDialog() }
                .subscribeBy(
                        onError = {
                            navigator?.dismissProgressDialog()
                            navigator?.showNetworkErrorDialog()
                        },
                        onSuccess = {
                            navigator?.dismissProgressDialog()
                            navigator?.showRegistrationSuccessToast()
                            navigator?.clearPage()
                        }
                )
    }

}
