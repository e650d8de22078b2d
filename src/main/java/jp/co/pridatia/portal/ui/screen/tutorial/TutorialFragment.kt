/*
 * Shows the tutorial as a swipeable pager with one page per TutorialType, in enum declaration
 * order, and a circle indicator bound to that pager. On creation it asks for the notification
 * permission on API 33 and later when it is not yet granted, and it ignores the answer. While
 * started it hides the host BaseActivity's toolbar, and it shows the toolbar again on stop. Pages
 * live in this fragment's child fragment manager, and the adapter picks each page's fragment class
 * from the type's className.
 */
package jp.co.pridatia.portal.ui.screen.tutorial

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.viewpagerindicator.CirclePageIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.util.binding.DisposableUtils

class TutorialFragment : Fragment() {

	companion object {
		@JvmStatic
		fun newInstance(): TutorialFragment {
			return TutorialFragment()
		}
	}

	/**
	 * Fixed page order for the adapter. values() returns declaration order, so PUSH is page 0 and
	 * USER_INFO is the last of eight pages.
	 */
	private val list: Array<TutorialType> = TutorialType.values()

	private var notificationPermissionDisposable: Disposable? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		confirmNotificationPermission()
	}

	/**
	 * Returns early when not attached to an activity. Below API 33 it does nothing, since
	 * POST_NOTIFICATIONS only exists from that level.
	 */
	private fun confirmNotificationPermission() {
		val activity = activity ?: return
		val rxPermissions = RxPermissions(activity)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!rxPermissions.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {

				// Drops any earlier pending request before starting a new one. The empty subscribe
				// means the grant result is never acted on.
				DisposableUtils.dispose(notificationPermissionDisposable)
				notificationPermissionDisposable = rxPermissions
					.request(Manifest.permission.POST_NOTIFICATIONS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe()

			}

		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_tutorial, container, false)
	}

	override fun onStart() {
		super.onStart()
		if (activity is BaseActivity) {
			(activity as BaseActivity).toolbarHelper.setVisibility(false)
		}
	}

	override fun onStop() {
		super.onStop()
		if (activity is BaseActivity) {
			(activity as BaseActivity).toolbarHelper.setVisibility(true)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val pager = view.findViewById<ViewPager>(R.id.tutorial_viewpager)
		val fragmentManager = this.childFragmentManager
		pager.adapter = TutorialPagerAdapter(fragmentManager, list)

		val indicator = view.findViewById<CirclePageIndicator>(R.id.tutorial_indicator)
		indicator.setViewPager(pager)
	}

	private class TutorialPagerAdapter(manager: FragmentManager, val list: Array<TutorialType>) :
		FragmentPagerAdapter(manager) {

		override fun getCount() = list.size

		override fun getItem(position: Int): Fragment {
			val type = list[position]
			return when (type.className) {
				TutorialItemUserInfoFragment.NAME -> TutorialItemUserInfoFragment.newInstance(type)
				else -> TutorialItemFragment.newInstance(type)
			}
		}
	}
}
