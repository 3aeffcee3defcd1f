package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the maker's UI library com.youyi.yyviewsdklibrary, which no registry serves.
 */
public interface OnCancelListener {
    void onCancel();
}
