package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the maker's UI library com.youyi.yyviewsdklibrary, which no registry serves.
 * A plain dialog that holds the view YYSDK.showDefine inflates.
 */
public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context);
    }
}
