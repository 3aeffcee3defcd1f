package com.drarovia.plan;

/**
 * Tells the screen that opened a dialog that the dialog's work is done.
 */
public interface OnDialogInterface {
    void result(boolean success);
}
