/*
 * Drives a favorite-express screen by loading the user's favorite express data and the reservable
 * calendar range, and by registering vacant-seat notifications. load() starts a chain of requests.
 * If local favorites are registered but not yet migrated, it uploads them, then fetches the
 * favorites, then fetches the calendar. Every step writes the shared _loadingState and
 * _loadingResult, and the visibility and dialog flags are derived from those. Notification
 * registration first obtains a Firebase token, then posts the request. tokenRequestId discards
 * callbacks from attempts that have since been superseded or cancelled.
 */
package jp.co.pridatia.portal.ui.screen.express

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.infra.local.handler.RMFavoriteExpressDataHandler
import jp.co.pridatia.portal.infra.remote.model.FailureType
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressResponse
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressLoadUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressUpdateUseCase
import jp.co.pridatia.portal.infra.usecase.VacantSeatInquiryUseCase
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.FavoriteExpressMigrationStorage
import jp.co.pridatia.portal.util.PurchasingExpressSwitchStorage
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * お気に入り特急取得Response状態に依存したUI状態を定義するViewModel
 */
class ExpressViewModel(
    // region Fields
    var navigator: ExpressNavigator?,
    private val loadFavoriteExpress: FavoriteExpressLoadUseCase,
    private val postFavoriteExpress: FavoriteExpressUpdateUseCase,
    private val loadVacantSeatReservable: VacantSeatInquiryUseCase,
    private val postExpNotification: ExpressNotificationRegisterUseCase,
    private val uiStateRepository: PurchasingExpressSwitchStorage,
    internal val expressNotificationFlagPref: ExpressNotificationStorage,
    private val resourceConverter: ResourceHelper,
    private val favExpMigration: FavoriteExpressMigrationStorage
) : ViewModel() {
    // region LiveData members
    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>().apply {
        // Starts as LOADING so the loading layout is shown before load() is ever called, and until
        // the whole request chain finishes.
        value = LoadingLayout.LoadingState.LOADING
    }

    // region DataBinding Observables
    /**
     * LoadFavoriteExpress成功・失敗か
     *  レスポンスがない or エラーの場合null
     */
    private val _loadingResult = MutableLiveData<Result<FavoriteExpressResponse?>>()
    /**
     * Both a failure and a success carrying a null response map to null, so observers cannot tell
     * these two cases apart from this value alone.
     */
    val loadingResult: LiveData<FavoriteExpressResponse?> =
        Transformations.map(_loadingResult) { it.getOrNull() }

    /**
     * LoadingLayout表示フラグ
     * - LoadingLayout.LoadingState.LOADING のみtrueとなり、
     * 変数自体は [_loadingState] の状態に依存。
     */
    val isLoadingLayoutVisible: LiveData<Boolean> =
        Transformations.map(_loadingState) { it == LoadingLayout.LoadingState.LOADING }

    /**
     * エラーダイアログ表示フラグ
     * - LoadingLayout.LoadingState.ERROR のみtrueとなり、
     * 変数自体は [_loadingState] の状態に依存。
     */
    val isNeedErrorDialogShow: LiveData<Boolean> =
        Transformations.map(_loadingState) { it == LoadingLayout.LoadingState.ERROR }

    /**
     * お気に入り特急エリアの表示フラグ
     * - [_loadingResult] がfailureの場合、またはsuccessでかつ、favoritesが空でない場合true。
     * - 変数自体は [_loadingResult] の状態に依存。
     */
    val isFavoriteExpressAreaVisible: LiveData<Boolean> =
        Transformations.map(_loadingResult) { result ->
            result.isFailure || (result.isSuccess && result.getOrNull()?.favorites.isNullOrEmpty().not())
        }

    /**
     * お気に入り特急(リスト)の表示フラグ
     * - [_loadingResult] がsuccessでかつ、favoritesが空でない場合true
     * - 変数自体は [_loadingResult] の状態に依存。
     */
    val isFavoriteExpressListContainerVisible: LiveData<Boolean> =
        Transformations.map(_loadingResult) { result ->
            result.isSuccess && result.getOrNull()?.favorites.isNullOrEmpty().not()
        }

    private val _updateDateTime = MutableLiveData<Date>().apply {
        // Seeded with the construction time, so the update label shows when the ViewModel was
        // created until the first successful favorites fetch replaces it.
        value = Date()
    }

    /**
     * 更新日時を"yyyy/MM/dd HH:mm" フォーマットで保持・設定
     */
    val updateTimeString: LiveData<String> =
        Transformations.map(_updateDateTime) { date ->
            resourceConverter.getFormattedString(
                R.string.update_time,
                DateUtils.formatDate(date, DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)
            )
        }

    /**
     * Read synchronously from storage for an immediate value, then kept in step with every change
     * the storage emits; a null emission is shown as unchecked.
     */
    private val _isExceptTodaySwitchChecked = MediatorLiveData<Boolean>().apply {
        value = uiStateRepository.isPurchasingExceptToday()
        this.addSource(uiStateRepository.observePurchasingSwitch()
        ) { switchOn: Boolean? ->
            this.value = switchOn ?: false
        }
    }
    /**
     * Only a read-only view is exposed; the switch changes through onChangedExceptTodaySwitch and
     * the storage round trip.
     */
    val isExceptTodaySwitchChecked: LiveData<Boolean> = _isExceptTodaySwitchChecked
    //endregion

    // region 非公開メンバ
    private var loadFavoriteExpressDisposable: Disposable? = null
    /**
     * Each request kind keeps its own Disposable, and the setters below dispose the previous one
     * before storing the new one, so at most one subscription per kind stays live.
     */
    private var loadVacantSeatReservableDisposable: Disposable? = null
    private var postExpNotificationDisposable: Disposable? = null
    private var postFavExpDisposable: Disposable? = null
    /**
     * Generation counter for token requests: each registration attempt and each cancel increments
     * it, and a token callback acts only while its captured value still matches.
     */
    private var tokenRequestId = 0

    /**
     * カレンダーの最長利用可能日
     */
    var reservableLastDate: Date? = null

    //endregion
    // endregion
    // region Functions
    // region 通信
    private fun loadCalendar() {
        // Runs only after a successful favorites fetch, so SUCCESS is reached only when both calls
        // succeed. A calendar error replaces the favorites result with a failure, which hides the
        // favorites list container while keeping the area visible.
        setLoadVacantSeatReservableDisposable(
            loadVacantSeatReservable.loadVacantSeatInquiry()
                .doOnSubscribe { _loadingState.postValue(LoadingLayout.LoadingState.LOADING) }
                .subscribeBy(
                    onError = {
                        _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                        _loadingResult.postValue(Result.failure(it))
                    },
                    onSuccess = { response ->
                        _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                        response.lastDate.let { reservableLastDate = it }
                    }
                )
        )
    }

    /**
     * On success this neither sets SUCCESS nor clears LOADING; the loading layout stays until
     * loadCalendar finishes. The update time is refreshed at this point, not after the calendar
     * call.
     */
    private fun loadFavExp() {
        setLoadFavoriteExpressDisposable(
            loadFavoriteExpress.loadFavoriteExpress()
                .doOnSubscribe { _loadingState.postValue(LoadingLayout.LoadingState.LOADING) }
                .subscribeBy(
                    onError = {
                        _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                        _loadingResult.postValue(Result.failure(it))
                    }, onSuccess = { response ->
                        _loadingResult.postValue(Result.success(response))
                        _updateDateTime.value = Date()
                        loadCalendar()
                    }
                )
        )
    }

    /**
     * Sends every locally held favorite in one request. On success it marks the migration done
     * before chaining into loadFavExp, so later load() calls skip the upload.
     */
    private fun postFavExp() {
        setPostFavExpDisposable(
            postFavoriteExpress.updateFavoriteExpress(
                FavoriteExpressRequest(RMFavoriteExpressDataHandler.getFavExpDataList())
            )
                .doOnSubscribe { _loadingState.postValue(LoadingLayout.LoadingState.LOADING) }
                .subscribeBy(
                    onError = {
                        _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                        _loadingResult.postValue(Result.failure(it))
                    },
                    onSuccess = {
                        favExpMigration.markFavoriteExpressMigrated()
                        loadFavExp()
                    }
                )
        )
    }
    //endregion

    // region Disposable
    private fun setLoadFavoriteExpressDisposable(loadFavoriteExpressDisposable: Disposable?) {
        // Disposing the previous subscription before replacing it stops a stale response from an
        // earlier call from posting into the shared LiveData after a newer call has started.
        DisposableUtils.dispose(this.loadFavoriteExpressDisposable)
        this.loadFavoriteExpressDisposable = loadFavoriteExpressDisposable
    }

    private fun setLoadVacantSeatReservableDisposable(loadVacantSeatReservableDisposable: Disposable?) {
        DisposableUtils.dispose(this.loadVacantSeatReservableDisposable)
        this.loadVacantSeatReservableDisposable = loadVacantSeatReservableDisposable
    }

    private fun setPostExpNotificationDisposable(postExpNotificationDisposable: Disposable?) {
        DisposableUtils.dispose(this.postExpNotificationDisposable)
        this.postExpNotificationDisposable = postExpNotificationDisposable
    }

    private fun setPostFavExpDisposable(postFavExpDisposable: Disposable?) {
        DisposableUtils.dispose(this.postFavExpDisposable)
        this.postFavExpDisposable = postFavExpDisposable
    }
    // endregion Disposable
    // endregion

    // region Interface
    /**
     * ローカルに保持中のお気に入り特急データが登録済みで未移行の場合はPOSTをし、
     * そうでなければそのままデータ取得(GET)に入る。
     */
    fun load() {
        // For example, with favorites registered and the migration flag false, the path is POST,
        // then GET, then calendar. With the flag true, or with nothing registered, it goes
        // straight to GET, then calendar.
        if (RMFavoriteExpressDataHandler.isRegistered()
            && favExpMigration.isFavoriteExpressMigrated().not()
        ) postFavExp()
        else loadFavExp()
    }

    fun onChangedExceptTodaySwitch(isChecked: Boolean) {
        // The checked state is not set here; it changes when the storage emits through
        // observePurchasingSwitch.
        uiStateRepository.setPurchasingExceptToday(isChecked)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing navigator turns every later navigator?. call into a no-op, so callbacks still
        // arriving after teardown do not reach the view.
        navigator = null
        DisposableUtils.dispose(loadFavoriteExpressDisposable)
        DisposableUtils.dispose(loadVacantSeatReservableDisposable)
        DisposableUtils.dispose(postExpNotificationDisposable)
        DisposableUtils.dispose(postFavExpDisposable)
    }

    fun onClickAboutMemberRegistrationLink() {
        navigator?.showAboutMemberRegistrationSite()
    }

    fun onClickAboutReservationSiteLink() {
        navigator?.showAboutOnlineReservationSite()
    }

    fun onClickEditButton() {
        // Does nothing while no result exists yet or when the last result is a failure. A success
        // with a null response or null favorites opens the editor with an empty list.
        val state = _loadingResult.value ?: return
        if (state.isSuccess) {
            // A new ArrayList is passed, so the editor receives its own list instance.
            navigator?.transitionFavoriteExpressEditFragment(
                ArrayList(state.getOrNull()?.favorites ?: emptyList())
            )
        }
    }

    fun onClickProgressDialogCancelButton() {
        // Bumping the counter makes any pending token callback return early, and disposing stops a
        // registration POST already in flight.
        tokenRequestId++
        DisposableUtils.dispose(postExpNotificationDisposable)
    }

    /**
     * 予約サイトへ迂回
     */
    fun onClickReservationSiteBanner() {
        navigator?.jumpOnlineReservationSite()
    }

    /**
     * 【予約空席案内申し込み設定決定後】
     * 　予約空席案内申し込み受信APIを呼び出し、予約空席案内申し込み分のデータをPOSTする。
     * 　結果を受け取り、成功した場合は予約空席照会サイトに移動する。
     *
     * @param type 選択された通知設定
     */
    fun onSelectedRegistrationSetting(
        type: NotificationSettingType?,
        data: FavoriteExpressData?
    ) {
        // エラー系
        type ?: return
        // A null setting or null data ends the call silently, with no dialog or navigation.
        data ?: return
        // 設定しない
        if (type == NotificationSettingType.NOT_RECEIVE) {
            // Choosing not to receive notifications skips the token and POST steps entirely and
            // opens the route's reservation URL directly.
            navigator?.jumpVacantSeatInquirySite(Uri.parse(data.route.reservationUrl))
            return
        }

        // 送信
        navigator?.showProgressDialog()
        // For example, the attempt captures 3 here. If the user cancels, the counter becomes 4,
        // and a token callback arriving later sees 3 ≠ 4 and returns without posting.
        val requestId = ++tokenRequestId
        FirebaseTokenHelper.requestTokenWithCallbacks(
            onSuccessListener = onSuccess@{ result ->
                if (requestId != tokenRequestId) return@onSuccess
                // A single notification entry is built from this data, stamped with the time the
                // token arrived.
                val requestData = listOf(
                    data.convertToNotificationData(Date())
                )
                val params = ExpressNotificationRequest(
                    requestData,
                    result.token
                )
                // onError covers the case where the request could not complete at all. A completed
                // response is then split by fold into the registration-success branch and the
                // failure-type branch.
                setPostExpNotificationDisposable(
                    postExpNotification
                        .registerExpressNotification(params)
                        .subscribeBy(onError = {
                            // 完全に通信ができない場合
                            navigator?.dismissProgressDialog()
                            navigator?.showExpNotificationNetworkErrorDialog()
                        }, onSuccess = { response ->
                            response.fold(
                                {
                                    // 登録成功時
                                    expressNotificationFlagPref.setExpressNotification(false)
                                    // The notification flag is cleared before the dialog is
                                    // dismissed; the success toast is shown before the reservation
                                    // site is opened.
                                    navigator?.dismissProgressDialog()
                                    navigator?.showRegistrationSuccessToast()
                                    navigator?.jumpVacantSeatInquirySite(
                                        Uri.parse(data.route.reservationUrl)
                                    )
                                }, { failureType ->
                                    // 登録上限に達していた場合
                                    if (failureType == FailureType.REACHED_LIMIT) {
                                        // Only REACHED_LIMIT gets its own dialog; every other
                                        // failure type falls through to the same network error
                                        // dialog used for transport errors.
                                        navigator?.dismissProgressDialog()
                                        navigator?.showExpNotificationReachedLimitErrorDialog()
                                    } else {
                                        navigator?.dismissProgressDialog()
                                        navigator?.showExpNotificationNetworkErrorDialog()
                                    }
                                })
                        })
                )
            },
            onFailureListener = onFailure@{
                // tokenの取得に失敗
                if (requestId != tokenRequestId) return@onFailure
                // A token failure is reported to the user with the same network error dialog as a
                // failed POST.
                navigator?.dismissProgressDialog()
                navigator?.showExpNotificationNetworkErrorDialog()
            },
            onCanceledListener = onCanceled@{
                // A cancelled token task also ends in the network error dialog, unless a newer
                // attempt or a cancel has already advanced the counter.
                if (requestId != tokenRequestId) return@onCanceled
                navigator?.dismissProgressDialog()
                navigator?.showExpNotificationNetworkErrorDialog()
            }
        )
    }

    // endregion Interface
}
