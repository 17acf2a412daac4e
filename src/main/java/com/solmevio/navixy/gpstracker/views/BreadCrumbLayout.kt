package com.solmevio.navixy.gpstracker.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The strip under a screen's title that holds its bread crumbs and scrolls sideways when they do
 * not fit.
 */
class BreadCrumbLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr)
