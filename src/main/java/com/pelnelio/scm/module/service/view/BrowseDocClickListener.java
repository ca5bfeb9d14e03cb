/*
 * Routes a click on a document in the browse list to the view or the remove handler on the
 * adapter's ViewHolder. An id fixed at construction picks the handler, so one class can serve both
 * buttons of a row.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

import com.pelnelio.scm.module.message.model.Attachment;

public final class BrowseDocClickListener implements View.OnClickListener {
    public final int clickId;
    public final UploadDocumentDialog.BrowseDocsListAdapter adapter;
    public final Attachment attachment;

    public BrowseDocClickListener(UploadDocumentDialog.BrowseDocsListAdapter browseDocsListAdapter, Attachment attachment, int i) {
        this.clickId = i;
        this.adapter = browseDocsListAdapter;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                UploadDocumentDialog.BrowseDocsListAdapter.ViewHolder.onViewClick(this.adapter,this.attachment,view);
                return;
            // Any id other than 0, including negatives, removes the attachment, so a wrong id
            // deletes it instead of opening it.
            default:
                UploadDocumentDialog.BrowseDocsListAdapter.ViewHolder.onRemoveClick(this.adapter,this.attachment,view);
                return;
        }
    }
}
