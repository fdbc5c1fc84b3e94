/*
 * Reuses the test class's search and field helpers, so it prints the same seven views in the order
 * assertBook checks, each labelled by its resource entry name.
 */
package com.beldetor.ex;

import android.app.Activity;

import com.gpsso.BookService;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, with Robolectric as the host: searches each ISBN of -Disbn (comma-separated) through
 * gettraininfo against BookService and prints the fields as the screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws IOException {
        BookService.start();
        // Without -Disbn the empty string still splits into one empty entry, so one search with an
        // empty query runs.
        for (String isbn : System.getProperty("isbn", "").split(",")) {
            Activity activity = GettraininfoTest.search(isbn);
            for (int id : GettraininfoTest.FIELDS) {
                System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                        + GettraininfoTest.shown(activity, id));
            }
        }
    }
}
