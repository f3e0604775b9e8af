// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM exists, and the setters ignore their argument.
     */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) { }
    public void setLabelRotationAngle(float angle) { }
}
