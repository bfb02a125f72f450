/*
 * Room database with one cached entity table at schema version 1; Converters is registered so Date
 * and List<Int> values can be stored, and DataModule builds the single instance.
 */
package cu.code43w.iagric.aqua_plan.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache

@Database(entities = [IndustriaCache::class], version = 1)
@TypeConverters(Converters::class)
abstract class CacheDatabase : RoomDatabase() {
    /**
     * Room generates this DAO; IndustriaModule hands it to callers.
     */
    abstract fun industriaDao(): IndustriaCache.IndustriaDao
}
