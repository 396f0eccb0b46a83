// Stand-in for Radaee PDF (com.radaee.reader.PDFViewAct, not served): an activity that opens the
// file named by its "PDFPath" extra and shows the file's name and page count.
package com.radaee.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFViewAct extends Activity {

    /** A page object in the PDF body ("/Type /Page", not "/Pages"). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount = -1;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        // Shows one line of text, where Radaee's activity renders the document's pages.
        setContentView(textView);
        String path = getIntent().getStringExtra("PDFPath");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            textView.setText("Cannot open " + path);
            return;
        }
        try {
            pageCount = countPages(file);
        } catch (IOException e) {
            textView.setText("Cannot read " + file.getName());
            return;
        }
        if (pageCount < 0) {
            textView.setText(file.getName() + ": not a PDF file");
        } else {
            textView.setText(file.getName() + " - " + pageCount + (pageCount == 1 ? " page" : " pages"));
        }
    }

    /** Page count of the document, or -1 when the file is not a PDF. */
    public int getPageCount() {
        return pageCount;
    }

    public CharSequence getShownText() {
        return textView == null ? null : textView.getText();
    }

    private static int countPages(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        String content = new String(out.toByteArray(), "ISO-8859-1");
        if (!content.startsWith("%PDF-")) {
            return -1;
        }
        Matcher matcher = PAGE.matcher(content);
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }
}
