/*
 * A view model created with the repository and the id of one artist.
 */
package com.solmevio.navixy.gpstracker.fragments.artists

import androidx.lifecycle.ViewModel
import com.solmevio.navixy.gpstracker.repository.RealRepository

class ArtistDetailsViewModel(
    private val repository: RealRepository,
    private val artistId: Long
) : ViewModel()
