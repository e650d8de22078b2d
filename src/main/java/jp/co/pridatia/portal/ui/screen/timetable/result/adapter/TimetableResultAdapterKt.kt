package jp.co.pridatia.portal.ui.screen.timetable.result.adapter
