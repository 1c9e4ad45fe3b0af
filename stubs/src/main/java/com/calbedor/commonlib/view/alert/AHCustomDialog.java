/*
 * Stand-in for the maker's message dialog: an AlertDialog with a title, a message and one button
 * (or an OK and a cancel button); one made with its constructor shows its title, content view and
 * buttons as an AlertDialog when shown.
 */
package com.calbedor.commonlib.view.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AHCustomDialog extends Dialog {

    private AlertDialog dialog;
    private CharSequence title;
    private View contentView;
    private String okText;
    private View.OnClickListener okListener;
    private String cancelText;
    private View.OnClickListener cancelListener;

    public AHCustomDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessageContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setOkBtnOnClickListener(String text, View.OnClickListener listener) {
        okText = text;
        okListener = listener;
    }

    public void setCancelBtnOnClickListener(String text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    @Override
    public void show() {
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(contentView)
                .setPositiveButton(okText, tell(okListener))
                .setNegativeButton(cancelText, tell(cancelListener))
                .show();
    }

    public static AHCustomDialog showOKDialog(Context context, String title, String message, String ok,
                                              final View.OnClickListener listener) {
        final AHCustomDialog custom = new AHCustomDialog(context);
        custom.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, tell(listener))
                .show();
        return custom;
    }

    public static AHCustomDialog showOKAndCancelDialog(Context context, String title, String message,
                                                       String ok, final View.OnClickListener okListener,
                                                       String cancel, final View.OnClickListener cancelListener) {
        final AHCustomDialog custom = new AHCustomDialog(context);
        custom.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, tell(okListener))
                .setNegativeButton(cancel, tell(cancelListener))
                .show();
        return custom;
    }

    /** A button's listener that tells the given one, if any. */
    private static DialogInterface.OnClickListener tell(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        };
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
