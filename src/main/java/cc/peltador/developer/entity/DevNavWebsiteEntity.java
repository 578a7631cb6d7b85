/*
 * Response wrapper whose info field carries a list of DevNavWebsite records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class DevNavWebsiteEntity extends Entity {
    public List<DevNavWebsite> info;
}
