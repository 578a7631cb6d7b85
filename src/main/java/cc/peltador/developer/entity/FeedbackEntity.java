/*
 * Response wrapper whose info field carries a list of FeedbackVO records.
 */
package cc.peltador.developer.entity;

import java.util.List;

public class FeedbackEntity extends Entity {
    public List<FeedbackVO> info;
}
