/*
 * Collects layout view ids in one object so screens can refer to them through ViewIds. Each
 * property reads its matching R.id value when the object is first used.
 */
package jp.co.pridatia.portal

/**
 * Ids of the views the screens look up with findViewById.
 */
object ViewIds {
    /**
     * basisGroup and the date and time buttons below are ids that DialogDateTimePickerBindingImpl
     * also maps to view slots, for example basisGroup to slot 3 and plusButton to slot 14.
     */
    val basisGroup = R.id.basisGroup
    val button = R.id.button
    val currentTimeButton = R.id.currentTimeButton
    val datePickerViewPager = R.id.datePickerViewPager
    val icon = R.id.icon
    val image = R.id.image
    val leftButton = R.id.leftButton
    val menuVisible = R.id.menuVisible
    val minusButton = R.id.minusButton
    val plusButton = R.id.plusButton
    val rightButton = R.id.rightButton
    val searchConditionList = R.id.searchConditionList
    val sortTypeName = R.id.sortTypeName
    val sortTypeRadioButton = R.id.sortTypeRadioButton
    val sortTypeSubName = R.id.sortTypeSubName
    val stationNumContainer = R.id.stationNumContainer
    val timePicker = R.id.timePicker
    val title = R.id.title
    val top_train_status_link_english = R.id.top_train_status_link_english
    val useExpressSwitch = R.id.useExpressSwitch
    val walkSpeedDescription = R.id.walkSpeedDescription
    val walkSpeedRadioButton = R.id.walkSpeedRadioButton
    val walkSpeedTitle = R.id.walkSpeedTitle
}
