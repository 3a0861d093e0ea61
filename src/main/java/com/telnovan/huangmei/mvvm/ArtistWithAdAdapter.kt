/*
 * Row kinds come from the element types: Artist items get the inflated artist layout, and every
 * other item gets a bare frame. Paging runs from binding: loadMoreAt and noMore decide whether
 * showing the last row asks the listener for more. After a page that adds no rows,
 * loadMoreComplete must run before that same last row can ask again. loadMoreEnd stops the
 * requests until resetLoadMore clears both.
 */
package com.telnovan.huangmei.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.mvvm.artist.Artist

/**
 * The artist list with feed ads between the artists: an Artist is a row with its portrait, name,
 * genre and troupe, and description, anything else an ad row. Reaching the last row asks for the
 * next page until loadMoreEnd; resetLoadMore starts paging again for a new filter.
 */
class ArtistWithAdAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var itemClickListener: OnItemClickListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    // The item count at which the next page was asked for; -1 once that request is over
    private var loadMoreAt = -1
    /**
     * Set by loadMoreEnd; while it is true the last row asks for nothing.
     */
    private var noMore = false

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun loadMoreComplete() {
        loadMoreAt = -1
    }

    fun resetLoadMore() {
        loadMoreAt = -1
        noMore = false
    }

    fun loadMoreEnd() {
        noMore = true
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is not an Artist, whether a View or not, gets the ad type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is Artist) TYPE_ARTIST else TYPE_AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_ARTIST)
            LayoutInflater.from(parent.context).inflate(R.layout.item_artist_list, parent, false)
        else FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is Artist) {
            view.findViewById<ImageView>(R.id.iv_artist_avatar).loadImage(item.avatar)
            view.findViewById<TextView>(R.id.tv_artist_name).text = item.name
            // Drops nulls and blanks, then joins in genre, role, troupe order: genre "A", role
            // null and orgName "B" give "A · B".
            view.findViewById<TextView>(R.id.tv_artist_info).text =
                listOfNotNull(item.genre, item.role, item.orgName).filter { it.isNotBlank() }.joinToString(" · ")
            view.findViewById<TextView>(R.id.tv_artist_desc).text = item.desc
            // The position is read at click time rather than bind time, so rows inserted after
            // binding don't shift the index.
            view.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        } else {
            (view as FrameLayout).removeAllViews()
            // A View can have only one parent, so an ad view still held by another row's frame is
            // detached first; items that are not Views leave the frame empty.
            if (item is View) {
                (item.parent as? ViewGroup)?.removeView(item)
                view.addView(item)
            }
        }
        // With 20 items, binding row 19 sets loadMoreAt to 20 and asks once; rebinding row 19
        // while there are still 20 items asks nothing, and once the next page makes 40, row 39
        // asks again.
        if (position == items.size - 1 && items.size != loadMoreAt && !noMore && loadMoreListener != null) {
            loadMoreAt = items.size
            // Posted so the listener runs after this bind pass and can change the list outside it.
            view.post { loadMoreListener?.onLoadMore() }
        }
    }

    companion object {
        private const val TYPE_ARTIST = 0
        private const val TYPE_AD = 1
    }
}
