package com.solmevio.navixy.gpstracker.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the NavHostFragment shown in the container. It is read from the fragment
 * manager, so it also works for a FragmentContainerView and while the activity is being created.
 */
fun AppCompatActivity.findNavController(@IdRes containerId: Int): NavController =
    (supportFragmentManager.findFragmentById(containerId) as NavHostFragment).navController
