/*
 * Declares an empty Activity subclass with no behaviour of its own.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;

public class ExchangeToastActivity extends Activity {
}
