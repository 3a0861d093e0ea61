// Stand-in for the GDT (Tencent ads) SDK's LiteAbstractAD: the base of ads that can be checked
// for validity. The stand-in never has a loaded ad.
package com.qq.e.ads;

public abstract class LiteAbstractAD {

    public boolean isValid() {
        return false;
    }
}
