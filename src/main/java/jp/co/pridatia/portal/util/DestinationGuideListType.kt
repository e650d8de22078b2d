/*
 * Captures the generic type List of DestinationGuideParam so Gson can deserialize a JSON array
 * into that list type.
 */
package jp.co.pridatia.portal.util

import com.google.gson.reflect.TypeToken
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam

class DestinationGuideListType : TypeToken<List<DestinationGuideParam>>()
