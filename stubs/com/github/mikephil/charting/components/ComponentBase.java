// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    /**
     * These ignore their argument, unlike MPAndroidChart.
     */
    public void setTextColor(int color) { }
    public void setTextSize(float size) { }
}
