/*
 * Shows the fare breakdown of a route as a closable page. newInstance stores the Fare in the
 * arguments, and the fare property reads it back lazily, so the fragment must be created through
 * newInstance. The adapter is built and filled in onCreate, before onCreateView hands it to the
 * binding, and it is kept when the view is recreated. onActivityCreated sets the toolbar title and
 * a close icon that goes back a page.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.FareDetailBinding
import jp.co.pridatia.portal.infra.remote.model.route.Fare
import jp.co.pridatia.portal.ui.screen.BaseFragment

class FareDetailFragment : BaseFragment() {

    private val fare : Fare by lazy {
        // The cast throws if the arguments are missing or hold no Fare under this key.
        arguments?.getSerializable(BUNDLE_KEY_FARE) as Fare
    }

    companion object {
        private const val BUNDLE_KEY_FARE = "bundle_key_fare"
        fun newInstance(fare: Fare): FareDetailFragment {
            return FareDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_FARE, fare)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(getString(R.string.title_transfer_fare_detail))
        mToolbarHelper.addCustomIcon(R.drawable.icon_close) {
            mPageController.backPage()
        }
    }

    private lateinit var adapter: FareDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FareDetailAdapter().apply {
            setData(fare)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<FareDetailBinding>(inflater, R.layout.fragment_fare_detail, container, false)?.apply {
            this.adapter = this@FareDetailFragment.adapter
            this.lifecycleOwner = viewLifecycleOwner
        }?.root
    }
}
