/*
 * Lets the user long-press and drag stitching items in a RecyclerView, reordering the list held by
 * the shared ToolGatherModel's stitching tool as the drag crosses each target. The callback allows
 * only drag movement in the dragDirs directions and ignores swipes. Each accepted move first
 * updates the data list and selected position, then calls moveEvent so the caller can update its
 * adapter; when a drag ends, clearEvent is posted to the main looper.
 */
package com.solraren.imgmeta.ui.app_fun.stitching

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel

/**
 * 用于处理图片拼接界面RecyclerView元素拖拽交换位置的辅助类
 */
class StitchingTouchHelper(toolGatherModel: ToolGatherModel, val dragDirs: Int,
                                    val moveEvent: (originPos: Int, destPos: Int) -> Unit,
                                    clearEvent: () -> Unit = {}) :
  ItemTouchHelper(object : ItemTouchHelper.Callback() {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      // 不处理滑动事件
    }

    override fun isLongPressDragEnabled(): Boolean = true


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
      makeFlag(ACTION_STATE_DRAG, dragDirs)


    override fun onMove(recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
      val originPos = viewHolder.bindingAdapterPosition
      val destPos = target.bindingAdapterPosition
      // 对于新适配器，-1表示不存在,需要过滤掉
      if (originPos == -1 || destPos == -1 || originPos == destPos) {
        return false
      }
      val stitchingTool = toolGatherModel.stitchingTool

      // 交换列表元素等操作
      val moveData = stitchingTool.dataList[originPos] as StitchingPhotoModel
      // Remove-then-insert shifts the items between the two positions by one, e.g. moving 0 to 2
      // in [A,B,C] gives [B,C,A].
      stitchingTool.dataList.removeAt(originPos)
      stitchingTool.dataList.add(destPos, moveData)
      // The selection follows the dragged item, and if the target slot was selected, selection
      // goes to originPos, as in a swap of two neighbours.
      if (stitchingTool.selectedPos == originPos) {
        stitchingTool.selectedPos = destPos
      } else if (stitchingTool.selectedPos == destPos) {
        stitchingTool.selectedPos = originPos
      }
      // Called only after the data has changed, so the callback sees the new order; returning true
      // tells ItemTouchHelper the move was applied.
      moveEvent.invoke(originPos, destPos)
      return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
      super.clearView(recyclerView, viewHolder)
      Handler(Looper.getMainLooper()).post {
        // 通过主线程消息队列延后触发清理回调
        clearEvent()
      }
    }

  })
