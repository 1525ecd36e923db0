package vc.ucic.data.dao

import androidx.room.ExperimentalRoomApi
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.rennomex.repository.dao.PlaceObjectDAO
import com.rennomex.repository.dao.PlaceObjectDAO_Impl

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Suppress("ANNOTATION_EVERYWHERE")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@OptIn(ExperimentalRoomApi::class)
class GroundDataBase_Impl : GroundDataBase() {
    private val placeDaoLazy: Lazy<PlaceObjectDAO> = lazy {
        PlaceObjectDAO_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
                "821a8a63c0bae414377482125fb7f81d", "ec1626c53c30864142ef7d3b407d9fe8") {
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `googlePlaceId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `grandParentId` TEXT NOT NULL, `greatGrandParentId` TEXT NOT NULL, `boundsNorth` REAL NOT NULL, `boundsSouth` REAL NOT NULL, `boundsEast` REAL NOT NULL, `boundsWest` REAL NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '821a8a63c0bae414377482125fb7f81d')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `places`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override
                    fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsPlaces: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPlaces.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("googlePlaceId", TableInfo.Column("googlePlaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("grandParentId", TableInfo.Column("grandParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("greatGrandParentId", TableInfo.Column("greatGrandParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("boundsNorth", TableInfo.Column("boundsNorth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("boundsSouth", TableInfo.Column("boundsSouth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("boundsEast", TableInfo.Column("boundsEast", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPlaces.put("boundsWest", TableInfo.Column("boundsWest", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPlaces: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPlaces: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPlaces: TableInfo = TableInfo("places", _columnsPlaces, _foreignKeysPlaces,
                        _indicesPlaces)
                val _existingPlaces: TableInfo = read(connection, "places")
                if (!_infoPlaces.equals(_existingPlaces)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                        |places(com.rennomex.repository.objects.PlaceObject).
                        | Expected:
                        |""".trimMargin() + _infoPlaces + """
                        |
                        | Found:
                        |""".trimMargin() + _existingPlaces)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "places")
    }

    public override fun clearAllTables() {
        super.performClear(false, "places")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(PlaceObjectDAO::class, PlaceObjectDAO_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun getPlaceDao(): PlaceObjectDAO = placeDaoLazy.value
}
