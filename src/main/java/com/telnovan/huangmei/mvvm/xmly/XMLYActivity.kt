/*
 * Activity whose onCreate only inflates activity_xmly; other screens open it through the static
 * intoActivity helper, which starts it from any supplied Context with an explicit intent.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telnovan.huangmei.R

class XMLYActivity : AppCompatActivity() {
    companion object {
        fun intoActivity(ctx: Context) {
            ctx.startActivity(Intent(ctx, XMLYActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xmly)

    }
}
