/*
 * Builds the option lists behind express search conditions, one subclass per category: services,
 * seats, train types and equipment. Each subclass maps every constant of its enum, in declaration
 * order, into an ExpressSearchConditionData and reads that item's checked state from preference
 * when the object is constructed. dataList therefore reflects the stored choices at that moment
 * and is not refreshed afterwards. Each item carries its prefName and stringValue, so code that
 * changes isChecked has the same pair that was used to read it.
 */
package jp.co.pridatia.portal.constant

import java.io.Serializable
import jp.co.pridatia.portal.util.NullableContextPrefs

sealed class ExpressSearchConditionType : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * preference is a plain constructor parameter, not a property, so it is not kept in this
     * Serializable object; only dataList is.
     */
    class ExpressServiceData(preference: NullableContextPrefs) : ExpressSearchConditionType() {
        companion object {
            private const val PREF_NAME = "pref_name_express_seat_type"
        }

        override val dataList: List<ExpressSearchConditionData> = ExpressServiceType.values().map {
            ExpressSearchConditionData(
                it.resId,
                it.primaryIconResId,
                it.secondaryIconResId,
                it.url,
                preference.getBoolean(PREF_NAME, it.stringValue, false),
                PREF_NAME,
                it.stringValue
            )
        }
    }

    class ExpressSeatData(preference: NullableContextPrefs) : ExpressSearchConditionType() {
        companion object {
            private const val PREF_NAME = "pref_name_express_seat_type"
        }

        override val dataList: List<ExpressSearchConditionData> = ExpressSeatType.values().map {
            ExpressSearchConditionData(
                it.resId, it.primaryIconResId, it.secondaryIconResId, it.url,
                preference.getBoolean(PREF_NAME, it.stringValue, false),
                PREF_NAME,
                it.stringValue
            )
        }
    }

    class ExpressTrainData(preference: NullableContextPrefs) : ExpressSearchConditionType() {
        companion object {
            private const val PREF_NAME = "pref_name_express_train_type"
        }

        /**
         * -1 is passed for both icon ids because ExpressTrainType defines no icons, so code that
         * draws icons gets -1 for these items.
         */
        override val dataList: List<ExpressSearchConditionData> = ExpressTrainType.values().map {
            ExpressSearchConditionData(
                it.resId,
                -1,
                -1,
                it.url,
                preference.getBoolean(PREF_NAME, it.stringValue, false),
                PREF_NAME,
                it.stringValue
            )
        }
    }

    class ExpressEquipmentData(preference: NullableContextPrefs) : ExpressSearchConditionType() {
        companion object {
            private const val PREF_NAME = "pref_name_express_equipment_type"
        }

        override val dataList: List<ExpressSearchConditionData> = ExpressEquipmentType.values().map {
            ExpressSearchConditionData(
                it.resId, it.primaryIconResId, it.secondaryIconResId, it.url,
                preference.getBoolean(PREF_NAME, it.stringValue, false),
                PREF_NAME,
                it.stringValue
            )
        }
    }

    abstract val dataList: List<ExpressSearchConditionData>

    /**
     * One selectable row. isChecked is the only var, so it can change after the list is built,
     * while prefName and stringValue stay fixed as the keys its state was read under.
     */
    data class ExpressSearchConditionData(
        val resId: Int,
        val primaryIconResId: Int,
        val secondaryIconResId: Int,
        val url: String?,
        var isChecked: Boolean,
        val prefName: String,
        val stringValue: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
