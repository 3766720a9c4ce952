// Stand-in for the Konnection library (not served by any registry here): only the members the app calls, answered by Android's ConnectivityManager; the app never hands it a Context, so the application is read by reflection from ActivityThread.currentApplication().
package dev.tmapps.konnection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class Konnection private constructor() {

    // Looked up on each use, so it always belongs to the running application.
    private val connectivityManager: ConnectivityManager
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Emits the current state first, then true or false each time the default network comes or goes.
     */
    fun observeHasConnection(): Flow<Boolean> = callbackFlow {
        val connectivityManager = connectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        trySend(isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    companion object {
        val instance: Konnection by lazy { Konnection() }
    }
}
