/*
 * Response wrapper whose info field carries one CoinDetailPage.
 */
package cc.peltador.developer.entity;

public class CoinsDetailPageEntity extends Entity {
    public CoinDetailPage info;
}
