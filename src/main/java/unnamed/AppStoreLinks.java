/*
 * Builds a fixed, static lookup from Chinese name strings to in-app store link paths, filled once
 * in the static initializer when the class is first used.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AppStoreLinks {
    /**
     * A raw HashMap from name string to path string; looking up a name that is not listed returns
     * null, as with any HashMap get.
     */
    public static final HashMap linksByName;

    static {
        // The map holds fifteen entries but only nine distinct paths: entries 3 through 7 share
        // one path and entries 8 through 10 share another.
        Pair[] pairs = new Pair[15];
        Pair p0 = new Pair("黄梅戏", "/app/store?id=com.example.huangmei");
        pairs[0] = p0;
        Pair p1 = new Pair("越剧", "/app/store?id=com.sample.yue");
        pairs[1] = p1;
        Pair p2 = new Pair("京剧", "/app/store?id=com.sample.jing");
        pairs[2] = p2;
        Pair p3 = new Pair("豫剧", "/app/store?id=com.sample.yu");
        pairs[3] = p3;
        Pair p4 = new Pair("曲剧", "/app/store?id=com.sample.yu");
        pairs[4] = p4;
        Pair p5 = new Pair("越调", "/app/store?id=com.sample.yu");
        pairs[5] = p5;
        Pair p6 = new Pair("河南坠子", "/app/store?id=com.sample.yu");
        pairs[6] = p6;
        Pair p7 = new Pair("坠子", "/app/store?id=com.sample.yu");
        pairs[7] = p7;
        Pair p8 = new Pair("秦腔", "/app/store?id=com.sample.qin");
        pairs[8] = p8;
        Pair p9 = new Pair("眉户", "/app/store?id=com.sample.qin");
        pairs[9] = p9;
        Pair p10 = new Pair("碗碗腔", "/app/store?id=com.sample.qin");
        pairs[10] = p10;
        Pair p11 = new Pair("评剧", "/app/store?id=com.sample.ping");
        pairs[11] = p11;
        Pair p12 = new Pair("川剧", "/app/store?id=com.sample.chuan");
        pairs[12] = p12;
        Pair p13 = new Pair("粤剧", "/app/store?id=com.sample.guang");
        pairs[13] = p13;
        Pair p14 = new Pair("昆曲", "/app/store?id=com.sample.kun");
        pairs[14] = p14;
        // mapCapacity sizes the table so that all 15 entries fit without a rehash. putAll inserts
        // the pairs in array order, so a later pair would overwrite an earlier one with the same
        // key; all keys here differ.
        HashMap hashMap = new HashMap<>(MapsKt.mapCapacity(15));
        MapsKt.putAll(hashMap, pairs);
        linksByName = hashMap;
    }
}
