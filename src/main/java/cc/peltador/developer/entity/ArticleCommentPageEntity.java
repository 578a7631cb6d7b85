/*
 * Response wrapper whose info field carries one ArticleCommentPage.
 */
package cc.peltador.developer.entity;

public class ArticleCommentPageEntity extends Entity {
    public ArticleCommentPage info;
}
