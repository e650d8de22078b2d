/*
 * Hosts the screen where the user shows, hides and reorders bottom-sheet menu items. Saved
 * visibilities and indexes load through the use case into the adapter on its first use, which
 * happens in onCreateView. onActivityCreated then wires the toolbar and drag support to the
 * already inflated list, and the setting button writes both maps back before leaving.
 */
package jp.co.pridatia.portal.ui.screen.top.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.FragmentBottomSheetMenuSettingBinding
import jp.co.pridatia.portal.infra.repository.SettingsRepository
import jp.co.pridatia.portal.infra.usecase.BottomSheetMenuUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils
import jp.co.pridatia.portal.util.BottomSheetMenuOrder
import jp.co.pridatia.portal.util.BottomSheetMenuSettings
import jp.co.pridatia.portal.util.ContextHolder

class BottomSheetMenuSettingFragment : BaseFragment() {

    companion object {
        fun newInstance(): BottomSheetMenuSettingFragment =
            BottomSheetMenuSettingFragment()
    }

    /**
     * Built lazily because it needs the context, which is only available once the fragment is
     * attached.
     */
    private val useCase: BottomSheetMenuUseCase by lazy {
        val settings = BottomSheetMenuSettings(requireContext())
        val order    = BottomSheetMenuOrder(requireContext())
        val repo     = SettingsRepository(settings, order, ContextHolder(requireContext()))
        BottomSheetMenuUseCase(repo)
    }


    private val settingAdapter: BottomSheetMenuSettingAdapter by lazy {
        BottomSheetMenuSettingAdapter(useCase.getVisibilities(), useCase.getIndexes())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.apply {
            setTitle(R.string.title_bottom_sheet_menu_setting)
            addCustomIcon(R.drawable.icon_close) {
                // Closes without saving, so edits held in the adapter are dropped.
                mPageController.backPage()
            }
            addCustomTextButton(R.string.setting) {
                useCase.saveVisibilities(settingAdapter.settings)
                // The order is read from the adapter at tap time, so it includes every drag made
                // so far.
                useCase.saveIndexes(settingAdapter.getMenuIndex())
                mPageController.backPage()
            }
        }

        view?.let {
            val settingList = it.findViewById<RecyclerView>(R.id.searchConditionList)
            settingList.addItemDecoration(DividerItemDecoration(settingList.context, DividerItemDecoration.VERTICAL))
            // Enables dragging only; swiping is off, which matches the adapter's onRemoved doing
            // nothing.
            ItemTouchHelperUtils.attachItemTouchHelper(
                settingList,
                draggable = true,
                swipeEnable = false,
                listener = settingAdapter
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBottomSheetMenuSettingBinding.inflate(inflater, container, false)
        // Hands the adapter to the layout's data-binding variable; this first access creates it
        // from the saved settings.
        binding.adapter = settingAdapter
        // Ties the binding's lifecycle to the view's rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
