/*
 * Drives problem feedback through its screens against the test server. It covers choosing a type,
 * adding and deleting pictures in five slots, checking each field, the history list and the
 * details screen with its pictures and any service reply. Each test begins with camera and storage
 * permissions granted and a small JPEG written to the app's files directory. addPicture returns
 * that file as the album result and waits for the slot's delete button to show. submit clicks the
 * submit button and returns the next toast, so each refusal can be checked by its message.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.myview.ZoomImageView;
import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ProbleamFeedbackImgActivity;
import com.calvitix.runing.ui.activity.ProblemFeedbackActivity;
import com.calvitix.runing.ui.activity.ProblemFeedbackDetailsActivity;
import com.calvitix.runing.ui.activity.ProblemFeedbackHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Problem feedback: the form (type, pictures, fields), the history and the details with the
 * pictures, through the screens against the server stand-in.
 */
public class TeamFeedbackTest extends AppTestBase {
    /**
     * The delete buttons of the five picture slots in order; a visible button marks a slot holding
     * an uploaded picture and an invisible one marks a free slot.
     */
    private static final int[] DELETE = {R.id.problem_feedback_one_delete, R.id.problem_feedback_two_delete,
            R.id.problem_feedback_three_delete, R.id.problem_feedback_four_delete, R.id.problem_feedback_five_delete};
    /**
     * The image file each album pick returns, written fresh before every test.
     */
    private File picture;

    @Before
    public void device() throws Exception {
        MyApplication app = MyApplication.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture = new File(app.getFilesDir(), "feedback.jpg");
        // A 64 by 48 blue bitmap saved as a JPEG at quality 90 gives the upload a real, non-empty
        // image.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowToast.reset();
    }

