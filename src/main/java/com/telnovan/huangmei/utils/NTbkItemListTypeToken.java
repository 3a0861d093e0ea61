/*
 * Gson type token capturing ArrayList<NTbkItemBean> for deserializing lists of that bean.
 */
package com.telnovan.huangmei.utils;

import com.google.gson.reflect.TypeToken;
import com.telnovan.huangmei.entity.NTbkItemBean;

import java.util.ArrayList;

class NTbkItemListTypeToken extends TypeToken<ArrayList<NTbkItemBean>> {

}
