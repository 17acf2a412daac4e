package com.solmevio.navixy.gpstracker.fragments.folder

import androidx.annotation.LayoutRes
import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment2

/**
 * A tab of the main screen, injected as AbsMainActivityFragment2.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : AbsMainActivityFragment2(layout)
