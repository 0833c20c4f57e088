/*
 * Shows a list of customer-service entries supplied by the caller and opens a web chat page on
 * request. initData reads the serializable "list" extra, passes it unchanged to
 * CustomerServiceAdapter, and routes the back and name views to onClick. The screen has no
 * presenter, since newP returns null.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.ui.adapter.CustomerServiceAdapter;

import java.util.List;

public class CustomerServiceActivity extends XActivity implements View.OnClickListener{
    @BindView(R.id.activity_details_comeback)
    ImageView activity_details_comeback;
    @BindView(R.id.my_customer_service_name)
    TextView my_customer_service_name;
    @BindView(R.id.my_customer_service_listview)
    MyListView my_customer_service_listview;
    @Override
    public int getLayoutId() {
        return R.layout.my_customer_service_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity_details_comeback.setOnClickListener(this);

        // The extra is a raw List. Its element type is whatever the caller put in, and
        // CustomerServiceAdapter must be able to handle it.
        List list=(List)getIntent().getSerializableExtra("list");
        my_customer_service_listview.setDivider(new BitmapDrawable());
        CustomerServiceAdapter adapter=new CustomerServiceAdapter(this,list);
        my_customer_service_listview.setAdapter(adapter);

        // Tapping the name opens the web chat instead of acting on any list entry.
        my_customer_service_name.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_details_comeback:
                finish();
                break;
            case R.id.my_customer_service_name:
                // Passes the chat page address to WebCustomerServiceActivity under the "url" key.
                Intent intent2=new Intent(this,WebCustomerServiceActivity.class);
                intent2.putExtra("url","http://api.pop800.com/chat/YOUR_POP800_CHAT_ID");
                startActivity(intent2);
                break;
        }
    }

}