    /** Picks the picture from the album and waits until it is uploaded into slot `slot` (0-4). */
    private void addPicture(ProblemFeedbackActivity f, int slot) {
        f.findViewById(R.id.problem_feedback_add_img).performClick();
        // Dialog item 1 is the choice the next lines show starting ACTION_GET_CONTENT, the album
        // pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is the picture file's URI, delivered as if the user had chosen it.
        shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The slot counts as filled once its delete button is visible.
        waitFor(() -> f.findViewById(DELETE[slot]).getVisibility() == View.VISIBLE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fills every text field with values that pass the checks; the field test shows that changing
     * only the last character of the id number makes it fail.
     */
    private static void fill(ProblemFeedbackActivity f) {
        type(f, R.id.problem_feedback_name, "李明");
        type(f, R.id.problem_feedback_phone, "13712345678");
        type(f, R.id.problem_feedback_idcode, "11010519491231002X");
        type(f, R.id.problem_feedback_value, "兑换后积分没有到账");
    }

    /**
     * Clears toasts, submits and returns the toast that follows, so the caller sees this submit's
     * message and not an older one.
     */
    private String submit(ProblemFeedbackActivity f) {
        ShadowToast.reset();
        f.findViewById(R.id.problem_feedback_sumbit).performClick();
        return waitForToast();
    }

    @Test
    public void feedbackIsSubmittedListedAsAwaitingReplyAndShownWithItsPictures() {
        signIn(newMember(TeamTest.mobile(), "pw"));
        ProblemFeedbackHistoryActivity h = start(ProblemFeedbackHistoryActivity.class);
        ListView list = h.findViewById(R.id.problem_feedback_listview);
        waitFor(() -> list.getAdapter() != null);
        // A new member starts with no feedback entries.
        assertEquals(0, list.getAdapter().getCount());

        h.findViewById(R.id.problem_feedback_sumbit).performClick();
        ProblemFeedbackActivity f = start(shadowOf(h).getNextStartedActivity(), ProblemFeedbackActivity.class);
        // The type button opens a panel of choices; picking the second one sets the label and
        // hides the panel.
        f.findViewById(R.id.problem_feedback_spinner).performClick();
        assertEquals(View.VISIBLE, f.findViewById(R.id.problem_feedback_all).getVisibility());
        f.findViewById(R.id.problem_feedback_two).performClick();
        assertEquals("交换问题", text(f.getWindow().getDecorView(), R.id.problem_feedback_spinner));
        assertEquals(View.GONE, f.findViewById(R.id.problem_feedback_all).getVisibility());
        addPicture(f, 0);
        addPicture(f, 1);
        // Deleting the first picture leaves one picture, and the details screen shows it in the
        // first image place with the second hidden.
        f.findViewById(R.id.problem_feedback_one_delete).performClick();
        assertEquals(View.INVISIBLE, f.findViewById(R.id.problem_feedback_one_delete).getVisibility());
        fill(f);
        assertEquals("提交成功", submit(f));
        assertTrue(f.isFinishing());

        ProblemFeedbackHistoryActivity h2 = start(ProblemFeedbackHistoryActivity.class);
        ListView list2 = h2.findViewById(R.id.problem_feedback_listview);
        waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
        View row = list2.getAdapter().getView(0, null, list2);
        assertEquals("交换问题", text(row, R.id.problem_feedback_item_name));
        // A new entry is listed as awaiting a reply and dated today.
        assertEquals("待回复", text(row, R.id.problem_feedback_item_type));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.problem_feedback_item_time));

        // Tapping the row starts the details screen with that entry's values.
        list2.performItemClick(row, 0, 0);
        ProblemFeedbackDetailsActivity d = start(shadowOf(h2).getNextStartedActivity(), ProblemFeedbackDetailsActivity.class);
        View dv = d.getWindow().getDecorView();
        assertEquals("交换问题", text(dv, R.id.problem_feedback_type));
        assertEquals("李明", text(dv, R.id.problem_feedback_name));
        assertEquals("13712345678", text(dv, R.id.problem_feedback_phone));
        assertEquals("11010519491231002X", text(dv, R.id.problem_feedback_idcode));
        assertEquals("兑换后积分没有到账", text(dv, R.id.problem_feedback_value));
        // No reply has been given yet, so the service reply layout is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.problem_feedback_kefu_layout).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.problem_feedback_one_img).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.problem_feedback_two_img).getVisibility());

        d.findViewById(R.id.problem_feedback_one_img).performClick();
        Intent full = shadowOf(d).getNextStartedActivity();
        String path = full.getStringExtra("path");
        // The full-size picture path is the server URL plus img/ and a numeric id; the store must
        // hold non-empty bytes under that id.
        assertTrue(path, path.startsWith(server.url() + "img/"));
        assertTrue(server.store().image(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1))).length > 0);
        ProbleamFeedbackImgActivity img = start(full, ProbleamFeedbackImgActivity.class);
        // The full-size screen shows the picture in a ZoomImageView, and its back button finishes
        // it.
        assertTrue(img.findViewById(R.id.problem_feedback_iv) instanceof ZoomImageView);
        img.findViewById(R.id.problem_feedback_comeback).performClick();
        assertTrue(img.isFinishing());
    }

    @Test
    public void eachMissingOrWrongFieldShowsItsMessageAndNothingIsSent() {
        Member me = signIn(newMember(TeamTest.mobile(), "pw"));
        ProblemFeedbackActivity f = start(ProblemFeedbackActivity.class);
        // An empty form is refused on the name first; the steps after it fix one field at a time,
        // so checks run in the order name, phone, phone format, id, content, type, picture.
        assertEquals("姓名不能为空", submit(f));
        fill(f);
        type(f, R.id.problem_feedback_phone, "");
        assertEquals("手机号不能为空", submit(f));
        // A ten-digit number is refused for its format rather than as empty.
        type(f, R.id.problem_feedback_phone, "1371234567");
        assertEquals("手机号格式不对", submit(f));
        type(f, R.id.problem_feedback_phone, "13712345678");
        type(f, R.id.problem_feedback_idcode, "110105194912310021");
        assertEquals("身份证号不正确", submit(f));
        type(f, R.id.problem_feedback_idcode, "11010519491231002X");
        type(f, R.id.problem_feedback_value, "");
        assertEquals("内容不能为空", submit(f));
        type(f, R.id.problem_feedback_value, "页面打不开");
        assertEquals("请选择问题类型", submit(f));
        f.findViewById(R.id.problem_feedback_five).performClick();
        assertEquals("请上传图片", submit(f));
        assertTrue(!f.isFinishing());

        // The server's refusal (here: the session ended on another login) is shown from msg.
        addPicture(f, 0);
        // Logging this member in again on the store ends the screen's session, so the complete
        // form is now refused by the server.
        server.store().login(me);
        assertEquals("登录已失效,请重新登录", submit(f));
        assertTrue(!f.isFinishing());
    }

    @Test
    public void atMostFivePicturesAndAFreedSlotIsFilledFirst() {
        signIn(newMember(TeamTest.mobile(), "pw"));
        ProblemFeedbackActivity f = start(ProblemFeedbackActivity.class);
        // Fills all five slots in order; a sixth add is refused with a toast.
        for (int i = 0; i < 5; i++) {
            addPicture(f, i);
        }
        f.findViewById(R.id.problem_feedback_add_img).performClick();
        assertEquals("最多只能添加5张图片", ShadowToast.getTextOfLatestToast());

        // Freeing the third slot makes the next picture land there, slot index 2, rather than
        // after the last one.
        f.findViewById(R.id.problem_feedback_three_delete).performClick();
        assertEquals(View.INVISIBLE, f.findViewById(R.id.problem_feedback_three_delete).getVisibility());
        addPicture(f, 2);
    }

    @Test
    public void aPhotoWhoseFileWasLostShowsTheFailure() {
        signIn(newMember(TeamTest.mobile(), "pw"));
        // A screen recreated while the camera ran has no output file.
        ProblemFeedbackActivity f = start(ProblemFeedbackActivity.class);
        // A camera result with request code 300 and no data leaves the screen with no output file;
        // the failure toast shows and the first slot stays empty.
        shadowOf(f).callOnActivityResult(300, Activity.RESULT_OK, null);
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, f.findViewById(DELETE[0]).getVisibility());
    }

    @Test
    public void detailsShowTheServiceReplyOnlyOnceAnswered() {
        signIn(newMember(TeamTest.mobile(), "pw"));
        // These extras describe an answered entry: type 4 is shown by its type name, and a reply
        // id with reply text makes the service layout visible with that text.
        Intent answered = new Intent(MyApplication.getApplication(), ProblemFeedbackDetailsActivity.class)
                .putExtra("type", "4").putExtra("logo", "").putExtra("replyid", "3").putExtra("replyContent", "已为您补发");
        ProblemFeedbackDetailsActivity d = start(answered, ProblemFeedbackDetailsActivity.class);
        assertEquals("商城问题", text(d.getWindow().getDecorView(), R.id.problem_feedback_type));
        assertEquals(View.VISIBLE, d.findViewById(R.id.problem_feedback_kefu_layout).getVisibility());
        assertEquals("已为您补发", text(d.getWindow().getDecorView(), R.id.problem_feedback_kefu));
    }
}
