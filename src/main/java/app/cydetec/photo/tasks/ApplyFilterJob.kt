/*
 * Runs the activity's prepareAdditionalFilters for one filter id on the Default dispatcher,
 * suspending the caller until it finishes.
 */
package app.cydetec.photo.tasks

import ar.lanlelin.cydetec.activities.PhotoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApplyFilterJob(photoActivity: PhotoActivity, selectedFilterId: Int) {
    withContext(Dispatchers.Default) { photoActivity.prepareAdditionalFilters(selectedFilterId) }
}
