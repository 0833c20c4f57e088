/*
 * Callback for add, subtract and select actions on an item, each given the item's position.
 */
package com.calvitix.runing.ui.impl;

public interface OnClickAddMinusListener {
    //点击加
    void setOnClickAdd(int position);
    //点击减
    void setOnClickMinus(int position);
    //点击选择按钮
    void setOnSelectedClick(int position, boolean isSelected);
}
