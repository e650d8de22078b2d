/*
 * Backs the express notification settings screen: it loads the saved notification routes, lets the
 * screen edit a copy of them, and on leaving sends the edited list only if it differs from what
 * was loaded. Loaded data is kept twice: _originDataList for the comparison and _editableDataList,
 * which drives dataList and the loading state. Every edit assigns a modified copy of the list so
 * observers are notified. Saving first requests a Firebase token and then calls the update use
 * case. A request counter drops callbacks from superseded or cancelled attempts, and each Rx
 * subscription is held so that a new one, a cancel or onCleared disposes it.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationLoadUseCase
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationUpdateUseCase
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.DisposableUtils

class ExpressNotificationViewModel(
    var navigator: ExpressNotificationNavigator?,
    private val loadExpressNotification: ExpressNotificationLoadUseCase,
    private val registerExpressNotification: ExpressNotificationUpdateUseCase
) : ViewModel() {

    private var loadExpressNotificationDisposable: Disposable? = null

    /**
     * Disposes any previous load before keeping the new one, so only the latest load writes the
     * state.
     */
    private fun setLoadExpressNotificationDisposable(disposable: Disposable) {
        DisposableUtils.dispose(loadExpressNotificationDisposable)
        loadExpressNotificationDisposable = disposable
    }

    private var registerExpressNotificationDisposable: Disposable? = null
    /**
     * Incremented for each save attempt and on cancel; token callbacks compare their captured
     * value against it and do nothing once it has moved on.
     */
    private var tokenRequestId = 0

    private fun setRegisterExpressNotificationDisposable(disposable: Disposable) {
        DisposableUtils.dispose(registerExpressNotificationDisposable)
        registerExpressNotificationDisposable = disposable
    }

    private val _editableDataList = MutableLiveData<List<ExpressNotificationData>>()
    private var _originDataList = emptyList<ExpressNotificationData>()

    /**
     * Starts in LOADING and switches to NO_DATA whenever the editable list becomes empty, for
     * example after the last entry is deleted. It never switches back to SUCCESS by itself; only
     * loadExpressNotification does that.
     */
    private val _loadingState = MediatorLiveData<LoadingLayout.LoadingState>().also {
        it.value = LoadingLayout.LoadingState.LOADING // 初期値設定
        it.addSource(_editableDataList) { result ->
            if (result?.isEmpty() == true) {
                it.value = LoadingLayout.LoadingState.NO_DATA
            }
        }
    }

    val loadingState = _loadingState as LiveData<LoadingLayout.LoadingState>

    val dataList = Transformations.map(_editableDataList) { it ?: emptyList() }

    /**
     * True only in the NO_DATA state, so the empty view follows loadingState.
     */
    val isVisibleNoDataView = Transformations.map(loadingState) { it == LoadingLayout.LoadingState.NO_DATA }

    /**
     * Back goes through registerExpressNotification, which either saves changed data before
     * navigating back or just navigates back.
     */
    fun onClickBackButton() {
        registerExpressNotification()
    }

    fun onClickExpressSearchButton(): Unit? = navigator?.showExpressSearch()

    fun onClickProgressDialogCancelButton() {
        // The token request itself is not cancelled here; bumping the counter makes its pending
        // callback ignore the result, while the two disposes stop a running load or update.
        tokenRequestId++
        DisposableUtils.dispose(loadExpressNotificationDisposable)
        DisposableUtils.dispose(registerExpressNotificationDisposable)
    }

    fun onClickReloadButton() {
        loadExpressNotification()
    }

    fun changeNotificationFlag(isNotificationEnabled: Boolean, position: Int) {
        // Works on a copy of the list and then assigns it, so LiveData emits a new value. It does
        // nothing if no list has been loaded, and an out-of-range position throws
        // IndexOutOfBoundsException.
        _editableDataList.value?.toMutableList()?.apply {
            val target = this[position]
            // Building new objects with copy leaves the items held in _originDataList untouched,
            // so the later comparison still sees the edit.
            val newTarget = target.copy(route = target.route.copy(isRequiredNotification = isNotificationEnabled))
            this[position] = newTarget
            _editableDataList.value = this
        }
    }

    fun changeNotificationTime(notificationTime: ExpressNotificationTime, position: Int) {
        _editableDataList.value?.toMutableList()?.apply {
            val target = this[position]
            val newTarget = target.copy(route = target.route.copy(notificationTime = notificationTime))
            this[position] = newTarget
            _editableDataList.value = this
        }
    }

    fun deleteNotification(target: ExpressNotificationData) {
        _editableDataList.value?.toMutableList()?.apply {
            // Removes the first element equal to target; if none matches, the list is unchanged
            // but still reassigned.
            remove(target)
            _editableDataList.value = this
        }
    }

    /**
     * Each call replaces the previous load subscription, and a successful result resets both the
     * original and the editable list, discarding unsaved edits.
     */
    fun loadExpressNotification() {
        loadExpressNotification
            .loadExpressNotifications()
            .doOnSubscribe {
                // Sets LOADING again on reload, for example after ERROR.
                _loadingState.value = LoadingLayout.LoadingState.LOADING
            }.run {
                setLoadExpressNotificationDisposable(
                    subscribeBy(
                        onSuccess = {
                            _originDataList = it.notifications
                            _editableDataList.value = it.notifications
                            if (it.notifications.isNotEmpty()) {
                                _loadingState.value = LoadingLayout.LoadingState.SUCCESS
                            } else {
                                _loadingState.value = LoadingLayout.LoadingState.NO_DATA
                            }
                        },
                        onError = { _loadingState.value = LoadingLayout.LoadingState.ERROR }
                    )
                )
            }
    }

    private fun registerExpressNotification() {
        // If nothing was ever loaded, the list is null and the screen simply goes back.
        _editableDataList.value?.let {
            // List equality compares element by element, so an edit toggled back to its loaded
            // value counts as unchanged and no request is sent.
            if (_originDataList != it) {
                navigator?.showProgressDialog()
                // Captures this attempt's id; a newer attempt or a cancel changes tokenRequestId,
                // and the checks in each callback then return early.
                val requestId = ++tokenRequestId
                FirebaseTokenHelper.requestTokenWithCallbacks(
                    onSuccess@{ tokenResult ->
                        if (requestId != tokenRequestId) return@onSuccess
                        ExpressNotificationRequest(it, tokenResult.token)
                            .let { request ->
                                setRegisterExpressNotificationDisposable(
                                    registerExpressNotification.updateExpressNotification(request)
                                        .subscribeBy(
                                            onSuccess = { _ ->
                                                navigator?.dismissProgressDialog()
                                                navigator?.showRegistrationSuccessToast()
                                                navigator?.backPage()
                                            },
                                            onError = { _ ->
                                                navigator?.dismissProgressDialog()
                                                navigator?.showErrorDialog()
                                            }
                                        )
                                )
                            }
                    },
                    onFailure@{ _ ->
                        if (requestId != tokenRequestId) return@onFailure
                        navigator?.dismissProgressDialog()
                        navigator?.showErrorDialog()
                    },
                    onCanceled@{
                        if (requestId != tokenRequestId) return@onCanceled
                        navigator?.dismissProgressDialog()
                        navigator?.showErrorDialog()
                    }
                )

            } else {
                // Nothing changed, so the screen goes back without contacting the server.
                navigator?.backPage()
            }
        } ?: run { navigator?.backPage() }
    }

    override fun onCleared() {
        super.onCleared()

        // With the navigator cleared, later callbacks reach it only through safe calls and do
        // nothing.
        navigator = null

        DisposableUtils.dispose(loadExpressNotificationDisposable)
        DisposableUtils.dispose(registerExpressNotificationDisposable)
    }
}
