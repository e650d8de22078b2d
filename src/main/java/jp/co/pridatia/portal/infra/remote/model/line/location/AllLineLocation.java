/*
 * Wraps a Gson-parsed payload of per-line delay entries and the is_system_trouble flag, exposed as
 * isServerError.
 */
package jp.co.pridatia.portal.infra.remote.model.line.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllLineLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the LineDelays key is absent, since Gson leaves unmatched fields untouched.
     */
    @SerializedName("LineDelays") private List<LineDelay> lineDelays;
    @SerializedName("is_system_trouble") private boolean isServerError;

    public List<LineDelay> getLineDelays() {
        return lineDelays;
    }

    public boolean isServerError() {
        return isServerError;
    }
}
