/*
 * Hosts the settings screen for one kind of express search condition, chosen by the serialized
 * type in the arguments. onCreate builds the ViewModel from that type and the preference store,
 * uses the ViewModel as the adapter's listener, and pushes every LiveData emission into the
 * adapter. onCreateView binds both to the layout. On pause it rebuilds all four condition lists
 * from preferences and hands them to the search ViewModel shared with the target fragment, so
 * edits reach the search screen when this screen is left.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType
import jp.co.pridatia.portal.databinding.ExpressSearchConditionSettingBinding
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.util.NullableContextPrefs

/**
 * Also serves as the ViewModel's navigator, so link taps end up in showDetailDescriptionDialog
 * here.
 */
class ExpressSearchConditionSettingFragment :
    BaseFragment(),
    ExpressSearchConditionSettingNavigator {

    companion object {
        private const val BUNDLE_KEY_CONDITION_TYPE = "bundle_key_condition_type"
        /**
         * Use this factory: the target fragment supplies the shared search ViewModel, and the
         * serialized type is required by the ViewModel factory in onCreate.
         */
        fun newInstance(
            fragment: ExpressFragment,
            expressSearchConditionType: ExpressSearchConditionType
        ): ExpressSearchConditionSettingFragment {
            val expressSearchConditionSettingFragment = ExpressSearchConditionSettingFragment()
            expressSearchConditionSettingFragment.setTargetFragment(fragment, 0)
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_CONDITION_TYPE, expressSearchConditionType)
            expressSearchConditionSettingFragment.arguments = args
            return expressSearchConditionSettingFragment
        }
    }

    private lateinit var viewModel: ExpressSearchConditionSettingViewModel

    private lateinit var adapter: ExpressSearchConditionSettingAdapter

    /**
     * Resolved against the target fragment, so it is the same instance that fragment holds; it is
     * null when no target fragment is set.
     */
    private val expressSearchViewModel by lazy {
        targetFragment?.let { ViewModelProviders.of(it).get(ExpressSearchViewModel::class.java) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Safe to read here because onCreate, which runs earlier, has already assigned viewModel.
        mToolbarHelper.setTitle(viewModel.toolbarTitleResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory runs only when no ViewModel exists yet for this fragment; a retained
        // instance is returned as-is.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Fails with a cast exception if the fragment was created without the argument, so
                // newInstance is the expected entry point.
                val type = arguments?.getSerializable(BUNDLE_KEY_CONDITION_TYPE) as ExpressSearchConditionType
                val preference = NullableContextPrefs(context)
                return ExpressSearchConditionSettingViewModel(
                    type,
                    preference,
                    this@ExpressSearchConditionSettingFragment
                ) as T
            }
        }).get(ExpressSearchConditionSettingViewModel::class.java)
        // Reassigned because a retained ViewModel still points at the fragment instance it was
        // created with; this keeps dialog requests going to the live fragment.
        viewModel.navigator = this

        adapter = ExpressSearchConditionSettingAdapter(viewModel)

        // A null list becomes empty, leaving only the switch row.
        viewModel.dataList.observe(this, Observer<List<ExpressSearchConditionType.ExpressSearchConditionData>> { dataList ->
            adapter.dataList = dataList ?: listOf()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ExpressSearchConditionSettingBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.adapter = adapter
        // Lets the layout's bindings observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Without a target fragment there is nowhere to publish results, so nothing is done.
        val expressSearchViewModel = expressSearchViewModel ?: return

        val preference = NullableContextPrefs(context)

        // Each list is built from the same preference store the ViewModel writes to, so all four
        // condition kinds are refreshed, not only the one edited here.
        expressSearchViewModel.setExpressEquipmentTypeList(ExpressSearchConditionType.ExpressEquipmentData(preference).dataList)
        expressSearchViewModel.setExpressServiceTypeList(ExpressSearchConditionType.ExpressServiceData(preference).dataList)
        expressSearchViewModel.setExpressTrainTypeList(ExpressSearchConditionType.ExpressTrainData(preference).dataList)
        expressSearchViewModel.setExpressSeatTypeList(ExpressSearchConditionType.ExpressSeatData(preference).dataList)
    }


    override fun showDetailDescriptionDialog(url : String) {
        // Opens the link in a dialog, passing this fragment, the url and the detail string
        // resource.
        WebViewDialogFragment.newInstance(this, url, R.string.detail).show(requireFragmentManager(), null)
    }
}
