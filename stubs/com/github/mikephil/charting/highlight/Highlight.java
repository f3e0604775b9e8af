// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.highlight;

/**
 * A touched value: which data set of the chart it belongs to.
 */
public class Highlight {
    /**
     * Only the data set index is kept, unlike MPAndroidChart's Highlight.
     */
    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() { return dataSetIndex; }
}
