/*
 * Declares the actions the express search screen hands to its host, such as opening selection
 * screens and dialogs, scrolling to the favourites area, and running a search.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter

interface ExpressSearchNavigator {

    fun showDepartureStationSelect()

    fun showArrivalStationSelect()

    fun showTrainTypeSetting()

    fun showServiceTypeSetting()

    fun showEquipmentTypeSetting()

    fun showSeatTypeSetting()

    fun showErrorDialog(messageId: Int)

    fun showAttention(message: String)

    fun showIconDescription()

    fun showDatePickerDialog()

    fun scrollToFavExpArea()

    fun search(parameter: ExpressSearchParameter)
}
