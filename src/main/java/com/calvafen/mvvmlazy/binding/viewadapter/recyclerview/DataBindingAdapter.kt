/*
 * Connects BaseQuickAdapter rows to data binding. Each row's binding is made once when its holder
 * is created, then looked up and filled by the subclass on every bind, then flushed.
 */
package com.calvafen.mvvmlazy.binding.viewadapter.recyclerview

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter whose rows are data binding layouts; [convertItem] fills each row's binding. */
abstract class DataBindingAdapter<T, DB : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaching the binding here is what lets convert find it with getBinding, so a reused row
        // is not bound again.
        DataBindingUtil.bind<DB>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        val binding = DataBindingUtil.getBinding<DB>(holder.itemView)
        convertItem(holder, binding, item)
        // Applies pending changes now rather than on the next frame, so a reused row never shows
        // its old item.
        binding?.executePendingBindings()
    }

    abstract fun convertItem(holder: BaseViewHolder, binding: DB?, item: T)
}
