package cc.peltador.developer.entity;

import java.util.List;

/**
 * Response wrapper whose info holds the user's orders.
 */
public class OrdersInfoEntity extends Entity {
    /**
     * Public and null until it is filled; check it before iterating.
     */
    public List<OrdersInfo> info;
}
