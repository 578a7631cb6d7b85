/*
 * Response wrapper whose info field carries a list of ChannelColumnDetail records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ChannelColumnDetailEntity extends Entity {
    public List<ChannelColumnDetail> info;
}
