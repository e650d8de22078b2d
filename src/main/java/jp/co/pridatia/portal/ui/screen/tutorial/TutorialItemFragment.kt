/*
 * Base tutorial page that reads its TutorialType from the arguments, inflates the layout given by
 * getLayoutResId, and fills the image, title and message views from the type's resource ids.
 * Subclasses swap the layout by overriding getLayoutResId. They reach the host's page controller
 * through the protected pageController field.
 */
package jp.co.pridatia.portal.ui.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.util.PageController

open class TutorialItemFragment : Fragment() {
    companion object {
        val BUNDLE_KEY_TUTORIAL_TYPE = "bundle_key_tutorial_type"
        /**
         * Matched against TutorialType.className to choose the page class. Because it is the
         * simple class name, it differs from the subclass's NAME.
         */
        val NAME = TutorialItemFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(type: TutorialType) =
            TutorialItemFragment().apply {

                val bundle = Bundle()
                bundle.putSerializable(BUNDLE_KEY_TUTORIAL_TYPE, type)

                arguments = bundle
            }
    }

    protected lateinit var pageController: PageController
    protected lateinit var type: TutorialType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to PUSH when the arguments are missing or hold something that is not a
        // TutorialType. The host must be a BaseActivity, or the cast on the next line fails.
        type = arguments?.getSerializable(BUNDLE_KEY_TUTORIAL_TYPE) as? TutorialType ?: TutorialType.PUSH
        pageController = (activity as BaseActivity).pageController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each part is bound only when its id is non-null, so a type with null ids leaves the
        // layout's own content in place.
        val imageResId = type.imageResId
        if (imageResId != null) {
            val imageView = view.findViewById<ImageView>(R.id.tutorial_item_image)
            imageView.setImageResource(imageResId)
        }

        val titleResId = type.titleResId
        if (titleResId != null) {
            val titleView = view.findViewById<TextView>(R.id.tutorial_item_title)
            titleView.text = getText(titleResId)
        }

        val messageResId = type.messageResId
        if (messageResId != null) {
            val messageView = view.findViewById<TextView>(R.id.tutorial_item_message)
            messageView.text = getText(messageResId)
        }
    }

    @LayoutRes
    protected open fun getLayoutResId(): Int {
        return R.layout.fragment_tutorial_item_default
    }
}
