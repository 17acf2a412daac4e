/*
 * Binds after its own start and unbinds before its own stop, so each bind is matched by one
 * unbind.
 */
package com.solmevio.navixy.gpstracker.fragments.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.solmevio.navixy.gpstracker.helper.MusicPlayerRemote

/**
 * Keeps MusicPlayerRemote bound to MusicService while the fragment is started.
 */
open class AbsMusicServiceFragment2(@LayoutRes layout: Int) : Fragment(layout) {

    override fun onStart() {
        super.onStart()
        MusicPlayerRemote.bindToService(requireContext())
    }

    override fun onStop() {
        MusicPlayerRemote.unbindFromService(requireContext())
        super.onStop()
    }
}
