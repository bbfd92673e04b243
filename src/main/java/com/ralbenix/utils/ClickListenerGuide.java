/*
 * Callback that receives an int position when an item is clicked.
 */
package com.ralbenix.utils;

public interface ClickListenerGuide {
    void onClick(int pos);
}
