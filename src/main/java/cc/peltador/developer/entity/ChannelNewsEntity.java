/*
 * Response wrapper whose info field carries a list of ChannelNews records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ChannelNewsEntity extends Entity {
    public List<ChannelNews> info;
}
