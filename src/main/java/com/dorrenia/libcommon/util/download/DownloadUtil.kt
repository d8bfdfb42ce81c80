package com.dorrenia.libcommon.util.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * A single file-private slot, so assigning a new Job drops the previous reference.
 */
private var downloadJob: Job? = null

/**
 * Downloads one file at a time into a given file; every callback runs on the main thread. A new download or
 * [cancel] stops the one before it, and a stopped or failed download leaves no partial file behind.
 */
object DownloadUtil {
    private val client by lazy { OkHttpClient() }

    fun download(
        url: String, file: File,
        start: () -> Unit, progress: (cur: Long, total: Long) -> Unit,
        complete: () -> Unit, fail: (Throwable) -> Unit
    ) {
        val previous = downloadJob
        previous?.cancel()
        downloadJob = MainScope().launch {
            // Waits, even if this download is cancelled meanwhile, until the previous one has run
            // its cleanup, so that cleanup cannot delete the file written here.
            withContext(NonCancellable) { previous?.join() }
            start()
            try {
                withContext(Dispatchers.IO) {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val body = response.body ?: throw IOException("empty body")
                        val total = body.contentLength()
                        file.parentFile?.mkdirs()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var cur = 0L
                                var reported = -1L
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    ensureActive()
                                    output.write(buffer, 0, n)
                                    cur += n
                                    // Report each whole percent (each MiB when the size is unknown), not each buffer.
                                    val step = if (total > 0) cur * 100 / total else cur shr 20
                                    if (step != reported) {
                                        reported = step
                                        val now = cur
                                        withContext(Dispatchers.Main) { progress(now, total) }
                                    }
                                }
                            }
                        }
                    }
                }
                complete()
            } catch (e: CancellationException) {
                file.delete()
                throw e
            } catch (e: Throwable) {
                file.delete()
                fail(e)
            }
        }
    }

    fun cancel() {
        // The job stays in downloadJob so the next download waits for its cleanup.
        downloadJob?.cancel()
    }
}
