/*
 * Shows the static route map on the top pager. Tapping the image opens a StationInfoDialogFragment
 * and keeps a reference to it. The train-info callback from the delay route map dialog listener
 * pushes an all-line info page and closes the held dialog.
 */
package jp.co.pridatia.portal.ui.screen.top.pager.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.routemap.StationInfoDialogFragment
import jp.co.pridatia.portal.ui.screen.top.DelayRouteMapDialogFragment
import jp.co.pridatia.portal.util.binding.ActivityUtils

class TopRouteMapFragment :
    Fragment(), DelayRouteMapDialogFragment.OnDelayRouteMapDialogFragmentListener {

    /**
     * This is resolved lazily on the first callback and may be null, so it is used through safe
     * calls.
     */
    private val pageController by lazy {
        ActivityUtils.getPageController2(activity)
    }

    private var mNormalRouteMap: ImageView? = null
    /**
     * Holds the most recently shown dialog for dismissDialog and onClickTrainInfoButton.
     */
    private var dialogFragment: DialogFragment? = null

    companion object {
        @JvmStatic
        fun newInstance(): TopRouteMapFragment = TopRouteMapFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_top_route_map, container, false)
        initRouteMapView(rootView)
        return rootView
    }

    private fun initRouteMapView(rootView: View) = rootView.also {
        val routeMapImage = it.findViewById<ImageView>(R.id.top_web_route_map)
        routeMapImage.setOnClickListener {
            // Unlike the delay map, this dialog is created without this fragment being passed in.
            val dialogFrag = StationInfoDialogFragment.newInstance()
            dialogFrag.show(parentFragmentManager, null)
            dialogFragment = dialogFrag
        }
        mNormalRouteMap = routeMapImage
    }

    /**
     * This does nothing when no dialog has been opened.
     */
    fun dismissDialog() = dialogFragment?.dismiss()

    override fun onClickTrainInfoButton() {
        // With no page controller available, only the dialog is dismissed.
        pageController?.addPage(AllLineInfoShowFragment.newInstance(true))
        dialogFragment?.dismiss()
    }
}
