/*
 * Declares an empty model type with only a no-argument constructor and no state.
 */
package com.pelnelio.scm.module.service.model;

public final class DocsUploadModel {
    public DocsUploadModel() {
    }
}
