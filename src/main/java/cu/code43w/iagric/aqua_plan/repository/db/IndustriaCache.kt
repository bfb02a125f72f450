/*
 * Defines a Room table of industries and its DAO. The sync column marks each row as synced or not,
 * and apiID holds a server-side id that may be null. The service property turns a row into an
 * IndustriaService for the API layer. The DAO replaces the whole table, counts or lists rows by
 * sync state, and records the result of a sync on a single row.
 */
package cu.code43w.iagric.aqua_plan.repository.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction

import cu.code43w.iagric.aqua_plan.repository.api.IndustriaService

import kotlinx.coroutines.flow.Flow

@Entity(tableName = "industria")
data class IndustriaCache(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val apiID: Long?,
    val reup: Long,
    val nombre: String,
    val municipio: String,
    val activa:Boolean = true,
    val sync: Boolean = false,
    val latitude: String?,
    val longitude: String?
) {
  /**
   * This is rebuilt on each access, and neither the local id nor sync is passed to
   * IndustriaService.
   */
  val service: IndustriaService
   get() = IndustriaService(apiID,reup,nombre,municipio,activa,latitude,longitude)
  @Dao
  interface IndustriaDao {
    // With IGNORE, Room returns -1 in the result list for any row skipped by a conflict, so the
    // list stays aligned with the input.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAsync(vararg industria: IndustriaCache): List<Long>

    @Delete
    suspend fun deleteAsync(item: IndustriaCache)

    // Running the delete and the insert in one transaction means a failed insert rolls back the
    // delete, so the old rows survive.
    @Transaction
    suspend fun updateAll(vararg industrias: IndustriaCache) {
      deleteAll()
      addAsync(*industrias)
    }

    @Query("DELETE FROM industria")
    suspend fun deleteAll()

    // The Flow emits again whenever the industria table changes, so a count shown on screen stays
    // current.
    @Query("SELECT COUNT(*) FROM industria WHERE sync = :sync")
    fun countSyncedAsyncUpdates(sync: Boolean): Flow<Int>

    @Query("SELECT COUNT(*) FROM industria WHERE sync = :sync")
    suspend fun countSyncedAsync(sync: Boolean): Int

    @Query("SELECT * FROM industria WHERE sync = :sync")
    suspend fun getSyncedAsync(sync: Boolean): List<IndustriaCache>

    @Query("SELECT * FROM industria WHERE id = :id")
    suspend fun getByID(id: Long): IndustriaCache

    // Only sync and apiID change here, and a row whose id does not exist is left untouched.
    @Query("UPDATE industria SET sync = :sync, apiID = :apiID WHERE id = :id")
    suspend fun updateSyncedAsync(id: Long,sync: Boolean, apiID: Long?)
  }
}
