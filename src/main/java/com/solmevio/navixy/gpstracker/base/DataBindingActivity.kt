/*
 * Lets subclasses declare their binding as a property instead of calling setContentView.
 */
package com.solmevio.navixy.gpstracker.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content is a data-binding layout: `val binding: XBinding by binding(R.layout.x)`
 * sets the layout as content on first use.
 */
abstract class DataBindingActivity : AppCompatActivity() {

    /**
     * Each call makes a new Lazy, and setContentView runs on its first read, so that read must
     * come after super.onCreate.
     */
    protected fun <T : ViewDataBinding> binding(@LayoutRes resId: Int): Lazy<T> =
        lazy { DataBindingUtil.setContentView<T>(this, resId) }
}
