package jp.co.pridatia.portal.util.binding

import c.a.a.a

/**
 * Rebinds every item row of one section; its header is left as it is.
 */
fun a<*>.notifySectionChanged(section: Int) {
    notifyItemRangeChanged(getAbsolutePosition(section, 0), getItemCount(section))
}
