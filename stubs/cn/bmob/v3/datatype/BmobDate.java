// Stand-in for the Bmob Android SDK's BmobDate: a date field or query value, stored as
// {"__type":"Date","iso":"yyyy-MM-dd HH:mm:ss"} in local time.
package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BmobDate implements Serializable {
    private String __type = "Date";
    private String iso;

    public BmobDate(Date date) {
        iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
