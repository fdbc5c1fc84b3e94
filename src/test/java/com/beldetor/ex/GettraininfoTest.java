/*
 * Drives the gettraininfo activity under Robolectric against the local BookService and checks what
 * seven of its TextViews show. Each search is an ACTION_SEARCH intent carrying the ISBN as its
 * query, and the service, started once for the class, is reached through the JVM proxy settings it
 * sets.
 */
package com.beldetor.ex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import com.gpsso.BookService;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GettraininfoTest {
    /**
     * assertBook pairs the i-th id with the i-th expected value, so this order is also the
     * argument order of every assertBook call.
     */
    static final int[] FIELDS = {R.id.bookname, R.id.author, R.id.isbn10, R.id.isbn13, R.id.price, R.id.publisher, R.id.date};

    @BeforeClass
    public static void startService() throws IOException {
        // This sets http.proxyPort, which the last test reads and later restores;
        // System.setProperty throws on a null value, so that test needs this to have run.
        BookService.start();
    }

    static Activity launch(Intent intent) {
        return Robolectric.buildActivity(gettraininfo.class, intent).setup().get();
    }

    static Activity search(String isbn) {
        return launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, isbn));
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fewer than seven values throws ArrayIndexOutOfBoundsException; any beyond seven are never
     * checked.
     */
    private static void assertBook(Activity activity, String... fields) {
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(fields[i], shown(activity, FIELDS[i]));
        }
    }

    @Test
    public void searchShowsAllSevenFields() {
        assertBook(search("0131872486"), "Thinking in Java", "Bruce Eckel", "0131872486", "9780131872486",
                "USD 74.99", "Prentice Hall", "2006-02-20");
    }

    @Test
    public void bookWithoutAuthorShowsNotObtainedAuthorAndPublisher() {
        assertBook(search("7115227407"), "Android应用开发揭秘", "未取得", "7115227407", "9787115227409",
                "69.00元", "未取得", "2010-04-01");
    }

    @Test
    public void bookWithoutPublisherShowsEmptyPublisher() {
        assertBook(search("0321356683"), "Effective Java", "Joshua Bloch", "0321356683", "9780321356680",
                "USD 54.99", "", "2008-05-28");
    }

    @Test
    public void launchWithoutSearchShowsBookFetchedLast() {
        search("0321356683");
        assertEquals("Effective Java", shown(launch(new Intent(Intent.ACTION_MAIN)), R.id.bookname));
    }

    @Test
    public void searchThatGetsNoBookItCanReadShowsNone() throws IOException {
        // A book is fetched first, so the empty names below show that a failed search does not
        // fall back to the last book, as a plain launch does.
        search("0321356683");
        String port = System.getProperty("http.proxyPort");
        // Port 0 binds a free port, and closing it at once leaves the proxy pointing where nothing
        // listens, so the activity's request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertEquals("", shown(search("0131872486"), R.id.bookname));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("", shown(search("9999999999"), R.id.bookname));
        assertEquals("", shown(search("0596009208"), R.id.bookname));
    }
}
