/*
 * Holds a Gson-mapped server reply: an execution time read from the exec_time key, a serial string
 * and a status string, exposed through read-only getters.
 */
package jp.co.pridatia.portal.infra.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerResponseWithSerial implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("exec_time") private int execTime;
    private String serial;
    private String status;

    public int getExecTime() {
        return execTime;
    }

    public String getSerial() {
        return serial;
    }

    public String getStatus() {
        return status;
    }
}
