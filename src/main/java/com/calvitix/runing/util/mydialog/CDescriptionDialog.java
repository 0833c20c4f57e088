/*
 * Shows a modal dialog with a text body and one button that closes it. The constructor only stores
 * the context and text; nothing is built until authorityDialogShow, which can be called again to
 * build a fresh dialog each time.
 */
package com.calvitix.runing.util.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvitix.runing.R;

/**
 * The exchange's notice: shows the given text (the standing trading notice when it is empty)
 * until the member taps "我知道了".
 */
public class CDescriptionDialog {
    /**
     * Used to build a dialog window, so it should be an Activity context.
     */
    private Context context;
    private String content;

    public CDescriptionDialog(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public void authorityDialogShow() {
        // Final so the click listener below can dismiss this same dialog.
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.c_description_dialog, null);
        // For null or empty text, the layout's own text is left in place.
        if (content != null && !content.equals("")) {
            ((TextView) view.findViewById(R.id.c_description_content)).setText(content);
        }
        view.findViewById(R.id.c_description_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The view is attached only after the text and listener are set, then shown at once.
        dialog.setContentView(view);
        dialog.show();
    }
}
