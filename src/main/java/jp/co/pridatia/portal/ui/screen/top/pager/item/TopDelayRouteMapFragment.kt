/*
 * Shows the delay route map image on the top pager. newInstance stores an AllTrainInfo in the
 * arguments, and onCreateView finds the progress bar and image, then loads the image from its URL
 * with Picasso. The progress bar is shown while loading. On success only the image is visible; on
 * failure, or when there is no info, both are hidden. Tapping the image opens
 * DelayRouteMapDialogFragment with this fragment as listener, and its train-info button pushes an
 * all-line info page and closes the dialog.
 */
package jp.co.pridatia.portal.ui.screen.top.pager.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.top.DelayRouteMapDialogFragment
import jp.co.pridatia.portal.util.binding.ActivityUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class TopDelayRouteMapFragment :
    Fragment(), DelayRouteMapDialogFragment.OnDelayRouteMapDialogFragmentListener {

    /**
     * This is resolved on first use, which is a button click while the activity is attached; the
     * result is nullable, hence the safe calls.
     */
    private val pageController by lazy {
        ActivityUtils.getPageController2(activity)
    }

    private val allTrainInfo by lazy {
        // This is null when the arguments or the entry are missing.
        arguments?.getSerializable(BUNDLE_KEY_ALL_TRAIN_INFO) as? AllTrainInfo
    }

    /**
     * Both views are lateinit and are assigned in initRouteMapView, which must run before
     * setupDelayRouteMap touches them.
     */
    private lateinit var mDelayRouteMap: ImageView
    private lateinit var mRouteMapProgress: ProgressBar
    /**
     * Holds the last dialog shown, so dismissDialog and the train-info button can close it.
     */
    private var dialogFragment: DialogFragment? = null

    companion object {

        private const val BUNDLE_KEY_ALL_TRAIN_INFO = "bundle_key_all_train_info"

        @JvmStatic
        fun newInstance(allTrainInfo: AllTrainInfo): TopDelayRouteMapFragment {
            val fragment = TopDelayRouteMapFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_ALL_TRAIN_INFO, allTrainInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_top_delay_route_map, container, false)
        // The call order matters: views must be looked up before the load code sets their
        // visibility.
        initRouteMapView(rootView)
        setupDelayRouteMap(allTrainInfo)
        return rootView
    }

    /**
     * Returns the root view unchanged through also.
     */
    private fun initRouteMapView(rootView: View) = rootView.also {
        mRouteMapProgress = it.findViewById(R.id.top_route_map_progress)
        val routeMapImage = it.findViewById<ImageView>(R.id.top_delay_route_map)
        routeMapImage.setOnClickListener {
            // Passing this makes the dialog report button clicks to onClickTrainInfoButton.
            val dialogFrag = DelayRouteMapDialogFragment.newInstance(this)
            dialogFrag.show(parentFragmentManager, null)
            // Each tap replaces the reference, so only the most recent dialog is kept.
            dialogFragment = dialogFrag
        }
        mDelayRouteMap = routeMapImage
    }

    private fun setupDelayRouteMap(info: AllTrainInfo?) {
        // Without train info there is nothing to load, so the progress bar and image are both
        // hidden.
        if (info == null) {
            mRouteMapProgress.visibility = View.GONE
            mDelayRouteMap.visibility = View.GONE
            return
        }
        mRouteMapProgress.visibility = View.VISIBLE
        Picasso.get().run {
            // Skipping both the network and memory caches makes each view creation fetch the image
            // again instead of reusing a stored copy.
            load(info.imageUrl)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(mDelayRouteMap, object : Callback {
                    // A failed load hides the image area entirely instead of leaving an empty
                    // view.
                    override fun onError(e: Exception?) {
                        mRouteMapProgress.visibility = View.GONE
                        mDelayRouteMap.visibility = View.GONE
                    }

                    override fun onSuccess() {
                        mRouteMapProgress.visibility = View.GONE
                        mDelayRouteMap.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * This does nothing if no dialog has been shown yet.
     */
    fun dismissDialog() = dialogFragment?.dismiss()

    /**
     * ダイアログの列車情報ボタンクリック時処理
     */
    override fun onClickTrainInfoButton() {
        // The page is added before the dialog is dismissed; if no page controller is available,
        // only the dismiss happens.
        pageController?.addPage(AllLineInfoShowFragment.newInstance(true))
        dialogFragment?.dismiss()
    }
}
