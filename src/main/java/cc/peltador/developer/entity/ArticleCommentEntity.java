/*
 * Response wrapper whose info field carries a list of ArticleComment records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class ArticleCommentEntity extends Entity {
    public List<ArticleComment> info;
}
