/*
 * Screen that lets the user reorder and delete favorite express entries and sends the edited list
 * to the server when they go back. The list given to newInstance is read lazily from the arguments
 * and handed to the adapter in onCreate, which keeps copies, so the original stays as a baseline.
 * On back, the adapter's list is compared with that baseline. If they are equal the page simply
 * closes; otherwise an update request runs behind a progress dialog, success closes the page and
 * failure shows an error dialog. The request's Disposable is disposed from the dialog's button, on
 * reassignment and in onStop.
 */
package jp.co.pridatia.portal.ui.screen.express.edit

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.api.service.FavoriteExpressApi
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressUpdateUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 【お気に入り設定の変更】 画面
 */
class FavoriteExpressEditFragment : BaseFragment(), FavoriteExpressEditAdapter.FavoriteExpressEditAdapterListener, BackKeyListener {

    /**
     * Companion Object
     */
    companion object {
        /**
         * Bundle key under which newInstance stores the list and favExpDataList reads it back.
         */
        private const val BUNDLE_KEY_FAV_EXP_DATA_LIST = "bundle_key_fav_exp_data_list"

        /**
         * インスタンス生成(エントリーポイント)
         * @param favExpDataList 編集中のお気に入り特急
         * @return インスタンス
         */
        fun newInstance(favExpDataList: ArrayList<FavoriteExpressData>): FavoriteExpressEditFragment {
            val fragment = FavoriteExpressEditFragment()
            val args = Bundle()
            // The ArrayList goes into the Bundle as a Serializable, so its elements must be
            // serializable when the Bundle is saved.
            args.putSerializable(BUNDLE_KEY_FAV_EXP_DATA_LIST, favExpDataList)
            fragment.arguments = args
            return fragment
        }
    }

    /** 画面遷移時に渡される編集対象のお気に入り特急リスト */
    private val favExpDataList: ArrayList<FavoriteExpressData> by lazy {
        // Read on first access. The cast to a non-null ArrayList throws if the fragment has no
        // arguments or no list under this key.
        arguments?.getSerializable(BUNDLE_KEY_FAV_EXP_DATA_LIST) as ArrayList<FavoriteExpressData>
    }

