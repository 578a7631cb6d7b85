/*
 * Turns a view through one full revolution about the X, Y or Z axis, building each frame's matrix
 * from a Camera rotation that is shifted so the view turns about the given pivot point.
 */
package cc.peltador.developer.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private float pivotX;

    private float pivotY;

    private Camera camera;

    private Axis axis;

    public FlipAnimation(float pivotX, float pivotY, Axis axis) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.axis = axis;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float startAngle = 0;
        // Maps progress 0..1 onto 0..360 degrees, so at interpolatedTime 0.25 the view is at 90
        // degrees.
        float angle = interpolatedTime * 360 + startAngle;
        final Matrix matrix = t.getMatrix();

        camera.save();
        if (axis == Axis.X) {
            camera.rotateX(angle); // 绕X轴翻转
        }
        if (axis == Axis.Y) {
            camera.rotateY(angle); // 绕Y轴翻转
        }
        if (axis == Axis.Z) {
            camera.rotateZ(angle); // 绕Z轴翻转
        }
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting by minus the pivot before the rotation and by plus the pivot after it makes the
        // pivot the rotation centre instead of the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);//将图片移动到图片中心
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The animation framework calls initialize before applyTransformation, so the Camera
        // exists before it is used.
        camera = new Camera();
    }

    public enum Axis {
        X, Y, Z;
    }
}
