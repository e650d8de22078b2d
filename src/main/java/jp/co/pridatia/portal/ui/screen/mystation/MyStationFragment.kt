/*
 * Hosts the My Station screen. onCreate builds one repository and passes it to the navigator, the
 * list adapter and the screen view model. onCreateView then binds that view model and adapter to
 * the layout. The toolbar back icon and the hardware back key both call
 * viewModel.onBackKeyPressed.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.MyStationBinding
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment

class MyStationFragment : BaseFragment(), BackKeyListener {

    /**
     * All four are assigned together in onCreate, and only when context is non-null; onCreateView
     * and onActivityCreated read them, so they depend on that assignment having run.
     */
    private lateinit var adapter: MyStationAdapter
    private lateinit var navigator: MyStationNavigator
    private lateinit var repository: MyStationRepository
    private lateinit var viewModel: MyStationViewModel

    companion object {
        @JvmStatic
        fun newInstance() = MyStationFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.setTitle(R.string.title_my_station)
        // The icon does the same thing as the hardware back key in onBackKeyPressed.
        mToolbarHelper.addBackIcon { viewModel.onBackKeyPressed() }
    }

    override fun onBackKeyPressed() {
        viewModel.onBackKeyPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            repository = MyStationRepository(it)
            // The navigator pops this fragment manager's back stack and shows its dialog fragments
            // on it.
            navigator = MyStationNavigator(it, requireFragmentManager(), repository)
            adapter = MyStationAdapter(it, repository, navigator)
            viewModel = MyStationViewModel(repository, navigator)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_station, container, false)

        // Binding is applied only when bind returns a binding; the inflated view is returned
        // either way.
        DataBindingUtil.bind<MyStationBinding>(view)?.apply {
            setViewModel(this@MyStationFragment.viewModel)
            setAdapter(this@MyStationFragment.adapter)
        }

        return view
    }

    override fun isNeedDrawerLock(): Boolean = true
}
