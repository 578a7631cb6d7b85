/*
 * Response wrapper whose info field carries one ArticlePage.
 */
package cc.peltador.developer.entity;

public class ArticlePageEntity extends Entity {
    public ArticlePage info;
}
