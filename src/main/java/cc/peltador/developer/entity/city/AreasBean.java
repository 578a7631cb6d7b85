package cc.peltador.developer.entity.city;

import java.util.List;

/**
 * One province of city.json with its cities; is_hot 1 marks a popular place.
 */
public class AreasBean {
    public String id;
    public String name;
    /**
     * 1 marks a popular place. Any other value, including the default 0, means it is not popular.
     */
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {
        public String id;
        public String name;
        public int is_hot;
    }
}
