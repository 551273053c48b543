/*
 * Mutable x,y pair that can be scaled in place.
 */
package unnamed;

public final class ScalablePoint {

    public float x, y;

    public ScalablePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void scale(float factor) {
        // The int cast truncates toward zero, so 2.5 scaled by 3 stores 7.0, not 7.5.
        this.x = (int) (this.x * factor);
        this.y = (int) (this.y * factor);
    }

}
