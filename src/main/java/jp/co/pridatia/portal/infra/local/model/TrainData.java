/*
 * Plain serializable holder for one line code, a registered flag and a list index. It converts
 * into a RouteDataRealm for storage. The line code is exposed under the route-id getter and
 * setter.
 */
package jp.co.pridatia.portal.infra.local.model;

import java.io.Serializable;

/**
 * @class TrainData
 * @brief 一路線情報保存クラス
 */
public class TrainData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String lineCode;
    private boolean isRegistered;
    /**
     * Not set by the constructor, so it stays 0 until setIndex is called; neither conversion
     * carries it.
     */
    private int index;

    public TrainData(String lineCode, boolean isRegistered) {
        this.lineCode = lineCode;
        this.isRegistered = isRegistered;
    }

    public RouteDataRealm convert() {
        // Created with new rather than through a Realm, so the result is unmanaged until a caller
        // stores it.
        RouteDataRealm model = new RouteDataRealm();

        model.setLineCode(getRouteId());
        model.setRegistered(isRegistered());

        return model;
    }

    /*---------- Getter ----------*/

    public int getIndex() {
        return index;
    }

    public String getRouteId() {
        return lineCode;
    }

    /*---------- Is ----------*/

    public boolean isRegistered() {
        return isRegistered;
    }

    /*---------- Setter ----------*/

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public void setRouteId(String lineCode) {
        this.lineCode = lineCode;
    }
}
