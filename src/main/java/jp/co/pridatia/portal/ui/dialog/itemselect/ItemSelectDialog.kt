/*
 * Shows a generic single-choice dialog and reports the pick to a target fragment. show() checks
 * that the target implements ItemSelectListener and packs the arguments: title, display names,
 * Serializable items, default index and button text resource. It then attaches the target and
 * shows the dialog. onCreate builds an ItemSelectViewModel and makes the dialog its navigator, and
 * createView adds one RadioButton per name. When the view model confirms, onItemSelected finds the
 * item at that position and hands both to the listener. Names and items are parallel lists matched
 * only by index.
 */
package jp.co.pridatia.portal.ui.dialog.itemselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.io.Serializable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DialogSelectItemBinding
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.util.FragmentViewModelProvider

class ItemSelectDialog<T : Serializable> :
    BaseDialogFragment(), ItemSelectNavigator {

    /**
     * Assigned in onCreate; createView binds it, so onCreate must have run first.
     */
    private lateinit var viewModel: ItemSelectViewModel

    /**
     * With no arguments this is empty and the dialog shows no radio buttons.
     */
    private val itemNames by lazy {
        arguments?.getStringArray(BUNDLE_ITEM_NAMES)?.asList() ?: emptyList<String>()
    }
    /**
     * Null when the argument is absent or is not an ArrayList; the cast to ArrayList<T> is
     * unchecked, so element types are not verified here.
     */
    private val items by lazy {
        arguments?.getSerializable(BUNDLE_ITEM_OBJECTS) as? ArrayList<T>
    }

    /**
     * -1 means no preselection, matching the view model's check for a non-negative index.
     */
    private val defaultSelectedIndex by lazy {
        arguments?.getInt(BUNDLE_DEFAULT_SELECTED_INDEX, -1) ?: -1
    }

    /**
     * Position is a radio id, which equals the name index. If items is shorter than the names, the
     * listener still gets the position with a null item. If the target is not a listener, nothing
     * is reported.
     */
    override fun onItemSelected(position: Int) {
        val selectedItem = items?.getOrNull(position)
        (targetFragment as? ItemSelectListener<T>)
            ?.onSelectItem(position, selectedItem)
    }

    override fun createTitle(): View? {
        return (LayoutInflater.from(context)
            .inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView)
            .apply {
                text = arguments?.getString(BUNDLE_TITLE)
            }
    }

    override fun createView(): View {
        val binding = DataBindingUtil.inflate<DialogSelectItemBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_select_item,
            view as ViewGroup?,
            false
        ) as DialogSelectItemBinding

        binding.setItemSelectViewModel(viewModel)
        binding.lifecycleOwner = this

        val radioGroup = binding.root.findViewById<RadioGroup>(R.id.radioGroup)

        itemNames.forEachIndexed { index, itemName ->
            val radioButton = LayoutInflater.from(radioGroup.context)
                .inflate(R.layout.item_radio_button, view as ViewGroup?, false) as RadioButton
            radioButton.text = itemName
            // Using the index as the id lets a checked button's id serve directly as the position
            // given to onItemSelected; for example, the third name has id 2.
            radioButton.id = index
            // Only the button at the default index starts checked, so -1 checks none.
            radioButton.isChecked = index == defaultSelectedIndex

            radioGroup.addView(
                radioButton,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        return binding.root
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing button resource argument becomes -1, which the view model treats as keeping
        // its default text.
        viewModel = FragmentViewModelProvider.provideViewModel(this, ItemSelectViewModel::class.java) {
            ItemSelectViewModel(
                this,
                defaultSelectedIndex,
                arguments?.getInt(BUNDLE_POSITIVE_BUTTON_RES_ID, -1) ?: -1
            )
        }
        // Assigned outside the factory so it is also set when the provider returns a view model
        // made earlier.
        viewModel.navigator = this
    }

    companion object {

        private const val BUNDLE_TITLE = "bundle_title"
        private const val BUNDLE_ITEM_NAMES = "bundle_item_names"
        private const val BUNDLE_ITEM_OBJECTS = "bundle_item_objects"
        private const val BUNDLE_DEFAULT_SELECTED_INDEX = "bundle_default_selected_index"
        private const val BUNDLE_POSITIVE_BUTTON_RES_ID = "bundle_positive_button_res_id"

        /**
         * Items are copied into an ArrayList so the bundle holds a Serializable list that the
         * items property can read back as ArrayList.
         */
        private fun <T: Serializable> createInstance(
            title: String,
            items: List<T>,
            itemNames: List<String>,
            defaultSelectedIndex: Int,
            positiveButtonResId: Int
        ): ItemSelectDialog<T> {
            return ItemSelectDialog<T>()
                .apply {
                    arguments = Bundle().apply {
                        putString(BUNDLE_TITLE, title)
                        putStringArray(BUNDLE_ITEM_NAMES, itemNames.toTypedArray())
                        putSerializable(BUNDLE_ITEM_OBJECTS, ArrayList(items))
                        putInt(BUNDLE_DEFAULT_SELECTED_INDEX, defaultSelectedIndex)
                        putInt(BUNDLE_POSITIVE_BUTTON_RES_ID, positiveButtonResId)
                    }
                }
        }

        fun <T : Serializable> show(
            title: String,
            items: List<T>,
            itemNames: List<String>,
            defaultSelectedIndex: Int = -1,
            @StringRes positiveButtonResId: Int = -1,
            target: Fragment
        ) {
            // Fails with IllegalArgumentException before any dialog is created, so a bad target
            // never gets a dialog.
            if (target !is ItemSelectListener<*>) {
                throw IllegalArgumentException(
                    "$target should implements ItemSelectDialogListener."
                )
            }
            createInstance(
                title,
                items,
                itemNames,
                defaultSelectedIndex,
                positiveButtonResId
            ).apply {
                // The target fragment is how onItemSelected reaches the listener. The dialog goes
                // on the target's parent fragment manager under a fixed tag.
                setTargetFragment(target, 0)
                show(target.parentFragmentManager, "tag_select_target")
            }
        }

    }
}
