package unnamed;

import java.util.HashMap;

/**
 * Maps opera genre names to store paths; several genres share one path.
 */
public abstract class AppStoreLinks {
    public static final HashMap linksByName;

    static {
        NamePair[] pairs = new NamePair[15];
        NamePair p0 = new NamePair("黄梅戏", "/app/store?id=com.example.huangmei");
        pairs[0] = p0;
        NamePair p1 = new NamePair("越剧", "/app/store?id=com.sample.yue");
        pairs[1] = p1;
        NamePair p2 = new NamePair("京剧", "/app/store?id=com.sample.jing");
        pairs[2] = p2;
        NamePair p3 = new NamePair("豫剧", "/app/store?id=com.sample.yu");
        pairs[3] = p3;
        NamePair p4 = new NamePair("曲剧", "/app/store?id=com.sample.yu");
        pairs[4] = p4;
        NamePair p5 = new NamePair("越调", "/app/store?id=com.sample.yu");
        pairs[5] = p5;
        NamePair p6 = new NamePair("河南坠子", "/app/store?id=com.sample.yu");
        pairs[6] = p6;
        NamePair p7 = new NamePair("坠子", "/app/store?id=com.sample.yu");
        pairs[7] = p7;
        NamePair p8 = new NamePair("秦腔", "/app/store?id=com.sample.qin");
        pairs[8] = p8;
        NamePair p9 = new NamePair("眉户", "/app/store?id=com.sample.qin");
        pairs[9] = p9;
        NamePair p10 = new NamePair("碗碗腔", "/app/store?id=com.sample.qin");
        pairs[10] = p10;
        NamePair p11 = new NamePair("评剧", "/app/store?id=com.sample.ping");
        pairs[11] = p11;
        NamePair p12 = new NamePair("川剧", "/app/store?id=com.sample.chuan");
        pairs[12] = p12;
        NamePair p13 = new NamePair("粤剧", "/app/store?id=com.sample.guang");
        pairs[13] = p13;
        NamePair p14 = new NamePair("昆曲", "/app/store?id=com.sample.kun");
        pairs[14] = p14;
        // Sized for 15 entries so filling the map needs no resize.
        HashMap hashMap = new HashMap<>(MapUtils.capacityFor(15));
        MapUtils.putAll(hashMap, pairs);
        linksByName = hashMap;
    }
}
