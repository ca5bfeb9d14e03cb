/*
 * Maps an id set when the listener is built to one of six static handlers on the upload document
 * dialog, passing the dialog and the clicked view. Ids 0 to 4 select close, cancel, browse, camera
 * and gallery.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class UploadDocumentClickListener implements View.OnClickListener {
    public final int clickId;
    public final UploadDocumentDialog dialog;

    public UploadDocumentClickListener(UploadDocumentDialog uploadDocumentDialog, int i) {
        this.clickId = i;
        this.dialog = uploadDocumentDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                UploadDocumentDialog.onCloseClick(this.dialog,view);
                return;
            case 1:
                UploadDocumentDialog.onCancelClick(this.dialog,view);
                return;
            case 2:
                UploadDocumentDialog.onBrowseClick(this.dialog,view);
                return;
            case 3:
                UploadDocumentDialog.onCameraClick(this.dialog,view);
                return;
            case 4:
                UploadDocumentDialog.onGalleryClick(this.dialog,view);
                return;
            // Every id outside 0 to 4 reaches upload, so a new button needs its own case above
            // this branch rather than a spare higher number.
            default:
                UploadDocumentDialog.onUploadClick(this.dialog,view);
                return;
        }
    }
}
