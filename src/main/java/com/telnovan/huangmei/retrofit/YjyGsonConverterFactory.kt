package com.telnovan.huangmei.retrofit

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converter for the scraped sites (damai, tjyy8, 360 news). Their answers may come as JSONP,
 * e.g. `cb({...});`, so the wrapper is cut off before Gson reads the body; plain JSON passes as is.
 */
class YjyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): YjyGsonConverterFactory {
            return YjyGsonConverterFactory(Gson())
        }

        /**
         * Returns the JSON inside a JSONP call, or the text itself when it already starts with
         * `{` or `[`.
         */
        fun unwrapJsonp(text: String): String {
            val body = text.trim()
            if (body.startsWith("{") || body.startsWith("[")) return body
            val start = body.indexOf('(')
            val end = body.lastIndexOf(')')
            // The wrapper is cut only when a '(' comes before the last ')'. For example,
            // `cb({"a":1});` gives `{"a":1}`. Any other text goes to Gson trimmed but otherwise
            // unchanged.
            return if (start in 0 until end) body.substring(start + 1, end) else body
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // use closes the body even when Gson throws. The whole body is read into one string before
        // parsing.
        return Converter<ResponseBody, Any?> { value ->
            value.use { gson.fromJson<Any?>(unwrapJsonp(it.string()), type) }
        }
    }
}
