package com.calvitix.runing.ui.activity;

import com.calvitix.runing.R;

/**
 * Online customer service: the chat page at the "url" extra, under its own title.
 */
public class WebCustomerServiceActivity extends WebTwoActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_customer_service;
    }
}
