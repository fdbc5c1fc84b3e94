/*
 * Shows book details for an ISBN received through a search intent. onCreate binds the text views,
 * fetches the record with getbookinfo over SOAP, then slices fields out of the response's toString
 * text using keyword positions and fixed character offsets. The raw text is held in the static
 * info, so it is shared across instances; when the intent is not a search, a value left by an
 * earlier instance is parsed again. Any out-of-range slice stops the rest of the display, and
 * views already set keep their text.
 */
package com.beldetor.ex;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

public class gettraininfo extends Activity {
    private Intent intent;
    private String ISBN;
    private String result;
    private static String info;
    /**
     * Slots 0 to 7 hold offsets into info computed while parsing; slot 8 is never written.
     */
    private int[] num = new int[9];
    private TextView get_bookname;
    private TextView get_author;
    private TextView get_isbn10;
    private TextView get_isbn13;
    private TextView get_price;
    private TextView get_publisher;
    private TextView get_pubdate;

    private String title;//书文名
    private String isbn10;
    private String isbn13;
    private String publisher;//出版社
    private String date;//发行日期
    private String author;//作者名
    private String price;//价格
    private String noauthor_price;
    private String noauthor_date;
    private String no_publisher_date;
    private int name_length;
    private int price_length;
    private int noauthor_price_length;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isbn_showinfo);
        get_bookname=findViewById(R.id.bookname);
        get_author=findViewById(R.id.author);
        get_isbn10=findViewById(R.id.isbn10);
        get_isbn13=findViewById(R.id.isbn13);
        get_price=findViewById(R.id.price);
        get_publisher=findViewById(R.id.publisher);
        get_pubdate=findViewById(R.id.date);

        intent=getIntent();
        // Only a search intent triggers a fetch; on network or XML errors the views stay empty and
        // onCreate returns.
        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            System.out.println(SearchManager.QUERY.length());
            ISBN =intent.getStringExtra(SearchManager.QUERY);
            try {
                info = getbookinfo(ISBN);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
                catch (XmlPullParserException e) {
                    e.printStackTrace();
                    return;
                }
        }
        // info is null when no search has stored a result yet or the service returned no response.
        if (info == null) return;
        System.out.println(info);//输出书籍的信息
        try {
        num[0]=info.indexOf("cate",0)-2;
        num[1]=info.indexOf("link",0)-5;
        num[2]=info.indexOf("attribute",0)+20;
        num[3]=info.indexOf("attribute",0)+45;
        num[5]=info.lastIndexOf("attribute",41)+15;
        // The title starts six past the first "title" at or after index 100 and ends two
        // characters before the first "cate".
        int bookstart=info.indexOf("title",100)+6;
        title=info.substring(bookstart,num[0]);
        // Reads seven characters starting 19 past the first "cate" from index 190; with "cate" at
        // 300 this is substring(319, 326). Only the text " author" selects the author branch.
        String name_check=info.substring(info.indexOf("cate",190)+19,info.indexOf("cate",190)+26);//检测标签是否为作者
        isbn10=info.substring(info.indexOf("attribute",0)+10,num[2]);
        isbn13=info.substring(info.indexOf("attribute",0)+32,num[3]);
        //获取出版日期
        int k=info.indexOf("rating",0);
        // The date runs from just after the last '=' before the first "rating" to two characters
        // before "rating"; with '=' at 480 and "rating" at 500 this gives substring(481, 498). j,
        // 11 before that '=', bounds the publisher check below.
        int j=info.lastIndexOf('=',k-1)-11;
        int h=info.lastIndexOf('=',k-1);
        date=info.substring(h+1,k-2);
        if(name_check.equals(" author")){
            author=info.substring(info.indexOf("name",0)+5,num[1]);
            name_length=author.length();
            // The price start shifts by the author's length because the author comes before it;
            // the price ends two characters before the next "attribute".
            num[4]=info.indexOf("attribute",0)+69+name_length;
            price=info.substring(num[4],info.indexOf("attribute",num[4])-2);
            price_length=price.length();
            num[6]=info.indexOf("rating",0);
            int l=info.indexOf("attribut",(num[4]+10));
            // If the last 'a' up to j lies at or before num[4], no such letter appears between the
            // price and the date marker, and the publisher is treated as absent.
            if(info.lastIndexOf(97,j)<=num[4])//97为a 用于判断有无出版社
            {
                System.out.println(info.substring(num[4]+10,l));
                get_price.setText(price);
                System.out.println(info.substring(info.lastIndexOf('=',k-1)-11,k-1)+"执行了无出版社段");
            }

            else {
                num[5]= info.indexOf("attribute",(num[4]+12));
                // The publisher offset adds both the author and price lengths, and ends two
                // characters before the next "attribute" found from num[4]+12.
                publisher = info.substring(info.indexOf("attribute",0) + 81 + name_length + price_length, num[5] - 2);
                System.out.println(publisher);
                get_publisher.setText(publisher);
                get_price.setText(price);
                System.out.println("执行了有出版社段");

            }
        }else {
            // Without an author, the price sits a fixed 57 past the first "attribute", and the
            // author and publisher show a placeholder.
            num[7]=info.indexOf("attribute",0)+57;
            noauthor_price=info.substring(num[7],info.indexOf("attribute",num[7])-2);
            get_price.setText(noauthor_price);
            publisher="未取得";
            author="未取得";
        }

        get_bookname.setText(title);
        get_author.setText(author);
        get_isbn10.setText(isbn10);
        get_isbn13.setText(isbn13);
        get_pubdate.setText(date);
        get_publisher.setText(publisher);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one SOAP 1.1 call with the ISBN as IsbnCode and returns the response object's text
     * form. When the response is empty, it returns this instance's previous result, which starts
     * as null.
     */
    public String getbookinfo( String isbnCode) throws IOException, XmlPullParserException {
        String nameSpace = "http://gpsso.com/";
        String methodName = "GetBookInfoByISBN";
        String SOAP_ACTION = nameSpace + methodName;
        SoapObject request = new SoapObject(nameSpace, methodName);
        request.addProperty("IsbnCode", isbnCode);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);//创建SoapEnvelope
        // dotNet mode makes ksoap2 encode the request the way .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.bodyOut = request;
        // The transport is subclassed so its connection comes from ServiceConnectionSE, built with
        // the transport's own url.
        HttpTransportSE hts = new HttpTransportSE("http://www.gpsso.com/WebService/Book/BookInfo.asmx") {
            @Override
            protected ServiceConnection getServiceConnection() throws IOException {
                return new ServiceConnectionSE(url);
            }
        };
        // Blocks until the reply is parsed into the envelope, on whatever thread calls this
        // method, here onCreate's.
        hts.call(SOAP_ACTION, envelope);//真正的调用方法

        if (envelope.getResponse() != null) {
            // The cast throws ClassCastException if the response is a primitive rather than a
            // SoapObject.
            SoapObject o = (SoapObject) envelope.getResponse();
            result = o.toString();
        }
        System.out.println(result);
        return result;
    }

}
