/*
 * Response wrapper whose info field carries a list of ChannelColumn records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ChannelColumnEntity extends Entity {
    public List<ChannelColumn> info;
}
