/*
 * Response wrapper whose info field carries a list of CoinShop records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class CoinShopEntity extends Entity {
    public List<CoinShop> info;
}
