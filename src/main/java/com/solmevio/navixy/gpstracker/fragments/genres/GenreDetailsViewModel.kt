/*
 * A view model that keeps a repository and one Genre as private constructor state and declares no
 * members of its own.
 */
package com.solmevio.navixy.gpstracker.fragments.genres

import androidx.lifecycle.ViewModel
import com.solmevio.navixy.gpstracker.model.Genre
import com.solmevio.navixy.gpstracker.repository.RealRepository

class GenreDetailsViewModel(
    private val realRepository: RealRepository,
    private val genre: Genre
) : ViewModel()
