package com.telnovan.huangmei.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.framework.loadImage

/**
 * The drama list with feed ads between the dramas: a Drama is a row with its picture, name and
 * description, anything else an ad row. Reaching the last row asks for the next page until
 * loadMoreEnd.
 */
class DramaWithAdAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(i: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var itemClickListener: OnItemClickListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    // The item count at which the next page was asked for; -1 once that request is over
    private var loadMoreAt = -1
    private var noMore = false

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    // A failed page is asked for again when the last row is shown the next time.
    fun loadMoreFail() {
        loadMoreAt = -1
    }

    /**
     * There is no reset here, so once ended this adapter asks for no more pages.
     */
    fun loadMoreEnd() {
        noMore = true
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is Drama) TYPE_DRAMA else TYPE_AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_DRAMA)
            LayoutInflater.from(parent.context).inflate(R.layout.item_drama_list, parent, false)
        else FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is Drama) {
            view.findViewById<ImageView>(R.id.iv_drama_image).loadImage(item.image)
            view.findViewById<TextView>(R.id.tv_drama_name).text = item.name
            // The description is HTML, as DramaDetailActivity shows it
            view.findViewById<TextView>(R.id.tv_drama_desc).text = HtmlCompat.fromHtml(item.desc.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Read at click time, not bind time, so rows inserted since stay right; it is -1 if
            // the row has gone.
            view.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        } else {
            (view as FrameLayout).removeAllViews()
            if (item is View) {
                (item.parent as? ViewGroup)?.removeView(item)
                view.addView(item)
            }
        }
        // Asked once per list size: binding the same last row again asks nothing until
        // loadMoreFail or the list grows.
        if (position == items.size - 1 && items.size != loadMoreAt && !noMore && loadMoreListener != null) {
            loadMoreAt = items.size
            // Posted so the listener does not change the list while RecyclerView is still binding.
            view.post { loadMoreListener?.onLoadMore() }
        }
    }

    companion object {
        private const val TYPE_DRAMA = 0
        private const val TYPE_AD = 1
    }
}
