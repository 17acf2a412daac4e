/*
 * Choices for forceReload; Playlists re-reads every playlist with its songs.
 */
package com.solmevio.navixy.gpstracker.fragments

enum class ReloadType {
    Playlists
}
