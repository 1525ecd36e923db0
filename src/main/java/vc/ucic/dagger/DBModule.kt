/*
 * Supplies persistence bindings: it opens the Room database itself and hands out DAOs. Most DAOs
 * come from the DaoProvider given to the constructor, and three are created here.
 */
package vc.ucic.dagger

import android.app.Application

import androidx.room.Room

import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.repository.dao.EventCommentsDAO
import com.rennomex.repository.dao.EventObjectDAO

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import vc.ucic.data.dao.GroundDataBase

/**
 * The DaoProvider is passed in when the component is built, so the DAOs it holds come from outside
 * Dagger. Every DAO binding here except SearchObjectDAO, EventCommentsDAO and EventObjectDAO simply re-exposes a
 * property of that provider.
 */
@Module
class DBModule(val daoProvider: DaoProvider) {

    @Singleton
    @Provides
    fun providesDB(application: Application): GroundDataBase {
        // The application context is used so the database never holds an Activity. The name sets
        // the database file, so changing it opens an empty database. allowMainThreadQueries lets
        // Room run queries on the main thread without throwing. fallbackToDestructiveMigration
        // drops and recreates tables, losing their data, whenever the schema version changes
        // without a migration.
        return Room.databaseBuilder(application.applicationContext, GroundDataBase::class.java, "database-ground")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()

    }

    @Provides
    @Singleton
    fun providesDaoProvider() : DaoProvider {
        // Returns the instance given to the constructor, so other bindings can inject the same
        // provider.
        return daoProvider
    }

    @Provides
    @Singleton
    fun providesSearchObjectDAO() : SearchObjectDAO {
        // With @Singleton this instance is created once per component and shared.
        return SearchObjectDAO()
    }

    @Provides
    @Singleton
    fun providesAlertsDAO(): AlertsDAO {
        // Scoping caches the property value read on the first request. A later change to
        // daoProvider.alertsDAO is not seen by anything injected from here. The same holds for
        // each daoProvider-backed method below.
        return daoProvider.alertsDAO
    }
    @Provides
    @Singleton
    fun providesCarouselObjectDAO() : CarouselObjectDAO{
        return daoProvider.carouselDAO
    }

    @Provides
    @Singleton
    fun providesInterestObjectDAO() : InterestObjectDAO{
        return daoProvider.interestDAO
    }

    @Provides
    @Singleton
    fun providesStoryDAO() : StoryOverviewDAO {
        return daoProvider.storyOverviewDAO
    }

    @Provides
    @Singleton
    fun providesStorySourceDAO() : SourceDAO  {
        return daoProvider.sourceDAO
    }

    @Provides
    @Singleton
    fun providesEventObjectDAO() : EventObjectDAO {
        return EventObjectDAO()
    }

    @Provides
    @Singleton
    fun providesLeanEventDAO() : StoryFeedDAO  {
        return daoProvider.storyFeedDAO
    }

    @Provides
    @Singleton
    fun providesEventCommentsObjectDAO() : EventCommentsDAO {
        return EventCommentsDAO()
    }

}
