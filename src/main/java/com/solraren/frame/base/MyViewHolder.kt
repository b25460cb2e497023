/*
 * Holder that keeps an item's binding and uses its root as the item view.
 */
package com.solraren.frame.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MyViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
