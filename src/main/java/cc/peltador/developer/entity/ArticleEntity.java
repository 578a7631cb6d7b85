/*
 * Response wrapper whose info field carries a list of Article records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ArticleEntity extends Entity {
    public List<Article> info;
}
