/*
 * Builds a full HTML page for display. It reads a stylesheet from the app's assets and puts it
 * into a style block around the given fragment.
 */
package com.calvitix.runing.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an HTML fragment in a page that carries a stylesheet from the assets.
 */
public class HtmlUtil {

    public static String htmlContect(Context context, String html, String cssName) {
        // Stays empty if the asset cannot be read, so the page is still built, just without
        // styling.
        String css = "";
        try {
            InputStream in = context.getAssets().open(cssName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoded as UTF-8 to match the meta charset the page declares.
            css = out.toString("UTF-8");
        } catch (IOException e) {
            // Read failures are only logged; the method never throws.
            e.printStackTrace();
        }
        // The viewport tag sizes the page to the device width. The fragment is inserted as is,
        // without escaping, so it must already be HTML.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style type=\"text/css\">" + css + "</style></head><body>" + html + "</body></html>";
    }
}
