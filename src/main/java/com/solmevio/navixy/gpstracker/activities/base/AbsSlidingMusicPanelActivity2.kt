/*
 * Subclasses build the screen in createContentView, which must call wrapSlidingMusicPanel to
 * inflate the binding. onCreate then takes the bottom sheet behaviour of the sliding panel and
 * links its state to the dim layer. The other methods let callers open, show or hide the panel and
 * colour the status, navigation and recent-apps bars from the theme. The recent-apps colour is
 * forced opaque by or-ing in 0xFF000000, so 0x00123456 becomes 0xFF123456.
 */
package com.solmevio.navixy.gpstracker.activities.base

import android.app.ActivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solmevio.navixy.appthemehelper.util.ATHUtil
import com.solmevio.navixy.appthemehelper.util.ColorUtil
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.databinding.SlidingMusicPanelLayout2Binding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main screen's frame: the tabs' fragment container, the bottom navigation and, over them, the
 * sliding panel with the mini player, which expands to the player.
 */
@AndroidEntryPoint
abstract class AbsSlidingMusicPanelActivity2 : Hilt_AbsSlidingMusicPanelActivity2() {

    /**
     * Built by Hilt's factory from Hilt_AbsSlidingMusicPanelActivity2 and scoped to this activity;
     * the layout receives it as vm.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * It is set only inside wrapSlidingMusicPanel, and reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: SlidingMusicPanelLayout2Binding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /** The whole screen's view; wrapSlidingMusicPanel gives the panel with the tabs. */
    protected abstract fun createContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        // binding must be set by this point, so createContentView has to have called
        // wrapSlidingMusicPanel.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.slidingPanel)
        // the dimmed screen under the panel shows while it is open
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state other than collapsed, including dragging, settling and expanded,
                // keeps the dim layer visible.
                binding.dimBackground.isVisible = newState != BottomSheetBehavior.STATE_COLLAPSED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from 0 collapsed to 1 expanded and goes negative below
                // collapsed. Halfway, 0.5 gives alpha 0.5, and -0.3 is clamped to 0.
                binding.dimBackground.alpha = slideOffset.coerceIn(0f, 1f)
            }
        })
    }

    fun wrapSlidingMusicPanel(): View {
        binding = SlidingMusicPanelLayout2Binding.inflate(layoutInflater)
        binding.vm = viewModel
        // The lifecycle owner lets LiveData expressions in the layout update while the activity is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * It needs onCreate to have run first, because bottomSheetBehavior is set there.
     */
    fun expandPanel() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hideMiniPalayer() {
        binding.slidingPanel.isVisible = false
    }

    fun showMiniPalayer() {
        binding.slidingPanel.isVisible = true
    }

    /**
     * Each read creates a new controller wrapper for this window.
     */
    private val insetsController: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(window, window.decorView)

    /** The content is laid out behind the status bar. */
    fun setDrawUnderStatusBar() = WindowCompat.setDecorFitsSystemWindows(window, false)

    fun hideStatusBar() = insetsController.hide(WindowInsetsCompat.Type.statusBars())

    /** The status bar takes the theme's surface colour, with icons that read on it. */
    fun setStatusbarColorAuto() {
        val color = ATHUtil.resolveColor(this, R.attr.colorSurface)
        window.statusBarColor = color
        // A light surface gets dark status-bar icons, as decided by ColorUtil.isColorLight.
        insetsController.isAppearanceLightStatusBars = ColorUtil.isColorLight(color)
    }

    fun setNavigationbarColorAuto() {
        window.navigationBarColor = ATHUtil.resolveColor(this, R.attr.colorSurface)
    }

    /** Dark navigation bar icons when enabled, for a light bar. */
    fun setLightNavigationBar(enabled: Boolean) {
        // Passing false restores light navigation-bar icons, for a dark bar.
        insetsController.isAppearanceLightNavigationBars = enabled
    }

    /** The recent-apps card takes the theme's primary colour (opaque, as the system wants). */
    @Suppress("DEPRECATION")
    fun setTaskDescriptionColorAuto() = setTaskDescription(
        ActivityManager.TaskDescription(
            title?.toString(), null, ATHUtil.resolveColor(this, R.attr.colorPrimary) or 0xFF000000.toInt()
        )
    )
}
