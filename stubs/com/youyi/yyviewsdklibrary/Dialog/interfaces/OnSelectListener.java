package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the maker's UI library com.youyi.yyviewsdklibrary, which no registry serves.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
