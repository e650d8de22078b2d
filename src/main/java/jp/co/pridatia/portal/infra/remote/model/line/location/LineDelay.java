/*
 * Maps one line's delay entry from the server's JSON through Gson, renaming the wire keys to
 * readable fields; only index can be changed after parsing.
 */
package jp.co.pridatia.portal.infra.remote.model.line.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.pridatia.portal.constant.ConditionEnum;

public class LineDelay implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("delay_min")
    private int delayMin;
    @SerializedName("ntj_condition_code")
    private String conditionCode;

    @SerializedName("ntj_line_code")
    private String lineCode;
    @SerializedName("map_id")
    private int conditionId;

    @SerializedName("link_url")
    private String trainLocationLink;
    @SerializedName("unkou_url")
    private String trainInfoLink;

    /**
     * Has no SerializedName, so Gson fills it only from an index key; otherwise it stays 0 until
     * setIndex assigns a position.
     */
    private int index;

    /**
     * Resolves the enum from the raw code on every call rather than storing it.
     */
    public ConditionEnum getCondition() {
        return ConditionEnum.getConditionEnumFromConditionCode(conditionCode);
    }

    public int getConditionId() {
        return conditionId;
    }

    public int getDelayMin() {
        return delayMin;
    }

    public int getIndex() {
        return index;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getTrainInfoLink() {
        return trainInfoLink;
    }

    public String getTrainLocationLink() {
        return trainLocationLink;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
