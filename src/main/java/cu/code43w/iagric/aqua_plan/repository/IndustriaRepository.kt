package cu.code43w.iagric.aqua_plan.repository

import cu.code43w.iagric.aqua_plan.repository.api.IndustriaService
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache
import cu.code43w.iagric.aqua_plan.repository.models.Industria
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class IndustriaRepository @Inject constructor(
    private val service: IndustriaService.Service,
    private val dao: IndustriaCache.IndustriaDao,
){


    /**
     * Emits how many entries are still unsynced.
     */
    val offline: Flow<Int> =
        dao.countSyncedAsyncUpdates(false)


    suspend fun addIndustria(industria: Industria): Boolean {
        return sendIndustria(industria.cache)
    }

    suspend fun deleteIndustria(industria: Industria) {
        dao.deleteAsync(industria.cache)
    }

    // Retries every unsynced entry; true when nothing is left unsynced.
    suspend fun sync(): Boolean {
        dao.getSyncedAsync(false).forEach { sendIndustria(it) }
        // Success is judged by a fresh count of unsynced rows.
        return dao.countSyncedAsync(false) == 0
    }

    // Stores the entry locally first, then uploads it and marks it synced with the server id.
    private suspend fun sendIndustria(industria: IndustriaCache): Boolean {
        // Saving before uploading means a failed upload still leaves an unsynced row for sync() to
        // retry.
        // A row that is already cached is not inserted again (-1): it keeps its own id.
        val id = dao.addAsync(industria).first().takeIf { it != -1L } ?: industria.id
        val response = service.addAsync(industria.service).await()
        if (!response.isSuccessful) {
           // Reading the error body may throw; runCatching keeps logging from skipping the false
           // return.
           runCatching {
               Timber.e(Throwable(response.errorBody()?.string()))
           }
            return false
        }
        dao.updateSyncedAsync(id, true, response.body()!!.id)
        return true
    }

}
