/*
 * Gson type token capturing ArrayList<SimpleOpera> for deserializing lists of that class.
 */
package com.telnovan.huangmei.utils;

import com.google.gson.reflect.TypeToken;
import com.telnovan.huangmei.mvvm.board.SimpleOpera;

import java.util.ArrayList;

class SimpleOperaListTypeToken extends TypeToken<ArrayList<SimpleOpera>> {

}
