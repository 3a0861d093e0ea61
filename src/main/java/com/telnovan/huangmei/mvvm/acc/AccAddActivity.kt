/*
 * Shows the screen for adding an accompaniment by inflating its layout, with no other logic.
 */
package com.telnovan.huangmei.mvvm.acc

import android.os.Bundle
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity

class AccAddActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_acc_add)
  }
}
