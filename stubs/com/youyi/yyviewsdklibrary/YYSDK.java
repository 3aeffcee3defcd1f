package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

/**
 * Stand-in for the maker's UI library com.youyi.yyviewsdklibrary, which no registry serves.
 * Its dialogs and toasts are handed on to Android's own AlertDialog, Dialog and Toast.
 */
public class YYSDK {

    public enum YToastEnum {
        err, warn
    }

    private static final YYSDK ourInstance = new YYSDK();
    private static Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    /**
     * The application hands its context over once; toast uses it.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, type == YToastEnum.err ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The cancel button calls onCancel and the sure button onConfirm; an empty title or content
     * shows none.
     */
    public void showSure(Context context, String title, String content, String cancelText, String sureText,
                         boolean cancelable, boolean cancelOutside, final OnConfirmListener onConfirmListener,
                         final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialog, which) -> onCancelListener.onCancel())
                .setPositiveButton(sureText, (dialog, which) -> onConfirmListener.onConfirm());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }

    public void showEdit(Context context, String title, String hint, String text,
                         final OnInputConfirmListener onInputConfirmListener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onInputConfirmListener.onConfirm(editText.getText().toString()))
                .show();
    }

    /**
     * Inflates layoutId into an XDialog, hands both to onViewBack, then shows the dialog.
     */
    public void showDefine(Context context, boolean cancelable, boolean cancelOutside, int layoutId, OnViewBack onViewBack) {
        XDialog xDialog = new XDialog(context);
        View view = View.inflate(context, layoutId, null);
        xDialog.setContentView(view);
        xDialog.setCancelable(cancelable);
        xDialog.setCanceledOnTouchOutside(cancelOutside);
        onViewBack.result(xDialog, view);
        xDialog.show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener onSelectListener) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (dialog, which) -> onSelectListener.onSelect(which, items[which]))
                .show();
    }
}
