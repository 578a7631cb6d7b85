/*
 * Response wrapper whose info field carries a list of Channel records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ChannelEntity extends Entity {
    public List<Channel> info;
}
