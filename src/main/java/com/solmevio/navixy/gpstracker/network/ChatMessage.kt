package com.solmevio.navixy.gpstracker.network

/**
 * A socket chat message, as DashRepository keeps them in its message list.
 */
class ChatMessage
