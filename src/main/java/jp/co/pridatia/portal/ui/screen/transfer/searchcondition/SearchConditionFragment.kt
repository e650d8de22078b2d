/*
 * Screen for editing route-search settings. onCreateView loads the stored condition into a
 * SearchConditionAdapter, whose rows edit it in place. The optional toolbar text button later
 * pulls that same object back from the list's adapter, saves it through the use case, notifies the
 * target fragment and closes the page. The close icon leaves without saving.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.databinding.SearchConditionFragmentBinding
import jp.co.pridatia.portal.infra.repository.SearchConditionRepository
import jp.co.pridatia.portal.infra.usecase.SearchConditionUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.util.SearchConditionStore

class SearchConditionFragment : BaseFragment() {

    /**
     * Built on first use because requireContext throws until the fragment is attached.
     */
    private val useCase: SearchConditionUseCase by lazy {
        val store: SearchConditionStore = SearchConditionStore(requireContext())
        val repository: SearchConditionRepository = SearchConditionRepository(store)
        SearchConditionUseCase(repository)
    }

    /**
     * This is null only when there is no arguments bundle. A bundle without the key yields 0,
     * which still reaches addCustomTextButton.
     */
    private val settingButtonTitle: Int? by lazy {
        arguments?.getInt(BUNDLE_SETTING_BUTTON_TITLE)
    }

    /**
     * This is null when no target was set or the target does not implement
     * SearchConditionListener. In that case, finishing skips the notification.
     */
    private val listener: SearchConditionListener? by lazy {
        targetFragment as? SearchConditionListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.apply {
            setTitle(R.string.search_condition)
            addCustomIcon(R.drawable.icon_close) {
                mPageController.backPage()
            }

            settingButtonTitle?.let { titleResId ->
                addCustomTextButton(titleResId) {
                    // Reads the condition from the list adapter, so the rows' in-place edits are
                    // what gets saved. If the view or adapter is gone, nothing is saved but the
                    // listener is still called and the page still closes.
                    val searchCondition: SearchCondition? = view?.findViewById<RecyclerView>(
                        ViewIds.searchConditionList
                    )?.adapter?.let {
                        (it as? SearchConditionAdapter)?.searchCondition
                    }
                    searchCondition?.let {
                        useCase.saveSearchCondition(it)
                    }
                    listener?.onFinishSetting()
                    mPageController.backPage()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new adapter is made each time the view is created, so editing restarts from the stored
        // condition.
        val binding: SearchConditionFragmentBinding = SearchConditionFragmentBinding.inflate(inflater, container, false)
        val adapter = SearchConditionAdapter(useCase.getSearchCondition())
        binding.adapter = adapter
        return binding.root
    }

    companion object {

        private const val BUNDLE_SETTING_BUTTON_TITLE = "bundle_setting_button_title"

        fun newInstance(
            settingButtonTitle: Int,
            fragment: Fragment? = null
        ): SearchConditionFragment {
            val instance = SearchConditionFragment()

            val args = Bundle()
            args.putInt(BUNDLE_SETTING_BUTTON_TITLE, settingButtonTitle)
            instance.arguments = args
            // The target may be null, which leaves listener null.
            instance.setTargetFragment(fragment, 0)

            return instance
        }
    }
}
