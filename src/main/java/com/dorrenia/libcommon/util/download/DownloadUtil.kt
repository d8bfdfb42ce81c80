package com.dorrenia.libcommon.util.download

import kotlinx.coroutines.Job

/**
 * A single file-private slot, so assigning a new Job drops the previous reference.
 */
private var downloadJob: Job? = null
