package cc.peltador.developer.entity.city;

import java.util.List;

/**
 * Root of the bundled city.json: data.areas holds the provinces.
 */
public class CityPickerBean {
    /**
     * Null when the JSON has no data object; check it before reading areas.
     */
    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
