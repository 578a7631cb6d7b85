/*
 * Wraps one mutable AMapLocation reference, which stays null until setLocation is called and is
 * returned unchanged.
 */
package cc.peltador.developer.model;

import com.amap.api.location.AMapLocation;

public class LocationHolder {
    private AMapLocation location;

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
