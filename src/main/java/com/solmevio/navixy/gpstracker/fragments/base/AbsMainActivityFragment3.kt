/*
 * A Hilt-injected fragment base that only passes its layout on for Fragment to inflate.
 */
package com.solmevio.navixy.gpstracker.fragments.base

import androidx.annotation.LayoutRes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class AbsMainActivityFragment3(@LayoutRes layout: Int) : Hilt_AbsMainActivityFragment3(layout)
