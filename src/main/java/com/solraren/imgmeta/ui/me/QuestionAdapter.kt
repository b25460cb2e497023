/*
 * Binds a list of question rows, each showing a title and a body that expands or collapses when
 * its background is tapped. Open or closed is stored on each QuestionBean, so a recycled row
 * redraws in the state its item last had.
 */
package com.solraren.imgmeta.ui.me

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solraren.imgmeta.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuestionAdapter(
    val click: () -> Unit = {}
) : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_question) {

    override fun convert(holder: BaseViewHolder, item: QuestionBean) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        val viewBg = holder.itemView.findViewById<View>(R.id.viweBg)
        val ivExpand = holder.itemView.findViewById<AppCompatImageView>(R.id.ivExpand)
        val tvContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvContent)

        tvTitle.text = item.title
        // Applied on every bind because holders are reused, so a view left expanded by an earlier
        // item must be reset.
        setExpandState(ivExpand, tvContent, item.expand)
        tvContent.text = item.content

        viewBg.setOnClickListener {
            // Only this holder's views are redrawn and no adapter notify is made; the flipped flag
            // is kept on the item for later binds.
            item.expand = !item.expand
            setExpandState(ivExpand, tvContent, item.expand)
        }

    }

    private fun setExpandState(ivExpand: AppCompatImageView, tvContent: AppCompatTextView, expand: Boolean) {
        if (expand) {
            tvContent.visibility = View.VISIBLE
            ivExpand.setImageResource(R.drawable.baseline_expand_less_24)
        } else {
            // GONE rather than INVISIBLE takes the body out of the layout, so the row shrinks.
            tvContent.visibility = View.GONE
            ivExpand.setImageResource(R.drawable.baseline_expand_more_24)
        }
    }
}
