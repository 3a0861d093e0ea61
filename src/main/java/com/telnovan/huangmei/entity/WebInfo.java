/*
 * Serializable web-article record whose equality and hash depend only on url. Two items with the
 * same url are equal whatever their title or id. Two null urls are equal and hash to 0.
 */
package com.telnovan.huangmei.entity;

import java.io.Serializable;

public class WebInfo implements Serializable
{
    public String id;
    public String title;
    public String image;
    public String url;
    public String abstractX;
    public String dateTime;

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof WebInfo)){
            return false;
        } else {
            String ourl = ((WebInfo)obj).url;
            if(ourl == null) return this.url == null;
            else return ourl.equals(this.url);
        }
    }
}
