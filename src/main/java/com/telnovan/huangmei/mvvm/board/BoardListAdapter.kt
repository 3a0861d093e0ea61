package com.telnovan.huangmei.mvvm.board

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ramotion.foldingcell.FoldingCell
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Board
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.toSimplified

/**
 * The boards as folding cells: folded, a board shows its avatar, title and description; unfolded,
 * its cover, description and its operas in a sideways list.
 */
class BoardListAdapter(private val ctx: Context, boards: List<Board>) :
    BaseQuickAdapter<Board, BaseViewHolder>(R.layout.item_board, boards) {

    /**
     * The opera list of each board by the board's objectId, kept so the operas that arrive
     * later (BoardListActivity.loadOperas) go into the list the cell shows.
     */
    val adapterCache = HashMap<String, SimpleBrvahAdapter>()

    override fun convert(helper: BaseViewHolder, board: Board) {
        // A recycled cell may still be unfolded for the board it showed before.
        val cell = helper.itemView as FoldingCell
        // fold(true) skips the animation, so the rebound cell shows folded at once.
        if (cell.isUnfolded) cell.fold(true)
        helper.setText(R.id.tv_board_title, board.title.toSimplified())
        helper.setText(R.id.tv_board_desc, board.desc.toSimplified())
        helper.setText(R.id.tv_board_content_desc, board.desc.toSimplified())
        helper.getView<ImageView>(R.id.iv_board_avatar).loadImage(board.avatar)
        // A board with a blank cover image shows its avatar as the cover.
        helper.getView<ImageView>(R.id.iv_board_cover).loadImage(board.coverImage.ifBlank { board.avatar })

        // Each board's adapter is built once and reused on rebinding. Boards that share an
        // objectId share one list.
        val operaAdapter = adapterCache.getOrPut(board.objectId) {
            // The list is a copy, so operas added later do not change board.relatedOperas. A null
            // list starts empty.
            SimpleBrvahAdapter(R.layout.list_board_operas, ArrayList(board.relatedOperas ?: emptyList())).apply {
                setOnItemClickListener { adapter, view, position ->
                    OperaActivity.startWithOpera(ctx, adapter.data[position] as Opera, view)
                }
            }
        }
        val operaRecycler = helper.getView<RecyclerView>(R.id.rv_board_operas)
        // A recycled cell keeps its layout manager, so only the adapter is swapped.
        if (operaRecycler.layoutManager == null) {
            operaRecycler.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        }
        operaRecycler.adapter = operaAdapter
    }
}
