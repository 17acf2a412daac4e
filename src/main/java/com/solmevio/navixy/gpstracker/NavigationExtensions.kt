/*
 * The tab setup threads shared state through three listeners. tagOfGraph maps ids to host tags,
 * firstTag names the only fragment back-stack entry ever made, and selectedTag tracks the shown
 * tab; the item-selected and back-stack listeners both read and write it. Setup runs once, before
 * any listener fires, and ends by letting a deep link pick the tab.
 */
package com.solmevio.navixy.gpstracker

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives every bottom navigation tab its own NavHostFragment (one per graph, in the container) and
 * so its own back stack. A menu item's id must be the id of its navigation graph.
 *
 * Only the selected tab's host is attached, the others are detached with their state kept. Moving
 * off the first tab is put on the fragment back stack, so Back on another tab's start screen
 * returns to the first tab. Reselecting a tab goes back to its start screen. A deep link in the
 * intent selects the tab whose graph handles it.
 *
 * Returns the selected tab's NavController, updated on every tab change.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {

    // Tab (menu item / graph id) -> tag of its NavHostFragment.
    val tagOfGraph = SparseArray<String>()
    // Set during setup only when the initially selected item matches a graph; after that, each
    // accepted tab change sets it.
    val selectedNavController = MutableLiveData<NavController>()
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = findOrAddNavHost(fragmentManager, tag, navGraphId, containerId)
        // Menu item ids are matched against the graph's own id, not the navGraphId resource.
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        tagOfGraph.put(graphId, tag)

        val transaction = fragmentManager.beginTransaction()
        if (selectedItemId == graphId) {
            transaction.attach(host).setPrimaryNavigationFragment(host)
            selectedNavController.value = host.navController
        } else {
            transaction.detach(host)
        }
        // commitNow applies each attach or detach before the next graph, so later
        // findFragmentByTag calls see every host.
        transaction.commitNow()
    }

    val firstTag = tagOfGraph[firstGraphId]
    // selectedTag is null when the initially selected item matches no graph.
    var selectedTag = tagOfGraph[selectedItemId]

    setOnItemSelectedListener { item ->
        val newTag = tagOfGraph[item.itemId]
        // Fragment transactions cannot run once state is saved. Returning false keeps the old tab
        // selected, as it also does for an unknown item or the tab already shown.
        if (fragmentManager.isStateSaved || newTag == null || newTag == selectedTag) {
            return@setOnItemSelectedListener false
        }
        // Back to the first tab as it was, then from there to the new tab.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val newHost = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        // Selecting the first tab needs only the pop above.
        if (newTag != firstTag) {
            // The entry is named firstTag so the next pop and the back-stack listener can find it.
            fragmentManager.beginTransaction()
                .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                .attach(newHost)
                .setPrimaryNavigationFragment(newHost)
                .addToBackStack(firstTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedTag = newTag
        selectedNavController.value = newHost.navController
        true
    }

    setOnItemReselectedListener { item ->
        val host = fragmentManager.findFragmentByTag(tagOfGraph[item.itemId]) as NavHostFragment
        val navController = host.navController
        // Pops every destination above the graph's start destination and keeps the start
        // destination itself, since inclusive is false.
        navController.popBackStack(navController.graph.startDestination, false)
    }

    // Back from another tab's start screen pops the fragment back stack to the first tab: mark it
    // selected.
    fragmentManager.addOnBackStackChangedListener {
        val firstTabOnStack = (0 until fragmentManager.backStackEntryCount)
            .any { fragmentManager.getBackStackEntryAt(it).name == firstTag }
        // For example, on tab B, Back pops the firstTag entry, so none remains. Selecting
        // firstGraphId then runs the item listener, which sets selectedTag to firstTag and emits
        // A's controller without a new transaction.
        if (selectedTag != firstTag && !firstTabOnStack) {
            selectedItemId = firstGraphId
        }
    }

    navGraphIds.indices.forEach { index ->
        val host = fragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment
        val graphId = host.navController.graph.id
        // Every host is offered the intent. When several handle it, each selects its tab in turn,
        // so the last one wins.
        if (host.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }

    return selectedNavController
}

private fun findOrAddNavHost(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    // The host is created with its graph, and commitNow adds it at once so the caller can read
    // host.navController.graph immediately.
    val host = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, host, tag)
        .commitNow()
    return host
}
