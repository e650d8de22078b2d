/*
 * Lists the tutorial pages in display order. Each entry has the fragment class name the pager
 * matches to build its page, plus the optional drawable, title and message resources that the base
 * page binds.
 */
package jp.co.pridatia.portal.ui.screen.tutorial

import jp.co.pridatia.portal.R

enum class TutorialType(val className: String,
	val imageResId: Int?, val titleResId: Int?, val messageResId: Int?) {
	PUSH(TutorialItemFragment.NAME,
		R.drawable.tutorial_push_notification,
		R.string.tutorial_push_notification_title,
		R.string.tutorial_push_notification_message),
	TRAIN_LOCATION(TutorialItemFragment.NAME,
		R.drawable.tutorial_train_location,
		R.string.tutorial_trail_location_title,
		R.string.tutorial_trail_location_message),
	EXPRESS(TutorialItemFragment.NAME,
		R.drawable.tutorial_express_search,
		R.string.tutorial_express_search_title,
		R.string.tutorial_express_search_message),
	DETOUR(TutorialItemFragment.NAME,
		R.drawable.tutorial_detour,
		R.string.tutorial_detour_title,
		R.string.tutorial_detour_message),
	TRANSFER(TutorialItemFragment.NAME,
		R.drawable.tutorial_transfer,
		R.string.tutorial_transfer_title,
		R.string.tutorial_transfer_message),
	TIMETABLE(TutorialItemFragment.NAME,
		R.drawable.tutorial_timetable,
		R.string.tutorial_timetable_title,
		R.string.tutorial_timetable_message),
	EVENT(TutorialItemFragment.NAME,
		R.drawable.tutorial_event,
		R.string.tutorial_event_title,
		R.string.tutorial_event_message),
	/**
	 * The only entry with a different class name, so the pager builds TutorialItemUserInfoFragment
	 * for it. Its null ids mean no resources are bound for it.
	 */
	USER_INFO(TutorialItemUserInfoFragment.NAME,
		null,
		null,
		null)
}
