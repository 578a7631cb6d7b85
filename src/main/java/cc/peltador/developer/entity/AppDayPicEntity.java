/*
 * Response wrapper whose info field carries a list of AppDayPicVO records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class AppDayPicEntity extends Entity {
    public List<AppDayPicVO> info;
}
