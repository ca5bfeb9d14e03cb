/*
 * Marker interface with no methods; PDFViewerConsumer stores an instance and hands it to
 * PDFViewerViewModel.
 */
package loader;

public interface LoadCallback {
}
