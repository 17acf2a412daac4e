/*
 * A view model created with the repository and the id of one album.
 */
package com.solmevio.navixy.gpstracker.fragments.albums

import androidx.lifecycle.ViewModel
import com.solmevio.navixy.gpstracker.repository.RealRepository

class AlbumDetailsViewModel(
    private val repository: RealRepository,
    private val albumId: Long
) : ViewModel()
