package com.calvafen.mvvmlazy.base.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

/**
 * An activity with a view model of its first type argument: it sets the content, then calls
 * initData on itself and on the view model, and passes its resume on to the view model.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    abstract fun initContentView(): Int

    abstract fun initVariableId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[vmClass]
        setContent()
        initData()
        viewModel.initData()
        createStatusBarConfig().init()
    }

    protected open fun setContent() {
        setContentView(initContentView())
    }

    open fun initData() {}

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    open fun createStatusBarConfig(): ImmersionBar = ImmersionBar.with(this)

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
