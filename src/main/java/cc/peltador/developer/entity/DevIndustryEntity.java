/*
 * Response wrapper whose info field carries a list of DevIndustry records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class DevIndustryEntity extends Entity {
    public List<DevIndustry> info;
}
