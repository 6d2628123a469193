package com.privenex.common.manage.dialog;

/**
 * Callback to the owner when the dialog closes, so it can drop its reference to this instance.
 * (Top-level: nested in BaseDialog it made DialogManager and BaseDialog inherit cyclically.)
 */
public interface Finalizable {
    
    /**
     * Called as the dialog closes; the owner drops its reference to it here.
     */
    void FinalizeDialogInstance();
}
