// Stand-in for the GetBookInfoByISBN SOAP service at www.gpsso.com, which can't be reached here.
package com.gpsso;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers GetBookInfoByISBN from stubs/books.tsv (UTF-8, a book a line: isbn10, isbn13, title,
 * author, price, publisher, pubdate; an empty cell is absent) on a port of 127.0.0.1. The client
 * cuts fixed offsets: beside an author it reads only a price of 8 or 9 characters (0596009208's
 * is shorter), and no price holds a lowercase a.
 */
public final class BookService {
    private static final String NS = "http://gpsso.com/";
    private static final String PATH = "/WebService/Book/BookInfo.asmx";
    private static final String[] COLUMNS = {"isbn10", "isbn13", "title", "author", "price", "publisher", "pubdate"};

    /** Serves on an ephemeral port and makes it the JVM's HTTP proxy, so www.gpsso.com reaches it. */
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, BookService::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        // An unrecognized SOAPAction gets a bare 500 with no body here, whereas an ASP.NET .asmx
        // service replies 500 with a SOAP fault.
        if (!(NS + "GetBookInfoByISBN").equals(action)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        String query;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            query = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(NS, "IsbnCode").item(0).getTextContent();
        } catch (Exception e) {
            // A body that will not parse or lacks IsbnCode ends here rather than in a SOAP fault,
            // so HttpServer closes the connection without sending any response.
            throw new IOException(e);
        }
        StringBuilder xml = new StringBuilder("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetBookInfoByISBNResponse xmlns=\"" + NS + "\">");
        for (String line : Files.readAllLines(Paths.get("stubs/books.tsv"), StandardCharsets.UTF_8)) {
            String[] book = line.split("\t", -1);
            if (query.equals(book[0]) || query.equals(book[1])) {
                xml.append("<GetBookInfoByISBNResult>").append(element("title", query))
                        .append(element("id", "http://www.gpsso.com" + PATH + "/GetBookInfoByISBN?IsbnCode=" + query))
                        .append("<entry>").append(element("id", "http://www.gpsso.com/book/" + book[1]))
                        .append(element("title", book[2])).append("<category/>");
                if (!book[3].isEmpty()) {
                    xml.append("<author>").append(element("name", book[3])).append("</author>");
                }
                xml.append("<link/>");
                for (int column = 0; column < COLUMNS.length; column++) {
                    if (column != 2 && !book[column].isEmpty()) {
                        xml.append("<attribute name=\"").append(COLUMNS[column]).append("\">")
                                .append(escape(book[column])).append("</attribute>");
                    }
                }
                xml.append("<rating/></entry></GetBookInfoByISBNResult>");
                break;
            }
        }
        byte[] reply = xml.append("</GetBookInfoByISBNResponse></soap:Body></soap:Envelope>").toString()
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
