/*
 * Callbacks for a file download: progress counts, a success carrying path and name, or a failure
 * with its exception.
 */
package com.pelnelio.scm.module.pdfviewer.model;

import org.jetbrains.annotations.NotNull;

public interface DownloadFileListener {
    void onFailure(@NotNull Exception exception);

    void onProgressUpdate(int downloaded, int total);

    void onSuccess(@NotNull String filePath, @NotNull String fileName);
}
