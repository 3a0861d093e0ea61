package com.telnovan.huangmei.mvvm

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Adapter for any data-binding item layout: each row binds its item to the layout's variable 2,
 * and the screen set as extra or listener to variable 1 (the "activity" of item layouts).
 */
class SimpleBrvahAdapter(layoutResId: Int, list: List<*>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, list as List<Any?>?) {

    var extra: Any? = null
    var listener: Any? = null

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(helper.itemView)
            ?: DataBindingUtil.bind<ViewDataBinding>(helper.itemView) ?: return
        binding.setVariable(ITEM, item)
        extra?.let { binding.setVariable(OWNER, it) }
        // Both go to the same variable; listener is set after extra, so it wins when both are set.
        listener?.let { binding.setVariable(OWNER, it) }
        // Applied now, so a recycled row never shows its old item for a frame.
        binding.executePendingBindings()
    }

    companion object {
        private const val OWNER = 1
        private const val ITEM = 2
    }
}
