/*
 * Drives the shipping-address screens end to end for a fresh member with no coins. The list screen
 * starts the editor, the editor's result is handed back by the test, and the list is re-read until
 * its rows match. Each step builds on addresses the server already holds: the default set while
 * adding, a second address posted directly, that address edited into the default, the first one
 * deleted, and finally a select-mode list with one row.
 */
package com.calvitix.runing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.AddressEditorActivity;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.ShipingAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses: add (region from the picker, the checks on region, address, name and phone), edit and
 * make default, delete after ClubDeleteActivity, select one for checkout.
 */
public class ShopAddressTest extends ShopBaseTest {

    /**
     * Opens the list with the given type extra (null for managing, "select" for choosing) and
     * waits until exactly rows entries show; count is -1 while no adapter is set, so the wait also
     * covers the first load.
     */
    private ShipingAddressActivity list(String type, int rows) {
        Intent i = new Intent(MyApplication.getApplication(), ShipingAddressActivity.class).putExtra("type", type);
        ShipingAddressActivity a = start(i, ShipingAddressActivity.class);
        ListView lv = a.findViewById(R.id.school_business_video_listview);
        waitFor(() -> count(lv) == rows);
        return a;
    }

    private static ListView lv(Activity a) {
        return a.findViewById(R.id.school_business_video_listview);
    }

    /**
     * Reads which drawable the row's check image was built from, so it can be compared with
     * R.mipmap.address_check or address_check_no.
     */
    private static int mark(Activity a, int row) {
        ImageView check = row(lv(a), row).findViewById(R.id.shiping_address_check);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    /** Chooses province, city and district rows in the picker popup and confirms. */
    private static void pick(int... rows) {
        // Takes the latest popup window of the application, so the click that opens the picker
        // must come right before this call.
        View picker = shadowOf(MyApplication.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apvAddress);
        ListView regions = picker.findViewById(R.id.lvRegion);
        for (int r : rows) {
            // Every click goes to the same list view, so each position indexes whatever level the
            // previous click left showing.
            regions.performItemClick(null, r, 0);
        }
        picker.findViewById(R.id.tvSure).performClick();
    }

    /** Clicks save; returns the toast shown. */
    private String save(AddressEditorActivity e) {
        // Clears older toasts so waitForToast returns the one this save produces.
        ShadowToast.reset();
        click(e, R.id.address_editor_sumbit);
        return waitForToast();
    }

    /** Hands what the finished screen answered back to the screen that started it. */
    private static void answer(Activity from, Intent started, Activity to) {
        // The test starts each activity itself, so the finished screen's result code and intent
        // are delivered to the starting screen here, matched by the started intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void addEditDefaultDeleteAndSelect() {
        Member m = member(0);
        ShipingAddressActivity a = list(null, 0);
        click(a, R.id.shiping_address_add);
        Intent addIntent = nextStarted(a);
        AddressEditorActivity add = start(addIntent, AddressEditorActivity.class);
        // The checks run in a fixed order: region, detail address, name, then phone. Each save
        // below fills one more field and expects the next message.
        assertEquals("请选择城市区域", save(add));

        click(add, R.id.address_editor_name);
        pick(3, 0, 2); // 广东省 广州市 天河区
        assertEquals("广东省广州市天河区", text(add, R.id.address_editor_name));
        assertEquals("请输入详细地址", save(add));
        type(add, R.id.address_editor_content, "体育西路1号");
        assertEquals("请输入收货人姓名", save(add));
        type(add, R.id.address_editor_user_name, "王五");
        // Ten digits are rejected; the eleven-digit number after it passes.
        type(add, R.id.address_editor_user_number, "1391234567");
        assertEquals("手机号码错误", save(add));
        type(add, R.id.address_editor_user_number, "13912345678");
        ((CheckBox) add.findViewById(R.id.address_editor_default)).setChecked(true);
        assertEquals("保存成功", save(add));
        // A successful save finishes the editor with result code 99; the new row is only awaited
        // after that result is handed back.
        assertEquals(99, shadowOf(add).getResultCode());
        answer(add, addIntent, a);
        waitFor(() -> count(lv(a)) == 1);
        assertEquals("广东省广州市天河区体育西路1号", text(row(lv(a), 0), R.id.shiping_address_content));
        assertEquals(R.mipmap.address_check, mark(a, 0));

        // a second address, not default; then edit it: new name, made default
        post(m, "/address/add", "name=赵六&mobile=13700001111&address=文三路2号&proid=330000&cityid=330100&areaid=330106&isdefault=0");
        ShipingAddressActivity b = list(null, 2);
        row(lv(b), 1).findViewById(R.id.shiping_address_editor).performClick();
        Intent editIntent = nextStarted(b);
        AddressEditorActivity edit = start(editIntent, AddressEditorActivity.class);
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.address_editor_name));
        type(edit, R.id.address_editor_user_name, "赵小六");
        ((CheckBox) edit.findViewById(R.id.address_editor_default)).setChecked(true);
        assertEquals("保存成功", save(edit));
        answer(edit, editIntent, b);
        waitFor(() -> text(row(lv(b), 1), R.id.shiping_address_name).equals("赵小六"));
        // Making the second address the default clears the mark on the first.
        assertEquals(R.mipmap.address_check, mark(b, 1));
        assertEquals(R.mipmap.address_check_no, mark(b, 0));

        // delete the first one, confirmed on ClubDeleteActivity
        row(lv(b), 0).findViewById(R.id.shiping_address_editor).performClick();
        Intent delIntent = nextStarted(b);
        AddressEditorActivity del = start(delIntent, AddressEditorActivity.class);
        // Delete does not act at once; it starts ClubDeleteActivity to confirm.
        click(del, R.id.address_editor_delete);
        Intent askIntent = nextStarted(del);
        ClubDeleteActivity ask = start(askIntent, ClubDeleteActivity.class);
        assertEquals("确定删除该收货地址吗?", text(ask, R.id.club_delete_title));
        click(ask, R.id.club_delete_sure);
        // Confirming finishes with result code 100, which the editor gets once answered.
        assertEquals(100, shadowOf(ask).getResultCode());
        ShadowToast.reset();
        answer(ask, askIntent, del);
        assertEquals("删除成功", waitForToast());
        // The count is asserted with no waitFor, right after the result reaches the list.
        answer(del, delIntent, b);
        assertEquals(1, count(lv(b)));
        assertEquals("赵小六", text(row(lv(b), 0), R.id.shiping_address_name));

        // checkout picks an address from the list in select mode
        ShipingAddressActivity select = list("select", 1);
        lv(select).performItemClick(null, 0, 0);
        assertEquals(100, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals("赵小六", chosen.getStringExtra("name"));
        assertEquals("浙江省杭州市西湖区文三路2号", chosen.getStringExtra("address"));
    }
}
