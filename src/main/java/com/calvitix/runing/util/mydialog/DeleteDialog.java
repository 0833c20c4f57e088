/*
 * Shows a two-button confirmation dialog built from the dialog_delete layout, with its title and
 * both button labels taken from the constructor strings. Cancel only closes it; confirm closes it
 * and then reports the stored position. A listener set with setDeleteListener before the confirm
 * tap receives that position, and without one the tap only closes the dialog.
 */
package com.calvitix.runing.util.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.impl.OnDeleteListener;

/**
 * Asks before deleting the row at position: confirm hands the position to the listener.
 */
public class DeleteDialog {
    private Context context;
    private String title;
    private String cancelText;
    private String confirmText;
    private int position;
    /**
     * Read when confirm is tapped rather than when the dialog is shown, so it may be set before or
     * after authorityDialogShow.
     */
    private OnDeleteListener deleteListener;

    public DeleteDialog(Context context, String title, String cancelText, String confirmText, int position) {
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.position = position;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Each call inflates a fresh view and a new Dialog, so two calls show two dialogs that share
     * the same position and listener.
     */
    public void authorityDialogShow() {
        final Dialog dialog = new Dialog(context);
        // Removes the window's own title bar; the title text goes into tvDeleteTitle in the layout
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_delete, null);
        ((TextView) view.findViewById(R.id.tvDeleteTitle)).setText(title);
        TextView cancel = view.findViewById(R.id.tvDeleteCancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = view.findViewById(R.id.tvDeleteSure);
        sure.setText(confirmText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that refreshes or
                // removes rows does so with the dialog already dismissed.
                dialog.dismiss();
                if (deleteListener != null) {
                    deleteListener.onDeleteItemListener(position);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
