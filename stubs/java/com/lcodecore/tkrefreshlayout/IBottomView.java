// Replacement for the com.lcodecore.tkrefreshlayout library (not served here), written from its callers.
package com.lcodecore.tkrefreshlayout;

/** Implemented by the view shown at the bottom while loading more. */
public interface IBottomView {
}
