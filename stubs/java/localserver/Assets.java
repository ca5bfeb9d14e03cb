// Stands in for the app's servers (self-service API, payment gateway, outage API) for the tests and
// the start command: the non-JSON replies of the local server - a plain HTML page for the web
// self-service site and hosted pages, a small PNG for image requests, and a one-page PDF bill.
package localserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import localserver.LocalServer.Resp;

final class Assets {

    private Assets() {
    }

    /** A 1x1 transparent PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII=");

    /** A minimal one-page PDF. */
    static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    /** Any other GET: an image path gets the PNG, everything else a small HTML page. */
    static Resp web(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.contains("/images/")) {
            return Resp.text(200, "image/png", PNG);
        }
        if (p.endsWith(".pdf")) return Resp.text(200, "application/pdf", PDF);
        String title = p.startsWith("/payment/iframe") ? "Make a payment" : "Self-service";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p id=\"path\">" + path.replace("<", "&lt;") + "</p></body></html>";
        return Resp.text(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
