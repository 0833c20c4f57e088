/*
 * Single-method callback that receives the position of the item to delete.
 */
package com.calvitix.runing.ui.impl;

public interface OnDeleteListener {
    void onDeleteItemListener(final int position);
}
