/*
 * Response wrapper whose info field carries a list of AppConfigVO records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class AppConfigEntity extends Entity {
    public List<AppConfigVO> info;
}
