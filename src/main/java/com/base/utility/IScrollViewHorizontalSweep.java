/*
 * Receives the horizontal flings that CustomScrollView detects, one call per fling.
 */
package com.base.utility;

public interface IScrollViewHorizontalSweep {
    void leftSweep();

    void rightSweep();
}
