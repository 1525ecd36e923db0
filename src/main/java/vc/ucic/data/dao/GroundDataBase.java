/*
 * Room database base class that exposes the place-object data access object.
 */
package vc.ucic.data.dao;

import androidx.room.RoomDatabase;

import com.rennomex.repository.dao.PlaceObjectDAO;

public abstract class GroundDataBase extends RoomDatabase {

    public abstract PlaceObjectDAO getPlaceDao();

}
