/*
 * Blocks the caller for up to timeoutSeconds while a new thread runs ConfigureTask, then returns
 * whatever key that task left in the holder. The lock is held when the thread starts, and await
 * releases it while waiting. On timeout the holder is read as it stands.
 */
package app.setup

import app.holders.KeyHolder
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Fetches the public key of a CymeNia host: the JSON at url maps each host to its key. */
object PublicKeyProvider {
    @JvmStatic
    fun fetch(url: URL, host: String, timeoutSeconds: Long): String? {
        val holder = KeyHolder()
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        lock.withLock {
            Thread(ConfigureTask(url, holder, host, lock, condition)).start()
            condition.await(timeoutSeconds, TimeUnit.SECONDS)
        }
        return holder.publicKey
    }
}
