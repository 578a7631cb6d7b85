/*
 * Response wrapper whose info field carries a list of CoinsDetail records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class CoinsDetailEntity extends Entity {
    public List<CoinsDetail> info;
}
