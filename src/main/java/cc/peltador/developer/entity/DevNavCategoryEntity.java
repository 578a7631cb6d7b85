/*
 * Response wrapper whose info field carries a list of DevNavCategory records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class DevNavCategoryEntity extends Entity {
    public List<DevNavCategory> info;
}
