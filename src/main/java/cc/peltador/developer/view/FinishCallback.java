/*
 * Single-method callback that a caller invokes once some work finishes.
 */
package cc.peltador.developer.view;

public interface FinishCallback {
    void onFinish();
}
