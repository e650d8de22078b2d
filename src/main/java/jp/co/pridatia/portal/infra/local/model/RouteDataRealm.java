/*
 * Realm-stored record of one line code and its registered flag, mapped to and from the
 * serializable TrainData. create makes an object managed by the given Realm; convert copies the
 * stored values back into a fresh TrainData.
 */
package jp.co.pridatia.portal.infra.local.model;

import io.realm.Realm;
import io.realm.RealmObject;

public class RouteDataRealm extends RealmObject {

    /**
     * Column names for the line code under schema versions 1 and 2; the version 2 name matches the
     * lineCode field.
     */
    public static final String FIELD_NAME_LINE_CODE_SCHEME_VERSION_1 = "ntj_line_code";
    public static final String FIELD_NAME_LINE_CODE_SCHEME_VERSION_2 = "lineCode";

    private String lineCode;
    private boolean isRegistered;

    /**
     * Realm only allows createObject inside an open write transaction, so callers must begin one
     * first. TrainData's route id becomes the line code.
     */
    public static RouteDataRealm create(Realm realm, TrainData trainData) {
        RouteDataRealm realmStation = realm.createObject(RouteDataRealm.class);
        realmStation.setLineCode(trainData.getRouteId());
        realmStation.setRegistered(trainData.isRegistered());
        return realmStation;
    }

    public TrainData convert() {
        // The index of the new TrainData is left at 0.
        return new TrainData(getLineCode(), isRegistered());
    }

    public String getLineCode() {
        return lineCode;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setRegistered(boolean registered) {
        this.isRegistered = registered;
    }
}
