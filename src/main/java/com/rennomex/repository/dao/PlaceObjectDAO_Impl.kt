package com.rennomex.repository.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.rennomex.repository.objects.PlaceObject

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

/**
 * The places table behind GroundDataBase, in the form Room's processor writes (no processor runs
 * in this build). Inserts replace a row with the same id.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlaceObjectDAO_Impl(
    __db: RoomDatabase,
) : PlaceObjectDAO {
    private val __db: RoomDatabase

    private val __insertAdapterOfPlaceObject: EntityInsertAdapter<PlaceObject>

    private val __deleteAdapterOfPlaceObject: EntityDeleteOrUpdateAdapter<PlaceObject>

    init {
        this.__db = __db
        this.__insertAdapterOfPlaceObject = object : EntityInsertAdapter<PlaceObject>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `places` (`id`,`name`,`type`,`googlePlaceId`,`parentId`,`grandParentId`,`greatGrandParentId`,`boundsNorth`,`boundsSouth`,`boundsEast`,`boundsWest`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PlaceObject) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.type)
                statement.bindText(4, entity.googlePlaceId)
                statement.bindText(5, entity.parentId)
                statement.bindText(6, entity.grandParentId)
                statement.bindText(7, entity.greatGrandParentId)
                statement.bindDouble(8, entity.boundsNorth.toDouble())
                statement.bindDouble(9, entity.boundsSouth.toDouble())
                statement.bindDouble(10, entity.boundsEast.toDouble())
                statement.bindDouble(11, entity.boundsWest.toDouble())
            }
        }
        this.__deleteAdapterOfPlaceObject = object : EntityDeleteOrUpdateAdapter<PlaceObject>() {
            protected override fun createQuery(): String = "DELETE FROM `places` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: PlaceObject) {
                statement.bindText(1, entity.id)
            }
        }
    }

    public override fun insert(interestObject: PlaceObject): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfPlaceObject.insert(_connection, interestObject)
    }

    public override fun insertAll(interests: List<PlaceObject>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfPlaceObject.insert(_connection, interests)
    }

    public override fun delete(interest: PlaceObject): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfPlaceObject.handle(_connection, interest)
    }

    public override fun getAll(): List<PlaceObject> {
        val _sql: String = "SELECT * FROM `places`"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfGooglePlaceId: Int = getColumnIndexOrThrow(_stmt, "googlePlaceId")
                val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                val _columnIndexOfGrandParentId: Int = getColumnIndexOrThrow(_stmt, "grandParentId")
                val _columnIndexOfGreatGrandParentId: Int = getColumnIndexOrThrow(_stmt, "greatGrandParentId")
                val _columnIndexOfBoundsNorth: Int = getColumnIndexOrThrow(_stmt, "boundsNorth")
                val _columnIndexOfBoundsSouth: Int = getColumnIndexOrThrow(_stmt, "boundsSouth")
                val _columnIndexOfBoundsEast: Int = getColumnIndexOrThrow(_stmt, "boundsEast")
                val _columnIndexOfBoundsWest: Int = getColumnIndexOrThrow(_stmt, "boundsWest")
                val _result: MutableList<PlaceObject> = mutableListOf()
                while (_stmt.step()) {
                    val _item = PlaceObject(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getText(_columnIndexOfType),
                        _stmt.getText(_columnIndexOfGooglePlaceId),
                        _stmt.getText(_columnIndexOfParentId),
                        _stmt.getText(_columnIndexOfGrandParentId),
                        _stmt.getText(_columnIndexOfGreatGrandParentId),
                        _stmt.getDouble(_columnIndexOfBoundsNorth).toFloat(),
                        _stmt.getDouble(_columnIndexOfBoundsSouth).toFloat(),
                        _stmt.getDouble(_columnIndexOfBoundsEast).toFloat(),
                        _stmt.getDouble(_columnIndexOfBoundsWest).toFloat(),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun deleteAll() {
        val _sql: String = "DELETE FROM `places`"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * One bound parameter per id.
     */
    public override fun deletePlaces(placesIds: Array<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM `places` WHERE `id` IN (")
        val _inputSize: Int = placesIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in placesIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