    /** HTTP通信時の処理中を通知するダイアログ */
    private val progressDialog: ProgressDialog by lazy {
        // Built on first use, when the update request subscribes.
        ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setTitle(R.string.setting_post_title)
            setMessage(getString(R.string.setting_post_message))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key can close the dialog, but a tap outside it cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Cancelling through the button also disposes the running update, so neither
                // onSuccess nor onError runs and the screen stays open.
                DisposableUtils.dispose(favExpListRegistrationDisposable)
            }
        }
    }

    /**
     * HTTP通信時の接続エラー通知ダイアログ
     */
    private val networkErrorDialog: AlertDialog by lazy {
        // Shown from the update's onError. The user stays on this screen, and pressing back again
        // compares the lists and sends the request anew.
        val builder = AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder.setTitle(R.string.connection_failure)
        builder.setMessage(R.string.common_error_connection_2nd)
        builder.setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
        builder.create()
    }

    /**
     * お気に入り特急リストの配信・取得を行う
     */
    private val registerFavExpList: FavoriteExpressUpdateUseCase by lazy {
        // Built on first use from request headers for this context, an API client for the server
        // base URL with those headers attached, and a repository over that client.
        val headers = RequestHeaders.getHeaders(context)
        val favoriteExpressApi = ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER, FavoriteExpressApi::class.java, HeaderInterceptor(headers))
        val favoriteExpressRepository = FavoriteExpressRepository(favoriteExpressApi)
        FavoriteExpressUpdateUseCase(favoriteExpressRepository)
    }

    /** お気に入り特急リストの配信・取得を行う */
    private var favExpListRegistrationDisposable: Disposable? = null
        set(value) {
            // 代入する前にdisposeしておく
            DisposableUtils.dispose(field)
            // Assigning a new subscription first disposes the old one. A second back press while a
            // request is running therefore cancels the first request before starting another.
            field = value
        }

    /**
     * アクティビティ生成時
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar gets this screen's title and a back icon.
        mToolbarHelper.setTitle(R.string.title_favorite_express_delete)
        mToolbarHelper.addBackIcon()
    }

    /**
     * バックキー押下時
     */
    override fun onBackKeyPressed() {
        // This is the adapter's live list, not a copy. The comparison uses List equality, which
        // checks size, order and each element's equals, so a reordering alone counts as a change.
        // Example: [A, B] reordered to [B, A] is unequal and triggers the update, while an
        // untouched list stays equal. When they differ, the whole edited list is sent, and the
        // progress dialog is shown on subscribe.
        val copiedList = listAdapter.expressList

        // お気に入り登録リストの中身に変更が無ければそのままバック
        if (favExpDataList == copiedList) {
            // Nothing changed, so the page closes without a request.
            mPageController.backPage()
            return
        }

        // リストの中身を配信・取得
        favExpListRegistrationDisposable = registerFavExpList.updateFavoriteExpress(FavoriteExpressRequest(copiedList))
                .doOnSubscribe { progressDialog.show() }
                .subscribeBy(
                        onSuccess = {
                            Toast.makeText(context, R.string.favorite_express_setting_complete, Toast.LENGTH_SHORT).show()
                            progressDialog.dismiss()
                            mPageController.backPage()
                        },
                        onError = {
                            progressDialog.dismiss()
                            networkErrorDialog.show()
                        }
                )
    }

    /**
     * お気に入り登録リストの各アイテムの削除ボタンが押された時の処理
     * @param favoriteExpressData 該当アイテムがkeyとして使用できるデータ
     * @param position 該当アイテムのポジション
     */
    override fun onClickDeleteIcon(favoriteExpressData: FavoriteExpressData, position: Int) {
        // ダイアログ表示や削除の処理
        AlertDialog.Builder(mContext)
                .setIcon(R.drawable.icon_delete)
                .setTitle(R.string.deregistration)
                .setMessage(
                        getString(
                                R.string.confirmation_deregistration,
                                getString(
                                        R.string.favorite_express_section,
                                        favoriteExpressData.route.departureStationName,
                                        favoriteExpressData.route.arrivalStationName
                                )
                        )
                )
                .setPositiveButton(R.string.yes) { _, _ -> listAdapter.removeItem(position) }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
    }

    /**
     * Set in onCreate and used by onCreateView, onBackKeyPressed and the delete dialog. When the
     * user confirms, the position from onClickDeleteIcon is passed unchanged to removeItem.
     */
    private lateinit var listAdapter: FavoriteExpressEditAdapter

    /**
     * Viewの生成
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context the method returns before listAdapter is set.
        val context = this.context ?: return
        // setExpressList stores copies, so favExpDataList stays as the unedited baseline that
        // onBackKeyPressed compares against.
        listAdapter = FavoriteExpressEditAdapter(context, this).apply {
            this.setExpressList(favExpDataList)
        }
    }

    /**
     * View生成
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_favorite_express_edit, container, false)
        // A vertical linear list with divider lines, backed by the adapter built in onCreate.
        view.findViewById<RecyclerView>(R.id.fragment_favorite_express_edit_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The same adapter is also passed to ItemTouchHelperUtils below as its listener, so
            // drags reach onMoved and reorder expressList.
            adapter = listAdapter
        }.also {
            // RecyclerView の Drag&Drop 機能を追加
            ItemTouchHelperUtils.attachItemTouchHelper(
                    it,
                    true,
                    false,
                    listAdapter
            )
        }
        return view
    }

    /**
     * 画面にふたをするドロワー固定を行う
     */
    override fun isNeedDrawerLock(): Boolean {
        return true // drawerの固定
    }

    /**
     * アクティビティ停止時
     */
    override fun onStop() {
        // Disposing here means a pending update delivers no success or error callback after the
        // screen stops.
        super.onStop()
        // 購読を解除する
        DisposableUtils.dispose(favExpListRegistrationDisposable)
    }
}
