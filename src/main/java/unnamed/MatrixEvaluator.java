/*
 * Animates between two Matrix values by combining their nine entries one by one. It also records
 * the current fraction in a shared AnimationState.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final AnimationState state;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(AnimationState animationState) {
        this.state = animationState;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix3 = (Matrix) obj2;
        // The fraction is stored before the matrix is built, so the state matches the value
        // returned.
        this.state.animationFraction = f;
        float[] fArr = this.startValues;
        matrix.getValues(fArr);
        float[] fArr2 = this.endValues;
        matrix3.getValues(fArr2);
        for (int i = 0; i < 9; i++) {
            float f2 = fArr2[i];
            float f3 = fArr[i];
            // ArrayFactory.interpolate combines each end entry, start entry and fraction, and
            // overwrites endValues in place.
            fArr2[i] = ArrayFactory.interpolate(f2, f3, f, f3);
        }
        Matrix matrix4 = this.tempMatrix;
        matrix4.setValues(fArr2);
        // The same Matrix is returned on every call, so a caller that keeps the result must copy
        // it before the next evaluate.
        return matrix4;
    }
}
