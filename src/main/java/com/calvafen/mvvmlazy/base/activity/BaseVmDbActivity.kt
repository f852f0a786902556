package com.calvafen.mvvmlazy.base.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calvafen.mvvmlazy.base.BaseViewModel

/** A BaseVmActivity whose content is a data binding layout with the view model bound in it. */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {
    lateinit var binding: DB

    override fun setContent() {
        binding = DataBindingUtil.setContentView(this, initContentView())
        binding.setVariable(initVariableId(), viewModel)
        binding.lifecycleOwner = this
    }
}
