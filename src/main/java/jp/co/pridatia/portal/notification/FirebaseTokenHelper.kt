/*
 * Wraps the asynchronous fetch of the Firebase instance id, whose result carries the current
 * token, behind optional listeners.
 */
package jp.co.pridatia.portal.notification

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

object FirebaseTokenHelper {
    @JvmStatic
    fun requestToken(onSuccessListener: OnSuccessListener<InstanceIdResult>) {
        // Success-only shortcut for Java callers.
        requestTokenWithCallbacks(onSuccessListener)
    }

    @JvmStatic
    fun requestTokenWithCallbacks(
        onSuccessListener: OnSuccessListener<InstanceIdResult>,
        onFailureListener: OnFailureListener? = null,
        onCanceledListener: OnCanceledListener? = null
    ) {
        val task = FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener { onFailureListener?.onFailure(it) }

        // A cancel listener is attached only when one is given.
        onCanceledListener?.let(task::addOnCanceledListener)
    }
}
