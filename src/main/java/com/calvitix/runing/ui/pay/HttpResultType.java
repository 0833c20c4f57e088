/*
 * Declares two result kinds, STRING and BYTES, with no fields or methods.
 */
package com.calvitix.runing.ui.pay;

public enum HttpResultType {
    STRING,
    BYTES
}
