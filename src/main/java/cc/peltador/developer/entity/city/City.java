package cc.peltador.developer.entity.city;

/**
 * One place of the city picker. Two cities with the same name are equal, so a set keeps one.
 */
public class City {
    private String id;
    private String name;
    private String pinyin;
    private boolean hot;

    public City(String id, String name, String pinyin, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isHot() {
        return hot;
    }

    @Override
    public boolean equals(Object o) {
        // Only the name counts, so id, pinyin and hot are ignored. A city with a null name equals
        // nothing, not even itself.
        return o instanceof City && name != null && name.equals(((City) o).name);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal names give equal hashes.
        return name == null ? 0 : name.hashCode();
    }
}
