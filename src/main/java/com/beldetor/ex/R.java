package com.beldetor.ex;

/**
 * 自动生成，不要改变它
 */

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public final static int bg = 0x7f020000;

        public final static int ic_launcher = 0x7f020001;

        public final static int icon = 0x7f020002;

        public final static int isbn = 0x7f020003;

        public final static int search = 0x7f020004;

        public final static int shape_bg = 0x7f020005;

        public final static int shape_line = 0x7f020006;

        public final static int sheep = 0x7f020007;
    }

    public static final class id {
        public final static int author = 0x7f060001;

        public final static int bookname = 0x7f060000;

        public final static int date = 0x7f060006;

        public final static int gridview = 0x7f060009;

        public final static int imageView1 = 0x7f060007;

        public final static int isbn10 = 0x7f060002;

        public final static int isbn13 = 0x7f060003;

        public final static int listView1 = 0x7f06000a;

        public final static int price = 0x7f060004;

        public final static int publisher = 0x7f060005;

        public final static int textView1 = 0x7f060008;
    }

    public static final class layout {
        public final static int input_dialog_xml = 0x7f030000;

        public final static int isbn_showinfo = 0x7f030001;

        public final static int itemxml = 0x7f030002;

        public final static int kind_select = 0x7f030003;

        public final static int main = 0x7f030004;
    }

    public static final class string {
        public final static int app_name = 0x7f050001;

        public final static int exitok = 0x7f050004;

        public final static int hello = 0x7f050000;

        public final static int search__hint = 0x7f050003;

        public final static int search_title = 0x7f050002;
    }

    public static final class xml {
        public final static int searchable = 0x7f040000;
    }
}
