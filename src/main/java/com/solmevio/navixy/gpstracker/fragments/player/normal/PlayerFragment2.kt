/*
 * Player fragment whose injection and context wrapping come wholly from its Hilt base.
 */
package com.solmevio.navixy.gpstracker.fragments.player.normal

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayerFragment2 : Hilt_PlayerFragment2()
